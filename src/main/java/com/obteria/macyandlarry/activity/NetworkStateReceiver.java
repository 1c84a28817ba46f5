/*
 * Shows or hides the chat list's no-network banner as connectivity changes. On a
 * CONNECTIVITY_ACTION broadcast it asks ConnectivityManager for the active network. It sets
 * netTipLayout to GONE when a network is available and to VISIBLE otherwise.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.obteria.macyandlarry.receiver.NetStateReceiver;
import com.obteria.macyandlarry.util.AppLogger;

/**
 * 监听网络状态的变化
 */
class NetworkStateReceiver extends NetStateReceiver {
    final ChatListActivity activity;

    NetworkStateReceiver(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            AppLogger.logDebug("网络状态已经改变");
          ConnectivityManager connectivityManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, and it is handled the same way
            // as a network that is present but unavailable.
            if (info != null && info.isAvailable()) {
                AppLogger.logDebug("当前网络名称：" + info.getTypeName());
                // Both branches skip the banner update when netTipLayout is null.
                if (activity.netTipLayout != null) {
                    activity.netTipLayout.setVisibility(View.GONE);
                }
            } else {
                AppLogger.logDebug("没有可用网络");
                if (activity.netTipLayout != null) {
                    activity.netTipLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
