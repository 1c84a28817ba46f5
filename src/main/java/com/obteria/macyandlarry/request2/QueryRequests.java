/*
 * Blocking query helpers for the push and message server. Each query builds a VcomApi from a URL
 * string resource through buildApiUrl, adds its parameters, runs it via SynRequest with a matching
 * parser and casts the result to the caller's type. The chat and public-message queries send the
 * current user's stored sync time for that kind of message. The two cache methods look in the
 * local DAO first and fetch a friend or friend group through ApiClient with the session's
 * credentials only when it is absent.
 */
package com.obteria.macyandlarry.request2;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.HomeWorkDetailParser;
import com.obteria.macyandlarry.parser.LeaveStatusListParser;
import com.obteria.macyandlarry.parser.MessageGroupInfoParser;
import com.obteria.macyandlarry.parser.MessageThemeListParser;
import com.obteria.macyandlarry.parser.HomeworkThemeParser;
import com.obteria.macyandlarry.parser.ThemeCommentListParser;
import com.obteria.macyandlarry.parser.ThemeCommentListParser2;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.HomeWorkDetail;
import com.obteria.macyandlarry.entity.LeaveStatus;
import com.obteria.macyandlarry.entity.MessageGroupInfo;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.net.ApiClient;
import com.obteria.macyandlarry.util.DeviceUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;
import java.util.Map;

public class QueryRequests extends ApiRequestHelper{
    /**
     * Uses the comment URL with HomeWorkDetailParser; getCommentsById calls the same URL but
     * parses a comment list instead.
     */
    public static HomeWorkDetail getHomeWorkDetail(Context context, String messageId, int type) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_queryComment));
        api.addParams("message_id", messageId);
        api.addParams("type", type);
        return (HomeWorkDetail) SynRequest.instance(context, api, new HomeWorkDetailParser()).getResult();
    }

    /**
     * ids goes as a single string in message_ids; getHomework calls the same URL and keeps just
     * the first theme.
     */
    public static List<MessageTheme> getHomeworkList(Context context, String ids) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_queryHomework));
        api.addParams("message_ids", ids);
        return (List<MessageTheme>) SynRequest.instance(context, api, new MessageThemeListParser()).getResult();
    }

    public static MessageGroupInfo getSingleChatInfo(Context context, int messageType){
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_single_chat));
        addCommonParams(api);
        Map<String, Object> params = api.getParams();
        // Runs after addCommonParams, so any user_password it put in is removed before the sync
        // time and message type are added.
        params.remove("user_password");
        params.put("p2p_message_sync_at", getCurrentUser().getP2p_message_sync_at());
        params.put("message_type", messageType);
        return (MessageGroupInfo) SynRequest.instance(context, api, new MessageGroupInfoParser()).getResult();
    }


    public static MessageTheme getHomework(Context context, String id) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_queryHomework));
        api.addParams("message_ids", id);
        List<MessageTheme> themes = (List<MessageTheme>) SynRequest.instance(context, api, new MessageThemeListParser()).getResult();
        // Only the first theme is returned; an empty result list makes get(0) throw
        // IndexOutOfBoundsException.
        return themes.get(0);
    }


    /**
     * Same as getSingleChatInfo, but with the group chat URL and the user's group message sync
     * time.
     */
    public static MessageGroupInfo getGroupChatInfo(Context context, int messageType) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_group_chat));
        addCommonParams(api);
        Map<String, Object> params = api.getParams();
        params.remove("user_password");
        params.put("group_message_sync_at", getCurrentUser().getGroup_message_sync_at());
        params.put("message_type", messageType);
        return (MessageGroupInfo) SynRequest.instance(context, api, new MessageGroupInfoParser()).getResult();
    }


    /**
     * Reply list from the reply URL, parsed with ThemeCommentListParser rather than the
     * ThemeCommentListParser2 used by getCommentsById.
     */
    public static List<ThemeComment> getReplies(Context context, String messageId) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_queryReply));
        api.addParams("message_id", messageId);
        return (List<ThemeComment>) SynRequest.instance(context, api, new ThemeCommentListParser()).getResult();
    }

    /**
     * 获取公告信息
     */
    public static MessageGroupInfo getPublicMessageInfo(Context context, int publishMessageType) {
        // Unlike the chat queries, no common parameters are added; only the public sync time and
        // the user id are sent.
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_publish_msg));
        api.addParams("public_message_sync_at", getCurrentUser().getPublic_message_sync_at());
        api.addParams("user_id", getUserId2());
        return (MessageGroupInfo) SynRequest.instance(context, api, new MessageGroupInfoParser()).getResult();
    }

    /**
     * 获取回执信息
     */
    public static List<LeaveStatus> getReplyStatus(Context context, String messageId) {

        // Built directly instead of through SynRequest.instance: the future is created here, the
        // parser is attached with setParser before getResult, and the typed request returns the
        // list without a cast.
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_queryReplyStatus));
        api.addParams("message_ids", messageId);
        RequestFuture<List<LeaveStatus>> future = RequestFuture.newFuture();
        SynRequest<List<LeaveStatus>> request = new LeaveStatusRequest(context, api, future);
        request.setParser(new LeaveStatusListParser());
        return request.getResult();

    }

    /**
     * Same homework URL as getHomeworkList, but with an int under the singular message_id key,
     * parsed by HomeworkThemeParser into one theme.
     */
    public static MessageTheme getHomeworkById(Context context, int message_id) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_queryHomework));
        api.addParams("message_id", message_id);
        return (MessageTheme) SynRequest.instance(context, api, new HomeworkThemeParser()).getResult();
    }


    /**
     * Fetches from the server only when the group is not stored yet, and saves it only if the
     * fetch returns a group. All exceptions are printed and swallowed, so callers get no sign of
     * failure.
     */
    public static void cacheFriendGroup(Context context, String groupId) {
        try {
            boolean result = new FriendGroupDao().hasFriendGroup(context, groupId);
            if (!result) {
                UserSession us = UserSession.getInstance(context);
                FriendGroup group = ApiClient.getInstance(context).fetchFriendGroup(us.getRegisterName(), us.getPassword(), DeviceUtil.getDeviceId(context), groupId, us.getSchool_id());
                if (group != null) {
                    new FriendGroupDao().saveFriendGroup(context, group);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Comment list for one message from the comment URL, parsed with ThemeCommentListParser2.
     */
    public static List<ThemeComment> getCommentsById(Context mActivity, int msg_id) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_push_queryComment));
        api.addParams("message_id", msg_id);
        return (List<ThemeComment>) SynRequest.instance(mActivity, api, new ThemeCommentListParser2()).getResult();
    }


    /**
     * Same lookup-then-fetch pattern as cacheFriendGroup, keyed by friend_id and without a school
     * id; failures are printed and ignored.
     */
    public static void cacheFriend(Context context, String friend_id) {
        try {
            Friend friend = new FriendDao().getFriend(context, friend_id);
            if (friend == null) { // 没有
                UserSession us = UserSession.getInstance(context);
                friend = ApiClient.getInstance(context).fetchFriend(us.getRegisterName(), us.getPassword(), DeviceUtil.getDeviceId(context), friend_id);
                if (friend != null) {
                    new FriendDao().saveFriend(context, friend);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
