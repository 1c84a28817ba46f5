package com.valrivel.register.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.register.api.RegisterApi;
import com.valrivel.register.entity.AcountInfo;
import com.valrivel.register.storage.AccountStore;
import com.valrivel.register.storage.ActivityStack;
import com.valrivel.register.storage.BusinessTypeStore;
import com.zzvcom.eduxin.hunan.R;

/**
 * 填写账号信息：student mobile, student name, parent mobiles and the SMS code. Types 1 and 4 (电子学生证,
 * 学习卡) ask for the student mobile and up to three parent mobiles, types 2 and 3 for one parent
 * mobile. Once the server accepts the numbers and the code, the account is stored and the city
 * step opens.
 */
public class AcountInfoActivity extends BaseActivity implements OnClickListener {

	int businessType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		businessType = BusinessTypeStore.getInstance().getBusinessType(this);
		if ((businessType == 1) || (businessType == 4)) {
			setContentView(R.layout.act_register_acountinfo_dianzixueshengzheng);
		} else {
			setContentView(R.layout.act_register_acountinfo_renrentongpingantong);
		}
		((TextView) findViewById(R.id.title)).setText(R.string.registeracountinfotitle);
		initBackButton();
		Button rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.next);
		rightButton.setOnClickListener(this);
		findViewById(R.id.btn_send_code).setOnClickListener(this);
	}

	/** Text of a field, "" when this type's layout has no such field. */
	private String fieldText(int id) {
		EditText editText = (EditText) findViewById(id);
		return editText == null ? "" : editText.getText().toString().trim();
	}

	private AcountInfo readAccount() {
		AcountInfo info = new AcountInfo();
		info.setStudentmobile(fieldText(R.id.et_student_mobile));
		info.setStudentrealname(fieldText(R.id.et_student_name));
		info.setParentmobile1(fieldText(R.id.et_parent_mobile1));
		info.setParentmobile2(fieldText(R.id.et_parent_mobile2));
		info.setParentmobile3(fieldText(R.id.et_parent_mobile3));
		info.setValidationCode(fieldText(R.id.et_verify_code));
		return info;
	}

	/**
	 * The code goes to the number the account signs in with: the first parent mobile, else the
	 * student mobile.
	 */
	private void sendVerifyCode() {
		AcountInfo info = readAccount();
		String mobile = !TextUtils.isEmpty(info.getParentmobile1()) ? info.getParentmobile1() : info.getStudentmobile();
		if (TextUtils.isEmpty(mobile)) {
			showShortToast(getString(R.string.registermobileinputtip));
			return;
		}
		showProgressDialogById(R.string.waiting);
		RegisterApi.sendPhoneVerifyCode(getActivityContext(), mobile, new VerifyCodeSentListener(this), createErrorListener());
	}

	private void checkAccount() {
		AcountInfo info = readAccount();
		boolean studentMobileNeeded = (businessType == 1) || (businessType == 4);
		if (studentMobileNeeded && TextUtils.isEmpty(info.getStudentmobile())) {
			showShortToast(getString(R.string.registerstudentmobileinputtip));
		} else if (TextUtils.isEmpty(info.getStudentrealname())) {
			showShortToast(getString(R.string.registerstudentnameinputtip));
		} else if (!studentMobileNeeded && TextUtils.isEmpty(info.getParentmobile1())) {
			showShortToast(getString(R.string.registermobileinputtip));
		} else if (TextUtils.isEmpty(info.getValidationCode())) {
			showShortToast(getString(R.string.registercodeinputtip));
		} else {
			showProgressDialogById(R.string.waiting);
			RegisterApi.checkMobile(getActivityContext(), info, new MobileCheckListener(this, info), createErrorListener());
		}
	}

	/** The server accepted the account: it is stored for the later steps. */
	void onAccountChecked(AcountInfo info) {
		AccountStore.getInstance().saveAccountInfo(this, info);
		startActivity2(SelectCityActivity.class);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_send_code:
			sendVerifyCode();
			break;
		case R.id.btn_right:
			checkAccount();
			break;
		default:
			break;
		}
	}
}
