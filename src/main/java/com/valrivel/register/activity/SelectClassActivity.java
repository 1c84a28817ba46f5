/*
 * Last picker step, with a grade list and a class list filled from the school classes query for
 * the "school_id" extra that SelectSchoolActivity passes. Tapping a grade highlights it, clears
 * the class choice and shows that grade's classes; tapping a class checks it. The complete button
 * saves the grade and class under "regist_grade" and "regist_class" and opens
 * ShowAllInputInfoActivity, which reads the class back from there.
 */
package com.valrivel.register.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.register.adapter.ClassInfoAdapter;
import com.valrivel.register.adapter.GradeAdapter;
import com.valrivel.register.api.RegisterApi;
import com.valrivel.register.entity.GradeInfo;
import com.valrivel.register.entity.GradeInfo.ClassInfo;
import com.valrivel.register.storage.ActivityStack;
import com.zzvcom.eduxin.hunan.R;

import java.util.Collections;
import java.util.List;

public class SelectClassActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
	private GradeInfo selectedGrade = new GradeInfo();
	private ClassInfo selectedClass;
	ListView parentListView;
	private ListView childListView;
	GradeAdapter gradeAdapter;
	private ClassInfoAdapter classAdapter;

	private Response.Listener<List<GradeInfo>> gradeListener = new GradeListListener(this);

	/**
	 * Tracks the one class drawn with a check so it can be unchecked when another class or grade
	 * is tapped.
	 */
	private ClassInfo checkedClass;

	private void loadGrades() {
		showProgressDialogById(R.string.waiting);
		Bundle extras = getIntent().getExtras();
		// Without extras the query gets an empty school id; with extras but no such key, getString
		// returns null.
		String schoolId = "";
		if (extras != null) {
			schoolId = extras.getString("school_id");
		}
		RegisterApi.querySchoolClass(getActivityContext(), schoolId, gradeListener, createErrorListener());

	}

	private void initViews() {
		ImageButton leftButton = (ImageButton) findViewById(R.id.image_btn_left);
		Button rightButton = (Button) findViewById(R.id.btn_right);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.complete);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(R.string.select_class);
		parentListView = (ListView) findViewById(R.id.lv_parent);
		childListView = (ListView) findViewById(R.id.lv_child);
		parentListView.setOnItemClickListener(this);
		// An empty list gives the class adapter a non-null list to show before any grade is
		// chosen.
		selectedGrade.shoolClasses = Collections.emptyList();
		classAdapter = new ClassInfoAdapter(getActivityContext(), selectedGrade.shoolClasses);
		childListView.setAdapter(classAdapter);
		childListView.setOnItemClickListener(this);
	}

	private void submitSelection() {
		// A class must be both picked and still checked; tapping another grade nulls
		// selectedClass, so the user has to pick again.
		if ((null != selectedClass) && selectedClass.isChecked) {
			// 保存年级和班级
			PreferenceUtil.putObject(getActivityContext(), "regist_grade", selectedGrade);
			PreferenceUtil.putObject(getActivityContext(), "regist_class", selectedClass);

			// No extras are passed; the next screen reads the saved objects.
			Intent intent = new Intent(this, ShowAllInputInfoActivity.class);
			startActivity(intent);

		} else {
			showShortToast("请选择班级");
		}
	}

	/**
	 * Same grade switch as the lv_parent branch of onItemClick, but it leaves selectedClass and
	 * its check as they are.
	 */
	private void selectGrade(int position) {
		gradeAdapter.setSelectedPosition(position);
		gradeAdapter.notifyDataSetInvalidated();
		selectedGrade = gradeAdapter.getItem(position);
		classAdapter.setList(selectedGrade.shoolClasses);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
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
		// Reuses the city picker's layout, whose title, button and list ids this screen shares.
		setContentView(R.layout.act_select_city);
		initViews();
		loadGrades();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.lv_parent:
			gradeAdapter.setSelectedPosition(position);
			gradeAdapter.notifyDataSetChanged();
			selectedGrade = (GradeInfo) parent.getItemAtPosition(position);
			// Unchecking the old class before switching grades keeps a stale check off the class
			// objects.
			if (null != checkedClass) {
				checkedClass.isChecked = false;
			}
			selectedClass = null;
			classAdapter.setList(selectedGrade.shoolClasses);
			childListView.setOnItemClickListener(this);
			break;
		case R.id.lv_child:
			// 选中后图片的改变和勾的效果
			if (null != checkedClass) {
				checkedClass.isChecked = false;
			}
			selectedClass = (ClassInfo) parent.getItemAtPosition(position);
			selectedClass.isChecked = true;
			classAdapter.notifyDataSetChanged();
			checkedClass = selectedClass;
			break;
		default:
			break;
		}
	}

}
