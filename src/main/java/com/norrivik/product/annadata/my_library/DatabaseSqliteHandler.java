package com.norrivik.product.annadata.my_library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norrivik.product.annadata.R;
import com.norrivik.product.annadata.google_analytics.MyApplication;
import com.norrivik.product.annadata.module.Locations;
import com.norrivik.product.annadata.module.Notification;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Open helper for five tables: favorites, notifications, states, districts and sub districts. A
 * DATABASE_VERSION bump runs onUpgrade, which drops and recreates all five.
 */
public class DatabaseSqliteHandler extends SQLiteOpenHelper {

    private static DatabaseSqliteHandler instance;
    private MyVolleyListener myVolleyListener;
    //This is our database name
    private static final String DATABASE_NAME = "Annadata";
    //Database Version (increment when add/edit table)...
    private static final int DATABASE_VERSION = 2;

    //Table for favorite.
    private static final String TABLE_FAVORITE = "tbl_favorite";
    //This is the column names of table.
    private static final String KEY_ID = "favorite_id";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_SIGNUP_ID = "signup_id";

    //Table for notification.
    private static final String TABLE_NOTIFICATION = "tbl_notification";
    //This is the column names of NOTIFICATION table.
    private static final String KEY_NOTIFICATION_ID = "notification_id";
    private static final String KEY_NOTIFICATION_DATE_TIME = "notification_date_time";
    private static final String KEY_NOTIFICATION_MESSAGE = "notification_msg";

    //Table for states.
    private static final String TABLE_STATES = "tbl_states";
    //This is the column names of States table.
    private static final String KEY_STATE_ID = "state_id";
    private static final String KEY_STATE_NAME_ENGLISH = "state_name_english";
    private static final String KEY_STATE_NAME_HINDI = "state_name_hindi";

    //Table for District .
    private static final String TABLE_DISTRICTS = "tbl_districts";
    //This is the column names of District Table.
    private static final String KEY_DISTRICT_ID = "district_id";
    private static final String KEY_DISTRICT_NAME_ENGLISH = "district_name_english";
    private static final String KEY_DISTRICT_NAME_HINDI = "district_name_hindi";

    //Table for Sub District .
    private static final String TABLE_SUB_DISTRICTS = "tbl_sub_districts";
    //This is the column names of Sub_District Table.
    private static final String KEY_SUB_DISTRICT_ID = "sub_district_id";
    private static final String KEY_SUB_DISTRICT_NAME_ENGLISH = "sub_district_name_english";
    private static final String KEY_SUB_DISTRICT_NAME_HINDI = "sub_district_name_hindi";
    private Context context;

    public DatabaseSqliteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * The first context given is kept for the life of the shared instance, and later ctx arguments
     * are ignored.
     */
    public static DatabaseSqliteHandler getInstance(Context ctx) {

        if (instance == null) {
            instance = new DatabaseSqliteHandler(ctx);

        }
        return instance;
    }

    /**
     * The district and sub district tables store their parent ids as TEXT. Queries that compare
     * them to an int still match, because SQLite turns the int into text by column affinity, so 5
     * matches '5'.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


        //String for create FAVORITE table.
        String CREATE_MENU_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FAVORITE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PRODUCT_ID + " INTEGER,"
                + KEY_SIGNUP_ID + " INTEGER" + ")";

        //String for create NOTIFICATION table.
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + "("
                + KEY_NOTIFICATION_ID + " INTEGER PRIMARY KEY," + KEY_NOTIFICATION_MESSAGE + " TEXT,"
                + KEY_NOTIFICATION_DATE_TIME + " TIMESTAMP DEFAULT (datetime('now','localtime')) NOT NULL" + ")";

        //String for create State table.
        String CREATE_STATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_STATES + "("
                + KEY_STATE_ID + " INTEGER PRIMARY KEY,"
                + KEY_STATE_NAME_ENGLISH + " TEXT NOT NULL,"
                + KEY_STATE_NAME_HINDI + " TEXT NOT NULL" + ")";

        //String for create District table.
        String CREATE_DISTRICT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_DISTRICTS + "("
                + KEY_DISTRICT_ID + " INTEGER PRIMARY KEY,"
                + KEY_DISTRICT_NAME_ENGLISH + " TEXT,"
                + KEY_DISTRICT_NAME_HINDI + " TEXT,"
                + KEY_STATE_ID + " TEXT" + ")";

        //String for create Sub District table.
        String CREATE_SUB_DISTRICT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_SUB_DISTRICTS + "("
                + KEY_SUB_DISTRICT_ID + " INTEGER PRIMARY KEY,"
                + KEY_SUB_DISTRICT_NAME_ENGLISH + " TEXT,"
                + KEY_SUB_DISTRICT_NAME_HINDI + " TEXT,"
                + KEY_DISTRICT_ID + " TEXT" + ")";

        // Every statement uses IF NOT EXISTS, so onUpgrade can call this again after its drops.
        db.execSQL(CREATE_MENU_TABLE);
        db.execSQL(CREATE_NOTIFICATION_TABLE);
        db.execSQL(CREATE_STATE_TABLE);
        db.execSQL(CREATE_DISTRICT_TABLE);
        db.execSQL(CREATE_SUB_DISTRICT_TABLE);

    }

    /**
     * Local favorites and notifications are lost here. Favorites can be fetched again with
     * insert_json_record and locations reloaded with insert_location_record.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        //Drop/Upgrade database when database version increases...
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISTRICTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUB_DISTRICTS);
        onCreate(db);
    }

    public void setVolleylistener(MyVolleyListener volleylistener) {
        this.myVolleyListener = volleylistener;
    }

    //This method is for fetching Favorite id from server and insert in database.
    public void insert_json_record(final String signup_id) {
        // signup_id goes in the query string of a POST that has no body.
        final StringRequest request = new StringRequest(Request.Method.POST, MyConfig.JSON_URL + "favorite_show_all_record.php?signup_id=" + signup_id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Opened here, not before the request: another call may close the database while
                // the request is in flight.
                final SQLiteDatabase db = getWritableDatabase();
                JSONObject jObj;
                JSONArray info;
                Log.d("my tag", response);
                try {
                    jObj = new JSONObject(response);
                    // When result is false, no transaction is begun and nothing is inserted.
                    if (jObj.getBoolean("result")) {

                        info = jObj.getJSONArray("info");

                        // One ContentValues is reused for every row. Both keys are overwritten on
                        // each pass, and favorite_id is left for SQLite to assign.
                        ContentValues values = new ContentValues();
                        //Starting a transaction
                        db.beginTransaction();

                        for (int i = 0; i < info.length(); i++) {
                            JSONObject obj = info.getJSONObject(i);
                            values.put(KEY_PRODUCT_ID, obj.getString("product_id"));
                            values.put(KEY_SIGNUP_ID, obj.getString("signup_id"));
                            db.insert(TABLE_FAVORITE, null, values);
                        }
                        // If a JSONException skips this call, endTransaction rolls back, so no
                        // partial set of favorites is kept.
                        db.setTransactionSuccessful();
                    }
                } catch (JSONException e) {
                    MyApplication.getInstance().trackException(e);
                    e.printStackTrace();

                } finally {
                    //Ending the transaction
                    try {
                        // The surrounding catch absorbs the error endTransaction raises when
                        // beginTransaction was never reached.
                        db.endTransaction();
                    } catch (Exception ignored) {
                    }
                    db.close();
                }
            }

            //ending of onResponse...

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error:-->", error.toString());
            }
        });

        // This is the per-attempt timeout. With Volley's default of one retry and a backoff
        // multiplier of 1, the retry waits 100 s.
        int socketTimeout = 50000;//50 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        MyVolleySingleton.getInstance(context).addToRequestQueue(request);

    }

//end of insert method fetching Favorite id from server and insert in database.

    //This method is for reading state,district,sub district from the assets file and insert in their respective database.
    public void insert_location_record() {
        // This runs on the caller's thread and loads all three location tables from the asset
        // inside one transaction. The JSON ids are not stored. On empty tables, rows get ids 1, 2,
        // 3… in array order. So a district's state_id must equal the position of its state in the
        // "state" array: the third state gets id 3. Running it again on filled tables appends a
        // second copy, with ids continuing after the last.
        final SQLiteDatabase db = this.getWritableDatabase();
        try {
            JSONObject jObj = new JSONObject(loadJSONFromAsset());
            if (jObj.getBoolean("result")) {
                JSONArray state = jObj.getJSONArray("state");
                JSONArray district;
                JSONArray sub_district;

                ContentValues stateValues = new ContentValues();
                //Starting a transaction
                db.beginTransaction();
                for (int i = 0; i < state.length(); i++) {
                    JSONObject obj = state.getJSONObject(i);
                    stateValues.put(KEY_STATE_NAME_ENGLISH, obj.getString("state_name_english"));
                    stateValues.put(KEY_STATE_NAME_HINDI, obj.getString("state_name_hindi"));
                    db.insert(TABLE_STATES, null, stateValues);
                }
                // Each table gets its own ContentValues so keys from one table never reach another
                // table's insert.
                ContentValues districtValues = new ContentValues();
                try {
                    district = jObj.getJSONArray("district");

                    for (int i = 0; i < district.length(); i++) {
                        JSONObject obj = district.getJSONObject(i);
                        districtValues.put(KEY_DISTRICT_NAME_ENGLISH, obj.getString("district_name_english"));
                        districtValues.put(KEY_DISTRICT_NAME_HINDI, obj.getString("district_name_hindi"));
                        districtValues.put(KEY_STATE_ID, obj.getString("state_id"));
                        db.insert(TABLE_DISTRICTS, null, districtValues);
                    }

                    ContentValues subDistrictValues = new ContentValues();
                    sub_district = jObj.getJSONArray("sub_district");
                    for (int i = 0; i < sub_district.length(); i++) {
                        JSONObject obj = sub_district.getJSONObject(i);
                        subDistrictValues.put(KEY_SUB_DISTRICT_NAME_ENGLISH, obj.getString("sub_district_name_english"));
                        subDistrictValues.put(KEY_SUB_DISTRICT_NAME_HINDI, obj.getString("sub_district_name_hindi"));
                        subDistrictValues.put(KEY_DISTRICT_ID, obj.getString("district_id"));
                        db.insert(TABLE_SUB_DISTRICTS, null, subDistrictValues);
                    }

                    // Only reached when states, districts and sub districts all parsed. Otherwise
                    // endTransaction rolls back all three tables, states included.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (JSONException e) {
            MyApplication.getInstance().trackException(e);
            e.printStackTrace();
            Log.d("my tag:-->", "db.close call");
        } finally {
            // The database is closed here on both the success path and the JSONException path.
            if (db != null && db.isOpen()) {
                Log.d("my tag2:-->", "db.close call");
                try {
                    db.close();
                } catch (Exception ignored) {
                }

            }
        }

        // Called with true after every run that gets here, including one that ended in a
        // JSONException.
        if (myVolleyListener != null) {
            Log.d("my tag:-->", "myVolleyListener call");
            myVolleyListener.setVolleyListener(true);
        }


    }

    //end of insert method reading state,district,sub district from the assets file and insert in their respective database.

    //This method reads the location json file from the assets folder of project.
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = context.getAssets().open("location.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    //This method is for fetching all the states list from local database.
    public List<Locations> getAllStates() {

        List<Locations> locationsList = new ArrayList<Locations>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_STATES;

        SQLiteDatabase db = this.getReadableDatabase();
        try {

            Cursor cursor = db.rawQuery(selectQuery, null);


            // Placeholder at index 0 with id 0. Auto-assigned ids start at 1, so it never matches
            // a real state.
            locationsList.add(new Locations(0, "--Select State--", "--राज्य--", 0));
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        // Adding state to list
                        locationsList.add(new Locations(cursor.getInt(0), cursor.getString(1), cursor.getString(2), 0));
                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    // Closing database cursor
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        } finally {
            try {
                // Closing database connection
                db.close();
            } catch (Exception ignored) {
            }
        }

        // return state list
        return locationsList;
    }

//end of method fetching all states from local database.

    //This method is for fetching all districts by state id as parameter from local database.
    public List<Locations> getAllDistricts(int state_id) {
        List<Locations> locationsList = new ArrayList<Locations>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_DISTRICTS + " WHERE " + KEY_STATE_ID + " = " + state_id;

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);


            locationsList.add(new Locations(0, "--Select District--", "--जिल्हा--", 0));
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        // Adding district to list
                        locationsList.add(new Locations(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                                cursor.getInt(3)));
                    } while (cursor.moveToNext());
                }

            } finally {
                try {
                    // Closing database cursor
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        } finally {
            try {
                // Closing database connection
                db.close();
            } catch (Exception ignored) {
            }
        }

        // return district list
        return locationsList;
    }

//end of method fetching all districts by state id from local database.

    //This method is for fetching all sub districts by districts id as parameter from local database.
    public List<Locations> getAllSubDistricts(int district_id) {
        List<Locations> locationsList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_SUB_DISTRICTS + " WHERE " + KEY_DISTRICT_ID + " = " + district_id;

        SQLiteDatabase db = this.getReadableDatabase();
        try {


            Cursor cursor = db.rawQuery(selectQuery, null);


            locationsList.add(new Locations(0, "--Select Taluka--", "--तालुका--", 0));
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        // Adding sub district to list
                        locationsList.add(new Locations(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                                cursor.getInt(3)));
                    } while (cursor.moveToNext());
                }

            } finally {
                try {
                    // Closing database cursor
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        } finally {
            try {
                // Closing database connection
                db.close();
            } catch (Exception ignored) {
            }
        }

        // return sub district list
        return locationsList;
    }

//end of method fetching all sub_district by district id from local database.

    //This method is for insert notification in  local database.
    public void insert_notification(String message) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only the message is set. notification_id is auto-assigned, and the date column takes
        // SQLite's local-time default in "yyyy-MM-dd HH:mm:ss" form.
        values.put(KEY_NOTIFICATION_MESSAGE, message);
        db.insert(TABLE_NOTIFICATION, null, values);
        Log.d("Values_check-->", "record inserted");
        db.close();
    }

//end of method inserting notification in  local database.

    //This method is for fetching all notification from local database.
    public ArrayList<Notification> getAllElements() {

        ArrayList<Notification> notificationList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION + " order by " + KEY_NOTIFICATION_DATE_TIME + " desc";
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Columns are id, message, date time, in CREATE order.
                        Notification notification = new Notification(
                                cursor.getString(0), cursor.getString(1), formatToYesterdayOrToday(cursor.getString(2)));
                        // adding object to ArrayList
                        notificationList.add(notification);
                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    // Closing database cursor
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        } finally {
            try {
                // Closing database connection
                db.close();
            } catch (Exception ignored) {
            }
        }


        return notificationList;
    }

    /**
     * Turns a stored local timestamp into "Today hh:mm a", "Yesterday hh:mm a", "N day ago hh:mm
     * a" for 2 or 3 days, or "d-MMM-yy hh:mm a". The Joda and SimpleDateFormat parsers both use
     * the device zone, which matches the 'localtime' default.
     */
    public String formatToYesterdayOrToday(String date) {

        DateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(date);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        DateTime dt = new DateTime();
        DateTime dtMinusOneDay = dt.minusDays(1);
        DateTimeFormatter hourminFormatter = DateTimeFormat.forPattern("hh:mm a");
        DateTimeFormatter dayhourminFormatter = DateTimeFormat.forPattern("d-MMM-yy hh:mm a");

        Date oldDate = null;
        Date today = null;
        try {
            // Only the "yyyy-MM-dd" prefix is parsed; parse ignores the trailing time, giving
            // midnight of that day.
            oldDate = formatter.parse(date);
            today = new Date();

        } catch (ParseException e) {
            e.printStackTrace();
            MyApplication.getInstance().trackException(e);


        }


        // Whole days from that midnight to now. A row stored two days ago at 23:00, seen at 08:00,
        // gives 2 days 8 h, which becomes 2.
        long lastSeenDays = TimeUnit.MILLISECONDS.toDays(today.getTime() - oldDate.getTime());

        // Today and yesterday are tested first by calendar date, so lastSeenDays of 1 never
        // reaches the "day ago" branch.
        if (dateTime.toLocalDate().equals(dt.toLocalDate())) {
            return context.getResources().getString(R.string.today) + " " + hourminFormatter.print(dateTime);

        } else if (dateTime.toLocalDate().equals(dtMinusOneDay.toLocalDate())) {

            return context.getResources().getString(R.string.yesterday) + " " + hourminFormatter.print(dateTime);

        } else if (lastSeenDays == 2 || lastSeenDays == 3) {

            return lastSeenDays + " " + context.getResources().getString(R.string.day_ago) + " " + hourminFormatter.print(dateTime);

        } else {
            return dayhourminFormatter.print(dateTime);
        }


    }

    //This method is for adding product to favorite in local database.
    public boolean insert_record(String s_id, String p_id) {

        SQLiteDatabase db = this.getWritableDatabase();

        Log.d("Values_insert-->", s_id + "  " + p_id);

        boolean  status = true;

        //check that record already exist in database or not before inserting.
        String selectQuery = "SELECT * FROM " + TABLE_FAVORITE + " WHERE    " + KEY_SIGNUP_ID + "=? AND " + KEY_PRODUCT_ID + "=?";
        // Ids are bound as strings. INTEGER affinity converts them when comparing with and storing
        // into the numeric columns.
        Cursor mCursor = db.rawQuery(selectQuery, new String[]{s_id, p_id});

        //inserting only when no matching record exists.
        if (mCursor.getCount() <= 0) {
            ContentValues values = new ContentValues();
            values.put(KEY_PRODUCT_ID, p_id);
            values.put(KEY_SIGNUP_ID, s_id);
            db.insert(TABLE_FAVORITE, null, values);

            Log.d("Values_check-->", "record inserted");
            mCursor.close();
            db.close();
            status = true;
        } else {
            mCursor.close();
            db.close();
            status = false;
        }
        return status;
    }

//end of insert method for adding product to favorite in local database.

    //This method returns true when the product is not in the favorite table for the user, and also when no user id is given.
    public boolean check_record(String s_id, String p_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("Values_check-->", s_id + "  " + p_id);
        boolean status = true;
        if (s_id != null) {

            String selectQuery = "SELECT * FROM " + TABLE_FAVORITE + " WHERE " + KEY_SIGNUP_ID + "=? AND " + KEY_PRODUCT_ID + "=?";
            Cursor mCursor = db.rawQuery(selectQuery, new String[]{s_id, p_id});
            Log.d("Values_Cursor-->", "  " + mCursor.getCount());
            //a matching record returns false.
            if (mCursor.getCount() < 1) {
                status = true;
            } else {
                status = false;
            }
            mCursor.close();
        } else
            Log.d("check-->", "please login...");
        db.close();

        return status;
    }

    //This method is for getting total records of favorite table in local database.
    public long getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts favorites of every signup_id, not of one user.
        long cnt = DatabaseUtils.queryNumEntries(db, TABLE_FAVORITE);
        db.close();
        return cnt;
    }

//end of method getting total records of favorite table in local database.

    //This method is for deleting product from favorite table in local database.
    public void delete_record(String s_id, String p_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d("Values_delete-->", s_id + "  " + p_id);
        //deleting record; a missing id matches no row.
        if (s_id != null && p_id != null) {
            db.delete(TABLE_FAVORITE, KEY_SIGNUP_ID + "=? and " + KEY_PRODUCT_ID + "=?", new String[]{s_id, p_id});
        }
        db.close();
    }

//end of method deleting product from favorite table in local database.

    //This method is for deleting notification from local database.
    public void delete_notification(String note_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        //deleting notification; a missing id matches no row.
        if (note_id != null) {
            db.delete(TABLE_NOTIFICATION, KEY_NOTIFICATION_ID + "=?", new String[]{note_id});
        }
        db.close();
    }

//end of method deleting notification from local database.

    //This method is for clearing the favorite and notification tables in local database.
    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only favorites and notifications are cleared. The location tables loaded from the asset
        // are kept.
        db.delete(TABLE_FAVORITE, null, null);
        db.delete(TABLE_NOTIFICATION, null, null);
        db.close();
    }


}
