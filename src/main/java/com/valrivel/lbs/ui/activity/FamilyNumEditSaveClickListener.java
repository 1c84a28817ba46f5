/*
 * Save-button handler for the family-number edit screen: it reads the typed number, validates it,
 * rejects a number the activity already has, and otherwise submits it.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.obteria.macyandlarry.util.StringUtil2;
import com.zzvcom.eduxin.hunan.R;

class FamilyNumEditSaveClickListener implements View.OnClickListener {
    final FamilyNumEditActivity activity;

    FamilyNumEditSaveClickListener(FamilyNumEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The typed text is stored on the activity before any check, so later steps on the
            // activity read the same value.
            activity.mobile = activity.mobileEdit.getText().toString();
            if (StringUtil2.isPhoneNumber(activity.mobile)) {
                if (activity.isFamilyNumber(activity.mobile)){
                    Toast.makeText(activity, R.string.samenumtip, Toast.LENGTH_LONG).show();

                }else {
                    activity.submitFamilyNum();
                }
            } else {
                Toast.makeText(activity, R.string.check_number_tip,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception in these steps is only printed, and the user sees no message.
            e.printStackTrace();
        }
    }
}
