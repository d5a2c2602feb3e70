/*
 * Long-press handler for the X5 WebView that offers image actions. It returns false and leaves the
 * event unconsumed unless the MainActivity permission check passes and the hit test reports an
 * image or an image link. If picture saving is off in AppConfig, it consumes the press and shows
 * nothing. Otherwise it calls MediaUtil.givePermission and opens a single-choice dialog of four
 * actions, handled by SaveChoiceListener.
 */
package app.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.webshell.R;
import app.webshell.MainActivity;
import app.webshell.AppConfig;

import com.tencent.smtt.sdk.WebView;

// 长按图片事件
class ImageLongClickListener implements View.OnLongClickListener {
    final Activity context;
    final WebView webView;

    ImageLongClickListener(
            Activity context,
            WebView webView
    ) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(final View v) {

        // The unchecked cast requires the activity to be a MainActivity.
        if (!((MainActivity) context).checkPermission()) {
            return false;
        }
        final WebView.HitTestResult result = webView.getHitTestResult();
        if (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        // 构建dialog弹出框
        String[] items = new String[]{
                context.getString(R.string.jdeafcegedj),
                context.getString(R.string.bdabagiaegn),
                context.getString(R.string.fafbhddbefm),
                context.getString(R.string.fcieeeceeje)
        };
        if (!AppConfig.replaceflag_IS_SAVEPIC) {
            return true;
        } else {
            MediaUtil.givePermission(context);
        }

        // Item 0 is pre-selected, and SaveChoiceListener receives this listener and the hit
        // result.
        AlertDialog choiceAlertDialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, 0, new SaveChoiceListener(this,result)).create();
        choiceAlertDialog.setCancelable(true);
        choiceAlertDialog.setTitle(context.getString(R.string.gjbggiajeal));
        choiceAlertDialog.show();

        return true;
    }
}
