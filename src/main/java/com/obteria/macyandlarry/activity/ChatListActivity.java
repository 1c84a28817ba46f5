package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.AdPagerAdapter;
import com.obteria.macyandlarry.api.AdvertisingApi;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.database.AdDatabase;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.AdvertisingInfo;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.widget.SlideShowView;
import com.valrivel.lbs.net.LbsApi;
import com.zzvcom.eduxin.hunan.R;

/**
 * 消息 (the chat tab): the ad slideshow, the business shortcuts and the fixed app rows (teaching
 * guidance, teaching apps, resources, 即时通讯 ...). Reloads on the CHATLIST broadcast and shows a
 * banner while there is no network.
 */
public class ChatListActivity extends BaseActivity {

	AdvertisingInfo advertisingInfo;
	AdDatabase advertisingDao;
	AdPagerAdapter slideShowAdapter;
	SlideShowView slideShowView;
	View netTipLayout;
	private ChatListAdapter listAdapter;
	private final MessageDao messageDao = new MessageDao();
	private final NetworkStateReceiver netReceiver = new NetworkStateReceiver(this);
	private final ChatListRefreshReceiver refreshReceiver = new ChatListRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_chat_list);
		((TextView) findViewById(R.id.title)).setText(R.string.main_tab_chat);
		netTipLayout = findViewById(R.id.net_tip_layout);
		ImageButton pickButton = (ImageButton) findViewById(R.id.image_btn_right);
		pickButton.setVisibility(View.VISIBLE);
		pickButton.setImageResource(R.drawable.ico_action);
		pickButton.setOnClickListener(new ImagePickOpenListener(this));

		ListView listView = (ListView) findViewById(R.id.lv_chat_list);
		View header = View.inflate(this, R.layout.chat_list_header, null);
		slideShowView = (SlideShowView) header.findViewById(R.id.adLogoView);
		ChatListHeaderClickListener headerListener = new ChatListHeaderClickListener(this);
		for (int id : HEADER_IDS) {
			header.findViewById(id).setOnClickListener(headerListener);
		}
		listView.addHeaderView(header);
		listAdapter = new ChatListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ChatListItemClickListener(this));

		advertisingDao = new AdDatabase(this);
		slideShowAdapter = new AdPagerAdapter(this, new AdClickListener(this));
		slideShowAdapter.setItems(advertisingDao.getAdItems());
		slideShowView.bindAdapter(this, slideShowAdapter);
		AdvertisingApi.loadAdvertising(this, PreferenceUtil.getString(this, "adertising_version", ""),
				new AdvertisingResponseListener(this), new ChatListErrorListener(this));

		registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		registerReceiver(refreshReceiver, new IntentFilter("com.obteria.macyandlarry.activity.CHATLIST"));
		new ChatListLocalLoadTask(this).execute();
		// The student cards are cached here, so the first 考勤 (or grid) tap finds them.
		LbsApi.getInstance().getCardInfoList(this, null, null, new ChatListCardListener(this),
				new ChatListErrorListener(this));
	}

	static final int[] HEADER_IDS = {R.id.header_business_notice, R.id.header_business_results,
			R.id.header_business_attendance, R.id.header_business_banjikaoqin,
			R.id.header_business_homework_sending, R.id.header_business_homework_sended,
			R.id.header_business_gexingtianjia, R.id.header_business_curriculum};

	@Override
	protected void onResume() {
		super.onResume();
		refreshList();
		new ChatListHomeworkSyncTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(netReceiver);
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * Reloads the rows and their unread marks from the local store.
	 */
	void refreshList() {
		listAdapter.setMessages(messageDao.getFixedMessages());
	}

	void openActivity(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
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
