/*
 * Writes name=value cookies for a host into the WebView cookie store and then syncs them. The map
 * overload sends each entry through the single-pair method, so every pair gets its own set and
 * sync.
 */
package com.valrivel.common.http;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.Map;

public class CookieUtils {
    public static void syncCookie(Context ctx, String ip, String key, String value) {
        CookieSyncManager.createInstance(ctx);
        android.webkit.CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        // Cookie acceptance is switched on before this check, so it happens even when nothing is
        // written.
        if (ip == null || key == null || value == null)
            return;

        String data = key + "=" + value;
        cookieManager.setCookie(ip, data);
        CookieSyncManager.getInstance().sync();
    }

    public static void syncCookie(Context ctx, String ip, Map<String, String> map) {
        for (Map.Entry entry : map.entrySet()) {
            syncCookie(ctx, ip, (String) entry.getKey(), (String) entry.getValue());
        }
    }
}
