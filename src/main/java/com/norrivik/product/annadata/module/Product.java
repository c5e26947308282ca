/*
 * Represents one product listing with its location, seller, price, quantity, status and a language
 * flag. Instances come from the all-values constructor, from a server JSON object, or from an
 * Android Parcel. writeToParcel and the Parcel constructor must keep the same order for the round
 * trip, and CREATOR lets Android rebuild listings passed between components. The JSON constructor
 * also turns the image name into a full URL, and getters and setters cover each field.
 */
package com.norrivik.product.annadata.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Product  implements Parcelable {


    private String product_id;
    private String product_date_time;
    private String product_title;
    private String product_category;
    private String product_price;
    private String product_state;
    private String product_district;
    private String product_sub_district;
    private String product_area;
    private String product_latitude;
    private String product_longitude;
    private String product_image_iv;
    private String seller_mobile;
    private String seller_name;
    private String product_description;
    private String product_unit;
    private int product_quantity;
    private int product_status;
    /**
     * Package-private and set only by the full constructor, the Parcel constructor or its setter.
     * The JSON constructor never assigns it, so it stays false there.
     */
    boolean canChangeLang;


    public Product() {
    }

    /**
     * Assigns each argument to its field. The parameter order differs from both the field list and
     * the Parcel order, so callers must follow this signature rather than the field declarations.
     */
    public Product(String Product_Id, String Product_Title, String Product_Category,String Product_State,String Product_District,String Product_Sub_District,String Product_Area, String Product_Image_URL, int Product_Quantity, int Product_Status , String Product_Unit , String Product_Price ,String Product_Description , String Seller_Name , String Seller_Mobile , String Product_latitude , String Product_longitude , boolean CanChangeLang ,String Product_date_time) {
        product_id = Product_Id ;
        product_title = Product_Title;
        product_category = Product_Category;
        product_state = Product_State;
        product_district = Product_District;
        product_sub_district = Product_Sub_District;
        product_area = Product_Area;
        product_image_iv = Product_Image_URL;
        product_quantity = Product_Quantity;
        product_unit = Product_Unit;
        product_price = Product_Price;
        product_description = Product_Description;
        seller_name = Seller_Name;
        seller_mobile = Seller_Mobile;
        product_latitude = Product_latitude;
        product_longitude = Product_longitude;
        product_status = Product_Status;
        canChangeLang = CanChangeLang;
        product_date_time = Product_date_time;
    }


    /**
     * Reads the strings first, in the exact order writeToParcel wrote them, then status, then
     * quantity, then one byte for the flag. product_date_time sits between latitude and longitude
     * here, and moving it on only one side would swap those values.
     */
    public Product(Parcel in) {

        product_id = in.readString();
        product_title = in.readString() ;
        product_category = in.readString() ;
        product_state = in.readString() ;
        product_district = in.readString() ;
        product_sub_district = in.readString() ;
        product_area = in.readString() ;
        product_image_iv = in.readString() ;
        product_unit = in.readString() ;
        product_price = in.readString() ;
        product_description = in.readString() ;
        seller_mobile = in.readString() ;
        seller_name = in.readString() ;
        product_latitude = in.readString() ;
        product_date_time = in.readString() ;
        product_longitude = in.readString() ;
        product_status = in.readInt() ;
        product_quantity = in.readInt() ;
        // Any nonzero byte reads back as true; writeToParcel writes 1 for true and 0 for false.
        canChangeLang = in.readByte() != 0;
    }

    public Product(JSONObject obj){

        // Keys are read one by one. The first missing key, or a quantity or status that getInt
        // cannot read as a number, throws. The catch only prints it, leaving fields read so far
        // set, the rest null or 0, and canChangeLang false.
        try {
            product_id = obj.getString("product_id");
            product_title = obj.getString("product_title");
            // The JSON value for product_image is appended to a fixed uploads URL. For a value of
            // photo.jpg, the field holds that prefix followed by photo.jpg. If the key is missing,
            // getString throws before the assignment and the field stays null.
            product_image_iv = "https://produce-host.example/annadata/admin/uploads/" + obj.getString("product_image");
            product_category = obj.getString("product_category");
            product_unit = obj.getString("product_unit");
            product_state = obj.getString("product_state");
            // The server key product_location fills the district field, and product_tehsil fills
            // the sub-district field on the next line.
            product_district = obj.getString("product_location");
            product_sub_district = obj.getString("product_tehsil");
            product_area = obj.getString("product_area");
            product_quantity = obj.getInt("product_quantity");
            product_description = obj.getString("product_description");
            product_status = obj.getInt("product_status");
            product_price = obj.getString("product_price");
            seller_name = obj.getString("seller_name");
            seller_mobile = obj.getString("seller_mobile");
            product_date_time = obj.getString("product_date_time");
            product_latitude = obj.getString("product_latitude");
            product_longitude = obj.getString("product_longitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getProduct_date_time() {
        return product_date_time;
    }

    public void setProduct_date_time(String product_date_time) {
        this.product_date_time = product_date_time;
    }

    public String getProduct_latitude() {
        return product_latitude;
    }

    public void setProduct_latitude(String product_latitude) {
        this.product_latitude = product_latitude;
    }

    public String getProduct_longitude() {
        return product_longitude;
    }

    public void setProduct_longitude(String product_longitude) {
        this.product_longitude = product_longitude;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProductTitle() {
        return product_title;
    }

    public void setProductTitle(String Product_Title) {
        this.product_title = Product_Title;
    }
    public String getProductCategory() {
        return product_category;
    }

    public void setProductCategory(String Product_Category) {
        this.product_category = Product_Category;
    }

    public String getProduct_sub_district() {
        return  product_sub_district;
    }

    public void setProduct_sub_district(String product_sub_district) {
        this.product_sub_district = product_sub_district;
    }

    public String getProduct_district() {
        return product_district;
    }

    public void setProduct_district(String product_district) {
        this.product_district = product_district;
    }

    public String getProduct_state() {
        return product_state;
    }

    public void setProduct_state(String product_state) {
        this.product_state = product_state;
    }

    public String getProduct_area() {
        return product_area;
    }

    public void setProduct_area(String product_area) {
        this.product_area = product_area;
    }

    public String getProductImageURL() {
        return product_image_iv;

    }

    public void setProductImageURL(String Product_Image_URL) {
        this.product_image_iv = Product_Image_URL;
    }
    public int getProductQuantity() {
        return product_quantity;
    }

    public void setProductQuantity(int Product_Quantity) {
        this.product_quantity = Product_Quantity;
    }

    public int getProduct_status() {
        return product_status;
    }

    public void setProduct_status(int product_status) {
        this.product_status = product_status;
    }

    public String getProductUnit(){
        return product_unit;
    }

    public void setProductUnit(String Product_Unit){
        this.product_unit = Product_Unit;
    }
    public String getProductPrice(){
        return product_price;
    }

    public void setProductPrice(String Product_Price){
        this.product_price = Product_Price;
    }

    public String getProduct_description() {
        return product_description;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    public String getSellerName(){
        return seller_name;
    }

    public void setSellerName(String Seller_Name){
        this.seller_name = Seller_Name;
    }

    public String getSellerMobile(){
        return seller_mobile;
    }

    public void setSellerMobile(String Seller_Mobile){
        this.seller_mobile = Seller_Mobile;
    }
    public boolean isCanChangeLang() {
        return canChangeLang;
    }

    public void setCanChangeLang(boolean canChangeLang) {
        this.canChangeLang = canChangeLang;
    }

    /**
     * Android calls createFromParcel to rebuild a listing from a Parcel and newArray to allocate
     * arrays of this type. The Parcelable contract needs this field to be public, static and named
     * CREATOR.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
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
     * Writes the sixteen strings first, then the two ints, then the flag as a single byte. This
     * sequence must match the Parcel constructor field for field, or values land in the wrong
     * fields on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_id);
        dest.writeString(product_title);
        dest.writeString(product_category);
        dest.writeString(product_state);
        dest.writeString(product_district);
        dest.writeString(product_sub_district);
        dest.writeString(product_area);
        dest.writeString(product_image_iv);
        dest.writeString(product_unit);
        dest.writeString(product_price);
        dest.writeString(product_description);
        dest.writeString(seller_mobile);
        dest.writeString(seller_name);
        dest.writeString(product_latitude);
        dest.writeString(product_date_time);
        dest.writeString(product_longitude);
        dest.writeInt(product_status);
        dest.writeInt(product_quantity);
        // The boolean is stored as a byte, 1 for true and 0 for false, and the Parcel constructor
        // reads any nonzero byte as true.
        dest.writeByte((byte)(canChangeLang ? 1 : 0));

    }
}
