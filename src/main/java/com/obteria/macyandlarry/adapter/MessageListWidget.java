package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.adapter.listener.MessageCallbackBase;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐消息列表：title (or text) and picture of each message; taps go to the callback.
 */
public class MessageListWidget extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<Message> messages = new ArrayList<Message>();
    private final MessageCallbackBase listener;
    public MessageListWidget(Context context, MessageCallbackBase listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages != null ? messages : new ArrayList<Message>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommend_message, parent, false);
        }
        final Message message = messages.get(position);
        String text = message.parseContent();
        Message.Detail detail = message.getDetail();
        ImageView picture = (ImageView) convertView.findViewById(R.id.picture);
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
                listener.onMessageClick(message);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onMessageLongClick(message);
                return false;
            }
        });
        return convertView;
    }
}
