package com.obteria.macyandlarry.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of actions shown at the bottom of the screen, with optional title lines. Rows show the
 * items' toString(); the tag is the object the menu was opened on.
 */
public class ActionSheetMenu<T> {

    private PopupWindow popupWindow;
    private ArrayAdapter<T> adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private final List<String> titles = new ArrayList<>();
    private Object target;
    private boolean cancelable;

    /**
     * Titles added before show() are shown on it, one line each, and then dropped.
     */
    public void addTitle(String title) {
        titles.add(title);
    }

    public void setTag(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public ArrayAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * Whether a touch outside the sheet or the back key closes it.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void show(View anchor, Context context, List<T> items) {
        dismiss();
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_action_sheet, null);
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_sheet_title);
        String title = TextUtils.join("\n", titles);
        titles.clear();
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        ListView listView = (ListView) contentView.findViewById(R.id.lv_sheet_actions);
        adapter = new ArrayAdapter<>(context, R.layout.popup_listview_item, new ArrayList<>(items));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        contentView.findViewById(R.id.btn_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(cancelable);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing before show() or once the sheet is already closed.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
