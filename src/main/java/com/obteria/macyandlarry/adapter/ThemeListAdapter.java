/*
 * Shows template phrases as single text rows in popup_listview_item, writing each entry's content
 * into the android.R.id.text1 view.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.TemplateContent;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.adapter.ViewHolder;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * The comment template phrases of the homework circle, one text row each.
 */
public class ThemeListAdapter extends BaseListAdapter<TemplateContent> {

    public ThemeListAdapter(Context context, List<TemplateContent> data) {
        super(context, data);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout parameters of its root in the
            // XML are not applied and the list gives it default ones.
            convertView = mInflater.inflate(R.layout.popup_listview_item, null);
        }
        TextView textView = (TextView) ViewHolder.get(convertView, android.R.id.text1);
        textView.setText(getItem(position).content);
        return convertView;
    }
}
