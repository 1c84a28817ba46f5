package com.obteria.macyandlarry.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obteria.macyandlarry.entity.CommonType;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of CommonType names (subjects, leave types). Tapping a row hands the row view to
 * the confirm listener, tagged with its Integer index in the list.
 */
public class AreaPickerPopup extends CenteredListPopup {

    public void setConfirmListener(View.OnClickListener listener) {
        setRowListener(listener);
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
                onRowPicked(view, position);
            }
        });
        showCentered(anchor, contentView);
    }
}
