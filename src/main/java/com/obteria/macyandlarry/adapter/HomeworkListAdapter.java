/*
 * Expandable list adapter for homework submissions. Each group is a MessageTheme drawn as a card,
 * and its children are that theme's comments. getGroupView inflates a teacher or parent layout,
 * then binds the title, sender, text, attachments, action buttons and a feedback marker. Sender
 * names and marking lines are loaded on the io scheduler and applied on the main thread. Clicks go
 * through small listener classes that keep the row view and positions and forward to the
 * HomeworkActionListener. Button clicks reach that listener without a null check, so set it before
 * rows are shown.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obteria.macyandlarry.adapter.listener.HomeworkActionListener;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.obteria.macyandlarry.entity.User;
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
import com.valrivel.common.utils.DensityUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeworkListAdapter extends CommentExpandableAdapter {

    /**
     * Package-private so the listener and subscriber classes in this package can read the context,
     * listener, DAO and image loader directly.
     */
    Context context;
    private List<MessageTheme> themes;
    private LayoutInflater inflater;
    private User currentUser;
    private HWContent homework;
    HomeworkActionListener actionListener;
    FriendDao friendDao;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    /**
     * Fixed at construction from the session user. It chooses the row layout, which buttons get
     * bound, and whether section titles appear.
     */
    private boolean isTeacher = false;

    public HomeworkListAdapter(Context context, CommentExpandableListView expandableListView, List<MessageTheme> themes, HWContent homework) {
        super(expandableListView);
        this.context = context;
        this.themes = themes;
        this.homework = homework;
        // The session user is read once; ownership checks and title choices compare its id with
        // sender ids.
        currentUser = UserSession.getCurrentUser(this.context);
        inflater = LayoutInflater.from(context);
        isTeacher = UserSession.getCurrentUser(context).isTeacher();
        friendDao = new FriendDao();
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsFactory.getDefaultOptions();
    }

    /**
     * Only the first two rows can show a title. Row 0 gets the my-homework heading when the
     * current user sent it, and the good-works heading otherwise. Row 1 gets the good-works
     * heading only when row 0 was the user's own, which marks where other submissions begin. Later
     * rows hide the title.
     */
    private void bindTitle(View convertView, int groupPosition, MessageTheme theme) {
        TextView title = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_item_title);
        if (groupPosition == 0) {
            title.setVisibility(View.VISIBLE);
            if (currentUser.getUserId().equals(theme.sender_id))
                title.setText(R.string.hw_my_homework);
            else
                title.setText(R.string.hw_good_works);
        } else if (groupPosition == 1) {
            if (isPreviousSameSender(groupPosition)) {
                title.setVisibility(View.VISIBLE);
                title.setText(R.string.hw_good_works);
            } else
                title.setVisibility(View.GONE);
        } else
            title.setVisibility(View.GONE);
    }

    /**
     * Every button goes through ItemClickListener, which reports the pressed button, the whole row
     * and the group position.
     */
    private void setInternalClick(View submitButton, View convertView, int groupPosition, Object data) {
        submitButton.setOnClickListener(new ItemClickListener(this, convertView, groupPosition, data));
    }

    /**
     * No scheduler is given, so AttachSplitter runs on the calling thread and both views are set
     * before getGroupView returns. With no attachments, both views are hidden.
     */
    private void bindAttachments(View view, MessageTheme theme) {
        NineGridlayout gridView = (NineGridlayout) ViewHolderHelper.findView(view, R.id.gv_catlist);
        FixedListView voiceList = (FixedListView) ViewHolderHelper.findView(view, R.id.lv_voice_list);
        List<AttachDescription> attachList = theme.getAttach_list();
        if (attachList != null && attachList.size() > 0) {
            Observable.create(new AttachSplitter(this, attachList)).subscribe(new AttachSubscriber(this, gridView, voiceList));
        } else {
            gridView.setVisibility(View.GONE);
            voiceList.setVisibility(View.GONE);
        }
    }

    private void bindSender(View view, MessageTheme theme, int groupPosition) {
        final ImageView thumb = (ImageView) ViewHolderHelper.findView(view, R.id.iv_header);
        TextView sender = (TextView) ViewHolderHelper.findView(view, R.id.tv_sender);
        final String senderId = theme.sender_id;
        // The sender id is stored as a tag on the avatar because the lookup finishes later on the
        // main thread, and by then a recycled row may show a different sender.
        thumb.setTag(R.id.iv_header, senderId);
        Observable.just(theme.sender_id).subscribeOn(Schedulers.io()).map(new FriendLoader(this)).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object friend) {
                // Drops the result unless the avatar's tag still equals this lookup's sender id,
                // so a slow lookup cannot overwrite a row that has been rebound meanwhile.
                return TextUtils.equals(senderId, (String) thumb.getTag(R.id.iv_header));
            }
        }).subscribe(new FriendSubscriber(this, thumb, sender));
    }

    /**
     * Sets drawable r as the left icon at its minimum size; setCompoundDrawables draws nothing
     * without explicit bounds. The flag only chooses the text colour, and the button stays
     * clickable either way.
     */
    private void styleButton(Button button, int r, boolean enable) {
        Drawable drawableLeft = context.getResources().getDrawable(r);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        button.setCompoundDrawables(drawableLeft, null, null, null);
        if (enable)
            button.setTextColor(context.getResources().getColor(R.color.hw_action_normal));
        else
            button.setTextColor(context.getResources().getColor(R.color.hw_action_disable));

    }

    /**
     * True only when the row above groupPosition was sent by the current user; row 0 has no row
     * above it and gives false. For example, groupPosition 1 checks the sender_id of theme 0.
     */
    private boolean isPreviousSameSender(int groupPosition) {
        boolean flag = false;
        int priviousPosition = groupPosition - 1;
        if (priviousPosition >= 0) {
            MessageTheme previousTheme = (MessageTheme) getGroup(priviousPosition);
            flag = currentUser.getUserId().equals(previousTheme.sender_id);
        }
        return flag;
    }

    private boolean isFlagSet(Integer flag) {
        // A null flag counts as unset; only the value 1 counts as set.
        return flag != null && flag == 1;
    }

    private void bindActions(View view, int groupPosition, MessageTheme theme) {
        Button recommendButton = (Button) ViewHolderHelper.findView(view, R.id.tv_recommend);
        Button commentBtn = (Button) ViewHolderHelper.findView(view, R.id.tv_comment);
        TextView tvCreateTime = (TextView) ViewHolderHelper.findView(view, R.id.tv_createtime);
        TextView resultPy = (TextView) ViewHolderHelper.findView(view, R.id.tv_piyue);
        TextView resultYc = (TextView) ViewHolderHelper.findView(view, R.id.tv_pingyou);
        TextView likeResultView = (TextView) ViewHolderHelper.findView(view, R.id.tv_like_result);
        tvCreateTime.setText(StringUtil2.formatDate(StringUtil2.parseDate(theme.create_at, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
        setInternalClick(recommendButton, view, groupPosition, theme);
        setInternalClick(commentBtn, view, groupPosition, theme);
        // The name for the marking lines is resolved on the io thread because getDisplayName may
        // query FriendDao. MarkingSubscriber then shows or hides both result lines on the main
        // thread.
        Observable.just(theme).subscribeOn(Schedulers.io()).map(new ThemeDisplayNameMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new MarkingSubscriber(this, theme, resultPy, resultYc));
        if (theme.likeList != null && theme.likeList.size() > 0) {
            likeResultView.setVisibility(View.VISIBLE);
            String likeUsers = "";
            for (ThemeLike like : theme.likeList) {
                likeUsers += like.true_name + "、";
            }
            // Each name is followed by "、", and the trailing separator is then cut off, so likes
            // from A and B produce "A、B".
            String temp = likeUsers.substring(0, likeUsers.length() - 1);
            likeResultView.setText(StringUtil2.buildNameText(context, temp, "给本次作业点赞"));
        } else {
            likeResultView.setVisibility(View.GONE);
        }

        if (isTeacher) {
            Button likeBtn = (Button) ViewHolderHelper.findView(view, R.id.tv_like);
            Button betterBtn = (Button) ViewHolderHelper.findView(view, R.id.tv_better);
            setInternalClick(likeBtn, view, groupPosition, theme);
            setInternalClick(betterBtn, view, groupPosition, theme);
            // Teachers can press the like button only while is_marking is 0.
            likeBtn.setEnabled(theme.is_marking == 0);
            // An excellent theme gets the focused icon with the disabled text colour; any other
            // theme gets the normal icon and colour.
            if (isFlagSet(theme.is_excellent))
                styleButton(betterBtn, R.drawable.ico_you_focused, false);
            else
                styleButton(betterBtn, R.drawable.ico_you_normal, true);

        } else {
            Button modifyBtn = (Button) ViewHolderHelper.findView(view, R.id.btn_modify);
            // Parents see the modify button only on their own submission, and only while neither
            // is_come nor is_marking is set.
            if (isFlagSet(theme.is_come) || isFlagSet(theme.is_marking) || !isOwnTheme(theme))
                modifyBtn.setVisibility(View.GONE);
            else {
                modifyBtn.setVisibility(View.VISIBLE);
                setInternalClick(modifyBtn, view, groupPosition, theme);
            }
            // The recommend button shows as focused once getLikeId finds a like by the current
            // user.
            if (!getLikeId(theme).isEmpty())
                styleButton(recommendButton, R.drawable.ico_you_focused, false);
            else
                styleButton(recommendButton, R.drawable.ico_you_normal, true);
        }
    }

    private boolean isOwnTheme(MessageTheme theme) {
        String sender_id = theme.sender_id;
        String current_user_id = currentUser.getUserId();
        // A null or empty sender id never counts as the current user's own theme.
        return !TextUtils.isEmpty(sender_id) && sender_id.equals(current_user_id);
    }

    final String getDisplayName(MessageTheme theme) {
        // Teachers get their own real name. Others get the friend name of the homework's sender,
        // from the homework given to the constructor. The theme argument does not change the
        // result.
        return isTeacher ? currentUser.getRealName() : friendDao.getFriendName(context, homework.sender_id);
    }

    private boolean hasNoFeedback(MessageTheme theme) {
        // True only when the theme is unmarked and not excellent and has no likes and no comments;
        // getGroupView then hides the feedback icon.
        return !isFlagSet(theme.is_marking) && theme.is_excellent != 1 && (theme.likeList == null || theme.likeList.size() <= 0) && (theme.commentList == null || theme.commentList.size() <= 0);
    }

    /**
     * Returns the digid of the current user's first like on the theme, or an empty string when the
     * like list is null or empty or has no like from that user.
     */
    public String getLikeId(MessageTheme theme) {
        String current_user_id = currentUser.getUserId();
        if (theme.likeList != null && theme.likeList.size() > 0) {
            for (ThemeLike like : theme.likeList) {
                if (current_user_id.equals(like.user_id))
                    return like.digid;
            }
            return "";
        } else
            return "";
    }


    public void setActionListener(HomeworkActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are the theme's comments, in list order.
        return themes.get(groupPosition).commentList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, while hasStableIds reports true.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ThemeComment model = (ThemeComment) getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hw_comment, null);
        }
        TextView textView = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_name);
        TextView tvContent = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_content);
        LinearLayout voiceLayout = (LinearLayout) ViewHolderHelper.findView(convertView, R.id.ll_voice_layout);
        ImageButton ivVoindAnim = (ImageButton) ViewHolderHelper.findView(convertView, R.id.iv_voice_anim);
        TextView tvVoiceTime = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_duration);
        String displayName;
        // With no reply target the label is "name:"; otherwise it joins the sender, the reply
        // word, the replied-to name and a colon.
        if (StringUtil2.isEmpty(model.reply_true_name))
            displayName = model.true_name + ":";
        else
            displayName = model.true_name + "回复" + model.reply_true_name + ":";
        // A comment with text hides the name label and voice bar and puts the name into the
        // content line.
        if (model.content != null && !model.content.isEmpty()) {
            textView.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(StringUtil2.buildNameText(context, displayName, model.content));
            tvContent.setOnClickListener(new CommentClickListener(this, convertView, groupPosition, childPosition));
        } else {
            textView.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.VISIBLE);
            textView.setText(displayName);
            // A comment without text is treated as voice: its first attachment supplies the
            // duration, and a missing duration shows as "0''".
            String duration = model.getAttach_list().get(0).duration;
            final String voice_duration = duration == null ? "0" : duration;
            // Sizes the voice icon to 50 by 30 dp, converted to pixels for the screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 30));
            ivVoindAnim.setLayoutParams(params);
            tvVoiceTime.setText(voice_duration + "''");

            // Tapping the voice icon sends an action click with the first attachment as data.
            // Tapping the rest of the voice bar sends a comment click.
            setInternalClick(ivVoindAnim, convertView, groupPosition, model.getAttach_list().get(0));
            voiceLayout.setOnClickListener(new CommentLayoutClickListener(this, convertView, groupPosition, childPosition));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return themes.get(groupPosition).commentList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return themes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null theme list shows as an empty list.
        return themes != null ? themes.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MessageTheme theme = (MessageTheme) getGroup(groupPosition);
        // The adapter's role never changes, so a recycled view always has the layout for that
        // role.
        if (convertView == null) {
            if (isTeacher)
                convertView = inflater.inflate(R.layout.item_hw_zyq_t, null);
            else
                convertView = inflater.inflate(R.layout.item_hw_zyq_p, null);
        }
        View divider = ViewHolderHelper.findView(convertView, R.id.view_line);
        // The first row has no divider above it.
        if (groupPosition == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // Section titles are bound only in the parent layout.
        if (!isTeacher)
            bindTitle(convertView, groupPosition, theme);

        bindSender(convertView, theme, groupPosition);
        TextView usetime = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_usedtime);
        usetime.setText("作业用时：" + theme.cost_time + "分钟");
        TextView tvContent = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_content);
        if (!StringUtil2.isEmpty(theme.text)) {
            tvContent.setText(theme.text);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // 添加附件
        bindAttachments(convertView, theme);
        bindActions(convertView, groupPosition, theme);
        //反馈标志
        ImageView attach_alert = (ImageView) ViewHolderHelper.findView(convertView, R.id.iv_hw_attach);
        // The feedback icon appears when the theme has any marking, excellent rating, like or
        // comment.
        if (hasNoFeedback(theme))
            attach_alert.setVisibility(View.GONE);
        else
            attach_alert.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
