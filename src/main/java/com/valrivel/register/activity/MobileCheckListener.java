package com.valrivel.register.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.valrivel.register.entity.AcountInfo;

/**
 * Reply to checkMobile: code "1" keeps the account and goes on, any other code shows the server's
 * message.
 */
class MobileCheckListener implements Response.Listener<CodeMessage> {

	final AcountInfoActivity activity;
	private final AcountInfo info;

	MobileCheckListener(AcountInfoActivity activity, AcountInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onResponse(CodeMessage message) {
		activity.dismissProgressDialog();
		if ("1".equals(message.getCode())) {
			activity.onAccountChecked(info);
		} else {
			activity.showShortToast(message.getMessage());
		}
	}
}
