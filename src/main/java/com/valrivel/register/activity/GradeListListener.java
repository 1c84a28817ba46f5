package com.valrivel.register.activity;

import com.android.volley.Response;
import com.valrivel.register.adapter.GradeAdapter;
import com.valrivel.register.entity.GradeInfo;

import java.util.List;

/**
 * Fills the left list with the grades of the chosen school; their classes come with them.
 */
class GradeListListener implements Response.Listener<List<GradeInfo>> {

	final SelectClassActivity activity;

	GradeListListener(SelectClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(List<GradeInfo> grades) {
		activity.dismissProgressDialog();
		activity.gradeAdapter = new GradeAdapter(activity.getActivityContext(), grades, activity.parentListView);
		activity.parentListView.setAdapter(activity.gradeAdapter);
	}
}
