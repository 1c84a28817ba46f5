package com.obteria.macyandlarry.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.zzvcom.eduxin.hunan.R;

/**
 * What the chat list and the 即时通讯 list share: the rows under the business shortcuts, the
 * no-network banner and the reload of the rows on the CHATLIST broadcast.
 */
abstract class ChatListBaseActivity extends BaseActivity {

	static final int[] HEADER_IDS = {R.id.header_business_notice, R.id.header_business_results,
			R.id.header_business_attendance, R.id.header_business_banjikaoqin,
			R.id.header_business_homework_sending, R.id.header_business_homework_sended,
			R.id.header_business_gexingtianjia, R.id.header_business_curriculum};

	View netTipLayout;
	ChatListAdapter listAdapter;
	private BroadcastReceiver netReceiver;
	private final ChatListRefreshReceiver refreshReceiver = new ChatListRefreshReceiver(this);

	/**
	 * Shows the chat-list layout: the shortcuts header (taps go to headerListener) over the rows
	 * (taps go to itemListener); netReceiver shows or hides the banner. Returns the header.
	 */
	View initChatList(View.OnClickListener headerListener, AdapterView.OnItemClickListener itemListener,
			BroadcastReceiver netReceiver) {
		setContentView(R.layout.act_chat_list);
		netTipLayout = findViewById(R.id.net_tip_layout);
		ListView listView = (ListView) findViewById(R.id.lv_chat_list);
		View header = View.inflate(this, R.layout.chat_list_header, null);
		for (int id : HEADER_IDS) {
			header.findViewById(id).setOnClickListener(headerListener);
		}
		listView.addHeaderView(header);
		listAdapter = new ChatListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(itemListener);

		this.netReceiver = netReceiver;
		registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		registerReceiver(refreshReceiver, new IntentFilter("com.obteria.macyandlarry.activity.CHATLIST"));
		return header;
	}

	/**
	 * Reloads the rows and their unread marks from the local store.
	 */
	abstract void refreshList();

	@Override
	protected void onResume() {
		super.onResume();
		refreshList();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(netReceiver);
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	void openActivity(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}
}
