/*
 * Handles the server reply to a card-change request made from ScanActivity: onResponse hands the
 * CodeMessage to onCardChanged, which acts only when the code is "1". On success it toasts the
 * server message, records the scanned card's type and sn on the current user's local row, passes
 * the sn to LbsApi, and wires the result dialog's button to LbsNavigateClickListener, which
 * reaches the activity back through this listener.
 */
package com.valrivel.register.activity;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.db.UserInfoDao;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.register.storage.AccountStore;
import com.zzvcom.eduxin.hunan.R;

class CardChangeListener implements Response.Listener<CodeMessage> {

	final ScanActivity activity;

	CardChangeListener(ScanActivity scanActivity) {
		activity = scanActivity;
	}

	/**
	 * Any code other than "1" is ignored, with no toast and no dialog.
	 */
	public void onCardChanged(CodeMessage message) {
		if (message.getCode().equals("1")) {
			Toast.makeText(activity, message.getMessage(), Toast.LENGTH_LONG).show();
			Dialog dialog = DialogFactory.createDialog(activity, R.layout.act_register_huanji_result, 17, 1.0F);
			TextView textView = (TextView) dialog.findViewById(R.id.showinfo);
			AccountStore.getInstance().getAccountInfo(activity);
			PingAnTongUserTable users = UserInfoDao.getInstance().getUserByUserId(activity, UserSession.getUser(UxinApplication.getContext()).getUserId());
			// A user with no stored row gets a new one, so the upsert below creates the row
			// instead of working on null.
			if (users == null){
				users = new PingAnTongUserTable();
			}
			// The card type arrives as a string and is parsed to an Integer here.
			users.setCardtype(Integer.valueOf(activity.cardInfo.getType()));
			users.setCardid(activity.cardInfo.getSn());
			LbsDataAccess.getInstance(activity).insertOrUpdate(PingAnTongUserTable.class, users);
			LbsApi.getInstance().setCardId(activity.cardInfo.getSn());
			
			textView.setText(R.string.registerchangecardsn_succ_tip);
			dialog.findViewById(R.id.lijidenglu).setOnClickListener(new LbsNavigateClickListener(this, dialog));
		}
	}

	@Override
	public void onResponse(CodeMessage message) {
		onCardChanged(message);
	}
}
