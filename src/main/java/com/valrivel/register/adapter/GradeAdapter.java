package com.valrivel.register.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.adapter.ViewHolder;
import com.valrivel.register.entity.GradeInfo;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class GradeAdapter extends BaseListAdapter<GradeInfo> {

    /**
     * -1 highlights no grade.
     */
    private int selectedPosition = -1;
    private ListView listView;

    public GradeAdapter(Context context, List<GradeInfo> result, ListView listView) {
        super(context, result);
        this.listView = listView;
    }

    /**
     * The highlighted row is the one at selectedPosition. Both branches set the text colour and
     * background, so a recycled row drops a previous highlight.
     */
    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_parent, null);
        }
        GradeInfo cur = getItem(position);
        TextView textView = ViewHolder.get(convertView, R.id.tv_parent);
        textView.setText(cur.gradeName);
        if (selectedPosition == position) {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_view_chosebg_color));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.business_gray));
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    /**
     * Only stored; callers must refresh the list to see the change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
