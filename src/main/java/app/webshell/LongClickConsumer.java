/*
 * Attaching it to a view turns off that view's default long-press behaviour, such as a context
 * menu.
 */
package app.webshell;

import android.view.View;

// 长按时返回true，拦截长按事件
class LongClickConsumer implements View.OnLongClickListener {
    final MainActivity mainActivity;

    LongClickConsumer(MainActivity m) {

        mainActivity = m;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
