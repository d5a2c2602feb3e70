/*
 * Shows a long toast with the given message when run, so the toast can be posted as a Runnable,
 * for example to a handler.
 */
package app.ad;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable2 implements Runnable {
    final Context context;
    final String message ;

    ToastRunnable2(Context context,String message)
    {
        this.context = context;
        this.message = message;
    }
    @Override
    public void run() {
        Toast.makeText(context,message, Toast.LENGTH_LONG).show();
    }
}
