/*
 * Maps the item picked in a list dialog to an upload source in the main activity.
 */
package app.webshell;

import android.content.DialogInterface;

class UploadChoiceListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    UploadChoiceListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Index 0 opens the camera, 1 opens the single-file chooser, and 2 opens the multiple-file
        // chooser; any other index does nothing.
        switch (i) {
            case 0:
                mainActivity.openCarcme();
                break;
            case 1:

                mainActivity.openFileChooseProcess();
                break;
            case 2:

                mainActivity.openFilesChooseProcess();
                break;
        }
    }
}
