/*
 * Plain package-private fields with no methods or initial values, so each starts null until the
 * code that fills the holder assigns it.
 */
package com.obteria.macyandlarry.adapter;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one chat row (item_chat_left / item_chat_right), looked up once by ChatAdapter.
 */
class MessageViewHolder {
	ImageView avatarImage;
	ImageView thumbImage;
	ProgressBar progressBar;
	ImageView flagImage;
	TextView titleText;
	RelativeLayout rootLayout;
	TextView timeText;
	ImageView arrowImage;
	TextView subtitleText;
	TextView statusText;
	ImageButton actionButton;
	ImageView badgeImage;
	LinearLayout bodyLayout;
	LinearLayout footerLayout;
	ImageView iconImage;
	TextView countText;
	Button replyButton;
	TextView hintText;
}
