/*
 * A plain holder for the advert reply, with private fields each reached by a getter and setter and
 * no logic of its own. The slides arrive in messageContent next to adsNo, the creation time and
 * message type, and a status code and message.
 */
package com.obteria.macyandlarry.entity;

import java.util.List;

/**
 * The advert reply: version (adsNo) and slides, or an error status code and message.
 */
public class AdvertisingInfo {

    private String adsNo;
    private String createAt;
    private String messageType;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int statusCode;
    private String statusMessage;
    /**
     * Stays null until set, since no empty list is created here; callers must check for null
     * before iterating the slides.
     */
    private List<AdertisingItem> messageContent;

    public String getAdsNo() {
        return adsNo;
    }

    public void setAdsNo(String adsNo) {
        this.adsNo = adsNo;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<AdertisingItem> getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(List<AdertisingItem> messageContent) {
        this.messageContent = messageContent;
    }
}
