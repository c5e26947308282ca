/*
 * Signs a user in against a server and stores their profile for the rest of the app. onCreate
 * checks connectivity, and only when a network is present does init bind the views, prefill the
 * email and build the dialog. A valid login click shows pDialog and queues a Volley form POST
 * through the shared request queue. A reply with a true "result" saves the returned profile fields
 * to shared preferences and the database, then starts MainActivity in a cleared task. Each
 * response, error and parse path dismisses pDialog.
 */
package com.norrivik.product.annadata.start_activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norrivik.product.annadata.MainActivity;
import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.google_analytics.MyApplication;
import com.norrivik.product.annadata.my_library.CheckNetwork;
import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;
import com.norrivik.product.annadata.my_library.GetEmailAddress;
import com.norrivik.product.annadata.my_library.MyValidator;
import com.norrivik.product.annadata.my_library.MyVolleySingleton;
import com.norrivik.product.annadata.my_library.UtilityRuntimePermission;
import com.norrivik.product.annadata.my_library.UtilitySharedPreferences;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogin extends UtilityRuntimePermission implements
        View.OnClickListener {
    private String regID;
    private Button btnlogin;
    private TextView tvregister;
    private EditText etUsername, etPassword;
    private ProgressDialog pDialog;
    private Button change_language;
    private Object alert;
    private Locale myLocale;
    private String User_EmailId;
    private DatabaseSqliteHandler db;
    private TextView tv_forgot_password;

    /**
     * Form POST target used by login(); parameters come from getParams below.
     */
    private String URL="https://app-server.example/annadata/login.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.overridePendingTransition(R.animator.move_left, R.animator.move_right);
        // Everything that binds views and listeners sits behind this check.
        check_connection();
    }


    private void check_connection() {
        boolean isInternetPresent = CheckNetwork
                .isInternetAvailable(ActivityLogin.this);
        if (isInternetPresent) {
            init();
        } else {
            Crouton.makeText(this, R.string.internet_not_avilable, Style.ALERT).show();
        }
    }

    private void init() {
        db=DatabaseSqliteHandler.getInstance(this);
        // Logs the current Firebase token; the same getToken call supplies the device id in
        // getParams.
        Log.e("GCM ID: ",""+ FirebaseInstanceId.getInstance().getToken());

        btnlogin = (Button) findViewById(R.id.btnlogin);
        btnlogin.setOnClickListener(this);
        tvregister = (TextView) findViewById(R.id.tvregister);
        tvregister.setOnClickListener(this);
        tv_forgot_password = (TextView) findViewById(R.id.tv_forgot_password);
        tv_forgot_password.setOnClickListener(this);
        etUsername = (EditText) findViewById(R.id.etUsername);
        etPassword = (EditText) findViewById(R.id.etPassword);


        // The username field is prefilled from GetEmailAddress only when requestAppPermissions
        // returns true.
        if(super.requestAppPermissions(this))
        {
            GetEmailAddress getEmailAddress=GetEmailAddress.getInstance(this);
            User_EmailId=getEmailAddress.getEmailID();
            etUsername.setText(User_EmailId);
        }
        pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
        // Cancelable, so the user can close the spinner while the request carries on in the queue.
        pDialog.setCancelable(true);

    }



    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if; since the view ids differ, at most one branch runs per
        // click.
        if (v.getId() == R.id.btnlogin) {
            if(validateFields()) {
                // Shown before the request is queued. Each response, parse-error and network-error
                // path below dismisses it.
                pDialog.show();
                login();
            }
        }

        if (v.getId() == R.id.tvregister) {
            Intent intent = new Intent(this, ActivitySignup.class);
            startActivity(intent);
        }
        if(v.getId()==R.id.tv_forgot_password)
        {
            Intent intent=new Intent(this,ActivityForgotPassword.class);
            startActivity(intent);
        }

    }

    private void login() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jObj = new JSONObject(response);

                            // Missing "result" or "reason" throws JSONException and goes to the
                            // catch below.
                            boolean isSuccess = jObj.getBoolean("result");
                            String reason = jObj.getString("reason");

                            if (isSuccess) {


                                // All nine fields are read before anything is written, so a
                                // missing key throws before the database or preferences change.
                                String Signup_id=jObj.getString("signup_id");
                                String Signup_name=jObj.getString("signup_name");
                                String Signup_username=jObj.getString("signup_username");
                                String Signup_mobile=jObj.getString("signup_mobile");
                                String Signup_taluka=jObj.getString("signup_taluka");
                                String Signup_district=jObj.getString("signup_district");
                                String Signup_state=jObj.getString("signup_state");
                                String Signup_longitude=jObj.getString("signup_longitude");
                                String Signup_latitude=jObj.getString("signup_latitude");

                                db.insert_json_record(Signup_id);

                                // These keys are read later: signup_id by ActivityChangePassword
                                // and ActivityMyAccount, the name and place fields by
                                // ActivityMyAccount.
                                UtilitySharedPreferences.setPrefs(getApplicationContext(),"signup_id",Signup_id);
                                UtilitySharedPreferences.setPrefs(getApplicationContext(),"signup_name",Signup_name);
                                UtilitySharedPreferences.setPrefs(getApplicationContext(),"signup_username",Signup_username);
                                UtilitySharedPreferences.setPrefs(getApplicationContext(),"signup_mobile",Signup_mobile);
                                UtilitySharedPreferences.setPrefs(getApplicationContext(),"signup_state",Signup_state);
                                UtilitySharedPreferences.setPrefs(getApplicationContext(),"signup_district",Signup_district);
                                UtilitySharedPreferences.setPrefs(getApplicationContext(),"signup_taluka",Signup_taluka);
                                UtilitySharedPreferences.setPrefs(getApplicationContext(),"signup_longitude",Signup_longitude);
                                UtilitySharedPreferences.setPrefs(getApplicationContext(),"signup_latitude",Signup_latitude);

                                Log.d("mytag","lat--->"+Signup_longitude+" "+Signup_latitude);
                                Toast.makeText(ActivityLogin.this, getResources().getString(R.string.login_success), Toast.LENGTH_LONG).show();
                                Intent intent=new Intent(ActivityLogin.this,MainActivity.class);
                                // Clears the task so Back from MainActivity does not return to the
                                // login screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                pDialog.dismiss();
                                finish();
                            } else {
                                // On a false result the server's own reason text is shown.
                                Toast.makeText(ActivityLogin.this, reason, Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            // Parse failures are reported through MyApplication's trackException
                            // before the toast.
                            MyApplication.getInstance().trackException(e);
                            e.printStackTrace();
                            Toast.makeText(ActivityLogin.this, e.toString(), Toast.LENGTH_LONG).show();
                            pDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //displaying the error in toast if occurs
                        Toast.makeText(ActivityLogin.this, error.toString(), Toast.LENGTH_LONG).show();
                        // Network or HTTP errors from Volley land here; the error text is shown
                        // and the spinner closed.
                        pDialog.dismiss();
                    }
                }){
            // Volley calls this when it builds the request body, so the field text is read at send
            // time.
            @Override
            protected Map<String, String> getParams() {
                //creating a map of string params
                Map<String, String> params = new HashMap<>();

                params.put("signup_username", etUsername.getText().toString());
                params.put("signup_password", etPassword.getText().toString());
                // The Firebase token is sent as the device id.
                params.put("signup_device_id", FirebaseInstanceId.getInstance().getToken());

                //returning parameters
                return params;
            }
        };

        // In milliseconds. With Volley's DefaultRetryPolicy the first try waits 50000 ms.
        // DEFAULT_MAX_RETRIES is 1 and DEFAULT_BACKOFF_MULT is 1, so the retry waits 50000 + 50000
        // = 100000 ms, about 150 s before the error listener runs.
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);

        //adding the string request to the app's one request queue
        MyVolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    private boolean validateFields() {
        boolean result=true ;

        // Both checks always run, so each field is validated on one click even when the first
        // fails.
        if(!MyValidator.isValidEmail(etUsername))
            result=false;

        if (!MyValidator.isValidPassword(etPassword))
            result = false;

        Log.d("result-->",""+result);
        return result;
    }


    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        boolean back;
        // Handles only the first back-key press (repeat count 0). It pairs onBackPressed with the
        // reverse slide transition; everything else goes to the default handler.
        if ((Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0))
        {
            Log.d("CDA", "onKeyDown Called");
            onBackPressed();
            this.overridePendingTransition(R.animator.left_right, R.animator.right_left);
            back=true;
        }
        else
            back=super.onKeyDown(keyCode,event);

        return back;
    }
}
