/*
 * Summary and submit screen at the end of registration. It reads the business type, sn, account
 * and the city, area, school, grade and class kept by the stores and lists them as label/value
 * rows. The confirm button gets a ConfirmRegisterClickListener. submitRegister sends the
 * registration with success and error listeners bound to this screen, and showResultDialog builds
 * the closing dialog, whose text depends on the business type.
 */
package com.valrivel.register.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.common.utils.StringUtil;
import com.valrivel.register.adapter.InfoGridAdapter;
import com.valrivel.register.api.RegisterApi;
import com.valrivel.register.entity.AcountInfo;
import com.valrivel.register.entity.Area;
import com.valrivel.register.entity.City;
import com.valrivel.register.entity.GradeInfo;
import com.valrivel.register.entity.GradeInfo.ClassInfo;
import com.valrivel.register.entity.SNInfo;
import com.valrivel.register.entity.School;
import com.valrivel.register.storage.AccountStore;
import com.valrivel.register.storage.ActivityStack;
import com.valrivel.register.storage.BusinessTypeStore;
import com.valrivel.register.storage.DomainStore;
import com.valrivel.register.storage.RegionStore;
import com.valrivel.register.storage.SchoolStore;
import com.valrivel.register.storage.SnStore;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

public class ShowAllInputInfoActivity extends BaseActivity implements RegisterInfoView {

	int userType;

	/**
	 * The class comes from the "regist_class" preference written by SelectClassActivity; its
	 * school, grade and class codes are sent with the stored sn and account info.
	 */
	final void submitRegister() {
		DialogFactory.getInstance().showProgress(this, getString(R.string.registersubmitregistertip));
		ClassInfo classInfo = (ClassInfo) PreferenceUtil.getObject(getActivityContext(), "regist_class");
		RegisterSuccessListener successListener = new RegisterSuccessListener(this);
		RegisterErrorListener errorListener = new RegisterErrorListener(this);
		RegisterApi.registerElectronicCard(this, SnStore.getInstance().getSnInfo(this), classInfo.schoolId, classInfo.gradeCode, classInfo.classCode,
				AccountStore.getInstance().getAccountInfo(this), successListener, errorListener);
	}

	final void showResultDialog() {
		DialogFactory.getInstance();
		Dialog dialog = DialogFactory.createDialog(this, R.layout.act_register_wenxintishi, Gravity.CENTER, 1.0F);
		TextView showinfo = (TextView) dialog.findViewById(R.id.showinfo);
		String str = "";
		AcountInfo info = AccountStore.getInstance().getAccountInfo(this);
		// Without account info the dialog gets a close button and no message text.
		if (info == null) {
			((Button) dialog.findViewById(R.id.lijidenglu)).setText(" 关  闭 ");
			dialog.findViewById(R.id.lijidenglu).setOnClickListener(new CloseDialogClickListener(this));
		} else {
			// This default text is replaced for business types 3, 2 and 4, and whichever text is
			// chosen is formatted with the first parent mobile.
			str = getResources().getString(R.string.registe_result_dianzixueshengzheng);
			// 不同业务类型提交成功后显示不同的文本
			if (BusinessTypeStore.getInstance().getBusinessType(this) == 3) {
				str = getResources().getString(R.string.registe_result_pingantong);
			} else if (BusinessTypeStore.getInstance().getBusinessType(this) == 2) {
				str = getResources().getString(R.string.registe_result_renrentong);
			} else if (BusinessTypeStore.getInstance().getBusinessType(this) == 4) {
				str = getResources().getString(R.string.registe_result_xuexika);
			}
			str = String.format(str, info.getParentmobile1());
			// Example: type 4 with an empty first parent mobile reformats the type 4 text with the
			// student mobile instead, so the message shows a number that is set.
			if ((BusinessTypeStore.getInstance().getBusinessType(this) == 4) && TextUtils.isEmpty(info.getParentmobile1())){
				str = String.format(getResources().getString(R.string.registe_result_xuexika), info.getStudentmobile());
			}
			// The string is parsed as HTML, so markup in the resources is rendered.
			showinfo.setText(Html.fromHtml(str));
			dialog.findViewById(R.id.lijidenglu).setOnClickListener(new ViewDetailsClickListener(this));
		}
	}

	private void showInputInfo() {
		List<String[]> dataList = new ArrayList<String[]>();

		// 显示选择的学校
		City city = new RegionStore().getCity(this);
		Area area = new RegionStore().getArea(this);
		School school = SchoolStore.getInstance().getSchool(this);
		GradeInfo grade = SchoolStore.getInstance().getGrade(this);
		ClassInfo classinfo = SchoolStore.getInstance().getClassInfo(this);
		// Rows appear in the order they are added; each row is a label and a value.
		dataList.add(new String[] { "业务类型:", BusinessTypeStore.getInstance().getBusinessName(this) });
		// Type 2 shows no sn row; other types show it when an sn is stored.
		if (BusinessTypeStore.getInstance().getBusinessType(this) != 2) {
			SNInfo sninfo = SnStore.getInstance().getSnInfo(this);
			if (sninfo != null) {
				dataList.add(new String[] { getString(R.string.registersntip) + ":", sninfo.sn });
			}
		}
		AcountInfo info = AccountStore.getInstance().getAccountInfo(this);
		int businessType = BusinessTypeStore.getInstance().getBusinessType(this);
		// Without account info only the business type and sn rows are shown.
		if (info != null) {
			// Types 1 and 4 show the student mobile and each contact mobile that getNotNullStr
			// leaves non-empty, up to three; other types show a single parent mobile row even if
			// it is empty.
			if ((businessType == 1) || (businessType == 4)) {
				dataList.add(new String[] { "学生手机号:", info.getStudentmobile() });
			}
			dataList.add(new String[] { "学生名称:", info.getStudentrealname() });
			if ((businessType == 1) || (businessType == 4)) {
				if (StringUtil.getNotNullStr(info.getParentmobile1()).length() > 0) {
					dataList.add(new String[] { "第一联系人手机号:", info.getParentmobile1() });
				}
				if (StringUtil.getNotNullStr(info.getParentmobile2()).length() > 0) {
					dataList.add(new String[] { "第二联系人手机号:", info.getParentmobile2() });
				}
				if (StringUtil.getNotNullStr(info.getParentmobile3()).length() > 0) {
					dataList.add(new String[] { "第三联系人手机号:", info.getParentmobile3() });
				}
			} else {
				dataList.add(new String[] { "家长手机号:", info.getParentmobile1() });
			}
			// The city, area, school, grade and class rows are skipped when their stored object is
			// missing.
			dataList.add(new String[] { "区域:", DomainStore.getInstance().getAreaName2(this) });
			if (city != null) {
				dataList.add(new String[] { "市:", city.areaname });
			}
			if (area != null) {
				dataList.add(new String[] { "区:", area.areaname });
			}
			if (school != null) {
				dataList.add(new String[] { "学校名称:", school.schoolName });
			}
			if (grade != null) {
				dataList.add(new String[] { "年级:", grade.gradeName });
			}
			if (classinfo != null) {
				dataList.add(new String[] { "班级:", classinfo.className });
			}
		}

		InfoGridAdapter adapter = new InfoGridAdapter(this);
		adapter.setItems(dataList);
		ListView listView = (ListView) findViewById(R.id.gridViewMember);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InfoItemClickListener(this));
	}

	@Override
	public void setupConfirmButton() {
		Button button = (Button) findViewById(R.id.btn_right);
		button.setText(getString(R.string.confirm_register));
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new ConfirmRegisterClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.act_register_showallinputinfo);
		((TextView) findViewById(R.id.title)).setText(R.string.registercheckallinputinfotitletip);
		initBackButton();
		setupConfirmButton();
		showInputInfo();
		// Read after the rows are built; showInputInfo queries the store itself.
		userType = BusinessTypeStore.getInstance().getBusinessType(this);
	}
}
