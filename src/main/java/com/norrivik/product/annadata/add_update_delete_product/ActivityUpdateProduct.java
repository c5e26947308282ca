/*
 * Screen that edits one product and posts the change to update_product.php. It fills the title and
 * price fields and the three spinners from the extras in the starting intent. On submit it checks
 * both text fields and sends every field as one form POST through ReasonRequest. On success it
 * reopens the product list and closes itself; on failure the screen stays open with the server's
 * reason shown.
 */
package com.norrivik.product.annadata.add_update_delete_product;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.module.Strings_City;
import com.norrivik.product.annadata.my_library.MyConfig;
import com.norrivik.product.annadata.my_library.MyValidator;
import com.norrivik.product.annadata.my_library.MyVolleySingleton;
import com.norrivik.product.annadata.my_library.ReasonRequest;
import com.norrivik.product.annadata.my_product.ActivityMyProduct;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ActivityUpdateProduct extends AppCompatActivity implements View.OnClickListener {
    private EditText et_title, et_price;
    private Spinner sp_category, sp_unit, sp_quantity;
    private String Product_id;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_product);
        overridePendingTransition(R.animator.move_left, R.animator.move_right);

        Strings_City strings = new Strings_City();
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with at least the product extras. A missing key falls back to the empty string.
        Product_id = bundle.getString("product_id", "");
        et_title = (EditText) findViewById(R.id.et_title);
        et_price = (EditText) findViewById(R.id.et_price);
        et_title.setText(bundle.getString("product_title", ""));
        et_price.setText(bundle.getString("product_price", ""));
        sp_category = fill(R.id.sp_category, strings.category, bundle.getString("product_category", ""));
        sp_unit = fill(R.id.sp_unit, strings.unit, bundle.getString("product_unit", ""));
        sp_quantity = fill(R.id.sp_quantity, strings.quantity, bundle.getString("product_quantity", ""));
        findViewById(R.id.btn_submit).setOnClickListener(this);

        // The dialog is shown on submit, and ReasonRequest dismisses it when the reply or the
        // error arrives.
        pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(true);
    }

    //fills a spinner with the choices and selects the given one (the empty choice when absent).
    private Spinner fill(int id, String[] choices, String selected) {
        Spinner spinner = (Spinner) findViewById(id);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, choices));
        // indexOf gives -1 for a value not in the choices. For example, a stored unit missing from
        // strings.unit gives -1, and max turns that into position 0.
        spinner.setSelection(Math.max(0, Arrays.asList(choices).indexOf(selected)));
        return spinner;
    }

    @Override
    public void onClick(View v) {
        //title and price must not be empty, the check MyValidator makes of a password; & checks both.
        if (v.getId() == R.id.btn_submit && MyValidator.isValidPassword(et_title) & MyValidator.isValidPassword(et_price)) {
            pDialog.show();
            update_product();
        }
    }

    private void update_product() {
        // Keys must match what update_product.php reads. The spinner values are the displayed
        // strings, not positions.
        Map<String, String> params = new HashMap<>();
        params.put("product_id", Product_id);
        params.put("product_title", et_title.getText().toString());
        params.put("product_category", sp_category.getSelectedItem().toString());
        params.put("product_unit", sp_unit.getSelectedItem().toString());
        params.put("product_quantity", sp_quantity.getSelectedItem().toString());
        params.put("product_price", et_price.getText().toString());
        // The Runnable runs only when the reply's result is true.
        MyVolleySingleton.getInstance(this).addToRequestQueue(new ReasonRequest(this, MyConfig.JSON_URL + "update_product.php", params, pDialog,
                new Runnable() {
                    @Override
                    public void run() {
                        // The list screen is started anew so it loads the changed product, and
                        // finish removes this screen from the back stack.
                        startActivity(new Intent(getApplicationContext(), ActivityMyProduct.class));
                        finish();
                    }
                }));
    }
}
