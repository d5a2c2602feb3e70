/*
 * Handles the camera choice in a dialog. It first adds a random ad over the host activity, then
 * asks for permissions if one is missing, and then opens the camera.
 */
package app.webshell;

import android.content.DialogInterface;

import app.ad.AdHelper;
import app.ad.PermissionHelper;

class CameraPermissionListener implements DialogInterface.OnClickListener {
    final ImageSourceDialog imageSourceDialog;

    CameraPermissionListener(ImageSourceDialog i) {
        imageSourceDialog = i;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AdHelper.addRandomAd(true, imageSourceDialog.mainActivity.hostActivity);

        boolean permitted = PermissionHelper.hasPermission(imageSourceDialog.mainActivity, StringDecoder.decodeString(""));

        if (!permitted) {
            imageSourceDialog.mainActivity.requestPermissions();
        }

        // openCamera runs whatever the permission check above returned.
        imageSourceDialog.mainActivity.openCamera();

    }
}
