/*
 * Part of the stand-in for the platform's servers (see StandInServer): the teaching apps' news id,
 * resources and online favourites (api and pls hosts), the class circle (hdxx host), registration of an electronic student card (/registe/*) and the location service of the
 * cards (/lbs/v1/*). Its state is seeded from the same stubs/server/seed.json and reloaded with it
 * whenever StandInServer.reset() has run.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static standin.StandInServer.fullUrl;
import static standin.StandInServer.status;
import static standin.StandInServer.str;
import static standin.StandInServer.strings;
import static standin.StandInServer.toInt;
import static standin.StandInServer.wrap;

public final class ServiceRoutes {

    private static ServiceRoutes current;

    private final StandInServer s;
    /** The server's areas array at the last load: reset() replaces it, which makes this reload. */
    private JsonArray loadedFor;

    // ---- teaching apps: parent-friend news, resources, favourites ----
    private String parentFriendNewsId;
    private final Map<String, JsonObject> resources = new LinkedHashMap<>();
    private final List<JsonObject> favorites = new ArrayList<>();

    // ---- class circle ----
    private final List<JsonObject> topics = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> likes = new ArrayList<>();
    private final Map<String, byte[]> attachments = new HashMap<>();
    private String lastStamp;
    private long bjqSeq;

    // ---- registration ----
    private String desKey;
    private JsonArray regions;
    /** The registration types (regType) open in the area. */
    private final List<String> regTypes = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();

    // ---- location service ----
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    private long boundSeq;

    ServiceRoutes(StandInServer server) {
        this.s = server;
    }

    /** The routes of the running stand-in server (for tests' Java calls). */
    public static ServiceRoutes get() {
        StandInServer.start();
        return current;
    }

    // =====================================================================================
    // Java calls for tests
    // =====================================================================================

    /** The last SMS verify code sent to the mobile (there is no SMS), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (s) {
            sync();
            return smsCodes.get(mobile);
        }
    }

    /** The area stops registration of the type (regType). */
    public void closeRegistration(String regType) {
        synchronized (s) {
            sync();
            regTypes.remove(regType);
        }
    }

    /** The card reports a position now (dataType 0 base station, 1 GPS, 2 wifi; elec battery). */
    public void addPosition(String cardId, double lat, double lon, int dataType, double elec) {
        synchronized (s) {
            sync();
            JsonObject card = cards.get(cardId);
            if (card == null) {
                throw new IllegalArgumentException("no card " + cardId);
            }
            JsonObject p = new JsonObject();
            p.addProperty("lat", lat);
            p.addProperty("lon", lon);
            p.addProperty("dataType", dataType);
            p.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            p.addProperty("elec", elec);
            card.getAsJsonArray("positions").add(p);
        }
    }

    // =====================================================================================
    // Routes
    // =====================================================================================

    void addTo(Map<String, StandInServer.Route> routes) {
        current = this;
        // teaching apps (api/ParentFriendApi; the adverts and pdGrant are in MessageRoutes)
        put(routes, "/uxin/parentFriend/newsId", r -> parentFriendNewsId);
        // pls (resource/ResourceApi, api/FavoriteApi)
        put(routes, "/pls/resource/query.do", r -> resourceXml(Arrays.asList(r.get("rcode"))));
        put(routes, "/pls/resource/queryByIds.do", r -> resourceXml(Arrays.asList(r.get("ids").split(","))));
        put(routes, "/pls/favorite/list.do", this::favoriteList);
        put(routes, "/pls/favorite/delete.do", this::favoriteDelete);
        // class circle on the hdxx host (topic/TopicApi; ThemeRequests.shareToBjq comes through /hdxx/bjq/share)
        putBjq(routes, "/hdxx/bjq/getNewest", this::newestTopic);
        putBjq(routes, "/hdxx/bjq/loadTopics", this::loadTopics);
        putBjq(routes, "/hdxx/bjq/getNewestStatus", this::newestStatus);
        putBjq(routes, "/hdxx/bjq/likeTopic", this::likeTopic);
        putBjq(routes, "/hdxx/bjq/sendComment", this::sendComment);
        putBjq(routes, "/hdxx/bjq/delComment", this::delComment);
        putBjq(routes, "/hdxx/bjq/delTopic", this::delTopic);
        putBjq(routes, "/hdxx/bjq/attachUpload", this::attachUpload);
        putBjq(routes, "/hdxx/bjq/sendTopic", this::sendTopic);
        put(routes, "/comments.photo", this::photo);
        // registration (com/valrivel/register/api/RegisterApi, storage/SnStore)
        put(routes, "/registe/getRegGrant", this::regGrant);
        put(routes, "/registe/snValid", this::snValid);
        put(routes, "/registe/sendPhoneVerifyCode", this::sendVerifyCode);
        put(routes, "/registe/checkMobile", this::checkMobile);
        put(routes, "/registe/queryArea", this::queryArea);
        put(routes, "/registe/querySchool", this::querySchool);
        put(routes, "/registe/querySchoolClass", this::querySchoolClass);
        put(routes, "/registe/registeForElectronicCard", this::register);
        put(routes, "/registe/changeStudentInfo", this::changeStudentInfo);
        // location service (com/valrivel/lbs/net/LbsApi)
        put(routes, "/lbs/v1/card/user", this::cardsOfUser);
        put(routes, "/lbs/v1/location/current", this::currentLocation);
        put(routes, "/lbs/v1/location/history", this::tracks);
        put(routes, "/lbs/v1/bounds/all", this::bounds);
        put(routes, "/lbs/v1/bounds/add", this::addBound);
        put(routes, "/lbs/v1/bounds/del", this::delBound);
        put(routes, "/lbs/v1/setting/family", this::family);
        put(routes, "/lbs/v1/setting/listen", this::listen);
        put(routes, "/lbs/v1/setting/listen/update", this::updateListen);
        put(routes, "/lbs/v1/setting/friend", this::whiteList);
        put(routes, "/lbs/v1/setting/friend/update", this::updateWhiteList);
        put(routes, "/lbs/v1/setting/mute", r -> rules(r, "mute", true));
        put(routes, "/lbs/v1/setting/mute/update", r -> updateRules(r, "mute", true));
        put(routes, "/lbs/v1/setting/school/mode", r -> rules(r, "school_mode", false));
        put(routes, "/lbs/v1/setting/school/mode/update", r -> updateRules(r, "school_mode", false));
        put(routes, "/lbs/v1/card/student/mobile", this::studentMobile);
    }

    private void put(Map<String, StandInServer.Route> routes, String path, StandInServer.Route h) {
        routes.put(path, r -> {
            sync();
            return h.handle(r);
        });
    }

    /** Class-circle calls answer a refusal as {"success":false,"code":"..","message":".."}. */
    private void putBjq(Map<String, StandInServer.Route> routes, String path, StandInServer.Route h) {
        routes.put(path, r -> {
            sync();
            try {
                return h.handle(r);
            } catch (StandInServer.Fail f) {
                JsonObject reply = new JsonObject();
                reply.addProperty("success", false);
                reply.addProperty("code", String.valueOf(f.code));
                reply.addProperty("message", f.getMessage());
                return reply;
            }
        });
    }

    // =====================================================================================
    // State
    // =====================================================================================

    private void sync() {
        if (loadedFor != s.areas) {
            try {
                load(JsonParser.parseString(new String(Files.readAllBytes(StandInServer.seedFile().toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (Exception e) {
                throw new IllegalStateException("seed.json could not be read", e);
            }
            loadedFor = s.areas;
        }
    }

    private void load(JsonObject seed) {
        parentFriendNewsId = str(seed, "parent_friend_news_id");
        resources.clear();
        for (JsonElement e : seed.getAsJsonArray("resources")) {
            resources.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        favorites.clear();
        for (JsonElement e : seed.getAsJsonArray("favorites")) {
            favorites.add(e.getAsJsonObject());
        }
        topics.clear();
        comments.clear();
        likes.clear();
        attachments.clear();
        bjqSeq = 0;
        lastStamp = "";
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            topics.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("topic_comments")) {
            comments.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("topic_likes")) {
            likes.add(e.getAsJsonObject());
        }
        for (List<JsonObject> list : Arrays.asList(topics, comments, likes)) {
            for (JsonObject o : list) {
                if (str(o, "createtime").compareTo(lastStamp) > 0) {
                    lastStamp = str(o, "createtime");
                }
            }
        }
        desKey = str(seed, "des_key");
        regions = seed.getAsJsonArray("regions");
        regTypes.clear();
        regTypes.addAll(strings(seed.getAsJsonArray("reg_types")));
        smsCodes.clear();
        cards.clear();
        boundSeq = 0;
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            // Seeded positions are kept as days ago and a clock time: they become dates of now.
            JsonArray positions = new JsonArray();
            for (JsonElement pe : c.getAsJsonArray("positions")) {
                JsonObject p = pe.getAsJsonObject().deepCopy();
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -p.get("days_ago").getAsInt());
                p.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + str(p, "clock"));
                p.remove("days_ago");
                p.remove("clock");
                positions.add(p);
            }
            c.add("positions", positions);
            for (JsonElement b : c.getAsJsonArray("bounds")) {
                boundSeq = Math.max(boundSeq, b.getAsJsonObject().get("id").getAsLong());
            }
            cards.put(str(c, "id"), c);
        }
    }

    /** A parameter as sent; the app sends a missing value as the text "null". */
    private static String opt(StandInServer.Req r, String key) {
        String v = r.get(key).trim();
        return "null".equals(v) ? "" : v;
    }

    // =====================================================================================
    // Teaching apps: news id, resources, favourites
    // =====================================================================================

    /** <VCOM><file path=".."/>..</VCOM> with the files of the resources asked for. */
    private StandInServer.Raw resourceXml(List<String> ids) throws StandInServer.Fail {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><VCOM>");
        for (String id : ids) {
            JsonObject res = resources.get(id.trim());
            if (res == null) {
                throw new StandInServer.Fail(3001, "资源不存在");
            }
            for (String f : strings(res.getAsJsonArray("files"))) {
                xml.append("<file path=\"").append(xmlText(fullUrl(f))).append("\"/>");
            }
        }
        xml.append("</VCOM>");
        return new StandInServer.Raw("text/xml; charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One page of the user's online favourites: {"success":"1","msg":"","data":[..]}. */
    private JsonObject favoriteList(StandInServer.Req r) {
        String user = r.get("userCode");
        int page = Math.max(1, toInt(r.get("page"), 1));
        int size = Math.max(1, toInt(r.get("pageNum"), 10));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : favorites) {
            if (user.equals(str(f, "user_name"))) {
                mine.add(f);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject f = mine.get(i);
            JsonObject res = resources.get(str(f, "res_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", str(f, "id"));
            item.addProperty("resId", str(f, "res_id"));
            item.addProperty("resTitle", str(res, "title"));
            item.addProperty("resForm", str(res, "format"));
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "1");
        reply.addProperty("msg", "");
        reply.add("data", data);
        return reply;
    }

    /** data = the favourite's id. */
    private JsonObject favoriteDelete(StandInServer.Req r) {
        JsonObject reply = new JsonObject();
        for (Iterator<JsonObject> it = favorites.iterator(); it.hasNext(); ) {
            if (str(it.next(), "id").equals(r.get("data"))) {
                it.remove();
                reply.addProperty("success", "1");
                reply.addProperty("msg", "删除成功");
                return reply;
            }
        }
        reply.addProperty("success", "0");
        reply.addProperty("msg", "收藏不存在");
        return reply;
    }

    // =====================================================================================
    // Class circle
    // =====================================================================================

    /** The user of the "ut" cookie from the SSO login. */
    private JsonObject bjqUser(StandInServer.Req r) throws StandInServer.Fail {
        String ut = "";
        String cookie = r.headers == null ? null : r.headers.getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("ut")) {
                    ut = kv[1];
                }
            }
        }
        String id = s.ssoTokens.get(ut);
        JsonObject u = id == null ? null : s.users.get(id);
        if (u == null) {
            throw new StandInServer.Fail(401, "登录已失效，请重新登录");
        }
        return u;
    }

    private JsonObject memberClass(JsonObject u, String classId) throws StandInServer.Fail {
        for (JsonObject c : s.classesOf(u)) {
            if (str(c, "id").equals(classId)) {
                return c;
            }
        }
        throw new StandInServer.Fail(403, "您不在该班级中");
    }

    /** Times as the app shows them (yyyyMMddHHmmss), each new one later than every earlier one. */
    private String stamp() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        String now = f.format(new Date());
        if (now.compareTo(lastStamp) <= 0) {
            try {
                now = f.format(new Date(f.parse(lastStamp).getTime() + 1000));
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        lastStamp = now;
        return now;
    }

    /** Now, reserved: anything stored later gets a later time. */
    private String nowStamp() {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        if (now.compareTo(lastStamp) > 0) {
            lastStamp = now;
        }
        return lastStamp;
    }

    private static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("code", "200");
        reply.addProperty("message", message);
        return reply;
    }

    private JsonObject topic(String id) throws StandInServer.Fail {
        for (JsonObject t : topics) {
            if (str(t, "id").equals(id)) {
                return t;
            }
        }
        throw new StandInServer.Fail(404, "该动态已被删除");
    }

    /** The class's topics, newest first. */
    private List<JsonObject> classTopics(String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : topics) {
            if (str(t, "classid").equals(classId)) {
                list.add(t);
            }
        }
        Collections.sort(list, (a, b) -> str(b, "createtime").compareTo(str(a, "createtime")));
        return list;
    }

    private String photoName(JsonObject u) {
        return u == null || str(u, "header_image_url").isEmpty() ? "" : str(u, "name");
    }

    private String realName(String userName) {
        JsonObject u = s.userByName(userName);
        return u == null ? "" : str(u, "real_name");
    }

    /** A topic as TopicInfoParser / TopicParser read it (commList with childList, plList, cattList). */
    private JsonObject topicJson(JsonObject t) {
        JsonObject c = s.classes.get(str(t, "classid"));
        JsonObject school = c == null ? null : s.schools.get(str(c, "school_id"));
        JsonObject u = s.userByName(str(t, "username"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("content", str(t, "content"));
        o.addProperty("photourl", photoName(u));
        o.addProperty("createtime", str(t, "createtime"));
        o.addProperty("username", str(t, "username"));
        o.addProperty("truename", u == null ? "" : str(u, "real_name"));
        o.addProperty("readnum", 0);
        o.addProperty("classid", str(t, "classid"));
        o.addProperty("classname", str(c, "name"));
        o.addProperty("schoolid", str(c, "school_id"));
        o.addProperty("schoolname", str(school, "name"));
        JsonArray atts = new JsonArray();
        for (String id : strings(t.getAsJsonArray("attachments"))) {
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("thumb", id + ".thumb");
            atts.add(a);
        }
        o.add("cattList", atts);
        JsonArray comm = new JsonArray();
        int count = 0;
        for (JsonObject cm : comments) {
            if (str(cm, "resourceid").equals(str(t, "id"))) {
                count++;
                if (str(cm, "pid").isEmpty()) {
                    JsonObject top = commentJson(cm);
                    JsonArray children = new JsonArray();
                    for (JsonObject child : comments) {
                        if (!child.equals(cm) && str(rootOf(child), "id").equals(str(cm, "id"))) {
                            children.add(commentJson(child));
                        }
                    }
                    top.add("childList", children);
                    comm.add(top);
                }
            }
        }
        o.add("commList", comm);
        o.addProperty("replynum", count);
        JsonArray pl = new JsonArray();
        for (JsonObject l : likes) {
            if (str(l, "topic_id").equals(str(t, "id"))) {
                pl.add(likeJson(l));
            }
        }
        o.add("plList", pl);
        o.addProperty("likenum", pl.size());
        return o;
    }

    private JsonObject comment(String id) {
        for (JsonObject c : comments) {
            if (str(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The top-level comment a reply belongs to. */
    private JsonObject rootOf(JsonObject c) {
        JsonObject at = c;
        for (int i = 0; i < 100 && !str(at, "pid").isEmpty(); i++) {
            JsonObject parent = comment(str(at, "pid"));
            if (parent == null) {
                break;
            }
            at = parent;
        }
        return at;
    }

    private JsonObject commentJson(JsonObject cm) {
        JsonObject c = s.classes.get(str(cm, "classid"));
        JsonObject school = c == null ? null : s.schools.get(str(c, "school_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(cm, "id"));
        o.addProperty("resourceid", str(cm, "resourceid"));
        o.addProperty("username", str(cm, "username"));
        o.addProperty("truename", realName(str(cm, "username")));
        o.addProperty("reusername", str(cm, "reusername"));
        o.addProperty("retruename", str(cm, "reusername").isEmpty() ? "" : realName(str(cm, "reusername")));
        o.addProperty("comseq", toInt(str(cm, "id").replaceAll("\\D", ""), 0));
        o.addProperty("content", str(cm, "content"));
        o.addProperty("createtime", str(cm, "createtime"));
        o.addProperty("photourl", photoName(s.userByName(str(cm, "username"))));
        o.addProperty("classid", str(cm, "classid"));
        o.addProperty("classname", str(c, "name"));
        o.addProperty("gradeid", str(c, "grade_id"));
        o.addProperty("gradename", gradeName(str(c, "grade_code")));
        o.addProperty("schoolid", str(c, "school_id"));
        o.addProperty("schoolname", str(school, "name"));
        o.addProperty("pid", str(cm, "pid"));
        o.addProperty("source", str(cm, "source"));
        return o;
    }

    private JsonObject likeJson(JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(l, "id"));
        o.addProperty("username", str(l, "username"));
        o.addProperty("truename", realName(str(l, "username")));
        o.addProperty("createtime", str(l, "createtime"));
        return o;
    }

    /** The class's newest topic as "data" (none: no "data", which the app reads as no news). */
    private JsonObject newestTopic(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = bjqUser(r);
        memberClass(u, r.get("classId"));
        List<JsonObject> list = classTopics(r.get("classId"));
        JsonObject reply = ok("");
        if (!list.isEmpty()) {
            reply.add("data", topicJson(list.get(0)));
        }
        return reply;
    }

    /**
     * A page of the class's topics, newest first, as the app's callers read the dates: before aDate
     * (older ones, load-more), after bDate (newer ones, refresh), or the newest. map.more tells that
     * more topics lie beyond the page in that direction.
     * method getUser gives only the signed-in user's topics (the app's "my topics"), getList all.
     */
    private JsonObject loadTopics(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = bjqUser(r);
        String classId = r.get("classId");
        memberClass(u, classId);
        String before = opt(r, "aDate");
        String after = opt(r, "bDate");
        List<JsonObject> all = classTopics(classId);
        if ("getUser".equals(opt(r, "method"))) {
            all.removeIf(t -> !str(t, "username").equals(str(u, "name")));
        }
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject t : all) {
            String time = str(t, "createtime");
            if ((after.isEmpty() || time.compareTo(after) > 0) && (before.isEmpty() || time.compareTo(before) < 0)) {
                pool.add(t);
            }
        }
        int limit = 20;
        JsonArray items = new JsonArray();
        for (int i = 0; i < Math.min(limit, pool.size()); i++) {
            items.add(topicJson(pool.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("start", 0);
        data.addProperty("limit", limit);
        data.addProperty("total", all.size());
        data.addProperty("classId", classId);
        data.addProperty("maxUpdateTime", nowStamp());
        data.add("items", items);
        JsonObject map = new JsonObject();
        map.addProperty("more", pool.size() > limit);
        JsonObject reply = ok("");
        reply.add("data", data);
        reply.add("map", map);
        return reply;
    }

    /** For the topics in ids: the comments and likes made after aDate, [{id, commList, plList}]. */
    private JsonObject newestStatus(StandInServer.Req r) throws StandInServer.Fail {
        bjqUser(r);
        String since = opt(r, "aDate");
        JsonArray data = new JsonArray();
        for (String id : r.get("ids").split(",")) {
            JsonArray comm = new JsonArray();
            for (JsonObject cm : comments) {
                if (str(cm, "resourceid").equals(id) && str(cm, "createtime").compareTo(since) > 0) {
                    comm.add(commentJson(cm));
                }
            }
            JsonArray pl = new JsonArray();
            for (JsonObject l : likes) {
                if (str(l, "topic_id").equals(id) && str(l, "createtime").compareTo(since) > 0) {
                    pl.add(likeJson(l));
                }
            }
            if (comm.size() > 0 || pl.size() > 0) {
                JsonObject st = new JsonObject();
                st.addProperty("id", id);
                st.add("commList", comm);
                st.add("plList", pl);
                data.add(st);
            }
        }
        JsonObject reply = ok("");
        reply.add("data", data);
        return reply;
    }

    /** Likes the topic once; liking again gives the same like. */
    private JsonObject likeTopic(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = bjqUser(r);
        JsonObject t = topic(r.get("says.id"));
        memberClass(u, str(t, "classid"));
        JsonObject like = null;
        for (JsonObject l : likes) {
            if (str(l, "topic_id").equals(str(t, "id")) && str(l, "username").equals(str(u, "name"))) {
                like = l;
            }
        }
        if (like == null) {
            like = new JsonObject();
            like.addProperty("id", "like" + (++bjqSeq));
            like.addProperty("topic_id", str(t, "id"));
            like.addProperty("username", str(u, "name"));
            like.addProperty("createtime", stamp());
            likes.add(like);
        }
        JsonObject reply = ok("点赞成功");
        reply.add("data", likeJson(like));
        return reply;
    }

    /** A comment on a topic, or a reply to a comment (pid). */
    private JsonObject sendComment(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = bjqUser(r);
        JsonObject t = topic(r.get("comments.resourceid"));
        memberClass(u, str(t, "classid"));
        String content = r.get("comments.content").trim();
        if (content.isEmpty()) {
            throw new StandInServer.Fail(400, "评论内容不能为空");
        }
        String pid = opt(r, "comments.pid");
        String reUser = "";
        if (!pid.isEmpty()) {
            JsonObject parent = comment(pid);
            if (parent == null || !str(parent, "resourceid").equals(str(t, "id"))) {
                throw new StandInServer.Fail(404, "该评论已被删除");
            }
            // the user replied to: the one the app names (a reply under the comment), else its author
            reUser = opt(r, "comments.reusername").isEmpty() ? str(parent, "username") : opt(r, "comments.reusername");
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("id", "cm" + (++bjqSeq));
        cm.addProperty("resourceid", str(t, "id"));
        cm.addProperty("classid", str(t, "classid"));
        cm.addProperty("username", str(u, "name"));
        cm.addProperty("pid", pid);
        cm.addProperty("reusername", reUser);
        cm.addProperty("content", content);
        cm.addProperty("source", opt(r, "comments.source"));
        cm.addProperty("createtime", stamp());
        comments.add(cm);
        JsonObject reply = ok("评论成功");
        reply.add("data", commentJson(cm));
        return reply;
    }

    /** The comment's author or the topic's author removes it, with the replies under it. */
    private JsonObject delComment(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = bjqUser(r);
        JsonObject cm = comment(r.get("comments.id"));
        if (cm == null) {
            throw new StandInServer.Fail(404, "该评论已被删除");
        }
        JsonObject t = topic(str(cm, "resourceid"));
        if (!str(u, "name").equals(str(cm, "username")) && !str(u, "name").equals(str(t, "username"))) {
            throw new StandInServer.Fail(403, "只能删除自己的评论");
        }
        List<JsonObject> gone = new ArrayList<>();
        gone.add(cm);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : comments) {
                if (!gone.contains(c) && !str(c, "pid").isEmpty() && gone.contains(comment(str(c, "pid")))) {
                    gone.add(c);
                    grew = true;
                }
            }
        }
        comments.removeAll(gone);
        return ok("删除成功");
    }

    /** The author, or a teacher of the class, removes a topic with its comments and likes. */
    private JsonObject delTopic(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = bjqUser(r);
        JsonObject t = topic(r.get("says.id"));
        JsonObject c = s.classes.get(str(t, "classid"));
        boolean teacher = c != null && strings(c.getAsJsonArray("teachers")).contains(str(u, "id"));
        if (!str(u, "name").equals(str(t, "username")) && !teacher) {
            throw new StandInServer.Fail(403, "只能删除自己发的动态");
        }
        topics.remove(t);
        comments.removeIf(cm -> str(cm, "resourceid").equals(str(t, "id")));
        likes.removeIf(l -> str(l, "topic_id").equals(str(t, "id")));
        return ok("删除成功");
    }

    /** Keeps the uploaded picture (part "file"); map.msgId is its id for sendTopic. */
    private JsonObject attachUpload(StandInServer.Req r) throws StandInServer.Fail {
        bjqUser(r);
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0) {
            throw new StandInServer.Fail(400, "没有收到图片");
        }
        String id = "att" + (++bjqSeq);
        attachments.put(id, bytes);
        JsonObject map = new JsonObject();
        map.addProperty("msgId", id);
        JsonObject reply = ok("上传成功");
        reply.add("map", map);
        return reply;
    }

    /** One topic in each class of says.classidList[i], with the pictures says.cattList[i].id. */
    private JsonObject sendTopic(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = bjqUser(r);
        List<String> classIds = new ArrayList<>();
        List<String> atts = new ArrayList<>();
        for (int i = 0; r.p.containsKey("says.classidList[" + i + "]"); i++) {
            classIds.add(r.get("says.classidList[" + i + "]"));
        }
        for (int i = 0; r.p.containsKey("says.cattList[" + i + "].id"); i++) {
            String id = r.get("says.cattList[" + i + "].id");
            if (!attachments.containsKey(id)) {
                throw new StandInServer.Fail(404, "图片未上传");
            }
            atts.add(id);
        }
        String content = r.get("says.content").trim();
        if (classIds.isEmpty()) {
            throw new StandInServer.Fail(400, "请选择班级");
        }
        if (content.isEmpty() && atts.isEmpty()) {
            throw new StandInServer.Fail(400, "内容不能为空");
        }
        for (String classId : classIds) {
            memberClass(u, classId);
        }
        for (String classId : classIds) {
            JsonObject t = new JsonObject();
            t.addProperty("id", "tp" + (++bjqSeq));
            t.addProperty("classid", classId);
            t.addProperty("username", str(u, "name"));
            t.addProperty("content", content);
            t.addProperty("source", opt(r, "says.source"));
            t.addProperty("createtime", stamp());
            JsonArray a = new JsonArray();
            for (String id : atts) {
                a.add(id);
            }
            t.add("attachments", a);
            topics.add(t);
        }
        return ok("发送成功");
    }

    /** img = a picture id (with .thumb or .original) or a user name (that user's head photo). */
    private Object photo(StandInServer.Req r) throws StandInServer.Fail {
        String img = r.get("img");
        String id = img.replaceAll("\\.(thumb|original)$", "");
        byte[] bytes = attachments.get(id);
        if (bytes == null) {
            JsonObject u = s.userByName(img);
            String url = str(u, "header_image_url");
            if (url.startsWith("/uxin/files/")) {
                bytes = s.files.get(url.substring("/uxin/files/".length()));
            }
        }
        if (bytes == null) {
            throw new StandInServer.Fail(404, "图片不存在");
        }
        return new StandInServer.Raw("image/jpeg", bytes);
    }

    // =====================================================================================
    // Registration
    // =====================================================================================

    private JsonObject cardBySn(String sn) {
        for (JsonObject c : cards.values()) {
            if (!sn.isEmpty() && sn.equals(str(c, "sn"))) {
                return c;
            }
        }
        return null;
    }

    /** Registration may start when the area has the type (regType) open. */
    private JsonObject regGrant(StandInServer.Req r) throws StandInServer.Fail {
        if (!regTypes.contains(r.get("regType"))) {
            throw new StandInServer.Fail(10009, "该业务暂未开放注册");
        }
        return status("1", "可以注册");
    }

    /** {"status":..,"sn","card_id","type"} for a card number that no student holds yet. */
    private JsonObject snValid(StandInServer.Req r) {
        String sn = r.get("sn_pat_code").trim();
        JsonObject card = cardBySn(sn);
        if (card == null) {
            return status("0", "学生证号不存在");
        }
        if (!str(card, "student_id").isEmpty()) {
            return status("0", "该学生证已注册");
        }
        JsonObject reply = status("1", "验证通过");
        reply.addProperty("sn", sn);
        reply.addProperty("card_id", str(card, "id"));
        reply.addProperty("type", String.valueOf(card.get("type").getAsInt()));
        return reply;
    }

    /** mobile comes DES-encrypted with the app's des_key (Base64); a plain number is taken too. */
    private String decryptMobile(String text) {
        if (text.matches("\\d{11}")) {
            return text;
        }
        try {
            byte[] key = Arrays.copyOf(desKey.getBytes(StandardCharsets.UTF_8), 8);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Keeps a new six-digit code for the mobile (read it with lastSmsCode). */
    private JsonObject sendVerifyCode(StandInServer.Req r) {
        String mobile = decryptMobile(r.get("mobile"));
        if (!mobile.matches("1\\d{10}")) {
            return status("0", "手机号码格式不正确");
        }
        smsCodes.put(mobile, String.format("%06d", new Random().nextInt(1000000)));
        return status("1", "验证码已发送");
    }

    /** The code goes to the first parent mobile, else the student mobile (AcountInfoActivity). */
    private boolean codeMatches(String parent1, String studentMobile, String code) {
        String mobile = !parent1.isEmpty() ? parent1 : studentMobile;
        return !code.isEmpty() && code.equals(smsCodes.get(mobile));
    }

    private JsonObject checkMobile(StandInServer.Req r) {
        for (String m : new String[]{r.get("parent1"), r.get("parent2"), r.get("parent3"), r.get("mobile")}) {
            if (!m.isEmpty() && !m.matches("1\\d{10}")) {
                return status("0", "手机号码格式不正确: " + m);
            }
        }
        if (r.get("real_name").trim().isEmpty()) {
            return status("0", "请填写学生姓名");
        }
        if (!codeMatches(r.get("parent1"), r.get("mobile"), r.get("sms_verify_code"))) {
            return status("0", "验证码不正确");
        }
        return status("1", "验证通过");
    }

    /** {"rtns":[{areaId, areaname, isNode}]}: the regions under fid ("1" = none below it). */
    private JsonObject queryArea(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        // The built-in domain of the host settings has no area id: its cities are those of the served area.
        String fid = r.get("fid").isEmpty() ? str(s.areas.get(0).getAsJsonObject(), "areaId") : r.get("fid");
        for (JsonElement e : regions) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "parent").equals(fid)) {
                boolean leaf = true;
                for (JsonElement c : regions) {
                    if (str(c.getAsJsonObject(), "parent").equals(str(g, "id"))) {
                        leaf = false;
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("areaId", str(g, "id"));
                item.addProperty("areaname", str(g, "name"));
                item.addProperty("isNode", leaf ? "1" : "0");
                list.add(item);
            }
        }
        JsonObject reply = status("1", "");
        reply.add("rtns", list);
        return reply;
    }

    /** {"rtns":[{schoolId, schoolName}]}: the schools of the region and study stage. */
    private JsonObject querySchool(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject sc : s.schools.values()) {
            if (str(sc, "region_id").equals(r.get("area_id"))
                    && str(sc, "study_stage_code").equals(r.get("study_stage_code"))) {
                JsonObject item = new JsonObject();
                item.addProperty("schoolId", str(sc, "id"));
                item.addProperty("schoolName", str(sc, "name"));
                list.add(item);
            }
        }
        JsonObject reply = status("1", "");
        reply.add("rtns", list);
        return reply;
    }

    private static String gradeName(String gradeCode) {
        String[] names = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三", "高一", "高二", "高三"};
        int g = toInt(gradeCode, 0);
        return g >= 1 && g <= names.length ? names[g - 1] : gradeCode;
    }

    /** {"rtns":[{gradeName, shoolClasses:[{schoolId, gradeCode, classCode, className}]}]}. */
    private JsonObject querySchoolClass(StandInServer.Req r) {
        Map<String, JsonArray> byGrade = new LinkedHashMap<>();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.classes.values()) {
            if (str(c, "school_id").equals(r.get("school_id"))) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> (str(a, "grade_code") + str(a, "class_code"))
                .compareTo(str(b, "grade_code") + str(b, "class_code")));
        for (JsonObject c : list) {
            JsonArray classes = byGrade.get(str(c, "grade_code"));
            if (classes == null) {
                classes = new JsonArray();
                byGrade.put(str(c, "grade_code"), classes);
            }
            JsonObject item = new JsonObject();
            item.addProperty("schoolId", str(c, "school_id"));
            item.addProperty("gradeCode", str(c, "grade_code"));
            item.addProperty("classCode", str(c, "class_code"));
            item.addProperty("className", str(c, "name"));
            classes.add(item);
        }
        JsonArray rtns = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byGrade.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("gradeName", gradeName(e.getKey()));
            g.add("shoolClasses", e.getValue());
            rtns.add(g);
        }
        JsonObject reply = status("1", "");
        reply.add("rtns", rtns);
        return reply;
    }

    private String nextId(Map<String, JsonObject> map, long floor) {
        long max = floor;
        for (String id : map.keySet()) {
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /**
     * Registers the student in the class with the card (when an SN was checked) and creates the
     * parent's account: its account name is the mobile (first parent, else the student's; with
     * "_2", "_3".. when that name is taken), its password the last six digits of that mobile. It
     * signs in through /uxin/user/checkAccount and /uxin/user/login like any other account.
     */
    private JsonObject register(StandInServer.Req r) {
        String parent1 = r.get("parent1");
        String studentMobile = r.get("student_mobile");
        String name = r.get("student_name").trim();
        if (!codeMatches(parent1, studentMobile, r.get("smsVerifyCode"))) {
            return status("0", "验证码不正确");
        }
        if (name.isEmpty()) {
            return status("0", "请填写学生姓名");
        }
        JsonObject cls = null;
        for (JsonObject c : s.classes.values()) {
            if (str(c, "school_id").equals(r.get("school_id")) && str(c, "grade_code").equals(r.get("grade_id"))
                    && str(c, "class_code").equals(r.get("class_code"))) {
                cls = c;
            }
        }
        if (cls == null) {
            return status("0", "班级不存在");
        }
        JsonObject card = null;
        if (!r.get("sn_code").isEmpty()) {
            card = cardBySn(r.get("sn_code"));
            if (card == null || !str(card, "id").equals(r.get("pat_card"))) {
                return status("0", "学生证号不存在");
            }
            if (!str(card, "student_id").isEmpty()) {
                return status("0", "该学生证已注册");
            }
        }
        String mobile = !parent1.isEmpty() ? parent1 : studentMobile;
        if (!mobile.matches("1\\d{10}")) {
            return status("0", "手机号码格式不正确");
        }
        for (JsonObject st : s.students.values()) {
            if (str(st, "real_name").equals(name) && str(st, "class_id").equals(str(cls, "id"))) {
                for (String pid : strings(st.getAsJsonArray("parents"))) {
                    if (mobile.equals(str(s.users.get(pid), "mobile"))) {
                        return status("0", "该学生已注册");
                    }
                }
            }
        }
        JsonObject school = s.schools.get(str(cls, "school_id"));
        String account = mobile;
        for (int n = 2; s.userByName(account) != null; n++) {
            account = mobile + "_" + n;
        }
        JsonObject u = new JsonObject();
        String userId = nextId(s.users, 20000);
        u.addProperty("id", userId);
        u.addProperty("name", account);
        u.addProperty("password", mobile.substring(mobile.length() - 6));
        u.addProperty("mobile", mobile);
        u.addProperty("user_type", "2");
        u.addProperty("real_name", name + "家长");
        u.addProperty("nick_name", "");
        u.addProperty("sex", "");
        u.addProperty("school_id", str(cls, "school_id"));
        u.addProperty("area_id", str(school, "area_id"));
        u.addProperty("subject", "");
        u.addProperty("sign", "");
        u.addProperty("verify_when_follow", "0");
        u.addProperty("permission_level", "0");
        u.addProperty("header_image_url", "");
        s.users.put(userId, u);
        JsonObject st = new JsonObject();
        String studentId = nextId(s.students, 30000);
        st.addProperty("id", studentId);
        st.addProperty("student_number", new SimpleDateFormat("yyyy").format(new Date())
                + str(cls, "grade_code") + str(cls, "class_code") + studentId.substring(Math.max(0, studentId.length() - 3)));
        st.addProperty("real_name", name);
        st.addProperty("class_id", str(cls, "id"));
        st.addProperty("study_stage_code", str(school, "study_stage_code"));
        st.addProperty("card_type", card == null ? "" : String.valueOf(card.get("type").getAsInt()));
        st.addProperty("pat_card", card == null ? "" : str(card, "id"));
        JsonArray parents = new JsonArray();
        parents.add(userId);
        st.add("parents", parents);
        s.students.put(studentId, st);
        if (card != null) {
            card.addProperty("student_id", studentId);
            JsonArray owners = new JsonArray();
            owners.add(userId);
            card.add("owners", owners);
            JsonArray family = new JsonArray();
            family.add(parent1);
            family.add(r.get("parent2"));
            family.add(r.get("parent3"));
            card.add("family", family);
            card.addProperty("stu_mobile", studentMobile);
        }
        s.markAddressBookChanged(u);
        return status("1", "注册成功");
    }

    /**
     * replaceType eleCard: the student moves from card oldCardCode to the unused card with the SN
     * cardCode, with its settings; studentContactNumber: the card's student mobile becomes
     * contactNumber (contactNumberOld must be the current one, when it has one).
     */
    private JsonObject changeStudentInfo(StandInServer.Req r) {
        JsonObject old = cards.get(r.get("oldCardCode"));
        if (old == null || !strings(old.getAsJsonArray("owners")).contains(r.get("user_id"))) {
            return status("0", "学生证不存在");
        }
        if ("eleCard".equals(r.get("replaceType"))) {
            JsonObject card = cardBySn(r.get("cardCode"));
            if (card == null) {
                return status("0", "学生证号不存在");
            }
            if (!str(card, "student_id").isEmpty()) {
                return status("0", "该学生证已注册");
            }
            for (String k : new String[]{"student_id", "owners", "family", "white_list", "mute", "school_mode",
                    "monitor", "bounds", "stu_mobile"}) {
                if (old.has(k)) {
                    card.add(k, old.get(k).deepCopy());
                }
            }
            JsonObject st = s.students.get(str(old, "student_id"));
            if (st != null) {
                st.addProperty("pat_card", str(card, "id"));
                st.addProperty("card_type", String.valueOf(card.get("type").getAsInt()));
            }
            old.addProperty("student_id", "");
            old.add("owners", new JsonArray());
            return status("1", "更换成功");
        }
        if ("studentContactNumber".equals(r.get("replaceType"))) {
            String number = r.get("contactNumber");
            if (!number.matches("1\\d{10}")) {
                return status("0", "手机号码格式不正确");
            }
            String current = str(old, "stu_mobile");
            if (!current.isEmpty() && !current.equals(r.get("contactNumberOld"))) {
                return status("0", "原号码不正确");
            }
            old.addProperty("stu_mobile", number);
            return status("1", "修改成功");
        }
        return status("0", "不支持的修改类型");
    }

    // =====================================================================================
    // Location service (a refusal is {"error_code":n,"error_msg":".."}, ErrorBean)
    // =====================================================================================

    private JsonObject card(StandInServer.Req r) throws StandInServer.Fail {
        // After a card change the app addresses the new card by its SN (register CardChangeListener).
        JsonObject card = cards.containsKey(r.get("cardId")) ? cards.get(r.get("cardId")) : cardBySn(r.get("cardId"));
        if (card == null || !strings(card.getAsJsonArray("owners")).contains(r.get("userId"))) {
            throw new StandInServer.Fail(10001, "无权查看该学生证");
        }
        return card;
    }

    private static JsonObject succeed() {
        JsonObject reply = new JsonObject();
        reply.addProperty("succeed", true);
        return reply;
    }

    /** {"data":[{cardId, cardName, cardType, stuMobile, stuCode}]}: the cards of the user's children. */
    private JsonObject cardsOfUser(StandInServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : cards.values()) {
            if (strings(c.getAsJsonArray("owners")).contains(r.get("userId"))) {
                JsonObject st = s.students.get(str(c, "student_id"));
                JsonObject item = new JsonObject();
                item.addProperty("cardId", str(c, "id"));
                item.addProperty("cardName", str(st, "real_name"));
                item.addProperty("cardType", c.get("type").getAsInt());
                item.addProperty("stuMobile", str(c, "stu_mobile"));
                item.addProperty("stuCode", str(st, "student_number"));
                data.add(item);
            }
        }
        return wrap("data", data);
    }

    /** The card's last position {lat, lon, dataType, time, elec}; none: error 20001. */
    private JsonObject currentLocation(StandInServer.Req r) throws StandInServer.Fail {
        JsonArray positions = card(r).getAsJsonArray("positions");
        JsonObject last = null;
        for (JsonElement e : positions) {
            if (last == null || str(e.getAsJsonObject(), "time").compareTo(str(last, "time")) >= 0) {
                last = e.getAsJsonObject();
            }
        }
        if (last == null) {
            throw new StandInServer.Fail(20001, "暂无位置信息");
        }
        return last.deepCopy();
    }

    /** {count, points}: the day's positions (date yyyy-MM-dd) in time order. */
    private JsonObject tracks(StandInServer.Req r) throws StandInServer.Fail {
        List<JsonObject> day = new ArrayList<>();
        for (JsonElement e : card(r).getAsJsonArray("positions")) {
            if (str(e.getAsJsonObject(), "time").startsWith(r.get("date") + " ")) {
                day.add(e.getAsJsonObject());
            }
        }
        Collections.sort(day, (a, b) -> str(a, "time").compareTo(str(b, "time")));
        JsonArray points = new JsonArray();
        for (JsonObject p : day) {
            points.add(p.deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", points.size());
        reply.add("points", points);
        return reply;
    }

    /** {count, bounds:[{id, name, desc, lat, lon, radius}]}. */
    private JsonObject bounds(StandInServer.Req r) throws StandInServer.Fail {
        JsonArray list = card(r).getAsJsonArray("bounds");
        JsonObject reply = new JsonObject();
        reply.addProperty("count", list.size());
        reply.add("bounds", list.deepCopy());
        return reply;
    }

    private JsonObject addBound(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject card = card(r);
        String name = r.get("postionName").trim();
        double lat;
        double lon;
        int radius;
        try {
            lat = Double.parseDouble(r.get("lat"));
            lon = Double.parseDouble(r.get("lon"));
            radius = (int) Double.parseDouble(r.get("radius"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(10002, "围栏参数不正确");
        }
        if (name.isEmpty() || radius <= 0) {
            throw new StandInServer.Fail(10002, "围栏参数不正确");
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", ++boundSeq);
        b.addProperty("name", name);
        b.addProperty("desc", r.get("postionDesc"));
        b.addProperty("lat", lat);
        b.addProperty("lon", lon);
        b.addProperty("radius", radius);
        card.getAsJsonArray("bounds").add(b);
        return succeed();
    }

    private JsonObject delBound(StandInServer.Req r) throws StandInServer.Fail {
        JsonArray list = card(r).getAsJsonArray("bounds");
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), "id").equals(r.get("id"))) {
                list.remove(i);
                return succeed();
            }
        }
        throw new StandInServer.Fail(10003, "围栏不存在");
    }

    /** {"data":[{type 0..2, mobile}]}: the three family numbers. */
    private JsonObject family(StandInServer.Req r) throws StandInServer.Fail {
        List<String> numbers = strings(card(r).getAsJsonArray("family"));
        JsonArray data = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("type", i);
            item.addProperty("mobile", i < numbers.size() ? numbers.get(i) : "");
            data.add(item);
        }
        return wrap("data", data);
    }

    /**
     * Two uses of one path: with parentNContactNumber (LbsApi.replaceMobile) a family number is
     * changed (answered as {"status":..}); without, the monitor state {mode} (LbsApi.getMonitorState;
     * none: error 20002).
     */
    private JsonObject listen(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject card = card(r);
        if (!r.p.containsKey("parent1ContactNumber")) {
            if (!card.has("monitor")) {
                throw new StandInServer.Fail(20002, "暂无监听信息");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("mode", card.get("monitor").getAsInt());
            return reply;
        }
        JsonArray family = card.getAsJsonArray("family");
        while (family.size() < 3) {
            family.add("");
        }
        for (int i = 1; i <= 3; i++) {
            String number = r.get("parent" + i + "ContactNumber");
            if (number.isEmpty()) {
                continue;
            }
            if (!number.matches("1\\d{10}")) {
                return status("0", "手机号码格式不正确");
            }
            if (!family.get(i - 1).getAsString().equals(r.get("parent" + i + "ContactNumberOld"))) {
                return status("0", "原号码不正确");
            }
            family.set(i - 1, new com.google.gson.JsonPrimitive(number));
        }
        return status("1", "修改成功");
    }

    /** mode 1 turns the monitor on, 0 off. */
    private JsonObject updateListen(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject card = card(r);
        int mode = toInt(r.get("mode"), -1);
        if (mode < 0) {
            throw new StandInServer.Fail(10004, "参数不正确");
        }
        card.addProperty("monitor", mode);
        return succeed();
    }

    /** {"data":[{mobile}]}. */
    private JsonObject whiteList(StandInServer.Req r) throws StandInServer.Fail {
        JsonArray data = new JsonArray();
        for (String m : strings(card(r).getAsJsonArray("white_list"))) {
            JsonObject item = new JsonObject();
            item.addProperty("mobile", m);
            data.add(item);
        }
        return wrap("data", data);
    }

    /** data = the whole list joined by ","; blanks are dropped; at most five numbers. */
    private JsonObject updateWhiteList(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject card = card(r);
        JsonArray list = new JsonArray();
        for (String m : r.get("data").split(",")) {
            m = m.trim();
            if (m.isEmpty()) {
                continue;
            }
            if (!m.matches("\\d{3,12}")) {
                throw new StandInServer.Fail(10005, "号码格式不正确");
            }
            list.add(m);
        }
        if (list.size() > 5) {
            throw new StandInServer.Fail(10006, "白名单最多5个号码");
        }
        card.add("white_list", list);
        return succeed();
    }

    /** {card_version, count, data:[{startTime, endTime, rule}]}; mute for type 1 cards, school mode for 0 and 2. */
    private JsonObject rules(StandInServer.Req r, String key, boolean mute) throws StandInServer.Fail {
        JsonObject card = ruleCard(r, mute);
        JsonArray list = card.getAsJsonArray(key);
        JsonObject reply = new JsonObject();
        reply.addProperty("card_version", str(card, "card_version"));
        reply.addProperty("count", list.size());
        reply.add("data", list.deepCopy());
        return reply;
    }

    private JsonObject updateRules(StandInServer.Req r, String key, boolean mute) throws StandInServer.Fail {
        JsonObject card = ruleCard(r, mute);
        JsonArray list;
        try {
            list = JsonParser.parseString(r.get("data")).getAsJsonArray();
        } catch (Exception e) {
            throw new StandInServer.Fail(10007, "时段格式不正确");
        }
        JsonArray rules = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "startTime").matches("\\d{2}:\\d{2}") || !str(o, "endTime").matches("\\d{2}:\\d{2}")
                    || !str(o, "rule").matches("[01]{8}")) {
                throw new StandInServer.Fail(10007, "时段格式不正确");
            }
            JsonObject rule = new JsonObject();
            rule.addProperty("startTime", str(o, "startTime"));
            rule.addProperty("endTime", str(o, "endTime"));
            rule.addProperty("rule", str(o, "rule"));
            rules.add(rule);
        }
        card.add(key, rules);
        return succeed();
    }

    private JsonObject ruleCard(StandInServer.Req r, boolean mute) throws StandInServer.Fail {
        JsonObject card = card(r);
        if ((card.get("type").getAsInt() == 1) != mute) {
            throw new StandInServer.Fail(10008, "该学生证不支持此设置");
        }
        return card;
    }

    /** {"mobile": the number of the card}. */
    private JsonObject studentMobile(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject reply = new JsonObject();
        reply.addProperty("mobile", str(card(r), "stu_mobile"));
        return reply;
    }

    // =====================================================================================

    private static String xmlText(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
