/*
 * Stand-in for Google Maps (a renderer backed by Google Play services, which cannot be had here).
 * Only the members the app calls: the map keeps the camera and markers the app sets and shows
 * them as plain text, with a my-location button.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(getActivity());
        Button myLocation = new Button(getActivity());
        myLocation.setText("My location");
        layout.addView(myLocation);
        layout.addView(text);
        map = new GoogleMap(text, myLocation);
        return layout;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
