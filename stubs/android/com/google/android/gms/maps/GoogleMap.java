/*
 * Stand-in for Google Maps (a renderer backed by Google Play services, which cannot be had here).
 * Only the members the app calls: the map keeps the camera and markers the app sets and shows
 * them as plain text, with a my-location button.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final TextView text;
    private final Button myLocationButton;
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;
    private OnMyLocationButtonClickListener buttonListener;
    private OnMyLocationChangeListener changeListener;

    GoogleMap(TextView text, Button myLocationButton) {
        this.text = text;
        this.myLocationButton = myLocationButton;
        myLocationButton.setVisibility(View.GONE);
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyLocation();
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
        show();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        show();
        return marker;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        buttonListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        changeListener = listener;
    }

    // The button's listener goes first; unless it consumes the click, the device's last known
    // location goes to the location listener.
    private void clickMyLocation() {
        if (buttonListener != null && buttonListener.onMyLocationButtonClick()) {
            return;
        }
        LocationManager manager = (LocationManager) text.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null && changeListener != null) {
            changeListener.onMyLocationChange(location);
        }
    }

    private void show() {
        StringBuilder shown = new StringBuilder();
        if (camera != null) {
            shown.append("Camera: ").append(camera.target).append(" zoom ").append(camera.zoom).append('\n');
        }
        for (Marker marker : markers) {
            shown.append("Marker: ").append(marker).append('\n');
        }
        text.setText(shown.toString().trim());
    }
}
