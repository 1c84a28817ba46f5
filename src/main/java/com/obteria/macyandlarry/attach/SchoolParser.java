/*
 * Turns a JSON array of followed school accounts into SnSchool objects, in array order, through
 * one shared instance that holds no state between calls.
 */
package com.obteria.macyandlarry.attach;

import com.obteria.macyandlarry.entity.SnSchool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the followed school accounts ({school_id, name} each) into snschool rows.
 */
public class SchoolParser {
    private static final SchoolParser instance = new SchoolParser();

    public static SchoolParser getInstance() {
        return instance;
    }

    /**
     * A missing school_id or name becomes an empty string through optString. An element that is
     * not an object makes getJSONObject throw JSONException, and then no partial list is returned.
     */
    public List<SnSchool> parseSchools(JSONArray array) throws JSONException {
        List<SnSchool> schools = new ArrayList<SnSchool>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            SnSchool school = new SnSchool();
            school.school_id = item.optString("school_id");
            school.school_name = item.optString("name");
            schools.add(school);
        }
        return schools;
    }
}
