/*
 * Settings menu for one student card: each row of the layout gets a click listener built with this
 * activity, and the title shows the card name. Opening the screen first empties the local
 * FamilyNum and WhiteList tables by dropping and recreating them, then reads the student from the
 * "student" Intent extra. The card type picks the label of the mute row, and business type 1 is
 * stored before the swap-device row is wired.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.datafactory.table.FamilyNum;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.datafactory.table.WhiteList;
import com.valrivel.register.storage.BusinessTypeStore;
import com.zzvcom.eduxin.hunan.R;

/**
 * 更多设置界面
 * 
 *
 */
public class SettingMoreActivity extends BaseActivity {
    /**
     * The student whose settings are shown. It is set from the Intent in initViews and kept across
     * recreation under "stusave".
     */
    PingAnTongUserTable user;

    /**
     * Each drop is followed by a create, so after every onCreate both tables exist but hold no
     * rows.
     */
    private void resetTables() {
        LbsDataAccess.getInstance(this);
        LbsDataAccess.getInstance(this).dropTable(FamilyNum.class);
        LbsDataAccess.getInstance(this).dropTable(WhiteList.class);

        LbsDataAccess.getInstance(this).createTable(FamilyNum.class);
        LbsDataAccess.getInstance(this).createTable(WhiteList.class);
    }

    private void initViews() {

        Intent student = getIntent();
        if (student.hasExtra("student")) {
            user = (PingAnTongUserTable) student.getSerializableExtra("student");
        }
        String name = user.getCardname();

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.dulian_set) + "(" + name + ")");
        super.initBackButton();

        findViewById(R.id.dulianka_set_rl).setOnClickListener(new SettingMoreDuLianKaClickListener(this));
        // 亲人电话
        findViewById(R.id.familynum_set_rl).setOnClickListener(new SettingMoreFamilyNumClickListener(this));
        // 白名单设置
        findViewById(R.id.whitelist_set_rl).setOnClickListener(new SettingMoreWhiteListClickListener(this));
        // 免打扰设置
        Intent devicedata = new Intent();
        // Type 1 labels the row as do-not-disturb and type 0 as school mode; any other type keeps
        // the layout's own text. The row's listener is the same in every case.
        if (user.getCardtype() == 1) {
            ((TextView) findViewById(R.id.miandarao_set_rl_text)).setText(R.string.miandarao_set);
        } else if (user.getCardtype() == 0) {
            ((TextView) findViewById(R.id.miandarao_set_rl_text)).setText(R.string.school_mode_set_title);
        }
        // The same empty devicedata Intent instance is handed to this listener and to the
        // temporary-monitor listener below.
        findViewById(R.id.miandarao_set_rl).setOnClickListener(new SettingMoreMuteClickListener(this, devicedata));

        // 离线地图
        findViewById(R.id.lixianditu_set_rl).setOnClickListener(new OpenOfflineMapListener(this));
        // 安全区域
        findViewById(R.id.safearea_set_rl).setOnClickListener(new OpenSafeAreaListener(this));
        // 换机
        BusinessTypeStore.getInstance().saveBusinessType(this, 1);
        // The swap-device row is made visible whatever the layout sets, and its scan listener is
        // added after business type 1 has been stored.
        findViewById(R.id.huanji_set_rl).setVisibility(View.VISIBLE);
        findViewById(R.id.huanji_set_rl).setOnClickListener(new OpenScanListener(this));
        // 临时护学
        findViewById(R.id.monitor_set_rl).setOnClickListener(new OpenMonitorSwitchListener(this, devicedata));
        // 消息记录
        findViewById(R.id.rl_msg_record).setOnClickListener(new MsgRecordClickListener(SettingMoreActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_lbs_setting_more);

        // The tables are reset before any row listener is wired, so no row can be clicked until
        // the reset is done.
        resetTables();
        initViews();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        user = (PingAnTongUserTable) savedInstanceState.getSerializable("stusave");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("stusave", user);
    }
}
