/*
 * Binds each voice attachment to an item_voice_list row whose time text is the clip's duration
 * followed by two apostrophes, so a duration of 12 reads 12''.
 */
package com.obteria.macyandlarry.adapter.voice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * Voice attachments of a list item: one row per clip, a play button and the clip length.
 */
public class VoiceListAdapter extends BaseListAdapter<AttachDescription> {

    public VoiceListAdapter(Context context, List<AttachDescription> list) {
        super(context, list);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its time text is reset; item_voice_list is
        // inflated, without a parent, only when no row is passed in.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_voice_list, null);
        }
        AttachDescription attach = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_voice_time)).setText(attach.duration + "''");
        return convertView;
    }
}
