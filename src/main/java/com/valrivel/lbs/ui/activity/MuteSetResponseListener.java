/*
 * Handles the server's answer to a mute-mode submit from MuteModeSetActivity. The progress dialog
 * always closes first. On success, the MuteModeTable row for the activity's student and timerIndex
 * is loaded or created, filled from the on-screen begin and end times and the rule, marked
 * enabled, and written with insertOrUpdate, and then the activity finishes. On failure a short
 * set_failure_tip Toast appears and the activity stays open.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.valrivel.common.utils.DialogUtil;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.datafactory.bean.ResultBean;
import com.valrivel.lbs.datafactory.table.MuteModeTable;
import com.zzvcom.eduxin.hunan.R;

/**
 * MuteModeSetActivity 的提交结果 Volley 监听。
 * 服务器返回成功时把 begin/end/rule/enabled 写入 MuteModeTable 后 finish；
 * 否则弹失败提示。
 */
class MuteSetResponseListener implements Response.Listener<ResultBean> {

    final MuteModeSetActivity activity;

    MuteSetResponseListener(MuteModeSetActivity activity) {
        this.activity = activity;
    }

    public void handleResult(ResultBean o) {
        DialogUtil.getInstance().dismissProgressDialog();
        if (o.isSucceed()) {
            LbsDataAccess dataAccess = LbsDataAccess.getInstance(this.activity);
            MuteModeTable mode = dataAccess.queryMuteMode(this.activity.student, this.activity.timerIndex);
            // When no row is stored for this timer yet, a new one gets the card id, user id and
            // timer index. An existing row keeps these and only has its times, rule and enabled
            // flag replaced.
            if (mode == null) {
                mode = new MuteModeTable();
                mode.setCardid(this.activity.student.getCardid());
                mode.setUserid(this.activity.student.getUserId());
                mode.setTimerId(this.activity.timerIndex);
            }
            // The times are read from the views at response time, so they are whatever the fields
            // show when the answer arrives.
            mode.setBegintime(this.activity.beginTimeView.getText().toString());
            mode.setEndtime(this.activity.endTimeView.getText().toString());
            mode.setRule(new String(this.activity.rule));
            mode.setEnabled(true);
            LbsDataAccess.getInstance(this.activity).insertOrUpdate(MuteModeTable.class,
                    mode);
            // finish runs only after the row is written, and only on success.
            this.activity.finish();
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.set_failure_tip),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(ResultBean o) { handleResult(o); }
}
