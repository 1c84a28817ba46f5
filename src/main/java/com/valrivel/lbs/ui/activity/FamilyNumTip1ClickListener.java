/*
 * Click handler for the first family-number slot: it opens FamilyNumEditActivity with that slot's
 * label, the student and the current number, and expects a result under request code 100.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valrivel.lbs.datafactory.table.FamilyNum;
import com.zzvcom.eduxin.hunan.R;

class FamilyNumTip1ClickListener implements View.OnClickListener {
    final FamilyNumActivity activity;
    private final FamilyNum familyNum;

    FamilyNumTip1ClickListener(FamilyNumActivity activity, FamilyNum familyNum) {
        this.activity = activity;
        this.familyNum = familyNum;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,FamilyNumEditActivity.class);
        intent.putExtra("lablename", activity.getString(R.string.dianhua1_tip));
        intent.putExtra("student", activity.student);
        // A slot with no stored number sends an empty string, so the editor always receives a
        // mobile extra.
        if (familyNum != null) {
            intent.putExtra("mobile", familyNum.getNumber());
        } else {
            intent.putExtra("mobile", "");
        }
        activity.startActivityForResult(intent,100);
    }
}
