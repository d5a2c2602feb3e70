/*
 * Dialog base that keeps the context it was built with in mContext for subclasses.
 */
package app.webshell.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
