/*
 * Closes CustomCycleAreaActivity once the save request answers. The raw response is cast to
 * ResultBean and its success flag is logged under the activity's TAG, then the activity returns a
 * result and finishes.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.ResultBean;

/**
 * 保存电子围栏结果接口
 *
 */

class SaveResponseListener implements Response.Listener
{

    public void handleResult(ResultBean resultbean)
    {
        Log.d(CustomCycleAreaActivity.TAG, (new StringBuilder()).append("response: ").append(resultbean.isSucceed()).toString());
        // returnResult(true) runs whatever isSucceed() reported.
        activity.returnResult(true);
        activity.finish();
    }

    public void onResponse(Object obj)
    {
        handleResult((ResultBean)obj);
    }

    final CustomCycleAreaActivity activity;

    SaveResponseListener(CustomCycleAreaActivity customcycleareaactivity)
    {
        activity = customcycleareaactivity;
    }
}
