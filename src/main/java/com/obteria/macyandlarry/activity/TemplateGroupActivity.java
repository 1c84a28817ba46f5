/*
 * Fetches the template groups through MessageApi.getTemplateTypes behind a progress dialog and
 * shows them in an expandable list built on the groups list. The replies go to
 * TemplateGroupResponseListener and the error listener. A leaf group, top-level or child, opens
 * TemplateContentActivity for a result. When that returns RESULT_OK with data, its
 * template_content string is copied into this screen's own result and the screen finishes. The
 * caller therefore gets the text back in one step.
 */
package com.obteria.macyandlarry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.TemplateGroup;
import com.obteria.macyandlarry.message.send.MessageApi;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模版分组：lists the template groups from the server. A chosen group opens TemplateContentActivity,
 * whose "template_content" result is handed back to the screen that started this one.
 */
public class TemplateGroupActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener {

    /**
     * Request code that lets onActivityResult recognise the reply from TemplateContentActivity.
     */
    private static final int REQUEST_CONTENT = 1;

    /**
     * Passed to the adapter. Group and child clicks index into it by position, so it must match
     * what the list shows.
     */
    List<TemplateGroup> groups = new ArrayList<TemplateGroup>();
    TemplateGroupAdapter groupAdapter;
    ExpandableListView listView;
    RelativeLayout noContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_template_group);
        ImageButton closeBtn = (ImageButton) findViewById(R.id.image_btn_left);
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new TemplateGroupCloseClickListener(this));
        ((TextView) findViewById(R.id.title)).setText(R.string.template_group_title);

        listView = (ExpandableListView) findViewById(R.id.lv_msg);
        noContentLayout = (RelativeLayout) findViewById(R.id.rl_no_content);
        groupAdapter = new TemplateGroupAdapter(getActivityContext(), groups);
        listView.setAdapter(groupAdapter);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);

        showProgressDialogById(R.string.waiting);
        MessageApi.getTemplateTypes(getActivityContext(), new TemplateGroupResponseListener(this), createErrorListener());
    }

    private void openGroup(TemplateGroup group) {
        Intent intent = new Intent(getActivityContext(), TemplateContentActivity.class);
        // The group travels as the template_group extra, so TemplateGroup must be storable in an
        // Intent.
        intent.putExtra("template_group", group);
        startActivityForResult(intent, REQUEST_CONTENT);
    }

    /**
     * A group without children holds the templates itself; one with children only expands.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        TemplateGroup group = groups.get(groupPosition);
        if (group.child_group == null || group.child_group.isEmpty()) {
            openGroup(group);
            // Returning true consumes the click, so a group without children opens its content
            // instead of toggling; the false below lets the list expand or collapse the group.
            return true;
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Children always open the content screen, whether or not they have a child_group of their
        // own.
        openGroup(groups.get(groupPosition).child_group.get(childPosition));
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less return leaves this screen open so another group can be picked.
        if (requestCode == REQUEST_CONTENT && resultCode == Activity.RESULT_OK && data != null) {
            // Only template_content is passed on; if that extra is missing, null is forwarded.
            setResult(Activity.RESULT_OK, new Intent().putExtra("template_content", data.getStringExtra("template_content")));
            finish();
        }
    }
}
