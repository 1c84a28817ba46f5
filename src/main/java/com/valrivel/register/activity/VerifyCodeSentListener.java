/*
 * Handles the answer to a verification-code request on the account screen: the progress dialog
 * closes first, then exactly one short toast reports the outcome.
 */
package com.valrivel.register.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.zzvcom.eduxin.hunan.R;

/**
 * Reply to sendPhoneVerifyCode: the server's message, or a plain "sent" when it gives none.
 */
class VerifyCodeSentListener implements Response.Listener<CodeMessage> {

	final AcountInfoActivity activity;

	VerifyCodeSentListener(AcountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CodeMessage message) {
		activity.dismissProgressDialog();
		// TextUtils.isEmpty treats a null message and an empty one alike, so both fall back to the
		// local string.
		if (TextUtils.isEmpty(message.getMessage())) {
			activity.showShortToast(activity.getString(R.string.registercodesenttip));
		} else {
			activity.showShortToast(message.getMessage());
		}
	}
}
