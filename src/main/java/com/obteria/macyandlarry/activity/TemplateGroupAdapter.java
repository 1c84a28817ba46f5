/*
 * Adapts a list of TemplateGroup entries to an expandable list: each top-level entry is a group
 * row, and its child_group list supplies that group's child rows. Counts, items and views all
 * index into the list given to the constructor, which is held as is, so a later change to that
 * list shows up the next time the view asks. Ids are plain positions, which is why hasStableIds
 * reports false. Group and child rows come from platform one-line layouts whose root is cast to a
 * TextView that shows the entry's name.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.TemplateGroup;

import java.util.List;

/**
 * Template groups of TemplateGroupActivity: the top-level groups, each with its child_group rows.
 */
class TemplateGroupAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final List<TemplateGroup> groups;

    TemplateGroupAdapter(Context context, List<TemplateGroup> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TemplateGroup> children = groups.get(groupPosition).child_group;
        // A null child_group counts as zero children, so such a group still shows but has nothing
        // to expand.
        return children == null ? 0 : children.size();
    }

    @Override
    public TemplateGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public TemplateGroup getChild(int groupPosition, int childPosition) {
        // No null check here: the list asks only for positions below getChildrenCount, which is 0
        // when child_group is null.
        return groups.get(groupPosition).child_group.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position inside its group only, so children of different groups share ids
        // (the first child of every group is 0).
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused and only a missing one is inflated; the cast below works
        // because the platform layout's root is a TextView.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getGroup(groupPosition).name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getChild(groupPosition, childPosition).name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child clicks reach the list's listener.
        return true;
    }
}
