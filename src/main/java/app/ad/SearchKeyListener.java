/*
 * Dialog key listener that swallows the search key and lets every other key through untouched.
 */
package app.ad;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    final UpdateChecker updateChecker;

    SearchKeyListener(UpdateChecker updatechecker)
    {
        updateChecker = updatechecker;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyevent)
    {
        // Returning true marks the event consumed, so default dialog handling never receives it.
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
