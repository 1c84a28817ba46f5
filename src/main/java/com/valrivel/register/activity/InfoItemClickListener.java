package com.valrivel.register.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * A row of the review list: shows its whole value, which the row may cut short.
 */
class InfoItemClickListener implements OnItemClickListener {

	final ShowAllInputInfoActivity activity;

	InfoItemClickListener(ShowAllInputInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] item = (String[]) parent.getItemAtPosition(position);
		activity.showShortToast(item[0] + item[1]);
	}
}
