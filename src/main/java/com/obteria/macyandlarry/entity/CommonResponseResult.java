package com.obteria.macyandlarry.entity;

/**
 * A plain {"success":"1","msg":".."} reply; success "1" means done.
 */
public class CommonResponseResult {

    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
