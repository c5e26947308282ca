/*
 * Lazily created singleton that hands out the shared Volley image loader. It always reaches
 * MyVolleySingleton through the application instance instead of a caller's context.
 */
package com.norrivik.product.annadata.app;

import com.android.volley.toolbox.ImageLoader;
import com.norrivik.product.annadata.google_analytics.MyApplication;
import com.norrivik.product.annadata.my_library.MyVolleySingleton;

/**
 * Hands on the image loader of MyVolleySingleton.
 */
public class AppController {

    private static AppController instance;

    public static synchronized AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        // This depends on MyApplication.onCreate having run, because getInstance returns its
        // stored static.
        return MyVolleySingleton.getInstance(MyApplication.getInstance()).getImageLoader();
    }
}
