/*
 * Renders a list of notice messages, each row showing send time, sender name, text content and a
 * grid of attachments. Sender names come from the local FriendDao, or from a SenderNameLoadTask
 * started when the sender is not stored locally. Clicks and long clicks on attachments inside each
 * row's AttachmentAdapter come back to this adapter through the internal click interfaces. From
 * there they go to the MessageActionListener passed to the constructor, which may be null. The
 * row's message is tagged under the key R.id.gv_media on both the content text and the attachment
 * grid, and both get the same long-click listener.
 */
package com.obteria.macyandlarry.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.obteria.macyandlarry.adapter.listener.MessageActionListener;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.adapter.BaseListAdapter.OnInternalClickListener;
import com.valrivel.common.adapter.BaseListAdapter.OnInternalLongClickListener;
import com.zzvcom.eduxin.hunan.R;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Notice列表的Adapter
 */
public class MessageListAdapter extends BaseListAdapter<Message> implements
        OnInternalClickListener, OnInternalLongClickListener
{
    private DisplayImageOptions        contentOptions;
    private DisplayImageOptions        headerOptions;
    private OnClickListener            clickListener     = new MessageAudioClickListener(this);
    private OnLongClickListener        longClickListener = new ItemLongClickListener(this);
    private ImageLoader                mImageLoader;
    private FriendDao                  friendDao;
    /**
     * May be null; every call through it in this class is guarded by a null check.
     */
    MessageActionListener              listener;
    private OnClickListener            actionClickListener   = new ActionClickListener(this);

    /**
     * 构造函数.
     * 
     * @param context
     *            context.
     * @param list
     *            list.Activity中的消息列表
     */
    public MessageListAdapter(Context context, List<Message> list,
            MessageActionListener listener)
    {
        super(context, list);
        this.listener = listener;
        mImageLoader = ImageLoader.getInstance();
        contentOptions = ImageOptionsFactory.createDefault();
        headerOptions = ImageOptionsFactory
                .create(R.drawable.f_default_header);
        friendDao = new FriendDao();
    }

    /**
     * 高亮显示content.
     * 
     * @param text
     *            text.
     * @return spannableString.
     */
    private SpannableString highlightText(String text)
    {
        SpannableString ssb = null;
        try
        {
            // The blue span covers the whole text, from index 0 to its length. If anything throws,
            // the method returns null.
            ssb = new SpannableString(text);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
            ssb.setSpan(blueSpan, 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e)
        {
        }
        return ssb;
    }

    /**
     * 提取消息内容, 不是JSON时返回原内容.
     * 
     * @param homeworkModel
     *            messageModel.
     * @return 消息内容.
     */
    private String extractText(Message homeworkModel)
    {
        String text = "";
        try
        {
            // Content may be plain text or a JSON object. {"content":"hi"} yields hi, while plain
            // hello fails to parse and is returned unchanged, because text was assigned before
            // parsing. A JSON object without a content key is returned whole.
            text = homeworkModel.getContent();
            JSONObject josn = new JSONObject(text);
            if (josn.has("content"))
            {
                text = josn.getString("content");
            }
        } catch (Exception e)
        {
        }
        return text;
    }

    /**
     * 根据apilevel设置背景.
     * 
     * @param view
     *            view.
     * @param drawable
     *            drawable.
     */
    private void setViewBackground(TextView view, Drawable drawable)
    {
        // setBackground exists only from API level 16, so older devices fall back to
        // setBackgroundDrawable.
        if (VERSION.SDK_INT >= 16)
        {
            view.setBackground(drawable);
        } else
        {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * bindSenderName
     */
    private void bindSenderName(TextView tv_senderName, String sender_id)
    {
        try
        {
            // Cleared first because the TextView may come from a recycled row. This way an
            // unlisted sender, or a friend with an empty real name, never shows another row's
            // name.
            tv_senderName.setText("");
            Friend friend = friendDao.queryFriend(mContext, sender_id);
            if (friend == null)
            {
                // Senders missing from the local friend table are resolved by a SenderNameLoadTask
                // that is handed this TextView.
                SenderNameLoadTask senderNameLoadTask = new SenderNameLoadTask(this,
                        mContext,
                        tv_senderName,
                        sender_id);
                senderNameLoadTask.execute();
                
            } else if (friend != null)
            {
                if (!TextUtils.isEmpty(friend.getRealName()))
                {
                    tv_senderName.setText(friend.getRealName());
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * bind Media
     */
    @SuppressLint("ResourceAsColor")
    private void bindMedia(Message item, GridView gv)
    {
        List<AttachDescription> attach_list = item.getAttach_list();
        // Reset to VISIBLE first because a recycled grid may have been hidden for a message with
        // no attachments.
        gv.setVisibility(View.VISIBLE);
        if (attach_list == null || attach_list.size() <= 0)
        {
            gv.setVisibility(View.GONE);
            return;
        }
        // A single attachment of type "1003" gets one column. Any other list, including a single
        // attachment of another type, uses three columns.
        if (attach_list.size() == 1
                && "1003".equals(attach_list.get(0).type))
        {
            gv.setNumColumns(1);
        } else
        {
            gv.setNumColumns(3);
        }
        // A new AttachmentAdapter is built on every bind. Its clicks and long clicks on the audio
        // button and the image view are routed to OnInternalClick and onInternalLongClick in this
        // class.
        AttachmentAdapter attachmentAdapter = new AttachmentAdapter(mContext, item,
                attach_list);
        attachmentAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio,
                MessageListAdapter.this);
        attachmentAdapter.setOnInViewClickListener(R.id.iv_send_notice_img,
                MessageListAdapter.this);
        attachmentAdapter.setOnInViewLongClickListener(
                R.id.ib_send_notice_audio, MessageListAdapter.this);
        attachmentAdapter.setOnInViewLongClickListener(R.id.iv_send_notice_img,
                MessageListAdapter.this);

        gv.setAdapter(attachmentAdapter);
    }

    @Override
    public void OnInternalClick(View parentV, View v, Integer position,
            Object values)
    {
        // The item's value is stored on the clicked view under a key equal to the view's own id,
        // so the receiver can read it back with v.getTag(v.getId()).
        v.setTag(v.getId(), values);
        switch (v.getId())
        {
            // 点击播放音频
            case R.id.ib_send_notice_audio:
                if (listener != null)
                {
                    listener.onAudioClick(v);
                }
                break;

            // 点击显示图片
            case R.id.iv_send_notice_img:
                if (listener != null)
                {
                    listener.onImageClick(v);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint({ "InflateParams", "ResourceAsColor" })
    @Override
    public View bindView(int index, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            view = mInflater.inflate(R.layout.item_notices, null);
        }
        Message item = getItem(index);

        TextView tv_time = ViewHolderHelper.findView(view, R.id.tv_sendtime);
        TextView tv_senderName = ViewHolderHelper.findView(view, R.id.tv_sender_name);
        TextView tv_content = ViewHolderHelper.findView(view, R.id.tv_text);
        // When the message type equals the value StringUtil2.asInt gives for 12, a fixed sender
        // label is shown and the friend lookup is skipped.
        if (StringUtil2.asInt(Integer.valueOf(12)) == item
                .getMessage_type().intValue())
        {
            tv_senderName.setText("平安通");
        } else
        {
            bindSenderName(tv_senderName, item.getSender_id());
        }
        
        GridView gv_media = ViewHolderHelper.findView(view,
                R.id.gv_media);
        
        // created_at is parsed with the pattern yyyy-MM-dd HH:mm and shown again in the pattern
        // yyyy年MM月dd日 HH:mm.
        Date time = StringUtil2.parseDate(item.getCreated_at(),
                "yyyy-MM-dd HH:mm");
        String times = StringUtil2.formatDate(time, "yyyy年MM月dd日 HH:mm");

        tv_time.setText(times);

        // The message is tagged under the gv_media id on both the grid and the content text, so
        // the shared long-click listener receives the same item from either view.
        gv_media.setTag(R.id.gv_media, item);
        gv_media.setOnLongClickListener(longClickListener);

        String content = extractText(item);
        if (!TextUtils.isEmpty(content))
        {
            tv_content.setVisibility(View.VISIBLE);

            // Sub type 10 shows the text in blue and underlined. setFlags replaces all paint
            // flags, so the plain branch also clears an underline left on a recycled view.
            if (item.getSubType() == 10)
            {
                tv_content.setText(highlightText(content));
                tv_content.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                setViewBackground(
                        tv_content,
                        mContext.getResources().getDrawable(
                                R.drawable.list_view_selector));
            } else
            {
                tv_content.setText(content);
                tv_content.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                setViewBackground(tv_content, null);
            }
        } else
        {
            // Hidden content text still receives the background, tag and long-click listener
            // below.
            tv_content.setVisibility(View.GONE);
        }

        // Whichever branch ran above, the content view always ends up with the list_view_selector
        // background.
        if (VERSION.SDK_INT >= 16)
        {
            tv_content.setBackground(mContext.getResources().getDrawable(
                    R.drawable.list_view_selector));
        } else
        {
            tv_content.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.list_view_selector));
        }
        tv_content.setTag(R.id.gv_media, item);
        tv_content.setOnLongClickListener(longClickListener);
        // bindMedia runs last and either hides the grid or gives it a fresh adapter for this
        // message.
        bindMedia(item, gv_media);

        return view;
    }

    /**
     * Every attachment long click, whichever view id it comes from, is forwarded as
     * onMediaLongClick with the clicked view.
     */
    @Override
    public void onInternalLongClick(View parentV, View v, Integer position,
            Object values)
    {
        if (listener != null)
        {
            listener.onMediaLongClick(v);
        }
    }
}
