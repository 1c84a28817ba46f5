/*
 * Keeps the slideshow's slides as one Gson-serialized list under a single key of a private
 * preferences file. saveAll and insertAll replace the whole list, clearAll and deleteAll remove
 * the key, and getAdItems reads the list back.
 */
package com.obteria.macyandlarry.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.AdertisingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The slides of the advert slideshow, kept as one JSON list in the preferences.
 */
public class AdDatabase {

    private static final String PREFS = "ad_items";
    private static final String KEY = "items";

    private final SharedPreferences prefs;

    public AdDatabase(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored slides; empty when none.
     */
    public List<AdertisingItem> getAdItems() {
        // A missing key, a null parse result and an unparseable string all give a fresh empty
        // list, so callers never get null.
        String json = prefs.getString(KEY, null);
        if (json == null) {
            return new ArrayList<AdertisingItem>();
        }
        try {
            List<AdertisingItem> items = new Gson().fromJson(json, new TypeToken<List<AdertisingItem>>() {
            }.getType());
            return items != null ? items : new ArrayList<AdertisingItem>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<AdertisingItem>();
    }

    public void clearAll() {
        // commit writes synchronously, so a getAdItems call that follows already sees the removal.
        prefs.edit().remove(KEY).commit();
    }

    public void deleteAll() {
        clearAll();
    }

    public void saveAll(List<AdertisingItem> items) {
        // Saving null stores "null", which getAdItems reads back as an empty list; an empty list
        // is stored as "[]".
        prefs.edit().putString(KEY, new Gson().toJson(items)).commit();
    }

    public void insertAll(List<AdertisingItem> items) {
        saveAll(items);
    }
}
