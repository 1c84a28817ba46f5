/*
 * Compares a fetched version with the installed one. Only when the server's version id is greater
 * is the version marked hasNewVersion and posted on EventBus; an equal or lower id produces no
 * event.
 */
package com.obteria.macyandlarry.update;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.UxinVersion;
import com.obteria.macyandlarry.util.VersionUtil;

import de.greenrobot.event.EventBus;

class VersionResponseListener implements Response.Listener {

    final UpdateChecker checker;
    private final Context context;

    VersionResponseListener(UpdateChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    public void handleVersion(UxinVersion versionInfo) {
        int currentVersionId = VersionUtil.getCurrentVersionId(context);
        // Current id 12 against server id 13 posts the version; 12 against 12 does not.
        if (versionInfo.getVersion_id() > currentVersionId) {
            versionInfo.hasNewVersion = true;
            EventBus.getDefault().post(versionInfo);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleVersion((UxinVersion) response);
    }
}
