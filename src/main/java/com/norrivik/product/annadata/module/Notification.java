/*
 * Plain immutable holder for a notification's id, message and date time, all kept as strings.
 */
package com.norrivik.product.annadata.module;

/**
 * One stored notification: its id, message and labelled date time.
 */
public class Notification {

    private String id;
    private String message;
    private String dateTime;

    /**
     * No field is checked, so null values are stored as given.
     */
    public Notification(String id, String message, String dateTime) {
        this.id = id;
        this.message = message;
        this.dateTime = dateTime;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }
}
