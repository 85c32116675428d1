/*
 * Gives tasks empty default hooks, so subclasses override only the hooks they need;
 * CyleraThreadPoolExecutor calls them around each run.
 */
package sg.cylera.sdkosp.thread;

import sg.cylera.sdkosp.sdk.listener.CyleraTaskInterface;

public abstract class CyleraRunnable implements Runnable, CyleraTaskInterface {

    @Override
    public void beforeExecute() {

    }

    @Override
    public void afterExecute() {

    }

    @Override
    public void beforeExecuteOnUIThread() {

    }

    @Override
    public void afterExecuteOnUIThread() {

    }
}
