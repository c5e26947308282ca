/*
 * Screen that posts an email to forgot_password.php. Its field, button and dialog are wired only
 * when a network is available. Submit validates the email, shows the dialog and sends a
 * ReasonRequest; on success the screen closes. The back key is handled so the screen leaves with
 * its own exit animation.
 */
package com.norrivik.product.annadata.start_activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.my_library.CheckNetwork;
import com.norrivik.product.annadata.my_library.MyConfig;
import com.norrivik.product.annadata.my_library.MyValidator;
import com.norrivik.product.annadata.my_library.MyVolleySingleton;
import com.norrivik.product.annadata.my_library.ReasonRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Map;

public class ActivityForgotPassword extends AppCompatActivity implements View.OnClickListener {
    private EditText et_email;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        this.overridePendingTransition(R.animator.move_left, R.animator.move_right);
        // Without a network, et_email and pDialog stay null. The button is also left unwired, so
        // onClick never sees them null.
        if (CheckNetwork.isInternetAvailable(this)) {
            et_email = (EditText) findViewById(R.id.et_email);
            findViewById(R.id.btn_submit).setOnClickListener(this);
            pDialog = new ProgressDialog(this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setMessage(getResources().getString(R.string.loading));
            pDialog.setCancelable(true);
        } else {
            Crouton.makeText(this, R.string.internet_not_avilable, Style.ALERT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The request is sent only when the email passes isValidEmail.
        if (v.getId() == R.id.btn_submit && MyValidator.isValidEmail(et_email)) {
            pDialog.show();
            forgotPassword();
        }
    }

    private void forgotPassword() {
        Map<String, String> params = new HashMap<>();
        // The key is "signup_username" because the username is the email given at signup.
        params.put("signup_username", et_email.getText().toString());
        MyVolleySingleton.getInstance(this).addToRequestQueue(new ReasonRequest(this, MyConfig.JSON_URL + "forgot_password.php", params, pDialog,
                new Runnable() {
                    @Override
                    public void run() {
                        // Closing on success returns to the screen that opened this one.
                        finish();
                    }
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Build.VERSION.SDK is the API level as a string, and ECLAIR is level 5, so this branch
        // runs on API 6 and up. A repeat count of 0 handles only the first back event of a long
        // press.
        if ((Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
            // The exit animation is set after onBackPressed so it replaces the default finish
            // transition.
            this.overridePendingTransition(R.animator.left_right, R.animator.right_left);
            return true;
        }
        // Other keys, and repeated back events, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
