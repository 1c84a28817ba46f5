package com.obteria.macyandlarry.util;

import android.content.Context;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.CommonType;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Homework subjects. A subject id is its index in R.array.hw_subjects (0 = none); the teacher's
 * own subjects are the comma-separated ids in User.subject.
 */
public class SubjectHelper {

    private static String[] subjectNames() {
        return UxinApplication.getContext().getResources().getStringArray(R.array.hw_subjects);
    }

    public static String getSubjectName(int subjectId) {
        String[] names = subjectNames();
        if (subjectId > 0 && subjectId < names.length) {
            return names[subjectId];
        }
        return "";
    }

    /**
     * Background of the subject label in the homework list; 0 when the subject is unknown.
     */
    public static int getSubjectColor(int subjectId) {
        return subjectId > 0 && subjectId < subjectNames().length ? R.drawable.bg_hw_subject : 0;
    }

    /**
     * The user's subjects, in the order the profile lists them. A token may be an id or a name.
     */
    public static List<CommonType> getSubjectList(Context context) {
        List<CommonType> list = new ArrayList<>();
        String subjects = UserSession.getInstance(context).getSubject();
        if (StringUtil2.isEmpty(subjects)) {
            return list;
        }
        String[] names = subjectNames();
        for (String token : subjects.split(",")) {
            token = token.trim();
            int id = StringUtil2.toInt(token);
            if (id <= 0) {
                for (int i = 1; i < names.length; i++) {
                    if (names[i].equals(token)) {
                        id = i;
                    }
                }
            }
            if (id > 0 && id < names.length) {
                list.add(new CommonType(id, names[id]));
            }
        }
        return list;
    }

    /**
     * The user's first subject, or 0 when none is set.
     */
    public static int getSubjectId(Context context) {
        List<CommonType> list = getSubjectList(context);
        return list.isEmpty() ? 0 : list.get(0).getId();
    }

    public static boolean hasMultipleSubjects(Context context) {
        return getSubjectList(context).size() > 1;
    }
}
