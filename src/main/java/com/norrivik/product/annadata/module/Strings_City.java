/*
 * Supplies fixed option lists for product category, quantity and unit as public string arrays.
 * Each array starts with an empty entry at index 0.
 */
package com.norrivik.product.annadata.module;

public class Strings_City {


    public String tehsildefault[] = {""};

    public String category[] = {"", "Flowers", "Fruits", "Vegetables", "Grains", "Agro Based"};
    public String quantity[] = {"", "1", "2", "5", "10", "30", "50", "100", "200", "500", "1000"};
    public String unit[]        = {"", "KG", "Dozen", "Liter", "Bunch", "Caret","Quintal", "Nos"};
}
