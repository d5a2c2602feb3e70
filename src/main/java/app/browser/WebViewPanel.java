/*
 * Builds the view tree for one browser panel: an inflated layout holding a search background, a
 * microphone icon, a progress bar and a container into which a new TwoHeadScrollView is inserted.
 * The constructor needs an Activity context and sets a host only when that context is a
 * MainActivity. Without a host, the full-screen layout step and search focus are skipped. The
 * panel is also a touch listener that lets a view inside a FrameLayout be dragged by changing its
 * margins.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.webshell.R;
import app.webshell.MainActivity;

/**
 * 带有WebView的Panel，加载链接的容器
 * 
 */
public class WebViewPanel extends Activity implements View.OnTouchListener {
    /**
     * 此Panel的View
     */
    public FrameLayout rootView;


    /**
     * 用于加载链接的WebView
     */
    TwoHeadScrollView webView;
    /**
     * 语音图标
     */
    private ImageView micIcon;
    /**
     * 放置搜索框背景的View
     */
    private View searchBg;
    /**
     * 进度条
     */
    private ProgressBar progressBar;

    public Activity activity;
    public String url;

    public MainActivity host;

    public WebViewPanel(Context act) {
        // Any context that is not an Activity makes this cast fail.
        activity = (Activity) act;
        if (act instanceof MainActivity)
            host = (MainActivity) act;
        initView();
    }

    public View getView() {
        // Tagging the root with this panel lets code that holds only the view get back to the
        // panel.
        rootView.setTag(this);
        return rootView;
    }

    /**
     * 此WebViewPanel的实际显示内容的容器
     */
    private RelativeLayout webViewRoot;

    /**
     * 初始化WebView等UI控件
     */
    public View initView() {
        rootView = (FrameLayout) LayoutInflater.from(activity).inflate(
                R.layout.ecagbhbcede, null);
        micIcon = rootView.findViewById(R.id.mike_icon);
        searchBg = rootView.findViewById(R.id.rl_searchbg);
        progressBar = rootView.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        webViewRoot = rootView
                .findViewById(R.id.rl_webview_root);
        // Added at index 0 so it is drawn beneath the container's other children.
        this.webView = new TwoHeadScrollView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        webViewRoot.addView(webView, 0);
        // Replaces the match-parent params set just above with params that follow the host's
        // full-screen setting.
        setFullScreenWebViewLayoutParam();

        searchBg.setOnClickListener(new SearchClickListener(this));
        // The microphone icon is wired to reload the web view.
        micIcon.setOnClickListener(new ReloadClickListener(this));
        activity.registerForContextMenu(webViewRoot);
        return rootView;
    }

    /**
     * 设置WebView的全屏（根据用户设置具体实现）
     */
    public void setFullScreenWebViewLayoutParam() {
        
        int topMargin = activity.getResources().getDimensionPixelSize(
                R.dimen.fcjhifgdejf);
        // Without a host, the web view keeps the plain match-parent params with no top margin.
        if (host == null)
            return;

        // Full-screen mode places the web view at the top; otherwise it starts below a top margin
        // taken from a dimension resource.
        if (host.isFullScreenMode()) {
            // 全屏模式
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = 0;
            webView.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = topMargin;
            webView.setLayoutParams(lp);
        }
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX(); // 获取触摸事件触摸位置的原始X坐标
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // The touched view must sit in a FrameLayout, because its params are cast to
            // FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v
                    .getLayoutParams();
            // Records the finger's distance from the view's left and top margins, so the view
            // later moves without jumping.
            offsetX = rawX - layoutParams.leftMargin;
            offsetY = rawY - layoutParams.topMargin;
            downX = rawX;
            downY = rawY;
            isDragging = false;
            break;
        case MotionEvent.ACTION_MOVE:

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) v
                    .getLayoutParams();
            // Keeps that distance: a down at raw (300,400) with margins (100,150) gives an offset
            // of (200,250), and a move to (350,420) then sets the margins to (150,170).
            layoutParams2.leftMargin = rawX - offsetX;
            layoutParams2.topMargin = rawY - offsetY;
            // Negative right and bottom margins keep the FrameLayout from shrinking the view as it
            // nears the parent's right or bottom edge.
            layoutParams2.rightMargin = -250;
            layoutParams2.bottomMargin = -250;
            v.setLayoutParams(layoutParams2);

            // Movement of more than 10 px on either axis from the down point counts as a drag.
            if (Math.abs(rawX - downX) > 10 || Math.abs(rawY - downY) > 10) {
                isDragging = true; // 设置为拖动状态
            }
            rootView.invalidate();
            break;
        }
        // Returning false lets the view handle the event itself, for example as a click; once a
        // drag starts, true consumes the rest of the gesture, including the release.
        return isDragging;
    }

    boolean isDragging = false;
    private int offsetX;
    private int offsetY;
    private int downY;
    private int downX; // 辅助变量


    public TwoHeadScrollView getWebView() {
        return webView;
    }

    final void showSearch(String type) {
        // The type argument is not used, and nothing happens without a host.
        if (host != null)
            host.findViewById(R.id.search_text).requestFocus();
    }
}
