/*
 * Holds one request queue and one image loader, created lazily on the first getInstance call.
 * Every caller shares them.
 */
package com.norrivik.product.annadata.my_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.norrivik.product.annadata.google_analytics.MyApplication;

/**
 * One request queue and image loader for the app. It runs on the application's context, so a
 * caller may pass a context that is not set up yet.
 */
public class MyVolleySingleton {

    private static MyVolleySingleton instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private MyVolleySingleton() {
        requestQueue = Volley.newRequestQueue(MyApplication.getInstance());
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache's default sizeOf counts each entry as 1, so the cache holds up to 20
            // bitmaps, not 20 bytes.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * The context argument is not used. synchronized keeps two threads from building two queues.
     */
    public static synchronized MyVolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MyVolleySingleton();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
