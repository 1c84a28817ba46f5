package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * A resource in the online favourites (在线收藏): its favourite id, resource id, title and format.
 */
public class FavoriteOnline implements Serializable {

    private String id;
    private String resId;
    private String resTitle;
    private String resForm;

    public String getId() {
        return id;
    }

    public String getResId() {
        return resId;
    }

    public String getResTitle() {
        return resTitle;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    public String getResForm() {
        return resForm;
    }

    public void setResForm(String resForm) {
        this.resForm = resForm;
    }
}
