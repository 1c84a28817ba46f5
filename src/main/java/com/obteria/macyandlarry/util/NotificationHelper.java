/*
 * Turns an incoming Message into a system notification. showNotification asks buildNotifyItem for
 * a NotifyItem, which picks the target screen, intent extras and sessionId by message type, and
 * fills title, text and large icon through getNotifyTitle, buildNotifyContent and getNotifyIcon.
 * Nothing is posted when the target screen is already on top, its sessionId is the current session
 * in UserSession, and the screen is on. The parsed sessionId serves as both notification id and
 * PendingIntent request code, so each session keeps one notification that later messages replace.
 */
package com.obteria.macyandlarry.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.obteria.macyandlarry.activity.ChatDetailActivity;
import com.obteria.macyandlarry.activity.MainActivity;
import com.obteria.macyandlarry.activity.NoticesActivity;
import com.obteria.macyandlarry.activity.SchoolNoAttentionListActivity;
import com.obteria.macyandlarry.activity.TeacherRecommand;
import com.obteria.macyandlarry.activity.homework.HWHistoryActivity;
import com.obteria.macyandlarry.activity.homework.HomeWorkActivity;
import com.obteria.macyandlarry.activity.leave.LeaveHistoryActivity;
import com.obteria.macyandlarry.activity.messages.ExpertRecommend;
import com.obteria.macyandlarry.activity.notice.NoticeHistoryActivity;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.NotifyItem;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.util.List;

public class NotificationHelper {

	public void showNotification(Context context, Message message) {
		NotifyItem notifyItem = buildNotifyItem(context, message);
		if (notifyItem == null) {
			return;
		}
		// All three must hold to stay silent; types 14 and 20 set no targetClazz, so
		// isActivityOnTop returns false for them and they are always posted.
		if (isActivityOnTop(context, notifyItem.targetClazz)
				&& isCurrentSession(context, notifyItem.sessionId)
				&& isScreenOn2(context)) {
			return;
		}
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// One request code per session plus FLAG_UPDATE_CURRENT means a newer message overwrites
		// the extras of the pending intent already held by the shown notification instead of
		// adding a second one.
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, StringUtil2.parseInt(notifyItem.sessionId), notifyItem.localIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Both switches count as on when the preference was never saved.
		boolean isNewMessageAlarm = PreferenceUtil.getBoolean(context, "push_ring_swith", true);
		boolean isNewMessageVibration = PreferenceUtil.getBoolean(context, "push_vibration_swith", true);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

		// Example: ring on and vibration off gives DEFAULT_SOUND only; with both off no defaults
		// are set and the notification posts silently.
		if (isNewMessageAlarm && isNewMessageVibration) {
			mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		} else if (isNewMessageAlarm) {
			mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		} else if (isNewMessageVibration) {
			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		}

		mBuilder.setTicker(notifyItem.content);
		Notification noti = mBuilder.setContentTitle(notifyItem.title).setContentText(notifyItem.content).setSmallIcon(R.drawable.icon).setAutoCancel(true).setLargeIcon(notifyItem.largeIcon).setContentIntent(mPendingIntent).build();

		// Posting under an id that is already shown updates that notification in place.
		mNotificationManager.notify(StringUtil2.parseInt(notifyItem.sessionId), noti);
	}

	/**
	 * Returns null for a null message or a message id of "-1", which makes showNotification post
	 * nothing. Every other path sets checkedId and sessionId, and all but types 14 and 20 set
	 * targetClazz.
	 */
	private NotifyItem buildNotifyItem(Context context, Message message) {
		if (message == null || "-1".equals(message.getMessage_id()))
			return null;

		NotifyItem notifyItem = new NotifyItem();
		int messageType = message.message_type;
		// The switch here and the checks in getNotifyTitle and getNotifyIcon use this converted
		// value, while intents, titles and sessionIds use the raw field.
		int msgType = StringUtil2.toInt(message.message_type);
		String groupId = message.group_id;
		String senderId = message.sender_id;

		notifyItem.largeIcon = getNotifyIcon(context, message);
		notifyItem.title = getNotifyTitle(context, message);
		notifyItem.content = buildNotifyContent(context, message);

		Intent localIntent;
		switch (msgType) {
		case 6:
			localIntent = buildNoticeIntent(context, notifyItem, messageType);
			break;
		// Types 9, 10 and 8 each open their history screen with a title from MessageTypes and use
		// the bare type as sessionId, so all messages of one type share a single notification.
		case 9:
			localIntent = new Intent(context, HWHistoryActivity.class);
			localIntent.putExtra("title", MessageTypes.getNotificationTitle(messageType));
			notifyItem.targetClazz = HWHistoryActivity.class;
			notifyItem.checkedId = R.id.main_tab_chat;
			notifyItem.sessionId = messageType + "";
			break;
		case 10:
			localIntent = new Intent(context, NoticeHistoryActivity.class);
			localIntent.putExtra("title", MessageTypes.getNotificationTitle(messageType));
			notifyItem.targetClazz = NoticeHistoryActivity.class;
			notifyItem.checkedId = R.id.main_tab_chat;
			notifyItem.sessionId = messageType + "";
			break;
		case 8:
			localIntent = new Intent(context, LeaveHistoryActivity.class);
			localIntent.putExtra("title", MessageTypes.getNotificationTitle(messageType));
			notifyItem.targetClazz = LeaveHistoryActivity.class;
			notifyItem.checkedId = R.id.main_tab_chat;
			notifyItem.sessionId = messageType + "";
			break;
		case 12:
		case 13:
			localIntent = buildNoticeIntent(context, notifyItem, messageType);
			break;
		case 7:
		case 18:
			// One sender's reminders (7 asks the parent to confirm the homework is done). The list
			// cancels the notification by type and sender.
			localIntent = new Intent(context, HomeWorkActivity.class).putExtra("sender_id", senderId);
			notifyItem.targetClazz = HomeWorkActivity.class;
			notifyItem.checkedId = R.id.main_tab_chat;
			notifyItem.sessionId = messageType + senderId;
			break;
		case 11:
			localIntent = new Intent(context, TeacherRecommand.class);
			notifyItem.targetClazz = TeacherRecommand.class;
			notifyItem.checkedId = R.id.main_tab_edu_app;
			notifyItem.sessionId = messageType + "";
			break;
		case 5:
			localIntent = new Intent(context, ExpertRecommend.class);
			notifyItem.targetClazz = ExpertRecommend.class;
			notifyItem.checkedId = R.id.main_tab_edu_app;
			notifyItem.sessionId = messageType + "";
			break;
		// Attendance uses a fixed title and the raw message content, replacing the sender-prefixed
		// text built above; with no targetClazz it opens MainActivity and is never held back by
		// the on-top check.
		case 14:
			localIntent = new Intent(context, MainActivity.class);
			notifyItem.sessionId = messageType + "";
			notifyItem.title = "学生考勤";
			notifyItem.content = message.content;
			notifyItem.checkedId = R.id.main_tab_chat;
			break;
		// Same as 14 but keeps the title from getNotifyTitle.
		case 20:
			localIntent = new Intent(context, MainActivity.class);
			notifyItem.sessionId = messageType + "";
			notifyItem.content = message.content;
			notifyItem.checkedId = R.id.main_tab_chat;
			break;
		case 17:
			localIntent = new Intent(context, SchoolNoAttentionListActivity.class);
			notifyItem.targetClazz = SchoolNoAttentionListActivity.class;
			notifyItem.checkedId = R.id.main_tab_chat;
			notifyItem.sessionId = messageType + "";
			break;
		// Chat message: a group chat is keyed by group_id, a one-to-one chat by sender. The
		// sessionId is "6" joined by string concatenation, e.g. group "42" gives "642" and sender
		// "15" with no group gives "615".
		default:
			localIntent = new Intent(context, ChatDetailActivity.class);
			notifyItem.targetClazz = ChatDetailActivity.class;
			String targetId = message.group_id;
			if (!TextUtils.isEmpty(targetId))
				localIntent.putExtra("group_id", targetId);
			else
				localIntent.putExtra("receiver_id", senderId);
			notifyItem.checkedId = R.id.main_tab_chat;
			notifyItem.sessionId = (!TextUtils.isEmpty(groupId)) ? (6 + groupId) : (6 + senderId);
			break;
		}
		// Added after the switch so the intent of every branch carries these extras.
		localIntent.putExtra("message_type", message.message_type);

		localIntent.putExtra("sessionId", notifyItem.sessionId);
		localIntent.putExtra("checkedId", notifyItem.checkedId);

		notifyItem.localIntent = localIntent;
		return notifyItem;
	}

	/**
	 * Builds "name:text", where name is the sender's friend name and text comes from
	 * parseNotifyContent. Any exception is swallowed and the content reached so far is returned; a
	 * null message throws at sender_id and yields "".
	 */
	private String buildNotifyContent(Context context, Message message) {
		String content = "";
		try {
			if (message != null) {
				content = message.parseNotifyContent();
			}
			String senderId = message.sender_id;
			// Without a sender id the text is shown with no name prefix.
			if (!TextUtils.isEmpty(senderId)) {
				FriendDao resolver = new FriendDao();
				String name = resolver.getFriendName(context, senderId);
				content = name + ":" + content;
			}
		} catch (Exception e) {
		}
		return content;
	}

	/**
	 * Shared by types 6, 12 and 13. They all open NoticesActivity, each under its own type as
	 * sessionId.
	 */
	private Intent buildNoticeIntent(Context context, NotifyItem notifyItem, int messageType) {
		Intent mIntent;
		mIntent = new Intent(context, NoticesActivity.class);
		notifyItem.targetClazz = NoticesActivity.class;
		notifyItem.checkedId = R.id.main_tab_chat;
		notifyItem.sessionId = messageType + "";
		return mIntent;
	}

	// 判断是否屏幕点亮
	@SuppressWarnings("deprecation")
	public boolean isScreenOn2(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}

	/**
	 * 某个页面是否在栈顶
	 */
	public boolean isActivityOnTop(Context context, Class<? extends Activity> onTopClz) {
		// A null class means the item has no target screen, so it can never count as on top.
		if (onTopClz == null)
			return false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is fetched; its top activity's class name is compared with the fully
		// qualified name of onTopClz.
		List<RunningTaskInfo> list = am.getRunningTasks(1);
		if (list.size() > 0) {
			RunningTaskInfo topRunningTaskInfo = list.get(0);
			String top = topRunningTaskInfo.topActivity.getClassName();
			if (onTopClz.getName().equals(top)) {
				return true;
			} else
				return false;
		}

		return false;
	}

	/**
	 * An empty sessionId never matches, so such items are not held back by this check.
	 */
	public boolean isCurrentSession(Context context, String sessionId) {
		if (TextUtils.isEmpty(sessionId))
			return false;
		UserSession userSession = UserSession.getInstance(context);
		String session = userSession.getSessionId();
		return sessionId.equals(session);
	}

	/**
	 * Types below 5 are chats titled by the group name when group_id is set, otherwise by the
	 * sender's friend name; other types take their title from MessageTypes. Any exception, such as
	 * a failing lookup, leaves the fixed default title.
	 */
	public String getNotifyTitle(Context context, Message message) {
		int messageType = message.message_type;
		int msgType = StringUtil2.toInt(message.message_type);
		String title = "优教通";

		try {
			if (msgType < 5) {
				String groupId = message.group_id;
				String senderId = message.sender_id;
				if (!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(senderId)) {
					title = (TextUtils.isEmpty(groupId)) ? (new FriendDao()).getFriendName(context, senderId) : (new FriendGroupDao()).findGroup(context, groupId).getGroupName();
				}
			} else {
				title = MessageTypes.getNotificationTitle(messageType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return title;
	}

	/**
	 * True only for a teacher whose sessionId is neither "5" nor "6"; a null sessionId throws
	 * inside the try and yields false, as does any other failure.
	 */
	public boolean shouldNotifyTeacher(Context context, String sessionId) {
		boolean shouldNotify = false;
		try {
			UserSession userSession = UserSession.getInstance(context);
			if (userSession.isTeacher()) {
				if (!sessionId.equals("5") && !sessionId.equals("6")) {
					shouldNotify = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return shouldNotify;
	}

	/**
	 * Chooses the large icon: a type-specific drawable, the group drawable for group chats, or the
	 * sender's avatar from the image loader's disk cache. A cached avatar is decoded and returned
	 * directly; every other path ends in decodeResource below.
	 */
	public Bitmap getNotifyIcon(Context context, Message message) {
		int iconRes = R.drawable.tongzhi;
		boolean isTeacher = UserSession.getInstance(context).isTeacher();
		int msgType = StringUtil2.toInt(message.message_type);
		switch (msgType) {
		case 9:
			iconRes = R.drawable.zuoye;
			break;
		// These types keep the default notice icon.
		case 6:
		case 10:
		case 8:
		case 7:
		case 12:
		case 13:
		case 18:
			break;
		case 11:
			iconRes = R.drawable.ico_teacher_recommend;
			break;
		case 5:
			// Type 5 picks its icon by the user's role.
			iconRes = isTeacher ? R.drawable.ico_recommend_teacher : R.drawable.ico_recommend_parent;
			break;
		case 14:
			iconRes = R.drawable.ico_attendance_normal;
			break;
		case 17:
			iconRes = R.drawable.xuexiaohao;
			break;
		default:
			if (!TextUtils.isEmpty(message.group_id)) {
				iconRes = R.drawable.qunzu;
			} else {
				try {
					DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
					Friend friend = (new FriendDao().getFriend(context, message.sender_id));
					String headerImage = friend.getHeader_image_url();

					// The cache key is the server address joined to the friend's header image
					// path; a missing or invalid file falls back to the default header drawable.
					File header = diskCache.get(AppConfig.getInstance().getServerAddress() + headerImage);
					if (!FileUtil.isInvalid(header)) {
						String imagePath = header.getAbsolutePath();
						return BitmapFactory.decodeFile(imagePath);
					} else {
						iconRes = R.drawable.f_default_header;
					}
				} catch (Exception e) {
					e.printStackTrace();
					// an invalid resource id leaves the notification without a large icon
					iconRes = -1;
				}
			}
		}

		return BitmapFactory.decodeResource(context.getResources(), iconRes);
	}
}
