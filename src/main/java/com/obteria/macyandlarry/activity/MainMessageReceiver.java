/*
 * Broadcast receiver for the main screen that acts on the "info" extra. For "dinggou_tongzhi_tip",
 * while the notice tip is enabled, it shows a dialog with the "msg" text, an OK button and a
 * checkbox that turns the tip off. For "banjiquan_newmsg_tip" it shows or hides the app tab's tip
 * from "haveNewMsg". For every broadcast, a non-zero "checkedId" then toggles that radio button
 * unless it is activated.
 */
package com.obteria.macyandlarry.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.StringUtil2;
import com.zzvcom.eduxin.hunan.R;

class MainMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint({ "NewApi" })
	public void onReceive(Context context, Intent intent) {

		String action = intent.getExtras().getString("info");
		if ("dinggou_tongzhi_tip".equals(action) && activity.dataManager.isNoticeTipEnabled()) {
			Dialog dialog = DialogFactory.getInstance().createDialog(context,
					R.layout.act_register_wenxintishi, 17, 1.0F);
			((TextView) dialog.findViewById(R.id.showinfo))
					.setText(intent.getExtras().getString("msg"));
			Button localButton = (Button) dialog.findViewById(R.id.lijidenglu);
			localButton.setText("确定");
			localButton
					.setOnClickListener(new MainNoticeDismissListener(this,
							dialog));
			CheckBox checkBox = (CheckBox) dialog
					.findViewById(R.id.cb_tip_never);
			// The never-show box is offered only in this notice dialog.
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setOnCheckedChangeListener(new MainNoticeCheckListener(
					this));
			dialog.show();
		} else if ("banjiquan_newmsg_tip".equals(action)) {
			TextView textView = (TextView) activity
					.findViewById(R.id.main_tab_app_tip);
			int i = StringUtil2.toInt(
					(Object) Integer.valueOf(intent.getExtras().getInt("haveNewMsg")));
			// Any positive count shows the tip with empty text. Zero or less hides it.
			if (i > 0) {
				textView.setVisibility(View.VISIBLE);
				textView.setText("");
			} else {
				textView.setVisibility(View.GONE);
			}
		}
		// A missing checkedId reads as 0 and is skipped. An id that findViewById cannot find gives
		// null and is skipped as well.
		int checkedId = intent.getExtras().getInt("checkedId");
		if (checkedId != 0) {
			RadioButton button = (RadioButton) activity
					.findViewById(checkedId);
			if ((button != null) && (!button.isActivated()))
				button.toggle();
		}
	}
}
