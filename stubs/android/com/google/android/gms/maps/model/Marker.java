/*
 * Stand-in for Google Maps (a renderer backed by Google Play services, which cannot be had here).
 * Only the members the app calls: the map keeps the camera and markers the app sets and shows
 * them as plain text, with a my-location button.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return options.position + (options.title == null ? "" : " " + options.title + " (" + options.snippet + ")");
    }
}
