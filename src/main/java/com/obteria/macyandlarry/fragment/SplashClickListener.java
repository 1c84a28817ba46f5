/*
 * Handles the "enter now" button on the intro pages. It clears the first-use preference for a
 * teacher or a parent user, then calls enterApp. A user type that is neither teacher nor parent
 * leaves both flags unchanged.
 */
package com.obteria.macyandlarry.fragment;

import android.view.View;

import com.obteria.macyandlarry.util.PreferenceUtil;

class SplashClickListener implements View.OnClickListener {
    final SplashFragment fragment;

    SplashClickListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isTeacher) {
            PreferenceUtil.putBoolean(fragment.activity, "is_frist_teacher_use", false);
        } else if (fragment.checkParentUser()) {
            PreferenceUtil.putBoolean(fragment.activity, "is_frist_parent_use", false);
        }
        fragment.enterApp();
    }
}
