package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TabHost;

import com.obteria.macyandlarry.activity.base.ActivityRegistry;
import com.obteria.macyandlarry.activity.messages.BJQActivity;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.entity.UxinVersion;
import com.obteria.macyandlarry.service.socket.SocketManager;
import com.obteria.macyandlarry.update.UpdateChecker;
import com.obteria.macyandlarry.util.DataManager;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.MyRadioGroup;
import com.zzvcom.eduxin.hunan.R;

import de.greenrobot.event.EventBus;

/**
 * 主界面: four tabs (chat list, class circle, contacts, me) switched by the bottom radio group.
 * On start it connects the push, downloads the followed school accounts, preloads the contacts,
 * checks for a new version and asks a parent's buy state.
 */
public class MainActivity extends TabActivity {

    /** Tab tags: chat, class circle (edu app), contacts, me. */
    static final String[] tabTitles = {"chat", "edu_app", "contacts", "me"};
    private static final Class<?>[] tabScreens = {ChatListActivity.class, BJQActivity.class,
            ContactsActivity.class, SettingActivity.class};

    TabHost tabHost;
    DataManager dataManager;
    private MainMessageReceiver messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Like the base screens, so that logging out or a forced logout closes it too.
        ActivityRegistry.getInstance().addActivity(this);
        setContentView(R.layout.act_main_tab);
        tabHost = getTabHost();
        for (int i = 0; i < tabTitles.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(tabTitles[i]).setIndicator(tabTitles[i])
                    .setContent(new Intent(this, tabScreens[i])));
        }
        dataManager = new DataManager(this);
        ((MyRadioGroup) findViewById(R.id.main_tab_group)).setOnCheckedChangeListener(new MainTabChangeListener(this));
        messageReceiver = new MainMessageReceiver(this);
        registerReceiver(messageReceiver, new IntentFilter("showtabtip"));
        EventBus.getDefault().register(this);

        SocketManager.getInstance().connect(this);
        new SchoolListTask(this).execute();
        new MainPreloadTask(this).execute();
        new UpdateChecker().checkUpdate(this);

        // A parent is told to buy (subscription notices) until the buy state shows bought services.
        final AuthSession authSession = new AuthSession(this);
        authSession.setNeedNotifyBuy(!UserSession.getInstance(this).isTeacher());
        authSession.refreshUserBuyInfo(info -> authSession.setNeedNotifyBuy(info == null || TextUtils.isEmpty(info.getUtService())));
    }

    /**
     * The class-circle tab needs the single sign-on info first; MainSsoResponseListener stores it
     * and switches to the tab.
     */
    void showLoadingAndFetch() {
        DialogFactory.getInstance().showProgressDialog(this, getString(R.string.waiting));
        ApiRequestHelper.ssoLogin(new MainSsoResponseListener(this), new MainErrorListener(this));
    }

    /** UpdateChecker posts the server's version when it is newer than this one. */
    public void onEventMainThread(UxinVersion version) {
        new AlertDialog.Builder(this).setTitle(R.string.new_version_title)
                .setMessage(version.getVersion_no())
                .setPositiveButton(R.string.new_version_detail, new MainVersionUpdateListener(this, version))
                .setNegativeButton(android.R.string.cancel, new MainDismissListener(this))
                .show();
    }

    @Override
    protected void onDestroy() {
        ActivityRegistry.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
}
