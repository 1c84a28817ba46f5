/*
 * Wraps the unread ids sent as one string and splits them into a list through CollectionUtil.
 */
package com.obteria.macyandlarry.entity;

import com.obteria.macyandlarry.util.CollectionUtil;

import java.util.List;

public class UnReadInfo {

    public String unreads;

    public List<String> getUnReadList() {
        return CollectionUtil.splitToList(unreads);
    }

    /**
     * Returns true when the split list has entries, and re-splits unreads on every call.
     */
    public boolean end() {
        return CollectionUtil.isNotEmpty(getUnReadList());
    }
}
