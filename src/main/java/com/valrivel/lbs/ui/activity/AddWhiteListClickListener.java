/*
 * Opens the whitelist edit screen in add mode when fewer than five entries are shown, and
 * otherwise only shows a hint toast.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zzvcom.eduxin.hunan.R;

import java.io.Serializable;

class AddWhiteListClickListener implements View.OnClickListener {
    final WhiteListActivity activity;

    AddWhiteListClickListener(WhiteListActivity whitelistactivity) {
        this.activity = whitelistactivity;
    }

    @Override
    public void onClick(View view) {
        try{
        // The cap counts the adapter's items, so with five rows shown a tap shows the hint and
        // opens nothing.
        if ((activity.adapter.getItems().size() >= 5)) {
            Toast.makeText(activity, R.string.whitelist_set_hint, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(activity, WhiteListEditActivity.class);
            Bundle bundle = new Bundle();
            // Index -1 with an empty name and mobile marks a new entry, where
            // WhiteListItemClickListener passes the tapped position and the stored number.
            bundle.putInt("index", -1);
            bundle.putString("name", "");
            bundle.putString("mobile", "");
            bundle.putSerializable("whitelist", (Serializable) activity.whiteList);
            bundle.putSerializable("student", activity.student);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
