package com.obteria.macyandlarry.activity.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.StringUtil2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Screen helpers shared by the activities: soft keyboard, main tab and notifications, opening
 * links, files and messages by their format.
 */
public class KeyboardUtil {
	/** Broadcast that MainActivity handles (MainMessageReceiver): "checkedId" selects a tab, "info" refreshes a tab tip. */
	private static final String ACTION_TAB_TIP = "showtabtip";
	private static final String ACTION_CHAT_LIST = "com.obteria.macyandlarry.activity.CHATLIST";

	/** Screens opened by name, so this helper does not load them. */
	private static final String MESSAGE_DETAIL = "com.obteria.macyandlarry.activity.RecommendDetail";
	private static final String APP_LIST = "com.obteria.macyandlarry.activity.TeachingApplistActivity";
	private static final String GUIDANCE_LIST = "com.obteria.macyandlarry.activity.TeachingGuidanceListActivity";
	/** Pagers over the resource the caller keeps in the application's data cache ("resourses"). */
	private static final String PICTURE_PAGER = "com.obteria.macyandlarry.activity.messages.GalleryActivity";
	private static final String GIF_PAGER = "com.obteria.macyandlarry.activity.messages.GifActivity";
	private static final String RECOMMEND = "com.obteria.macyandlarry.activity.messages.ExpertRecommend";

	private static final Set<String> LINK_FORMATS = formats("html", "htm", "shtml", "xhtml", "jsp", "php", "asp", "aspx", "link");
	private static final Set<String> WEB_FORMATS = formats("web", "url", "http", "https");
	private static final Set<String> MEDIA_FORMATS = formats("mp3", "mp4", "amr", "wav", "wma", "m4a", "aac", "avi", "flv",
			"3gp", "rm", "rmvb", "wmv", "mkv", "mov", "swf", "jpg", "jpeg", "png", "gif", "bmp");
	private static final Set<String> PICTURE_FORMATS = formats("jpg", "jpeg", "png", "bmp");
	private static final Set<String> DOCUMENT_FORMATS = formats("txt", "pdf", "rtf");
	private static final Set<String> OFFICE_FORMATS = formats("doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps");
	private static final Set<String> APP_FORMATS = formats("app", "apk");
	private static final Set<String> MODULE_FORMATS = formats("module");
	private static final Set<String> MESSAGE_FORMATS = formats("message", "msg", "text");

	private static Set<String> formats(String... names) {
		return new HashSet<String>(Arrays.asList(names));
	}

	private static boolean in(Set<String> set, Object format) {
		return format != null && set.contains(format.toString().trim().toLowerCase(Locale.US));
	}

	// ---- soft keyboard ----

	/** Hides the keyboard of the edit text. */
	public static void hideKeyboard(Context context, EditText editText) {
		if (editText == null) {
			hideKeyboard(context);
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/** Hides the keyboard of the activity's focused view. */
	public static void hideKeyboard(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		View focus = ((Activity) context).getCurrentFocus();
		if (focus == null) {
			focus = ((Activity) context).getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	/** Hides the keyboard after delayMs. */
	public static void hideKeyboard(final Context context, long delayMs) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				hideKeyboard(context);
			}
		}, delayMs);
	}

	public static void hideKeyboardDelayed(Context context, long delayMs) {
		hideKeyboard(context, delayMs);
	}

	public static void hideSoftInput(Context context) {
		hideKeyboard(context);
	}

	public static void hideSoftInput(Context context, EditText editText) {
		hideKeyboard(context, editText);
	}

	/** Shows the keyboard for the view, or hides it when it is shown. */
	public static void toggleSoftInput(Context context, View view) {
		if (view != null) {
			view.requestFocus();
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	public static void toggleSoftInput(Context context, EditText editText) {
		toggleSoftInput(context, (View) editText);
	}

	public static void toggleKeyboard(Context context, EditText editText) {
		toggleSoftInput(context, (View) editText);
	}

	public static void showKeyboard(Context context, View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	// ---- main tab ----

	/** Asks the main screen to select the tab with this radio button id (0 selects none). */
	public static void setCheckedId(Context context, int checkedId) {
		Intent intent = new Intent(ACTION_TAB_TIP);
		intent.putExtra("checkedId", checkedId);
		context.sendBroadcast(intent);
	}

	public static void setCheckedIdWithContext(Context context, int checkedId) {
		setCheckedId(context, checkedId);
	}

	public static void saveCheckedId(Context context, int checkedId) {
		setCheckedId(context, checkedId);
	}

	public static void updateChecked(Context context, int checkedId) {
		setCheckedId(context, checkedId);
	}

	public static void apply(Context context, int checkedId) {
		setCheckedId(context, checkedId);
	}

	/** Refreshes the unread tips of the chat tab and the chat list. */
	public static void refreshUnread(Context context) {
		Intent intent = new Intent(ACTION_TAB_TIP);
		intent.putExtra("info", "main_tab_chat");
		context.sendBroadcast(intent);
		context.sendBroadcast(new Intent(ACTION_CHAT_LIST));
	}

	public static void updateBadge(Context context) {
		refreshUnread(context);
	}

	/**
	 * Asks the screen that hosts the category lists (ExpertRecommend, single top) to reload them and
	 * show this category's page: its tabs are the Categorys in item_type order.
	 */
	public static void refreshCategory(Context context, int categoryType) {
		context.startActivity(new Intent().setComponent(new ComponentName(context, RECOMMEND))
				.putExtra("pageNum", categoryType).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	// ---- notifications ----

	/** Removes the notification with this id (NotificationHelper uses the session id as id). */
	public static void cancelNotification(Context context, int id) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancel(id);
		}
	}

	public static void reset(Context context, int id) {
		cancelNotification(context, id);
	}

	/** Removes the notification of a session id given as text, e.g. the message type "5". */
	public static void clearNotification(Context context, Object sessionId) {
		cancelNotification(context, StringUtil2.toInt(sessionId));
	}

	public static void vibrate(Context context, long millis) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(millis);
		}
	}

	public static void copyText(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
		Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
	}

	// ---- formats (file suffix or detail format) ----

	public static boolean isLinkFormat(String format) {
		return in(LINK_FORMATS, format);
	}

	public static boolean isWebFormat(String format) {
		return in(WEB_FORMATS, format);
	}

	public static boolean isMediaFormat(String format) {
		return in(MEDIA_FORMATS, format);
	}

	public static boolean isDocumentFormat(String format) {
		return in(DOCUMENT_FORMATS, format);
	}

	public static boolean isOfficeFormat(String format) {
		return in(OFFICE_FORMATS, format);
	}

	public static boolean isAppFormat(String format) {
		return in(APP_FORMATS, format);
	}

	public static boolean isModuleFormat(String format) {
		return in(MODULE_FORMATS, format);
	}

	public static boolean isMessageFormat(String format) {
		return in(MESSAGE_FORMATS, format);
	}

	public static boolean isGif(Object format) {
		return format != null && "gif".equalsIgnoreCase(format.toString().trim());
	}

	// ---- opening ----

	/** Opens a web address in the browser. */
	public static void openUrl(Context context, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show();
		}
	}

	public static void openLink(Context context, String url) {
		openUrl(context, url);
	}

	/** Pictures and gifs open in the pagers over the cached resource; other files in the browser. */
	public static void openResource(Context context, String url) {
		String suffix = StringUtil2.getFileSuffix(url);
		if (isGif(suffix) || in(PICTURE_FORMATS, suffix)) {
			context.startActivity(new Intent().setComponent(new ComponentName(context, isGif(suffix) ? GIF_PAGER : PICTURE_PAGER)));
		} else {
			openUrl(context, url);
		}
	}

	/** Opens a local file ("file://...") with an app for its type. */
	public static void openLocalFile(Context context, String path) {
		try {
			String suffix = StringUtil2.getFileSuffix(path);
			String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(path), mime == null ? "*/*" : mime);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
		}
	}

	public static void showDocumentTip(Context context) {
		Toast.makeText(context, "此类文档请在电脑上查看", Toast.LENGTH_SHORT).show();
	}

	/** Opens the teaching apps list. */
	public static void openApp(Context context) {
		context.startActivity(new Intent().setComponent(new ComponentName(context, APP_LIST)));
	}

	/** Opens the teaching guidance list. */
	public static void openModule(Context context) {
		context.startActivity(new Intent().setComponent(new ComponentName(context, GUIDANCE_LIST)));
	}

	/** Shows the (recommended) message in the recommendation detail screen. */
	public static void openMessage(Context context, Message message) {
		Intent intent = new Intent().setComponent(new ComponentName(context, MESSAGE_DETAIL));
		Bundle bundle = new Bundle();
		bundle.putSerializable("msg", message);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void showMessage(Context context, Message message) {
		openMessage(context, message);
	}
}
