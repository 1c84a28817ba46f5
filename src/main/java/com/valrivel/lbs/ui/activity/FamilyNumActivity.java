/*
 * Shows and stores up to three family phone numbers for one student. Card type 0 uses dad, mom and
 * home labels. Any other type uses phone 1 to 3 labels and hides the fourth row and a tip.
 * initViews fills the fields from local FamilyNum rows looked up by student and label, and
 * fetchNumbers asks the server for the list. savePhoneNumber writes one server entry both to its
 * text view and to the local row keyed by the same label. A RESULT_OK return with need_update set
 * refetches the list.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.datafactory.bean.FamilyNumBean;
import com.valrivel.lbs.datafactory.table.FamilyNum;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.zzvcom.eduxin.hunan.R;

public class FamilyNumActivity extends BaseActivity {

	/**
	 * Only results for this request code are checked in onActivityResult.
	 */
	private final static int REQUEST_CODE_EDIT = 100;

    PingAnTongUserTable student;

    TextView phoneView1;
    TextView phoneView2;
    TextView phoneView3;
    TextView phoneView4;

    /**
     * Must be assigned before initViews runs, because initViews queries through it.
     */
    private LbsDataAccess dbHelper;

    /**
     * Types 0, 1 and 2 map to the first, second and third view and label; for example, type 1 on a
     * type-0 card updates phoneView2 and the mom-label row.
     */
    void savePhoneNumber(FamilyNumBean bean) {
		// 卡类型不为0时使用电话1-3的标签，否则使用爸爸/妈妈/家庭的标签
        if (student.getCardtype() != 0) {
            String tip = getString(R.string.dianhua1_tip);
            if (bean.getType() == 0) {
                tip = getString(R.string.dianhua1_tip);
                phoneView1.setText(bean.getMobile());
            } else if (bean.getType() == 1) {
                tip = getString(R.string.dianhua2_tip);
                phoneView2.setText(bean.getMobile());
            } else if (bean.getType() == 2) {
                tip = getString(R.string.dianhua3_tip);
                phoneView3.setText(bean.getMobile());
            }
            // Reuses the row for this student and label when one exists and otherwise creates a
            // new one. Card id, user id, label and number are then set before insertOrUpdate.
            FamilyNum fn = dbHelper.queryFamilyNum(student, tip);
            if (fn == null) {
                fn = new FamilyNum();
            }
            fn.setCardid(student.getCardid());
            fn.setUserid(student.getUserId());
            fn.setName(tip);
            fn.setNumber(bean.getMobile());
            dbHelper.insertOrUpdate(FamilyNum.class, fn);
        } else {
            String tip;
            if (bean.getType() == 0) {
                tip = getString(R.string.dad_tip);
                phoneView1.setText(bean.getMobile());
            } else if (bean.getType() == 1) {
                tip = getString(R.string.mom_tip);
                phoneView2.setText(bean.getMobile());
            } else if (bean.getType() == 2) {
                tip = getString(R.string.home_tip);
                phoneView3.setText(bean.getMobile());
            } else {
                // On type-0 cards an unknown type is neither shown nor stored.
                return;
            }
            FamilyNum fn = dbHelper.queryFamilyNum(student, tip);
            if (fn == null) {
                fn = new FamilyNum();
            }
            fn.setCardid(student.getCardid());
            fn.setUserid(student.getUserId());
            fn.setName(tip);
            fn.setNumber(bean.getMobile());
            dbHelper.insertOrUpdate(FamilyNum.class, fn);
		}
    }

    final void initViews() {
        Intent intent = getIntent();
        // Any exception in this setup, including one from a missing student, is printed and
        // swallowed.
        student = (PingAnTongUserTable) intent.getSerializableExtra("student");
		String cardName;
		try {
			cardName = student.getCardname();
			TextView title = (TextView) findViewById(R.id.title);
			title.setText(getResources().getString(R.string.familynum_set)
					+ "(" + cardName + ")");
			if (student.getCardtype() == 0) {
				TextView tip1Label = (TextView) findViewById(R.id.lable);
				tip1Label.setText(R.string.dad_tip);
				TextView tip2Label = (TextView) findViewById(R.id.lable2);
				tip2Label.setText(R.string.mom_tip);
				TextView tip3Label = (TextView) findViewById(R.id.lable3);
				tip3Label.setText(R.string.home_tip);
				FamilyNum famNum1 = dbHelper.queryFamilyNum(student,
						getString(R.string.dad_tip));
				FamilyNum famNum2 = dbHelper.queryFamilyNum(student,
						getString(R.string.mom_tip));
				FamilyNum famNum3 = dbHelper.queryFamilyNum(student,
						getString(R.string.home_tip));
				phoneView1 = (TextView) findViewById(R.id.dianhua1);
				phoneView2 = (TextView) findViewById(R.id.dianhua2);
				phoneView3 = (TextView) findViewById(R.id.dianhua3);
				// Cleared first so that a label with no local row shows an empty field.
				phoneView1.setText("");
				phoneView2.setText("");
				phoneView3.setText("");
				if (famNum1 != null) {
					phoneView1.setText(famNum1.getNumber());
				}
				if (famNum2 != null) {
					phoneView2.setText(famNum2.getNumber());
				}

				if (famNum3 != null) {
					phoneView3.setText(famNum3.getNumber());
				}
				// Each listener receives the local row found above, which is null when nothing is
				// stored for that label yet.
				View phoneOnClickView = findViewById(R.id.dianhua1_rl);
				phoneOnClickView
						.setOnClickListener(new DadNumberClickListener(this,
								famNum1));
				View phoneOnClickView2 = findViewById(R.id.dianhua2_rl);
				phoneOnClickView2
						.setOnClickListener(new MomNumberClickListener(this,
								famNum2));
				View phoneOnClickView3 = findViewById(R.id.dianhua3_rl);
				phoneOnClickView3
						.setOnClickListener(new HomeNumberClickListener(this,
								famNum3));
			} else {
				((TextView) findViewById(R.id.qingqing_tv_tip))
						.setVisibility(View.INVISIBLE);
				TextView tip1Label = (TextView) findViewById(R.id.lable);
				tip1Label.setText(R.string.dianhua1_tip);
				TextView tip2Label = (TextView) findViewById(R.id.lable2);
				tip2Label.setText(R.string.dianhua2_tip);
				TextView tip3Label = (TextView) findViewById(R.id.lable3);
				tip3Label.setText(R.string.dianhua3_tip);
				// Non-zero card types show only three numbers, so the fourth row is removed.
				RelativeLayout rl = (RelativeLayout) findViewById(R.id.dianhua4_rl);
				rl.setVisibility(View.GONE);
				FamilyNum famNum1 = dbHelper.queryFamilyNum(student,
						getString(R.string.dianhua1_tip));
				FamilyNum famNum2 = dbHelper.queryFamilyNum(student,
						getString(R.string.dianhua2_tip));
				FamilyNum famNum3 = dbHelper.queryFamilyNum(student,
						getString(R.string.dianhua3_tip));
				phoneView1 = (TextView) findViewById(R.id.dianhua1);
				phoneView2 = (TextView) findViewById(R.id.dianhua2);
				phoneView3 = (TextView) findViewById(R.id.dianhua3);
				if (famNum1 != null) {
                    phoneView1.setText(famNum1.getNumber());
                }
                if (famNum2 != null) {
                    phoneView2.setText(famNum2.getNumber());
				} else {
					phoneView2.setText("");
                }
                if (famNum3 != null) {
                    phoneView3.setText(famNum3.getNumber());
				} else {
					phoneView3.setText("");
                }
				View phoneOnClickView = findViewById(R.id.dianhua1_rl);
				phoneOnClickView
						.setOnClickListener(new FamilyNumTip1ClickListener(
								this, famNum1));
				View phoneOnClickView2 = findViewById(R.id.dianhua2_rl);
				phoneOnClickView2
						.setOnClickListener(new FamilyNumTip2ClickListener(
								this, famNum2));
				View phoneOnClickView3 = findViewById(R.id.dianhua3_rl);
				phoneOnClickView3
						.setOnClickListener(new FamilyNumTip3ClickListener(
								this, famNum3));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    private void fetchNumbers() {
        FamilyNumErrorListener errorListener = new FamilyNumErrorListener(this);
        FamilyNumListListener listener = new FamilyNumListListener(this);
        // The card id is set on the shared LbsApi instance first; the request itself passes null
        // params.
        LbsApi.getInstance().setCardId(student.getCardid());
        LbsApi.getInstance().getFamilyNumList(this, null, listener,
                errorListener);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// getExtras() is read without a check, so a matching RESULT_OK result must include extras.
		if (REQUEST_CODE_EDIT == requestCode && resultCode == RESULT_OK
				&& data.getExtras().getBoolean("need_update")) {
			fetchNumbers();
		}
	}

	@Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_lbs_familynum);
        // dbHelper is set before initViews, which queries local rows. fetchNumbers then reads the
        // student that initViews took from the intent.
        dbHelper = LbsDataAccess.getInstance(this);
        initViews();
        super.initBackButton();
        fetchNumbers();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so it replaces the intent's student with the saved copy.
		student = (PingAnTongUserTable) savedInstanceState
				.getSerializable("stusave");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("stusave", student);
	}
}
