/*
 * Feeds an expandable list in which each group is a MessageTheme notice and its children are that
 * notice's ThemeComment replies. getGroupView binds a notice in a fixed order. buildNoticeText
 * parses the optional activity JSON and sets the shared isActivity and noticeContent fields. The
 * type label, bindStatus, bindAcceptButton and buildStatusText then read those fields, so they
 * must run after it within the same bind. ReadClickListener, RemindClickListener and
 * NoticeInternalClickListener keep this adapter and read its listener field only when clicked, so
 * setListener may be called after binding. The signed-in user, read once in the constructor,
 * decides which notices show the read status and the remind button.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.adapter.listener.NoticeActionListener;
import com.obteria.macyandlarry.adapter.voice.VoiceListAdapter;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.NoticeContent;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.obteria.macyandlarry.widget.FixedListView;
import com.obteria.macyandlarry.widget.NineGridlayout;
import com.obteria.macyandlarry.widget.comment.CommentExpandableAdapter;
import com.obteria.macyandlarry.widget.comment.CommentExpandableListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.ViewHolder;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeHistoryAdapter extends CommentExpandableAdapter
{

    private final Context                  context;
    private final List<MessageTheme>       themeList;
    private final ImageLoader              imageLoader;
    private final DisplayImageOptions      headerOptions;
    private final DisplayImageOptions      defaultOptions;
    private final FriendDao                friendDao;
    private LayoutInflater                 inflater;
    private final User                     currentUser;
    /**
     * Fixed at construction from the signed-in user.
     */
    private boolean                        isTeacher     = false;
    /**
     * Holds state for one bind only. buildNoticeText sets it for the group being bound, and later
     * steps of the same getGroupView call read it.
     */
    private boolean                        isActivity    = false;
    /**
     * Parsed activity details for the group being bound. Reads are guarded by isActivity, which is
     * true only when this bind parsed it.
     */
    private NoticeContent                  noticeContent;
    NoticeActionListener                   listener;

    public NoticeHistoryAdapter(Context context,
            CommentExpandableListView expandableListView,
            List<MessageTheme> themeList)
    {
        super(expandableListView);
        this.context = context;
        this.themeList = themeList;
        this.imageLoader = ImageLoader.getInstance();
        this.headerOptions = ImageOptionsFactory
                .create(R.drawable.f_default_header);
        this.defaultOptions = ImageOptionsFactory.createDefault();
        this.inflater = LayoutInflater.from(context);
        this.friendDao = new FriendDao();
        this.currentUser = UserSession.getCurrentUser(this.context);
        // Requires a signed-in user. The teacher flag stays fixed for the adapter's lifetime.
        isTeacher = currentUser.isTeacher();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Assumes the group's commentList is non-null. getChildrenCount reports zero children for
        // a null list, so no child is requested then.
        return this.themeList.get(groupPosition)
                .commentList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are plain positions, so they change whenever items move.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_notice_comment,
                    null);
        }
        View view_line = ViewHolder.get(convertView, R.id.view_line);
        // The divider shows only above the first comment of each group. Both branches set
        // visibility because views are recycled.
        if (childPosition == 0)
        {
            view_line.setVisibility(View.VISIBLE);
        } else
        {
            view_line.setVisibility(View.GONE);
        }
        ThemeComment themeComment = (ThemeComment) getChild(groupPosition,
                childPosition);
        TextView tv_comment = ViewHolder.get(convertView, R.id.tv_comment);
        // A new listener is built on every bind with the current positions, so a recycled view
        // reports the comment it now shows.
        tv_comment
                .setOnClickListener(new NoticeCommentClickListener(this, convertView,
                        groupPosition, childPosition));
        themeComment.buildComment(context, tv_comment);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // A null comment list counts as zero children.
        int count = 0;
        List<ThemeComment> list = this.themeList.get(groupPosition)
                .commentList;
        if (list != null)
        {
            count += list.size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this.themeList.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        // A null theme list yields zero groups.
        int size = 0;
        if (themeList != null)
        {
            size = themeList.size();
        }
        return size;
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent)
    {

        MessageTheme messageTheme = (MessageTheme) getGroup(groupPosition);
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_notice_history_group,
                    null);
        }
        bindSender(convertView, messageTheme.sender_id);

        // This call must come before the type label, bindStatus and bindAcceptButton, because it
        // sets isActivity and noticeContent for them.
        String content = buildNoticeText(messageTheme.activity_json,
                messageTheme.text);

        TextView tv_content = ViewHolderHelper.findView(convertView,
                R.id.tv_content);
        tv_content.setText(content);

        // 通知的类型
        TextView tv_type = ViewHolderHelper.findView(convertView, R.id.tv_type);
        // The label depends on isActivity, which buildNoticeText set for this group just above.
        tv_type.setText(isActivity ? "活动" : "通知");
        bindAttachments(convertView, messageTheme);
        // 发送时间
        TextView tv_time = ViewHolderHelper.findView(convertView, R.id.tv_time);
        tv_time.setText(formatTime(messageTheme));

        // 状态 已接收 已阅
        bindStatus(convertView, messageTheme);
        // 接收按钮
        bindAcceptButton(convertView, messageTheme);
        // 回复按钮
        bindReplyButton(convertView, groupPosition, messageTheme);
        // The detail text is hidden for every group, whatever the theme holds.
        hideDetailView(convertView, messageTheme);
        return convertView;
    }

    /**
     * 整理活动的详细参数
     */
    private String buildNoticeText(String activity_json, String text)
    {
        String ret = text;
        // Reset on every call so one group's activity state does not carry into the next.
        // noticeContent is left as is, but it is read only while isActivity is true.
        isActivity = false;
        if (!TextUtils.isEmpty(activity_json))
        {
            try
            {
                noticeContent = GsonUtil.fromJson(activity_json, NoticeContent.class);
                if (noticeContent != null)
                {
                    // Only the type "1" makes the notice an activity.
                    isActivity = "1".equals(noticeContent.type);
                    if (isActivity)
                    {
                        // With title T and text body, the result has lines for 活动主题：T, the
                        // indented body, then the start, end, sign-up deadline and address lines.
                        ret = "活动主题：" + noticeContent.title + "\n  	" + ret + "\n开始时间：" + noticeContent.start + "\n结束时间："
                                + noticeContent.end + "\n报名截止：" + noticeContent.abort + "\n活动地址：" + noticeContent.address;
                    }
                }
            } catch (DataParseError e)
            {
                // On a parse error the plain text is returned and isActivity stays false.
                e.printStackTrace();
            }
        }
        return ret;
    }

    private void bindReplyButton(View convertView, int groupPosition,
            MessageTheme messageTheme)
    {
        Button btn_reply = (Button) ViewHolderHelper.findView(convertView,
                R.id.btn_reply);
        // Each bind attaches a new reply listener that carries this group's position and theme.
        btn_reply.setOnClickListener(new NoticeReplyClickListener(this, convertView,
                groupPosition, messageTheme));
    }

    private void hideDetailView(View convertView, MessageTheme messageTheme)
    {
        TextView tv_realse_detail = ViewHolderHelper.findView(convertView,
                R.id.tv_realse_detail);
        tv_realse_detail.setVisibility(View.GONE);
    }

    public void setListener(NoticeActionListener listener)
    {
        this.listener = listener;
    }

    private void bindSender(View convertView, String sender_id)
    {
        try
        {
            ImageView iv_header = (ImageView) ViewHolderHelper.findView(convertView,
                    R.id.iv_header);
            TextView tv_name = (TextView) ViewHolderHelper.findView(convertView,
                    R.id.tv_name);
            Friend friend = friendDao.queryFriend(context, sender_id);

            // A stored friend gives the name (only when non-empty) and a header image loaded from
            // the server address joined with the friend's header path.
            if (friend != null)
            {
                if (!TextUtils.isEmpty(friend.getRealName()))
                {
                    tv_name.setText(friend.getRealName());
                }
                String header_image_url = friend.getHeader_image_url();
                imageLoader.displayImage(
                        AppConfig.getInstance().getServerAddress() + header_image_url, iv_header,
                        headerOptions);
            } else if (isCurrentUser(sender_id))
            {
                if (!TextUtils.isEmpty(currentUser.getRealName()))
                {
                    tv_name.setText(currentUser.getRealName());
                }
            } else
            {
                // An unknown sender clears the name and resets the header, so a recycled view does
                // not keep another notice's sender.
                tv_name.setText("");
                iv_header.setImageResource(R.drawable.f_default_header);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void bindAttachments(View convertView, MessageTheme messageTheme)
    {
        // 图片集合
        NineGridlayout gv_catlist = ViewHolderHelper.findView(convertView,
                R.id.gv_catlist);
        // 语音集合
        FixedListView lv_voice_list = ViewHolderHelper.findView(convertView,
                R.id.lv_voice_list);

        List<AttachDescription> attachList = messageTheme.getAttach_list();
        // Attachments are split by type: "1001" goes to the image grid and "1002" to the voice
        // list. Other types are ignored, and a view whose list ends up empty is hidden.
        if (attachList != null && attachList.size() > 0)
        {
            List<AttachDescription> imgList = new ArrayList<AttachDescription>();
            List<AttachDescription> voiceList = new ArrayList<AttachDescription>();
            for (AttachDescription attachDescription : attachList)
            {
                if ("1001".equals(attachDescription.type))
                {
                    imgList.add(attachDescription);
                } else if ("1002".equals(attachDescription.type))
                {
                    voiceList.add(attachDescription);
                }
            }

            if (imgList.size() > 0)
            {
                gv_catlist.setVisibility(View.VISIBLE);
                // A fresh listener is attached on every bind. Taps on images reach
                // listener.onAttachmentClick at click time.
                gv_catlist.setInternalClickLisener(new NoticeInternalClickListener(this));
                gv_catlist.setImagesData(imgList);
            } else
            {
                gv_catlist.setVisibility(View.GONE);
            }

            if (voiceList.size() > 0)
            {
                lv_voice_list.setVisibility(View.VISIBLE);

                // A new VoiceListAdapter is built for each bind. Taps on the iv_voice_anim view go
                // to a NoticeVoiceClickListener that holds this adapter.
                VoiceListAdapter voiceListAdapter = new VoiceListAdapter(context, voiceList);
                voiceListAdapter.setOnInViewClickListener(R.id.iv_voice_anim, new NoticeVoiceClickListener(this));
                lv_voice_list.setAdapter(voiceListAdapter);
            } else
            {
                lv_voice_list.setVisibility(View.GONE);
            }
        } else
        {
            gv_catlist.setVisibility(View.GONE);
            lv_voice_list.setVisibility(View.GONE);
        }
    }

    private void bindStatus(View convertView, MessageTheme messageTheme)
    {
        boolean isCurrent = isCurrentUser(messageTheme.sender_id);
        TextView tv_statu = (TextView) ViewHolderHelper.findView(convertView,
                R.id.tv_statu);
        // The read-count status shows only when a teacher views a notice they sent.
        if (isTeacher && isCurrent)
        {
            tv_statu.setVisibility(View.VISIBLE);
            tv_statu.setText(buildStatusText(messageTheme));
        } else
        {
            tv_statu.setVisibility(View.GONE);
        }
    }

    private String formatTime(MessageTheme messageTheme)
    {
        String time = "";
        try
        {
            // The same pattern is used to parse and to format. Any exception leaves the displayed
            // time empty.
            Date date = StringUtil2.parseDate(messageTheme.create_at,
                    "yyyy-MM-dd HH:mm");
            time = StringUtil2.formatDate(date, "yyyy-MM-dd HH:mm");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 设置接收按钮状态
     */
    private void bindAcceptButton(View view, MessageTheme messageTheme)
    {
        Button btn_accept = (Button) ViewHolderHelper.findView(view,
                R.id.btn_accept);
        boolean isCurrent = isCurrentUser(messageTheme.sender_id);
        // A teacher viewing their own notice sees either a disabled all-done state or an enabled
        // remind button.
        if (isTeacher && isCurrent)
        {
            // is_all_post_read equal to 1 shows all_join for activities or all_read for notices.
            // The button is disabled with the greyed text color.
            if (messageTheme.is_all_post_read == 1)
            {
                if (isActivity)
                {
                    btn_accept.setText(R.string.all_join);
                } else
                {
                    btn_accept.setText(R.string.all_read);
                }
                btn_accept.setEnabled(false);
                setButtonIcon(btn_accept, R.drawable.selector_btn_notice_read, false);
            } else
            {
                // While some recipients have not read it, the button becomes an enabled remind
                // action that sends this theme to onRemindClick.
                btn_accept.setEnabled(true);
                btn_accept.setText(R.string.btn_remind);
                btn_accept.setOnClickListener(new RemindClickListener(this, messageTheme));
                setButtonIcon(btn_accept, R.drawable.selector_btn_remind, true);
            }
        } else
        {
            // Every other viewer sees has-joined for activities or has-read for notices, with the
            // enabled state then set by is_post_read.
            if (isActivity)
            {
                btn_accept.setText(R.string.btn_has_join);
            } else
            {
                btn_accept.setText(R.string.btn_has_read);
            }
            // is_post_read equal to 1 means this user already read it, so the button is disabled.
            if (messageTheme.is_post_read == 1)
            {
                btn_accept.setEnabled(false);
                setButtonIcon(btn_accept, R.drawable.selector_btn_notice_read, false);
            } else
            {
                //未阅状态
                btn_accept.setEnabled(true);
                setButtonIcon(btn_accept, R.drawable.selector_btn_notice_read, true);
                //已过截止时间
                if (isActivity && noticeContent.isAbort())
                {
                    // Once an activity's deadline has passed, the label becomes btn_has_abort and
                    // the button is disabled. The read listener below is still attached.
                    btn_accept.setText(R.string.btn_has_abort);
                    btn_accept.setEnabled(false);
                    setButtonIcon(btn_accept, R.drawable.selector_btn_notice_read, false);
                }
                btn_accept.setOnClickListener(new ReadClickListener(this, messageTheme));
            }

        }

    }

    /**
     * 设置按钮icon 及其Enable状态
     */
    private void setButtonIcon(Button button, int iconId, boolean status)
    {
        // Resources come from the application context, not the adapter's context.
        Context context = UxinApplication.getContext();
        Drawable readIcon = context.getResources().getDrawable(iconId);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        readIcon.setBounds(0, 0, readIcon.getMinimumWidth(),
                readIcon.getMinimumHeight());
        button.setCompoundDrawables(readIcon, null, null, null);
        // status only chooses between the normal and disabled text colors. Callers set the enabled
        // state themselves.
        if (status)
        {
            button.setTextColor(context.getResources().getColor(R.color.hw_action_normal));
        } else
        {
            button.setTextColor(context.getResources().getColor(R.color.hw_action_disable));
        }
    }

    /**
     * 判断是该用户发布的
     */
    private boolean isCurrentUser(String sender_id)
    {
        String currentUserId = currentUser.getUserId();
        // A null or empty sender id never counts as the current user.
        boolean isCurrent = !TextUtils.isEmpty(sender_id)
                && sender_id.equals(currentUserId);
        return isCurrent;
    }

    private SpannableString buildStatusText(MessageTheme msg)
    {
        String preText;
        if (isActivity)
        {
            preText = "已参加:";
        } else
        {
            preText = "已阅:";
        }
        // For 已阅: with no_read_num 5 and a total of 20: preTextLen is 3, postTextStartIndex is 4,
        // and the text is 已阅:5/20. Indexes 0–3 are black, 3–4 are blue, and 4–8 are black.
        int preTextLen = preText.length();

        String read = StringUtil2.asString(Integer.valueOf(msg.no_read_num));
        int postTextStartIndex = preTextLen + read.length();

        String total = StringUtil2.asString(Integer.valueOf(msg.getTotal_num()));
        String statuText = preText + read + "/" + total;
        SpannableString styledText = new SpannableString(statuText);
        styledText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, preTextLen, 33);
        styledText.setSpan(new ForegroundColorSpan(Color.BLUE), preTextLen, postTextStartIndex, 33);
        styledText.setSpan(new ForegroundColorSpan(Color.BLACK), postTextStartIndex, statuText.length(),
                33);
        return styledText;
    }

}
