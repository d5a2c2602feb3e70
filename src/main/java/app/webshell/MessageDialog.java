/*
 * AlertDialog subclass whose setters return the dialog itself, so the title, message, icon and
 * buttons can be set in one chain before show. The int overloads take resource ids: the message
 * overload resolves its id through the dialog's context first, while the title overload passes the
 * id straight to setTitle. The button setters put a text and a listener on the positive or
 * negative slot.
 */
package app.webshell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog(Context context, boolean cancelable) {
        super(context, cancelable, null);
    }

    public MessageDialog setTitleEx(String title) {
        setTitle(title);
        return this;
    }

    public MessageDialog setTitleEx(int titleId) {
        setTitle(titleId);
        return this;
    }

    public MessageDialog setMessageEx(String message) {
        setMessage(message);
        return this;
    }

    public MessageDialog setMessageEx(int messageId) {
        setMessage(getContext().getString(messageId));
        return this;
    }

    public MessageDialog setTitleIcon(int iconId) {
        setIcon(iconId);
        return this;
    }

    public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
        return this;
    }

    public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
        return this;
    }
}
