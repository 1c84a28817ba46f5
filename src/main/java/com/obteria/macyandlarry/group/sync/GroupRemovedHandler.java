/*
 * For each group in the "value" array, builds a local system message (sender "-1", unread,
 * incoming) saying the user was removed from the group or the group was dissolved, and saves it
 * with MessageDao. The group name comes first from the local FriendGroupDao and otherwise from
 * ApiClient.fetchFriendGroup, using the stored user credentials. If neither gives a name, the text
 * falls back to a string resource. All the work happens in parse, which returns true; store only
 * logs.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.net.ApiClient;
import com.obteria.macyandlarry.util.DeviceUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*移出群组*/
public class GroupRemovedHandler extends BaseMessageHandler {

    public GroupRemovedHandler(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public boolean parse() throws JSONException {
        super.parse();
        // One timestamp is taken before the loop, so every message created from this batch shares
        // the same created_at.
        String strtime = StringUtil2.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        JSONArray value = message.getJSONArray("value");
        for (int i = 0; i < value.length(); i++) {
            JSONObject groupObject = value.getJSONObject(i);
            String group_id = groupObject.getString("group_id");
            Message createMessage = new Message();
            createMessage.sender_id = "-1";
            createMessage.group_id = group_id;
            createMessage.is_read = 0;
            createMessage.is_come = 1;
            createMessage.message_type = 1;
            createMessage.receiver_type = 1;
            // The message id is the current time in milliseconds, cast to int, plus the index i.
            int random = (int) System.currentTimeMillis() + i;
            createMessage.created_at = strtime;
            // For example, a truncated time of 1000 gives the ids "1000", "1001" and so on across
            // the batch, so messages created in one pass get distinct ids.
            createMessage.message_id = StringUtil2.objectToString((Object) Integer.valueOf(random));
            // This default text stays in place when neither the local lookup nor the remote lookup
            // yields a group name.
            String content = context.getString(R.string.qunzujiesantip);
            // 查询本地数据库
            Group dbgroup = new FriendGroupDao().getGroupById(context, group_id);
            if (dbgroup != null) {
                content = "您已被移出" + dbgroup.getGROUPNAME() + "或群组已解散";
            } else {
                //从网络请求群组信息
                try {
                    // The fetch runs on the calling thread. Any exception is printed and the
                    // default text is kept.
                    FriendGroup friendGroup = ApiClient.getInstance(context).fetchFriendGroup(UserSession.getUser(context).getRegisterName(), UserSession.getUser(context).getPassword(), DeviceUtil.getDeviceId(context), group_id, UserSession.getUser(context).getSchool_id());
                    if (friendGroup != null) {
                        content = "您已被移出" + friendGroup.getGroupName() + "或群组已解散";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            createMessage.content = content;
            new Group<>().add(createMessage);
            //保存到数据库
            MessageDao database2 = new MessageDao();
            database2.saveMessage(context, createMessage);
        }
        return true;
    }

    @Override
    public boolean store() {
        super.store();
        return true;
    }
}
