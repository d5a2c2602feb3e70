/*
 * On click, shows a list dialog with one item, the string R.string.fdeaebfeecc. Choosing it goes
 * to a CameraPermissionListener built around this object.
 */
package app.webshell;

import android.app.AlertDialog;
import android.view.View;

class ImageSourceDialog implements View.OnClickListener {
    final MainActivity mainActivity;

    ImageSourceDialog(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(mainActivity)
                .setItems(new CharSequence[]{mainActivity.getString(R.string.fdeaebfeecc)}, new CameraPermissionListener(this))
                .show();
    }
}
