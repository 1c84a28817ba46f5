/*
 * Checks student info fetched from the network for AuthSession.loadStudentInfo. Only a non-null
 * answer with a result of at least 1 goes further. That info is cached only when both the student
 * numbers and the study stage codes are non-empty; otherwise a load failure is reported.
 */
package com.obteria.macyandlarry.auth;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.StudentInfo;

import java.util.List;

class StudentInfoResponseListener implements Response.Listener {
    final AuthSession authSession;
    private final Response.Listener listener;

    StudentInfoResponseListener(AuthSession authSession, Response.Listener listener) {
        this.authSession = authSession;
        this.listener = listener;
    }

    public void handleStudentInfo(StudentInfo info) {
        if (info != null) {
            int result = info.getResult();
            // With a null answer or a result of 0 or below, the wrapped listener is never called,
            // so a chain waiting on it stops here; an incomplete answer with a positive result
            // still reaches it.
            if (result >= 1) {
                List<String> studentNumbers = info.getStudentNumbers();
                List<String> studyStageCode = info.getStudyStageCode();
                if (studentNumbers == null || studentNumbers.isEmpty()
                        || studyStageCode == null || studyStageCode.isEmpty()) {
                    authSession.reportLoadFailure();
                } else {
                    authSession.saveStudentInfo(info);
                }
                if (listener != null) {
                    listener.onResponse(info);
                }
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        handleStudentInfo((StudentInfo) response);
    }
}
