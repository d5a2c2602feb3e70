/*
 * Single-method callback that hands an Android Message to its implementer.
 */
package app.ad;

import android.os.Message;

public interface MessageHandler {
    void handleMsg(Message msg);
}
