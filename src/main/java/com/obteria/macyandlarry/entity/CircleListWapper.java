package com.obteria.macyandlarry.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a paged circle list. Adapters share {@link #items}, so changes here show
 * after notifyDataSetChanged.
 */
public class CircleListWapper<T extends ICircle> {

    public List<T> items = new ArrayList<T>();

    /**
     * Appends an older page at the end.
     */
    public void addOldData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    /**
     * Joins the submit ids of the items with commas, skipping empty ones, e.g. "3,5".
     */
    public String getIdStr() {
        StringBuilder ids = new StringBuilder();
        for (T item : items) {
            String id = item.getSubmitId();
            if (!TextUtils.isEmpty(id)) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(id);
            }
        }
        return ids.toString();
    }

    /**
     * Marks every item as synced.
     */
    public void update() {
        for (T item : items) {
            item.updateStatus();
        }
    }
}
