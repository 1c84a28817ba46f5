/*
 * Handles the SSOAuthInfo response that opens the class screen. The auth info's classes, cookie
 * and head photo are copied into the activity, and the classes are round-tripped through JSON into
 * a sorted list of SSOClassInfo. The first class then becomes current before the views and topic
 * loader are set up. onResponse only forwards to handleAuthInfo.
 */
package com.obteria.macyandlarry.activity.messages;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.util.DialogFactory;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.Collections;

class ClassLoadListener implements Response.Listener<SSOAuthInfo> {
    final BJQActivity activity;

    ClassLoadListener(BJQActivity activity) {
        this.activity = activity;
    }

    public void handleAuthInfo(SSOAuthInfo authInfo) {
        DialogFactory.getInstance().dismissDialog();
        this.activity.messageType = 16;
        this.activity.classInfoJson = GsonUtil.toJson(authInfo.schoolClasses);
        this.activity.cookie = authInfo.getUt();
        this.activity.headPhoto = authInfo.headPhoto;
        ClassInfoListType typeToken = new ClassInfoListType(this);
        // A parse or sort failure is only printed, and classList then keeps its earlier value or
        // stays unsorted; the check below stops on null or empty.
        try {
            this.activity.classList = GsonUtil.fromJson(this.activity.classInfoJson, typeToken);
            Collections.sort(this.activity.classList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.activity.classList == null || this.activity.classList.isEmpty()) {
            this.activity.showToastRes(R.string.errinfo_class);
            return;
        }
        this.activity.currentClass = this.activity.classList.get(0);
        this.activity.currentClass.isChecked = true;
        this.activity.initViews();
        this.activity.initTopicLoader();
    }

    @Override
    public void onResponse(SSOAuthInfo authInfo) {
        handleAuthInfo(authInfo);
    }
}
