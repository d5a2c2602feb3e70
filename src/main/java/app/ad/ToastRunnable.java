package app.ad;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable
    {
        final Activity val$context;
        final String val$info;

        ToastRunnable(Activity activity, String s)
        {
            val$context = activity;
            val$info = s;
        }

        @Override
        public void run()
        {
            Toast.makeText(val$context, val$info, 1).show();
        }
    }
