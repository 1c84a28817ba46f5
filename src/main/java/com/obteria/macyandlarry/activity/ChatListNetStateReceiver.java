/*
 * Broadcast receiver for ChatListForJiShiTongXunActivity that reacts to connectivity changes. It
 * hides the activity's netTipLayout when an active network is available and shows it otherwise.
 * Other actions are ignored.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.obteria.macyandlarry.receiver.NetStateReceiver;
import com.obteria.macyandlarry.util.AppLogger;

class ChatListNetStateReceiver extends NetStateReceiver {
    final ChatListForJiShiTongXunActivity activity;

    ChatListNetStateReceiver(ChatListForJiShiTongXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent arg1) {
        String action = arg1.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            AppLogger.logDebug("网络状态已经改变");
            // 获取网络连接管理
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取网络连接信息
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A missing active network and one that reports itself unavailable are treated alike,
            // and both show the tip.
            if (info != null && info.isAvailable()) {
                String name = info.getTypeName();
                AppLogger.logDebug("当前网络名称：" + name);
                // When netTipLayout is null, the change is only logged, in both branches.
                if (activity.netTipLayout != null)
                    activity.netTipLayout.setVisibility(View.GONE);
            } else {
                AppLogger.logDebug("没有可用网络");

                if (activity.netTipLayout != null)
                    activity.netTipLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
