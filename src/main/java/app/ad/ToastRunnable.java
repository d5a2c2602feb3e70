/*
 * Shows the stored text as a long toast over the stored activity when run, letting callers post it
 * as a task.
 */
package app.ad;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable
    {
        final Activity context;
        final String info;

        ToastRunnable(Activity activity, String info)
        {
            context = activity;
            this.info = info;
        }

        @Override
        public void run()
        {
            Toast.makeText(context, info, Toast.LENGTH_LONG).show();
        }
    }
