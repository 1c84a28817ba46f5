/*
 * All the work happens in onCreate. A synchronous local lookup fills the header without any
 * network request. The profile row's listener is then set whether or not the lookup found the
 * person.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zzvcom.eduxin.hunan.R;

/**
 * 聊天信息 of a one-to-one chat: the person ("person_id") from the local contacts; the row opens
 * the profile.
 */
public class FriendProfileChatInfoActivity extends BaseActivity {

	/**
	 * This field is package-visible, so other classes in this package can read it. It is null when
	 * the extra is missing.
	 */
	String personId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_friend_profile_chatinfo);
		initBackButton();
		((TextView) findViewById(R.id.title)).setText(R.string.chat_info);
		personId = getIntent().getStringExtra("person_id");

		Friend friend = new FriendDao().getFriend(this, personId);
		// A person missing from the local contacts leaves the layout's default name and header.
		if (friend != null) {
			((TextView) findViewById(R.id.tv_name)).setText(friend.getRealName());
			// Header URLs are server paths, so each one is prefixed with the configured server
			// address before loading.
			if (!TextUtils.isEmpty(friend.getHeader_image_url())) {
				ImageLoader.getInstance().displayImage(
						AppConfig.getInstance().getServerAddress() + friend.getHeader_image_url(),
						(ImageView) findViewById(R.id.iv_header),
						ImageOptionsFactory.create(R.drawable.f_default_header));
			}
		}
		findViewById(R.id.rl_profile).setOnClickListener(new ChatInfoProfileClickListener(this));
	}
}
