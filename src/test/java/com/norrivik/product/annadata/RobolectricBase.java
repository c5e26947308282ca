/*
 * Gives each Robolectric test its own copy of the server. Before each test it resets the app's two
 * singletons, fills a new temporary folder with a data file built from DATA and one upload image,
 * and starts a ReplacementServer on that file as the app's proxy. stopServer shuts the server down
 * after the test. Subclasses drive screens with signIn, nextStarted and toast, and use waitFor to
 * run the main looper until an asynchronous reply has landed. screenText reads back what is
 * visible on a screen.
 */
package com.norrivik.product.annadata;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;
import com.norrivik.product.annadata.my_library.MyVolleySingleton;
import com.norrivik.product.annadata.my_library.UtilitySharedPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Starts the server replacement on loopback with the tests' own data, and routes the app to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {

    /**
     * Single-quoted JSON with two users, two products and two favourites. Both products come from
     * product() with signup_id 1, so user 1 owns the whole listing. User 2 has both products as
     * favourites. Product 2 sits at 0.0, 0.0, which the map tests use as "no position".
     */
    private static final String DATA = "{'users':["
            + "{'signup_id':'1','signup_name':'Ramesh Patil','signup_username':'ramesh@example.com','signup_password':'farm123',"
            + "'signup_mobile':'9800000001','signup_state':'Maharashtra','signup_district':'Pune','signup_taluka':'Haveli',"
            + "'signup_latitude':'18.52','signup_longitude':'73.85'},"
            + "{'signup_id':'2','signup_name':'Sunita Verma','signup_username':'sunita@example.com','signup_password':'seeds456',"
            + "'signup_mobile':'9800000002','signup_state':'Madhya Pradesh','signup_district':'Indore','signup_taluka':'Mhow',"
            + "'signup_latitude':'22.71','signup_longitude':'75.85'}],"
            + "'products':[" + product(1, "Mangoes", "Dozen", "18.4891", "74.0211") + "," + product(2, "Onions", "Quintal", "0.0", "0.0") + "],"
            + "'favorites':[{'product_id':'1','signup_id':'2'},{'product_id':'2','signup_id':'2'}]}";

    /**
     * Set again in every startServer call, so no test sees another test's application or server.
     */
    protected Application app;
    protected ReplacementServer server;

    /**
     * Builds one product entry. Only the id, title, unit and coordinates vary; everything else is
     * fixed, so tests can assert on values like quantity 50 or price 600. The image name is "p" +
     * id + ".png", so id 1 gives p1.png, the one file copied into uploads. It is public and static
     * so model tests can build the same JSON without a server.
     */
    public static String product(int id, String title, String unit, String latitude, String longitude) {
        return "{'product_id':'" + id + "','signup_id':'1','product_title':'" + title + "','product_image':'p" + id + ".png',"
                + "'product_category':'Fruits','product_unit':'" + unit + "','product_state':'Maharashtra','product_location':'Pune',"
                + "'product_tehsil':'Haveli','product_area':'Loni','product_quantity':'50','product_description':'Fresh',"
                + "'product_status':'1','product_price':'600','product_date_time':'2026-12-10 09:30:00',"
                + "'product_latitude':'" + latitude + "','product_longitude':'" + longitude + "'}";
    }

    @Before
    public void startServer() throws Exception {
        // Robolectric supplies a fresh application per test; the singletons below are reset by
        // reflection because they are static.
        app = RuntimeEnvironment.getApplication();
        // The app's singletons outlive a test: start each one afresh.
        for (Class<?> type : new Class<?>[]{DatabaseSqliteHandler.class, MyVolleySingleton.class}) {
            // Each class must declare a static field named exactly "instance". Otherwise
            // getDeclaredField throws and every test fails in setup.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // The receiver is null because the field is static. Clearing it means the previous
            // test's database handle or request queue is not reused.
            instance.set(null, null);
        }
        // A new folder per test, so writes the server made during one test cannot leak into the
        // next.
        File folder = Files.createTempDirectory("server").toFile();
        new File(folder, "uploads").mkdir();
        // The path is relative to the working directory and the copy fails if the stub image is
        // missing. Only p1.png exists, so only product 1 has a loadable image.
        Files.copy(new File("stubs/server/uploads/produce.png").toPath(), new File(folder, "uploads/p1.png").toPath());
        File data = new File(folder, "data.json");
        Files.write(data.toPath(), DATA.getBytes("UTF-8"));
        server = new ReplacementServer(data);
        server.useAsProxy();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    protected void signIn(String signupId) {
        UtilitySharedPreferences.setPrefs(app, "signup_id", signupId);
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper, its clock too, until done, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows 10000 ms of real time. The condition is checked before each step, so one that is
        // already true returns without running the looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Advances the looper's clock 10 ms to fire due callbacks and delayed posts. The real
            // 10 ms sleep lets network threads finish and post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The text of every shown TextView of the screen, a line each. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Depth-first walk in view order. A view that is INVISIBLE or GONE is skipped together with
     * its whole subtree, and TextViews with empty text add no line.
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
