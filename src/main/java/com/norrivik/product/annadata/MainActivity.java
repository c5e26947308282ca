/*
 * Main menu screen: its two buttons open the account screen and the product list. On first start
 * it asks DatabaseSqliteHandler to load the places and waits for the result through
 * setVolleyListener. It records success under the "location" preference, and that preference is
 * what stops the load from running again on later starts.
 */
package com.norrivik.product.annadata;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;
import com.norrivik.product.annadata.my_library.MyVolleyListener;
import com.norrivik.product.annadata.my_library.UtilitySharedPreferences;
import com.norrivik.product.annadata.my_product.ActivityMyProduct;
import com.norrivik.product.annadata.start_activities.ActivityMyAccount;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, MyVolleyListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_my_account).setOnClickListener(this);
        findViewById(R.id.btn_my_products).setOnClickListener(this);

        //states, districts and talukas are loaded from the assets once.
        if (UtilitySharedPreferences.getPrefs(this, "location") == null) {
            DatabaseSqliteHandler db = DatabaseSqliteHandler.getInstance(this);
            // The listener is registered before the insert starts, so the success or failure of
            // that insert comes back to this activity.
            db.setVolleylistener(this);
            db.insert_location_record();
        }
    }

    @Override
    public void setVolleyListener(boolean status) {
        // The preference is written only on success, so a failed load leaves "location" unset and
        // the next start tries again.
        if (status) {
            UtilitySharedPreferences.setPrefs(this, "location", "inserted");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_my_account) {
            startActivity(new Intent(this, ActivityMyAccount.class));
        }
        if (v.getId() == R.id.btn_my_products) {
            startActivity(new Intent(this, ActivityMyProduct.class));
        }
    }
}
