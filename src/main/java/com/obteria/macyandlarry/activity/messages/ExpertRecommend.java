/*
 * Shows recommended messages of one message type in a tabbed ViewPager. onCreate reads
 * message_type from the extras to set the title, clear the matching notifications and store the
 * type, then builds the pager and starts a RecommendLoadTask. A ChatReceiver registered for the
 * CHATLIST broadcast stays registered until onDestroy. A new intent reads pageNum and reloads.
 */
package com.obteria.macyandlarry.activity.messages;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseFragmentActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.RecommendPagerAdapter;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.database.MessageSaveDao;
import com.obteria.macyandlarry.entity.Categorys;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.indicator.PagerSlidingTabStrip;
import com.zzvcom.eduxin.hunan.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpertRecommend extends BaseFragmentActivity {

	public static Categorys[] DEFAULT_CATEGORYS = { Categorys.NEWEST, Categorys.LEARNING_METHOD, Categorys.CELEBRITY, Categorys.START_TEACHER,
			Categorys.PARENT_CHILD, Categorys.HEALTH, Categorys.BEFORE_TEST };
	private TextView titleView;
	ViewPager viewPager;
	RecommendPagerAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;
	MessageDao recommendDatabase;
	MessageSaveDao messageDatabase;
	private Button button;
	/**
	 * Stays 0 when the launch has no extras.
	 */
	int messageType;
	/**
	 * Set only in onNewIntent, and 0 when the extra is missing.
	 */
	int pageNum;
	/**
	 * A LinkedHashMap returns categories in the order they were added.
	 */
	Map<Categorys, List<Message>> categoryMessages = new LinkedHashMap<Categorys, List<Message>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_expert_recommend);
		initTitleBar();
		initPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(chatReceiver);
	}

	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pagerAdapter = new RecommendPagerAdapter(this);
		// ViewPager raises any limit below 1 to 1, so one page on each side is still kept.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(pagerAdapter);
		recommendDatabase = new MessageDao();
		messageDatabase = new MessageSaveDao();
		loadRecommend();
		// This registration pairs with the unregisterReceiver in onDestroy, so initPager must have
		// run before the activity is destroyed.
		IntentFilter intentFilter = new IntentFilter("com.obteria.macyandlarry.activity.CHATLIST");
		registerReceiver(chatReceiver, intentFilter);
	}

	/**
	 * 标记消息已读。
	 */
	final void markRead() {
		// Marks every stored message of messageType as read and then updates the badge. Failures
		// are only logged.
		try {
			MessageDao dbManager = new MessageDao();
			dbManager.markReadOfType(getActivityContext(), messageType);
			KeyboardUtil.updateBadge(getActivityContext());
		} catch (Exception e) {
			AppLogger.logError(e);
		}
	}

	/**
	 * The field initializer runs before onCreate, so the receiver exists by the time initPager
	 * registers it.
	 */
	private BroadcastReceiver chatReceiver = new ChatReceiver(this);

	private void initTitleBar() {
		try {
			ImageButton leftButton = (ImageButton) findViewById(R.id.image_btn_left);
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(new FinishClickListener(this));
			titleView = (TextView) findViewById(R.id.title);
			Intent intent = getIntent();
			if (intent.getExtras() != null) {
				messageType = intent.getExtras().getInt("message_type");
				User loginedUser = UserSession.getUser(this);
				String schoolType = loginedUser.getType();
				String cyberSchoolType = AppConfig.getInstance().getModeThree();
				// Users whose type equals getModeThree() get a title based on the message type.
				// All other users get the fixed ta_meirituijian title.
				if (schoolType.equals(cyberSchoolType)) {
					titleView.setText(MessageTypes.getNotificationTitle(messageType));
				} else {
					titleView.setText(R.string.ta_meirituijian);
				}
				// 此处传递的是字符串类型，因此要清空这类标签，应该以string类型带入。
				KeyboardUtil.clearNotification(this, StringUtil2.toStringValue((Object) Integer.valueOf(messageType)));
				// Stores the current type as a string in the user session.
				UserSession.saveMessageType(this, String.valueOf(messageType));
				// The id of the notification to cancel. It is 0 when the extra is absent.
				int checkedId = getIntent().getExtras().getInt("checkedId");
				KeyboardUtil.cancelNotification(getActivityContext(), checkedId);
			}
			tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_indicator);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void loadRecommend() {
		RecommendLoadTask recommendLoader = new RecommendLoadTask(this);
		recommendLoader.execute();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra resets pageNum to 0 before the reload.
		pageNum = intent.getIntExtra("pageNum", 0);
		loadRecommend();
	}
}
