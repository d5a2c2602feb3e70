/*
 * Copies the id field's text to the clipboard as plain text with no label when the view is
 * clicked.
 */
package app.ad;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

class UniqueIdClickListener implements View.OnClickListener {
    final Activity activity;
    final EditText idText;

    UniqueIdClickListener(Activity activity, EditText idText) {
        this.activity = activity;
        this.idText = idText;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at click time, so edits made after construction are what gets copied.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, idText.getText()));
    }
}
