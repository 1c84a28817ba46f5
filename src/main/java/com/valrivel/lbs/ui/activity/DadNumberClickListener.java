/*
 * Opens FamilyNumEditActivity for the dad number, passing the label text, the activity's student
 * and the current number. It waits for a result under request code 100, the same code the home and
 * mom listeners use.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valrivel.lbs.datafactory.table.FamilyNum;
import com.zzvcom.eduxin.hunan.R;

/**
 * 爸爸电话号码编辑
 *
 */

class DadNumberClickListener implements View.OnClickListener
{

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, FamilyNumEditActivity.class);
        String s = activity.getString(R.string.dad_tip);
        // putExtra returns the same Intent, so intent1 and intent are one object and every extra
        // lands on it.
        Intent intent1 = intent.putExtra("lablename", s);
        intent1.putExtra("student", activity.student);
        if(num != null)
        {
            FamilyNum familynum = num;
            String s2 = familynum.getNumber();
            intent.putExtra("mobile", s2);
        } else
        {
            intent.putExtra("mobile", "");
        }
        activity.startActivityForResult(intent, 100);
    }

    final FamilyNumActivity activity;
    private final FamilyNum num;

    DadNumberClickListener(FamilyNumActivity familynumactivity, FamilyNum familynum)
    {
        activity = familynumactivity;
        num = familynum;
    }
}
