/*
 * Binds Message rows to item_recommend_message, showing the parsed content as the subject, the
 * creation time, and a picture only when the message detail has an image address. When a callback
 * is given, each bind gives the row a click listener and a long-click listener that pass that
 * row's message to it. Without a callback the rows are left to the list view.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.adapter.listener.MessageCallbackBase;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 推荐消息列表：title (or text) and picture of each message; taps go to the callback.
 */
public class MessageListWidget extends BaseListAdapter<Message> {
    /**
     * May be null, and bindView then sets no row listeners.
     */
    private final MessageCallbackBase listener;
    public MessageListWidget(Context context, MessageCallbackBase listener) {
        super(context, null);
        this.listener = listener;
    }

    public void setMessages(List<Message> messages) {
        setList(messages);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recommend_message, parent, false);
        }
        final Message message = getItem(position);
        String text = message.parseContent();
        Message.Detail detail = message.getDetail();
        ImageView picture = (ImageView) convertView.findViewById(R.id.picture);
        // Both branches set the visibility because a recycled row may still carry the picture
        // state of the message it showed before. GONE also frees the picture's space in the row.
        if (detail != null && detail.getImage_url() != null) {
            picture.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(detail.getImage_url(), picture, ImageOptionsFactory.createDefault());
        } else {
            picture.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.subject)).setText(text);
        ((TextView) convertView.findViewById(R.id.time)).setText(message.getCreated_at());
        // Without a callback the rows take no taps of their own, so the list view gets them.
        if (listener == null) {
            return convertView;
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the message of this bind. Because the listener field is final, a
                // non-null callback means every bind replaces the row's listeners, so a tap
                // reports the current message.
                listener.onMessageClick(message);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onMessageLongClick(message);
                // Returning true consumes the long click, so no plain click follows it.
                return true;
            }
        });
        return convertView;
    }
}
