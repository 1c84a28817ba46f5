/*
 * Lets a user view and change two mute time slots for one student's card, using server data and
 * local rows as sources. onResume asks the server for the card's rules, choosing the endpoint by
 * card type; LbsDataAccess rows, keyed by student and timer index 0 or 1, hold each slot's begin
 * time, end time and rule string. updateView turns those rows into the time text, repeat text and
 * switch states, and attaches the shared listeners. saveMuteMode builds a JSON array with both
 * slots and sends it through the update endpoint for the card type. In a rule string the first
 * character is the on/off flag read by isRuleOn, and characters 1 to 7 carry per-day or mode bits.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.util.AppConfig;
import com.valrivel.common.utils.DialogUtil;
import com.valrivel.common.utils.StringUtil;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.datafactory.bean.MuteRulesBean;
import com.valrivel.lbs.datafactory.table.MuteModeTable;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.ui.rule.RuleBuilder;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;
import java.util.Map;

/**
 * The student is taken from the launch intent and, after recreation, from the saved state, so it
 * must be set before onResume triggers any server or database call.
 */
public class MuteModeActivity extends BaseActivity {

    private static final String TAG = MuteModeActivity.class.getSimpleName();

    /**
     * Card type is read and rewritten on this object: -1 blocks saving, 1 uses one pair of
     * endpoints, and 0 or 2 use the other.
     */
    PingAnTongUserTable student;
    /**
     * Set true by onResume and cleared only on the last line of updateView, so it stays true while
     * updateView sets the switches.
     */
    boolean needsReload = true;

    TextView hintText1;
    TextView hintText2;

    /**
     * Timer ids 0 and 1 are the slot indexes used for queryMuteMode lookups and for setTimerId in
     * saveRules.
     */
    static int TIMER1_INDEX = 0;
    static int TIMER2_INDEX = 1;

    /**
     * One instance is attached to both switches in updateView, and it receives this activity.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = new MuteSwitchCheckListener(this);

    /**
     * One instance is attached to both timer rows, m_timer1 and m_timer2, in updateView.
     */
    private View.OnClickListener timerClickListener = new MuteTimerClickListener(this);

    /**
     * Returns a JSON array holding both slots; the slot for btnId gets its on/off flag from
     * turnOn, and the other slot is copied from its stored row.
     */
    private String buildRequestData(int btnId, boolean turnOn) {
        JsonArray data = new JsonArray();

        JsonObject tobj1 = null;
        JsonObject tobj2 = null;

        MuteModeTable table;
        // Both stored rows are read first, since each case writes the pressed slot and also
        // re-sends the other one.
        table = LbsDataAccess.getInstance(this).queryMuteMode(student, TIMER1_INDEX);
        MuteModeTable table2;
        table2 = LbsDataAccess.getInstance(this).queryMuteMode(student, TIMER2_INDEX);
        Log.d(TAG, "buildParas: " + turnOn);
        switch (btnId) {
            case R.id.btn_switch1:
                // Turning on with a stored row keeps its times and forces the flag to '1', e.g.
                // rule "00111110" becomes "10111110"; if no row exists, even a turn-on request
                // takes the else path.
                if (table != null && turnOn) {
                    tobj1 = new JsonObject();
                    tobj1.addProperty("startTime", table.getBegintime());
                    tobj1.addProperty("endTime", table.getEndtime());

                    String newRule = "1" + table.getRule().substring(1);
                    tobj1.addProperty("rule", new RuleBuilder().build(student, newRule));
                } else {
                    // On turn-off, or with no stored row, the times come from the on-screen
                    // duration text instead of the database.
                    tobj1 = new JsonObject();
                    String string = ((TextView) findViewById(R.id.shijianduaninfo)).getText().toString();

                    int indexOf = string.indexOf("-");
                    // Text with no dash is replaced by "00:00-00:00", so both times fall back to
                    // midnight.
                    if (indexOf == -1) {
                        string = "00:00-00:00";
                    }

                    // For "07:30 - 11:30" the parts are "07:30 " and " 11:30", which trim to
                    // "07:30" and "11:30"; for "07:30-" Java drops the trailing empty part, so
                    // endTime defaults to "00:00".
                    String[] split = string.split("-");
                    if (split.length > 0) {
                        tobj1.addProperty("startTime", split[0].trim());
                    } else {
                        tobj1.addProperty("startTime", "00:00");
                    }

                    if (split.length > 1) {
                        tobj1.addProperty("endTime", split[1].trim());
                    } else {
                        tobj1.addProperty("endTime", "00:00");
                    }

                    if (table != null) {
                        // A stored rule keeps its day bits and only its first character is
                        // replaced by '0'.
                        String newRule = "0" + table.getRule().substring(1);
                        tobj1.addProperty("rule", new RuleBuilder().build(student, newRule));
                    } else {
                        // Without a stored rule, RuleBuilder builds one from the student alone.
                        tobj1.addProperty("rule", new RuleBuilder().build(student));
                    }
                }

                // The untouched second slot is sent as stored, or as 00:00 to 00:00 with a default
                // rule when absent.
                if (table2 != null) {
                    tobj2 = new JsonObject();
                    tobj2.addProperty("startTime", table2.getBegintime());
                    tobj2.addProperty("endTime", table2.getEndtime());
                    tobj2.addProperty("rule", new RuleBuilder().build(student, table2.getRule()));
                } else {
                    tobj2 = new JsonObject();
                    tobj2.addProperty("startTime", "00:00");
                    tobj2.addProperty("endTime", "00:00");
                    tobj2.addProperty("rule", new RuleBuilder().build(student));
                }
                break;
            case R.id.btn_switch2:
                // Mirror of the first switch case, with the roles of the two rows and the two
                // duration views swapped.
                if (table2 != null && turnOn) {
                    tobj2 = new JsonObject();
                    tobj2.addProperty("startTime", table2.getBegintime());
                    tobj2.addProperty("endTime", table2.getEndtime());
                    String newRule = "1" + table2.getRule().substring(1);
                    tobj2.addProperty("rule", new RuleBuilder().build(student, newRule));
                } else {
                    tobj2 = new JsonObject();
                    String string = ((TextView) findViewById(R.id.shijianduaninfo2)).getText().toString();
                    int indexOf = string.indexOf("-");
                    if (indexOf == -1) {
                        string = "00:00-00:00";
                    }

                    String[] split = string.split("-");
                    if (split.length > 0) {
                        tobj2.addProperty("startTime", split[0].trim());
                    } else {
                        tobj2.addProperty("startTime", "00:00");
                    }

                    if (split.length > 1) {
                        tobj2.addProperty("endTime", split[1].trim());
                    } else {
                        tobj2.addProperty("endTime", "00:00");
                    }

                    if (table2 != null) {
                        String newRule = "0" + table2.getRule().substring(1);
                        tobj2.addProperty("rule", new RuleBuilder().build(student, newRule));
                    } else {
                        tobj2.addProperty("rule", new RuleBuilder().build(student));
                    }
                }

                // The untouched first slot is re-sent as stored, or with midnight defaults when it
                // has no row.
                if (table != null) {
                    tobj1 = new JsonObject();
                    tobj1.addProperty("startTime", table.getBegintime());
                    tobj1.addProperty("endTime", table.getEndtime());
                    tobj1.addProperty("rule", new RuleBuilder().build(student, table.getRule()));
                } else {
                    tobj1 = new JsonObject();
                    tobj1.addProperty("startTime", "00:00");
                    tobj1.addProperty("endTime", "00:00");
                    tobj1.addProperty("rule", new RuleBuilder().build(student));
                }
                break;
        }

        // Both objects stay null only when btnId is neither switch, in which case the result is
        // "[]".
        if (tobj1 != null) {
            data.add(tobj1);
        }
        if (tobj2 != null) {
            data.add(tobj2);
        }
        return data.toString();
    }

    /**
     * Package visibility allows other classes in this package to call it with the switch that
     * changed and its new checked state.
     */
    void saveMuteMode(CompoundButton button, boolean checked) {
        // Card type -1 only shows a tip and sends nothing, and no progress dialog is opened.
        if (student.getCardtype() == -1) {
            Toast.makeText(this, R.string.miandarao_xueshengzhengweilianjie_tip, Toast.LENGTH_LONG).show();
        } else {
            DialogUtil.getInstance().showProgressDialog(this, getString(R.string.set_loading_tip), false);
            MuteModeProgressErrorListener progressErrorListener = new MuteModeProgressErrorListener(this);
            MuteModeResultListener resultListener = new MuteModeResultListener(this);
            // The payload is sent as a single form field named "data" holding the JSON array text.
            String data = buildRequestData(button.getId(), checked);
            Map<String, String> params = new ArrayMap<String, String>();
            params.put("data", data);
            Log.d(TAG, "saveToServer: " + data);

            // The card id is set on the shared LbsApi instance before each call, as loadFromServer
            // also does.
            LbsApi.getInstance().setCardId(student.getCardid());
            // Type 1 uses updateMuteRules, while types 0 and 2 use updateSchoolMode; any other
            // type sends no request.
            if (student.getCardtype() == 1) {
                //读联
                LbsApi.getInstance().updateMuteRules(this, params, resultListener, progressErrorListener);
                // The console print happens only when AppConfig.logEnabled is set.
                if (AppConfig.logEnabled)
                    System.out.println("============dulian");
            } else if (student.getCardtype() == 0 || student.getCardtype() == 2) {
                //北斗
                LbsApi.getInstance().updateSchoolMode(this, params, resultListener, progressErrorListener);
                if (AppConfig.logEnabled)
                    System.out.println("===========beidou");
            }
        }
    }

    /**
     * Writes server rules into the local rows; only lists of size 1 or 2 are stored, and any other
     * size, including empty, changes nothing.
     */
    void saveRules(List<MuteRulesBean> rules) {
        if (rules.size() == 2) {
            // With two rules, rule i goes to timer i, and a row is created when the lookup finds
            // none.
            for (int i = 0; i < rules.size(); i++) {
                MuteModeTable queryTable = LbsDataAccess.getInstance(this).queryMuteMode(student, i);
                MuteRulesBean bean = rules.get(i);
                MuteModeTable table = queryTable;
                if (table == null) {
                    table = new MuteModeTable();
                }

                table.setBegintime(bean.getStartTime());// 本地保存这个免打扰时间段开始时间
                table.setEndtime(bean.getEndTime());
                table.setRule(bean.getRule());
                table.setCardid(student.getCardid());
                table.setUserid(student.getUserId());
                table.setTimerId(i);
                // Type 1 derives enabled from the second rule character, type 0 always enables,
                // and type 2 leaves the row's existing enabled value.
                if (student.getCardtype() == 1) {
                    table.setEnabled(isSchoolModeOn(table.getRule()));
                } else if (student.getCardtype() == 0) {
                    table.setEnabled(true);
                }
                LbsDataAccess.getInstance(this).insertOrUpdate(MuteModeTable.class, table);
            }
        } else if (rules.size() == 1) {
            // With one rule, only timer 0 is considered, because the loop bound is the list size.
            MuteRulesBean bean = rules.get(0);
            for (int i = 0; i < rules.size(); i++) {
                MuteModeTable table = LbsDataAccess.getInstance(this).queryMuteMode(student, i);
                // A missing row is created from the rule and saved, and the method returns at
                // once.
                if (table == null) {
                    table = new MuteModeTable();

                    table.setBegintime(bean.getStartTime());// 本地保存这个免打扰时间段开始时间
                    table.setEndtime(bean.getEndTime());
                    table.setRule(bean.getRule());
                    table.setCardid(student.getCardid());
                    table.setUserid(student.getUserId());
                    table.setTimerId(i);
                    if (student.getCardtype() == 1) {
                        table.setEnabled(isSchoolModeOn(table.getRule()));
                    } else if (student.getCardtype() == 0) {
                        table.setEnabled(true);
                    }
                    LbsDataAccess.getInstance(this).insertOrUpdate(MuteModeTable.class, table);
                    return;
                }

                // An existing row is overwritten only while it is enabled; a disabled row keeps
                // its old times and rule.
                if (table.isEnabled()) {
                    table.setBegintime(bean.getStartTime());// 本地保存这个免打扰时间段开始时间
                    table.setEndtime(bean.getEndTime());
                    table.setRule(bean.getRule());
                    table.setCardid(student.getCardid());
                    table.setUserid(student.getUserId());
                    table.setTimerId(i);
                    LbsDataAccess.getInstance(this).insertOrUpdate(MuteModeTable.class, table);
                }
            }
        }
    }

    /**
     * Either branch leaves the switch enabled and clickable; only the checked state follows isOn.
     */
    private void setSwitch1State(boolean isOn) {
        if (isOn) {
            ((Switch) findViewById(R.id.btn_switch1)).setEnabled(true);
            ((Switch) findViewById(R.id.btn_switch1)).setChecked(isOn);
            ((Switch) findViewById(R.id.btn_switch1)).setClickable(true);
        } else {
            ((Switch) findViewById(R.id.btn_switch1)).setEnabled(true);
            ((Switch) findViewById(R.id.btn_switch1)).setChecked(isOn);
            ((Switch) findViewById(R.id.btn_switch1)).setClickable(true);
        }
    }

    /**
     * Same as setSwitch1State, applied to the second switch.
     */
    private void setSwitch2State(boolean isOn) {
        if (isOn) {
            ((Switch) findViewById(R.id.btn_switch2)).setEnabled(true);
            ((Switch) findViewById(R.id.btn_switch2)).setChecked(isOn);
            ((Switch) findViewById(R.id.btn_switch2)).setClickable(true);
        } else {
            ((Switch) findViewById(R.id.btn_switch2)).setEnabled(true);
            ((Switch) findViewById(R.id.btn_switch2)).setChecked(isOn);
            ((Switch) findViewById(R.id.btn_switch2)).setClickable(true);
        }
    }

    /**
     * True only when the rule's first character is '1', e.g. "10000011"; null, empty or "0..."
     * give false, and any exception is caught and also yields false.
     */
    private boolean isRuleOn(String rule) {
        try {
            if (StringUtil.getNotNullStr(rule).length() > 0 && rule.substring(0, 1).equals("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The responses are handled by listeners built with this activity; nothing here waits for
     * them.
     */
    final void loadFromServer() {
        MuteModeErrorListener errorListener = new MuteModeErrorListener(this);
        MuteRulesResponseListener response = new MuteRulesResponseListener(this);

        LbsApi.getInstance().setCardId(student.getCardid());
        // Types 0 and 2 call getMuteRulesList, type 1 calls getMuteRules, and other types such as
        // -1 send no request.
        if (student.getCardtype() == 0 || student.getCardtype() == 2) {
            LbsApi.getInstance().getMuteRulesList(this, null, response, errorListener);
        } else if (student.getCardtype() == 1) {
            LbsApi.getInstance().getMuteRules(this, null, response, errorListener);
        }
    }

    /**
     * Needs the rows written by saveRules to show server data; a slot without a row shows an
     * unchecked switch but still gets its listeners.
     */
    final void updateView() {
        MuteModeTable table1 = LbsDataAccess.getInstance(this).queryMuteMode(student, TIMER1_INDEX);
        if (table1 != null) {
            TextView shijianduaninfo = (TextView) findViewById(R.id.shijianduaninfo);
            String beginTime = table1.getBegintime();
            String endTime = table1.getEndtime();
            // The begin and end times are put into the miandarao_duration format resource;
            // buildRequestData later splits this text on its dash.
            shijianduaninfo.setText(String.format(getResources().getString(R.string.miandarao_duration), beginTime, endTime));
            TextView tv;
            tv = (TextView) findViewById(R.id.chongfuinfo);

            // The repeat text depends on card type: type 1 uses old-format day labels, type 0
            // shows school mode on or off, and type 2 uses new-format day labels.
            if (student.getCardtype() == 1) {
                tv.setText(getWeekdayLabels(table1.getRule()));
            } else if (student.getCardtype() == 0) {
                tv.setText(isSchoolModeOn(table1.getRule()) ? R.string.school_mode_on : R.string.school_mode_off);
            } else if (student.getCardtype() == 2) {
                tv.setText(getCardWeekdayLabels(table1.getRule()));
            }

            // Every branch attaches the same listener and sets the switch from the rule's first
            // character.
            if (student.getCardtype() == 0) {
                ((Switch) findViewById(R.id.btn_switch1)).setOnCheckedChangeListener(switchListener);
                if (isRuleOn(table1.getRule())) {
                    setSwitch1State(true);
                } else {
                    setSwitch1State(false);
                }
            } else if (student.getCardtype() == 2) {
                ((Switch) findViewById(R.id.btn_switch1)).setOnCheckedChangeListener(switchListener);
                if (isRuleOn(table1.getRule())) {
                    setSwitch1State(true);
                } else {
                    setSwitch1State(false);
                }
            } else {
                ((Switch) findViewById(R.id.btn_switch1)).setOnCheckedChangeListener(switchListener);
                if (isRuleOn(table1.getRule())) {
                    setSwitch1State(true);
                } else {
                    setSwitch1State(false);
                }
            }
            // The timer row is clickable only after this call, whether or not a row exists.
            findViewById(R.id.m_timer1).setOnClickListener(timerClickListener);
        } else {
            setSwitch1State(false);
            ((Switch) findViewById(R.id.btn_switch1)).setOnCheckedChangeListener(switchListener);
            findViewById(R.id.m_timer1).setOnClickListener(timerClickListener);
        }

        // Slot two repeats the same steps with its own views and TIMER2_INDEX.
        MuteModeTable table2 = LbsDataAccess.getInstance(this).queryMuteMode(student, TIMER2_INDEX);
        if (table2 != null) {
            TextView shijianduaninfo2 = (TextView) findViewById(R.id.shijianduaninfo2);
            String beginTime = table2.getBegintime();
            String endTime = table2.getEndtime();
            shijianduaninfo2.setText(String.format(getResources().getString(R.string.miandarao_duration), beginTime, endTime));
            TextView tv;
            tv = (TextView) findViewById(R.id.chongfuinfo2);

            if (student.getCardtype() == 1) {
                tv.setText(getWeekdayLabels(table2.getRule()));
            } else if (student.getCardtype() == 0) {
                tv.setText(isSchoolModeOn(table2.getRule()) ? R.string.school_mode_on : R.string.school_mode_off);
            } else if (student.getCardtype() == 2) {
                tv.setText(getCardWeekdayLabels(table2.getRule()));
            }

            if (student.getCardtype() == 0) {
                ((Switch) findViewById(R.id.btn_switch2)).setOnCheckedChangeListener(switchListener);
                if (isRuleOn(table2.getRule())) {
                    setSwitch2State(true);
                } else {
                    setSwitch2State(false);
                }
            } else if (student.getCardtype() == 2) {
                ((Switch) findViewById(R.id.btn_switch2)).setOnCheckedChangeListener(switchListener);
                if (isRuleOn(table2.getRule())) {
                    setSwitch2State(true);
                } else {
                    setSwitch2State(false);
                }
            } else {
                ((Switch) findViewById(R.id.btn_switch2)).setOnCheckedChangeListener(switchListener);
                if (isRuleOn(table2.getRule())) {
                    setSwitch2State(true);
                } else {
                    setSwitch2State(false);
                }
            }
            findViewById(R.id.m_timer2).setOnClickListener(timerClickListener);
        } else {
            setSwitch2State(false);
            ((Switch) findViewById(R.id.btn_switch2)).setOnCheckedChangeListener(switchListener);
            findViewById(R.id.m_timer2).setOnClickListener(timerClickListener);
        }
        // Cleared only after both switches are set.
        needsReload = false;
    }

    /**
     * Reads the second character when the rule has more than one, e.g. "01" gives true; a
     * one-character rule uses its only character, so "1" gives true and "0" false; the rule must
     * not be empty.
     */
    private boolean isSchoolModeOn(String rule) {
        boolean result = true;
        if (rule.length() > 1) {
            result = rule.charAt(1) == '1';
        } else {
            result = rule.charAt(0) == '1';
        }
        return result;
    }

    /**
     * 旧格式：第6位为周一，依次递减到第1位为周六，第7位为周日
     */
    private String getWeekdayLabels(String rulestr) {
        // Old format adds Monday to Saturday from indexes 6 down to 1, then Sunday from index 7;
        // e.g. "01000011" gives Monday, Saturday, Sunday, in resource text joined by commas.
        String lable = "";
        // A rule shorter than eight characters throws at the first missing index, and the labels
        // gathered so far are returned.
        try {
            if (rulestr.charAt(6) == '1') {
                lable += getString(R.string.monday) + ",";
            }
            if (rulestr.charAt(5) == '1') {
                lable += getString(R.string.tuesday) + ",";
            }
            if (rulestr.charAt(4) == '1') {
                lable += getString(R.string.wensday) + ",";
            }
            if (rulestr.charAt(3) == '1') {
                lable += getString(R.string.thursday) + ",";
            }
            if (rulestr.charAt(2) == '1') {
                lable += getString(R.string.friday) + ",";
            }
            if (rulestr.charAt(1) == '1') {
                lable += getString(R.string.saturday) + ",";
            }
            if (rulestr.charAt(7) == '1') {
                lable += getString(R.string.sunday) + ",";
            }
            // The last comma is cut so the labels are joined without a trailing separator.
            if (lable.endsWith(",")) {
                lable = lable.substring(0, lable.lastIndexOf(","));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lable;
    }

    /**
     * 新格式：第1位为周一，依次到第7位为周日
     */
    private String getCardWeekdayLabels(String rule) {
        // Index 0 is the on/off flag and is skipped; indexes 1 to 7 map to Monday through Sunday,
        // and characters past index 7 are ignored.
        String lable = "";
        // E.g. "10000011" matches index 6 and index 7, giving Saturday then Sunday; a shorter rule
        // simply yields fewer days.
        for (int i = 0; i < rule.length(); i++) {
            char c = rule.charAt(i);
            if (c == '1' && i == 1) {
                lable += getString(R.string.monday) + ",";
            }
            if (c == '1' && i == 2) {
                lable += getString(R.string.tuesday) + ",";
            }
            if (c == '1' && i == 3) {
                lable += getString(R.string.wensday) + ",";
            }
            if (c == '1' && i == 4) {
                lable += getString(R.string.thursday) + ",";
            }
            if (c == '1' && i == 5) {
                lable += getString(R.string.friday) + ",";
            }
            if (c == '1' && i == 6) {
                lable += getString(R.string.saturday) + ",";
            }
            if (c == '1' && i == 7) {
                lable += getString(R.string.sunday) + ",";
            }
        }
        if (lable.endsWith(",")) {
            lable = lable.substring(0, lable.lastIndexOf(","));
        }
        return lable;
    }

    /**
     * 根据末两位数字判断卡类型
     */
    public void detectCardType(String digitalNumber) {
        // Only types 0 and 2 are re-judged from the number; any other current type, including -1
        // and 1, is set to 1.
        try {
            if (student.getCardtype() == 0 || student.getCardtype() == 2) {
                // An empty or null number first sets type -1; the later length check then fails
                // and the -1 is kept.
                if (StringUtil.getNotNullStr(digitalNumber).equals("")) {
                    student.setCardtype(-1);
                }
                if (digitalNumber != null && digitalNumber.length() > 2) {
                    // The last two characters decide the type, e.g. "1381234523" ends in "23",
                    // which is 22 or more, so it becomes type 2.
                    String twochar = digitalNumber.substring(digitalNumber.length() - 2, digitalNumber.length());
                    if (StringUtil.parseInt(twochar) >= 22) {
                        student.setCardtype(2);
                        ((TextView) findViewById(R.id.hinttext1)).setText(getString(R.string.miandaraochongfu_tip));
                        ((TextView) findViewById(R.id.hinttext2)).setText(getString(R.string.miandaraochongfu_tip));
                    } else {
                        // A value below 22 gives type 0, and the hint texts switch to the school
                        // mode tip.
                        student.setCardtype(0);
                        ((TextView) findViewById(R.id.hinttext1)).setText(getString(R.string.school_mode_tip));
                        ((TextView) findViewById(R.id.hinttext2)).setText(getString(R.string.school_mode_tip));
                    }
                } else if (student.getCardtype() != -1) {
                    // A non-empty number of one or two characters resets the type to 0 without
                    // changing the hints.
                    student.setCardtype(0);
                }
            } else {
                student.setCardtype(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.act_miandarao);
        Intent intent = getIntent();
        // Without a "student" extra, student stays null here and relies on onRestoreInstanceState.
        if (intent.hasExtra("student")) {
            student = (PingAnTongUserTable) intent.getSerializableExtra("student");
            String cardname = student.getCardname();
            // Type 0 gets the school mode title and tips; every other type gets the mute title and
            // repeat tips.
            if (student.getCardtype() == 0) {
                ((TextView) findViewById(R.id.title)).setText(getString(R.string.school_mode_set_title) + "(" + cardname + ")");
                ((TextView) findViewById(R.id.hinttext1)).setText(getString(R.string.school_mode_tip));
                ((TextView) findViewById(R.id.hinttext2)).setText(getString(R.string.school_mode_tip));
            } else {
                ((TextView) findViewById(R.id.title)).setText(getString(R.string.miandarao_set) + "(" + cardname + ")");
                ((TextView) findViewById(R.id.hinttext1)).setText(getString(R.string.miandaraochongfu_tip));
                ((TextView) findViewById(R.id.hinttext2)).setText(getString(R.string.miandaraochongfu_tip));
            }
        }
        super.initBackButton();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android runs this after onCreate and before onResume, so the saved student replaces the
        // one from the intent before loadFromServer runs.
        student = (PingAnTongUserTable) savedInstanceState.getSerializable("stusave");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground marks the view stale and fetches the rules again.
        needsReload = true;
        loadFromServer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "stusave" key that onRestoreInstanceState reads.
        outState.putSerializable("stusave", student);
    }
}
