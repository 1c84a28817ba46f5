package com.obteria.macyandlarry.entity;

import java.util.ArrayList;

/**
 * A list that also carries a group's own fields: name, creator and saved flag when it stands for
 * a group row, and the sync time when it is a page of messages from the server.
 */
public class Group<T> extends ArrayList<T> {

    private String GROUPNAME;
    private String CREATEID;
    private String save;
    private String public_message_sync_at;

    public String getGROUPNAME() {
        return GROUPNAME;
    }

    public void setGROUPNAME(String GROUPNAME) {
        this.GROUPNAME = GROUPNAME;
    }

    public String getCREATEID() {
        return CREATEID;
    }

    public void setCREATEID(String CREATEID) {
        this.CREATEID = CREATEID;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public String getPublic_message_sync_at() {
        return public_message_sync_at;
    }

    public void setPublic_message_sync_at(String public_message_sync_at) {
        this.public_message_sync_at = public_message_sync_at;
    }
}
