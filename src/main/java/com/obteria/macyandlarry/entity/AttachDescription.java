package com.obteria.macyandlarry.entity;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * An attachment as stored in attach_json: type "1001" is a picture (thumbnail plus original),
 * "1002" a voice clip with its duration. Before upload the urls are local file paths; afterwards
 * they are the server paths returned by the upload.
 */
public class AttachDescription implements Serializable {

    public String type;
    public String source_url;
    public String thumb_url;
    public String duration;

    public String getSourseImgUrl() {
        return source_url;
    }

    public void setSourseImgUrl(String url) {
        this.source_url = url;
    }

    public String getThumbImgUrl() {
        return thumb_url;
    }

    public void setThumbImgUrl(String url) {
        this.thumb_url = url;
    }

    public boolean isPic() {
        return "1001".equals(type);
    }

    /**
     * True when the source is not a file on this device, i.e. it was uploaded already.
     */
    public boolean isNetFile() {
        if (TextUtils.isEmpty(source_url)) {
            return false;
        }
        return source_url.startsWith("http") || !new File(source_url).exists();
    }
}
