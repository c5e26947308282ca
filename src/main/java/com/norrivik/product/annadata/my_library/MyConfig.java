/*
 * Central address constants: a base URL, image and banner folders built on it, and a log tag.
 */
package com.norrivik.product.annadata.my_library;

public class MyConfig {
    public static final String JSON_URL = "https://api.example/annadata/";//please keep '/' at the end of url
    public static final String IMG_URL = MyConfig.JSON_URL + "admin/uploads/";
    public static final String BANNER_URL = MyConfig.JSON_URL + "banner_images/";
    public static final String tag = "mytag";
}
