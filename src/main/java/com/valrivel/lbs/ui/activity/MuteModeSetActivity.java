/*
 * Screen that edits one mute timer of a card. onCreate restores the card and picks the timer, and
 * initViews loads the stored row into the time views and the rule array. Day-button clicks write
 * '1' or '0' into that array through handleTypeOne or handleTypeOther. saveSettings sends both
 * timers as one JSON array to the endpoint that matches the card type. The rule array is shared
 * state that initViews must fill before any click or save.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.common.utils.DialogUtil;
import com.valrivel.lbs.datafactory.table.MuteModeTable;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.ui.rule.RuleBuilder;
import com.zzvcom.eduxin.hunan.R;

import java.util.Map;

/**
 * 免打扰时段设置：edits one timer ("timer" extra, 0 or 1) of the "student" card: begin and end
 * time, and the repeat days kept in rule. Saving posts both timers, this one switched on.
 */
public class MuteModeSetActivity extends BaseActivity {

    /** Day buttons, Monday to Sunday. */
    private static final int[] DAY_IDS = {R.id.rule_mon, R.id.rule_tue, R.id.rule_wed, R.id.rule_thu,
            R.id.rule_fri, R.id.rule_sat, R.id.rule_sun};
    /** Rule positions of Monday to Sunday in the old (type 1) layout. */
    private static final int[] OLD_DAY_INDEX = {6, 5, 4, 3, 2, 1, 7};

    /**
     * Comes from the saved state first and from the intent otherwise, so the card survives the
     * activity being recreated.
     */
    PingAnTongUserTable student;
    int timerIndex;
    TextView beginTimeView;
    TextView endTimeView;
    /**
     * Always 8 characters long, because RuleBuilder pads or cuts it to that length. Index 0 is the
     * on/off switch and indexes 1..7 hold the days.
     */
    char[] rule;

    /** Position in rule of a day button: the old layout for type 1 cards, else 1..7. */
    private int ruleIndex(int viewId, boolean oldLayout) {
        // Linear search over the seven buttons. For example, rule_mon maps to OLD_DAY_INDEX[0] = 6
        // in the old layout and to 1 otherwise, and rule_sun maps to 7 in both.
        for (int i = 0; i < DAY_IDS.length; i++) {
            if (DAY_IDS[i] == viewId) {
                return oldLayout ? OLD_DAY_INDEX[i] : i + 1;
            }
        }
        // Returned for a view that is not a day button; setDay skips it through the index > 0
        // test.
        return -1;
    }

    /**
     * A CompoundButton has already toggled by the time its click listener runs, so isChecked gives
     * the new state.
     */
    private void setDay(View v, boolean oldLayout) {
        int index = ruleIndex(v.getId(), oldLayout);
        if (index > 0) {
            rule[index] = ((CompoundButton) v).isChecked() ? '1' : '0';
        }
    }

    /**
     * Uses the old day positions, the same layout initViews uses when cardtype is 1.
     */
    void handleTypeOne(View v) {
        setDay(v, true);
    }

    void handleTypeOther(View v) {
        setDay(v, false);
    }

    /** One timer as sent to the server. */
    private JsonObject toJson(String begin, String end, String timerRule) {
        JsonObject obj = new JsonObject();
        obj.addProperty("startTime", begin);
        obj.addProperty("endTime", end);
        obj.addProperty("rule", timerRule);
        return obj;
    }

    /**
     * Sends the timers from TIMER1_INDEX to TIMER2_INDEX, inclusive. The edited timer takes its
     * values from the views and the rule array. The other timer comes from the database, or, when
     * nothing is stored, from "00:00"–"00:00" with the default rule: "01000000" for a type 0 card
     * and "00000000" otherwise.
     */
    void saveSettings() {
        DialogUtil.getInstance().showProgressDialog(this, getString(R.string.set_loading_tip), false);
        // The edited timer is switched on; the other one is sent as stored.
        rule[0] = '1';
        JsonArray data = new JsonArray();
        for (int i = MuteModeActivity.TIMER1_INDEX; i <= MuteModeActivity.TIMER2_INDEX; i++) {
            if (i == timerIndex) {
                data.add(toJson(beginTimeView.getText().toString(), endTimeView.getText().toString(),
                        new RuleBuilder().build(student, new String(rule))));
            } else {
                MuteModeTable other = LbsDataAccess.getInstance(this).queryMuteMode(student, i);
                if (other != null) {
                    data.add(toJson(other.getBegintime(), other.getEndtime(),
                            new RuleBuilder().build(student, other.getRule())));
                } else {
                    data.add(toJson("00:00", "00:00", new RuleBuilder().build(student)));
                }
            }
        }
        // A single form field carries the whole array as text, for example
        // [{"startTime":"08:00","endTime":"12:00","rule":"10000000"},{...}].
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("data", data.toString());
        MuteSetResponseListener responseListener = new MuteSetResponseListener(this);
        MuteSetErrorListener errorListener = new MuteSetErrorListener(this);
        // The card id is set on the shared LbsApi instance before either update call is made.
        LbsApi.getInstance().setCardId(student.getCardid());
        // Type 1 posts mute rules; every other type, including 0 and 2, posts school mode.
        if (student.getCardtype() == 1) {
            LbsApi.getInstance().updateMuteRules(this, params, responseListener, errorListener);
        } else {
            LbsApi.getInstance().updateSchoolMode(this, params, responseListener, errorListener);
        }
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        // Type 0 gets the school-mode title and every other type the 免打扰 title, with the card name
        // appended in parentheses.
        int titleRes = student.getCardtype() == 0 ? R.string.school_mode_set_title : R.string.miandarao_set;
        title.setText(getString(titleRes) + "(" + student.getCardname() + ")");
        super.initBackButton();

        beginTimeView = (TextView) findViewById(R.id.begintime);
        endTimeView = (TextView) findViewById(R.id.endtime);
        TimePickerOpenListener timeListener = new TimePickerOpenListener(this);
        beginTimeView.setOnClickListener(timeListener);
        endTimeView.setOnClickListener(timeListener);

        // With no stored row, the time views keep their layout text and stored stays null, so the
        // rule falls back to the default.
        MuteModeTable table = LbsDataAccess.getInstance(this).queryMuteMode(student, timerIndex);
        String stored = null;
        if (table != null) {
            beginTimeView.setText(table.getBegintime());
            endTimeView.setText(table.getEndtime());
            stored = table.getRule();
        }
        // This must run before the loop below reads rule to set each button's checked state.
        rule = new RuleBuilder().build(student, stored).toCharArray();

        // School mode (type 0) has no repeat days.
        if (student.getCardtype() == 0) {
            findViewById(R.id.rule_days).setVisibility(View.GONE);
        }
        MuteSetTypeClickListener typeListener = new MuteSetTypeClickListener(this);
        boolean oldLayout = student.getCardtype() == 1;
        for (int id : DAY_IDS) {
            CompoundButton day = (CompoundButton) findViewById(id);
            // ruleIndex always gives 1..7 here, because every id comes from DAY_IDS.
            day.setChecked(rule[ruleIndex(id, oldLayout)] == '1');
            day.setOnClickListener(typeListener);
        }

        findViewById(R.id.btn_right).setOnClickListener(new MuteTimeSaveClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_miandarao_set);
        Intent intent = getIntent();
        if (savedInstanceState != null && savedInstanceState.containsKey("stusave")) {
            student = (PingAnTongUserTable) savedInstanceState.getSerializable("stusave");
        } else {
            student = (PingAnTongUserTable) intent.getSerializableExtra("student");
        }
        timerIndex = intent.getIntExtra("timer", MuteModeActivity.TIMER1_INDEX);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the card is saved. timerIndex is read from the intent again, and the times and rule
        // are reloaded from the database in initViews.
        outState.putSerializable("stusave", student);
    }
}
