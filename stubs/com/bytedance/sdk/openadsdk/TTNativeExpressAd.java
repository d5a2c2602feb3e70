// Stand-in for the ad SDK (not served here): a placeholder express ad view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView view;

    TTNativeExpressAd(Context context) {
        view = new TextView(context);
        view.setText("Ad");
    }

    public View getExpressAdView() {
        return view;
    }
}
