/*
 * Lists setting results as rows showing each result's time and message.
 */
package com.valrivel.lbs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.lbs.datafactory.table.SettingResultTable;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class SettingResultAdapter extends BaseListAdapter<SettingResultTable> {

    public SettingResultAdapter(Context context, List<SettingResultTable> data) {
        super(context, data);
    }

    @Override
    protected View bindView(int position, View itemView, ViewGroup parent) {
        // Inflates the row only when no recycled view is supplied; mInflater comes from
        // BaseListAdapter.
        if (itemView==null){
            itemView = mInflater.inflate(R.layout.lbs_settings_result_item, null);
        }
        SettingResultTable item = getItem(position);
        // Both views are looked up through ViewHolderHelper on every bind, whether the row is new
        // or recycled.
        TextView time = ViewHolderHelper.findView(itemView,R.id.tv_sendtime);
        TextView msg = ViewHolderHelper.findView(itemView,R.id.tv_text);
        time.setText(item.getTime());
        msg.setText(item.getMsg());
        return itemView;
    }
}
