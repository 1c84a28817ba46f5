package com.valrivel.register.activity;

import com.android.volley.Response;
import com.valrivel.register.entity.School;
import com.valrivel.register.entity.StuStage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the schools of one stage, then asks for the next stage; after the last one loadStage
 * finds the map full and builds the tabs.
 */
class StageSchoolListener implements Response.Listener<List<School>> {

	final SelectSchoolActivity activity;
	private final StuStage stage;
	private final int position;

	StageSchoolListener(SelectSchoolActivity activity, StuStage stage, int position) {
		this.activity = activity;
		this.stage = stage;
		this.position = position;
	}

	@Override
	public void onResponse(List<School> schools) {
		activity.schoolsMap.put(stage, schools != null ? schools : new ArrayList<School>());
		int next = position + 1;
		if (next < activity.stages.size()) {
			activity.loadStage(next, activity.stages.get(next));
		} else {
			activity.loadStage(position, stage);
		}
	}
}
