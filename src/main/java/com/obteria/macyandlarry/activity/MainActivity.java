package com.obteria.macyandlarry.activity;

import android.app.TabActivity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TabHost;

import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.util.DataManager;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.widget.MyRadioGroup;
import com.zzvcom.eduxin.hunan.R;

/**
 * 主界面: four tabs (chat list, class circle, contacts, me) switched by the bottom radio group.
 */
public class MainActivity extends TabActivity {

    /** Tab tags: chat, class circle (edu app), contacts, me. */
    static final String[] tabTitles = {"chat", "edu_app", "contacts", "me"};

    TabHost tabHost;
    DataManager dataManager;
    private MainMessageReceiver messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_tab);
        tabHost = getTabHost();
        dataManager = new DataManager(this);
        ((MyRadioGroup) findViewById(R.id.main_tab_group)).setOnCheckedChangeListener(new MainTabChangeListener(this));
        messageReceiver = new MainMessageReceiver(this);
        registerReceiver(messageReceiver, new IntentFilter("showtabtip"));
    }

    /**
     * The class-circle tab needs the single sign-on info first; MainSsoResponseListener stores it
     * and switches to the tab.
     */
    void showLoadingAndFetch() {
        DialogFactory.getInstance().showProgressDialog(this, getString(R.string.waiting));
        ApiRequestHelper.ssoLogin(new MainSsoResponseListener(this), new MainErrorListener(this));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
}
