/*
 * Starts an asynchronous version check; its two listeners either post a newer version on EventBus
 * or log the failure.
 */
package com.obteria.macyandlarry.update;

import android.content.Context;

import com.obteria.macyandlarry.version.VersionApi;

public class UpdateChecker {

    public void checkUpdate(Context context) {
        VersionApi.getNewVersion(context, new VersionResponseListener(this, context), new VersionErrorListener(this, context));
    }

}
