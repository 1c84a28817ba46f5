/*
 * Shows the messages of one type, taken from the "message_type" extra, in a pull-to-refresh list
 * that loads more rows when pulled from the end. Every request is a RecommendMessageLoadTask given
 * the type, the current message count as offset and a page size of 10. appendMessages adds a page
 * to the shared messages group, keeps the old rows in view and marks that type as read. Tapping a
 * message routes through openMessageDetail by the format of its detail. The adapter is created
 * only for a non-zero type, so a missing extra leaves the list without one.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.MessageListWidget;
import com.obteria.macyandlarry.adapter.listener.MessageCallbackBase;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.Message.Detail;
import com.obteria.macyandlarry.entity.ResDescription;
import com.obteria.macyandlarry.parser.ResDescriptionParser;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zzvcom.eduxin.hunan.R;

import com.valrivel.common.exception.DataParseError;
import java.util.List;

public class TeacherRecommand extends BaseActivity implements OnRefreshListener<ListView> {
    int messageType;
    MessageListWidget adapter;
    PullToRefreshListView refreshListView;
    ListView listView;
    TextView emptyView;
    /**
     * The same instance is handed to the adapter, so changes to it show after
     * notifyDataSetChanged. Its size is the offset of the next page.
     */
    Group<Message> messages = new Group<Message>();
    MessageDao messageDao;
    protected Message currentMessage;
    private Button actionButton;

    private ResDescription parseResDescription(Object substance) throws DataParseError {
        // substance must be a String, or the cast throws.
        ResDescriptionParser parser = new ResDescriptionParser();
        return parser.parseResDescription((String) substance);
    }

    void openMessageDetail(Message message) {
        // A null detail does nothing. Link and web formats open the content URL, app, module and
        // message formats open their own targets, and any other format shows a toast. Exceptions
        // are logged, not rethrown.
        Detail detail = message.getDetail();
        if (detail != null) {
            try {
                String format = detail.getFormat();
                if (KeyboardUtil.isLinkFormat(format) || KeyboardUtil.isWebFormat(format)) {
                    KeyboardUtil.openUrl(this, detail.getContent_url());
                } else if (KeyboardUtil.isAppFormat(format)) {
                    KeyboardUtil.openApp(this);
                } else if (KeyboardUtil.isModuleFormat(format)) {
                    KeyboardUtil.openModule(this);
                } else if (KeyboardUtil.isMessageFormat(format)) {
                    KeyboardUtil.openMessage(this, message);
                } else {
                    showShortToast("暂不支持的格式");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logException(e);
            }
        }
    }

    void cacheResource(ResDescription description) {
        UxinApplication uApp = (UxinApplication) getApplicationContext();
        // Stored under the key "resourses", replacing any earlier entry. The cast requires the
        // application object to be a UxinApplication.
        uApp.getDataCache().put("resourses", description);
    }

    @Override
    protected void onInitViews() {
        // After the clear, size() is 0, so loading restarts from the first page.
        messages.clear();
        RecommendMessageLoadTask loadTask = new RecommendMessageLoadTask(this);
        loadTask.execute(messageType, messages.size(), 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xitongtuijian);
        messageDao = new MessageDao();
        initData();
    }

    private void initData() {
        if (getIntent().getExtras() != null) {
            // Without extras, messageType stays 0, no adapter is created and the default title is
            // kept.
            messageType = getIntent().getExtras().getInt("message_type");
            String title = MessageTypes.getNotificationTitle(messageType);
            TextView titleView = (TextView) findViewById(R.id.title);
            titleView.setText(title);
            // The type is turned into a string, parsed back to an int for reset, and saved as the
            // string.
            String url = "" + messageType;
            KeyboardUtil.reset(this, StringUtil2.toInt(url));
            UserSession.saveMessageType(this, url);
            int checkedId = getIntent().getExtras().getInt("checkedId");
            KeyboardUtil.setCheckedId(getActivityContext(), checkedId);
        }
        // The list and adapter are set up before the first page is requested.
        initListView();
        RecommendMessageLoadTask loadTask = new RecommendMessageLoadTask(this);
        loadTask.execute(messageType, messages.size(), 10);

        ImageButton backButton = (ImageButton) this.findViewById(R.id.image_btn_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new TeacherRecommandBackClickListener(this));
        emptyView = (TextView) findViewById(R.id.nothing);
    }

    private void initListView() {
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.msg_list);
        // Only a pull at the bottom fires onRefresh, which loads the next page.
        refreshListView.setMode(Mode.PULL_FROM_END);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Both flags are false, so image loading does not pause while scrolling or flinging.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, false));
        if (messageType != 0) {
            adapter = new MessageListWidget(this, adapterListener);
            listView.setAdapter(adapter);
            adapter.setMessages(messages);
        }

    }

    MessageCallbackBase adapterListener = new TeacherRecommandMessageHandler(this);

    private void saveMessageRecords() {
        try {
            // Marks every message of this type as read, then refreshes the unread counts. Failures
            // are logged and ignored.
            messageDao.markReadOfType(getActivityContext(), messageType);
            KeyboardUtil.refreshUnread(getActivityContext());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offset is the current count, so with 20 rows loaded the task asks for 10 rows from
        // offset 20.
        RecommendMessageLoadTask loadTask = new RecommendMessageLoadTask(this);
        loadTask.execute(messageType, messages.size(), 10);
    }

    /**
     * Does nothing for type 0, because no adapter exists then. Any exception is printed and the
     * list is left as it was.
     */
    void appendMessages(List<Message> nextPage) {

        try {
            if (messageType != 0) {
                // With 10 rows already loaded the list scrolls to position 10, which (the header row
                // counted) is the last row shown before, with the new ones under it.
                int pos = messages.size();
                messages.addAll(nextPage);
                adapter.notifyDataSetChanged();
                listView.setSelection(pos);
                // Runs after every appended page, so each load marks the whole type as read again.
                saveMessageRecords();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
