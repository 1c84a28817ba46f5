/*
 * Holds an activity attached to a notice, with its times kept as strings compared through
 * TimeFormatUtil.compareDate. The isValide checks compare start, end and abort against the current
 * formatted time and against each other. isValideActivity runs the checks in order (title, start,
 * end, abort, address) and returns the first failure message, or an empty string when all pass.
 */
package com.obteria.macyandlarry.entity;

import android.text.TextUtils;

import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.valrivel.common.utils.GsonUtil;

/**
 * Activity details kept as JSON in MessageTheme.activity_json; the times are strings compared
 * through TimeFormatUtil.
 */
public class NoticeContent {

  public String title;
  public String start;
  public String end;
  public String abort;
  public String address;
  public String type;

  public int diffTime(String time1, String time2) {
    return TimeFormatUtil.compareDate(time1, time2);
  }

  public boolean isValideStart() {
    String time1 = TimeFormatUtil.formatDate(System.currentTimeMillis());
    // Valid when compareDate(start, now) is positive.
    int result = diffTime(start, time1);
    return result > 0;
  }

  public boolean isValideAbort() {
    String time1 = TimeFormatUtil.formatDate(System.currentTimeMillis());
    int result = diffTime(abort, time1);
    if (result > 0) {
      // The abort time must also compare negative against start.
      int result2 = diffTime(abort, start);
      return result2 < 0;
    }
    return false;
  }

  public boolean isAbort() {
    int result = diffTime(TimeFormatUtil.formatDate(System.currentTimeMillis()), abort);
    return result > 0;
  }

  public boolean isValideEnd() {
    String time1 = TimeFormatUtil.formatDate(System.currentTimeMillis());
    int result = diffTime(end, time1);
    if (result > 0) {
      // The end time must also compare positive against start.
      int result2 = diffTime(end, start);
      return result2 > 0;
    }
    return false;
  }

  public String getJsonString() {
    return GsonUtil.toJson(this);
  }

  public String isValideActivity() {
    String result = "";
    if (TextUtils.isEmpty(title)) {
      return "缺少活动主题";
    }
    if (!isValideStart()) {
      return "开始时间不正确";
    }
    if (!isValideEnd()) {
      return "结束时间不正确";
    }

    if (!isValideAbort()) {
      return "报名截止时间不正确";
    }

    if (TextUtils.isEmpty(address)) {
      return "缺少活动地址";
    }
    return result;
  }
}
