/*
 * Applies a mute-rule response to MuteModeActivity in a fixed order: the card version goes to
 * detectCardType, the rules go to saveRules when the count is above zero, and then updateView
 * runs.
 */
package com.valrivel.lbs.ui.activity;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.MuteRulesListBean;

/**
 * MuteModeActivity 的 Volley 响应监听。
 * 解析卡版本号、保存勿扰规则后刷新界面。
 */
class MuteRulesResponseListener implements Response.Listener<MuteRulesListBean> {

    final MuteModeActivity activity;

    MuteRulesResponseListener(MuteModeActivity activity) {
        this.activity = activity;
    }

    public void handleRules(MuteRulesListBean o) {
        final String muteCard = o.getCard_version();
        this.activity.detectCardType(muteCard);

        // With a count of zero nothing is saved, but updateView still runs so the screen reflects
        // the result of detectCardType.
        if (o.getCount() > 0) {
            this.activity.saveRules(o.getData());
        }
        this.activity.updateView();
    }

    @Override
    public void onResponse(MuteRulesListBean o) { handleRules(o); }
}
