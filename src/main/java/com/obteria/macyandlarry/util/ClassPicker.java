package com.obteria.macyandlarry.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of the user's classes with the current one checked. Tapping a row closes the popup
 * and hands the row view to the listener, tagged with its Integer index in the list.
 */
public class ClassPicker extends CenteredListPopup {

    public void setOnClassSelectedListener(View.OnClickListener listener) {
        setRowListener(listener);
    }

    public void show(View anchor, Context context, List<SSOClassInfo> classes, SSOClassInfo current) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_area_picker, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_area_picker);
        List<String> names = new ArrayList<>();
        for (SSOClassInfo info : classes) {
            names.add(info.className);
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        if (current != null && classes.indexOf(current) >= 0) {
            listView.setItemChecked(classes.indexOf(current), true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                onRowPicked(view, position);
            }
        });
        showCentered(anchor, contentView);
    }
}
