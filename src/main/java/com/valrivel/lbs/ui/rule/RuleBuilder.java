package com.valrivel.lbs.ui.rule;

import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;

/**
 * 免打扰规则串：8 位，第 0 位为开关。1 类卡第 1..7 位依次为周六..周一、第 7 位周日（旧格式），
 * 2 类卡第 1..7 位为周一..周日，0 类卡第 1 位为上课模式开关。
 */
public class RuleBuilder {

    private static final int RULE_LENGTH = 8;

    /**
     * Default rule for a timer with nothing stored: switched off, no day chosen; a type 0 card keeps
     * school mode on.
     */
    public String build(PingAnTongUserTable student) {
        if (student.getCardtype() == 0) {
            return "01000000";
        }
        return "00000000";
    }

    /**
     * The given rule brought to 8 characters (missing days count as off); null gives the default.
     */
    public String build(PingAnTongUserTable student, String rule) {
        if (rule == null || rule.length() == 0) {
            return build(student);
        }
        StringBuilder sb = new StringBuilder(rule);
        while (sb.length() < RULE_LENGTH) {
            sb.append('0');
        }
        return sb.substring(0, RULE_LENGTH);
    }
}
