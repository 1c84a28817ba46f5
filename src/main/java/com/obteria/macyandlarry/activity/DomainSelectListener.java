/*
 * Click handler for a row in the domain picker. It closes the picker, makes the tapped domain
 * current, applies it, and then continues to either registration or the forgotten-password page.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class DomainSelectListener implements View.OnClickListener {
    final SignInActivity activity;
    private final boolean forRegister;

    DomainSelectListener(SignInActivity activity, boolean forRegister) {
        this.activity = activity;
        this.forRegister = forRegister;
    }

    @Override
    public void onClick(View v) {
        // Each row's tag holds its index into SignInActivity.domainList; a non-Integer tag or an
        // out-of-range index throws here.
        int tag = (Integer) v.getTag();
        SignInActivity.domainList.get(tag);
        activity.domainDialog.dismiss();
        activity.currentDomain = SignInActivity.domainList.get(tag);
        activity.applyDomain(activity.currentDomain);
        // The flag fixed at construction decides which flow follows, so one class serves both the
        // register and the forgotten-password entry points.
        if (forRegister) {
            activity.register();
        } else {
            activity.openForgetPasswordPage();
        }

    }
}
