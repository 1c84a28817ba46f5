/*
 * onCreate reads "person_id", shows a waiting dialog and starts the profile request. bindFriend
 * fills the name, mobile and head photo from a Friend and decides which buttons show. The photo,
 * send and call listeners each get this activity and the same Friend. requestCall asks for
 * CALL_PHONE and passes the grant result to CallPermissionCallback, and callFriend dials the
 * number. openProfileDetail opens the photo full size.
 */
package com.obteria.macyandlarry.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.user.UserApi;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

/**
 * 个人资料: the profile of "person_id" from the server, with send-message and call buttons.
 */
public class FriendProfileActivity extends BaseActivity {

	/**
	 * Read once in onCreate. It is null if the caller did not put the extra.
	 */
	private String personId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_friend_profile);
		((TextView) findViewById(R.id.title)).setText(R.string.person_info);
		ImageButton backButton = (ImageButton) findViewById(R.id.image_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ProfileBackClickListener(this));

		personId = getIntent().getStringExtra("person_id");
		showProgressDialogById(R.string.waiting);
		// The profile arrives asynchronously through FriendLoadListener, so the views keep their
		// layout defaults until a Friend is bound.
		UserApi.getOtherProfile(this, personId, new FriendLoadListener(this), createErrorListener(), null);
	}

	void bindFriend(Friend friend) {
		// A null friend leaves the screen as laid out, with no button listeners attached.
		if (friend == null) {
			return;
		}
		((TextView) findViewById(R.id.tv_name)).setText(friend.getRealName());
		((TextView) findViewById(R.id.tv_mobile)).setText(friend.getMobile());
		ImageView headerView = (ImageView) findViewById(R.id.iv_header);
		// The stored URL is a server path, so it is prefixed with the configured server address.
		// With an empty URL no image is loaded.
		if (!TextUtils.isEmpty(friend.getHeader_image_url())) {
			ImageLoader.getInstance().displayImage(
					AppConfig.getInstance().getServerAddress() + friend.getHeader_image_url(), headerView,
					ImageOptionsFactory.create(R.drawable.f_default_header));
		}
		// The listener is attached even without a photo, in which case openProfileDetail returns
		// without opening anything.
		headerView.setOnClickListener(new ProfileDetailClickListener(this, friend));

		// No message or call to oneself.
		boolean isSelf = friend.getUserId() != null
				&& friend.getUserId().equals(UserSession.getUser(this).getUserId());
		View sendButton = findViewById(R.id.btn_send_msg);
		View callButton = findViewById(R.id.btn_call);
		sendButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
		// The call button also needs a mobile number. For example, another user with an empty
		// mobile gets only the send button.
		callButton.setVisibility(isSelf || TextUtils.isEmpty(friend.getMobile()) ? View.GONE : View.VISIBLE);
		// The listeners are attached even to buttons set to GONE, which receive no taps.
		sendButton.setOnClickListener(new SendMessageClickListener(this, friend));
		callButton.setOnClickListener(new CallClickListener(this, friend));
	}

	void requestCall(Friend friend) {
		RxPermissions.getInstance(this).request(Manifest.permission.CALL_PHONE)
				.subscribe(new CallPermissionCallback(this, friend));
	}

	void callFriend(Friend friend) {
		// ACTION_CALL places the call directly instead of opening the dialer, which is why
		// requestCall asks for CALL_PHONE first.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + friend.getMobile())));
	}

	/**
	 * The head photo, full size.
	 */
	void openProfileDetail(Friend friend) {
		if (TextUtils.isEmpty(friend.getHeader_image_url())) {
			return;
		}
		// BigImageActivity takes a Message extra, so the header URL is wrapped as that message's
		// source image.
		Message message = new Message();
		message.source_image_url = friend.getHeader_image_url();
		startActivity(new Intent(this, BigImageActivity.class).putExtra("msg", message));
	}
}
