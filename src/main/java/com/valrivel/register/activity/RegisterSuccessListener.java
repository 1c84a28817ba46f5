package com.valrivel.register.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.util.DialogFactory;

/**
 * Reply to registerElectronicCard: code "1" shows the result dialog, any other code the server's
 * message.
 */
class RegisterSuccessListener implements Response.Listener<CodeMessage> {

	final ShowAllInputInfoActivity activity;

	RegisterSuccessListener(ShowAllInputInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CodeMessage message) {
		DialogFactory.getInstance().dismissProgress();
		if ("1".equals(message.getCode())) {
			activity.showResultDialog();
		} else {
			activity.showShortToast(message.getMessage());
		}
	}
}
