package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * Status of one leave request from hw_msgs: message_id and its status code.
 */
public class LeaveStatus implements Serializable {

    public String message_id;
    public int status;
}
