/*
 * Common type for splash ads, which load their content into a given container.
 */
package app.ad;

import android.view.ViewGroup;

public abstract class BaseSplashAd {
    public abstract void load(ViewGroup container);
}
