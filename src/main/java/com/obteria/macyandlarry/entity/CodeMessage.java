/*
 * Holds one status code and its message; the no-argument constructor leaves both null, and the
 * two-argument one sets both at once.
 */
package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * Business status of a reply: {"status":{"code":"1","message":".."}}. Code "1" is success.
 */
public class CodeMessage implements Serializable {

    private String code;
    private String message;

    public CodeMessage() {
    }

    public CodeMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Comparing from the literal means a null code gives false instead of throwing, and the match
     * is exact, so " 1" or "01" is not success.
     */
    public boolean isSuccess() {
        return "1".equals(code);
    }
}
