package com.valrivel.register.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.util.DialogFactory;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.register.entity.SNInfo;
import com.valrivel.register.storage.ActivityStack;
import com.valrivel.register.storage.SnStore;
import com.zzvcom.eduxin.hunan.R;

import org.json.JSONObject;

/**
 * 扫描或输入学生证号：the number, scanned or typed into the sn field, is checked with snValid. A
 * valid card is stored and leads to account entry; opened from the location settings with
 * comefrom=huanji it replaces the user's card instead.
 */
public class ScanActivity extends BaseActivity {

	/** The card of the last valid number; CardChangeListener reads it. */
	SNInfo cardInfo;
	private boolean changeCard;
	private String checkingSn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.act_register_scan);
		changeCard = "huanji".equals(getIntent().getStringExtra("comefrom"));
		((TextView) findViewById(R.id.title)).setText(changeCard ? R.string.registerchangecardtitle : R.string.registerscantitle);
		initBackButton();
		findViewById(R.id.btn_search).setOnClickListener(new SearchClickListener(this));
	}

	/**
	 * A raw result of the camera's decoder ("xxxxx&lt;type&gt;|data=&lt;content&gt;"); its content is checked
	 * as the card number.
	 */
	public void handleDecode(String result) {
		new ScanDecodeTask(this).execute(result);
	}

	/** A scanned number: shown in the field, then checked. */
	void onSnScanned(String sn) {
		((EditText) findViewById(R.id.sn)).setText(sn);
		checkSn(sn);
	}

	/** The typed number; an empty field only asks for one. */
	void onSnTyped(String sn) {
		if (TextUtils.isEmpty(sn.trim())) {
			showShortToast(getString(R.string.registersninputtip));
			return;
		}
		checkSn(sn.trim());
	}

	private void checkSn(String sn) {
		checkingSn = sn;
		DialogFactory.getInstance().showProgress(this, getString(R.string.waiting));
		SnStore.getInstance().validateSn(getActivityContext(), sn, new ScanResultListener(this), new ScanErrorListener(this));
	}

	/**
	 * Reply of snValid: status code "1" gives the card (sn, card_id, type), any other code the
	 * server's message.
	 */
	void onSnChecked(String response, boolean closeProgress) {
		if (closeProgress) {
			DialogFactory.getInstance().dismissProgress();
		}
		try {
			JSONObject status = new JSONObject(response).getJSONObject("status");
			if (!"1".equals(status.optString("code"))) {
				showShortToast(status.optString("message"));
				return;
			}
			SNInfo info = GsonUtil.fromJson(response, SNInfo.class);
			if (TextUtils.isEmpty(info.sn)) {
				info.sn = checkingSn;
			}
			cardInfo = info;
			SnStore.getInstance().saveSnInfo(this, info);
		} catch (Exception e) {
			e.printStackTrace();
			showShortToast(getString(R.string.registersnerror));
			return;
		}
		if (changeCard) {
			LbsApi.getInstance().replaceEleCard(getActivityContext(), cardInfo.getSn(), new CardChangeListener(this), new ScanToastErrorListener(this));
		} else {
			startActivity(new Intent(this, AcountInfoActivity.class));
		}
	}
}
