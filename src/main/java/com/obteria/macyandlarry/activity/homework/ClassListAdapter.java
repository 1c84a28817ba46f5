/*
 * List adapter that renders each class entry on the share screen as a single text row, coloured by
 * the entry's checked flag. A row is inflated from the send-range item layout only when no
 * recycled view is passed in. The class name text view is found through ViewHolderHelper.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

class ClassListAdapter extends BaseListAdapter<SSOClassInfo> {
    final Share2BjqActivity activity;
    public ClassListAdapter(Share2BjqActivity activity, Context context,@SuppressWarnings("rawtypes") List mData) {
        super(context, mData);
        this.activity = activity;
    }

    @Override
    protected View bindView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_send_range, null);
        }
        TextView tv_scope = (TextView) ViewHolderHelper.findView(view, R.id.tv_class);
        // Checked rows get white text on the title colour and unchecked rows get gray text on
        // white. Each branch sets both text and background colour because a recycled row keeps the
        // colours of its last use.
        if (getItem(position).isChecked) {
            tv_scope.setTextColor(Color.WHITE);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.bg_title));
        } else {
            tv_scope.setTextColor(mContext.getResources().getColor(R.color.business_gray));
            view.setBackgroundColor(Color.WHITE);// 背景色
        }
        tv_scope.setText(getItem(position).className);
        return view;
    }
}
