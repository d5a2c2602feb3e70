package app.browser;

public interface PageCallback {
    /**
     * 自定义回调函数
     * 
     * @param obj
     *            回调数据
     */
    void call(Object obj);
}
