/*
 * Holds one category or exercise. The fields carry the JSON key names, so Gson fills them by name
 * without annotations, and a key missing from the JSON leaves its field null or false.
 */
package com.fenvivio.architecturetest.model;

import java.io.Serializable;

/**
 * A category or an exercise, as Gson reads it from the assets. It travels in Bundles.
 */
public class CategoriesData implements Serializable {
    private String name;
    private String image_name;
    private String json_name;
    private boolean is_recommended;
    private String description;
    private String shredded;

    public String getName() {
        return name;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getJson_name() {
        return json_name;
    }

    public boolean isIs_recommended() {
        return is_recommended;
    }

    public String getDescription() {
        return description;
    }

    public String getShredded() {
        return shredded;
    }
}
