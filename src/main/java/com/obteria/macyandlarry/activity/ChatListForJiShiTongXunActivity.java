package com.obteria.macyandlarry.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.util.DialogFactory;
import com.valrivel.lbs.net.LbsApi;
import com.zzvcom.eduxin.hunan.R;

/**
 * 即时通讯: the conversations from the local messages (chats, groups and the newest notice), newest
 * first with unread marks, under the same shortcuts as the chat list. Long press deletes one.
 */
public class ChatListForJiShiTongXunActivity extends ChatListBaseActivity {

	final MessageDao messageStore = new MessageDao();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View header = initChatList(new JiShiTongXunHeaderClickListener(this), new JiShiTongXunItemClickListener(this),
				new ChatListNetStateReceiver(this));
		initTitleBar(this);
		header.findViewById(R.id.adLogoView).setVisibility(View.GONE);
		header.findViewById(R.id.header_business_banjikaoqin).setVisibility(View.GONE);
		header.findViewById(R.id.header_business_gexingtianjia).setVisibility(View.GONE);
		((ListView) findViewById(R.id.lv_chat_list)).setOnItemLongClickListener(new JiShiTongXunItemLongClickListener(this));
	}

	/**
	 * Title 即时通讯 with the back button; the right button refreshes the title bar.
	 */
	void initTitleBar(Activity activity) {
		((TextView) activity.findViewById(R.id.title)).setText(R.string.ji_shi_tong_xun);
		ImageButton backButton = (ImageButton) activity.findViewById(R.id.image_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new JiShiTongXunBackClickListener(this));
		View actionButton = activity.findViewById(R.id.image_btn_right);
		actionButton.setOnClickListener(new JiShiTongXunActionClickListener(this));
	}

	@Override
	void refreshList() {
		listAdapter.setMessages(messageStore.loadConversationList());
	}

	/**
	 * 考勤: refreshes the cached student cards, then opens the card (LBS) screen or its web page.
	 */
	void syncServer() {
		LbsApi.getInstance().getCardInfoList(this, null, null, new JiShiTongXunCardListener(this),
				new JiShiTongXunLbsErrorListener(this));
		new AuthSession(this).openLbsOrSso();
	}

	/**
	 * 班级圈: signs in to the class circle (SSO), then opens it.
	 */
	void fetchFromServer() {
		DialogFactory.getInstance().showProgress(this, "正在加载...");
		new AuthSession(this).loadSsoAuthInfo(new JiShiTongXunAuthListener(this),
				new JiShiTongXunVolleyErrorListener(this));
	}
}
