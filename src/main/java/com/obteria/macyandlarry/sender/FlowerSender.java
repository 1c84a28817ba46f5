/*
 * Sends a red-flower praise built from a MessageTheme. buildBJQCodeMsg rewrites the theme text in
 * place with a flower tag and the selected person's name, then shares it through
 * ThemeRequests.shareToBjq. sendFlower posts a message from the current user to theme.receiver_id
 * whose text is a JSON object holding a subject, a formatted encouragement and the theme's
 * attachments.
 */
package com.obteria.macyandlarry.sender;

import com.android.volley.VolleyError;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.b.message.ThemeRequests;
import com.obteria.macyandlarry.parser.SentMessageParser;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.Map;

public class FlowerSender extends ApiRequestHelper {

    /**
     * Because decorateText changes theme.text itself, calling this before sendFlower carries the
     * prefixed text into the encouragement as well.
     */
    public static BJQCodeMsg buildBJQCodeMsg(MessageTheme theme) throws VolleyError {
        decorateText(theme);
        return ThemeRequests.shareToBjq(theme);
    }


    public static Message sendFlower(MessageTheme theme) throws VolleyError {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_send_for_unxin));
        api.addParams("sender_id", getUserId2());
        api.addParams("school_id", getSchoolId());
        api.addParams("receiver_user_ids", theme.receiver_id);
        // Only individual users receive the flower: the group ids are sent empty.
        api.addParams("receiver_group_ids", "");
        api.addParams("receiver_type", "1");
        api.addParams("message_type", 6);
        api.addParams("text", buildEncouragement(theme));
        RequestFuture<Message> future = RequestFuture.newFuture();

        // The parser is supplied through the constructor, and the request runs on the helper's
        // appContext rather than a caller context.
        SendRequest request = new SendRequest(appContext, api, future, new SentMessageParser());
        return request.getResult();
    }

    @NonNull
    private static void decorateText(MessageTheme theme) {
        // getSelect_info() must not return null here, or the call throws before the text is
        // changed.
        theme.text = "#送红花#" + theme.getSelect_info().getPerformSelectedName() + ",今日被送小红花  " + theme.text;
    }

    /**
     * Returns "" when the current user or format step throws, and the plain formatted sentence if
     * only the JSON step fails. Example: teacher name "T" and text "Well done" give
     * "T老师给您发来一条鼓励:Well done", which then becomes the "content" value of the JSON object.
     */
    private static String buildEncouragement(MessageTheme theme) {
        String encouragment = "";
        try {
            String teacherName = getCurrentUser().getRealName();
            encouragment = "%s老师给您发来一条鼓励:%s";
            encouragment = String.format(encouragment, teacherName, theme.text);
            Map<String, Object> encouragmentMap = new ArrayMap<>();
            encouragmentMap.put("subject", MessageTypes.getNotificationTitle(theme.message_type));
            encouragmentMap.put("content", encouragment);
            encouragmentMap.put("url", theme.getAttach_list());
            encouragment = GsonUtil.toJson(encouragmentMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encouragment;
    }

}
