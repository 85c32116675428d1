/*
 * Static entry point: OpenSession starts the SDK through CyleraSDKApplication.init, the sign-in,
 * sign-out and background-cancel calls forward to that class, and getSDKManager lazily builds one
 * shared CyleraSDKManager. OpenSession must run before getContext, which throws until init has
 * stored the shared context.
 */
package sg.cylera.sdkosp.sdk;

import android.content.Context;

import com.allenliu.library2.BaseApplication;

public class CyleraSDK {

    private static volatile CyleraSDKManager cyleraSDKManager;

    /**
     * Defaults to debug on, which turns on LogUtils output and full-body HTTP logging.
     */
    public static void OpenSession(Context application) {
        OpenSession(application, true);
    }

    public static void OpenSession(Context application, boolean isDebug) {
        OpenSession(application, CyleraSDKConfig.builder().setDebug(isDebug).build());
    }

    public static void OpenSession(Context application, CyleraSDKConfig config) {
        CyleraSDKApplication.init(application, config);
    }

    public static Context getContext() {
        if (BaseApplication.globalContext != null) {
            return BaseApplication.globalContext;
        } else {
            throw new RuntimeException("you must call CyleraSDK.OpenSession firstly");
        }
    }

    public static void SignIn(String userId) {
        CyleraSDKApplication.signIn(userId);
    }

    public static void SignOut() {
        CyleraSDKApplication.signOut();
    }

    public static void cancelBackgroundTask() {
        CyleraSDKApplication.cancelBackgroundTask();
    }

    public static CyleraSDKManager getSDKManager() {
        // Double-checked locking: the volatile field makes the finished instance visible to other
        // threads, and the second check inside the lock stops two threads that both saw null from
        // each building a manager.
        if (cyleraSDKManager == null) {
            synchronized (CyleraSDKManager.class) {
                if (cyleraSDKManager == null) {
                    cyleraSDKManager = new CyleraSDKManager();
                }
            }
        }
        return cyleraSDKManager;
    }
}
