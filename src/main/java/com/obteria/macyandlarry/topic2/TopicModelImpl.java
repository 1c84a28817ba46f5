/*
 * Backs the class topic screens with a local database, network requests and per-user preferences.
 * Loads and fetches return observables built with Observable.create, so each subscription does its
 * own database read or request. Older and newer fetches pass the offset's request time, taken from
 * a RequestTimeHelper, to their subscribe handlers. That helper is rebuilt whenever the class id
 * or network mode changes, and it also saves and removes TopicInfo state. The current user's
 * chosen class is kept as JSON in preferences.
 */
package com.obteria.macyandlarry.topic2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obteria.macyandlarry.database.TopicDao;
import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicInfo;
import com.obteria.macyandlarry.entity.TopicStatus;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.RequestTimeHelper;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicModelImpl implements TopicModel {
    private static final int PAGE_SIZE = 30;
    String classId;
    Context context;
    private User currentUser;
    /**
     * Defaults to false; the constructor and setters pass it to RequestTimeHelper when they create
     * one.
     */
    boolean networkMode;
    TopicDao topicDb;
    /**
     * Null after the one-argument constructor until setClassId or setNetworkMode runs; fetchOlder,
     * fetchNewer, saveTopicInfo and removeTopicInfo all need it.
     */
    RequestTimeHelper requestTimer;

    public TopicModelImpl(Context context) {
        this.context = context;
        this.currentUser = UserSession.getCurrentUser(context);
        this.topicDb = new TopicDao();
    }

    public TopicModelImpl(Context context, String classId) {
        this.context = context;
        this.currentUser = UserSession.getCurrentUser(context);
        this.topicDb = new TopicDao();
        this.classId = classId;
        // Built while networkMode is still false.
        this.requestTimer = new RequestTimeHelper(context, this.classId, this.networkMode);
    }

    @Override
    public rx.Observable<TopicInfo> loadTopicInfo(TopicInfo arg) {
        return rx.Observable.create(new TopicInfoOnSubscribe(this, arg));
    }

    @Override
    public String getClassId() {
        return this.classId;
    }

    /**
     * A null class is ignored. The key joins the current user's id with a fixed suffix, so each
     * user keeps one stored class.
     */
    public void saveClassInfo(SSOClassInfo classInfo) {
        if (classInfo != null) {
            PreferenceUtil.putString(this.context, this.currentUser.getUserId() + "bjq_class_info",
                    GsonUtil.toJson(classInfo, new SsoClassInfoToken(this).getType()));
        }
    }

    @Override
    @NonNull
    public void removeDuplicates(TopicInfo topicA, TopicInfo topicB) {
        // Runs only when both lists exist and topicA has no further page. Items are compared with
        // equals, so A=[t1,t2,t3] and B=[t2] leave A=[t1,t3]. Each lookup scans B, so the cost is
        // the product of both sizes.
        if (topicA.items != null && topicB.items != null && !topicA.has_more) {
            List<Topic> ids = topicA.items;
            List<Topic> filtered = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                if (!topicB.items.contains(ids.get(i))) {
                    filtered.add(ids.get(i));
                }
            }
            topicA.items = filtered;
        }
    }

    @Override
    public void setClassId(String classId) {
        this.classId = classId;
        // Rebuilding the helper keeps it in step with the current class and network mode;
        // setNetworkMode does the same.
        this.requestTimer = new RequestTimeHelper(this.context, this.classId, this.networkMode);
    }

    @Override
    public void setNetworkMode(boolean networkMode) {
        this.networkMode = networkMode;
        this.requestTimer = new RequestTimeHelper(this.context, this.classId, this.networkMode);
    }

    @Override
    public rx.Observable<TopicInfo> fetchOlder(TopicInfo topicOffset) {
        // The offset's request time is read when fetchOlder is called, not on subscription;
        // fetchNewer asks for it with false instead.
        return rx.Observable.create(new TopicRequestOnSubscribe(this, this.requestTimer.getRequestTime(topicOffset, true)));
    }

    @Override
    public void clearCache() {
        // Deletes stored topics for the current class only.
        this.topicDb.deleteTopics(this.classId);
    }

    @Override
    public rx.Observable<TopicInfo> fetchNewer(TopicInfo topicOffset) {
        return rx.Observable.create(new TopicInfoSubscribe(this, this.requestTimer.getRequestTime(topicOffset, false)));
    }

    public SSOClassInfo loadClassInfo() {
        String gsonStr = PreferenceUtil.getString(this.context, this.currentUser.getUserId() + "bjq_class_info");
        SSOClassInfo result;
        // Empty or unparseable stored data yields null, so findClassInfo falls back to the auth
        // info's classes.
        if (TextUtils.isEmpty(gsonStr)) {
            result = null;
        } else {
            try {
                result = GsonUtil.fromJson(gsonStr, new SsoClassInfoTokenAlt(this));
            } catch (DataParseError e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }

    @Override
    public rx.Observable<List<TopicStatus>> loadStatuses(TopicInfo remoteInfo) {
        return rx.Observable.create(new TopicStatusSubscribe(this, remoteInfo));
    }

    @Override
    public void saveTopicInfo(TopicInfo topicInfo) {
        this.requestTimer.save(topicInfo);
    }

    @Override
    public void removeTopicInfo(TopicInfo topicInfo) {
        this.requestTimer.remove(topicInfo);
    }

}
