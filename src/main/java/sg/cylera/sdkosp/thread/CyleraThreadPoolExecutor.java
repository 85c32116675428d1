/*
 * Runs CyleraRunnable hooks around each task. beforeExecute and afterExecute run on the worker
 * thread. The UI-thread variants are only posted to the main looper, so they may run after the
 * task body or even after afterExecute has finished.
 */
package sg.cylera.sdkosp.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CyleraThreadPoolExecutor extends ThreadPoolExecutor {

    public CyleraThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // Plain Runnables pass through with no hooks.
        if (r instanceof CyleraRunnable) {
            ((CyleraRunnable) r).beforeExecute();
            new Handler(Looper.getMainLooper()).post(() -> ((CyleraRunnable) r).beforeExecuteOnUIThread());
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        // Called even when the task threw; t then holds the throwable for tasks passed to execute.
        super.afterExecute(r, t);
        if (r instanceof CyleraRunnable) {
            ((CyleraRunnable) r).afterExecute();
            new Handler(Looper.getMainLooper()).post(() -> ((CyleraRunnable) r).afterExecuteOnUIThread());
        }
    }

    @Override
    protected void terminated() {
        super.terminated();
    }

    /**
     * Any exception from execute, such as a rejection after shutdown or a null task, is caught, so
     * the caller gets no sign that the task never ran.
     */
    public void executeCyleraRunnable(CyleraRunnable r) {
        try {
            execute(r);
        }catch(Exception e)
        {
            // rejected tasks are dropped silently
        }
    }
}
