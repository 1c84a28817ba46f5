package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;

/**
 * The change failed: the error is shown and the switch goes back, without sending again.
 */
class SaveOnErrorListener implements Response.ErrorListener {
	final GroupProfileChatInfoActivity activity;

	SaveOnErrorListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		activity.showShortToast(new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error));
		activity.saveSwitch.setOnCheckedChangeListener(null);
		activity.saveSwitch.setChecked(!true);
		activity.saveSwitch.setOnCheckedChangeListener(new SaveCheckedListener(activity));
	}
}
