/*
 * Checks the entered registration code against the machine id; on a match it stores the outcome in
 * config, otherwise it warns and reopens the dialog.
 */
package app.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import app.webshell.StringDecoder;

// registration code = fingerprint of machine code and secret (6 characters) + days (hex)
class RegisterConfirmListener implements DialogInterface.OnClickListener {
    final EditText codeText;
    final Activity activity;
    final EditText idText;
    final String secret;

    RegisterConfirmListener(EditText codeText, Activity activity, EditText idText, String secret) {
        this.codeText = codeText;
        this.activity = activity;
        this.idText = idText;
        this.secret = secret;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the code is trimmed; the id is used exactly as shown.
        String code = codeText.getText().toString().trim();
        String id = idText.getText().toString();
        try {
            // Length over 6 keeps the days part non-empty; e.g. for "abcdef1e" the first six
            // characters are compared with the fingerprint and "1e" must decode above zero before
            // getFinalDate gets it.
            if (code.length() > 6 && code.substring(0, 6).equals(RegisterDialog.getFingerPrint(id, secret))
                    && RegisterDialog.hexDecode(code.substring(6)) > 0) {
                ConfigStore.SetConfig(activity, StringDecoder.decodeString(""), RegisterDialog.getFinalDate(code.substring(6)).toString());
                ConfigStore.SetConfig(activity, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                ConfigStore.SetConfig(activity, StringDecoder.decodeString(""), id);
                return;
            }
        } catch (RuntimeException e) {
            // A RuntimeException from decoding counts as a wrong code and falls through to the
            // warning.
            e.printStackTrace();
        }
        Toast.makeText(activity, StringDecoder.decodeString(""), Toast.LENGTH_LONG).show();
        // The button click dismisses the dialog after this returns, so show is posted to run
        // afterwards and the dialog comes back for another try; the cast assumes an AlertDialog.
        new Handler(Looper.getMainLooper()).post(((AlertDialog) dialog)::show);
    }
}
