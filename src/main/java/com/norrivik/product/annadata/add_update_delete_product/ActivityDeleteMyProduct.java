/*
 * Shows one of the seller's products, read from the launching intent's extras, and offers three
 * actions on it: opening its map location, opening the update screen, or deleting it on the
 * server. onCreate checks the connection first and only then runs init, which binds the views,
 * copies every extra into a String field and registers this activity as click listener for the
 * three buttons. onClick dispatches by view id. The location and update actions pass the stored
 * fields on as extras, while delete sends a Volley request whose JSON reply decides whether to
 * return to the product list. If the connection check fails, init never runs, so the fields stay
 * unset and no button has a listener.
 */
package com.norrivik.product.annadata.add_update_delete_product;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.app.AppController;
import com.norrivik.product.annadata.google_analytics.MyApplication;
import com.norrivik.product.annadata.map_location.MapsActivity;
import com.norrivik.product.annadata.my_library.CheckNetwork;
import com.norrivik.product.annadata.my_library.MyVolleySingleton;
import com.norrivik.product.annadata.my_product.ActivityMyProduct;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeleteMyProduct extends ActionBarActivity implements View.OnClickListener {

    /**
     * Raw values copied from the intent extras in init; they are reused later to build the extras
     * for the map and update screens.
     */
    private String Product_id;

    private String Product_title;

    private String Product_price;

    private String Product_quantity;

    private String Product_status;

    private String Product_unit;

    private String Product_category;

    private String Product_district;

    private String Seller_name;

    private String Seller_mobile;

    private String Product_image_iv;

    private String Product_latitude;

    private String Product_longitude;

    /**
     * Views bound in init, each showing the matching String field.
     */
    private TextView product_title;

    private TextView product_price;

    private TextView product_quantity;

    private TextView product_status;

    private TextView product_unit;

    private TextView product_category;

    private TextView product_district;

    private TextView seller_name;

    private TextView seller_mobile;

    private NetworkImageView product_image_iv;

    private Button GetLocation;

    private int status;

    /**
     * Requested from the shared Volley singleton when the activity object is built; init falls
     * back to the application-wide loader only if this yields null.
     */
    private ImageLoader imageLoader = MyVolleySingleton.getInstance(this).getImageLoader();

    private ImageButton imageButton;

    private boolean flag = true;

    private LinearLayout revealView;

    private Animation alphaAnimation;

    private LinearLayout layoutButtons;

    private float pixelDensity;

    /*
   * This method is fired when the activity is created......
   */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_product);
        // Plays the entering slide animation; leaving uses the left_right and right_left pair
        // instead.
        overridePendingTransition(R.animator.move_left, R.animator.move_right);

/// ############## START CHECKING INTERNET CONNECTION ################//

        check_connection();
    } // END onCreate()

/// ############## USER DEFINE METHODS #################///

    /**
     * method to check internet connection
     */
    private void check_connection() {
        // Without a connection only an alert crouton is shown and init is skipped, so the screen
        // stays unpopulated and the buttons are never wired.
        if (CheckNetwork.isInternetAvailable(this)) //returns true if internet available
        {
            init();
        } else {
            Crouton.makeText(this, R.string.internet_not_avilable, Style.ALERT).show();
        }
    } // END CHECK_CONNECTION()

    private void init() {

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();


        product_title = (TextView) findViewById(R.id.product_title);
        product_price = (TextView) findViewById(R.id.product_price);
        product_quantity = (TextView) findViewById(R.id.product_quantity);
        product_status = (TextView) findViewById(R.id.product_status);
        product_unit = (TextView) findViewById(R.id.product_unit);
        product_category = (TextView) findViewById(R.id.product_category);
        product_district = (TextView) findViewById(R.id.product_district);
        seller_name = (TextView) findViewById(R.id.seller_name);
        seller_mobile = (TextView) findViewById(R.id.seller_mobile);
        product_image_iv = (NetworkImageView) findViewById(R.id.product_image_iv);

        GetLocation = (Button) findViewById(R.id.GetLocation);


        // Every product field is read from these extras; getExtras returns null when the intent
        // carries none, so the launching screen must supply a bundle.
        Bundle bundle = getIntent().getExtras();

        // The second argument is returned for a missing key, so the fields hold a String rather
        // than null.
        Product_id = bundle.getString("product_id", "");
        Product_title = bundle.getString("product_title", "");
        Product_price = bundle.getString("product_price", "");
        Product_quantity = bundle.getString("product_quantity", "");
        Product_status = bundle.getString("product_status", "");
        Product_unit = bundle.getString("product_unit", "");
        Product_category = bundle.getString("product_category", "");
        Product_district = bundle.getString("product_district", "");
        Seller_name = bundle.getString("seller_name", "");
        Seller_mobile = bundle.getString("seller_mobile", "");
        Product_image_iv = bundle.getString("product_image", "");
        Product_latitude = bundle.getString("product_latitude", "");
        Product_longitude = bundle.getString("product_longitude", "");

        product_title.setText("" + Product_title);
        product_price.setText("" + Product_price);
        product_quantity.setText("" + Product_quantity);
        product_unit.setText("" + Product_unit);
        product_category.setText("" + Product_category);
        product_district.setText("" + Product_district);
        seller_name.setText("" + Seller_name);
        seller_mobile.setText("" + Seller_mobile);
        product_status.setText("" + Product_status);
        // The loader fetches the image asynchronously from the URL extra; product_image_iv is the
        // view and Product_image_iv the URL string.
        product_image_iv.setImageUrl(Product_image_iv, imageLoader);

        GetLocation.setOnClickListener(this);

        // The update and delete buttons sit inside layoutButtons, so they are looked up from that
        // container.
        imageButton = (ImageButton)findViewById(R.id.launchTwitterAnimation);
        revealView = (LinearLayout)findViewById(R.id.linearView);
        layoutButtons = (LinearLayout)findViewById(R.id.layoutButtons);
        layoutButtons.findViewById(R.id.btn_update).setOnClickListener(this);
        layoutButtons.findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    /**
     * Asks the server to delete the product whose id travels in the URL query string; no form
     * parameters are added. The reply must be JSON with a boolean result and a string reason;
     * reason is toasted either way, and only a true result leaves this screen.
     */
    public void delete_product() {

        String DELETE_PRODUCT_URL = "https://server.example/annadata/delete_product.php?product_id=" + Product_id;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                DELETE_PRODUCT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jObj = new JSONObject(response);
                    // getBoolean and getString throw JSONException when a key is missing or has
                    // the wrong type, so a malformed reply skips the toast and navigation and is
                    // only reported to the analytics tracker.
                    boolean result = jObj.getBoolean("result");
                    String reason = jObj.getString("reason");
                     if(result){
                         Toast.makeText(ActivityDeleteMyProduct.this, reason, Toast.LENGTH_LONG).show();
                         // On success the list screen is started anew and this activity is
                         // finished, so back does not return to the deleted product.
                         Intent detailIntent = new Intent(getApplicationContext(), ActivityMyProduct.class);
                         startActivity(detailIntent);
                         finish();
                     }
                    else {
                        Toast.makeText(ActivityDeleteMyProduct.this, reason, Toast.LENGTH_LONG).show();
                     }
                } catch (JSONException e) {
                    MyApplication.getInstance().trackException(e);
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Network failures and timeouts, once retries are used up, appear as the error's
                // string form in a long toast.
                Toast.makeText(ActivityDeleteMyProduct.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

        // Volley takes the timeout in milliseconds, so each attempt gets 50 seconds; retry count
        // and backoff use the library defaults.
        int socketTimeout = 50000;//50 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Enqueuing returns at once; the listeners above run on the main thread when the reply
        // arrives.
        MyVolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * method to load activity upadate product intent
     */

    public void upadate_product() {

        Intent updateIntent = new Intent(getApplicationContext(), ActivityUpdateProduct.class);
        Bundle bundle = new Bundle();
        bundle.putString("product_id", Product_id);
        bundle.putString("product_image", Product_image_iv);
        bundle.putString("product_title", Product_title);
        bundle.putString("product_category", Product_category);
        bundle.putString("product_unit", Product_unit);
        bundle.putString("product_district", Product_district);
        bundle.putString("product_quantity", Product_quantity);
        bundle.putString("product_price", Product_price);
        bundle.putString("seller_name", Seller_name);
        bundle.putString("seller_mobile", Seller_mobile);

        updateIntent.putExtras(bundle);
        startActivity(updateIntent);
    }

    @Override
    public void onClick(View v) {

        // The three checks are independent ifs on the clicked view's id; an id matching none of
        // them does nothing.
        if (v.getId() == R.id.GetLocation) {

            Intent locationIntent = new Intent(getApplicationContext(), MapsActivity.class);
            Bundle bundle = new Bundle();

            // Coordinates are forwarded as the raw received strings, which the map screen parses
            // and compares against an empty string and "0.0".
            bundle.putString("product_latitude", Product_latitude);
            bundle.putString("product_longitude", Product_longitude);



            locationIntent.putExtras(bundle);
            startActivity(locationIntent);

        }
        if (v.getId() == R.id.btn_update) {
            upadate_product();
        }
        if (v.getId() == R.id.btn_delete) {
            delete_product();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, acts as back: the exit animation is applied and
        // the activity finished before the superclass default runs.
        onBackPressed();
        overridePendingTransition(R.animator.left_right, R.animator.right_left);
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Build.VERSION.SDK is the API level as a string; above ECLAIR the first back press, with
        // repeat count 0, is consumed here and returns true, while held-down repeats and other
        // keys go to the superclass.
        if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Log.d("CDA", "onKeyDown Called");
            onBackPressed();
            overridePendingTransition(R.animator.left_right, R.animator.right_left);

            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }
}
