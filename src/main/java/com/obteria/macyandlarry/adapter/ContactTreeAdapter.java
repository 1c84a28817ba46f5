/*
 * Flattens a Node tree into two parallel lists, visible and levels, which the list reads by
 * position; every change to expansion or filter refills both from root through rebuild. Without a
 * filter, a group's children show only while the group is expanded. With a filter, expansion is
 * ignored and any group with a matching member beneath it is shown open. Check states live on the
 * Nodes: toggleCheck pushes a state down a subtree, updateParents recomputes every group
 * bottom-up, and getSelectInfo reads those states into id sets.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Node;
import com.obteria.macyandlarry.entity.Node.CheckState;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.obteria.macyandlarry.widget.SideBar;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * The contact picker's tree shown as a flat list: classes/groups (FriendGroup nodes) with their
 * members (Friend leaves) under the open ones. Checking a node checks everything under it.
 */
public class ContactTreeAdapter extends BaseAdapter {

    /** Group type of a chat group (群组); other group nodes are classes. */
    private static final String CHAT_GROUP_TYPE = "CG";

    private final Context context;
    private final Node root;
    /**
     * visible and levels always have the same length; levels[i] is the indent depth of visible[i],
     * and root's children are depth 0.
     */
    private final List<Node> visible = new ArrayList<Node>();
    private final List<Integer> levels = new ArrayList<Integer>();
    /**
     * Drawable ids for the open and closed arrow; both are 0 until setExpandIcons is called.
     */
    private int expandedIcon;
    private int collapsedIcon;
    /**
     * Trimmed filter text; an empty string means no filter.
     */
    private String filter = "";

    public ContactTreeAdapter(Context context, Node root) {
        this.context = context;
        this.root = root;
        // The expansion flags already set on the nodes decide the first list.
        rebuild();
    }

    public void setExpandIcons(int expandedIcon, int collapsedIcon) {
        this.expandedIcon = expandedIcon;
        this.collapsedIcon = collapsedIcon;
    }

    /**
     * Opens every node above the given level (0 leaves only the first level showing, closed).
     */
    public void setExpandLevel(int level) {
        // Example: level 1 opens root's children (depth 0 < 1) and closes every node below them,
        // so classes show their members but their subgroups stay shut.
        expandTo(root, 0, level);
        rebuild();
    }

    private void expandTo(Node node, int depth, int level) {
        for (Node child : node.getChildren()) {
            child.setExpanded(depth < level);
            expandTo(child, depth + 1, level);
        }
    }

    /**
     * Shows only members whose name holds the key, under their (opened) class; "" shows the tree.
     */
    public void filter(String key) {
        // Null and whitespace-only keys both clear the filter.
        filter = key == null ? "" : key.trim();
        rebuild();
        notifyDataSetChanged();
    }

    private void rebuild() {
        visible.clear();
        levels.clear();
        if (root != null) {
            addVisible(root, 0);
        }
    }

    private void addVisible(Node node, int level) {
        for (Node child : node.getChildren()) {
            // Matching uses contains, so it is case-sensitive. Example: filter 张 on class A
            // holding 张三 and 李四 shows A at level 0 and only 张三 at level 1.
            if (filter.length() > 0) {
                if (child.isLeaf()) {
                    if (getName(child).contains(filter)) {
                        visible.add(child);
                        levels.add(level);
                    }
                } else if (hasMatch(child)) {
                    visible.add(child);
                    levels.add(level);
                    addVisible(child, level + 1);
                }
            } else {
                visible.add(child);
                levels.add(level);
                // Unfiltered, a closed group adds just its own row.
                if (!child.isLeaf() && child.isExpanded()) {
                    addVisible(child, level + 1);
                }
            }
        }
    }

    private boolean hasMatch(Node node) {
        for (Node child : node.getChildren()) {
            // The search reaches any depth. A group with no children never matches, so it is
            // hidden while filtering.
            if (child.isLeaf() ? getName(child).contains(filter) : hasMatch(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any data other than a group or member, or a null name, gives "". A non-empty filter never
     * matches that.
     */
    static String getName(Node node) {
        Object data = node.getData();
        String name = null;
        if (data instanceof FriendGroup) {
            name = ((FriendGroup) data).getGroupName();
        } else if (data instanceof Friend) {
            name = ((Friend) data).getRealName();
        }
        return name == null ? "" : name;
    }

    /**
     * Opens or closes the node at the position. The side bar shows while some node is open.
     */
    public void expandOrCollapse(SideBar sideBar, int position) {
        // getItem answers null out of range, so a stale position does nothing.
        Node node = getItem(position);
        if (node == null || node.isLeaf()) {
            return;
        }
        node.setExpanded(!node.isExpanded());
        rebuild();
        notifyDataSetChanged();
        if (sideBar != null) {
            boolean anyOpen = false;
            // Only rows in visible are scanned, so an open group inside a closed one does not keep
            // the side bar shown.
            for (Node n : visible) {
                if (!n.isLeaf() && n.isExpanded()) {
                    anyOpen = true;
                    break;
                }
            }
            sideBar.setVisibility(anyOpen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Neither recomputes parents nor calls notifyDataSetChanged.
     */
    public void setAllCheckState(CheckState state) {
        setCheckState(root, state);
    }

    private void setCheckState(Node node, CheckState state) {
        if (node == null) {
            return;
        }
        node.setCheckState(state);
        for (Node child : node.getChildren()) {
            setCheckState(child, state);
        }
    }

    /**
     * The first shown member whose account (register) name starts with the letter (ignoring case),
     * or -1: the real names are Chinese, and the account name is the only letters a Friend carries.
     */
    public int getPositionForSection(String section) {
        // section must not be null. Only members in visible are searched, so people inside closed
        // groups are never found, and the first match in display order wins.
        String letter = section.toUpperCase(Locale.US);
        for (int i = 0; i < visible.size(); i++) {
            Node node = visible.get(i);
            if (node.getData() instanceof Friend && StringUtil2.nullToEmpty(((Friend) node.getData()).getRegisterName())
                    .toUpperCase(Locale.US).startsWith(letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every checked member goes to user_set and all_receiver_set; a fully checked chat group to
     * group_set and a fully checked class to class_set.
     */
    public SelectInfo getSelectInfo() {
        // All four sets start empty, so nothing checked gives empty sets, not nulls.
        SelectInfo info = new SelectInfo();
        info.user_set = new HashSet<String>();
        info.group_set = new HashSet<String>();
        info.class_set = new HashSet<String>();
        info.all_receiver_set = new HashSet<String>();
        collect(root, info);
        return info;
    }

    private void collect(Node node, SelectInfo info) {
        if (node == null) {
            return;
        }
        for (Node child : node.getChildren()) {
            Object data = child.getData();
            if (child.isLeaf()) {
                // A member under several groups is recorded once, since the sets drop duplicates.
                if (child.getCheckState() == CheckState.ON && data instanceof Friend) {
                    String userId = ((Friend) data).getUserId();
                    info.user_set.add(userId);
                    info.all_receiver_set.add(userId);
                }
            } else {
                // A group's state is whatever updateParents last set: ON means every leaf under it
                // was ON.
                if (child.getCheckState() == CheckState.ON && data instanceof FriendGroup) {
                    FriendGroup group = (FriendGroup) data;
                    // Any user type other than CG, null included, counts as a class.
                    if (CHAT_GROUP_TYPE.equals(group.getUserType())) {
                        info.group_set.add(group.getGroupId());
                    } else {
                        info.class_set.add(group.getGroupId());
                    }
                }
                // Recursion runs whether or not the group is on, so checked members of partly
                // checked groups are still collected.
                collect(child, info);
            }
        }
    }

    /**
     * Checking a node sets all under it; a parent is on only while all its children are.
     */
    void toggleCheck(Node node) {
        // Any state other than ON flips to ON.
        CheckState state = node.getCheckState() == CheckState.ON ? CheckState.OFF : CheckState.ON;
        setCheckState(node, state);
        // Parents are recomputed from root, so the whole tree is walked on each toggle.
        updateParents(root);
        notifyDataSetChanged();
    }

    private boolean updateParents(Node node) {
        if (node.isLeaf()) {
            return node.getCheckState() == CheckState.ON;
        }
        // A group with no children keeps all true and becomes ON.
        boolean all = true;
        for (Node child : node.getChildren()) {
            // Every child is visited even after one is found off, so each subtree's groups get
            // updated too.
            if (!updateParents(child)) {
                all = false;
            }
        }
        node.setCheckState(all ? CheckState.ON : CheckState.OFF);
        return all;
    }

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public Node getItem(int position) {
        return position >= 0 && position < visible.size() ? visible.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contact_tree, null);
        }
        final Node node = visible.get(position);
        int level = levels.get(position);
        ImageView expandIcon = ViewHolderHelper.findView(convertView, R.id.iv_expand);
        CheckBox checkBox = ViewHolderHelper.findView(convertView, R.id.cb_select);
        TextView nameView = ViewHolderHelper.findView(convertView, R.id.tv_name);

        // 40 px of left padding per level: a level 2 row is indented 80.
        convertView.setPadding(level * 40, 0, 0, 0);
        if (node.isLeaf()) {
            // INVISIBLE keeps the arrow's space, unlike GONE.
            expandIcon.setVisibility(View.INVISIBLE);
        } else {
            expandIcon.setVisibility(View.VISIBLE);
            expandIcon.setImageResource(node.isExpanded() ? expandedIcon : collapsedIcon);
        }
        nameView.setText(getName(node));
        // Any checked-change listener left on a recycled box is removed before setChecked, so
        // binding cannot fire one.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(node.getCheckState() == CheckState.ON);
        // A new listener on each bind ties the box to this row's node; a click flips that node's
        // whole subtree.
        checkBox.setOnClickListener(new CheckClickListener(this, node));
        return convertView;
    }

    /**
     * Static, so it holds only the adapter and node it is given.
     */
    static class CheckClickListener implements View.OnClickListener {
        private final ContactTreeAdapter adapter;
        private final Node node;

        CheckClickListener(ContactTreeAdapter adapter, Node node) {
            this.adapter = adapter;
            this.node = node;
        }

        @Override
        public void onClick(View v) {
            adapter.toggleCheck(node);
        }
    }
}
