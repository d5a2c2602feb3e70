/*
 * Runs submitted tasks one at a time, in submission order, on a lazily created single-thread
 * executor.
 */
package app.ad;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadPool {

    private ExecutorService threadPoolExecutor;

    // 参数未使用
    public SingleThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
    }

    // 执行器未创建或已关闭时，重新创建单线程执行器
    public void execute(Runnable runnable) {
        // Null tasks are dropped silently rather than passed to the executor.
        if (runnable == null) return;
        if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
            threadPoolExecutor = Executors.newSingleThreadExecutor();
        }
        threadPoolExecutor.execute(runnable);
    }

}
