package com.obteria.macyandlarry.entity;

/**
 * Result flag of a class-circle (班级圈) reply: {"success":true|false,"code":"..","message":".."}.
 * Code "401" tells that the SSO ticket is no longer valid.
 */
public class BJQCodeMsg {

    public static final String TOKEN_INVALID = "401";

    public boolean success;
    public String code;
    public String message;

    public boolean isSuccess() {
        return success;
    }

    public boolean isTokenInvalid() {
        return TOKEN_INVALID.equals(code);
    }
}
