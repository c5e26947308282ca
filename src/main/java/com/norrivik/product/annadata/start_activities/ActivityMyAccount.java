/*
 * Shows the signed-in user's profile from shared preferences and offers a way to change the
 * password. onCreate sends the user to ActivityLogin when no signup id is stored. Otherwise it
 * checks connectivity, and only when a network is present does init fill the six text views and
 * wire the change-password button. All displayed values are the ones ActivityLogin saved at
 * sign-in, so nothing is fetched from the server here.
 */
package com.norrivik.product.annadata.start_activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.my_library.CheckNetwork;
import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;
import com.norrivik.product.annadata.my_library.UtilitySharedPreferences;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class ActivityMyAccount extends ActionBarActivity {

    private Button btn_change_password;
    private TextView tv_name,tv_username,tv_mobile,tv_district,tv_taluka,tv_state;
    private DatabaseSqliteHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        this.overridePendingTransition(R.animator.move_left, R.animator.move_right);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_account);

        // This id is written by ActivityLogin on a successful login.
        String signup_id = UtilitySharedPreferences.getPrefs(getApplicationContext(), "signup_id");

        Log.d("mytag","id--->"+signup_id);
        // With no stored id the screen redirects to login and finishes, so it is never left on the
        // back stack.
        if(signup_id==null)
        {
            Intent intent=new Intent(getApplicationContext(),ActivityLogin.class);
            startActivity(intent);
            finish();
        }
        else {
            check_connection();
        }
    }

    private void check_connection() {
        boolean isInternetPresent = CheckNetwork.isInternetAvailable(ActivityMyAccount.this);
        // Offline, init is skipped. The text views stay as the layout defines them and the
        // change-password button has no listener.
        if (isInternetPresent) {
            init();
        }
        else
        {
            Crouton.makeText(this,R.string.internet_not_avilable, Style.ALERT).show();
        }
    }

    public void init() {
         tv_name = (TextView) findViewById(R.id.tv_name);
         tv_username = (TextView) findViewById(R.id.tv_username);
         tv_mobile = (TextView) findViewById(R.id.tv_mobile);
         tv_taluka = (TextView) findViewById(R.id.tv_taluka);
         tv_district = (TextView) findViewById(R.id.tv_district);
         tv_state = (TextView) findViewById(R.id.tv_state);
        db=DatabaseSqliteHandler.getInstance(this);
        btn_change_password= (Button) findViewById(R.id.btn_change_password);

        // The keys match those ActivityLogin stores; the longitude and latitude it also saves are
        // not shown here.
        String Name = UtilitySharedPreferences.getPrefs(getApplicationContext(), "signup_name");
        String UserName = UtilitySharedPreferences.getPrefs(getApplicationContext(), "signup_username");
        String Mobile = UtilitySharedPreferences.getPrefs(getApplicationContext(), "signup_mobile");
        String Taluka = UtilitySharedPreferences.getPrefs(getApplicationContext(), "signup_taluka");
        String District = UtilitySharedPreferences.getPrefs(getApplicationContext(), "signup_district");
        String State = UtilitySharedPreferences.getPrefs(getApplicationContext(), "signup_state");

        tv_name.setText(Name);
        tv_username.setText(UserName);
        tv_mobile.setText(Mobile);
        tv_taluka.setText(Taluka);
        tv_district.setText(District);
        tv_state.setText(State);

        // Opens ActivityChangePassword on top of this screen without finishing it.
        btn_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMyAccount.this,ActivityChangePassword.class));
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including Up, is treated as Back and played with the reverse
        // transition.
        onBackPressed();
        this.overridePendingTransition(R.animator.left_right, R.animator.right_left);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        boolean back;
        // Only a first back-key press (repeat count 0) takes this path. Repeats from a held key
        // and all other keys fall through to the default handling.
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
