package com.obteria.macyandlarry.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the contact tree. data is a FriendGroup for a group node and a Friend for a member.
 */
public class Node implements Cloneable {

    public enum CheckState {
        ON, OFF
    }

    private Object data;
    private Node parent;
    private List<Node> children = new ArrayList<Node>();
    private CheckState checkState = CheckState.OFF;
    private boolean expanded;

    public Node() {
    }

    public Node(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public void add(Node child) {
        children.add(child);
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public CheckState getCheckState() {
        return checkState;
    }

    public void setCheckState(CheckState checkState) {
        this.checkState = checkState;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * A shallow copy with its own child list, so reparenting the copy leaves this node as it is.
     */
    @Override
    public Object clone() {
        try {
            Node node = (Node) super.clone();
            node.children = new ArrayList<Node>(children);
            return node;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
