package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * Base of the Gson-parsed homework entities. The server's reply carries a status block
 * {"status":{"code":"1","message":".."}}; code "1" means success.
 */
public class BaseEntity implements Serializable {

    public CodeMessage status;

    public boolean isSuccess() {
        return status != null && status.isSuccess();
    }

    /** The id to submit for a status query; "" when nothing is to be submitted. */
    public String getSubmitId() {
        return "";
    }

    public void updateStatus() {
    }
}
