/*
 * Binds chat Messages to list rows. bindView picks a left layout for incoming messages and a right
 * one for outgoing ones, shows the sender name and avatar or the send-state indicators, then
 * reveals the views for the message type (1 text, 2 picture, 3 voice, 4 shared). Taps and long
 * presses go to listener objects created once per adapter. Each listener reads the Message that
 * bindView stored as the view's tag and passes it to the ChatActionListener, when there is one.
 * Sender names come from the local FriendDao first, with a UserApi profile request when the friend
 * is missing; forwardMessage builds a type-5 copy of a forwarded message for KeyboardUtil.
 */
package com.obteria.macyandlarry.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.user.UserApi;
import com.obteria.macyandlarry.constants.BoxedCodes;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.Message.Detail;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.CollectionUtil;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class ChatAdapter extends BaseListAdapter<Message>{

	// 按钮点击监听器
    private View.OnClickListener videoClickListener = new VideoClickListener(this);
    /**
     * These listener fields are single instances shared by every row. They never capture a
     * Message; each one reads it from the tapped view's tag, which is why bindView tags every
     * clickable view.
     */
    private View.OnClickListener contentClickListener = new ContentClickListener(this);
    private View.OnClickListener pictureClickListener = new PictureClickListener(this);
    private View.OnClickListener imageClickListener = new ImageClickListener(this);
    private View.OnClickListener voiceClickListener = new ChatVoiceClickListener(this);
        
    // 按钮长按事件监听器
    private View.OnLongClickListener contentLongClickListener = new ContentLongClickListener(this); 
    private View.OnLongClickListener videoLongClickListener  = new VideoLongClickListener(this);
    private View.OnLongClickListener pictureLongClickListener = new PictureLongClickListener(this);
    private View.OnLongClickListener mediaLongClickListener = new MediaLongClickListener(this);

	Context context;	
	private FriendDao database;// 本地数据库操作类
	/**
	 * Package-visible so the listener classes can reach it. It may be null, and each listener then
	 * does nothing.
	 */
	ChatActionListener actionListener;
    private ImageLoader imageLoader;// 初始化图片加载工具类
    private DisplayImageOptions contentOptions;
    private DisplayImageOptions headOptions;
	public ChatAdapter(Context context, List<Message> items,ChatActionListener actionListener, FriendDao database) {
		super(context, items);
		this.context=context;
		this.database=database;
		this.actionListener = actionListener;
		imageLoader = ImageLoader.getInstance();
		contentOptions = ImageOptionsFactory.getDefaultOptions();
		headOptions = ImageOptionsFactory.getOptions(R.drawable.f_default_header);
	}

	/**
	 * Takes the first parsed Detail of a forwarded message and shows a clone of the message with
	 * type 5 and that detail. It returns silently when there are no details, and any exception is
	 * only printed.
	 */
	final void forwardMessage(Message message) {
		try
		{
			List<Detail> details = message.parseDetailList();
			Detail subDetail = null;
			try
			{
				// An empty or null detail list leaves subDetail null, and the method then stops at
				// the check below.
				if (!CollectionUtil.isNotEmpty(details))
					subDetail = null;
				else
					subDetail = details.get(0);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}		
			if(subDetail == null){
				return;
			}
			// A clone is used so the Message shown in the list keeps its own type and detail.
			Message newMsg = (Message)message.clone();
			newMsg.message_type = 5;
			newMsg.setDetail(subDetail);
			KeyboardUtil.showMessage(this.mContext, newMsg);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
		
	@SuppressLint("SdCardPath")
	private void loadThumbnail(Message msg, ImageView picture) {
        String path = msg.thumb_image_url;
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("/cache")) {
                path = AppConfig.getInstance().getServerAddress() + path;
            } else {
                path = "file://" + path;
            }
            imageLoader.displayImage(path, picture, contentOptions);
        }
    }
	
	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		try {
			Message message = getItem(position);

	        // is_come equal to 1 marks an incoming message, which uses the left layout; any other
	        // value counts as sent by the user.
	        boolean isComMsg = 1 == message.is_come;
	        
	    	// A fresh row is inflated on every call, so a recycled row inflated for the other side
	    	// is never reused here.
	    	if (isComMsg) {
				convertView = mInflater.inflate(R.layout.item_chat_left, null);
			} else {
				convertView = mInflater.inflate(R.layout.item_chat_right, null);
			}
	   	
			MessageViewHolder viewHolder = new MessageViewHolder();
			
			viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_userhead);
			viewHolder.thumbImage = (ImageView) convertView.findViewById(R.id.unread);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
			viewHolder.flagImage = (ImageView) convertView.findViewById(R.id.send_fail);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_username_tip);
			viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.tv_chatcontentRL);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_chatcontent_tip);
			viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.tuijian_pic_url);
			viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_sendtime);
			viewHolder.actionButton = (ImageButton) convertView.findViewById(R.id.btn_vedio);
			viewHolder.badgeImage = (ImageView) convertView.findViewById(R.id.iv_pic);
			viewHolder.bodyLayout = (LinearLayout) convertView.findViewById(R.id.voice_layout);
			viewHolder.footerLayout = (LinearLayout) convertView.findViewById(R.id.media_layout);
			viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.countText = (TextView) convertView.findViewById(R.id.desc);
			viewHolder.replyButton = (Button) convertView.findViewById(R.id.vioce);
			viewHolder.hintText = (TextView) convertView.findViewById(R.id.voice_time);
			// The holder is built anew for each row, and every lookup below assumes both layouts
			// contain these ids.
			convertView.setTag(viewHolder);
					
			// 头像
			viewHolder.avatarImage.setOnClickListener(contentClickListener);
			// 图片
			viewHolder.badgeImage.setOnClickListener(pictureClickListener);
			// 播放语音
			viewHolder.actionButton.setOnClickListener(videoClickListener);
			// 共享
			viewHolder.iconImage.setOnClickListener(imageClickListener);
			// 语音
			viewHolder.replyButton.setOnClickListener(voiceClickListener);

			// 长按内容
			viewHolder.rootLayout.setTag(message);
			// The root layout and the text share one long-press listener; both carry the Message
			// as tag, the text view getting it in the text branch.
			viewHolder.rootLayout.setOnLongClickListener(contentLongClickListener);
			viewHolder.subtitleText.setOnLongClickListener(contentLongClickListener);		
			// 长按图片
			viewHolder.badgeImage.setOnLongClickListener(pictureLongClickListener);
			// 长按视频
			viewHolder.actionButton.setOnLongClickListener(videoLongClickListener);
			// 长按 共享
			viewHolder.footerLayout.setOnLongClickListener(mediaLongClickListener);

			// Parses created_at and formats it with the same pattern, so the time shown is cut to
			// minutes.
			viewHolder.statusText.setText(StringUtil2.formatDate(StringUtil2.parseDate(message.getCreated_at(),"yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
			
			if (isComMsg) {
				// 作为接收者展示，进行显示名称头像的处理
				try {
					// A sender_id of "-1" marks a system message: avatar and time are hidden and
					// the title shows a fixed system string. A null sender_id becomes "" and takes
					// the friend path.
					if (StringUtil2.nullToEmpty(message.sender_id).equals("-1")) {
						viewHolder.avatarImage.setVisibility(View.GONE);
						viewHolder.statusText.setVisibility(View.GONE);
						viewHolder.subtitleText.setVisibility(View.VISIBLE);
						viewHolder.titleText.setText(context.getString(R.string.xitongxiaoxitip));
					} else {
						viewHolder.avatarImage.setVisibility(View.VISIBLE);
						viewHolder.titleText.setVisibility(View.VISIBLE);
						viewHolder.subtitleText.setVisibility(View.VISIBLE);
						viewHolder.statusText.setVisibility(View.VISIBLE);
						
						String chufahuifu_firendname ="";
						viewHolder.avatarImage.setTag(message);							
						// The local friend table is checked first. When the friend is missing, a
						// profile request starts and FriendNameListener fills in this row's title
						// once the response arrives.
						Friend localFriend = database.getFriend(context, message.sender_id);
						if(localFriend == null)
						{
							FriendNameListener fd = new FriendNameListener(this,viewHolder);
							UserApi.getOtherProfile(context,message.sender_id,fd,null,null);					
						}		
						
						String header_portrait_url =null;
						if(localFriend!=null){	
							header_portrait_url = localFriend.getHeader_image_url();					
							chufahuifu_firendname = localFriend.getRealName();
						}
						// With no header from the local friend, the group cached in preferences
						// under group_id is searched. The loop does not stop at the first match,
						// so the last friend with that user id supplies the header.
						if(header_portrait_url==null){						
							FriendGroup fdgroup = (FriendGroup) PreferenceUtil.readObject(context,message.group_id);
							Group<Friend> group_friends = fdgroup != null ? fdgroup.getFriends() : null;
							if (group_friends != null) for (Friend f : group_friends) {
								if (f.getUserId().equals(message.sender_id)){
									header_portrait_url = f.getHeader_image_url();
								}													
							}	
						}
						// Header URLs are server-relative and get the server address in front; an
						// empty URL leaves the avatar as inflated.
						if (!TextUtils.isEmpty(header_portrait_url)) {
							String path = AppConfig.getInstance().getServerAddress() + header_portrait_url;
							imageLoader.displayImage(path, viewHolder.avatarImage,headOptions);
						}
						viewHolder.titleText.setVisibility(View.VISIBLE);		
							
						String friendname = chufahuifu_firendname;

						// Both branches resolve to the local friend's real name when it exists,
						// otherwise to the empty default, until the asynchronous lookup replaces
						// it.
						if(localFriend!=null&&localFriend.getType().equals(AppConfig.getInstance().getModeThree())){
							friendname = localFriend.getRealName();
						}else{
							friendname = localFriend!=null?localFriend.getRealName():chufahuifu_firendname;	
						}
						
						viewHolder.titleText.setText(friendname);	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// 作为发送者展示
				viewHolder.titleText.setVisibility(View.GONE);
				
				User user = UserSession.getUser(context);	
				if (user != null && !TextUtils.isEmpty(user.getHeader_image_url())) {
					String path = AppConfig.getInstance().getServerAddress() + user.getHeader_image_url();
					imageLoader.displayImage(path, viewHolder.avatarImage, headOptions);
				}

				// send_state ZERO shows the progress bar, TWO shows the failure flag, and ONE or
				// any other value hides both. The null checks cover layouts that lack these views.
				if (BoxedCodes.ZERO.equals(message.send_state)) {
					if (viewHolder.progressBar != null)
						viewHolder.progressBar.setVisibility(View.VISIBLE);
					if (viewHolder.flagImage != null)
						viewHolder.flagImage.setVisibility(View.GONE);
				} else if (BoxedCodes.ONE.equals(message.send_state)) {
					if (viewHolder.progressBar != null)
						viewHolder.progressBar.setVisibility(View.GONE);
					if (viewHolder.flagImage != null)
						viewHolder.flagImage.setVisibility(View.GONE);
				} else if (BoxedCodes.TWO.equals(message.send_state)) {
					if (viewHolder.progressBar != null)
						viewHolder.progressBar.setVisibility(View.GONE);
					if (viewHolder.flagImage != null)
						viewHolder.flagImage.setVisibility(View.VISIBLE);
				} else {
					if (viewHolder.progressBar != null)
						viewHolder.progressBar.setVisibility(View.GONE);
					if (viewHolder.flagImage != null)
						viewHolder.flagImage.setVisibility(View.GONE);
				}
			}		
			// These three views are hidden first; the text branch shows them again only when it
			// needs them.
			viewHolder.timeText.setVisibility(View.GONE);
			viewHolder.arrowImage.setVisibility(View.GONE);
			viewHolder.rootLayout.setVisibility(View.GONE);
			
			// Text message. str starts as the content and is replaced by a forwarded title or a
			// recommendation line when the first detail has one.
			if (1 == message.message_type) { // 显示文本消息
				viewHolder.rootLayout.setVisibility(View.VISIBLE);				
				viewHolder.subtitleText.setVisibility(View.VISIBLE);
				viewHolder.badgeImage.setVisibility(View.GONE);
				viewHolder.bodyLayout.setVisibility(View.GONE);
				viewHolder.footerLayout.setVisibility(View.GONE);

				String str = message.content;
				Detail subDetail = null;			
				try {
					List<Detail> details = message.parseDetailList();
					if(details==null || details.size()<1){}else{
						subDetail = details.get(0);
					}					
					// A detail with a non-empty title is a forwarded item: blue text, a tap
					// forwards it through ForwardClickListener, and the time and picture views
					// show the detail's image.
					if (subDetail != null && !StringUtil2.nullToEmpty(subDetail.getTitle()).equals("")) {
						viewHolder.subtitleText.setTextColor(Color.BLUE); // 转 发消息样式设置
						str = subDetail.getTitle();							
						convertView.getContext();
						viewHolder.subtitleText.setOnClickListener(new ForwardClickListener(this, message));
						
						viewHolder.timeText.setVisibility(View.VISIBLE);
						viewHolder.arrowImage.setVisibility(View.VISIBLE);
						
						
						String picurl = subDetail.getImage_url();
						if(!TextUtils.isEmpty(picurl)){
							imageLoader.displayImage(picurl, viewHolder.arrowImage,contentOptions);
						}
					} else if (!StringUtil2.nullToEmpty(subDetail.getSubject()).equals("")) {
						// 推荐转发								
						str = "给您转发一条" + subDetail.getSubject();	
						// A detail with only a subject is a recommendation: blue text, and a tap
						// opens its detail screen through DetailClickListener.
						viewHolder.subtitleText.setTextColor(Color.BLUE); // 转发消息样式设置
						viewHolder.subtitleText.setOnClickListener(new DetailClickListener(this,message));
						viewHolder.timeText.setVisibility(View.GONE);
						viewHolder.arrowImage.setVisibility(View.GONE);
					} else {
						// If no detail was parsed, the subject check throws, and the catch below
						// leaves str as message.content.
						str = message.content;
						viewHolder.timeText.setVisibility(View.GONE);
						viewHolder.arrowImage.setVisibility(View.GONE);
					}			
				} catch (Exception e) {
				}
				// The text and its Message tag are set after the try, so plain text still shows
				// whatever path was taken.
				viewHolder.subtitleText.setText(str);	
				viewHolder.subtitleText.setTag(message);									
				
			} else if (2 == message.message_type) {// 显示图片消息
				// Picture message: only the picture view is shown. It loads the thumbnail and
				// carries the Message for its tap and long-press listeners.
				viewHolder.subtitleText.setVisibility(View.GONE); // 图片消息
				viewHolder.bodyLayout.setVisibility(View.GONE);
				viewHolder.footerLayout.setVisibility(View.GONE);
				viewHolder.badgeImage.setVisibility(View.VISIBLE);		
				loadThumbnail(message, viewHolder.badgeImage);
				viewHolder.badgeImage.setTag(message);
			} else if (3 == message.message_type) { // 显示语音消息
				viewHolder.subtitleText.setVisibility(View.GONE);
				viewHolder.badgeImage.setVisibility(View.GONE);
				viewHolder.footerLayout.setVisibility(View.GONE);
				viewHolder.bodyLayout.setVisibility(View.VISIBLE);		
				// Voice message: the voice layout shows audio_length as its duration text.
				viewHolder.hintText.setText(message.audio_length);
				// For incoming voice, a send_state of "0" shows the unread marker; any other value
				// hides it.
				if(isComMsg){
					if ("0".equals(message.send_state)) 
						viewHolder.thumbImage.setVisibility(View.VISIBLE);
					else 
						viewHolder.thumbImage.setVisibility(View.GONE);					
				}			
				// The play button and the voice layout both carry the Message, which
				// VideoClickListener and VideoLongClickListener read.
				viewHolder.actionButton.setTag(message);
				viewHolder.bodyLayout.setTag(message);				
			} else if (4 == message.message_type) { //显示共享消息
				viewHolder.subtitleText.setVisibility(View.GONE);
				viewHolder.badgeImage.setVisibility(View.GONE);
				viewHolder.bodyLayout.setVisibility(View.GONE);
				viewHolder.footerLayout.setVisibility(View.VISIBLE);			
				// Shared message: the icon shows the thumbnail, and the description appears only
				// when the content is non-empty.
				loadThumbnail(message,viewHolder.iconImage);
				if (!TextUtils.isEmpty(message.content)) {
					viewHolder.countText.setVisibility(View.VISIBLE);
					viewHolder.countText.setText(message.content);
				} else {					
					viewHolder.countText.setVisibility(View.GONE);
				}		
				
				// The voice button appears only when audio_path is set, and its label is
				// audio_length.
				if (!TextUtils.isEmpty(message.audio_path)) {
					viewHolder.replyButton.setVisibility(View.VISIBLE);										
					viewHolder.replyButton.setText(message.audio_length);										
					viewHolder.replyButton.setTag(message);
				} else {
					viewHolder.replyButton.setVisibility(View.GONE);
				}						
				// The icon and the media layout carry the Message for the shared-image tap and the
				// media long press.
				viewHolder.iconImage.setTag(message);
				viewHolder.footerLayout.setTag(message);		
			}	
   		} catch (Exception e) {
			// Any failure while binding is printed, and the row is returned as far as it was
			// filled.
			e.printStackTrace();
		}
		return convertView;
	}
}
