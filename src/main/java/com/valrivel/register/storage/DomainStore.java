/*
 * Keeps the server addresses as a Domain object in preferences. initDomain copies the AppConfig
 * hosts into a new Domain and saves it. getDomain reads it back and gives null on failure.
 */
package com.valrivel.register.storage;

import android.content.Context;

import com.obteria.macyandlarry.entity.Domain;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.PreferenceUtil;

public class DomainStore {
    private static DomainStore instance = new DomainStore();
    private static String domainKey = "domainKey";

    public static DomainStore getInstance() {
        return instance;
    }

    public void initDomain(Context context) {
        // 调试模式下改用内网地址
        if (AppConfig.logEnabled) {
            // These assignments change the static AppConfig fields themselves, so any other reader
            // of AppConfig also sees these addresses, not only the saved Domain.
            AppConfig.serverHost = "http://192.168.163.71";
            AppConfig.cmsHost = "ws://192.168.163.72";
        }
        // A fresh Domain replaces the saved one under the same key, so fields set earlier, such as
        // the area name, are not carried over.
        Domain domain = new Domain();
        domain.setApi_url(AppConfig.serverHost);
        domain.setLp_url(AppConfig.cmsHost);
        DomainStore.getInstance().saveDomain(context, domain);
    }


    public void saveDomain(Context context, Domain domain) {
        try {
            PreferenceUtil.saveObject(context, domainKey, domain);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns "未选择" when getDomain fails or returns null, since the null dereference is caught
     * here. Otherwise it returns the stored area name, which may itself be null.
     */
    public String getAreaName2(Context context) {
        try {
            return getDomain(context).getAreaName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未选择";
    }

    public Domain getDomain(Context context) {
        Domain domain = null;
        try {
            domain = (Domain) PreferenceUtil.readObject(context, domainKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return domain;
    }
}
