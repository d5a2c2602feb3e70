/*
 * Dialog button handler that always dismisses the dialog and then, unless it was built with
 * isCancel true, ends the whole process with System.exit(0).
 */
package app.ad;

import android.content.DialogInterface;

class ExitDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final boolean isCancel;

    ExitDialogClickListener(boolean isCancel)
    {
        this.isCancel = isCancel;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        if(!isCancel)
            System.exit(0);
    }
}
