/*
 * Shows the contents of one message template group in a list. onCreate builds the views and the
 * list adapter, then reads the TemplateGroup from the intent extras. It then requests that group's
 * contents from MessageApi behind a waiting dialog, and TemplateListResponseListener handles the
 * response.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.TemplateActionListener;
import com.obteria.macyandlarry.adapter.TemplateContentAdapter;
import com.obteria.macyandlarry.message.send.MessageApi;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.entity.TemplateGroup;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateContentActivity extends BaseActivity {

    private TemplateGroup templateGroup;
    /**
     * Created with the field so that setupAdapter can hand this list to the adapter before any
     * contents are loaded.
     */
    private List<TemplateContent> templateContents = new ArrayList<TemplateContent>();

    ListView listView;
    TemplateContentAdapter templateAdapter;
    TemplateActionListener itemListener = new TemplateItemActionListener(this);
    RelativeLayout noContentLayout;

    private TextView titleView;
    
    /**
     * The request is made by the group's id; errors go to the listener from createErrorListener.
     */
    private void loadTemplateContents(TemplateGroup group) {
        showProgressDialogById(R.string.waiting);
        TemplateListResponseListener listener = new TemplateListResponseListener(this);
        MessageApi.getTemplateContents(getActivityContext(), group.id, listener, createErrorListener());
    }

    /**
     * With no extras or no template_group entry, templateGroup stays null and loadCurrentGroup
     * requests nothing.
     */
    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            templateGroup = (TemplateGroup) (args.getSerializable("template_group"));
        }
    }

    private void loadCurrentGroup() {
        if (templateGroup != null) {
            loadTemplateContents(templateGroup);
        }
    }

    private void initViews() {

        ImageButton closeBtn = (ImageButton) findViewById(R.id.image_btn_left);
        // The close button is shown and wired only when the layout contains it.
        if (closeBtn != null) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(new TemplateCloseClickListener(this));
        }

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("模版详情");
        
        listView = (ListView) findViewById(R.id.lv_msg);
        noContentLayout = (RelativeLayout) findViewById(R.id.rl_no_content);
        setupAdapter();
    }

    private void setupAdapter() {
        templateAdapter = new TemplateContentAdapter(getActivityContext(), templateContents, itemListener);
        listView.setAdapter(templateAdapter);

        // Row taps go to TemplateGridItemClickListener; itemListener is passed to the adapter
        // separately.
        listView.setOnItemClickListener(new TemplateGridItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_template_content);
        // The views and adapter are set up before the request that fills the list is sent.
        initViews();
        readIntentExtras();
        loadCurrentGroup();
    }

}
