/*
 * Carries one receiver's read and signed flags for one notice, together with the notice's message
 * id, its source and a creation time, all set through plain setters.
 */
package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * Read and sign state of one receiver of a notice.
 */
public class MessageStaticBean implements Serializable {

    private String receiver_id;
    private String message_id;
    private String message_source;
    private String create_at;
    /**
     * Both flags are primitive booleans and start false, so a fresh bean reads as unread and
     * unsigned.
     */
    private boolean is_read;
    private boolean is_signed;

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMessage_source(String message_source) {
        this.message_source = message_source;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public boolean isIs_read() {
        return is_read;
    }

    /**
     * Setting the read flag leaves the signed flag as it is; the two are independent here.
     */
    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public boolean isIs_signed() {
        return is_signed;
    }

    public void setIs_signed(boolean is_signed) {
        this.is_signed = is_signed;
    }
}
