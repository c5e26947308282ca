/*
 * Robolectric test of MainActivity's first start. It checks that the places are loaded and flagged
 * once, and that each button starts its screen.
 */
package com.norrivik.product.annadata;

import static org.junit.Assert.assertEquals;

import com.norrivik.product.annadata.my_library.DatabaseSqliteHandler;
import com.norrivik.product.annadata.my_library.UtilitySharedPreferences;
import com.norrivik.product.annadata.my_product.ActivityMyProduct;
import com.norrivik.product.annadata.start_activities.ActivityMyAccount;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends RobolectricBase {

    @Test
    public void firstStartLoadsThePlacesOnceAndTheButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second build runs onCreate with "location" already set, which exercises the skip
        // path.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("inserted", UtilitySharedPreferences.getPrefs(app, "location"));
        DatabaseSqliteHandler db = DatabaseSqliteHandler.getInstance(app);
        // Three states means the second start added no copies. get(2) is the third state in the
        // order getAllStates returns.
        assertEquals(3, db.getAllStates().size());
        assertEquals("Madhya Pradesh", db.getAllStates().get(2).getName_english());

        // Each click should start exactly one activity, checked through the intent started next.
        main.findViewById(R.id.btn_my_account).performClick();
        assertEquals(ActivityMyAccount.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.btn_my_products).performClick();
        assertEquals(ActivityMyProduct.class.getName(), nextStarted().getComponent().getClassName());
    }
}
