/*
 * Builds and submits the address-book HTTP requests through RequestManager. Each request is a
 * VcomApi URL taken from a string resource, plus parameters, and a parser turns the reply into
 * entities. loadGroups starts one of two chains of requests, chosen by user type. In each chain, a
 * stage's success listener starts the next request, LocalProcessor objects store the parsed groups
 * or profiles, and the caller's Void listener finally receives null. Errors at any stage reach the
 * caller's errorListener unchanged through a forwarder. Group collections are passed by reference
 * from one stage into the next stage's processor, which merges into them and saves them.
 */
package com.obteria.macyandlarry.contact.net;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.AllProfilesParser;
import com.obteria.macyandlarry.parser.CodeMessageParser;
import com.obteria.macyandlarry.parser.FriendParser;
import com.obteria.macyandlarry.parser.GroupListParser;
import com.obteria.macyandlarry.parser.UserParser;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppConfig;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.http.request.TextReqest;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

public class AddressBookApi extends ApiRequestHelper {
    /**
     * Assigned to VcomApi.time_out in every method here except loadJoinedGroups, which keeps
     * whatever default VcomApi has.
     */
    public static final int TIMEOUT_MS = 30000;

    // The request chain depends on the current user type.
    public static void loadGroups(final Context context, final Response.Listener<Void> listener,
                                  final Response.ErrorListener errorListener) {

        // In mode three the chain is joined groups, then teacher groups (merged and saved), then
        // all profiles (saved). Any other type runs joined groups, then parent groups (merged and
        // saved). equals is called on getUserType(), so that value must not be null.
        if (getUserType().equals(AppConfig.getInstance().getModeThree())) {
            loadJoinedGroupsSaved(context, listener, errorListener);
        } else {
            loadJoinedGroups(context, listener, errorListener);
        }
    }

    /**
     * First stage of the chain for users not in mode three.
     */
    public static void loadJoinedGroups(final Context context, final Response.Listener<Void> listener,
                                        final Response.ErrorListener errorListener) {
        final VcomApi api = new VcomApi(buildApiUrl(R.string.url_joined_groups));
        addCommonParams(api);
        // The four group-stage requests send the same parameter set: the common params,
        // parent_name, only_new set to "0", user_type and school_id. Only the URL, timeout and
        // callbacks differ.
        api.addParams("parent_name", getRegisterName2());
        api.addParams("only_new", "0");
        api.addParams("user_type", getUserType());
        api.addParams("school_id", getSchoolId());

        // On success the parsed joined groups go, uncopied, into loadGroupsForParent, where
        // GroupSaveProcessor appends the parent groups to that same object.
        Response.Listener<Group<FriendGroup>> localListener =
                new GroupsForParentListener(context, listener, errorListener);
        Response.ErrorListener localErrorListener =
                new JoinedGroupsErrorForwarder(errorListener);

        final VCRequest<Group<FriendGroup>> request =
                new VCRequest<Group<FriendGroup>>(context, api, localListener, localErrorListener, new GroupListParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * Second stage of the chain for users not in mode three. groups holds the joined groups from
     * the first stage and must be non-null, since GroupSaveProcessor calls addAll on it.
     */
    public static void loadGroupsForParent(final Context context, final Response.Listener<Void> listener,
                                           final Response.ErrorListener errorListener, Group<FriendGroup> groups) {

        final VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_groups_for_parent));
        api.time_out = TIMEOUT_MS;
        addCommonParams(api);
        api.addParams("parent_name", getRegisterName2());
        api.addParams("only_new", "0");
        api.addParams("user_type", getUserType());
        api.addParams("school_id", getSchoolId());

        // This stage ends the chain, so success is reported straight to the caller as null.
        Response.Listener<Group<FriendGroup>> localListener = new VoidResultListener(listener);
        Response.ErrorListener localErrorListener =
                new GroupsForParentErrorForwarder(errorListener);

        final VCRequest<Group<FriendGroup>> request =
                new VCRequest<Group<FriendGroup>>(context, api, localListener, localErrorListener, new GroupListParser());
        // The processor saves the joined groups together with the groups parsed here in one
        // FriendGroupDao call.
        request.setLocalProccessor(new GroupSaveProcessor(groups));
        RequestManager.doRequest(request, context);
    }

    /**
     * First stage of the mode-three chain. It is the same request as loadJoinedGroups but with
     * TIMEOUT_MS, and its success continues to the teacher groups.
     */
    public static void loadJoinedGroupsSaved(final Context context, final Response.Listener<Void> listener,
                                             final Response.ErrorListener errorListener) {
        final VcomApi api = new VcomApi(buildApiUrl(R.string.url_joined_groups));
        api.time_out = TIMEOUT_MS;
        addCommonParams(api);
        api.addParams("parent_name", getRegisterName2());
        api.addParams("only_new", "0");
        api.addParams("user_type", getUserType());
        api.addParams("school_id", getSchoolId());

        // GroupsForTeacherListener copies the parsed groups into a new Group before passing them
        // on, so later merging works on that copy.
        Response.Listener<Group<FriendGroup>> localListener =
                new GroupsForTeacherListener(context, listener, errorListener);
        Response.ErrorListener localErrorListener =
                new JoinedGroupsSavedErrorForwarder(errorListener);

        final VCRequest<Group<FriendGroup>> request =
                new VCRequest<Group<FriendGroup>>(context, api, localListener, localErrorListener, new GroupListParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * groups is the collection GroupReplaceProcessor merges into and saves. The teacher groups
     * fetched here are moved into it and emptied from the parsed response.
     */
    public static void loadGroupsForTeacher(final Context context, final Group<FriendGroup> groups,
                                            final Response.Listener<Void> listener,
                                            final Response.ErrorListener errorListener) {
        final VcomApi api =
                new VcomApi(buildApiUrl(R.string.url_get_groups_for_teacher));
        api.time_out = TIMEOUT_MS;
        addCommonParams(api);
        api.addParams("parent_name", getRegisterName2());
        api.addParams("only_new", "0");
        api.addParams("user_type", getUserType());
        api.addParams("school_id", getSchoolId());

        // Success is not reported to the caller yet: ProfilesReloadListener starts loadAllProfiles
        // with the same callbacks.
        Response.Listener<Group<FriendGroup>> localListener =
                new ProfilesReloadListener(context, listener, errorListener);
        Response.ErrorListener localErrorListener =
                new GroupsForTeacherErrorForwarder(errorListener);

        final VCRequest<Group<FriendGroup>> request
                = new VCRequest<Group<FriendGroup>>(context, api, localListener, localErrorListener, new GroupListParser());
        request.setLocalProccessor(new GroupReplaceProcessor(groups));
        RequestManager.doRequest(request, context);
    }

    /**
     * Last stage of the mode-three chain, and also callable alone. It parses profiles for the user
     * id, type and school into Friend entities, saves them with FriendSaveProcessor and signals
     * completion with null.
     */
    public static void loadAllProfiles(final Context context, Response.Listener<Void> listener,
                                       Response.ErrorListener errorListener) {
        Response.Listener<Group<Friend>> allProfilesListener = new AllProfilesListener(listener);
        Response.ErrorListener allProfilesErrorListener = new AllProfilesErrorForwarder(errorListener);
        final VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_all_user_profile));
        api.time_out = TIMEOUT_MS;
        api.addParams("user_id", getUserId2());
        api.addParams("user_type", getUserType());
        api.addParams("school_id", getSchoolId());
        api.addParams("grouop_id", null);
        api.addParams("class_id", null);

        final VCRequest<Group<Friend>> request =
                new VCRequest<Group<Friend>>(context, api, allProfilesListener, allProfilesErrorListener, new AllProfilesParser());
        request.setLocalProccessor(new FriendSaveProcessor());
        RequestManager.doRequest(request, context);
    }

    /**
     * Fetches the profile of the user named by getRegisterName2(), sending a timestamp and the
     * device type and identifier. The caller supplies the LocalProcessor that stores the parsed
     * User.
     */
    public static void loadUserProfile(final Context context, final Response.Listener<User> listener,
                                       final Response.ErrorListener errorListener, LocalProcessor<User> localProcessor) {
        final VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_user_profile));
        api.time_out = TIMEOUT_MS;
        api.addParams("user_name", getRegisterName2());
        api.addParams("time", getTimestamp());
        api.addParams("device_type", getDeviceType());
        api.addParams("device_identifier", getDeviceIdentifier());

        final VCRequest<User> request =
                new VCRequest<User>(context, api, listener, errorListener, new UserParser());
        request.setLocalProccessor(localProcessor);
        RequestManager.doRequest(request, context);
    }

    /**
     * Builds the same request as loadUserProfile, so any difference in behaviour comes only from
     * the listener, errorListener and processor the caller passes.
     */
    public static void loadUserProfileSynced(final Context context, final Response.Listener<User> listener,
                                             final Response.ErrorListener errorListener, LocalProcessor<User> localProcessor) {
        final VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_user_profile));
        api.time_out = TIMEOUT_MS;
        api.addParams("user_name", getRegisterName2());
        api.addParams("time", getTimestamp());
        api.addParams("device_type", getDeviceType());
        api.addParams("device_identifier", getDeviceIdentifier());

        final VCRequest<User> request =
                new VCRequest<User>(context, api, listener, errorListener, new UserParser());
        request.setLocalProccessor(localProcessor);
        RequestManager.doRequest(request, context);
    }

    /**
     * Looks up any user by the given userName alone, with no common or device parameters. The
     * reply is parsed by FriendParser and stored by the caller's processor.
     */
    public static void loadFriendProfile(final Context context, String userName,
                                         final Response.Listener<Friend> listener,
                                         final Response.ErrorListener errorListener, LocalProcessor<Friend> localProcessor) {
        final VcomApi api = new VcomApi(buildApiUrl(R.string.url_user_profile_forYjt));
        api.time_out = TIMEOUT_MS;
        api.addParams("user_name", userName);

        final VCRequest<Friend> request =
                new VCRequest<Friend>(context, api, listener, errorListener, new FriendParser());
        request.setLocalProccessor(localProcessor);
        RequestManager.doRequest(request, context);
    }

    public static void checkAddressBookUpdate(Context context, Response.Listener<String> listener,
                                              Response.ErrorListener errorListener) {

        final VcomApi api = new VcomApi(buildApiUrl(R.string.url_addressbook_check_update));
        api.time_out = TIMEOUT_MS;
        api.addParams("user_id", getUserId2());

        // No parser is applied: the reply reaches listener as a String, and interpreting it is
        // left to the caller.
        final TextReqest request = new TextReqest(context, api, listener, errorListener);
        RequestManager.doRequest(request, context);
    }

    /**
     * Sends user_id to the update-flag URL and parses the reply into a CodeMessage for listener.
     */
    public static void updateAddressBookFlag(Context context, Response.Listener<CodeMessage> listener,
                                             Response.ErrorListener errorListener) {
        final VcomApi api = new VcomApi(buildApiUrl(R.string.url_addressbook_update_flag));
        api.time_out = TIMEOUT_MS;
        api.addParams("user_id", getUserId2());
        final VCRequest<CodeMessage> request = new VCRequest<CodeMessage>(context, api, listener, errorListener, new CodeMessageParser());
        RequestManager.doRequest(request, context);
    }

}
