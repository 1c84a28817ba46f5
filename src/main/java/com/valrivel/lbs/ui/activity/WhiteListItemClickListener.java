/*
 * Opens the whitelist edit screen for an existing entry when a row is tapped, passing its
 * position, number, the whole list and the student.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valrivel.lbs.datafactory.table.WhiteList;

import java.io.Serializable;

class WhiteListItemClickListener implements AdapterView.OnItemClickListener {
    final WhiteListActivity activity;

    WhiteListItemClickListener(WhiteListActivity whitelistactivity) {
        this.activity = whitelistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view,
                            int i, long l) {
        try{
        WhiteList whitelist = (WhiteList) adapterview.getItemAtPosition(i);
        Intent intent = new Intent(activity, WhiteListEditActivity.class);
        Bundle bundle = new Bundle();
        // The tapped position goes in as index, unlike the -1 for a new entry, and no name is put,
        // only the number.
        bundle.putInt("index", i);
        bundle.putString("mobile", whitelist.getNumber());
        bundle.putSerializable("whitelist", (Serializable) activity.whiteList);
        bundle.putSerializable("student", activity.student);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
