/*
 * Lets the user edit one contact number attached to a student's card, identified by a label passed
 * in the launching intent. onCreate reads the label, the current number and the student from the
 * intent extras, then builds the screen around them. The save button gets a
 * FamilyNumEditSaveClickListener bound to this activity. isFamilyNumber checks a number against
 * the three stored numbers for the card type and the saved card key. submitFamilyNum sends the
 * change to the server through LbsApi.replaceMobile, and saveFamilyNumLocal writes it to the local
 * FamilyNum table.
 */
package com.valrivel.lbs.ui.activity;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.lbs.db.CardKeyStore;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.datafactory.table.FamilyNum;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.zzvcom.eduxin.hunan.R;

import java.util.Map;

public class FamilyNumEditActivity extends BaseActivity {
    EditText mobileEdit;
    /**
     * New number to submit; submitFamilyNum and saveFamilyNumLocal both read it, so it must hold
     * the edited value before either runs.
     */
    String mobile;
    private String oldMobile;
    private String labelName;
    private PingAnTongUserTable student;
    private LbsDataAccess familyNumDao;

    // 号码是否与已保存的三个亲情号或本地保存的卡号码重复
    boolean isFamilyNumber(String number) {
        boolean ret = false;
        // The card key is the student's mobile number, which LbsActivity.showStudent stores, so a
        // number equal to the student's own phone also counts as a duplicate.
        String cardId = CardKeyStore.getInstance().getCardKey(this);
        // Card type 1 looks up the dianhua1/2/3 label slots and card type 0 the dad/mom/home
        // slots; any other type skips both branches and returns false.
        if (student.getCardtype() == 1) {
            FamilyNum num1 = familyNumDao.queryFamilyNum(student, getString(R.string.dianhua1_tip));
            String mobile1 = num1 != null ? num1.getNumber() : null;
            FamilyNum num2 = familyNumDao.queryFamilyNum(student, getString(R.string.dianhua2_tip));
            String mobile2 = num2 != null ? num2.getNumber() : null;
            FamilyNum num3 = familyNumDao.queryFamilyNum(student, getString(R.string.dianhua3_tip));
            String mobile3 = num3 != null ? num3.getNumber() : null;
            // A slot with no stored record yields null, and number.equals(null) is false, so empty
            // slots never match; number itself must be non-null.
            ret = number.equals(mobile1) || number.equals(mobile2) || number.equals(mobile3) ||
                  number.equals(cardId);
        } else if (student.getCardtype() == 0) {
            FamilyNum num1 = familyNumDao.queryFamilyNum(student, getString(R.string.dad_tip));
            String mobile1 = num1 != null ? num1.getNumber() : null;
            FamilyNum num2 = familyNumDao.queryFamilyNum(student, getString(R.string.mom_tip));
            String mobile2 = num2 != null ? num2.getNumber() : null;
            FamilyNum num3 = familyNumDao.queryFamilyNum(student, getString(R.string.home_tip));
            String mobile3 = num3 != null ? num3.getNumber() : null;
            ret = number.equals(mobile1) || number.equals(mobile2) || number.equals(mobile3) ||
                  number.equals(cardId);
        }

        return ret;
    }

    private void initViews() {
        mobileEdit = (EditText) findViewById(R.id.mobile);
        // Prefills the field with the number passed in as the "mobile" extra, which later becomes
        // the "old" value in the request.
        mobileEdit.setText(oldMobile);
        findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.btn_right)).setText("保存");
        ((Button) findViewById(R.id.btn_right)).setTextSize(14);
        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.familynum_set)
                + "(" + student.getCardname() +")");
        findViewById(R.id.btn_right).setOnClickListener(new FamilyNumEditSaveClickListener(this));
    }

    final void submitFamilyNum() {
        FamilyNumEditErrorListener errorListener = new FamilyNumEditErrorListener(this);
        FamilyNumEditResponseListener locListener = new FamilyNumEditResponseListener(this);
        Map<String, String> params = new ArrayMap<String, String>();
        Log.d("debug","lable:"+labelName);
        // Only the slot whose label matches gets real values and the other two get empty strings.
        // For example, the dianhua2 or mom label fills parent2ContactNumber and
        // parent2ContactNumberOld and blanks slots 1 and 3. A label matching none of the six sends
        // an empty map.
        if(getString(R.string.dianhua1_tip).equals(labelName)|| getString(R.string.dad_tip).equals(labelName)){
            params.put("parent1ContactNumber",mobile);
            params.put("parent1ContactNumberOld",oldMobile);
            params.put("parent2ContactNumber","");
            params.put("parent2ContactNumberOld","");
            params.put("parent3ContactNumber","");
            params.put("parent3ContactNumberOld","");
        }else if(getString(R.string.dianhua2_tip).equals(labelName)|| getString(R.string.mom_tip).equals(labelName)){
            params.put("parent1ContactNumber","");
            params.put("parent1ContactNumberOld","");
            params.put("parent2ContactNumber",mobile);
            params.put("parent2ContactNumberOld",oldMobile);
            params.put("parent3ContactNumber","");
            params.put("parent3ContactNumberOld","");
        }else if(getString(R.string.dianhua3_tip).equals(labelName)|| getString(R.string.home_tip).equals(labelName)){
            params.put("parent1ContactNumber","");
            params.put("parent1ContactNumberOld","");
            params.put("parent2ContactNumber","");
            params.put("parent2ContactNumberOld","");
            params.put("parent3ContactNumber",mobile);
            params.put("parent3ContactNumberOld",oldMobile);
        }
        // The response and error listeners get this activity, so they run with its state once the
        // server replies.
        LbsApi.getInstance().replaceMobile(this, params, locListener, errorListener);
    }

    final void saveFamilyNumLocal() {
        // Reuses the existing record for this student and label when there is one, so the save
        // updates that slot instead of adding a second row with the same label.
        FamilyNum num = familyNumDao.queryFamilyNum(student, labelName);
        if (num == null) {
            num = new FamilyNum();
        }
        num.setCardid(student.getCardid());
        num.setUserid(student.getUserId());
        num.setName(labelName);
        num.setNumber(mobile);
        familyNumDao.insertOrUpdate(FamilyNum.class, num);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_familynum_edit);

        familyNumDao = LbsDataAccess.getInstance(this);

        // Keys are "lablename", "mobile" and "student". initViews reads student.getCardname(), so
        // the intent must carry the student extra.
        if (getIntent().getExtras() != null) {
            labelName = getIntent().getExtras().getString("lablename");
            oldMobile = getIntent().getExtras().getString("mobile");
            student = (PingAnTongUserTable) getIntent().getExtras().getSerializable("student");
        }

        // Must run after the extras are read, because it shows oldMobile and the student's card
        // name.
        initViews();
        super.initBackButton();

    }

}
