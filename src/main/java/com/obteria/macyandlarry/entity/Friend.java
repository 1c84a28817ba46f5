package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A contact (好友) as kept in t_friend, keyed by the user id in f_id. Also stored as JSON in the
 * related-account list of the preferences.
 */
@DatabaseTable(tableName = "t_friend")
public class Friend implements Serializable {

    @DatabaseField(id = true, columnName = "f_id")
    private String userId;
    @DatabaseField(columnName = "register_name")
    private String registerName;
    @DatabaseField(columnName = "real_name")
    private String realName;
    @DatabaseField(columnName = "user_type")
    private String type;
    @DatabaseField
    private String mobile;
    @DatabaseField(columnName = "header_image_url")
    private String header_image_url;
    /** Only the related-account list keeps a password; it is not a table column. */
    private String pwd;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegisterName() {
        return registerName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeader_image_url() {
        return header_image_url;
    }

    public void setHeader_image_url(String header_image_url) {
        this.header_image_url = header_image_url;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
