/*
 * Holds single sign-on state: the session ticket, the cookie built from it, a creation time, a
 * head photo and school classes. setCookie stores the ticket raw in ut and also as the
 * "ut=<ticket>" cookie string. isExpired measures validity from createdTime.
 */
package com.obteria.macyandlarry.entity;

import java.util.Calendar;
import java.util.List;

public class SSOAuthInfo {
    private String cookie; // sso登录获取的cookie
    private String ut; //session id
    public long createdTime;
    public String headPhoto;

    public List<SSOClassInfo> schoolClasses;

    public String getCookie() {
        return cookie;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    /**
     * 以创建时间为基准，两天后的零点过期
     *
     * @return 当前时间是否已过期
     */
    public boolean isExpired() {
        Calendar currentDate = Calendar.getInstance();//系统当前时间
        Calendar dueDate = Calendar.getInstance();
        dueDate.setTimeInMillis(createdTime);
        dueDate.add(Calendar.DATE, 2);
        // Together with the lines below, this moves the due time to midnight starting the day two
        // days after createdTime. Something created at 15:30 on one day therefore expires at 00:00
        // two days later; milliseconds are not reset.
        dueDate.set(Calendar.AM_PM, 0);
        dueDate.set(Calendar.HOUR, 0);
        dueDate.set(Calendar.MINUTE, 0);
        dueDate.set(Calendar.SECOND, 0);
        boolean expired = currentDate.after(dueDate);//当前时间在指定时间之后，则过期
        long current = currentDate.getTimeInMillis();
        long errday=(dueDate.getTimeInMillis()-current);
        return expired;
    }


    public void setCookie(String ticket) {
        this.cookie = "ut=" + ticket;
        this.setUt(ticket);

    }
}
