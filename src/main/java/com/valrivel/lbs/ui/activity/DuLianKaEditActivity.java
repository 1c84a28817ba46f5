/*
 * Edits the card number of one student passed as the serializable "student" extra. onCreate fills
 * the input with the stored card key, then sets LbsApi's card id and requests the student's
 * number. saveCardNumber sends a replace request that pairs the stored key with the new number.
 * The student is saved to instance state under "stusave" and restored from there.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.lbs.db.CardKeyStore;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.zzvcom.eduxin.hunan.R;

public class DuLianKaEditActivity extends BaseActivity {

    EditText cardNumberInput;

    private PingAnTongUserTable student;

    /**
     * The request is sent only when both the stored key and the student's card id are non-empty;
     * otherwise nothing happens and neither listener is called. The new number also goes to
     * BindResultListener.
     */
    void saveCardNumber(String card_number) {
		DuLianKaErrorListener errorListener = new DuLianKaErrorListener(this);
        BindResultListener bindListener = new BindResultListener(this,
                card_number);
		String number = CardKeyStore.getInstance().getCardKey(this);
        String cardId = student.getCardid();
        if (!StringUtil2.isEmpty(number) && !StringUtil2.isEmpty(cardId)) {
            LbsApi.getInstance().replaceStudentContact(this, cardId, number,
                    card_number, bindListener, errorListener);
        }
    }

    final void initViews() {
        super.initBackButton();
        Intent intent = getIntent();
        // The extra is required: without it student is null here and getCardname on the next line
        // throws NullPointerException.
        if (intent.hasExtra("student")) {
            student = (PingAnTongUserTable) intent
                    .getSerializableExtra("student");
        }
        String cardName = student.getCardname();
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.dulianka_set) + "("
                + cardName + ")");
        cardNumberInput = (EditText) findViewById(R.id.dulianka);
        cardNumberInput.setText(CardKeyStore.getInstance().getCardKey(this));
        findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.btn_right)).setText("保存");
        ((Button) findViewById(R.id.btn_right)).setTextSize(14);
        findViewById(R.id.btn_right).setOnClickListener(
                new SaveNumberClickListener(this));
    }

    private void fetchCardInfo() {
        BindErrorListener errorListener = new BindErrorListener(this);
        StudentNumberListener numberListener = new StudentNumberListener(this);
        // The card id is set on the shared LbsApi instance first; the request itself passes null
        // params.
        LbsApi.getInstance().setCardId(student.getCardid());
        LbsApi.getInstance().getStudentNum(this, null, numberListener,
                errorListener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_dulianka_edit);
        initViews();
        fetchCardInfo();
    }

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so it replaces the student read from the intent with the saved
		// copy.
		student = (PingAnTongUserTable) savedInstanceState
				.getSerializable("stusave");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("stusave", student);
	}
}
