/*
 * Middle picker step, with one pager tab per StuStage, each listing schools in the chosen area.
 * initData reads the "areaId" extra and starts loadStage at the first stage; each request gets its
 * own StageSchoolListener carrying the stage and its position. Once schoolsMap holds an entry for
 * every stage, loadStage hides the progress dialog and binds the pager and tabs. The next button
 * saves the adapter's selected school under "regist_shool" and opens SelectClassActivity with its
 * id as "school_id".
 */
package com.valrivel.register.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.obteria.macyandlarry.activity.base.BaseFragmentActivity;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.widget.indicator.PagerSlidingTabStrip;
import com.valrivel.register.adapter.StuStageAdapter;
import com.valrivel.register.api.RegisterApi;
import com.valrivel.register.entity.School;
import com.valrivel.register.entity.StuStage;
import com.valrivel.register.storage.ActivityStack;
import com.zzvcom.eduxin.hunan.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectSchoolActivity extends BaseFragmentActivity implements OnClickListener {

	List<StuStage> stages;
	StuStageAdapter pagerAdapter;
	/**
	 * Static, so it keeps its value across instances; an intent without a non-empty "areaId"
	 * reuses the last one.
	 */
	public static String selectedAreaId;
	/**
	 * Insertion-ordered; loading counts as done when its size reaches the number of stages, and a
	 * repeated put for one stage does not raise the size.
	 */
	Map<StuStage, List<School>> schoolsMap = new LinkedHashMap<StuStage, List<School>>();
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabIndicator;
	private FragmentManager fragmentManager;
	private Response.ErrorListener schoolErrorListener = new SchoolErrorListener(this);
	private Map<StuStage, List<School>> schoolsByStage;

	private void initViews() {
		ImageButton leftButton = (ImageButton) findViewById(R.id.image_btn_left);
		Button rightButton = (Button) findViewById(R.id.btn_right);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.next);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(R.string.select_school);
		tabIndicator = (PagerSlidingTabStrip) findViewById(R.id.tab_indicator);
	}

	private void initData() {
		Bundle extras = getIntent().getExtras();
		if ((null != extras) && !TextUtils.isEmpty(extras.getString("areaId"))) {
			selectedAreaId = extras.getString("areaId");
		}
		fragmentManager = getSupportFragmentManager();
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// One tab per enum value, in declaration order.
		stages = Arrays.asList(StuStage.values());
		viewPager.setOffscreenPageLimit(0);
		pagerAdapter = new StuStageAdapter(this, stages);
		viewPager.setAdapter(pagerAdapter);
		// Shown once here and dismissed only in the complete branch of loadStage.
		showProgressDialogById(R.string.waiting);
		loadStage(0, stages.get(0));
	}

	private void submitSelection() {

		School school = pagerAdapter.getSelectedSchool();

		if ((null != school) && !TextUtils.isEmpty(school.schoolId)) {
			// 保存学校
			PreferenceUtil.putObject(getActivityContext(), "regist_shool", school);
			Bundle extras = new Bundle();
			extras.putString("school_id", school.schoolId);
			startActivityWithExtras(SelectClassActivity.class, extras);
		} else {
			showToast("请选择学校");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_btn_left:
			finish();
			break;
		case R.id.btn_right:
			submitSelection();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.act_select_school);
		initViews();
		initData();
	}

	public void loadStage(int position, StuStage stage) {
		// If there were three stages, each call would send one more request until the map held
		// three entries; only then is the pager rebuilt.
		if (schoolsMap.size() == stages.size()) {
			dismissProgressDialog();
			// Old pages are cleared before the full map is set, so the tabs are rebuilt from
			// scratch.
			pagerAdapter.clear();
			viewPager.removeAllViews();
			pagerAdapter.setSchools(schoolsMap);
			tabIndicator.setViewPager(viewPager);
			viewPager.setCurrentItem(0);
		} else {
			StageSchoolListener schoolListener = new StageSchoolListener(this, stage, position);
			RegisterApi.querySchool(getActivityContext(), selectedAreaId, stage.getCode(), schoolListener, schoolErrorListener);
		}
	}
}
