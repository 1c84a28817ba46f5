package com.valrivel.register.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zzvcom.eduxin.hunan.R;

/**
 * Passes the sn field's text as typed, possibly empty, to ScanActivity.onSnTyped.
 */
class SearchClickListener implements OnClickListener {

	final ScanActivity activity;

	SearchClickListener(ScanActivity scanActivity) {
		activity = scanActivity;
	}

	@Override
	public void onClick(View view) {
		EditText editText = (EditText) activity.findViewById(R.id.sn);
		activity.onSnTyped(editText.getText().toString());
	}
}
