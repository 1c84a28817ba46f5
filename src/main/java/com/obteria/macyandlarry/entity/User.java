/*
 * Holds the signed-in user's profile as string fields, a reminder flag and the area's Domain; each
 * field has a getter and setter with no checks, so any may be null. The one derived value is
 * isTeacher, which compares the type field with AppConfig's mode-three setting.
 */
package com.obteria.macyandlarry.entity;

import com.obteria.macyandlarry.util.AppConfig;

import java.io.Serializable;

/**
 * The signed-in user, from the "profile" reply (see UserParser). Stored by UserSession, so it is
 * Serializable.
 */
public class User implements Serializable {

    /**
     * With no serialVersionUID declared, the stored form depends on these fields, so changing,
     * adding or removing one makes a previously stored user fail to deserialize.
     */
    private String userId;
    private String registerName;
    /**
     * The password is held as given and is written out with every other field whenever the user is
     * serialized.
     */
    private String password;
    private String realName;
    private String nickName;
    private String gender;
    private String type;
    private String mobile;
    private String header_image_url;
    private String sign;
    private String verifyState;
    private String permissionLevel;
    /**
     * This area id is a field of its own, apart from the areaId inside domain; nothing in this
     * class keeps the two in step.
     */
    private String area_id;
    private String school_id;
    private String subject;
    private String relation_account;
    private String flag_of_updating;
    /**
     * The three sync times share their names with the per-kind sync times of MessageGroupInfo;
     * they are kept as unparsed strings, so any ordering depends on how callers compare them.
     */
    private String p2p_message_sync_at;
    private String group_message_sync_at;
    private String public_message_sync_at;
    /** Whether the user is to be told to buy the service (订购提醒). */
    private boolean needNotifyBuy;
    /**
     * Serializing the user also writes this Domain, which is why Domain must stay Serializable; a
     * non-serializable field value would make writing the user throw.
     */
    private Domain domain;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }

    public String getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(String permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRelation_account() {
        return relation_account;
    }

    public void setRelation_account(String relation_account) {
        this.relation_account = relation_account;
    }

    public String getFlag_of_updating() {
        return flag_of_updating;
    }

    public void setFlag_of_updating(String flag_of_updating) {
        this.flag_of_updating = flag_of_updating;
    }

    public String getP2p_message_sync_at() {
        return p2p_message_sync_at;
    }

    public void setP2p_message_sync_at(String p2p_message_sync_at) {
        this.p2p_message_sync_at = p2p_message_sync_at;
    }

    public String getGroup_message_sync_at() {
        return group_message_sync_at;
    }

    public void setGroup_message_sync_at(String group_message_sync_at) {
        this.group_message_sync_at = group_message_sync_at;
    }

    public String getPublic_message_sync_at() {
        return public_message_sync_at;
    }

    public void setPublic_message_sync_at(String public_message_sync_at) {
        this.public_message_sync_at = public_message_sync_at;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    /**
     * The flag is a primitive boolean, so it reads false until the setter runs.
     */
    public boolean needNotifyBuy() {
        return needNotifyBuy;
    }

    public void setNeedNotifyBuy(boolean needNotifyBuy) {
        this.needNotifyBuy = needNotifyBuy;
    }

    /**
     * Teachers have the user type AppConfig calls mode three.
     */
    public boolean isTeacher() {
        // A null type returns false before any call; otherwise it is true only on an exact,
        // case-sensitive match with the mode-three value, read afresh from the AppConfig singleton
        // on each call.
        return type != null && type.equals(AppConfig.getInstance().getModeThree());
    }
}
