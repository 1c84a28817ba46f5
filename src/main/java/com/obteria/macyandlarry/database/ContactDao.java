package com.obteria.macyandlarry.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the contact tree from the local tables: a root whose children are the groups of
 * t_groupFriend (classes, and chat groups saved to the address book), each group's children its
 * members from t_friend. Failures are printed and read as no row.
 */
public class ContactDao {

    /** Group type of a chat group (群组); it shows only when saved to the address book. */
    private static final String CHAT_GROUP_TYPE = "CG";

    private static ContactDao instance;

    private ContactDao() {
    }

    public static synchronized ContactDao getInstance() {
        if (instance == null) {
            instance = new ContactDao();
        }
        return instance;
    }

    private RuntimeExceptionDao<FriendGroup, Integer> groupDao(Context context) {
        return DbHelper.getInstance(context).getDao(FriendGroup.class);
    }

    /**
     * The root with one node per group, in table order, without members (see loadGroupTree). The
     * tree is the same for every message type; callers cache it per type.
     */
    public Node loadContactTree(Context context, int messageType) {
        Node root = new Node();
        Map<String, FriendGroup> groups = new LinkedHashMap<String, FriendGroup>();
        try {
            for (FriendGroup row : groupDao(context).queryForAll()) {
                if (CHAT_GROUP_TYPE.equals(row.getUserType()) && !"1".equals(row.getSave())) {
                    continue;
                }
                if (!groups.containsKey(row.getGroupId())) {
                    groups.put(row.getGroupId(), row);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (FriendGroup group : groups.values()) {
            Node node = new Node(group);
            node.setParent(root);
            root.add(node);
        }
        return root;
    }

    /**
     * A node for the group whose children are its members known in t_friend. A group without
     * rows gives a node with the id and type only.
     */
    public Node loadGroupTree(Context context, String groupId, String userType) {
        List<FriendGroup> rows = new ArrayList<FriendGroup>();
        try {
            rows = groupDao(context).queryBuilder().where().eq("g_id", groupId).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FriendGroup group;
        if (rows.isEmpty()) {
            group = new FriendGroup();
            group.setGroupId(groupId);
            group.setUserType(userType);
        } else {
            group = rows.get(0);
        }
        Node groupNode = new Node(group);
        FriendDao friendDao = new FriendDao();
        for (FriendGroup row : rows) {
            if (TextUtils.isEmpty(row.getUserId())) {
                continue;
            }
            Friend friend = friendDao.getFriend(context, row.getUserId());
            if (friend != null) {
                Node member = new Node(friend);
                member.setParent(groupNode);
                groupNode.add(member);
            }
        }
        return groupNode;
    }

    /**
     * The whole tree: every group of loadContactTree with its members.
     */
    public Node loadAllContacts(Context context) {
        Node root = loadContactTree(context, 0);
        for (Node groupNode : root.getChildren()) {
            FriendGroup group = (FriendGroup) groupNode.getData();
            for (Node member : loadGroupTree(context, group.getGroupId(), group.getUserType()).getChildren()) {
                member.setParent(groupNode);
                groupNode.add(member);
            }
        }
        return root;
    }
}
