/*
 * Checks the typed mobile number on the edit screen and saves it only when it is non-empty and
 * passes StringUtil2's phone-number check.
 */
package com.valrivel.lbs.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obteria.macyandlarry.util.StringUtil2;
import com.zzvcom.eduxin.hunan.R;

class WhiteListSaveClickListener implements View.OnClickListener {
    final WhiteListEditActivity activity;

    WhiteListSaveClickListener(WhiteListEditActivity whitelisteditactivity) {
        this.activity = whitelisteditactivity;
    }

    @Override
    public void onClick(View view) {
        try{
        // The text is stored in activity.mobile before checking, so a rejected value stays there
        // too.
        activity.mobile = activity.mobileEdit.getText().toString();
        if (TextUtils.isEmpty(activity.mobile)) {
            Toast.makeText(activity, R.string.check_number_tip, Toast.LENGTH_SHORT).show();
        } else if (StringUtil2.isPhoneNumber(activity.mobile)) {

            activity.saveNumber();


        } else {
            // Empty and invalid input get the same check_number_tip hint.
            Toast.makeText(activity, R.string.check_number_tip, Toast.LENGTH_SHORT).show();
        }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
