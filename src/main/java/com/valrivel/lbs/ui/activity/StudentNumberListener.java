/*
 * Takes the student data response and stores its mobile number as the card key in CardKeyStore for
 * this activity. It then has DuLianKaEditActivity build its views.
 */
package com.valrivel.lbs.ui.activity;

import com.android.volley.Response;
import com.valrivel.lbs.db.CardKeyStore;
import com.valrivel.lbs.datafactory.bean.StudentNumBean;

/**
 * 获取学生数据结果接口
 *
 */
class StudentNumberListener implements Response.Listener
{

    public void handleResult(StudentNumBean studentnumbean)
    {
        String s = studentnumbean.getMobile();
        // The key is saved first, so it is already stored by the time initViews runs.
        CardKeyStore.getInstance().saveCardKey(activity, s);
        activity.initViews();
    }

    public void onResponse(Object obj)
    {
        handleResult((StudentNumBean)obj);
    }

    final DuLianKaEditActivity activity;

    StudentNumberListener(DuLianKaEditActivity dulianka)
    {
        activity = dulianka;
    }
}
