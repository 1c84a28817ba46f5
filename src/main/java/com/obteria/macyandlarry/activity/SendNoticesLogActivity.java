/*
 * Lists the sent notices page by page in a pull-to-refresh list. onCreate reads the optional
 * message_type extra, wires the adapter and click listeners, and loads the first page; each later
 * pull from the end calls loadPage again. SentNoticesLoadTask reads the package-visible fields
 * messages, adapter, listView, refreshView and messageDao to query, append and end the refresh.
 * These fields must therefore be set before loadPage runs.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.MessageListWidget;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

/**
 * 已发通知：the notices of one type the user sent, paged from the local store. A tap opens the
 * detail, a long press deletes the local record.
 */
public class SendNoticesLogActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Passed as the page size of each query.
     */
    private static final int PAGE_SIZE = 10;

    Group<Message> messages = new Group<Message>();
    MessageListWidget adapter;
    ListView listView;
    PullToRefreshListView refreshView;
    MessageDao messageDao = new MessageDao();
    /**
     * Used when the intent has no message_type extra.
     */
    private int messageType = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xitongtuijian);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("message_type")) {
            messageType = extras.getInt("message_type");
        }
        ((TextView) findViewById(R.id.title)).setText(R.string.send_notices_log_title);
        ImageButton backButton = (ImageButton) findViewById(R.id.image_btn_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FinishActivityListener(this));

        refreshView = (PullToRefreshListView) findViewById(R.id.msg_list);
        // Pulling from the end loads the next page.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();
        adapter = new MessageListWidget(this, new NoticeLogClickListener(this));
        listView.setAdapter(adapter);
        // The load task appends to messages and then calls notifyDataSetChanged on this adapter.
        adapter.setMessages(messages);
        listView.setOnItemClickListener(new NoticeLogItemClickListener(this));
        listView.setOnItemLongClickListener(new NoticeLogItemLongClickListener(this));
        loadPage();
    }

    /**
     * Loads the next page: type, page size and the number of rows already shown as the offset.
     */
    private void loadPage() {
        // The offset is messages.size(). After two full pages it is 20, so the third query starts
        // at row 20. On the first load it is 0, which is the case where the task shows the empty
        // view if nothing comes back.
        new SentNoticesLoadTask(this).execute(messageType, PAGE_SIZE, messages.size());
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage();
    }
}
