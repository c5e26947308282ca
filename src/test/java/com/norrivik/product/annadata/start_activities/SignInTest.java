/*
 * Covers the sign-in screen against the replacement server. The helper fills the email and
 * password fields and taps sign-in. Tests cover a successful sign-in that stores the profile and
 * pulls favourites, a rejected password, a locally refused email, prefilling from a device
 * account, and the offline alert.
 */
package com.norrivik.product.annadata.start_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.norrivik.product.annadata.MainActivity;
import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.RobolectricBase;
import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;
import com.norrivik.product.annadata.my_library.UtilitySharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends RobolectricBase {

    private ActivityLogin signIn(String email, String password) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    @Test
    public void signInKeepsProfileSyncsFavoritesAndOpensMain() throws Exception {
        DatabaseSqliteHandler db = DatabaseSqliteHandler.getInstance(app);
        // insert_json_record closes this handle once the favorites are stored.
        SQLiteDatabase handle = db.getWritableDatabase();
        ActivityLogin login = signIn("sunita@example.com", "seeds456");
        // The handle closing marks the end of the favourites sync, so later checks don't race it.
        waitFor(() -> !handle.isOpen());

        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // User 2's profile values from DATA are now stored in preferences.
        assertEquals("2", UtilitySharedPreferences.getPrefs(app, "signup_id"));
        assertEquals("Indore", UtilitySharedPreferences.getPrefs(app, "signup_district"));
        assertEquals(2, db.getCount());
        // check_record is false for a stored pair, so product 1 was synced as user 2's favourite
        // along with product 2.
        assertFalse(db.check_record("2", "1"));
    }

    @Test
    public void favoritesAreStoredWhenAnotherCallClosesTheDatabaseMeanwhile() throws Exception {
        DatabaseSqliteHandler db = DatabaseSqliteHandler.getInstance(app);
        // Starts the favourites sync for user 2 and then calls getAllStates at once. The wait
        // passes only if both favourites are still stored, and times out otherwise.
        db.insert_json_record("2");
        db.getAllStates();
        waitFor(() -> db.getCount() == 2);
    }

    @Test
    public void wrongPasswordShowsTheServersReason() throws Exception {
        ActivityLogin login = signIn("sunita@example.com", "wrong");
        waitFor(() -> toast() != null);
        // The toast is the server's own message, not text from the app.
        assertEquals("Invalid username or password", toast());
        assertFalse(login.isFinishing());
        assertNull(UtilitySharedPreferences.getPrefs(app, "signup_id"));
    }

    @Test
    public void badEmailShowsFieldErrorAndSendsNothing() {
        ActivityLogin login = signIn("not-an-email", "seeds456");
        assertNotNull(((EditText) login.findViewById(R.id.etUsername)).getError());
        // No dialog means no request was started for a malformed email.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emailIsPrefilledFromTheDeviceAccountWhenPermitted() {
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.ACCESS_FINE_LOCATION);
        // Only the second account name looks like an email, and that is the one the field is
        // filled with.
        shadowOf(AccountManager.get(app)).addAccount(new Account("Ramesh", "com.example.chat"));
        shadowOf(AccountManager.get(app)).addAccount(new Account("ramesh@example.com", "com.example.mail"));
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals("ramesh@example.com", ((EditText) login.findViewById(R.id.etUsername)).getText().toString());
    }

    @Test
    public void noNetworkShowsTheAlert() {
        // With no active network, the screen shows the offline alert and the sign-in button gets
        // no click listener.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screenText(login).contains(login.getString(R.string.internet_not_avilable)));
        assertFalse(login.findViewById(R.id.btnlogin).hasOnClickListeners());
    }
}
