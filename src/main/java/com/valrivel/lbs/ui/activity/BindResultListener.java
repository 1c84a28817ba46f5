/*
 * Handles the server's reply to a bind request. The raw Volley listener casts each response to
 * CodeMessage and passes it to handleResult, which acts only when the bind succeeded.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.valrivel.lbs.db.CardKeyStore;

/**
 * 绑定手机号码结果监听器
 *
 */
class BindResultListener implements Response.Listener
{

    public void handleResult(CodeMessage codemessage)
    {
        // Only code "1" counts as success; any other code shows nothing and leaves the screen
        // open.
        if(codemessage.getCode().equals("1"))
        {
            Toast.makeText(activity, codemessage.getMessage(), Toast.LENGTH_LONG).show();
            CardKeyStore.getInstance().saveCardKey(activity, mobile);
            activity.finish();
        }
    }

    public void onResponse(Object obj)
    {
        handleResult((CodeMessage)obj);
    }

    final DuLianKaEditActivity activity;
    private final String mobile;

    BindResultListener(DuLianKaEditActivity dulianka, String s)
    {
        activity = dulianka;
        mobile = s;
    }
}
