/*
 * Sends group-management calls asynchronously. Every method builds a VcomApi from a
 * string-resource URL through buildApiUrl, adds form parameters, and wraps it in a VCRequest with
 * a parser. It then submits the request with RequestManager.doRequest and the caller's context, so
 * the outcome arrives on the passed Volley listeners. Six CodeMessage calls parse with
 * GroupCodeMessageParser. getGroup and createGroup return a FriendGroup and attach a
 * LocalProcessor first. The acting user comes either from UserSession for the given context, or
 * from inherited helpers such as getUserId2 and addCommonParams.
 */
package com.obteria.macyandlarry.group;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.CodeMessageParser;
import com.obteria.macyandlarry.parser.GroupCodeMessageParser;
import com.obteria.macyandlarry.parser.FriendGroupParser;
import com.obteria.macyandlarry.parser.GroupCreateParser;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

public class GroupRequests extends ApiRequestHelper {

    /**
     * Sends the UserSession user id and the group id. The reply is parsed by
     * GroupCodeMessageParser into a CodeMessage for the listener.
     */
    public static void saveGroupToAddressBook(Context context,
            String groupId,
            Listener<CodeMessage> listener,
            ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_groupsavetoaddressbook));
        api.addParams("user_id", UserSession.getInstance(context).getUserId());
        api.addParams("group_id", groupId);
        VCRequest<CodeMessage> request =
                new VCRequest<CodeMessage>(context, api, listener, errorListener,
                        new GroupCodeMessageParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * Identity comes from addCommonParams rather than UserSession, with school_id from getSchoolId
     * added. The local processor is set before doRequest receives the request.
     */
    public static void getGroup(Context context,
            String groupId,
            Listener<FriendGroup> listener,
            ErrorListener errorListener,
            LocalProcessor<FriendGroup> localProcessor) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_group));
        addCommonParams(api);
        api.addParams("school_id", getSchoolId());
        api.addParams("group_id", groupId);
        VCRequest<FriendGroup> request =
                new VCRequest<FriendGroup>(context, api, listener, errorListener,
                        new FriendGroupParser());
        request.setLocalProccessor(localProcessor);
        RequestManager.doRequest(request, context);
    }

    /**
     * user_id comes from getUserId2 instead of UserSession. memberIds is sent unchanged as
     * member_ids, in whatever form the caller built it.
     */
    public static void joinGroup(Context context, String groupId, String memberIds,
            Listener<CodeMessage> listener,
            ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_groupjoin));
        api.addParams("user_id", getUserId2());
        api.addParams("group_id", groupId);
        api.addParams("member_ids", memberIds);
        VCRequest<CodeMessage> request =
                new VCRequest<CodeMessage>(context, api, listener, errorListener,
                        new GroupCodeMessageParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * Does not call addCommonParams; it adds the register name, device type, device identifier,
     * timestamp and school id itself. classIds goes out as group_ids and friendIds as user_ids,
     * and GroupCreateParser turns the reply into a FriendGroup.
     */
    public static void createGroup(Context context,
            String classIds,
            String friendIds,
            Listener<FriendGroup> listener,
            ErrorListener errorListener,
            LocalProcessor<FriendGroup> localProcessor) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_create_group));
        api.addParams("user_name", getRegisterName2());
        api.addParams("device_type", getDeviceType());
        api.addParams("device_identifier", getDeviceIdentifier());
        api.addParams("time", getTimestamp());
        api.addParams("school_id", getSchoolId());
        api.addParams("group_ids", classIds);
        api.addParams("user_ids", friendIds);
        VCRequest<FriendGroup> request =
                new VCRequest<FriendGroup>(context, api, listener, errorListener,
                        new GroupCreateParser());
        request.setLocalProccessor(localProcessor);
        RequestManager.doRequest(request, context);
    }

    /**
     * Uses the same parameters and parser as saveGroupToAddressBook, aimed at the
     * delete-from-address-book URL resource.
     */
    public static void removeGroupFromAddressBook(Context context,
            String groupId,
            Listener<CodeMessage> listener,
            ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_groupdeletefromaddressbook));
        api.addParams("user_id", UserSession.getInstance(context).getUserId());
        api.addParams("group_id", groupId);
        VCRequest<CodeMessage> request =
                new VCRequest<CodeMessage>(context, api, listener, errorListener,
                        new GroupCodeMessageParser());
        RequestManager.doRequest(request, context);

    }

    /**
     * Adds member_id for the one member to remove, alongside the UserSession user id and the group
     * id.
     */
    public static void deleteMember(Context context,
            String groupId,
            String memberId,
            Listener<CodeMessage> listener,
            ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_group_deleteMember));
        api.addParams("user_id", UserSession.getInstance(context).getUserId());
        api.addParams("group_id", groupId);
        api.addParams("member_id", memberId);
        VCRequest<CodeMessage> request =
                new VCRequest<CodeMessage>(context, api, listener, errorListener,
                        new GroupCodeMessageParser());
        RequestManager.doRequest(request, context);

    }

    /**
     * Sends only the UserSession user id and the group id to the delete-group URL resource.
     */
    public static void deleteGroup(Context context,
            String groupId,
            Listener<CodeMessage> listener,
            ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_group_deleteGroup));
        api.addParams("user_id", UserSession.getInstance(context).getUserId());
        api.addParams("group_id", groupId);
        VCRequest<CodeMessage> request =
                new VCRequest<CodeMessage>(context, api, listener, errorListener,
                        new GroupCodeMessageParser());
        RequestManager.doRequest(request, context);
    }

    // params: group_id: 群组Id, group_name: 群组名称
    public static void renameGroup(Context context,
            String groupId,
            String newName,
            Listener<CodeMessage> listener,
            ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_rename_group));
        // Identity comes from addCommonParams, as in getGroup, not from UserSession.
        addCommonParams(api);
        api.addParams("group_id", groupId);
        api.addParams("group_name", newName);

        // Only this method parses with CodeMessageParser; every other CodeMessage call in this
        // class uses GroupCodeMessageParser.
        VCRequest<CodeMessage> request =
                new VCRequest<CodeMessage>(context, api, listener, errorListener,
                        new CodeMessageParser());
        RequestManager.doRequest(request, context);

    }

    /**
     * Has the same parameter shape as deleteGroup, but is sent to the quit URL resource. The reply
     * is parsed by GroupCodeMessageParser.
     */
    public static void quitGroup(Context context,
            String groupId,
            Listener<CodeMessage> listener,
            ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_group_quit));
        api.addParams("user_id", UserSession.getInstance(context).getUserId());
        api.addParams("group_id", groupId);
        VCRequest<CodeMessage> request =
                new VCRequest<CodeMessage>(context, api, listener, errorListener,
                        new GroupCodeMessageParser());
        RequestManager.doRequest(request, context);
    }
}
