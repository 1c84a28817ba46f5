/*
 * Routes taps on the bottom bar's four navigation views to their screens. Track, settings and push
 * history each pass the bar's user as a serializable "student" extra. Attendance instead opens a
 * web view with a URL built by RequestBuilder. Context and user are read from the bar at click
 * time, so each click uses whatever the bar holds then.
 */
package com.valrivel.lbs.ui.bottombar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obteria.macyandlarry.activity.ZiYuanWebViewActivity;
import com.obteria.macyandlarry.util.RequestBuilder;
import com.valrivel.lbs.ui.activity.PushHistoryActivity;
import com.valrivel.lbs.ui.activity.SettingMoreActivity;
import com.valrivel.lbs.ui.activity.TracksActivity;
import com.zzvcom.eduxin.hunan.R;

class BottomBarClickListener implements View.OnClickListener {
    /**
     * Package-private access to bar.context and bar.user works only because both classes sit in
     * the same package.
     */
    final BottomBar bar;

    BottomBarClickListener(BottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Dispatch is by view id. An id outside the four goes to the default branch, where it is
        // only logged and nothing is started.
        switch (v.getId()) {
            case R.id.nav_track:
                intent = new Intent();
                // This Bundle variable stays in scope for the rest of the switch block. The
                // settings and push-history cases reuse it, each assigning a fresh Bundle before
                // use.
                Bundle bundle = new Bundle();
                bundle.putSerializable("student", bar.user);
                intent.setClass(bar.context, TracksActivity.class);
                intent.putExtras(bundle);
                bar.context.startActivity(intent);
                break;
            case R.id.nav_attendance:
                intent = new Intent(bar.context, ZiYuanWebViewActivity.class);
                // Request type 4 and a null third argument go straight to RequestBuilder. The
                // returned string reaches the web view under the "url" key.
                intent.putExtra("url", RequestBuilder.buildUrl(bar.context, 4, null));
                bar.context.startActivity(intent);
                break;
            case R.id.nav_settings:
                bundle = new Bundle();
                bundle.putSerializable("student", bar.user);
                intent = new Intent(bar.context, SettingMoreActivity.class);
                intent.putExtras(bundle);
                bar.context.startActivity(intent);
                break;
            case R.id.nav_pushhistory:
                bundle = new Bundle();
                bundle.putSerializable("student", bar.user);
                intent = new Intent(bar.context, PushHistoryActivity.class);
                intent.putExtras(bundle);
                bar.context.startActivity(intent);
                break;
            default:
                // The log message uses the literal tag "BottomBar" and the view's toString, which
                // helps trace taps on unexpected views.
                Log.e("BottomBar", "not support: " + v);
        }
    }
}
