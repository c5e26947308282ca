/*
 * Sign-up screen. It fills three linked spinners of states, districts and talukas from
 * DatabaseSqliteHandler and posts the form to signup.php. Choosing a state reloads the districts
 * and talukas, and choosing a district reloads the talukas. Each spinner's position indexes its
 * matching list in the fields, so those lists must be replaced together with their spinners.
 * Nothing is wired when there is no network.
 */
package com.norrivik.product.annadata.start_activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.module.Locations;
import com.norrivik.product.annadata.my_library.CheckNetwork;
import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;
import com.norrivik.product.annadata.my_library.MyConfig;
import com.norrivik.product.annadata.my_library.MyValidator;
import com.norrivik.product.annadata.my_library.MyVolleySingleton;
import com.norrivik.product.annadata.my_library.ReasonRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySignup extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private EditText et_name, et_username, et_password, et_mobile;
    private Spinner sp_state, sp_district, sp_taluka;
    /**
     * Each list holds the Locations shown in the spinner of the same name, in the same order.
     */
    private List<Locations> states, districts, talukas;
    private DatabaseSqliteHandler db;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        this.overridePendingTransition(R.animator.move_left, R.animator.move_right);
        // Without a network, init never runs: the fields stay null and the button has no handler.
        if (CheckNetwork.isInternetAvailable(this)) {
            init();
        } else {
            Crouton.makeText(this, R.string.internet_not_avilable, Style.ALERT).show();
        }
    }

    private void init() {
        db = DatabaseSqliteHandler.getInstance(this);
        et_name = (EditText) findViewById(R.id.et_name);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        sp_state = (Spinner) findViewById(R.id.sp_state);
        sp_district = (Spinner) findViewById(R.id.sp_district);
        sp_taluka = (Spinner) findViewById(R.id.sp_taluka);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        // Districts and talukas first load with id 0, before any state is chosen.
        states = fill(sp_state, db.getAllStates());
        districts = fill(sp_district, db.getAllDistricts(0));
        talukas = fill(sp_taluka, db.getAllSubDistricts(0));
        // The listeners are set after the first fill. sp_taluka gets none because nothing depends
        // on it.
        sp_state.setOnItemSelectedListener(this);
        sp_district.setOnItemSelectedListener(this);

        pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(true);
    }

    //shows the English names of the places, the placeholder first.
    private List<Locations> fill(Spinner spinner, List<Locations> locations) {
        List<String> names = new ArrayList<>();
        for (Locations location : locations) {
            names.add(location.getName_english());
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        return locations;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // states.get(position) maps the chosen row to its state. For example, row 2 is the third
        // state in the list, and its id picks the districts to load.
        if (parent == sp_state) {
            districts = fill(sp_district, db.getAllDistricts(states.get(position).getId()));
        }
        // After a state change the districts were just replaced, so the talukas must follow. A
        // district change needs only this step.
        if (parent == sp_state || parent == sp_district) {
            // The district comes from sp_district's current position, read against the districts
            // list that was just filled.
            talukas = fill(sp_taluka, db.getAllSubDistricts(districts.get(sp_district.getSelectedItemPosition()).getId()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        //& checks both fields, so each shows its own error.
        if (v.getId() == R.id.btn_submit && MyValidator.isValidEmail(et_username) & MyValidator.isValidPassword(et_password)) {
            pDialog.show();
            signup();
        }
    }

    private void signup() {
        Map<String, String> params = new HashMap<>();
        params.put("signup_name", et_name.getText().toString());
        params.put("signup_username", et_username.getText().toString());
        params.put("signup_password", et_password.getText().toString());
        params.put("signup_mobile", et_mobile.getText().toString());
        // The server receives the English names of the chosen places, not their ids.
        params.put("signup_state", states.get(sp_state.getSelectedItemPosition()).getName_english());
        params.put("signup_district", districts.get(sp_district.getSelectedItemPosition()).getName_english());
        params.put("signup_taluka", talukas.get(sp_taluka.getSelectedItemPosition()).getName_english());
        // The Firebase token goes to the server as the device id.
        params.put("signup_device_id", FirebaseInstanceId.getInstance().getToken());
        MyVolleySingleton.getInstance(this).addToRequestQueue(new ReasonRequest(this, MyConfig.JSON_URL + "signup.php", params, pDialog,
                new Runnable() {
                    @Override
                    public void run() {
                        // On a true result the screen closes. On false it stays open with the
                        // reason shown.
                        finish();
                    }
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Same back handling as the forgot-password screen: it runs on API above 5, for the first
        // back event only.
        if ((Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
            this.overridePendingTransition(R.animator.left_right, R.animator.right_left);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
