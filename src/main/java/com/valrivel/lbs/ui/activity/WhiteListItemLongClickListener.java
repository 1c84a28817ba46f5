/*
 * Asks for confirmation before deleting a whitelist row on long press, wiring the delete button to
 * the row position and the cancel button to an empty handler.
 */
package com.valrivel.lbs.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.valrivel.lbs.datafactory.table.WhiteList;
import com.zzvcom.eduxin.hunan.R;

class WhiteListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WhiteListActivity activity;

    WhiteListItemLongClickListener(WhiteListActivity whitelistactivity) {
        this.activity = whitelistactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view,
                                   int i, long l) {
        WhiteList whitelist = (WhiteList) adapterview.getItemAtPosition(i);
        (new AlertDialog.Builder(activity)).setTitle("是否删除该记录？").setPositiveButton(R.string.alert_dialog_del, new WhiteListDeleteClickListener(this, i)).setNegativeButton(R.string.alert_dialog_cancel, new WhiteListCancelClickListener(this)).create().show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
