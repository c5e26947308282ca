/*
 * Drives a seller's product screens against the replacement server: the listing, the product page,
 * delete, update and the map. firstListing signs in as user 1, waits for the list to load, taps
 * the first row and returns the intent it fires; productScreen builds the product page from that
 * intent. The delete and update tests then read the server's stored product to confirm the change.
 * The map tests start MapsActivity with explicit coordinates and use a shadow Geocoder so
 * addresses resolve without the network.
 */
package com.norrivik.product.annadata.add_update_delete_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.RobolectricBase;
import com.norrivik.product.annadata.map_location.MapsActivity;
import com.norrivik.product.annadata.my_product.ActivityMyProduct;
import com.norrivik.product.annadata.start_activities.ActivityLogin;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

public class ProductsTest extends RobolectricBase {

    /**
     * The adapter is set only after the server replies, hence the wait. Both products belong to
     * user 1, so the count is 2 with Onions at position 1. Tapping position 0 opens Mangoes,
     * product 1.
     */
    private Intent firstListing() throws Exception {
        signIn("1");
        ActivityMyProduct list = Robolectric.buildActivity(ActivityMyProduct.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.lv_products);
        waitFor(() -> listView.getAdapter() != null);
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("Onions", listView.getAdapter().getItem(1));
        listView.performItemClick(null, 0, 0);
        return nextStarted();
    }

    private ActivityDeleteMyProduct productScreen() throws Exception {
        return Robolectric.buildActivity(ActivityDeleteMyProduct.class, firstListing()).setup().get();
    }

    /**
     * Casts to TextView, so the id must name a TextView or a subclass.
     */
    private String shown(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * No signIn call, so no signup_id is stored, and the list screen sends the user to sign in.
     */
    @Test
    public void signedOutMyProductsOpensSignIn() {
        Robolectric.buildActivity(ActivityMyProduct.class).setup();
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tappedListingOpensTheProductScreenWithItsFields() throws Exception {
        ActivityDeleteMyProduct product = productScreen();
        assertEquals("Mangoes", shown(product, R.id.product_title));
        assertEquals("Dozen", shown(product, R.id.product_unit));
        assertEquals("50", shown(product, R.id.product_quantity));
        assertEquals("Ramesh Patil", shown(product, R.id.seller_name));
        ImageView image = (ImageView) product.findViewById(R.id.product_image_iv);
        // The image arrives asynchronously from the server's uploads folder; p1.png exists there
        // because startServer copied it.
        waitFor(() -> image.getDrawable() != null);

        product.findViewById(R.id.GetLocation).performClick();
        Intent map = nextStarted();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // 74.0211 is product 1's longitude, so the map receives the listing's own coordinates.
        assertEquals("74.0211", map.getStringExtra("product_longitude"));
    }

    @Test
    public void deleteRemovesTheListingAndReturnsToMyProducts() throws Exception {
        ActivityDeleteMyProduct product = productScreen();
        product.findViewById(R.id.btn_delete).performClick();
        // Finishing is the signal that the server accepted the delete; only after that is
        // server.product("1") expected to be null.
        waitFor(product::isFinishing);
        assertNull(server.product("1"));
        assertEquals(ActivityMyProduct.class.getName(), nextStarted().getComponent().getClassName());

        // Reuses the original intent so the screen asks to delete product 1 again. The server now
        // answers "No such product", and the screen stays open.
        ActivityDeleteMyProduct again = Robolectric.buildActivity(ActivityDeleteMyProduct.class, product.getIntent()).setup().get();
        again.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> "No such product".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void updateChangesTheListingAndAnEmptyTitleIsRefused() throws Exception {
        productScreen().findViewById(R.id.btn_update).performClick();
        ActivityUpdateProduct update = Robolectric.buildActivity(ActivityUpdateProduct.class, nextStarted()).setup().get();
        assertEquals("Dozen", ((Spinner) update.findViewById(R.id.sp_unit)).getSelectedItem());
        EditText title = (EditText) update.findViewById(R.id.et_title);

        title.setText("");
        update.findViewById(R.id.btn_submit).performClick();
        // An empty title is refused on the field itself. No dialog appears, so no request was
        // started.
        assertNotNull(title.getError());
        assertNull(ShadowDialog.getLatestDialog());

        title.setText("Kesar mangoes");
        ((Spinner) update.findViewById(R.id.sp_category)).setSelection(3);
        update.findViewById(R.id.btn_submit).performClick();
        waitFor(update::isFinishing);
        assertEquals("Kesar mangoes", server.product("1").getString("product_title"));
        assertEquals("Vegetables", server.product("1").getString("product_category"));
        assertEquals("Dozen", server.product("1").getString("product_unit"));
        assertEquals(ActivityMyProduct.class.getName(), nextStarted().getComponent().getClassName());
    }

    private MapsActivity map(String latitude, String longitude) {
        Intent intent = new Intent(app, MapsActivity.class)
                .putExtra("product_latitude", latitude).putExtra("product_longitude", longitude);
        // setup runs the activity's lifecycle; one second of looper time then lets delayed work
        // such as moving the camera run before the test reads the screen.
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return map;
    }

    /** Robolectric's Geocoder answers per instance: this one answers the app's, off the main thread only. */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {
        /**
         * Ignores the coordinates and maxResults and always returns one address with locality Pune
         * and feature Loni. The assertion fails the test if the app geocodes on the main thread.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            assertNotSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            Address address = new Address(Locale.ENGLISH);
            address.setLocality("Pune");
            address.setFeatureName("Loni");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = ShadowPlaceGeocoder.class)
    public void mapMarksTheListingAndRecentresOnTheDevice() throws Exception {
        // Location permission is granted so the map may read the device position, which is
        // simulated below at 19.0, 73.0.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.ACCESS_FINE_LOCATION);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(19.0);
        device.setLongitude(73.0);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(device);

        MapsActivity map = map("18.4891", "74.0211");
        // The camera opens on the listing at zoom 16.0 with no wait. The screen text is passed as
        // the failure message so a mismatch shows what was shown instead.
        assertTrue(screenText(map), screenText(map).contains("Camera: 18.4891,74.0211 zoom 16.0"));
        // The marker label needs the geocoder's answer from a background thread, so this waits,
        // unlike the camera check above.
        waitFor(() -> screenText(map).contains("Marker: 18.4891,74.0211 Pune (Loni, Pune"));

        // Takes the first child of the map container as the my-location control; clicking it moves
        // the camera to the simulated device position.
        android.view.View myLocation = ((android.view.ViewGroup) map.findViewById(R.id.fragment1)).getChildAt(0);
        myLocation.performClick();
        assertTrue(screenText(map), screenText(map).contains("Camera: 19.0,73.0 zoom 16.0"));
    }

    @Test
    public void mapWithoutAPositionSaysSo() {
        // 0.0, 0.0 is treated as no position, and the user is told no address was found.
        map("0.0", "0.0");
        assertEquals("No Address Found", toast());
    }
}
