/*
 * Lists the signed-in user's products from my_product.php and opens a product's detail screen when
 * it is tapped. Without a stored "signup_id" it sends the user to login and closes. Without a
 * network it only shows an alert, and the list is never wired. The products field and the titles
 * shown in the list are filled in the same loop, so a row's position indexes its product.
 */
package com.norrivik.product.annadata.my_product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.add_update_delete_product.ActivityDeleteMyProduct;
import com.norrivik.product.annadata.google_analytics.MyApplication;
import com.norrivik.product.annadata.module.Product;
import com.norrivik.product.annadata.my_library.CheckNetwork;
import com.norrivik.product.annadata.my_library.MyConfig;
import com.norrivik.product.annadata.my_library.MyVolleySingleton;
import com.norrivik.product.annadata.my_library.UtilitySharedPreferences;
import com.norrivik.product.annadata.start_activities.ActivityLogin;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyProduct extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView lv_products;
    private final List<Product> products = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product);
        this.overridePendingTransition(R.animator.move_left, R.animator.move_right);

        // "signup_id" is what marks a signed-in user. Null means not signed in.
        String signup_id = UtilitySharedPreferences.getPrefs(getApplicationContext(), "signup_id");
        if (signup_id == null) {
            startActivity(new Intent(getApplicationContext(), ActivityLogin.class));
            finish();
        } else if (CheckNetwork.isInternetAvailable(this)) {
            // The list and its click handler are set up only on this path, so taps cannot reach
            // onItemClick without loaded data.
            lv_products = (ListView) findViewById(R.id.lv_products);
            lv_products.setOnItemClickListener(this);
            load_products(signup_id);
        } else {
            Crouton.makeText(this, R.string.internet_not_avilable, Style.ALERT).show();
        }
    }

    private void load_products(String signup_id) {
        // The id goes into the query string as is, with no URL encoding.
        StringRequest request = new StringRequest(Request.Method.GET, MyConfig.JSON_URL + "my_product.php?signup_id=" + signup_id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            List<String> titles = new ArrayList<>();
                            // Only a true result fills the list. Otherwise titles stays empty and
                            // the reason is shown below.
                            if (jObj.getBoolean("result")) {
                                JSONArray info = jObj.getJSONArray("info");
                                for (int i = 0; i < info.length(); i++) {
                                    // Each JSON object in "info" is parsed by Product's
                                    // constructor.
                                    Product product = new Product(info.getJSONObject(i));
                                    products.add(product);
                                    titles.add(product.getProductTitle());
                                }
                            }
                            // The reason is shown both when result is false and when "info" is an
                            // empty array. A missing "reason" key throws and ends in the catch.
                            if (products.isEmpty()) {
                                Toast.makeText(ActivityMyProduct.this, jObj.getString("reason"), Toast.LENGTH_LONG).show();
                            }
                            // The adapter is set even when titles is empty, which shows an empty
                            // list.
                            lv_products.setAdapter(new ArrayAdapter<>(ActivityMyProduct.this, android.R.layout.simple_list_item_1, titles));
                        } catch (JSONException e) {
                            MyApplication.getInstance().trackException(e);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(ActivityMyProduct.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });
        // The request runs on the shared Volley queue, and its listeners run on the main thread.
        MyVolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position equals the index in products because each product and its title were added
        // together. For example, row 2 is products.get(2).
        Product product = products.get(position);
        Intent intent = new Intent(this, ActivityDeleteMyProduct.class);
        intent.putExtra("product_id", product.getProduct_id());
        intent.putExtra("product_title", product.getProductTitle());
        intent.putExtra("product_price", product.getProductPrice());
        // Quantity and status are converted with String.valueOf, so the detail screen reads them
        // as strings.
        intent.putExtra("product_quantity", String.valueOf(product.getProductQuantity()));
        intent.putExtra("product_status", String.valueOf(product.getProduct_status()));
        intent.putExtra("product_unit", product.getProductUnit());
        intent.putExtra("product_category", product.getProductCategory());
        intent.putExtra("product_district", product.getProduct_district());
        intent.putExtra("seller_name", product.getSellerName());
        intent.putExtra("seller_mobile", product.getSellerMobile());
        intent.putExtra("product_image", product.getProductImageURL());
        intent.putExtra("product_latitude", product.getProduct_latitude());
        intent.putExtra("product_longitude", product.getProduct_longitude());
        startActivity(intent);
    }
}
