package com.obteria.macyandlarry.adapter;

import android.content.Context;

import com.obteria.macyandlarry.entity.Message;

import java.util.List;

/**
 * 分类消息列表：the same message list without a callback; the list view handles taps.
 */
public class TypeRecommendAdapter extends ResetVoiceIconRunnable {

    public TypeRecommendAdapter(Context context, List<Message> messages) {
        super(context, messages, null);
    }
}
