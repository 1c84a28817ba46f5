/*
 * Keeps two kinds of cached server state: per-type app item states in the local table and a raw
 * grant response in preferences. fetchGrantList gets the grant JSON, saveGrantJson stores it under
 * grantKey, and getTipForApp later parses it through parseGrantCache to decide whether to show an
 * app's tip. saveStates and saveGrantJson both stamp the same per-user timestamp through
 * setLastSyncTime, and needsRefresh reads that timestamp to throttle refreshes. Most failures are
 * printed and swallowed, so callers get empty strings, nulls or defaults rather than exceptions.
 */
package com.obteria.macyandlarry.database;

import android.content.Context;

import com.android.volley.VolleyError;
import com.j256.ormlite.stmt.QueryBuilder;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.entity.AppItemState;
import com.obteria.macyandlarry.util.NetworkRequest;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.PreferencesUtils;
import com.valrivel.common.utils.StringUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AppStateManager {

    /**
     * Preference key holding the raw grant response text that saveGrantJson writes and
     * loadGrantCache reads back.
     */
    private String grantKey = "quanXianKey";

    /**
     * Reverse lookup that returns the key whose value in appIdNameMap equals appId, or an empty
     * string when no value matches. If several keys share that value, the HashMap's iteration
     * order decides which key wins.
     */
    private String findKeyByValue(String appId, GrantInfo grantInfo) {
        Set<Map.Entry<String, String>> entries = grantInfo.getAppIdNameMap().entrySet();
        String key = "";
        for (Map.Entry<String, String> item : entries) {
            if (item.getValue().equals(appId)) {
                key = StringUtil.getNotNullStr(item.getKey());
                break;
            }
        }
        return key;
    }

    /**
     * Deserializes a JSON object of string values with Gson. On any parse failure it returns the
     * empty map built first.
     */
    private HashMap parseStringMap(String jsonStr) {
        HashMap<String, String> hashMap = new HashMap();
        try {
            hashMap = (HashMap) GsonUtil.fromJson(jsonStr, new StringMapTypeToken().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }



    /**
     * Works the same way for a JSON array of strings, falling back to an empty list.
     */
    private List parseStringList(String jsonStr) {
        List list = new ArrayList<String>();
        try {
            list = (List) GsonUtil.fromJson(jsonStr, new StringListTypeToken().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds the per-user timestamp key, so "lastTime" plus user id 42 gives "lastTime42". If the
     * session lookup throws, every user shares the bare "lastTime" key.
     */
    private String lastTimeKey(Context context) {
        String key = "lastTime";
        try {
            key = key + UserSession.getInstance(context).getUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Looks up the row whose type column equals id. Returns null when no row matches or the query
     * throws.
     */
    public AppItemState findStateByType(int id) {
        AppItemState item = null;
        try {
            QueryBuilder queryBuilder = DbHelper.getInstance(UxinApplication.getContext()).getQueryBuilder(AppItemState.class);
            queryBuilder.where().eq("type", id);
            item = (AppItemState) DbHelper.getInstance(UxinApplication.getContext()).queryObject(AppItemState.class, queryBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Reads the cached grant text and parses it. Any failure is logged and yields null.
     */
    private GrantInfo loadGrantCache(Context context) {
        GrantInfo grantInfo = null;
        try {
            String jsonStr = PreferencesUtils.getString(context, grantKey);
            grantInfo = parseGrantCache(context, jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return grantInfo;
    }

    /**
     * Returns the cached tip only when appId maps, through its appIdNameMap key, to an app number
     * listed in appNumbersNoGrant. For example, names {k1: appA}, numbers {k1: 7} and no-grant [7]
     * give the tip for appA.
     */
    public String getTipForApp(Context context, String appId) {
        String tip = "";
        try {
            GrantInfo grantInfo = this.loadGrantCache(context);
            // No cache, or nothing ungranted, means no tip. An exception from null fields also
            // ends in the catch and returns the empty tip.
            if (grantInfo == null || grantInfo.getAppNumbersNoGrant().size() <= 0) {
                return tip;
            }
            String key = findKeyByValue(appId, grantInfo);
            String appNumberStr = StringUtil.getNotNullStr(grantInfo.getAppIdNumberMap().get(key));
            if (appNumberStr.length() > 0) {
                if (grantInfo.getAppNumbersNoGrant().contains(appNumberStr)) {
                    tip = grantInfo.getTip();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tip;
    }

    /**
     * Changes only the code of an existing row; a type with no row is silently ignored.
     */
    public void updateStateCode(int id, int code) {
        try {
            AppItemState item = findStateByType(id);
            if (item != null) {
                item.setCode(code);
                DbHelper.getInstance(UxinApplication.getContext()).update(AppItemState.class,
                        item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole table with the given list, then records the sync time.
     */
    public void saveStates(List<AppItemState> list) {
        try {
            DbHelper.getInstance(UxinApplication.getContext())
                    .sqlExecSQL("delete from appItemState");
            List<AppItemState> newlist = new ArrayList<>();
            for (AppItemState item : list) {
                // Copies type into id so that each row's key equals the type that findStateByType
                // searches by.
                item.setId(item.getType());
                newlist.add(item);
            }
            DbHelper.getInstance(UxinApplication.getContext()).insertOrUpdate(AppItemState.class,
                    newlist);
            this.setLastSyncTime(UxinApplication.getContext(), System.currentTimeMillis());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the stored sync time is at least 14,400,000 ms old (1,200,000 ms × 12). A
     * failed read also leaves it true, so the caller refreshes.
     */
    public boolean needsRefresh(Context context) {
        boolean result = true;
        String key = lastTimeKey(context);
        try {
            long lastTime =
                    PreferencesUtils.getLong(context, key);

            // refresh at most every four hours
            if ((System.currentTimeMillis() - lastTime) < 1200000 * 12) {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Always returns true, even when storing fails.
     */
    public boolean setLastSyncTime(Context context, long time) {
        boolean result = true;
        String key = lastTimeKey(context);
        try {
            PreferencesUtils.putLong(context, key, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expects a top-level object whose body field holds the grant data as JSON text. The nested
     * map and list fields are read as strings and parsed with Gson. The setters run only after
     * every field parses, so any failure returns a GrantInfo with all fields null rather than null
     * itself.
     */
    public GrantInfo parseGrantCache(Context context, String json) {
        GrantInfo grantInfo = new GrantInfo();
        try {
            JSONObject resultJson = new JSONObject(json);
            JSONObject bodyJson = new JSONObject(resultJson.getString("body"));
            String tip = bodyJson.getString("tip");
            HashMap appIdNumberMap = this.parseStringMap(bodyJson.getString("appIdNumberMap"));
            HashMap appIdNameMap = this.parseStringMap(bodyJson.getString("appIdNameMap"));
            List appNumbersNoGrant = this.parseStringList(bodyJson.getString("appNumbersNoGrant"));
            grantInfo.setAppIdNameMap(appIdNameMap);
            grantInfo.setAppIdNumberMap(appIdNumberMap);
            grantInfo.setAppNumbersNoGrant(appNumbersNoGrant);
            grantInfo.setTip(tip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return grantInfo;
    }

    /**
     * Sends user_name, grade_id (from FriendGroupDao) and subject_ids to the red-dot endpoint and
     * returns the response text. If anything throws, it returns an empty string.
     */
    public String fetchRedDot(Context context) {
        String redDotJson = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_name", UserSession.getInstance(context).getRegisterName());
            FriendGroupDao friendGroupDao = new FriendGroupDao();
            String gradeId = friendGroupDao.getGradeId(context);
            params.put("grade_id", gradeId);
            String subject = UserSession.getInstance(context).getSubject();
            params.put("subject_ids", subject);
            ApiRequestHelper apiRequestHelper = new ApiRequestHelper();
            redDotJson = NetworkRequest.request(context,
                    apiRequestHelper.buildApiUrl(R.string.url_homework_getRedDot), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return redDotJson;
    }

    /**
     * Unlike fetchRedDot, it logs and rethrows a VolleyError, so the caller can tell a failed
     * request from an empty response.
     */
    public String fetchGrantList(Context context) throws VolleyError {
        String grantJson = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_name", UserSession.getInstance(context).getRegisterName());
            ApiRequestHelper apiRequestHelper = new ApiRequestHelper();
            grantJson = NetworkRequest.request(context,
                    apiRequestHelper.buildApiUrl(R.string.url_homework_pdGrant), params);
        } catch (VolleyError e) {
            e.printStackTrace();
            throw e;
        }
        return grantJson;
    }

    /**
     * Caches only non-empty text, so an empty response keeps the previous grant data and leaves
     * the sync time unchanged. A null argument throws inside and is swallowed.
     */
    public void saveGrantJson(Context context, String remoteData) {
        try {
            if (remoteData.length() > 0) {
                PreferencesUtils.putString(context, grantKey, remoteData);
                setLastSyncTime(context, System
                        .currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
