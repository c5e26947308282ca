/*
 * Covers the account screens for a signed-in user: showing the profile and changing the password
 * through the replacement server. changePassword signs in as user 1, fills the three fields and
 * submits without waiting, so each test chooses what to wait for. The success test also checks
 * what is cleared locally and what is kept.
 */
package com.norrivik.product.annadata.start_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.RobolectricBase;
import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;
import com.norrivik.product.annadata.my_library.UtilitySharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends RobolectricBase {

    private ActivityChangePassword changePassword(String current, String next, String confirm) {
        signIn("1");
        ActivityChangePassword change = Robolectric.buildActivity(ActivityChangePassword.class).setup().get();
        ((EditText) change.findViewById(R.id.et_current_password)).setText(current);
        ((EditText) change.findViewById(R.id.et_new_password)).setText(next);
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText(confirm);
        change.findViewById(R.id.btn_submit).performClick();
        return change;
    }

    /**
     * With no signup_id, the account screen opens sign-in and finishes itself.
     */
    @Test
    public void signedOutMyAccountOpensSignIn() {
        ActivityMyAccount account = Robolectric.buildActivity(ActivityMyAccount.class).setup().get();
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(account.isFinishing());
    }

    @Test
    public void signedInMyAccountShowsTheProfileAndOpensChangePassword() {
        signIn("1");
        // The profile comes from preferences, not the server, so the test sets them before
        // building the screen.
        UtilitySharedPreferences.setPrefs(app, "signup_name", "Ramesh Patil");
        UtilitySharedPreferences.setPrefs(app, "signup_taluka", "Haveli");
        ActivityMyAccount account = Robolectric.buildActivity(ActivityMyAccount.class).setup().get();
        assertEquals("Ramesh Patil", ((TextView) account.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Haveli", ((TextView) account.findViewById(R.id.tv_taluka)).getText().toString());
        account.findViewById(R.id.btn_change_password).performClick();
        assertEquals(ActivityChangePassword.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changedPasswordClearsTheLocalDataButThePlaces() throws Exception {
        DatabaseSqliteHandler db = DatabaseSqliteHandler.getInstance(app);
        db.insert_record("1", "2");
        db.insert_notification("Price of onions went up");
        // Set before the change so the test can show that this preference survives, while
        // signup_id is cleared.
        UtilitySharedPreferences.setPrefs(app, "location", "inserted");
        ActivityChangePassword change = changePassword("farm123", "harvest1", "harvest1");
        waitFor(change::isFinishing);

        // farm123 is user 1's password in DATA, so the server accepts the change and stores the
        // new one.
        assertEquals("harvest1", server.user("signup_id", "1").getString("signup_password"));
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(app.getString(R.string.password_change_success), toast());
        assertNull(UtilitySharedPreferences.getPrefs(app, "signup_id"));
        assertEquals("inserted", UtilitySharedPreferences.getPrefs(app, "location"));
        // The favourite and the notification stored above are gone, so a password change signs the
        // user out and clears local data.
        assertEquals(0, db.getCount());
        assertTrue(db.getAllElements().isEmpty());
    }

    @Test
    public void wrongCurrentPasswordShowsTheInvalidMessage() throws Exception {
        ActivityChangePassword change = changePassword("guess", "harvest1", "harvest1");
        waitFor(() -> toast() != null);
        assertEquals(app.getString(R.string.password_change_invalid), toast());
        assertFalse(change.isFinishing());
        // The server refused the change, so its stored password is still the one from DATA.
        assertEquals("farm123", server.user("signup_id", "1").getString("signup_password"));
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() {
        ActivityChangePassword change = changePassword("farm123", "harvest1", "harvest2");
        // The mismatch is caught on the device: the toast is already there without waitFor, and
        // the screen stays open.
        assertEquals("New Password and Confirm Password did not match.", toast());
        assertFalse(change.isFinishing());
    }
}
