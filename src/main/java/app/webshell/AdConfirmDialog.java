/*
 * Shows a confirmation dialog as wide as the screen, with an optional native express ad above
 * confirm and cancel buttons. The constructor sizes the window and inflates the content view,
 * onCreate attaches that view, and setAd fills or hides the ad container. The confirm button
 * dismisses the dialog and then calls the listener stored by setPositiveButton. Any failure while
 * building the dialog is shown in a separate plain alert instead of being thrown.
 */
package app.webshell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.webshell.base.BaseDialog;
import app.ad.AppUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdConfirmDialog extends BaseDialog {

    protected Context hostContext;
    private View contentView;
    private int dialogWidth = 0;
    /**
     * The constructor replaces this 300 default with WRAP_CONTENT unless setup fails before that
     * assignment.
     */
    private int dialogHeight = 300;


    /**
     * Set by setPositiveButton and read by PositiveClickListener; when it is null, confirm only
     * dismisses the dialog.
     */
    DialogInterface.OnClickListener positiveListener = null;
    private TextView
            confirmButton,
            cancelButton;
    protected Resources hostResources;

    private RelativeLayout adContainer;

    public AdConfirmDialog(Context context) {
        super(context, R.style.cdfhhbiaebi);
        try {
            hostContext = context;
            hostResources = context.getResources();

            Window window = getWindow();
            // The width comes from the screen width stored in AppUtils, so the dialog spans the
            // screen while its height wraps the content.
            dialogWidth = AppUtils.screenWidth;
            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams params = window.getAttributes(); //获取对话框当前的参数值
            params.width = dialogWidth; //宽度
            params.height = dialogHeight; //高度
            window.setAttributes(params);

            this.setCanceledOnTouchOutside(false);
            // The view is inflated here but added only in onCreate, so the view fields are already
            // set before show is called.
            contentView = initContentView(hostContext);

            // Together with the line above, neither an outside touch nor the back key closes the
            // dialog; only the buttons do.
            this.setCancelable(false);
        } catch (Exception e) {
            // The error goes to the user in a separate alert and is not rethrown, so the dialog
            // may be left without a content view.
            AdConfirmDialog.ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    public static void ShowCommonMessage(Context context, String message) {

        // Returns without doing anything for a null context, because the builder and string
        // lookups need one.
        if (context == null) {
            return;
        }
        AlertDialog dlg = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.fchfchgcees))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.djdbdeegedg), new OkClickListener())
                .create();


        dlg.setCanceledOnTouchOutside(true);


        dlg.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the same width and height as the window so the content fills the screen-wide
        // window.
        this.addContentView(contentView, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void show() {
        // The host context must be an Activity. Showing is skipped when that activity is finishing
        // or destroyed, because a window can't be added to it then.
        Activity host = (Activity) hostContext;

        if (host != null) {
            if (host.isFinishing()) {
                return;

            }
            if (host.isDestroyed()) {
                return;
            }
        }

        super.show();
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from dismissing, for example when the window is already gone, are caught
            // and ignored.
            super.dismiss();

        } catch (Exception e) {

        }
    }


    private View initContentView(Context mContext) {
        // Also stores the context in the mContext field inherited from BaseDialog.
        this.mContext = mContext;

        View view = View.inflate(mContext, R.layout.gajajefceag, null);

        adContainer = view.findViewById(R.id.rl_content);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);

        confirmButton.setOnClickListener(new PositiveClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));

        return view;
    }

    public AdConfirmDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {

        this.positiveListener = listener;
        // Returns this so that calls can be chained.
        return this;
    }


    /**
     * A null ad hides the container. Otherwise old ad views are removed first, so only one ad view
     * is shown. Calls made when the container was never found do nothing.
     */
    public void setAd(TTNativeExpressAd ad) {
        if (adContainer != null) {
            if (ad != null) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(ad.getExpressAdView());
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }
}
