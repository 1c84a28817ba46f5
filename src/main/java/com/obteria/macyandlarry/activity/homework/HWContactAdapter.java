/*
 * Renders each contact row (a CommonType) as a name plus an avatar. The constructor fetches the
 * API base URL, the shared ImageLoader and the display options once. bindView reuses them for
 * every row: it loads the avatar from the base URL joined with the row's icon path, or falls back
 * to the default header drawable.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.entity.CommonType;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.IntentUtil;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

class HWContactAdapter extends BaseListAdapter<CommonType> {

    final HWRemindActivity activity;
    private LayoutInflater inflater;
    private String baseUrl;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public HWContactAdapter(HWRemindActivity activity, Context context, List data) {
        super(context, data);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        baseUrl = ApiRequestHelper.getApiUrl();
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsFactory.createOptions(R.drawable.f_default_header);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        CommonType bean = this.getItem(position);
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_common_view, null);
        }
        TextView nameView = ViewHolderHelper.findView(convertView, R.id.tv_name);
        ImageView logoView = ViewHolderHelper.findView(convertView, R.id.iv_logo);
        nameView.setText(bean.getName());

        if (IntentUtil.isNotEmpty(bean.getIcon())) {// 图片
            // No separator is inserted, so the icon path must fit directly after baseUrl.
            imageLoader.displayImage(baseUrl + bean.getIcon(), logoView,
                    displayOptions);
        } else {
            // Needed because a recycled row may still show the previous row's avatar.
            logoView.setImageResource(R.drawable.f_default_header);

        }
        return convertView;
    }
}
