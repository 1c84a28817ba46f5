/*
 * Builds blocking requests that run on the calling thread and return the parsed entity directly.
 * The two account calls share accountApi's parameters and differ only in URL and extra ids. The
 * sent-log call builds its own parameters against the publish URL and takes its sync time from the
 * current user rather than from its arguments. getInstance returns a new client bound to the given
 * context on each call, so no state is kept between calls.
 */
package com.obteria.macyandlarry.net;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.SnSendmessagelog;
import com.obteria.macyandlarry.parser.FriendGroupParser;
import com.obteria.macyandlarry.parser.FriendParser;
import com.obteria.macyandlarry.util.Md5Util;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.SynRequest;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import org.json.JSONObject;

import java.util.List;

/**
 * Synchronous calls made while handling a push (off the main thread): a group, a person and the
 * school accounts' sent messages. The account fields are passed in by the caller.
 */
public class ApiClient extends ApiRequestHelper {
    private final Context context;

    private ApiClient(Context context) {
        this.context = context;
    }

    public static ApiClient getInstance(Context context) {
        return new ApiClient(context);
    }

    /**
     * Common login parameters for both account calls: the password is sent as its MD5 hash,
     * together with the device type, the caller's device id and a fresh timestamp.
     */
    private VcomApi accountApi(int urlRes, String registerName, String password, String deviceId) {
        VcomApi api = new VcomApi(buildApiUrl(urlRes));
        api.addParams("user_name", registerName);
        api.addParams("user_password", Md5Util.md5(password));
        api.addParams("device_type", getDeviceType());
        api.addParams("device_identifier", deviceId);
        api.addParams("time", getTimestamp());
        return api;
    }

    public FriendGroup fetchFriendGroup(String registerName, String password, String deviceId, String groupId, String schoolId) {
        VcomApi api = accountApi(R.string.url_get_group, registerName, password, deviceId);
        api.addParams("school_id", schoolId);
        api.addParams("group_id", groupId);
        // FriendGroupParser yields null when the reply has no "group", and the cast passes that
        // null through to the caller.
        return (FriendGroup) SynRequest.instance(context, api, new FriendGroupParser()).getResult();
    }

    public Friend fetchFriend(String registerName, String password, String deviceId, String friendId) {
        VcomApi api = accountApi(R.string.url_get_other_profie, registerName, password, deviceId);
        api.addParams("other_user_id", friendId);
        // Likewise, the parser yields null when the reply has no "profile".
        return (Friend) SynRequest.instance(context, api, new FriendParser()).getResult();
    }

    /**
     * The school account's messages after the stored public sync time; the reply's
     * public_message_sync_at is the new sync time.
     */
    public Group<SnSendmessagelog> fetchSentLogs(String appKey, String userId, String password, String deviceId, String schoolNoId) {
        VcomApi api = new VcomApi(buildPublishUrl(context, R.string.url_schoolno_sent_logs));
        api.addParams("app_key", appKey);
        api.addParams("user_id", userId);
        api.addParams("device_identifier", deviceId);
        api.addParams("school_no_id", schoolNoId);
        // The last sync time comes from getCurrentUser, not from the arguments, so this call
        // relies on a current user being present.
        api.addParams("public_message_sync_at", getCurrentUser().getPublic_message_sync_at());
        return SynRequest.instance(context, api, new SentLogsParser()).getResult();
    }

    /** Reads {"sent_logs":[...], "public_message_sync_at":".."}. */
    static class SentLogsParser implements Parser<Group<SnSendmessagelog>> {
        @Override
        public Group<SnSendmessagelog> parse(String json) throws DataParseError {
            // Any exception raised while reading, such as a missing "sent_logs" array, is wrapped
            // in DataParseError.
            try {
                JSONObject obj = new JSONObject(json);
                Group<SnSendmessagelog> logs = new Group<SnSendmessagelog>();
                List<SnSendmessagelog> list = GsonUtil.fromJson(obj.getJSONArray("sent_logs").toString(),
                        new TypeToken<List<SnSendmessagelog>>() {});
                logs.addAll(list);
                // optString gives an empty string when the key is absent, so the new sync time is
                // then empty rather than null.
                logs.setPublic_message_sync_at(obj.optString("public_message_sync_at"));
                return logs;
            } catch (Exception e) {
                throw new DataParseError(e);
            }
        }
    }
}
