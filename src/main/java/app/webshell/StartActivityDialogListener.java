/*
 * Handles a dialog button by dismissing the dialog and starting an activity from an Intent whose
 * action is a decoded string.
 */
package app.webshell;

import android.content.DialogInterface;
import android.content.Intent;

class StartActivityDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;
    StartActivityDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        Intent intent = new Intent(StringDecoder.decodeString(""));
        activity.startActivity(intent);
    }
}
