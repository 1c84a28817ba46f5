/*
 * Singleton that builds every location-service HTTP call in this package and hands it to
 * RequestManager. Most methods share one pattern: create a VcomApi for an ApiUrls endpoint, copy
 * the static defaultParams (userId, plus cardId once setCardId has run), overlay the caller's map
 * so caller values win, add each entry as a parameter, set a timeout, and wrap the VcomApi in a
 * typed LbsRequest subclass. The defaults are shared static state, so setCardId must run before
 * calls that rely on a cardId the caller does not pass. The replace methods and getCardInfoList
 * build their parameters by hand, and some of them skip the defaults.
 */
package com.valrivel.lbs.net;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.parser.CodeMessageParser;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.lbs.datafactory.bean.CardInfoListBean;
import com.valrivel.lbs.datafactory.bean.CircleAreaListBean;
import com.valrivel.lbs.datafactory.bean.FamilyNumListBean;
import com.valrivel.lbs.datafactory.bean.LocInfoBean;
import com.valrivel.lbs.datafactory.bean.MonitorStateBean;
import com.valrivel.lbs.datafactory.bean.MuteRulesListBean;
import com.valrivel.lbs.datafactory.bean.NoticeListBean;
import com.valrivel.lbs.datafactory.bean.ResultBean;
import com.valrivel.lbs.datafactory.bean.StudentNumBean;
import com.valrivel.lbs.datafactory.bean.TracksBean;
import com.valrivel.lbs.datafactory.bean.WhiteListListBean;
import com.valrivel.lbs.db.CardKeyStore;
import com.valrivel.lbs.db.UserInfoDao;

import java.util.Map;
import java.util.Set;

/**
 * lbs http的请求结构
 */
public class LbsApi {

    private static final String TAG = "LbsHttpRequest";

    /**
     * Created eagerly when the class loads; getInstance never replaces it, it only refreshes
     * defaultParams.
     */
    private static LbsApi INSTANCE = new LbsApi();

    /**
     * Shared by every caller of the singleton. getInstance and setCardId write "userId", and only
     * setCardId writes "cardId". Each merging method copies this map first, so a key stored here
     * goes on every such request unless the caller's map overrides it.
     */
    private static Map<String, String> defaultParams = new ArrayMap();

    /**
     * Private, so getInstance is the only way to reach the instance.
     */
    private LbsApi() {

    }

    public static LbsApi getInstance() {
        // The user id is read again from UserSession on every getInstance call, so after the
        // session user changes the next getInstance call stores the new id. A reference held from
        // earlier keeps sending the id stored by the last getInstance or setCardId call.
        defaultParams.put("userId", UserSession.getInstance(UxinApplication.getContext()).getUserId());
        return INSTANCE;
    }

    /**
     * Card replacement of type "eleCard". It does not use defaultParams. The old card code comes
     * from the local UserInfoDao record for the session user, the previous contact number comes
     * from CardKeyStore, and only the new cardCode comes from the caller.
     */
    public void replaceEleCard(Context context, String cardCode, Response.Listener<CodeMessage> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.CHANGE_STUDENT_INFO_URL);
        String oldCardCode = UserInfoDao.getInstance().getUserByUserId(context, UserSession.getInstance(UxinApplication.getContext()).getUserId()).getCardid();
        api.addParams("contactNumberOld", CardKeyStore.getInstance().getCardKey(context));
        api.addParams("replaceType", "eleCard");
        api.addParams("oldCardCode", oldCardCode);
        api.addParams("user_id", UserSession.getInstance(UxinApplication.getContext()).getUserId());
        api.addParams("cardCode", cardCode);
        // 5 * 1000 = 5000, the timeout value used by every method here except getCircleAreaList,
        // which uses 1000.
        api.time_out = 5 * 1000;
        LbsRequest<CodeMessage> request = new CodeMessageSubmitRequest(this, context, api, listener, errorListener);
        // Only the three methods that deliver CodeMessage (replaceEleCard, replaceStudentContact,
        // replaceMobile) attach CodeMessageParser explicitly. The other requests are sent without
        // calling setParser.
        request.setParser(new CodeMessageParser());
        RequestManager.doRequest(request);
    }

    /**
     * Same endpoint as replaceEleCard but with replaceType "studentContactNumber". Apart from
     * user_id, every value comes from the caller, and defaultParams are not read. The key here is
     * "user_id", not the "userId" the merging methods send.
     */
    public void replaceStudentContact(Context context, String oldCardCode, String contactNumberOld, String contactNumber, Response.Listener<CodeMessage> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.CHANGE_STUDENT_INFO_URL);
        api.addParams("contactNumberOld", contactNumberOld);
        api.addParams("replaceType", "studentContactNumber");
        api.addParams("oldCardCode", oldCardCode);
        api.addParams("user_id", UserSession.getInstance(UxinApplication.getContext()).getUserId());
        api.addParams("contactNumber", contactNumber);
        api.time_out = 5 * 1000;
        // Uses CodeMessageRequest, whereas replaceEleCard uses CodeMessageSubmitRequest for the
        // same URL.
        LbsRequest<CodeMessage> request = new CodeMessageRequest(this, context, api, listener, errorListener);
        request.setParser(new CodeMessageParser());
        RequestManager.doRequest(request);
    }

    // 获取历史轨迹
    public void getTracks(Context context, Map<String, String> params, Response.Listener<TracksBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.LOCATION_HISTORY_URL);
        // Defaults go in first and caller entries are put afterwards, so a duplicate key takes the
        // caller's value. For example, defaults {userId=u1, cardId=c1} with params {cardId=c2,
        // page=1} give {userId=u1, cardId=c2, page=1}.
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        // With null params only the defaults are sent.
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        // Every merged entry becomes a request parameter, in the ArrayMap's iteration order.
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }

        api.time_out = 5 * 1000;
        // Sent with neither a parser nor a local processor, and nothing is returned to the caller.
        RequestManager.doRequest(new TracksRequest(this, context, api, listener, errorListener));
    }

    public void getCardInfoList(Context context, Map<String, String> params, LocalProcessor<CardInfoListBean> processor,
            Response.Listener<CardInfoListBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.CARD_USER_URL);
        Map<String, Object> temp = new ArrayMap<>();
        // Reads the user id from the given context's session instead of defaultParams, and this
        // map holds only that single key. The caller's params are not copied, so no cardId or
        // other key is sent.
        String userId = UserSession.getInstance(context).getUserId();
        temp.put("userId", userId);
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        LbsRequest<CardInfoListBean> request = new CardInfoListRequest(this, context, api, listener, errorListener);
        // The caller's processor is attached before dispatch so it is already set when the request
        // runs.
        request.setLocalProccessor(processor);
        // This is the only call here that uses the two-argument doRequest overload, passing the
        // context as well.
        RequestManager.doRequest(request, context);
    }

    public void setCardId(String cardId) {
        // Changes the shared defaults for every later merging call on the singleton, from any
        // caller, until the next setCardId. The userId is refreshed at the same time.
        defaultParams.put("cardId", cardId);
        defaultParams.put("userId", UserSession.getInstance(UxinApplication.getContext()).getUserId());
    }

    // 获取当前位置信息
    public LbsRequest<LocInfoBean> getLocInfo(Context context, Map<String, String> params, LocalProcessor<LocInfoBean> processor, Response.Listener<LocInfoBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        String tag = params != null ? params.get("cardId") : null;
        // The tag computed above is taken from the caller's params only. If the cardId comes from
        // defaultParams alone, the tag is null.
        VcomApi api = new VcomApi(ApiUrls.LOCATION_CURRENT_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        LbsRequest<LocInfoBean> request = new LocInfoRequest(this, context, api, listener, errorListener);
        request.setLocalProccessor(processor);
        RequestManager.doRequest(request);
        // setTag runs after doRequest, so the tag is present only from this point on. The request
        // is returned so the caller can keep a handle to it, for example to match it by the cardId
        // tag.
        request.setTag(tag);
        return request;
    }

    // 获取通知列表
    public void getNoticeList(Context context, Map<String, String> params, Response.Listener<NoticeListBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.NOTICE_HISTORY_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Follows the same merge pattern as getTracks and delivers a NoticeListBean with no parser
        // or processor.
        RequestManager.doRequest(new NoticeListRequest(this, context, api, listener, errorListener));
    }

    // 发送语音
    public void sendVoice(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.VOICE_SEND_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // The voice send goes through ResultUpdateRequest and delivers a ResultBean. Any voice
        // payload has to arrive in the caller's params map, because nothing else is added.
        RequestManager.doRequest(new ResultUpdateRequest(this, context, api, listener, errorListener));
    }

    // 获取地理围栏
    public void getCircleAreaList(Context context, Map<String, String> params, LocalProcessor<CircleAreaListBean> processor, Response.Listener<CircleAreaListBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.BOUNDS_ALL_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        // 1 * 1000 = 1000, one fifth of the 5000 used by the other calls.
        api.time_out = 1 * 1000;
        LbsRequest<CircleAreaListBean> request = new CircleAreaListRequest(this, context, api, listener, errorListener);
        // As in getLocInfo, the caller's local processor is attached before dispatch.
        request.setLocalProccessor(processor);
        RequestManager.doRequest(request);
    }

    // 删除地理围栏
    public void deleteBounds(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.BOUNDS_DEL_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Delete is sent as ResultDeleteRequest. The same ResultBean listener type is used by the
        // save, query and update variants below.
        RequestManager.doRequest(new ResultDeleteRequest(this, context, api, listener, errorListener));
    }

    // 轨迹跟踪结果接口
    public void followLocation(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.LOCATION_FOLLOW_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Follow-location results are sent through ResultSaveRequest.
        RequestManager.doRequest(new ResultSaveRequest(this, context, api, listener, errorListener));
    }

    // 保存地理围栏
    public void addBounds(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.BOUNDS_ADD_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Adding a fence is sent as ResultQueryRequest, not as a save request.
        RequestManager.doRequest(new ResultQueryRequest(this, context, api, listener, errorListener));
    }

    // 绑定卡
    public void bindUserCard(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.USER_CARD_BIND_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Binding relies on the caller's params plus userId, and cardId as well if setCardId has
        // run.
        RequestManager.doRequest(new BindCardRequest(this, context, api, listener, errorListener));
    }

    // 修改父母手机
    public void changeParentMobile(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.CHANGE_PARENT_MOBILE_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Parent-mobile change uses the same merge rules; a mobile key in params is sent as given.
        RequestManager.doRequest(new ChangeParentMobileRequest(this, context, api, listener, errorListener));
    }

    // 获取亲情号
    public void getFamilyNumList(Context context, Map<String, String> params, Response.Listener<FamilyNumListBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.SETTING_FAMILY_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Family numbers come back as FamilyNumListBean through FamilyNumRequest.
        RequestManager.doRequest(new FamilyNumRequest(this, context, api, listener, errorListener));
    }

    // 获取朋友号
    public void getWhiteList(Context context, Map<String, String> params, Response.Listener<WhiteListListBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.SETTING_FRIEND_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // The friend list comes back as WhiteListListBean, and updateWhiteList below posts changes
        // to a separate URL.
        RequestManager.doRequest(new WhiteListRequest(this, context, api, listener, errorListener));
    }

    // 修改朋友号
    public void updateWhiteList(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.SETTING_FRIEND_UPDATE_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Whitelist changes are answered with a ResultBean through UpdateWhiteListRequest.
        RequestManager.doRequest(new UpdateWhiteListRequest(this, context, api, listener, errorListener));
    }

    // 获取禁言
    public void getMuteRules(Context context, Map<String, String> params, Response.Listener<MuteRulesListBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.SETTING_MUTE_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Both getMuteRules and getMuteRulesList deliver MuteRulesListBean, but they call
        // different URLs through different request classes.
        RequestManager.doRequest(new MuteRulesRequest(this, context, api, listener, errorListener));
    }

    // 修改禁言
    public void updateMuteRules(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.SETTING_MUTE_UPDATE_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Mute rule changes go to SETTING_MUTE_UPDATE_URL and are answered with a ResultBean.
        RequestManager.doRequest(new UpdateMuteRulesRequest(this, context, api, listener, errorListener));
    }

    // 获取上课禁用
    public void getMuteRulesList(Context context, Map<String, String> params, Response.Listener<MuteRulesListBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.SETTING_SCHOOL_MODE_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // The method named getMuteRulesList calls SETTING_SCHOOL_MODE_URL through
        // SchoolModeRequest, so its results are the school-mode rules in MuteRulesListBean form.
        RequestManager.doRequest(new SchoolModeRequest(this, context, api, listener, errorListener));
    }

    // 修改上课禁用
    public void updateSchoolMode(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.SETTING_SCHOOL_MODE_UPDATE_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // School-mode changes are paired with the SchoolModeRequest read above and are answered
        // with a ResultBean.
        RequestManager.doRequest(new UpdateSchoolModeRequest(this, context, api, listener, errorListener));
    }

    // 获取联系电话
    public void getStudentNum(Context context, Map<String, String> params, Response.Listener<StudentNumBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.CARD_STUDENT_MOBILE_URL);
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // The student contact number comes back as StudentNumBean. cardId is taken from params or,
        // failing that, from the defaults.
        RequestManager.doRequest(new StudentNumRequest(this, context, api, listener, errorListener));
    }

    // 换绑手机号
    public void replaceMobile(Context context, Map<String, String> params, Response.Listener<CodeMessage> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.SETTING_LISTEN_URL);
        // student_mobile comes from CardKeyStore and userId from UserSession before the merge. The
        // merged map adds userId again, so what a repeated key does depends on VcomApi.addParams.
        api.addParams("student_mobile", CardKeyStore.getInstance().getCardKey(context));
        api.addParams("userId", UserSession.getInstance(UxinApplication.getContext()).getUserId());
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        // Uses CodeMessageFetchRequest together with CodeMessageParser, as in the other replace
        // calls.
        LbsRequest<CodeMessage> request = new CodeMessageFetchRequest(this, context, api, listener, errorListener);
        request.setParser(new CodeMessageParser());
        RequestManager.doRequest(request);
    }

    // 获取监听状态
    public void getMonitorState(Context context, Map<String, String> params, Response.Listener<MonitorStateBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.MONITOR_STATE_URL);
        // userId is added directly and then again through the merged defaults, as in
        // replaceMobile.
        api.addParams("userId", UserSession.getInstance(UxinApplication.getContext()).getUserId());
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        RequestManager.doRequest(new MonitorStateRequest(this, context, api, listener, errorListener));
    }

    // 听他说
    public void updateListen(Context context, Map<String, String> params, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        // 创建一个请求
        VcomApi api = new VcomApi(ApiUrls.SETTING_LISTEN_UPDATE_URL);
        // Same pattern as getMonitorState: userId is added directly and again through the merge,
        // and the result is answered with a ResultBean through ResultRequest.
        api.addParams("userId", UserSession.getInstance(UxinApplication.getContext()).getUserId());
        Map<String, Object> temp = new ArrayMap<>();
        temp.putAll(defaultParams);
        if (params != null) {
            Set<String> keys0 = params.keySet();
            for (String key : keys0) {
                temp.put(key, params.get(key));
            }
        }
        Set<String> keySet = temp.keySet();
        for (String key : keySet) {
            api.addParams(key, temp.get(key));
        }
        api.time_out = 5 * 1000;
        RequestManager.doRequest(new ResultRequest(this, context, api, listener, errorListener));
    }
}
