/*
 * Routes clicks on ChatListForJiShiTongXunActivity's header buttons by view id. Some buttons start
 * activities directly with a message type and a title. Some open ZiYuanWebViewActivity on a URL
 * built by RequestBuilder.buildUrl, and the attendance button asks the activity to sync with the
 * server. Every click logs its view id first.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obteria.macyandlarry.activity.homework.HWHistoryActivity;
import com.obteria.macyandlarry.activity.notice.NoticeHistoryActivity;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.RequestBuilder;
import com.zzvcom.eduxin.hunan.R;

class JiShiTongXunHeaderClickListener implements View.OnClickListener {
    final ChatListForJiShiTongXunActivity activity;

    JiShiTongXunHeaderClickListener(ChatListForJiShiTongXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppLogger.logInfo("view name: " + Integer.toString(v.getId()));
        switch (v.getId()) {
            case R.id.header_business_notice:
                activity.startActivity(new Intent(activity, NoticesActivity.class).putExtra("message_type", 6).putExtra("title", "通知"));
                break;
            case R.id.header_business_results:
                // Student info is refreshed before the URL for code 3 is built and the web view is
                // opened.
                new AuthSession(activity).refreshStudentInfo();
                Bundle b1 = new Bundle();
                b1.putString("url", RequestBuilder.buildUrl(activity, 3, null));
                activity.openActivity(ZiYuanWebViewActivity.class, b1);
                break;
            // Only this one attendance id triggers syncServer here.
            case R.id.header_business_attendance:
                activity.syncServer();
                break;
            case R.id.header_business_homework_sending:
                Bundle b2 = new Bundle();
                b2.putInt("message_type", 7);
                b2.putString("title", "作业");
                activity.openActivity(HWHistoryActivity.class, b2);
                break;
            case R.id.header_business_homework_sended:
                activity.startActivity(new Intent(activity, NoticeHistoryActivity.class).putExtra("message_type", 10).putExtra("title", "通知"));
                break;
            case R.id.header_business_curriculum:
                Bundle b3 = new Bundle();
                b3.putString("url", RequestBuilder.buildUrl(activity, 2, null));
                activity.openActivity(ZiYuanWebViewActivity.class, b3);
                break;
            // Any id not listed above only logs an error and opens nothing.
            default:
                AppLogger.logError("do nothing!");
                break;
        }
    }
}
