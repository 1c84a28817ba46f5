package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obteria.macyandlarry.adapter.AdPagerAdapter;
import com.obteria.macyandlarry.api.AdvertisingApi;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.database.AdDatabase;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.AdvertisingInfo;
import com.obteria.macyandlarry.mvp.event.ArgsHolder;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.widget.SlideShowView;
import com.valrivel.lbs.net.LbsApi;
import com.zzvcom.eduxin.hunan.R;

import de.greenrobot.event.EventBus;

/**
 * 消息 (the chat tab): the ad slideshow, the business shortcuts and the fixed app rows (teaching
 * guidance, teaching apps, resources, 即时通讯 ...). Reloads on the CHATLIST broadcast and shows a
 * banner while there is no network. The pages that AuthSession opens (培训提升, 同步辅学) arrive as
 * its ArgsHolder event while the screen is started.
 */
public class ChatListActivity extends ChatListBaseActivity {

	AdvertisingInfo advertisingInfo;
	AdDatabase advertisingDao;
	AdPagerAdapter slideShowAdapter;
	SlideShowView slideShowView;
	private final MessageDao messageDao = new MessageDao();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View header = initChatList(new ChatListHeaderClickListener(this), new ChatListItemClickListener(this),
				new NetworkStateReceiver(this));
		((TextView) findViewById(R.id.title)).setText(R.string.main_tab_chat);
		ImageButton pickButton = (ImageButton) findViewById(R.id.image_btn_right);
		pickButton.setVisibility(View.VISIBLE);
		pickButton.setImageResource(R.drawable.ico_action);
		pickButton.setOnClickListener(new ImagePickOpenListener(this));

		slideShowView = (SlideShowView) header.findViewById(R.id.adLogoView);

		advertisingDao = new AdDatabase(this);
		slideShowAdapter = new AdPagerAdapter(this, new AdClickListener(this));
		slideShowAdapter.setItems(advertisingDao.getAdItems());
		slideShowView.bindAdapter(this, slideShowAdapter);
		AdvertisingApi.loadAdvertising(this, PreferenceUtil.getString(this, "adertising_version", ""),
				new AdvertisingResponseListener(this), new ChatListErrorListener(this));
		new ChatListLocalLoadTask(this).execute();
		// The student cards are cached here, so the first 考勤 (or grid) tap finds them.
		LbsApi.getInstance().getCardInfoList(this, null, null, new ChatListCardListener(this),
				new ChatListErrorListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		new ChatListHomeworkSyncTask(this).execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * As on the teaching app screens: the page opens when flag is set, else the error shows.
	 */
	public void onEvent(ArgsHolder args) {
		openArgsPage(args);
	}

	@Override
	void refreshList() {
		listAdapter.setMessages(messageDao.getFixedMessages());
	}

	/**
	 * 考勤: refreshes the cached student cards, then opens the card (LBS) screen or its web page.
	 */
	void syncServer() {
		LbsApi.getInstance().getCardInfoList(this, null, null, new ChatListCardListener(this),
				new ChatListErrorListener(this));
		new AuthSession(this).openLbsOrSso();
	}
}
