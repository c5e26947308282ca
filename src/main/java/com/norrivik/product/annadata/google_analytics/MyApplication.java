/*
 * Application subclass that keeps a static reference to itself, so code without a context can
 * reach it. Caught exceptions are passed here to be logged.
 */
package com.norrivik.product.annadata.google_analytics;

import android.app.Application;
import android.util.Log;

import com.norrivik.product.annadata.my_library.MyConfig;

/**
 * The app's Application. trackException logs what the screens catch.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        instance = this;
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public void trackException(Exception e) {
        Log.e(MyConfig.tag, "exception caught", e);
    }
}
