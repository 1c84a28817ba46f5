package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;

/**
 * Turning the switch on failed: the error is shown and the switch goes back off, without sending
 * again. SaveOffErrorListener puts it back on.
 */
class SaveOnErrorListener implements Response.ErrorListener {
	final GroupProfileChatInfoActivity activity;
	private final boolean checkedBefore;

	SaveOnErrorListener(GroupProfileChatInfoActivity activity) {
		this(activity, false);
	}

	SaveOnErrorListener(GroupProfileChatInfoActivity activity, boolean checkedBefore) {
		this.activity = activity;
		this.checkedBefore = checkedBefore;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		activity.showShortToast(new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error));
		activity.saveSwitch.setOnCheckedChangeListener(null);
		activity.saveSwitch.setChecked(checkedBefore);
		activity.saveSwitch.setOnCheckedChangeListener(new SaveCheckedListener(activity));
	}
}
