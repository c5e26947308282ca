/*
 * Shows a product's coordinates, received as string extras, on a Google map with a marker, then
 * looks up a street address for them on a worker thread and adds a titled marker. onCreate shows a
 * spinner and, one second later, sets up the toolbar, reads the extras and requests the map
 * asynchronously, so onMapReady runs after the coordinate fields are set. The flag field lets the
 * camera move only once: the product location clears it, and pressing the my-location button sets
 * it again so the next location fix recentres the camera. The spinner is dismissed on the first
 * such camera move or when no usable coordinates were passed.
 */
package com.norrivik.product.annadata.map_location;

import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.google_analytics.MyApplication;
import com.norrivik.product.annadata.my_library.UtilityRuntimePermission;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MapsActivity extends UtilityRuntimePermission implements OnMapReadyCallback {

    private GoogleMap mMap;
    private ProgressDialog progressDialog;
    private String Product_latitude;
    private String Product_longitude;
    private Marker mPositionMarker;
    /**
     * Result and formatted parts of the reverse-geocoding lookup, written by the worker thread
     * started in onMapReady.
     */
    private List<Address> addresses;
    private String address = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String postalCode ="";
    private String knownName = "";
    private String marker = "";
    /**
     * True while one camera move is still allowed; cleared in onMapReady and in the location
     * listener, set again by the my-location button.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        overridePendingTransition(R.animator.move_left, R.animator.move_right);


        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // The user can cancel the spinner; otherwise it stays until a camera move or the
        // no-coordinates branch dismisses it.
        progressDialog.setCancelable(true);
        progressDialog.show();

        Handler handler = new Handler();
        // The runnable runs on the main thread after 1000 ms; the toolbar, the extras and the map
        // request all wait for it.
        handler.postDelayed(new Runnable() {
            public void run() {

                /**
                 * The ToolBar  Creating
                 */
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(R.string.map_location);

                final Bundle bundle = getIntent().getExtras();
                // getString without a default returns null for a missing key.
                Product_longitude = bundle.getString("product_longitude");
                Product_latitude = bundle.getString("product_latitude");

                // Obtain the SupportMapFragment and get notified when the map is ready to be used.
                if (mMap == null) {
                    SupportMapFragment frag = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment1);
                    frag.getMapAsync(MapsActivity.this);
                }

            }
        }, 1000);
    }

   // END ON_CREATE()

    @Override
    public void onMapReady(GoogleMap googleMap) {


        mMap = googleMap;

        // The my-location layer is enabled only when the superclass reports the permissions as
        // granted; the rest of the setup runs either way.
        if (super.requestAppPermissions(this)) {
            mMap.setMyLocationEnabled(true);
        }

        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Re-arms the one-time camera move and installs the location listener; returning
                // false keeps the map's default behaviour of centring on the user.
                flag = true;
                CurrentLocation();
                return false;
            }
        });


        // Coordinates are used only when both strings are non-empty and neither is exactly "0.0";
        // for example latitude "12.97" with longitude "0.0" takes the else branch, while "0" or
        // "0.00" would pass and be parsed.
        if((!Product_latitude.isEmpty() && !"0.0".equals(Product_latitude)) && (!Product_longitude.isEmpty() && !"0.0".equals(Product_longitude))) {

            Double lat = Double.parseDouble(Product_latitude);
            Double lon = Double.parseDouble(Product_longitude);

            LatLng loc = new LatLng(lat, lon);
            // flag is still true on this first run, so the camera zooms to level 16 on the
            // product, a plain marker is placed and the spinner is dismissed.
            if (mMap != null && flag) {
                flag = false;
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 16));
                mMap.addMarker(new MarkerOptions()
                        .position(loc));

                progressDialog.dismiss();
            }


            // Locale.ENGLISH fixes the language of the returned address parts.
            final Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.ENGLISH);

            // Reverse geocoding waits on the network: it runs off the main thread, and the
            // marker is added back on it.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Asks for at most one result; getFromLocation throws IOException when the
                        // lookup service cannot be reached.
                        addresses = geocoder.getFromLocation(lat, lon, 1);

                        if (addresses.size() != 0) {
                            address = addresses.get(0).getAddressLine(0);
                            city = addresses.get(0).getLocality();
                            state = addresses.get(0).getAdminArea();
                            country = addresses.get(0).getCountryName();
                            postalCode = addresses.get(0).getPostalCode();
                            knownName = addresses.get(0).getFeatureName();

                            Log.d("knownName-->", "" + knownName);

                            // Joins the parts with commas; any part the geocoder leaves null
                            // appears as the word null.
                            marker = knownName + ", " + city + ", " + state + ", " + postalCode;
                            // Map objects must be changed on the main thread, so the titled marker
                            // is posted there, at the same position as the plain one.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mMap.addMarker(new MarkerOptions()
                                            .position(loc)
                                            .title(city)
                                            .snippet(marker));
                                }
                            });

                        } else {

                            marker = "No Address returned!";
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                        MyApplication.getInstance().trackException(e);

                        marker = "Cannot get Address!";
                    }
                }
            }).start();

        }
        else {
            // No usable coordinates: the spinner is closed, the user is told, and the map stays at
            // its default view.
            progressDialog.dismiss();
            Toast.makeText(MapsActivity.this, "No Address Found", Toast.LENGTH_LONG).show();
        }


    }


    /**
     * Installs a listener that, while flag is true, zooms to level 16 on the next reported
     * location and clears flag; later updates leave the camera alone until the button is pressed
     * again. Each call replaces the previous listener.
     */
    private void CurrentLocation() {
        GoogleMap.OnMyLocationChangeListener myLocationChangeListener = new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
                if (mMap != null && flag) {
                    flag = false;
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 16));
                    progressDialog.dismiss();
                }
            }


        };

        mMap.setOnMyLocationChangeListener(myLocationChangeListener);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, acts as back with the exit animation.
        onBackPressed();
        overridePendingTransition(R.animator.left_right, R.animator.right_left);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Above ECLAIR the first back press is consumed and animated and returns true; repeats and
        // other keys go to the superclass.
        if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Log.d("CDA", "onKeyDown Called");
            onBackPressed();
            overridePendingTransition(R.animator.left_right, R.animator.right_left);
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }

}
