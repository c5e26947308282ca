/*
 * Checks that the three data models read the server's JSON keys correctly. Product and BannerAdds
 * are also checked to come back whole after a Parcel round trip, as happens when they travel in an
 * Intent. Locations is checked to read different key sets at each level. No server is involved;
 * RobolectricBase.product only supplies the product JSON.
 */
package com.norrivik.product.annadata.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.norrivik.product.annadata.RobolectricBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    private static final String BANNER = "{'banner_add_id':'7','banner_add_image':'a.png','banner_add_image_big':'A.png',"
            + "'banner_add_title':'Seeds','banner_add_owner_name':'Kisan Store','banner_add_mobile':'9800000009',"
            + "'banner_add_landline':'020-1234','banner_add_address':'Market Yard','banner_add_website':'w',"
            + "'banner_add_offers':'10%','banner_add_work_hours':'9-6','banner_add_email':'k@example.com',"
            + "'banner_add_latitude':'18.5','banner_add_longitude':'73.8'}";

    /**
     * First puts the model into an Intent and checks it carries no file descriptors. It then
     * writes the model to a fresh Parcel, rewinds to position 0 so reading starts at the first
     * field rather than the end, and rebuilds it with the creator. The result is a separate
     * object, so each later assert shows that a field survived the trip. The Parcel is recycled
     * before returning.
     */
    private static <T extends Parcelable> T throughIntent(T model, Parcelable.Creator<T> creator) {
        Intent intent = new Intent().putExtra("model", model);
        assertFalse(intent.hasFileDescriptors());
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void productIsReadFromServerJsonAndPassedWhole() throws Exception {
        // The seller name and mobile are added on top of the product JSON, so they must come from
        // the same object as the product fields.
        JSONObject json = new JSONObject(RobolectricBase.product(4, "Wheat", "Quintal", "18.5", "73.8"))
                .put("seller_name", "Ramesh Patil").put("seller_mobile", "9800000001");
        Product product = throughIntent(new Product(json), Product.CREATOR);
        assertEquals("4", product.getProduct_id());
        assertEquals("Wheat", product.getProductTitle());
        assertEquals("https://produce-host.example/annadata/admin/uploads/p4.png", product.getProductImageURL());
        assertEquals("Pune", product.getProduct_district());
        assertEquals("Haveli", product.getProduct_sub_district());
        // The JSON holds '50' and '1' as strings, so these getters turn the text into numbers.
        assertEquals(50, product.getProductQuantity());
        assertEquals(1, product.getProduct_status());
        assertEquals("2026-12-10 09:30:00", product.getProduct_date_time());
        assertEquals("18.5", product.getProduct_latitude());
        assertEquals("73.8", product.getProduct_longitude());
        assertEquals("Fresh", product.getProduct_description());
        assertEquals("Ramesh Patil", product.getSellerName());
        assertEquals("9800000001", product.getSellerMobile());
    }

    @Test
    public void bannerIsReadFromServerJsonAndPassedWhole() throws Exception {
        BannerAdds banner = throughIntent(new BannerAdds(new JSONObject(BANNER)), BannerAdds.CREATOR);
        assertEquals("7", banner.getBanner_add_id());
        assertEquals("A.png", banner.getBanner_add_image_big());
        assertEquals("k@example.com", banner.getBanner_add_email());
        assertEquals("73.8", banner.getBanner_add_longitude());

        // Removing banner_add_offers checks a partial object. The website, read from a key still
        // present, survives, while the work hours come back null.
        JSONObject partial = new JSONObject(BANNER);
        partial.remove("banner_add_offers");
        BannerAdds cut = new BannerAdds(partial);
        assertEquals("w", cut.getBanner_add_website());
        assertNull(cut.getBanner_add_work_hours());
    }

    @Test
    public void locationsReadTheKeysOfTheirLevel() throws Exception {
        Locations state = new Locations(new JSONObject("{'StateId':4,'state_name_english':'Goa','state_name_hindi':'गोवा','CountryId':1}"), 1);
        Locations district = new Locations(new JSONObject("{'DistrictId':9,'district_name_english':'Pune','district_name_hindi':'पुणे','state_id':'4'}"), 2);
        Locations taluka = new Locations(new JSONObject("{'SubDistrictsId':12,'sub_district_name_english':'Haveli','sub_district_name_hindi':'हवेली','district_id':9}"), 3);
        assertEquals(4, state.getId());
        assertEquals(1, state.getParent_id());
        assertEquals("Pune", district.getName_english());
        assertEquals(4, district.getParent_id());
        assertEquals(12, taluka.getId());
        assertEquals("हवेली", taluka.getName_hindi());
        assertNull(new Locations(new JSONObject("{'StateId':4}"), 5).getName_english());
    }
}
