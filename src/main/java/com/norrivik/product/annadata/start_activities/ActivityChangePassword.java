/*
 * Lets a signed-in user change their password and then forces a fresh login. A submit click runs
 * validateFields and an equality check on the two new-password fields, then changePassword sends
 * the stored signup id with the old and new passwords as a Retrofit form POST. The shared
 * progressDialog is shown before the request and dismissed first thing in either callback. A true
 * "result" in the reply clears shared preferences and local tables, then opens ActivityLogin as a
 * new task; any other reply only shows a toast.
 */
package com.norrivik.product.annadata.start_activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;
import com.norrivik.product.annadata.my_library.MyValidator;
import com.norrivik.product.annadata.my_library.UtilitySharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.mime.TypedByteArray;

public class ActivityChangePassword extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read at submit time by onClick and again inside changePassword, so the values sent are
     * whatever the fields hold when the button is pressed.
     */
    private EditText et_current_password,et_new_password,et_confirm_password;
    private DatabaseSqliteHandler db;
    private Button btn_submit;
    /**
     * Built once in init and not cancelable, so the spinner stays until success or failure
     * dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        this.overridePendingTransition(R.animator.move_left, R.animator.move_right);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.label_change_password);
        init();
    }

    private void init() {
        et_current_password=(EditText)findViewById(R.id.et_current_password);
        et_new_password=(EditText)findViewById(R.id.et_new_password);
        et_confirm_password=(EditText)findViewById(R.id.et_confirm_password);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        // Used only after a successful change, to delete the local tables before returning to
        // login.
        db=DatabaseSqliteHandler.getInstance(this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Verifying...");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_submit)
        {
            if(validateFields())
            {
                // Compared as exact strings, so case or a trailing space counts: "abc1" against
                // "abc1 " gives the mismatch toast and no request. This runs only after all three
                // fields pass validation.
                if(et_new_password.getText().toString().equals(et_confirm_password.getText().toString())) {
                    changePassword();
                }else {
                    Toast.makeText(this, "New Password and Confirm Password did not match.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void changePassword() {
        progressDialog.show();
        // A new adapter and API proxy are built on every submit; the base endpoint is joined with
        // the path in ChangePasswordAPI.
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint("https://app-server.example/annadata/").build();
        ChangePasswordAPI api = adapter.create(ChangePasswordAPI.class);
        // The signup id comes from the preference that ActivityLogin writes after a successful
        // login.
        api.changePassword(UtilitySharedPreferences.getPrefs(ActivityChangePassword.this, "signup_id"),et_current_password.getText().toString(),et_new_password.getText().toString(),new Callback<Response>(){
            @Override
            public void success(Response result, Response response) {
                progressDialog.dismiss();
                BufferedReader reader=null;

                //show response from server
                try {
                    // Only the first line of the body is parsed, so the server must send its JSON
                    // on one line.
                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                    String output=reader.readLine();
                    String response1 = new String(((TypedByteArray)result.getBody()).getBytes());
                    Log.d("Response","response=> "+response1);
                    JSONObject jObj=null;
                    try {
                        jObj = new JSONObject(output);

                        // Both keys are required; getBoolean or getString throws JSONException
                        // when one is missing, which the catch below shows as a toast.
                        boolean isSuccess = jObj.getBoolean("result");
                        String reason = jObj.getString("reason");

                        if (isSuccess) {

                            Intent intent=new Intent(ActivityChangePassword.this,ActivityLogin.class);
                            // These flags clear the existing task, so Back from the login screen
                            // cannot return to the signed-in screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            //Clearing shared preferences
                            UtilitySharedPreferences.clearPref(ActivityChangePassword.this);

                            //Deleting all tables
                            db.deleteTable();

                            // Written after clearPref so this one key survives the wipe.
                            UtilitySharedPreferences.setPrefs(getApplicationContext(),"location","inserted");
                            startActivity(intent);
                            Toast.makeText(ActivityChangePassword.this, R.string.password_change_success, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            // The server's reason string is not shown; the user sees the fixed
                            // resource message.
                            Toast.makeText(ActivityChangePassword.this, R.string.password_change_invalid, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityChangePassword.this, e.toString(), Toast.LENGTH_LONG).show();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                // The request failure is only logged; the user gets no message beyond the spinner
                // closing.
                Log.d("Retrofit Error:",error.toString());
            }
        });
    }

    private boolean validateFields() {

        // Each of the three checks runs even after an earlier one fails, so MyValidator sees every
        // field on one click.
        boolean result = true;


        if (!MyValidator.isValidPassword(et_current_password)) {
            result = false;
        }

        if (!MyValidator.isValidPassword(et_new_password)) {
            result = false;
        }

        if (!MyValidator.isValidPassword(et_confirm_password)) {
            result = false;
        }

        return result;
    }


    public interface ChangePasswordAPI {
        @FormUrlEncoded
        @POST("/change_password.php")
        public void changePassword(@Field("signup_id") String id,
                                   @Field("signup_old_password") String old_password,
                                   @Field("signup_new_password") String new_password,
                                   Callback<Response> callback);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so any selected menu item, including the Up arrow, acts as Back
        // with the reverse transition.
        onBackPressed();
        this.overridePendingTransition(R.animator.left_right, R.animator.right_left);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        boolean back;
        // Only the first back-key event is handled here (repeat count 0). Held-key repeats and all
        // other keys go to the default handler.
        if ((Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0))
        {
            onBackPressed();
            this.overridePendingTransition(R.animator.left_right, R.animator.right_left);
            back=true;
        }
        else
            back=super.onKeyDown(keyCode,event);

        return back;
    }
}
