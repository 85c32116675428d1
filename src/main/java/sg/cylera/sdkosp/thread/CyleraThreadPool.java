/*
 * Exposes one shared fixed-size executor, built only when getThreadPool is first called, because
 * the holder class is initialized on first access.
 */
package sg.cylera.sdkosp.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CyleraThreadPool {
    /**
     * Twice the processor count plus one, for example 4 processors give 9. Core and maximum are
     * equal and the queue is unbounded, so the thread count never exceeds this and extra tasks
     * wait.
     */
    private static int poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

    // lazily created shared executor
    private static class CyleraThreadPoolExecutorHolder{
        private static CyleraThreadPoolExecutor threadPoolExecutor = new CyleraThreadPoolExecutor(poolSize, poolSize,
                0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    public static CyleraThreadPoolExecutor getThreadPool(){
        return CyleraThreadPoolExecutorHolder.threadPoolExecutor;
    }
}
