/*
 * Stand-in for Google Maps (a renderer backed by Google Play services, which cannot be had here).
 * Only the members the app calls: the map keeps the camera and markers the app sets and shows
 * them as plain text, with a my-location button.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
