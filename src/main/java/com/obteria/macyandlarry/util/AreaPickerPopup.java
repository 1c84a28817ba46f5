package com.obteria.macyandlarry.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obteria.macyandlarry.entity.CommonType;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of CommonType names (subjects, leave types). Tapping a row hands the row view to
 * the confirm listener, tagged with its Integer index in the list.
 */
public class AreaPickerPopup {

    private PopupWindow popupWindow;
    private View.OnClickListener confirmListener;

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void show(View anchor, Context context, List<CommonType> types) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_area_picker, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_area_picker);
        List<String> names = new ArrayList<>();
        for (CommonType type : types) {
            names.add(type.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.popup_listview_item, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setTag(Integer.valueOf(position));
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
