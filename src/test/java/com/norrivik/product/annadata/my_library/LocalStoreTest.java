/*
 * Exercises DatabaseSqliteHandler directly on Robolectric's SQLite with no server: favourites,
 * notifications with day labels, and the place lists. JUnit builds a new test object for each test
 * method, so each one also gets a new handler.
 */
package com.norrivik.product.annadata.my_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrivik.product.annadata.module.Locations;
import com.norrivik.product.annadata.module.Notification;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final DatabaseSqliteHandler db = new DatabaseSqliteHandler(RuntimeEnvironment.getApplication());

    /**
     * The same pattern as the stored notification times, so rows inserted by hand sort and label
     * like the app's own rows.
     */
    private static String stamp(DateTime time) {
        return time.toString("yyyy-MM-dd HH:mm:ss");
    }

    @Test
    public void favoritesAreAddedOnceCheckedRemovedAndCounted() {
        // insert_record returns false for a duplicate pair. check_record works the other way
        // round: it returns true when the pair is not stored, including for a null user id.
        assertTrue(db.insert_record("1", "5"));
        assertFalse(db.insert_record("1", "5"));
        assertTrue(db.insert_record("2", "5"));
        assertFalse(db.check_record("1", "5"));
        assertTrue(db.check_record("1", "6"));
        assertTrue(db.check_record(null, "5"));
        assertEquals(2, db.getCount());
        db.delete_record("1", "5");
        assertTrue(db.check_record("1", "5"));
        assertEquals(1, db.getCount());
    }

    @Test
    public void notificationsAreListedNewestFirstWithTheirDayAndDeleted() {
        DateTime now = new DateTime();
        // The row is dated one day back, so insert_notification's current time is newer and must
        // be listed first.
        db.getWritableDatabase().execSQL("INSERT INTO tbl_notification (notification_msg, notification_date_time) VALUES (?, ?)",
                new Object[]{"Rain expected", stamp(now.minusDays(1))});
        db.insert_notification("Onions sold");
        List<Notification> all = db.getAllElements();
        assertEquals(2, all.size());
        assertEquals("Onions sold", all.get(0).getMessage());
        assertTrue(all.get(0).getDateTime().startsWith("Today "));
        // The older row is exactly one day back, so its time of day matches now, e.g. Yesterday
        // 09:15 AM.
        assertEquals("Yesterday " + DateTimeFormat.forPattern("hh:mm a").print(now), all.get(1).getDateTime());

        db.delete_notification(all.get(0).getId());
        assertEquals(1, db.getAllElements().size());
    }

    @Test
    public void datesAreLabelledTodayYesterdayDaysAgoOrWithTheDate() {
        DateTime now = new DateTime();
        String time = DateTimeFormat.forPattern("hh:mm a").print(now);
        assertEquals("Today " + time, db.formatToYesterdayOrToday(stamp(now)));
        assertEquals("Yesterday " + time, db.formatToYesterdayOrToday(stamp(now.minusDays(1))));
        // Two days back gives "2 day ago" plus the time. Ten days back falls back to day, short
        // month and two-digit year.
        assertEquals("2 day ago " + time, db.formatToYesterdayOrToday(stamp(now.minusDays(2))));
        assertEquals(DateTimeFormat.forPattern("d-MMM-yy hh:mm a").print(now.minusDays(10)),
                db.formatToYesterdayOrToday(stamp(now.minusDays(10))));
    }

    @Test
    public void placesAreListedByParentAndKeptWhenFavoritesAreCleared() {
        db.insert_location_record();
        db.insert_record("1", "5");
        db.insert_notification("Onions sold");
        // deleteTable empties favourites and notifications but keeps the places loaded by
        // insert_location_record.
        db.deleteTable();
        assertEquals(0, db.getCount());
        assertTrue(db.getAllElements().isEmpty());

        List<Locations> districts = db.getAllDistricts(1);
        assertEquals(3, districts.size());
        // Each list starts with a placeholder entry, so state 1 has two real districts after it.
        // Parent 0 returns the placeholder alone.
        assertEquals("--Select District--", districts.get(0).getName_english());
        assertEquals("Nashik", districts.get(2).getName_english());
        List<Locations> talukas = db.getAllSubDistricts(3);
        assertEquals(2, talukas.size());
        assertEquals("महू", talukas.get(1).getName_hindi());
        assertEquals(3, talukas.get(1).getParent_id());
        assertEquals(1, db.getAllDistricts(0).size());
    }
}
