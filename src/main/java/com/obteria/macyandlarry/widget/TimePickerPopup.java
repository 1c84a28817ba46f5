/*
 * Builds a new popup on each show, with a date picker and a 24-hour time picker seeded from the
 * anchor's text or from the current time. The same format parses the field and formats the result,
 * so text written by the OK button parses back on the next show. The last popup is kept so dismiss
 * can close it.
 */
package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择弹框：a date and a time picker under the anchor field. "确定" hands the chosen
 * "yyyy-MM-dd HH:mm" to the listener as the clicked view's tag.
 */
public class TimePickerPopup {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private PopupWindow popupWindow;
    private View.OnClickListener listener;

    public void setOnTimeSelectedListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void show(TextView anchor, Context context) {
        final SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // The field's current text is the starting point when it holds a time.
        try {
            // Text that does not match the pattern, including empty text, throws and is caught
            // below, which leaves the calendar at the current time.
            Date current = format.parse(anchor.getText().toString());
            calendar.setTime(current);
        } catch (Exception e) {
            // keeps now
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(context);
        // The 24-hour view matches the HH in the pattern.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        Button okButton = new Button(context);
        okButton.setText("确定");
        root.addView(datePicker);
        root.addView(timePicker);
        root.addView(okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                // Seconds are set to 0 and the pattern drops them anyway; e.g. hour 9 and minute 5
                // end the text with "09:05".
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                // The result travels as the tag of the OK button, so the listener reads it with
                // v.getTag().
                v.setTag(format.format(chosen.getTime()));
                if (listener != null) {
                    listener.onClick(v);
                }
                // The popup closes only after the listener has run.
                dismiss();
            }
        });
        // Passing true makes the popup focusable, so it receives the back key.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets outside touches and the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The popup opens just below the anchor field.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        // Does nothing when no popup has been shown yet or the last one is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
