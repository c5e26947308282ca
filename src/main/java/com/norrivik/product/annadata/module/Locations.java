/*
 * Holds one entry of a state, district or sub-district hierarchy: an integer id, English and Hindi
 * names, and the id of its parent entry. An entry is built either from direct values or from a
 * JSON object whose key names depend on the level.
 */
package com.norrivik.product.annadata.module;

import org.json.JSONException;
import org.json.JSONObject;

public class Locations {

    private int id;
    private String name_english,name_hindi;
    private int parent_id;


    public Locations(int id, String name_english, String name_hindi, int parent_id){

        this.id = id;
        this.name_english = name_english;
        this.name_hindi = name_hindi;
        this.parent_id = parent_id;

    }


    // type: 1 = state, 2 = district, 3 = sub-district
    public Locations(JSONObject obj, int type){

        // A missing key or non-numeric id throws and stops reading at that key. The catch only
        // prints it, so earlier fields stay set and later ones keep their defaults.
        try {

            // At most one branch matches. Any type other than 1, 2 or 3 leaves id and parent_id at
            // 0 and both names null.
            if (type == 1){
                id = obj.getInt("StateId");
                name_english = obj.getString("state_name_english");
                name_hindi = obj.getString("state_name_hindi");
                // For a state the parent is read from CountryId, while districts and sub-districts
                // take their parent from state_id and district_id.
                parent_id = obj.getInt("CountryId");
            }
            if (type == 2){
                id = obj.getInt("DistrictId");
                name_english = obj.getString("district_name_english");
                name_hindi = obj.getString("district_name_hindi");
                parent_id = obj.getInt("state_id");
            }
            if (type == 3){
                id = obj.getInt("SubDistrictsId");
                name_english = obj.getString("sub_district_name_english");
                name_hindi = obj.getString("sub_district_name_hindi");
                parent_id = obj.getInt("district_id");
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName_english() {
        return name_english;
    }

    public void setName_english(String name_english) {
        this.name_english = name_english;
    }

    public String getName_hindi() {
        return name_hindi;
    }

    public void setName_hindi(String name_hindi) {
        this.name_hindi = name_hindi;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }
}
