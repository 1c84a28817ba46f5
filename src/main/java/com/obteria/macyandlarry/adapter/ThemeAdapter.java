package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.adapter.callback.LeaveItemActionListener;
import com.obteria.macyandlarry.adapter.voice.VoiceListAdapter;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.MessageTheme;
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
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Expandable adapter whose groups are MessageTheme items and whose children come from each theme's
 * commentList. Teachers and other users get different buttons.
 */
public class ThemeAdapter extends CommentExpandableAdapter {

	private final DisplayImageOptions headerOptions;
	private final ImageLoader imageLoader;
	private final List<MessageTheme> themes;
	private final Context context;
	private final FriendDao friendDao;
	private LayoutInflater inflater;
	private final User currentUser;
	private boolean isTeacher = false;
	LeaveItemActionListener actionListener;
	private final DisplayImageOptions defaultOptions;

	/**
	 * The session user is read once, so isTeacher stays fixed for this adapter's life.
	 */
	public ThemeAdapter(Context context, CommentExpandableListView listView, List<MessageTheme> themes) {
		super(listView);
		this.context = context;
		this.themes = themes;
		this.imageLoader = ImageLoader.getInstance();
		this.headerOptions = ImageOptionsFactory.createOptions(R.drawable.f_default_header);
		this.defaultOptions = ImageOptionsFactory.createDefaultOptions();
		this.inflater = LayoutInflater.from(context);
		friendDao = new FriendDao();
		this.currentUser = UserSession.getUser(this.context);
		this.isTeacher = this.currentUser.isTeacher();
	}


	private SpannableString buildReadStatus(MessageTheme item) {
		String unRead = "未阅:";
		int unreadLength = unRead.length();
		String readNum = StringUtil2.asString(item.no_read_num);
		int readLength = readNum.length();
		String totalNum = StringUtil2.asString(item.getTotal_num());
		String str = unRead + readNum + "/" + totalNum;
		SpannableString ss = new SpannableString(str);
		ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, unreadLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.BLUE), unreadLength,
				unreadLength + readLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.BLACK), unreadLength
				+ readLength, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ss;
	}

	/**
	 * Teachers always get an enabled reply button. Other users get a release button that is
	 * enabled only when leave_status is 1 and is_release is not 1. Its click listener is attached
	 * only when leave_status is 1.
	 */
	private void bindReplyButton(View listview, int position, MessageTheme item) {
		Button replyView = ViewHolderHelper.findView(listview,
				R.id.btn_reply);
		boolean canLeave = false;
		if (this.isTeacher) {
			replyView.setText("回复");
			replyView.setOnClickListener(new ReplyClickListener(this, listview,
					position, item));
			this.setButtonIcon(replyView, R.drawable.hw_btn_pingl, true);
		} else {
			replyView.setText("销假");
			if (item.leave_status != 0) {
				if (1 == item.leave_status) {
					canLeave = 1 != item.is_release;
					replyView.setOnClickListener(new LeaveClickListener(this,item));
				}
			}
			replyView.setEnabled(canLeave);
			this.setButtonIcon(replyView, R.drawable.selector_btn_leave_release,
					canLeave);
		}

	}

	/**
	 * Each detail line is hidden when its info is null.
	 */
	private void bindAcceptInfo(View listview, MessageTheme item) {
		TextView acceptDetailView = ViewHolderHelper.findView(listview,
				R.id.tv_accept_detail);
		TextView releaseDetailView = ViewHolderHelper.findView(listview,
				R.id.tv_realse_detail);
		SpannableStringBuilder acceptInfo = item.getAcceptInfo();
		if (acceptInfo != null) {
			acceptDetailView.setVisibility(View.VISIBLE);
			acceptDetailView.setText(acceptInfo);

		} else {
			acceptDetailView.setVisibility(View.GONE);
		}
		SpannableStringBuilder releaseInfo = item.getReleaseInfo();
		if (releaseInfo != null) {
			releaseDetailView.setVisibility(View.VISIBLE);
			releaseDetailView.setText(releaseInfo);
		} else {
			releaseDetailView.setVisibility(View.GONE);
		}
	}

	/**
	 * Any exception from the friend lookup or image loading is caught and printed, so one bad row
	 * does not stop the list from binding. The header address is the server address followed by
	 * header_image_url.
	 */
	private void bindSenderInfo(View listview, String senderId) {
		try {
			ImageView header_image = ViewHolderHelper.findView(listview,
					R.id.iv_header);
			TextView tv_name = ViewHolderHelper
					.findView(listview, R.id.tv_name);
			Friend sender = friendDao.findFriend(context, senderId);
			if (sender != null) {
				if (!TextUtils.isEmpty(sender.getRealName())) {
					tv_name.setText(sender.getRealName());
				}
				String header_url = sender.getHeader_image_url();
				tv_name.setText(sender.getRealName());
				imageLoader.displayImage(AppConfig.getInstance()
						.getServerAddress() + header_url, header_image,
						this.headerOptions);
			} else if (this.isCurrentUser(senderId)
					&& !TextUtils.isEmpty(this.currentUser.getRealName())) {
				tv_name.setText(this.currentUser.getRealName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * setCompoundDrawables draws nothing sensible without bounds, so the bounds are set to the
	 * drawable's minimum size. A setColor of true gives the normal text color, and false gives the
	 * disabled color.
	 */
	private void setButtonIcon(Button button, int drawableid, boolean setColor) {
		Context context = UxinApplication.getContext();
		Drawable drawable = context.getResources().getDrawable(drawableid);
		/** 设定这个drawable的矩形范围 */
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		/** 设定图片显示在TextView的哪个位置 */
		button.setCompoundDrawables(drawable, null, null, null);
		if (setColor) {
			button.setTextColor(context.getResources().getColor(
					R.color.hw_action_normal));
			return;
		}
		button.setTextColor(context.getResources().getColor(
				R.color.hw_action_disable));

	}

	/**
	 * A null or empty userId never matches the current user.
	 */
	private boolean isCurrentUser(String userId) {
		String id = this.currentUser.getUserId();
		if (!TextUtils.isEmpty(userId) && userId.equals(id)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * create_at is parsed and re-formatted with the same pattern. Any parse failure returns an
	 * empty string.
	 */
	private String formatCreateTime(MessageTheme item) {
		String timeFormat = "yyyy-MM-dd HH:mm";
		String createTime = "";
		try {
			Date ct = StringUtil2.parseDate(item.create_at, timeFormat);
			createTime = StringUtil2.formatDate(ct, timeFormat);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return createTime;
	}

	/**
	 * Accept and refuse are shown only to teachers. They are enabled only while leave_status is 0.
	 */
	private void bindAcceptButtons(View listview, MessageTheme item) {
		Button acceptView = ViewHolderHelper.findView(listview,
				R.id.btn_accept);
		Button refuseView = ViewHolderHelper.findView(listview,
				R.id.btn_refuse);
		if (isTeacher) {
			acceptView.setVisibility(View.VISIBLE);
			refuseView.setVisibility(View.VISIBLE);
			boolean canEdit = this.isPending(item); 
			acceptView.setEnabled(canEdit);
			refuseView.setEnabled(canEdit);
			acceptView.setOnClickListener(new AcceptClickListener(this,item));
			refuseView.setOnClickListener(new RefuseClickListener(this,item));
		} else {
			acceptView.setVisibility(View.GONE);
			refuseView.setVisibility(View.GONE);
		}
	}

	private void bindStatus(View listview, MessageTheme item) {
		if (isTeacher) {
			TextView status = ViewHolderHelper.findView(listview,R.id.tv_statu);
			status.setVisibility(View.VISIBLE);
			status.setText(this.buildReadStatus(item));
		}
	}

	private boolean isPending(MessageTheme item) {
		if (item.leave_status == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Attachments of type "1001" go to the picture grid and type "1002" to the voice list. Any
	 * other type is dropped. A null or empty list hides both views.
	 */
	private void bindAttachments(View listview, MessageTheme item) {
		NineGridlayout gridView = ViewHolderHelper
				.findView(listview, R.id.gv_catlist);
		FixedListView audioView = ViewHolderHelper.findView(listview,
				R.id.lv_voice_list);
		List<AttachDescription> attachList = item.getAttach_list();
		if (attachList != null && attachList.size() > 0) {
			List<AttachDescription> audios = new ArrayList<AttachDescription>();
			List<AttachDescription> pics = new ArrayList<AttachDescription>();
			for (AttachDescription attach : attachList) {
				if ("1001".equals(attach.type)) {
					pics.add(attach);
				} else if ("1002".equals(attach.type)) {
					audios.add(attach);
				}
			}
			if (pics.size() > 0) {
				gridView.setVisibility(View.VISIBLE);
				gridView.setInternalClickLisener(new AttachInternalClickListener(this));
				gridView.setImagesData(pics);
			} else {
				gridView.setVisibility(View.GONE);
			}
			if (audios.size() > 0) {
				audioView.setVisibility(View.VISIBLE);
				// A new voice adapter is built on every bind. Only taps on iv_voice_anim are
				// forwarded.
				VoiceListAdapter voiceAdapter = new VoiceListAdapter(this.context,audios);
				voiceAdapter.setOnInViewClickListener(R.id.iv_voice_anim,new VoiceInternalClickListener(this));
				audioView.setAdapter(voiceAdapter);
			} else {
				audioView.setVisibility(View.GONE);
			}
		} else {
			gridView.setVisibility(View.GONE);
			audioView.setVisibility(View.GONE);
		}

	}
	/**
	 * The click helpers read this field when the click happens, so it may be set after the rows
	 * are bound.
	 */
	public void setActionListener(LeaveItemActionListener actionListener)
	{
		this.actionListener = actionListener;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// This is only reached for positions below getChildrenCount, which is 0 when commentList
		// is null.
		return this.themes.get(groupPosition).commentList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_notice_comment,
					null);
		}
		View lineView = ViewHolder.get(convertView, R.id.view_line);
		// Only the first comment under a theme shows the separator line.
		if (childPosition == 0) {
			lineView.setVisibility(View.VISIBLE);
		} else {
			lineView.setVisibility(View.GONE);
		}
		ThemeComment comment = (ThemeComment) getChild(groupPosition,
				childPosition);
		TextView tvComment = (TextView) ViewHolder
				.get(convertView, R.id.tv_comment);
		// The listener captures this row view and both positions at bind time.
		tvComment.setOnClickListener(new ThemeCommentClickListener(this,convertView,groupPosition,childPosition));
		comment.buildComment(this.context, tvComment);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<ThemeComment> commentList = this.themes.get(groupPosition).commentList;
		// A null commentList means the theme has no children.
		return commentList != null ? commentList.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.themes.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.themes != null ? this.themes.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Rows are recycled, so every bind step below sets its views again for this item.
		MessageTheme item = (MessageTheme) getGroup(groupPosition);
		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.item_leave_history_group,null);
		}
		this.bindSenderInfo(convertView, item.sender_id);
		TextView contentView = ViewHolderHelper.findView(convertView,R.id.tv_content);
		contentView.setText(item.text);
		this.bindAttachments(convertView, item);
		TextView timeView = ViewHolderHelper.findView(convertView,R.id.tv_time);
		timeView.setText(this.formatCreateTime(item));

		this.bindAcceptButtons(convertView, item);
		this.bindReplyButton(convertView, groupPosition, item);
		this.bindAcceptInfo(convertView, item);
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
