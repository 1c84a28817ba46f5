/*
 * Holds one area's id and name and a base url for each of its servers as plain strings; every
 * field has a matching getter and setter that store and return the value unchanged, so any field
 * may be null or empty until set.
 */
package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * One area's server set (区域), from the domain list. Stored in the preferences, so it is
 * Serializable. lp_url is the websocket push host.
 */
public class Domain implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or renaming a field makes copies already kept in the preferences fail to deserialize.
     */
    private String areaId;
    private String areaName;
    /**
     * Each url field from here on is set and read only through its own getter and setter, with no
     * check and no trailing slash added or removed.
     */
    private String api_url;
    private String lp_url;
    private String pls_url;
    private String sso_url;
    private String tms_url;
    private String gl_url;
    private String pat_url;
    private String cms_url;
    private String hdxx_url;
    private String lcs_url;
    private String tqms_url;
    private String eng_url;

    /**
     * The area id is a string, so areas are matched as text: "01" and "1" are different areas.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getApi_url() {
        return api_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public String getLp_url() {
        return lp_url;
    }

    public void setLp_url(String lp_url) {
        this.lp_url = lp_url;
    }

    public String getPls_url() {
        return pls_url;
    }

    public void setPls_url(String pls_url) {
        this.pls_url = pls_url;
    }

    public String getSso_url() {
        return sso_url;
    }

    public void setSso_url(String sso_url) {
        this.sso_url = sso_url;
    }

    public String getTms_url() {
        return tms_url;
    }

    public void setTms_url(String tms_url) {
        this.tms_url = tms_url;
    }

    public String getGl_url() {
        return gl_url;
    }

    public void setGl_url(String gl_url) {
        this.gl_url = gl_url;
    }

    public String getPat_url() {
        return pat_url;
    }

    public void setPat_url(String pat_url) {
        this.pat_url = pat_url;
    }

    public String getCms_url() {
        return cms_url;
    }

    public void setCms_url(String cms_url) {
        this.cms_url = cms_url;
    }

    public String getHdxx_url() {
        return hdxx_url;
    }

    public void setHdxx_url(String hdxx_url) {
        this.hdxx_url = hdxx_url;
    }

    public String getLcs_url() {
        return lcs_url;
    }

    public void setLcs_url(String lcs_url) {
        this.lcs_url = lcs_url;
    }

    public String getTqms_url() {
        return tqms_url;
    }

    public void setTqms_url(String tqms_url) {
        this.tqms_url = tqms_url;
    }

    public String getEng_url() {
        return eng_url;
    }

    public void setEng_url(String eng_url) {
        this.eng_url = eng_url;
    }
}
