/*
 * Holds the parsed grant response: a tip, a name map and a number map that share the same keys,
 * and the list of app numbers without grant. getTipForApp joins the two maps by key.
 */
package com.obteria.macyandlarry.database;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

class GrantInfo implements Serializable {
    public HashMap getAppIdNumberMap() {
        return appIdNumberMap;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    private HashMap appIdNumberMap;
    /**
     * Checked with contains against the number strings taken from appIdNumberMap.
     */
    private List appNumbersNoGrant;

    public void setAppIdNumberMap(HashMap appIdNumberMap) {
        this.appIdNumberMap = appIdNumberMap;
    }

    public void setAppNumbersNoGrant(List appNumbersNoGrant) {
        this.appNumbersNoGrant = appNumbersNoGrant;
    }

    public HashMap getAppIdNameMap() {
        return appIdNameMap;
    }

    public List getAppNumbersNoGrant() {
        return appNumbersNoGrant;
    }

    private HashMap appIdNameMap;

    public void setAppIdNameMap(HashMap appIdNameMap) {
        this.appIdNameMap = appIdNameMap;
    }

    public String getTip() {
        return tip;
    }

    private String tip;
}
