/*
 * Callback the database handler invokes with true after it loads location records.
 */
package com.norrivik.product.annadata.my_library;

public interface MyVolleyListener {
    public abstract void setVolleyListener(boolean status);
}
