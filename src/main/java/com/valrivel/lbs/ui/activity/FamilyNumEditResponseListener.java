/*
 * Handles the server reply to a family-number edit: on success it stores the number locally and
 * closes the edit screen, returning a result to the caller that asks it to refresh.
 */
package com.valrivel.lbs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;

class FamilyNumEditResponseListener implements Response.Listener<CodeMessage> {
    final FamilyNumEditActivity activity;

    FamilyNumEditResponseListener(FamilyNumEditActivity activity) {
        this.activity = activity;
    }
    public void handleResult(CodeMessage results){
        // Only code "1" counts as success; any other code leaves the screen open and shows
        // nothing. The result intent carries need_update=true so the caller can tell that the list
        // changed.
        if (results.getCode().equals("1")) {
            Toast.makeText(activity, results.getMessage(), Toast.LENGTH_LONG)
                    .show();
            activity.saveFamilyNumLocal();
            Intent resultIntent  = new Intent(activity, FamilyNumActivity.class);
            resultIntent.putExtra("need_update",true);
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }
    @Override
    public void onResponse(CodeMessage results) {
        handleResult(results);
    }
}
