/*
 * Shows and changes a monitoring mode for one student's card through an on/off switch. onCreate
 * takes the student from the intent, puts the card name in the title and asks the server for the
 * current state through LbsApi.getMonitorState, whose reply goes to MonitorSwitchStateListener.
 * onCheckedChanged sends mode "1" or "0" through LbsApi.updateListen. Both requests set the card
 * id on the shared LbsApi instance first, because neither call passes it as a parameter. The
 * student is saved to the instance state under "stusave" and read back from it.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.zzvcom.eduxin.hunan.R;

import java.util.Map;

public class MonitorSwitch extends BaseActivity {
    Switch switchButton;
    private PingAnTongUserTable student;

    /**
     * Created with this activity at construction time; this file never attaches it to
     * switchButton.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new MonitorSwitchCheckedListener(this);

    private void sendMode(boolean isPayAttention) {
        MonitorSwitchErrorListener sendTipAfterError = new MonitorSwitchErrorListener(this);
        MonitorSwitchResultListener resultListener = new MonitorSwitchResultListener(this);
        // The card id must be set on the LbsApi instance before each request, because updateListen
        // only receives the mode parameter.
        LbsApi.getInstance().setCardId(student.getCardid());
        Map<String, String> paramsMap = new ArrayMap<String, String>();
        // Checked sends mode "1" and unchecked sends "0".
        if (isPayAttention) {
            paramsMap.put("mode", "1");
        } else {
            paramsMap.put("mode", "0");
        }
        LbsApi.getInstance().updateListen(this, paramsMap, resultListener, sendTipAfterError);
    }

    private void initSwitch() {
        super.initBackButton();
        switchButton = (Switch) findViewById(R.id.btn_switch);
    }

    private void loadStatus() {

        MonitorSwitchErrorListener loadTipAfterError = new MonitorSwitchErrorListener(this);
        MonitorSwitchStateListener stateListener = new MonitorSwitchStateListener(this);

        LbsApi.getInstance().setCardId(student.getCardid());
        // No parameters are passed; the request relies on the card id set just before it.
        LbsApi.getInstance().getMonitorState(this, null, stateListener, loadTipAfterError);
    }

    protected void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any exception from building or sending the request is printed and swallowed, so the
        // switch stays in the state the user set.
        try {
            sendMode(isChecked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lbs_monitor);
        Intent intent = getIntent();
        // Without a "student" extra, student stays null, and loadStatus then dereferences it.
        if (intent.hasExtra("student")) {
            student = (PingAnTongUserTable) intent.getSerializableExtra("student");
            String cardname = student.getCardname();
            String title = getString(R.string.monitor_set) + "(" + cardname + ")";
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        initSwitch();
        // Runs after initSwitch, so switchButton is already found when the state reply arrives.
        loadStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onCreate, so the status request sent in onCreate always uses the student
        // from the intent.
        student = (PingAnTongUserTable) savedInstanceState.getSerializable("stusave");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("stusave", student);
    }

}
