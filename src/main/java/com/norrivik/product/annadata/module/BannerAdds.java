/*
 * Carries one banner advertisement's details as fourteen string fields, filled either from a JSON
 * object by key or from an Android Parcel. writeToParcel and the Parcel constructor work as a pair
 * so an instance can be passed between components, and CREATOR lets Android rebuild it. Both sides
 * must handle the fields in the same order. Getters expose every field, and setters exist for most
 * of them.
 */
package com.norrivik.product.annadata.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdds implements Parcelable {



    /**
     * Every field stays null until a constructor or setter fills it, so readers must allow for
     * null values.
     */
    private String banner_add_id;
    private String banner_add_image;
    private String banner_add_image_big;
    private String banner_add_title;
    private String banner_add_owner_name;
    private String banner_add_mobile;
    private String banner_add_landline;
    private String banner_add_address;
    private String banner_add_website;
    private String banner_add_offers;
    private String banner_add_work_hours;
    private String banner_add_email;
    private String banner_add_latitude;
    private String banner_add_longitude;

    /**
     * Leaves every field null; callers fill it afterwards through the setters.
     */
    public BannerAdds(){}

    public BannerAdds(JSONObject obj){

        // Keys are read in sequence, and getString throws on the first missing key. The catch only
        // prints the trace, so fields read before that key keep their values, the rest stay null,
        // and no error reaches the caller.
        try {
            banner_add_id = obj.getString("banner_add_id");
            banner_add_image = obj.getString("banner_add_image");
            banner_add_image_big = obj.getString("banner_add_image_big");
            banner_add_title = obj.getString("banner_add_title");
            banner_add_owner_name = obj.getString("banner_add_owner_name");
            banner_add_mobile = obj.getString("banner_add_mobile");
            banner_add_landline = obj.getString("banner_add_landline");
            banner_add_address = obj.getString("banner_add_address");
            banner_add_website = obj.getString("banner_add_website");
            banner_add_offers = obj.getString("banner_add_offers");
            banner_add_work_hours = obj.getString("banner_add_work_hours");
            banner_add_email = obj.getString("banner_add_email");
            banner_add_latitude = obj.getString("banner_add_latitude");
            banner_add_longitude = obj.getString("banner_add_longitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads values back in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so reordering or adding a field on one side alone shifts every later value into the
     * wrong field.
     */
    protected BannerAdds(Parcel in) {
        banner_add_id = in.readString();
        banner_add_image = in.readString();
        banner_add_image_big = in.readString();
        banner_add_title = in.readString();
        banner_add_owner_name = in.readString();
        banner_add_mobile = in.readString();
        banner_add_landline = in.readString();
        banner_add_address = in.readString();
        banner_add_website = in.readString();
        banner_add_offers = in.readString();
        banner_add_work_hours = in.readString();
        banner_add_email = in.readString();
        banner_add_latitude = in.readString();
        banner_add_longitude = in.readString();
    }


    public String getBanner_add_id() {
        return banner_add_id;
    }

    public void setBanner_add_id(String banner_add_id) {
        this.banner_add_id = banner_add_id;
    }

    public String getBanner_add_image() {
        return banner_add_image;
    }

    public String getBanner_add_image_big() {
        return banner_add_image_big;
    }

    public void setBanner_add_image(String banner_add_image) {
        this.banner_add_image = banner_add_image;
    }

    public String getBanner_add_title() {
        return banner_add_title;
    }

    public void setBanner_add_title(String banner_add_title) {
        this.banner_add_title = banner_add_title;
    }

    public String getBanner_add_owner_name() {
        return banner_add_owner_name;
    }

    public void setBanner_add_owner_name(String banner_add_owner_name) {
        this.banner_add_owner_name = banner_add_owner_name;
    }

    public String getBanner_add_mobile() {
        return banner_add_mobile;
    }

    public void setBanner_add_mobile(String banner_add_mobile) {
        this.banner_add_mobile = banner_add_mobile;
    }

    public String getBanner_add_landline() {
        return banner_add_landline;
    }

    public void setBanner_add_landline(String banner_add_landline) {
        this.banner_add_landline = banner_add_landline;
    }

    public String getBanner_add_address() {
        return banner_add_address;
    }

    public void setBanner_add_address(String banner_add_address) {
        this.banner_add_address = banner_add_address;
    }

    public String getBanner_add_website() {
        return banner_add_website;
    }

    public void setBanner_add_website(String banner_add_website) {
        this.banner_add_website = banner_add_website;
    }

    public String getBanner_add_offers() {
        return banner_add_offers;
    }

    public void setBanner_add_offers(String banner_add_offers) {
        this.banner_add_offers = banner_add_offers;
    }

    public String getBanner_add_work_hours() {
        return banner_add_work_hours;
    }

    public void setBanner_add_work_hours(String banner_add_work_hours) {
        this.banner_add_work_hours = banner_add_work_hours;
    }

    public String getBanner_add_latitude() {
        return banner_add_latitude;
    }

    public void setBanner_add_latitude(String banner_add_latitude) {
        this.banner_add_latitude = banner_add_latitude;
    }

    public String getBanner_add_longitude() {
        return banner_add_longitude;
    }

    public void setBanner_add_longitude(String banner_add_longitude) {
        this.banner_add_longitude = banner_add_longitude;
    }

    public String getBanner_add_email() {
        return banner_add_email;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to allocate
     * arrays of this type. The Parcelable contract needs this field to be public, static and named
     * CREATOR.
     */
    public static final Creator<BannerAdds> CREATOR = new Creator<BannerAdds>() {
        @Override
        public BannerAdds createFromParcel(Parcel in) {
            return new BannerAdds(in);
        }

        @Override
        public BannerAdds[] newArray(int size) {
            return new BannerAdds[size];
        }
    };


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field as a string in a fixed order that the Parcel constructor mirrors. A null
     * field is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(banner_add_id);
        parcel.writeString(banner_add_image);
        parcel.writeString(banner_add_image_big);
        parcel.writeString(banner_add_title);
        parcel.writeString(banner_add_owner_name);
        parcel.writeString(banner_add_mobile);
        parcel.writeString(banner_add_landline);
        parcel.writeString(banner_add_address);
        parcel.writeString(banner_add_website);
        parcel.writeString(banner_add_offers);
        parcel.writeString(banner_add_work_hours);
        parcel.writeString(banner_add_email);
        parcel.writeString(banner_add_latitude);
        parcel.writeString(banner_add_longitude);
    }



}
