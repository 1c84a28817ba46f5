package com.obteria.macyandlarry.base.bjq;

import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.util.UserCacheUtil;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.CookieUtils;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.SynRequest;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

/**
 * Synchronous class-circle (班级圈) calls. Run them off the main thread.
 */
public class BjqRequests extends ApiRequestHelper {

    /**
     * Posts the theme's text to its class's circle as a topic and returns the server's reply.
     */
    public static BJQCodeMsg shareToBjq(MessageTheme theme) {
        VcomApi api = new VcomApi(buildHdxxUrl(appContext, R.string.url_bjq_send_topic));
        api.addParams("says.content", theme.text);
        api.addParams("says.classidList[0]", theme.class_id);
        api.addParams("says.source", "0");
        String ut = UserCacheUtil.getWebAuth().getUt();
        CookieUtils.syncCookie(appContext, api.url, "ut", ut);
        // Volley does not read the WebView cookie store, so ut also goes out as the Cookie header.
        api.adRequestHeader("Cookie", "ut=" + ut);
        SynRequest<BJQCodeMsg> request = SynRequest.instance(appContext, api, new BjqCodeMsgParser());
        return request.getResult();
    }

    static class BjqCodeMsgParser implements Parser<BJQCodeMsg> {
        @Override
        public BJQCodeMsg parse(String json) throws DataParseError {
            return GsonUtil.fromJson(json, BJQCodeMsg.class);
        }
    }
}
