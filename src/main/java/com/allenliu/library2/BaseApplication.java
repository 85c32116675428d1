package com.allenliu.library2;

import android.app.Application;
import android.content.Context;

/**
 * Holds the context that the library's callbacks read their strings from; the SDK sets it when a
 * session opens.
 */
public class BaseApplication extends Application {

    public static Context globalContext;
}
