package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * The student's bought services. utService joins the granted apps with "|".
 */
public class UserBuyInfo implements Serializable {

    private String utService;

    public String getUtService() {
        return utService;
    }

    public void setUtService(String utService) {
        this.utService = utService;
    }
}
