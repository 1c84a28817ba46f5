/*
 * Card record with id, name, type and the student's mobile and code. With no setters or
 * constructor, its fields are filled by reflection, such as Gson reading JSON keys that match the
 * field names.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 卡信息
 */
public class CardInfoBean {
    private String cardId;
    private String cardName;
    private int cardType;
    private String stuMobile;
    private String stuCode;

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardType() {
        return cardType;
    }

    public String getStuMobile() {
        return stuMobile;
    }

    public String getStuCode() {
        return stuCode;
    }
}
