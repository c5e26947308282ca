/*
 * Stand-in for Google Maps (a renderer backed by Google Play services, which cannot be had here).
 * Only the members the app calls: the map keeps the camera and markers the app sets and shows
 * them as plain text, with a my-location button.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
