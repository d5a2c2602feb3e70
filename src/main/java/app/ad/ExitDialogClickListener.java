package app.ad;

import android.content.DialogInterface;

class ExitDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final boolean val$cancel;

    ExitDialogClickListener(boolean flag)
    {
        val$cancel = flag;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        if(!val$cancel)
            System.exit(0);
    }
}
