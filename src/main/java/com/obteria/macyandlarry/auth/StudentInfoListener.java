/*
 * Final step of the non-teacher path in AuthSession.openResource: when student info arrives,
 * cached or fetched, it opens the resource page through the session held by its
 * CookieResponseListener, whatever the info contains.
 */
package com.obteria.macyandlarry.auth;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.StudentInfo;

class StudentInfoListener implements Response.Listener {
    final CookieResponseListener cookieListener;

    StudentInfoListener(CookieResponseListener cookieListener) {
        this.cookieListener = cookieListener;
    }

    public void handleStudentInfo(StudentInfo info) {
        cookieListener.authSession.openResourcePage();
    }

    @Override
    public void onResponse(Object response) {
        handleStudentInfo((StudentInfo) response);
    }
}
