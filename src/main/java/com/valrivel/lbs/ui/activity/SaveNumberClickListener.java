/*
 * Checks the card number typed in DuLianKaEditActivity. Only a non-empty number that passes
 * StringUtil2.isValidNumber is handed to saveCardNumber; otherwise a short hint toast appears.
 */
package com.valrivel.lbs.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obteria.macyandlarry.util.StringUtil2;
import com.zzvcom.eduxin.hunan.R;

/**
 * 绑定手机号码事件监听器
 *
 */
class SaveNumberClickListener implements View.OnClickListener
{

    public void onClick(View view)
    {
        try
        {
            String s = activity.cardNumberInput.getText().toString();
            // Empty input and invalid input get the same check_number_tip toast.
            if(TextUtils.isEmpty(s))
                Toast.makeText(activity, R.string.check_number_tip, Toast.LENGTH_SHORT).show();
            else
            if(StringUtil2.isValidNumber(s))
                activity.saveCardNumber(s);
            else
                Toast.makeText(activity, R.string.check_number_tip, Toast.LENGTH_SHORT).show();
        }
        catch(Exception exception)
        {
            // Any exception is printed here instead of being thrown out of the click handler.
            exception.printStackTrace();
        }
    }

    final DuLianKaEditActivity activity;

    SaveNumberClickListener(DuLianKaEditActivity dulianka)
    {
        activity = dulianka;
    }
}
