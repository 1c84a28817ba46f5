/*
 * Holds one advert slide in public fields with getter and setter pairs. The fields keep snake_case
 * names such as content_url and image_url while the accessors use camelCase, so anything that maps
 * by field name sees the snake_case keys. Implementing Serializable allows a slide to go through
 * Java serialization.
 */
package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * One slide of the advert slideshow: title, picture and the page it opens.
 */
public class AdertisingItem implements Serializable {

    public String title;
    public String batchId;
    public String content_url;
    public String item_id;
    public String item_type;
    public String image_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getContentUrl() {
        return content_url;
    }

    public void setContentUrl(String contentUrl) {
        this.content_url = contentUrl;
    }

    public String getItemId() {
        return item_id;
    }

    public void setItemId(String itemId) {
        this.item_id = itemId;
    }

    /**
     * item_type has a setter but no getter; reading it goes through the public field.
     */
    public void setItemType(String itemType) {
        this.item_type = itemType;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String imageUrl) {
        this.image_url = imageUrl;
    }
}
