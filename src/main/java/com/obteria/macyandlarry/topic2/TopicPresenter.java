/*
 * Loads the newest topic of the user's class for a listener. loadClassTopics gets SSO auth info on
 * an io thread and picks the cached class or the first one. It pairs the class id with the newest
 * topic id stored locally, then requests the newest topic. If the request failed it swaps in the
 * local copy, and it hands the result to the listener on the main thread.
 */
package com.obteria.macyandlarry.topic2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Subscription;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.database.TopicDao;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.obteria.macyandlarry.entity.Topic;

import java.util.List;

public class TopicPresenter {

	public static final String TAG_DYNAMIC_NUM = "tag_bjq_dynamic_num";
	public static final String TAG_DYNAMIC_CONTENT = "tag_bjq_dynamic_content";

	private TopicDao topicDb = new TopicDao();
	final Context appContext = UxinApplication.getContext();
	private TopicModelImpl modelImpl = new TopicModelImpl(appContext);
	final AuthSession ssoCache = new AuthSession(appContext);
	TopicListener listener;
	
	public TopicPresenter(TopicListener listener) {
		this.listener = listener;
	}

	@Nullable
	rx.Observable<Topic> loadTopic(String[] args) {
		rx.Observable<Topic> ret;
		try {
			// args holds the class id and then the latest local topic id, as toIdArray builds
			// them.
			Topic topic = TopicApi.getNewestTopic(UxinApplication.getContext(), args[0], args[1]);
			topic.classid=args[0];
			ret = rx.Observable.just(topic);
		} catch (VolleyError ignored) {
			Topic empty = new Topic();
			empty.classid=args[0];
			empty.empty = true;
			ret = rx.Observable.just(empty);
		}
		return ret;
	}

	// Cached class first, otherwise the first class of the SSO account
	@Nullable
	final SSOClassInfo findClassInfo(Context context, SSOAuthInfo authInfo, AuthSession session) throws VolleyError {
		SSOClassInfo classInfo = modelImpl.loadClassInfo();
		if (classInfo == null && authInfo != null) {
			List<SSOClassInfo> schoolClasses = authInfo.schoolClasses;
			if (schoolClasses != null && schoolClasses.size() > 0) {
				classInfo = schoolClasses.get(0);
			}
		}
		return classInfo;
	}

	@NonNull
	Topic fillTopic(Topic topic) {
		if (topic == null) {
			topic = null;
		} else if (topic.empty) {
			topic.isnet = false;
			topic= new TopicDao().getLocalTopic(topic.classid);
		} else {
			topic.isnet = true;
		}
		return topic;
	}

	@NonNull
	String[] toIdArray(SSOClassInfo ssoClassInfo) {
		String classId = ssoClassInfo.classId;
		// getLatestTopicId reads the local database, so inside loadClassTopics this runs on the io
		// thread.
		return new String[]{classId, topicDb.getLatestTopicId(classId)};
	}

	/**
	 * The caller holds the returned Subscription; unsubscribing it stops delivery to the listener.
	 */
	public Subscription loadClassTopics() {
		return rx.Observable.just("").subscribeOn(rx.schedulers.Schedulers.io()).flatMap(new SsoAuthLoader(this))
				.map(new SsoClassLoader(this))
				.flatMap(new ClassIdMapper(this))
				.flatMap(new TopicFromIdsMapper(this))
				.map(new TopicReadMapper(this))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new TopicListSubscriber(this));
	}


}
