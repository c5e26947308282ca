/*
 * Covers sign-up and password reset through the replacement server. Sign-up reads its state,
 * district and taluka lists from the local database, so the places are loaded first. The picks are
 * then checked against the stored user. A second sign-up reuses a known email, and forgot-password
 * is tried with an unknown email and then a known one.
 */
package com.norrivik.product.annadata.start_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.RobolectricBase;
import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends RobolectricBase {

    private void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Each selection is followed by 100 ms of looper time so the selection handler runs before the
     * next spinner is picked.
     */
    private void pick(ActivitySignup signup, int id, int position) {
        ((Spinner) signup.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void signUpSendsThePickedPlacesAndATakenEmailShowsTheReason() throws Exception {
        // The spinners are filled from the local place tables, so they are empty until these rows
        // exist.
        DatabaseSqliteHandler.getInstance(app).insert_location_record();
        ActivitySignup signup = Robolectric.buildActivity(ActivitySignup.class).setup().get();
        type(signup, R.id.et_name, "Anil Pawar");
        type(signup, R.id.et_username, "anil@example.com");
        type(signup, R.id.et_password, "grain789");
        type(signup, R.id.et_mobile, "9800000003");
        // Position 0 of each list is the placeholder, so 1 and 2 are real entries. With this data
        // they resolve to Maharashtra, Pune and Baramati.
        pick(signup, R.id.sp_state, 1);
        pick(signup, R.id.sp_district, 1);
        pick(signup, R.id.sp_taluka, 2);
        signup.findViewById(R.id.btn_submit).performClick();
        waitFor(signup::isFinishing);

        JSONObject user = server.user("signup_username", "anil@example.com");
        assertEquals("Maharashtra", user.getString("signup_state"));
        assertEquals("Pune", user.getString("signup_district"));
        assertEquals("Baramati", user.getString("signup_taluka"));

        // Clears earlier toasts so the wait below sees only the reply to this attempt.
        ShadowToast.reset();
        ActivitySignup again = Robolectric.buildActivity(ActivitySignup.class).setup().get();
        // The email is already in DATA, so the server refuses it and its reason is shown as a
        // toast.
        type(again, R.id.et_username, "ramesh@example.com");
        type(again, R.id.et_password, "x");
        again.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> toast() != null);
        assertEquals("This email is already registered", toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void forgotPasswordResetsAKnownEmailAndRefusesAnUnknownOne() throws Exception {
        ActivityForgotPassword forgot = Robolectric.buildActivity(ActivityForgotPassword.class).setup().get();
        // An unknown email is refused and the same screen is reused for the second attempt.
        type(forgot, R.id.et_email, "nobody@example.com");
        forgot.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> toast() != null);
        assertEquals("This email is not registered", toast());
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.et_email, "ramesh@example.com");
        forgot.findViewById(R.id.btn_submit).performClick();
        waitFor(forgot::isFinishing);
        assertTrue(toast().contains("new password"));
        // The server replaced user 1's password with a value the test doesn't know, so the test
        // can only check that it changed.
        assertNotEquals("farm123", server.user("signup_id", "1").getString("signup_password"));
    }
}
