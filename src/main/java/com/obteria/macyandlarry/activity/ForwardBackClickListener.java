/*
 * Back button on the forwarded-message detail screen; a tap finishes that screen.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class ForwardBackClickListener implements View.OnClickListener {

    final ForwardMsgDetail detail;//外部类的实例

    ForwardBackClickListener(ForwardMsgDetail forwardMsgDetail) {
        this.detail = forwardMsgDetail;
    }

    @Override
    public void onClick(View v) {
        detail.finish();
    }
}
