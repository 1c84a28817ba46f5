/*
 * Keeps a card key in preferences through PreferencesUtils under one fixed key, behind an eagerly
 * built singleton. When no key is stored, getCardKey falls back to the student mobile number of
 * the card row found for the session user.
 */
package com.valrivel.lbs.db;

import android.content.Context;

import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.utils.PreferencesUtils;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;

/**
 * 存储卡密钥，未设置时默认为学生手机号
 */
public class CardKeyStore {

    private static CardKeyStore instance = new CardKeyStore();
    private String preferenceKey = "cardkey";

    private CardKeyStore() {
    }

    public static CardKeyStore getInstance() {
        return instance;
    }

    public void clearCardKey(Context cxt) {
        PreferencesUtils.putString(cxt, preferenceKey, "");
    }

    public boolean saveCardKey(Context cxt, String cardKey) {
        try {
            PreferencesUtils.putString(cxt, preferenceKey, cardKey);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getCardKey(Context context) {
        String key = "";

        // Needs a session user; with no card row for that user the fallback is an empty string,
        // and a read failure also yields an empty string.
        String userId = UserSession.getUser(context).getUserId();
        PingAnTongUserTable table = UserInfoDao.getInstance().getUserByUserId(context, userId);
        String defaultvalue = table != null ? table.getStumobile() : "";

        try {
            key = PreferencesUtils.getString(context, preferenceKey,defaultvalue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;

    }

}
