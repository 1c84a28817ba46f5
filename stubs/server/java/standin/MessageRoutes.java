/*
 * Stand-in for the platform's message services (part of the stand-in server, see StandInServer):
 * forwarding and file upload, groups, adverts, the homework red dot and grant list, notices and
 * their read receipts and statistics, templates, homework (submit, correct, red flower, like,
 * comment, remind), leave requests with their answers and replies, the daily recommendations and
 * the school accounts' messages (both fetched after a push). It keeps its state beside
 * the server's, reloaded from stubs/server/seed.json on every reset, and pushes over the server's
 * websocket as the app's group/sync handlers expect ({"type":..,"value":[{"id":..}]}).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.StandInServer.code;
import static standin.StandInServer.fullUrl;
import static standin.StandInServer.ids;
import static standin.StandInServer.status;
import static standin.StandInServer.str;
import static standin.StandInServer.toInt;
import static standin.StandInServer.wrap;

class MessageRoutes {

    private static MessageRoutes instance;

    private final StandInServer s;

    // ---- state ----
    private JsonObject templates;
    private JsonArray ads;
    private JsonObject homeworkApps;
    /** Messages sent through url_send_for_unxin (notices, homework, reminders) by message id. */
    private final Map<String, JsonObject> notices = new LinkedHashMap<>();
    /** message id -> receiver id -> {is_read, is_receive, is_sign, create_at}. */
    private final Map<String, Map<String, JsonObject>> receipts = new HashMap<>();
    /** Homework submissions (themes) by id. */
    private final Map<String, JsonObject> submissions = new LinkedHashMap<>();
    /** Likes (type 1) and comments (type 2, 3) by id. */
    private final Map<String, JsonObject> comments = new LinkedHashMap<>();
    /** Replies to leave requests by id. */
    private final Map<String, JsonObject> replies = new LinkedHashMap<>();
    /** Leave request message id -> status the teacher set. */
    private final Map<String, Integer> leaveStatus = new HashMap<>();
    /** Daily recommendations (message type 5) and school accounts' messages, each with its public stamp. */
    private final List<JsonObject> recommendations = new ArrayList<>();
    private final List<JsonObject> schoolMessages = new ArrayList<>();
    private int publicSeq;
    private long idSeq;
    private int uploads;

    private MessageRoutes(StandInServer s) {
        this.s = s;
    }

    /** Called from StandInServer.reset(): registers the routes once and (re)loads the state. */
    static synchronized void load(StandInServer server, JsonObject seed) {
        if (instance == null || instance.s != server) {
            instance = new MessageRoutes(server);
            instance.addRoutes();
        }
        instance.reset(seed);
    }

    private void reset(JsonObject seed) {
        templates = seed.has("templates") ? seed.getAsJsonObject("templates") : new JsonObject();
        ads = seed.has("ads") ? seed.getAsJsonArray("ads") : new JsonArray();
        homeworkApps = seed.has("homework_apps") ? seed.getAsJsonObject("homework_apps") : new JsonObject();
        notices.clear();
        receipts.clear();
        submissions.clear();
        comments.clear();
        replies.clear();
        leaveStatus.clear();
        idSeq = 100000;
        uploads = 0;
        recommendations.clear();
        schoolMessages.clear();
        publicSeq = 0;
        // Seeded in order, each sent at the reset: its stamp orders it, created_at is now.
        for (String key : new String[]{"recommendations", "school_messages"}) {
            for (JsonElement e : seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray()) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("id", ++idSeq);
                m.addProperty("stamp", ++publicSeq);
                m.addProperty("created_at", now());
                (key.equals("recommendations") ? recommendations : schoolMessages).add(m);
            }
        }
    }

    private void addRoutes() {
        Map<String, StandInServer.Route> routes = s.routes;
        // message/send/MessageSender
        routes.put("/uxin/file/upload", this::upload);
        routes.put("/uxin/message/forwardToFriend", r -> forward(r, false));
        routes.put("/uxin/message/forwardToGroup", r -> forward(r, true));
        // group/GroupRequests
        routes.put("/uxin/group/get", this::getGroup);
        routes.put("/uxin/group/create", this::createGroup);
        routes.put("/uxin/group/join", this::joinGroup);
        routes.put("/uxin/group/deleteMember", this::deleteMember);
        routes.put("/uxin/group/saveToAddressBook", r -> saveGroup(r, true));
        routes.put("/uxin/group/deleteFromAddressBook", r -> saveGroup(r, false));
        routes.put("/uxin/group/delete", this::deleteGroup);
        routes.put("/uxin/group/quit", this::quitGroup);
        routes.put("/uxin/group/rename", this::renameGroup);
        // api/AdvertisingApi, database/AppStateManager
        routes.put("/uxin/ad/list", this::adList);
        routes.put("/uxin/homework/redDot", this::redDot);
        routes.put("/uxin/homework/pdGrant", this::grantList);
        // notices and templates (message/send/MessageApi, b/message/ThemeRequests)
        routes.put("/uxin/message/sendForUxin", this::sendForUxin);
        routes.put("/uxin/message/sendIndividuationSms", this::sendForUxin);
        routes.put("/uxin/message/postStatic", this::postStatic);
        routes.put("/uxin/message/statistics", this::statistics);
        routes.put("/uxin/template/types", r -> templateTypes());
        routes.put("/uxin/template/list", this::templateList);
        routes.put("/uxin/template/version", this::templateVersion);
        routes.put("/message/getStatisticalNums", this::statisticalNums);
        routes.put("/message/getUnreads", this::unreads);
        routes.put("/message/sendRemind", this::sendRemind);
        // homework (constants/HomeworkUrls, request2/QueryRequests)
        routes.put("/homework/querySubmit", this::querySubmit);
        routes.put("/homework/submitHomework", this::submitHomework);
        routes.put("/homework/updateHomework", this::updateHomework);
        routes.put("/homework/correctOneHomework", r -> correct(r, true));
        routes.put("/homework/correctHomework", r -> correct(r, false));
        routes.put("/homework/redFlower", r -> redFlower(r, 1));
        routes.put("/homework/deleteRedFlower", r -> redFlower(r, 0));
        routes.put("/homework/comment", this::comment);
        routes.put("/homework/deleteComment", this::deleteComment);
        routes.put("/uxin/push/queryHomework", this::queryHomework);
        routes.put("/uxin/push/queryComment", this::queryComment);
        routes.put("/hdxx/bjq/share", this::shareToBjq);
        // leave (b/theme/ThemeApi)
        routes.put("/homework/reply", this::reply);
        routes.put("/uxin/leave/postStatus", this::postLeaveStatus);
        routes.put("/uxin/push/queryReply", this::queryReply);
        routes.put("/uxin/push/queryReplyStatus", this::queryReplyStatus);
        // fetched after a push: type 5 (group/sync/SaveThemeDetailsTask), type 17 (SchoolNumberMessageTask)
        routes.put("/uxin/push/publicMessages", this::publicMessages);
        routes.put("/publish/schoolNo/getSentMessageLogs", this::sentLogs);
    }

    // =====================================================================================
    // Chat: upload and forward
    // =====================================================================================

    /**
     * Stores the file sent in part "picture" and answers its path as plain text. The app strips
     * "/uxin" and prefixes the api address only to paths under /cache (any other path it reads as
     * a file on the device), so the file is served at /cache/<name> (and at /uxin/files/<name> by
     * the server's own route).
     */
    private Object upload(StandInServer.Req r) throws StandInServer.Fail {
        byte[] bytes = r.files.get("picture");
        if (bytes == null && !r.files.isEmpty()) {
            bytes = r.files.values().iterator().next();
        }
        if (bytes == null || bytes.length == 0) {
            throw new StandInServer.Fail(1005, "没有收到文件");
        }
        final String name = "upload_" + (++uploads) + extension(bytes);
        s.files.put(name, bytes);
        s.routes.put("/cache/" + name, q -> serveFile(name));
        return "/uxin/cache/" + name;
    }

    private Object serveFile(String name) throws StandInServer.Fail {
        byte[] bytes = s.files.get(name);
        if (bytes == null) {
            throw new StandInServer.Fail(404, "文件不存在");
        }
        return new StandInServer.Raw(contentType(name), bytes);
    }

    private static String extension(byte[] b) {
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (b.length > 4 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        if (b.length > 5 && new String(b, 0, 5, StandardCharsets.ISO_8859_1).equals("#!AMR")) {
            return ".amr";
        }
        return ".dat";
    }

    private static String contentType(String name) {
        if (name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".amr")) {
            return "audio/amr";
        }
        return "application/octet-stream";
    }

    /** Copies a stored message from the signed-in user to a friend or a group, and pushes it. */
    private JsonObject forward(StandInServer.Req r, boolean toGroup) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        String uid = str(u, "id");
        JsonObject original = null;
        // A notice's copies share its message id, one per receiver: the user's own copy is taken.
        for (JsonObject m : s.messages) {
            if (str(m, "message_id").equals(r.get("message_id")) && (uid.equals(str(m, "sender_id"))
                    || uid.equals(str(m, "receiver_id")) || (m.has("group_id") && s.groupMembers(str(m, "group_id")).contains(uid)))) {
                original = m;
                break;
            }
        }
        if (original == null) {
            throw new StandInServer.Fail(1008, "消息不存在");
        }
        JsonObject picture = original.has("picture") ? original.getAsJsonObject("picture") : null;
        // A notice, homework or other message with JSON content (type 5 and up) arrives as a chat
        // message (type 1), whose row shows "给您转发一条<subject>" and opens ForwardMsgDetail.
        int type = toInt(str(original, "message_type"), 1) < 5 ? toInt(str(original, "message_type"), 1) : 1;
        List<String> receivers = new ArrayList<>();
        JsonObject msg;
        if (toGroup) {
            String groupId = r.get("group_id");
            List<String> members = s.groupMembers(groupId);
            if (!members.contains(uid)) {
                throw new StandInServer.Fail(1007, "您不在该群组中");
            }
            msg = s.storeMessage(uid, "", groupId, type, str(original, "text"), str(original, "audio"), picture);
            for (String m : members) {
                if (!m.equals(uid)) {
                    receivers.add(m);
                }
            }
        } else {
            String friendId = r.get("friend_id");
            if (!s.users.containsKey(friendId)) {
                throw new StandInServer.Fail(1004, "接收人不存在");
            }
            msg = s.storeMessage(uid, friendId, "", type, str(original, "text"), str(original, "audio"), picture);
            receivers.add(friendId);
        }
        for (String receiver : receivers) {
            s.pushServer.send(receiver, StandInServer.chatNotification(msg));
        }
        JsonObject reply = StandInServer.messageJson(msg);
        reply.addProperty("receiver_type", toGroup ? "2" : "1");
        return reply;
    }

    // =====================================================================================
    // Groups
    // =====================================================================================

    /** {"group":{group_id, group_name, creator_id, save, group_type, grade_id, members:[profile]}} */
    private JsonObject getGroup(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        String groupId = r.get("group_id");
        JsonObject g = groupView(u, groupId);
        if (g == null) {
            throw new StandInServer.Fail(1006, "群组不存在");
        }
        return groupReply(g, u);
    }

    /** The group as the server's groupList reads it, seen by the user; null when unknown. */
    private JsonObject groupView(JsonObject u, String groupId) {
        List<JsonObject> all = new ArrayList<>(s.chatGroupsOf(u));
        all.addAll(s.classGroupsOf(u));
        for (JsonObject g : all) {
            if (str(g, "id").equals(groupId)) {
                return g;
            }
        }
        JsonObject g = s.groups.get(groupId);
        return g != null ? StandInServer.chatGroupJson(g, false) : null;
    }

    private JsonObject groupReply(JsonObject g, JsonObject u) {
        List<JsonObject> one = new ArrayList<>();
        one.add(g);
        JsonObject reply = new JsonObject();
        reply.add("group", s.groupList(one, u).getAsJsonArray("groups").get(0));
        return reply;
    }

    /** A chat group of the creator, the given users and the members of the given classes. */
    private JsonObject createGroup(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        String uid = str(u, "id");
        Set<String> members = new LinkedHashSet<>();
        members.add(uid);
        for (String classId : split(r.get("group_ids"))) {
            if (s.classes.containsKey(classId)) {
                members.addAll(s.classMembers(s.classes.get(classId)));
            } else if (s.groups.containsKey(classId)) {
                members.addAll(s.groupMembers(classId));
            }
        }
        for (String id : split(r.get("user_ids"))) {
            if (s.users.containsKey(id)) {
                members.add(id);
            }
        }
        if (members.size() < 2) {
            throw new StandInServer.Fail(1009, "请选择群组成员");
        }
        StringBuilder name = new StringBuilder();
        int n = 0;
        for (String id : members) {
            if (n++ == 3) {
                break;
            }
            name.append(name.length() > 0 ? "、" : "").append(str(s.users.get(id), "real_name"));
        }
        // Numbers, as the app reads a group id (ChatDetailActivity takes the name only for one above 0).
        String groupId = String.valueOf(++idSeq);
        JsonObject g = new JsonObject();
        g.addProperty("id", groupId);
        g.addProperty("name", name.toString());
        g.addProperty("creator_id", uid);
        g.add("members", ids(members));
        g.add("saved", new JsonArray());
        s.groups.put(groupId, g);
        groupChanged(g, uid);
        return groupReply(groupView(u, groupId), u);
    }

    private JsonObject joinGroup(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        JsonObject g = chatGroup(r.get("group_id"));
        List<String> members = StandInServer.strings(g.getAsJsonArray("members"));
        if (!members.contains(str(u, "id"))) {
            throw new StandInServer.Fail(1007, "您不在该群组中");
        }
        for (String id : split(r.get("member_ids"))) {
            if (s.users.containsKey(id) && !members.contains(id)) {
                members.add(id);
            }
        }
        g.add("members", ids(members));
        groupChanged(g, str(u, "id"));
        return code("1", "加入成功");
    }

    private JsonObject deleteMember(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        JsonObject g = chatGroup(r.get("group_id"));
        if (!str(g, "creator_id").equals(str(u, "id"))) {
            throw new StandInServer.Fail(1010, "只有群主可以删除成员");
        }
        String memberId = r.get("member_id");
        List<String> members = StandInServer.strings(g.getAsJsonArray("members"));
        if (!members.remove(memberId)) {
            throw new StandInServer.Fail(1011, "该用户不在群组中");
        }
        g.add("members", ids(members));
        removeSaved(g, memberId);
        s.markAddressBookChanged(s.users.get(memberId));
        groupChanged(g, str(u, "id"));
        s.pushServer.send(memberId, groupIdNotification("203", g));
        return code("1", "删除成功");
    }

    private JsonObject saveGroup(StandInServer.Req r, boolean save) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        JsonObject g = chatGroup(r.get("group_id"));
        String uid = str(u, "id");
        if (!StandInServer.strings(g.getAsJsonArray("members")).contains(uid)) {
            throw new StandInServer.Fail(1007, "您不在该群组中");
        }
        removeSaved(g, uid);
        if (save) {
            g.getAsJsonArray("saved").add(uid);
        }
        return code("1", save ? "已保存到通讯录" : "已从通讯录移除");
    }

    private JsonObject deleteGroup(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        JsonObject g = chatGroup(r.get("group_id"));
        if (!str(g, "creator_id").equals(str(u, "id"))) {
            throw new StandInServer.Fail(1010, "只有群主可以解散群组");
        }
        s.groups.remove(str(g, "id"));
        for (String m : StandInServer.strings(g.getAsJsonArray("members"))) {
            s.markAddressBookChanged(s.users.get(m));
            if (!m.equals(str(u, "id"))) {
                s.pushServer.send(m, groupIdNotification("203", g));
            }
        }
        return code("1", "群组已解散");
    }

    private JsonObject quitGroup(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        JsonObject g = chatGroup(r.get("group_id"));
        String uid = str(u, "id");
        List<String> members = StandInServer.strings(g.getAsJsonArray("members"));
        if (!members.remove(uid)) {
            throw new StandInServer.Fail(1007, "您不在该群组中");
        }
        g.add("members", ids(members));
        removeSaved(g, uid);
        s.markAddressBookChanged(u);
        if (members.isEmpty()) {
            s.groups.remove(str(g, "id"));
        } else {
            if (str(g, "creator_id").equals(uid)) {
                g.addProperty("creator_id", members.get(0));
            }
            groupChanged(g, uid);
        }
        return code("1", "已退出群组");
    }

    /** Reply read by CodeMessageParser: {"status":{code, message}}. */
    private JsonObject renameGroup(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        JsonObject g = chatGroup(r.get("group_id"));
        if (!StandInServer.strings(g.getAsJsonArray("members")).contains(str(u, "id"))) {
            throw new StandInServer.Fail(1007, "您不在该群组中");
        }
        String name = r.get("group_name").trim();
        if (name.isEmpty()) {
            throw new StandInServer.Fail(1012, "群组名称不能为空");
        }
        g.addProperty("name", name);
        groupChanged(g, str(u, "id"));
        return status("1", "修改成功");
    }

    private JsonObject chatGroup(String groupId) throws StandInServer.Fail {
        JsonObject g = s.groups.get(groupId);
        if (g == null) {
            throw new StandInServer.Fail(1006, "群组不存在");
        }
        return g;
    }

    private static void removeSaved(JsonObject g, String uid) {
        List<String> saved = StandInServer.strings(g.getAsJsonArray("saved"));
        saved.remove(uid);
        g.add("saved", ids(saved));
    }

    /** Marks the members' address books changed and pushes the group's name (302) to the others. */
    private void groupChanged(JsonObject g, String actor) {
        for (String m : StandInServer.strings(g.getAsJsonArray("members"))) {
            s.markAddressBookChanged(s.users.get(m));
            if (!m.equals(actor)) {
                JsonObject item = new JsonObject();
                item.addProperty("group_id", str(g, "id"));
                item.addProperty("group_name", str(g, "name"));
                s.pushServer.send(m, notification("302", item));
            }
        }
    }

    private static JsonObject groupIdNotification(String type, JsonObject g) {
        JsonObject item = new JsonObject();
        item.addProperty("group_id", str(g, "id"));
        return notification(type, item);
    }

    // =====================================================================================
    // Adverts, red dot, grant list
    // =====================================================================================

    /**
     * The adverts newer than the version the app has: {version_no, created_at, message_type, message_content:"[{title,
     * batchId, content_url, item_id, item_type, image_url}]"} (the list as a JSON string).
     */
    private JsonObject adList(StandInServer.Req r) {
        for (JsonElement e : ads) {
            JsonObject ad = e.getAsJsonObject();
            // ads_no is the version the app already has (its saved "adertising_version")
            if (!str(ad, "version_no").equals(r.get("ads_no"))) {
                JsonArray items = new JsonArray();
                for (JsonElement i : ad.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject().deepCopy();
                    item.addProperty("image_url", fullUrl(str(item, "image_url")));
                    item.addProperty("content_url", fullUrl(str(item, "content_url")));
                    items.add(item);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("version_no", str(ad, "version_no"));
                reply.addProperty("created_at", str(ad, "created_at"));
                reply.addProperty("message_type", str(ad, "ads_no"));
                reply.addProperty("message_content", items.toString());
                return reply;
            }
        }
        return status("0", "没有广告");
    }

    /**
     * {"hw_msgs":[{type, code}]}: for each homework app, code 0 (new) when the user has homework to
     * look at (an unread homework, or as its sender an uncorrected submission), else 1 (no update),
     * as AppItemState.noUpdateSign and TeachingApplistActivity.markNewItems read it.
     */
    private JsonObject redDot(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        String uid = str(u, "id");
        boolean pending = false;
        for (JsonObject n : notices.values()) {
            if (!"9".equals(str(n, "message_type"))) {
                continue;
            }
            if (receiversOf(n).contains(uid) && !isRead(str(n, "message_id"), uid)) {
                pending = true;
            }
            if (uid.equals(str(n, "sender_id"))) {
                for (JsonObject sub : submissions.values()) {
                    if (str(sub, "message_id").equals(str(n, "message_id")) && "0".equals(str(sub, "is_marking"))) {
                        pending = true;
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : apps()) {
            JsonObject item = new JsonObject();
            item.addProperty("type", e.getAsJsonObject().get("type").getAsInt());
            item.addProperty("code", pending ? 0 : 1);
            list.add(item);
        }
        return wrap("hw_msgs", list);
    }

    /**
     * {"body":{tip, appIdNumberMap, appIdNameMap, appNumbersNoGrant}}: every homework app is
     * listed as not granted unless StandInServer.grant(userId, key or number) granted it.
     */
    private JsonObject grantList(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject u = s.me(r);
        Set<String> granted = s.grants.get(str(u, "id"));
        JsonObject numbers = new JsonObject();
        JsonObject names = new JsonObject();
        JsonArray noGrant = new JsonArray();
        for (JsonElement e : apps()) {
            JsonObject app = e.getAsJsonObject();
            numbers.addProperty(str(app, "key"), str(app, "number"));
            names.addProperty(str(app, "key"), str(app, "name"));
            if (granted == null || !(granted.contains(str(app, "key")) || granted.contains(str(app, "number")))) {
                noGrant.add(str(app, "number"));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("tip", str(homeworkApps, "tip"));
        body.add("appIdNumberMap", numbers);
        body.add("appIdNameMap", names);
        body.add("appNumbersNoGrant", noGrant);
        return wrap("body", body);
    }

    private JsonArray apps() {
        return homeworkApps.has("apps") ? homeworkApps.getAsJsonArray("apps") : new JsonArray();
    }

    // =====================================================================================
    // Notices, homework and reminders sent to users (url_send_for_unxin)
    // =====================================================================================

    /**
     * Stores the message once per receiver (all copies share one message id), pushes each
     * receiver a 1xx notification (100 + message_type, fetched with the single-chat sync) and
     * answers the message: sender_id, sender_type, receiver_id, message_id, message_type, text,
     * subject, recivers (receiver ids joined by ","), created_at.
     */
    private JsonObject sendForUxin(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject sender = s.users.get(r.get("sender_id"));
        if (sender == null) {
            sender = s.me(r);
        }
        List<String> receivers = new ArrayList<>();
        for (String id : split(r.get("receiver_user_ids"))) {
            if (s.users.containsKey(id) && !receivers.contains(id)) {
                receivers.add(id);
            }
        }
        for (String groupId : split(r.get("receiver_group_ids"))) {
            for (String id : s.groupMembers(groupId)) {
                if (!id.equals(str(sender, "id")) && !receivers.contains(id)) {
                    receivers.add(id);
                }
            }
        }
        if (receivers.isEmpty()) {
            throw new StandInServer.Fail(1013, "没有接收人");
        }
        int type = toInt(r.get("message_type"), 10);
        return deliver(str(sender, "id"), receivers, type, r.get("text"), r.get("subject"));
    }

    private JsonObject deliver(String senderId, List<String> receivers, int type, String text, String subject) {
        String joined = String.join(",", receivers);
        String messageId = null;
        List<JsonObject> copies = new ArrayList<>();
        for (String receiver : receivers) {
            JsonObject m = s.storeMessage(senderId, receiver, "", type, text, "", null);
            if (messageId == null) {
                messageId = str(m, "message_id");
            }
            m.addProperty("message_id", messageId);
            m.addProperty("recivers", joined);
            if (!subject.isEmpty()) {
                m.addProperty("subject", subject);
            }
            copies.add(m);
        }
        JsonObject notice = StandInServer.messageJson(copies.get(0));
        notice.addProperty("receiver_id", joined);
        notice.add("receivers", ids(receivers));
        notices.put(messageId, notice);
        Map<String, JsonObject> byReceiver = new LinkedHashMap<>();
        for (String receiver : receivers) {
            JsonObject rc = new JsonObject();
            rc.addProperty("is_read", false);
            rc.addProperty("is_receive", false);
            rc.addProperty("is_sign", false);
            rc.addProperty("create_at", "");
            byReceiver.put(receiver, rc);
        }
        receipts.put(messageId, byReceiver);
        for (JsonObject m : copies) {
            s.pushServer.send(str(m, "receiver_id"), StandInServer.chatNotification(m));
        }
        JsonObject reply = notice.deepCopy();
        reply.remove("receivers");
        return reply;
    }

    /** A receiver's read / receive / sign report: {"status":{code, message}}. */
    private JsonObject postStatic(StandInServer.Req r) throws StandInServer.Fail {
        String messageId = r.get("message_id");
        String receiverId = r.get("reciver_id");
        Map<String, JsonObject> byReceiver = receipts.get(messageId);
        if (byReceiver == null) {
            // chat and leave messages: any message the receiver got counts
            for (JsonObject m : s.messages) {
                if (str(m, "message_id").equals(messageId)) {
                    byReceiver = new LinkedHashMap<>();
                    receipts.put(messageId, byReceiver);
                    break;
                }
            }
        }
        if (byReceiver == null) {
            throw new StandInServer.Fail(1008, "消息不存在");
        }
        JsonObject rc = byReceiver.get(receiverId);
        if (rc == null) {
            if (!s.users.containsKey(receiverId)) {
                throw new StandInServer.Fail(1004, "接收人不存在");
            }
            rc = new JsonObject();
            rc.addProperty("is_read", false);
            rc.addProperty("is_receive", false);
            rc.addProperty("is_sign", false);
            rc.addProperty("create_at", "");
            byReceiver.put(receiverId, rc);
        }
        // The receiver reports when the message is shown to them (the notice list sends its local
        // read flag as it was before the showing), so every report reads it; none takes back an
        // earlier read or sign.
        rc.addProperty("is_read", true);
        if ("1".equals(r.get("is_receive"))) {
            rc.addProperty("is_receive", true);
        }
        if ("1".equals(r.get("is_sign"))) {
            rc.addProperty("is_sign", true);
        }
        rc.addProperty("create_at", now());
        return status("1", "成功");
    }

    /** {"statistical_info":[{receiver_id, message_id, message_source, create_at, is_read, is_sign}]} */
    private JsonObject statistics(StandInServer.Req r) throws StandInServer.Fail {
        String messageId = r.get("message_id");
        Map<String, JsonObject> byReceiver = receipts.get(messageId);
        if (byReceiver == null) {
            throw new StandInServer.Fail(1008, "消息不存在");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : byReceiver.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("receiver_id", e.getKey());
            item.addProperty("message_id", messageId);
            item.addProperty("message_source", r.get("message_source").isEmpty() ? "1" : r.get("message_source"));
            item.addProperty("create_at", str(e.getValue(), "create_at"));
            item.addProperty("is_read", e.getValue().get("is_read").getAsBoolean());
            item.addProperty("is_sign", e.getValue().get("is_sign").getAsBoolean());
            list.add(item);
        }
        return wrap("statistical_info", list);
    }

    /** {"statistical_nums":[{message_id, read_num}]} for message_ids. */
    private JsonObject statisticalNums(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (String id : split(r.get("message_ids"))) {
            JsonObject item = new JsonObject();
            item.addProperty("message_id", id);
            item.addProperty("read_num", readers(id).size());
            list.add(item);
        }
        return wrap("statistical_nums", list);
    }

    /** {"unreads":"id,id"}: the receivers who have not read the message, one page of them. */
    private JsonObject unreads(StandInServer.Req r) throws StandInServer.Fail {
        String messageId = r.get("message_id");
        JsonObject notice = notices.get(messageId);
        if (notice == null) {
            throw new StandInServer.Fail(1008, "消息不存在");
        }
        List<String> unread = unreadOf(notice);
        int start = Math.max(0, toInt(r.get("start"), 0));
        int size = toInt(r.get("page_size"), unread.size());
        List<String> page = start >= unread.size() ? new ArrayList<String>()
                : unread.subList(start, Math.min(unread.size(), start + Math.max(0, size)));
        JsonObject reply = new JsonObject();
        reply.addProperty("unreads", String.join(",", page));
        return reply;
    }

    /**
     * Sends the reminder text (message type 6) to every receiver who has not read the message and
     * answers the reminder message.
     */
    private JsonObject sendRemind(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject notice = notices.get(r.get("message_id"));
        if (notice == null) {
            throw new StandInServer.Fail(1008, "消息不存在");
        }
        String senderId = r.get("sender_id").isEmpty() ? str(notice, "sender_id") : r.get("sender_id");
        if (!senderId.equals(str(notice, "sender_id"))) {
            throw new StandInServer.Fail(1014, "只有发送人可以提醒");
        }
        List<String> unread = unreadOf(notice);
        if (unread.isEmpty()) {
            throw new StandInServer.Fail(1015, "所有人都已阅读");
        }
        return deliver(senderId, unread, 6, r.get("text"), "");
    }

    private List<String> unreadOf(JsonObject notice) {
        List<String> unread = new ArrayList<>();
        for (String id : receiversOf(notice)) {
            if (!isRead(str(notice, "message_id"), id)) {
                unread.add(id);
            }
        }
        return unread;
    }

    private List<String> readers(String messageId) {
        List<String> list = new ArrayList<>();
        Map<String, JsonObject> byReceiver = receipts.get(messageId);
        if (byReceiver != null) {
            for (Map.Entry<String, JsonObject> e : byReceiver.entrySet()) {
                if (e.getValue().get("is_read").getAsBoolean()) {
                    list.add(e.getKey());
                }
            }
        }
        return list;
    }

    private boolean isRead(String messageId, String receiverId) {
        return readers(messageId).contains(receiverId);
    }

    private static List<String> receiversOf(JsonObject notice) {
        return StandInServer.strings(notice.getAsJsonArray("receivers"));
    }

    // =====================================================================================
    // Templates
    // =====================================================================================

    /** {"msg_tpl_type":[{id, pid, name, user_type}]} */
    private JsonObject templateTypes() {
        JsonObject reply = new JsonObject();
        reply.add("msg_tpl_type", templates.has("types") ? templates.getAsJsonArray("types") : new JsonArray());
        return reply;
    }

    /** {"msg_tpls":[{id, type_id, content, order_num}]} of one type. */
    private JsonObject templateList(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        if (templates.has("contents")) {
            for (JsonElement e : templates.getAsJsonArray("contents")) {
                if (str(e.getAsJsonObject(), "type_id").equals(r.get("type_id"))) {
                    list.add(e);
                }
            }
        }
        return wrap("msg_tpls", list);
    }

    /** Status code "1" when message_tpl_no is the current version, else "0" with version_no. */
    private JsonObject templateVersion(StandInServer.Req r) {
        String current = str(templates, "version_no");
        boolean latest = current.equals(r.get("message_tpl_no"));
        JsonObject reply = status(latest ? "1" : "0", latest ? "模板已是最新" : "模板有更新");
        reply.addProperty("version_no", current);
        return reply;
    }

    // =====================================================================================
    // Homework
    // =====================================================================================

    /** {"hw_msgs":[{message_id, hw_ids, parent_ids, avg_time, read_num}]} for message_ids. */
    private JsonObject querySubmit(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (String id : split(r.get("message_ids"))) {
            List<String> hwIds = new ArrayList<>();
            List<String> parentIds = new ArrayList<>();
            int total = 0;
            for (JsonObject sub : submissions.values()) {
                if (str(sub, "message_id").equals(id)) {
                    hwIds.add(str(sub, "id"));
                    parentIds.add(str(sub, "parent_id"));
                    total += toInt(str(sub, "cost_time"), 0);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("message_id", id);
            item.addProperty("hw_ids", String.join(",", hwIds));
            item.addProperty("parent_ids", String.join(",", parentIds));
            item.addProperty("avg_time", String.valueOf(hwIds.isEmpty() ? 0 : total / hwIds.size()));
            item.addProperty("read_num", readers(id).size());
            list.add(item);
        }
        return wrap("hw_msgs", list);
    }

    /**
     * A parent's submission of a homework (message_id, parent_id, cost_time, content): answered as
     * the theme HomeworkThemeParser reads, pushed to the homework's sender as 502 {id}.
     */
    private JsonObject submitHomework(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject hw = homework(r.get("message_id"));
        String parentId = r.get("parent_id");
        if (!receiversOf(hw).contains(parentId)) {
            throw new StandInServer.Fail(1016, "您没有收到这项作业");
        }
        for (JsonObject sub : submissions.values()) {
            if (str(sub, "message_id").equals(str(hw, "message_id")) && str(sub, "parent_id").equals(parentId)) {
                throw new StandInServer.Fail(1017, "作业已提交");
            }
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("id", String.valueOf(++idSeq));
        sub.addProperty("message_id", str(hw, "message_id"));
        sub.addProperty("parent_id", parentId);
        sub.addProperty("cost_time", String.valueOf(toInt(r.get("cost_time"), 0)));
        sub.addProperty("content", r.get("content"));
        sub.addProperty("is_marking", "0");
        sub.addProperty("red_flower", "0");
        sub.addProperty("is_appraised", "0");
        sub.addProperty("created_at", now());
        submissions.put(str(sub, "id"), sub);
        pushIds(str(hw, "sender_id"), "502", str(sub, "id"));
        return themeJson(sub);
    }

    /**
     * A submission recommended to the class circle (b/message/ThemeRequests.shareToBjq): posted
     * as a topic to each class of classidList through the circle's own sendTopic. The app sends
     * no ticket cookie here, only username: the user's single sign-on ticket stands for it.
     */
    private Object shareToBjq(StandInServer.Req r) throws Exception {
        JsonObject u = s.userByName(r.get("username"));
        for (Map.Entry<String, String> e : s.ssoTokens.entrySet()) {
            if (u != null && e.getValue().equals(str(u, "id"))) {
                r.headers = new com.sun.net.httpserver.Headers();
                r.headers.set("Cookie", "ut=" + e.getKey());
            }
        }
        int i = 0;
        for (String classId : split(r.get("classidList"))) {
            r.p.put("says.classidList[" + i++ + "]", classId);
        }
        return s.routes.get("/hdxx/bjq/sendTopic").handle(r);
    }

    /** A parent edits a submission (message_id = the submission id, content, cost_time). */
    private JsonObject updateHomework(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject sub = submission(r.get("message_id"));
        if (r.p.containsKey("content")) {
            sub.addProperty("content", r.get("content"));
        }
        if (r.p.containsKey("cost_time")) {
            sub.addProperty("cost_time", String.valueOf(toInt(r.get("cost_time"), 0)));
        }
        JsonObject hw = notices.get(str(sub, "message_id"));
        if (hw != null) {
            pushIds(str(hw, "sender_id"), "502", str(sub, "id"));
        }
        // Read with Gson into MessageTheme: numbers as numbers, no "content" field there.
        JsonObject reply = status("1", "修改成功");
        reply.addProperty("id", str(sub, "id"));
        reply.addProperty("message_id", str(sub, "message_id"));
        reply.addProperty("parent_id", str(sub, "parent_id"));
        reply.addProperty("sender_id", str(sub, "parent_id"));
        reply.addProperty("cost_time", toInt(str(sub, "cost_time"), 0));
        reply.addProperty("is_marking", toInt(str(sub, "is_marking"), 0));
        reply.addProperty("create_at", str(sub, "created_at"));
        reply.addProperty("message_type", 9);
        return reply;
    }

    /**
     * Marks a submission corrected (one = true: message_id is the submission id), or every
     * submission of a homework (message_id is the homework, or one of its submissions). The
     * submitters get 502 {id}.
     */
    private JsonObject correct(StandInServer.Req r, boolean one) throws StandInServer.Fail {
        String id = r.get("message_id");
        List<JsonObject> marked = new ArrayList<>();
        if (submissions.containsKey(id)) {
            if (one) {
                marked.add(submissions.get(id));
            } else {
                id = str(submissions.get(id), "message_id");
            }
        } else if (one) {
            throw new StandInServer.Fail(1018, "作业不存在");
        }
        if (!one) {
            homework(id);
            for (JsonObject sub : submissions.values()) {
                if (str(sub, "message_id").equals(id)) {
                    marked.add(sub);
                }
            }
        }
        for (JsonObject sub : marked) {
            sub.addProperty("is_marking", "1");
            pushIds(str(sub, "parent_id"), "502", str(sub, "id"));
        }
        return status("1", "批改成功");
    }

    /** Gives (1) or takes back (0) the red flower of a submission; the submitter gets 502 {id}. */
    private JsonObject redFlower(StandInServer.Req r, int value) throws StandInServer.Fail {
        JsonObject sub = submission(r.get("message_id"));
        sub.addProperty("red_flower", String.valueOf(value));
        sub.addProperty("is_appraised", String.valueOf(value));
        pushIds(str(sub, "parent_id"), "502", str(sub, "id"));
        return status("1", value == 1 ? "已送红花" : "已取消红花");
    }

    /**
     * A like (type 1), comment (2) or reply to a comment (3) on a submission or a notice
     * (message_id). Likes answer {parise_id, message_id, user_id, create_at}, comments the comment
     * (see commentJson). The other people of the theme get 505 {id: message_id} for a submission
     * (HomeworkHandler), 507 for a notice (ThemeCommentHandler, which fetches queryReply).
     */
    private JsonObject comment(StandInServer.Req r) throws StandInServer.Fail {
        String themeId = r.get("message_id");
        String userId = r.get("user_id");
        if (!s.users.containsKey(userId)) {
            throw new StandInServer.Fail(1002, "用户未登录");
        }
        List<String> people = themePeople(themeId);
        int type = toInt(r.get("type"), 2);
        JsonObject c = new JsonObject();
        c.addProperty("message_id", themeId);
        c.addProperty("user_id", userId);
        c.addProperty("type", type);
        c.addProperty("create_at", now());
        if (type == 1) {
            for (JsonObject o : comments.values()) {
                if (o.get("type").getAsInt() == 1 && str(o, "message_id").equals(themeId) && str(o, "user_id").equals(userId)) {
                    throw new StandInServer.Fail(1019, "已经赞过了");
                }
            }
            c.addProperty("id", String.valueOf(++idSeq));
        } else {
            c.addProperty("id", String.valueOf(++idSeq));
            c.addProperty("content", r.get("content"));
            c.addProperty("relation_id", r.get("relation_id"));
            c.addProperty("relation_user_id", r.get("relation_user_id"));
        }
        comments.put(str(c, "id"), c);
        String push = submissions.containsKey(themeId) ? "505" : "507";
        for (String p : people) {
            if (!p.equals(userId)) {
                pushIds(p, push, themeId);
            }
        }
        if (!r.get("relation_user_id").isEmpty() && !people.contains(r.get("relation_user_id"))
                && !r.get("relation_user_id").equals(userId)) {
            pushIds(r.get("relation_user_id"), push, themeId);
        }
        return type == 1 ? likeJson(c) : commentJson(c);
    }

    /**
     * Deletes a comment (type 2: comment_id is the comment), a reply to a leave request, or a like
     * (type 1: comment_id is the like, or the theme the user liked); only its author may. {"status":{code, message}}.
     */
    private JsonObject deleteComment(StandInServer.Req r) throws StandInServer.Fail {
        String id = r.get("comment_id");
        String userId = r.get("user_id");
        JsonObject c = comments.get(id);
        JsonObject reply = replies.get(id);
        if (c == null && reply != null) {
            // a reply to a leave request (the leave list deletes them here too)
            if (!str(reply, "user_id").equals(userId)) {
                throw new StandInServer.Fail(1021, "只能删除自己的评论");
            }
            replies.remove(id);
            return status("1", "删除成功");
        }
        if (c == null && "1".equals(r.get("type"))) {
            for (JsonObject o : comments.values()) {
                if (o.get("type").getAsInt() == 1 && str(o, "message_id").equals(id) && str(o, "user_id").equals(userId)) {
                    c = o;
                    break;
                }
            }
        }
        if (c == null) {
            throw new StandInServer.Fail(1020, "评论不存在");
        }
        if (!str(c, "user_id").equals(userId)) {
            throw new StandInServer.Fail(1021, "只能删除自己的评论");
        }
        comments.remove(str(c, "id"));
        String themeId = str(c, "message_id");
        for (String p : themePeople(themeId)) {
            if (!p.equals(userId)) {
                pushIds(p, submissions.containsKey(themeId) ? "505" : "507", themeId);
            }
        }
        return status("1", "删除成功");
    }

    /**
     * Submissions as HomeworkThemeParser reads them: {"hw_msgs":[{id, message_id, parent_id,
     * cost_time, content, is_marking, red_flower, is_appraised, created_at}]} for message_ids (a
     * submission id, or a homework id for all its submissions); a single object for message_id.
     */
    private JsonObject queryHomework(StandInServer.Req r) throws StandInServer.Fail {
        if (r.get("message_ids").isEmpty() && !r.get("message_id").isEmpty()) {
            return themeJson(submission(r.get("message_id")));
        }
        List<String> wanted = split(r.get("message_ids"));
        JsonArray list = new JsonArray();
        for (JsonObject sub : submissions.values()) {
            if (wanted.contains(str(sub, "id")) || wanted.contains(str(sub, "message_id"))) {
                list.add(themeJson(sub));
            }
        }
        return wrap("hw_msgs", list);
    }

    /**
     * The likes and comments of a theme: {"hw_msgs":[likes (type 1) and comments (type 2, 3)],
     * "msgs":[comments with parent_id]}.
     */
    private JsonObject queryComment(StandInServer.Req r) {
        String themeId = r.get("message_id");
        JsonArray hw = new JsonArray();
        JsonArray msgs = new JsonArray();
        for (JsonObject c : comments.values()) {
            if (!str(c, "message_id").equals(themeId)) {
                continue;
            }
            if (c.get("type").getAsInt() == 1) {
                hw.add(likeJson(c));
            } else {
                JsonObject o = commentJson(c);
                hw.add(o);
                msgs.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("hw_msgs", hw);
        reply.add("msgs", msgs);
        return reply;
    }

    private JsonObject homework(String messageId) throws StandInServer.Fail {
        JsonObject hw = notices.get(messageId);
        if (hw == null || !"9".equals(str(hw, "message_type"))) {
            throw new StandInServer.Fail(1018, "作业不存在");
        }
        return hw;
    }

    private JsonObject submission(String id) throws StandInServer.Fail {
        JsonObject sub = submissions.get(id);
        if (sub == null) {
            throw new StandInServer.Fail(1018, "作业不存在");
        }
        return sub;
    }

    /** The people of a theme: a submission's parent and its homework's sender, or a notice's. */
    private List<String> themePeople(String themeId) throws StandInServer.Fail {
        List<String> people = new ArrayList<>();
        JsonObject sub = submissions.get(themeId);
        if (sub != null) {
            people.add(str(sub, "parent_id"));
            JsonObject hw = notices.get(str(sub, "message_id"));
            if (hw != null && !people.contains(str(hw, "sender_id"))) {
                people.add(str(hw, "sender_id"));
            }
            return people;
        }
        JsonObject notice = notices.get(themeId);
        if (notice != null) {
            people.add(str(notice, "sender_id"));
            return people;
        }
        throw new StandInServer.Fail(1008, "消息不存在");
    }

    private JsonObject themeJson(JsonObject sub) {
        JsonObject o = sub.deepCopy();
        o.addProperty("true_name", trueName(str(sub, "parent_id")));
        return o;
    }

    private JsonObject likeJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("type", 1);
        o.addProperty("parise_id", str(c, "id"));
        o.addProperty("message_id", str(c, "message_id"));
        o.addProperty("user_id", str(c, "user_id"));
        o.addProperty("true_name", trueName(str(c, "user_id")));
        o.addProperty("create_at", str(c, "create_at"));
        return o;
    }

    /** {type, id, message_id, parent_id (= message_id), user_id, true_name, content, relation_id, relation_user_id, create_at} */
    private JsonObject commentJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("type", c.get("type").getAsInt());
        o.addProperty("id", str(c, "id"));
        o.addProperty("message_id", str(c, "message_id"));
        o.addProperty("parent_id", str(c, "message_id"));
        o.addProperty("user_id", str(c, "user_id"));
        o.addProperty("true_name", trueName(str(c, "user_id")));
        o.addProperty("content", str(c, "content"));
        o.addProperty("relation_id", str(c, "relation_id"));
        o.addProperty("relation_user_id", str(c, "relation_user_id"));
        o.addProperty("create_at", str(c, "create_at"));
        return o;
    }

    // =====================================================================================
    // Leave (the request itself is a chat message of type 8 sent with /uxin/message/send)
    // =====================================================================================

    /**
     * A reply to a leave request (message_id, content, user_id, type 1 teacher / 2 parent),
     * answered as ThemeCommentParser reads it; the other side gets 507 {id: message_id}.
     */
    private JsonObject reply(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject leave = leave(r.get("message_id"));
        String userId = r.get("user_id");
        String sender = str(leave, "sender_id");
        String receiver = str(leave, "receiver_id");
        if (!userId.equals(sender) && !userId.equals(receiver)) {
            throw new StandInServer.Fail(1022, "您不能回复这条请假");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(++idSeq));
        c.addProperty("message_id", str(leave, "message_id"));
        c.addProperty("user_id", userId);
        c.addProperty("type", r.get("type"));
        c.addProperty("content", r.get("content"));
        c.addProperty("create_at", now());
        replies.put(str(c, "id"), c);
        pushIds(userId.equals(sender) ? receiver : sender, "507", str(leave, "message_id"));
        return replyJson(c);
    }

    /** The teacher answers a leave request (message_id, type = status); the parent gets 506 {id}. */
    private JsonObject postLeaveStatus(StandInServer.Req r) throws StandInServer.Fail {
        JsonObject leave = leave(r.get("message_id"));
        leaveStatus.put(str(leave, "message_id"), toInt(r.get("type"), 0));
        pushIds(str(leave, "sender_id"), "506", str(leave, "message_id"));
        return status("1", "处理成功");
    }

    /**
     * {"hw_msgs":[{id, message_id, user_id, type, content, create_at}]}: the replies of one leave
     * request, or the comments of one notice.
     */
    private JsonObject queryReply(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : replies.values()) {
            if (str(c, "message_id").equals(r.get("message_id"))) {
                list.add(replyJson(c));
            }
        }
        for (JsonObject c : comments.values()) {
            if (str(c, "message_id").equals(r.get("message_id")) && c.get("type").getAsInt() != 1) {
                list.add(commentJson(c));
            }
        }
        return wrap("hw_msgs", list);
    }

    /** {"hw_msgs":[{message_id, status}]} for message_ids (status 0 while unanswered). */
    private JsonObject queryReplyStatus(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (String id : split(r.get("message_ids"))) {
            JsonObject item = new JsonObject();
            item.addProperty("message_id", id);
            item.addProperty("status", leaveStatus.containsKey(id) ? leaveStatus.get(id) : 0);
            list.add(item);
        }
        return wrap("hw_msgs", list);
    }

    private JsonObject leave(String messageId) throws StandInServer.Fail {
        for (JsonObject m : s.messages) {
            if (str(m, "message_id").equals(messageId) && "8".equals(str(m, "message_type"))) {
                return m;
            }
        }
        throw new StandInServer.Fail(1023, "请假不存在");
    }

    private JsonObject replyJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("true_name", trueName(str(c, "user_id")));
        return o;
    }

    // =====================================================================================
    // Daily recommendations and school accounts' messages (one public stamp for both, as the app
    // keeps one public_message_sync_at)
    // =====================================================================================

    /**
     * The recommendations after public_message_sync_at, as MessageGroupInfoParser reads them:
     * {"public_messages":[{message_id, message_type 5, message_content (the details [{title,
     * content, image_url, item_type..}] as a JSON string), created_at}], public_message_sync_at}.
     */
    private JsonObject publicMessages(StandInServer.Req r) throws StandInServer.Fail {
        if (!s.users.containsKey(r.get("user_id"))) {
            throw new StandInServer.Fail(1002, "用户未登录");
        }
        int since = toInt(r.get("public_message_sync_at"), 0);
        JsonArray list = new JsonArray();
        for (JsonObject m : recommendations) {
            if (m.get("stamp").getAsInt() > since) {
                JsonObject o = new JsonObject();
                o.addProperty("message_id", str(m, "id"));
                o.addProperty("message_type", "5");
                o.addProperty("message_content", m.getAsJsonArray("items").toString());
                o.addProperty("created_at", str(m, "created_at"));
                list.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("public_messages", list);
        reply.addProperty("public_message_sync_at", String.valueOf(Math.max(since, publicSeq)));
        return reply;
    }

    /**
     * The messages of the school accounts the user follows after public_message_sync_at (only
     * school_no_id's when it names an account), as ApiClient.SentLogsParser reads them:
     * {"sent_logs":[{id, messageId, senderId (the account), schoolId (as the followed list gives
     * it), content, createTime (ISO 8601), isRead 0}], public_message_sync_at}.
     */
    private JsonObject sentLogs(StandInServer.Req r) throws Exception {
        String uid = r.get("user_id");
        if (!s.users.containsKey(uid)) {
            throw new StandInServer.Fail(1002, "用户未登录");
        }
        String only = s.schoolAccounts.containsKey(r.get("school_no_id")) ? r.get("school_no_id") : null;
        Set<String> followed = s.follows.containsKey(uid) ? s.follows.get(uid) : new LinkedHashSet<String>();
        int since = toInt(r.get("public_message_sync_at"), 0);
        JsonArray list = new JsonArray();
        for (JsonObject m : schoolMessages) {
            String account = str(m, "account");
            if (m.get("stamp").getAsInt() > since && followed.contains(account) && (only == null || only.equals(account))) {
                JsonObject log = new JsonObject();
                log.addProperty("id", m.get("id").getAsInt());
                log.addProperty("messageId", m.get("id").getAsInt());
                log.addProperty("senderId", account);
                log.addProperty("schoolId", str(s.schoolAccounts.get(account), "school_id"));
                log.addProperty("content", str(m, "content"));
                log.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                        .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(m, "created_at"))));
                log.addProperty("isRead", 0);
                list.add(log);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("sent_logs", list);
        reply.addProperty("public_message_sync_at", String.valueOf(Math.max(since, publicSeq)));
        return reply;
    }

    // =====================================================================================
    // Helpers
    // =====================================================================================

    /** Pushes {"type":type,"value":[{"id":id}]} to the user. */
    private void pushIds(String userId, String type, String id) {
        if (userId.isEmpty()) {
            return;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        s.pushServer.send(userId, notification(type, item));
    }

    private static JsonObject notification(String type, JsonObject item) {
        JsonArray value = new JsonArray();
        value.add(item);
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.add("value", value);
        return n;
    }

    private String trueName(String userId) {
        JsonObject u = s.users.get(userId);
        return u == null ? "" : str(u, "real_name");
    }

    private static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
