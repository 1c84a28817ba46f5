/*
 * Binds message rows showing the sender and time, the text, an attachment grid and, for message
 * type 7, a receipt block with a sign action. The message is stored on several views under the
 * R.id.gv_media tag so the long-click and attachment handlers can find it. Clicks and long clicks
 * inside attachment grids come back to this adapter through OnInternalClick and
 * onInternalLongClick, which pass them on to the MessageActionListener field. The small listener
 * classes that hold this adapter pass their clicks to that same field.
 */
package com.obteria.macyandlarry.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.obteria.macyandlarry.adapter.listener.MessageActionListener;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

import org.json.JSONObject;

public class MessageAdapter extends BaseListAdapter<Message> implements BaseListAdapter.OnInternalClickListener, BaseListAdapter.OnInternalLongClickListener {

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private FriendDao nameHelper;


    public MessageAdapter(Context context, List<Message> list, MessageActionListener listener) {
        super(context, list);
        this.listener = listener;
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsFactory.createDefault();
        nameHelper = new FriendDao();
    }

    /**
     * Package-private so the listener classes read it at click time. The listeners below are built
     * in field initializers, before the constructor assigns this field, which works because they
     * read it only when clicked.
     */
    MessageActionListener listener;
    //长按listener
    private View.OnLongClickListener longClickListener = new MessageLongClickListener(this);
    private View.OnClickListener contentClickListener = new MessageContentClickListener(this);
    private View.OnClickListener actionClickListener = new MessageActionClickListener(this);
    private View.OnClickListener signedClickListener = new MessageSignedClickListener(this);

    /**
     * Content may be a JSON object whose content field holds the text, and that field is returned
     * when present. For text that is not JSON, the parser throws after about already holds the raw
     * content, so the raw content is returned unchanged.
     */
    private String extractText(Message message) {
        String about = "";
        try {
            about = message.getContent();
            JSONObject jsone = new JSONObject(about);
            if (jsone.has("content")) {
                about = jsone.getString("content");
            }
        } catch (Exception violation) {
        }
        return about;
    }

    @SuppressLint("ResourceAsColor")
    private void bindAttachments(Message msg, GridView gridView) {
        List<AttachDescription> attachments = msg.getAttach_list();
        if (attachments != null && attachments.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            AttachmentAdapter attachAdapter = new AttachmentAdapter(mContext, msg, attachments);
            attachAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, this);
            attachAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, this);
            attachAdapter.setOnInViewLongClickListener(R.id.ib_send_notice_audio, this);
            attachAdapter.setOnInViewLongClickListener(R.id.iv_send_notice_img, this);
            gridView.setAdapter(attachAdapter);
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnInternalClick(View v, View parent, Integer position, Object values) {
        // The attachment data is stored on the clicked view, keyed by that view's own id, so the
        // listener can read it back with getTag and the same id. The switch matches the two ids
        // registered in bindAttachments; views with any other id are only tagged.
        parent.setTag(parent.getId(), values);
        switch (parent.getId()) {
            case R.id.iv_send_notice_img:
                if (listener != null) {
                    listener.onImageClick(parent);
                }
                break;
            case R.id.ib_send_notice_audio:
                if (listener != null) {
                    listener.onAudioClick(parent);
                }
                break;
        }
    }

    @SuppressLint({"InflateParams", "ResourceAsColor"})
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_work, null);
        }

        Message item = getItem(position);
        TextView sendTime = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_sendtime);
        TextView textView = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_text);
        GridView gridView = (GridView) ViewHolderHelper.findView(convertView, R.id.gv_media);
        //日期
        String timeStr = StringUtil2.formatDate(StringUtil2.parseDate(item.getCreated_at(), "yyyy-MM-dd HH:mm"), "yyyy年MM月dd日 HH:mm");
        String name = nameHelper.getFriendName(convertView.getContext(), item.getSender_id());
        if (!name.equals("")) {
            timeStr = name + "  " + timeStr;
        }
        sendTime.setText(timeStr);

        // The message goes on the grid and text views under R.id.gv_media so the long-click
        // callback can recover it from the pressed view.
        gridView.setTag(R.id.gv_media, item);
        gridView.setOnLongClickListener(longClickListener);

        //文字部分
        String text_str = extractText(item);
        if (!TextUtils.isEmpty(text_str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text_str);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setTag(R.id.gv_media, item);
        textView.setOnLongClickListener(longClickListener);

        bindAttachments(item, gridView);

        //询问家长回执
        int msg_type = StringUtil2.toInt(item.getMessage_type());
        // Type 7 asks for a receipt, so the block is shown. The action is disabled and shows the
        // signed wording once is_sign is 1. Every other type hides the block, which a recycled row
        // may still be showing.
        if (msg_type == 7) {
            ViewHolderHelper.findView(convertView, R.id.ll_signed_hint).setVisibility(View.VISIBLE);

            ViewHolderHelper.findView(convertView, R.id.ll_signed_hint).setOnLongClickListener(longClickListener);
            ViewHolderHelper.findView(convertView, R.id.ll_signed_hint).setTag(R.id.gv_media, item);

            TextView action = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_signed_action);
            TextView texthint = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_signed_hint);
            action.setOnClickListener(signedClickListener);
            // A plain tag, unlike the keyed tags elsewhere; the sign callback receives this view.
            action.setTag(item);
            if (item.is_sign == 1) {
                action.setEnabled(false);
                texthint.setText(R.string.hint_homework_signed);
                action.setText(R.string.action_signed);
            } else {
                action.setEnabled(true);
                texthint.setText(R.string.hint_homework_unsigned);
                action.setText(R.string.action_unsigned);
            }
        } else {
            ViewHolderHelper.findView(convertView, R.id.ll_signed_hint).setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onInternalLongClick(View v, View parent, Integer position, Object values) {
        if (listener != null) {
            listener.onItemLongClick(parent);
        }
    }
}
