/*
 * Lets the pull-to-refresh frame reload the main web view. A pull starts a refresh only while the
 * web view exists and is scrolled to the very top, so a pull further down the page scrolls it
 * instead.
 */
package app.webshell;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final MainActivity mainActivity;
    final PtrClassicFrameLayout frame;

    PullRefreshHandler(MainActivity m, PtrClassicFrameLayout f) {
        mainActivity = m;
        frame = f;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return mainActivity.mainWebView != null && mainActivity.mainWebView.getWebScrollY() == 0;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        mainActivity.mainWebView.reload();
        // Marked complete right after the reload is requested, so the header closes without
        // waiting for the page to load.
        frame.refreshComplete();
    }
}
