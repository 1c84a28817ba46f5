/*
 * Holds the server's latest version record as a serializable value: a numeric id, a version string
 * and two URLs, each readable through its public field or through its getter and setter.
 */
package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * The newest app version on the server. hasNewVersion is set when it is newer than this build.
 */
public class UxinVersion implements Serializable {

    public int version_id;
    public String version_no;
    public String release_url;
    public String download_url;
    /**
     * Has no getter or setter, so callers read and write the field directly; it stays false until
     * set.
     */
    public boolean hasNewVersion;

    public int getVersion_id() {
        return version_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getRelease_url() {
        return release_url;
    }

    public void setRelease_url(String release_url) {
        this.release_url = release_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
