/*
 * Shows the people who have not acted on a homework or a notice, and lets the user send them a
 * reminder. onCreate reads the intent extras to pick notice mode (message type 10) or homework
 * mode, then builds the title, the accept button and the pull-to-refresh list, and loads the data.
 * In notice mode the unread list is fetched page by page through the presenter, using the
 * adapter's count as the offset, and pulling from the end asks for the next page. Homework mode
 * loads through NoSubmitLoadTask instead. The presenter reports back through the MessageView
 * callbacks, which stop the refresh, fill the adapter, show toasts and close the screen after a
 * reminder is sent.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.message.MessageModelImpl;
import com.obteria.macyandlarry.message.MessagePresenter;
import com.obteria.macyandlarry.message.MessageView;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.entity.CommonType;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

public class HWRemindActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, MessageView {
    PullToRefreshListView listView;
    TextView headerView;
    private Button acceptButton;

    HWContactAdapter adapter;
    HWContent hwContent = null;

    MessagePresenter presenter;
    private Context context;

    private List<CommonType> items = new ArrayList<CommonType>();
    // 9 is the default type, 10 marks a notice
    private Integer messageType = 9;
    private String title;
    private int pageSize;
    /**
     * Page size for each unread-list request: after a first page of 10 rows, the next pull asks
     * for offset 10 with limit 10.
     */
    private int limit = 10;//一次性拉取学生
    private boolean isNotice;
    MessageTheme messageTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hw_remind);
        context = this;
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before initViews and initListView, because the hint text, the list mode and
        // loadData all read messageType and isNotice.
        readIntentExtras();

        initViews();
        initListView();
    }

    private void readIntentExtras() {
        // Without extras, messageType stays 9 and isNotice stays false, so the screen runs in
        // homework mode.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            hwContent = (HWContent) getIntent().getExtras().getSerializable("message");
            messageTheme = (MessageTheme) getIntent().getExtras().getSerializable("notice");
            // A notice theme's own type replaces the default 9, so notice mode holds only when
            // that type is 10.
            if (messageTheme != null) {
                messageType = messageTheme.message_type;
            }

            isNotice = messageType.intValue() == 10;
        }
    }


    private void initViews() {
        //标题文字区域
        TextView titleTextView = (TextView) this.findViewById(R.id.title);
        titleTextView.setText(title);

        ImageButton btnLeft = (ImageButton) this.findViewById(R.id.image_btn_left);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new HWRemindFinishListener(this));

        // Created before initListView because loadData reaches sendRemind, which calls this
        // presenter.
        presenter = new MessagePresenter(new MessageModelImpl(), this);

        acceptButton = (Button) this.findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(new HWRemindSubmitListener(this));
        acceptButton.setText(buildHintText());
    }

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        // Only notice mode gets pull-from-end paging. The homework list has no refresh listener.
        if (isNotice) {//通知加载有就加载更多
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setOnRefreshListener(this);
        }
        View header = View.inflate(this, R.layout.common_listview_header, null);
        headerView = (TextView) header.findViewById(R.id.tv_header);
        ListView listView2 = listView.getRefreshableView();
        // The header row holds the status line that loadData fills in.
        listView2.addHeaderView(header);
        View footer = View.inflate(this, R.layout.common_listview_footer, null);
        adapter = new HWContactAdapter(this, this, items);
        listView2.setFastScrollEnabled(false);
        listView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        if (isNotice) {
            if (messageTheme != null) {
                int receiveCount = messageTheme.getNoReadNum();//未阅读的人
                // With no unread people the header is left blank, but the first page is still
                // requested.
                if (receiveCount > 0) {
                    String status = buildStatusText(receiveCount);
                    headerView.setText(status);
                }
                sendRemind();
            }
        } else {
            new NoSubmitLoadTask(this).execute();
        }
    }

    /**
     * For example, type 10 with 3 people gives "未阅读" + title + "人数3人，名单如下：". Any other type uses
     * "未提交" instead.
     */
    String buildStatusText(int receiveCount) {
        String title = MessageTypes.getNotificationTitle(messageType.intValue());
        String status = "";
        if (messageType.intValue() == 10) {
            status = "未阅读" + title + "人数" + receiveCount + "人，名单如下：";
        } else {
            status = "未提交" + title + "人数" + receiveCount + "人，名单如下：";
        }
        return status;
    }

    private void sendRemind() {
        if (adapter != null) {
            // The adapter's current count is the offset, so the first call asks from 0 and each
            // later pull continues after the rows already shown.
            presenter.loadUnReadInfo(messageTheme.id, adapter.getCount(), limit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onError(VolleyError error) {
        // Ends the pull indicator on failure too, otherwise the list would stay in the refreshing
        // state.
        listView.onRefreshComplete();
        String info = context.getString(R.string.send_failure_tip);
        ErrorMessageParser parser = new ErrorMessageParser();
        String message = parser.getErrorMessage(context, error);
        showShortToast(info + ":" + message);
    }

    @Override
    public void showCommonTypes(List<CommonType> commonTypes) {
        listView.onRefreshComplete();
        // An empty page means nothing more to load, so the user gets a toast instead of new rows.
        if (commonTypes !=null&&commonTypes.size() == 0) {
            showShortToast(getResources().getString(R.string.hw_load_end));
        } else {
            adapter.addAll(commonTypes);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull from the end requests the next page of unread people.
        sendRemind();
    }


    @Override
    public void showSuccess() {
        String toastStr = getResources().getString(R.string.toast_urging_hw_success);
        if (messageType.intValue() == 10) {
            toastStr = getResources().getString(R.string.toast_urging_notice_success);
        }
        showShortToast(toastStr);
        // Closes the screen once the reminder has been sent.
        finish();
    }

    @Override
    public void onStart2() {
        // Shown while a request runs. onFinish dismisses it.
        showProgressMessage("正在发送...");
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }


    /**
     * In notice mode, when the theme asks for a dialog, the user confirms the number of recipients
     * first. If that number is zero, nothing is sent. Otherwise the reminder goes out directly,
     * and homework mode loads the content through the presenter.
     */
    final void remindStudents() {
        if (isNotice) {
            if (messageTheme.needShowDialog()) {
                int receiveCount = messageTheme.getNoReadNum();
                if (receiveCount > 0) {
                    String tip = "将给" + receiveCount +"人发送提醒消息,是否确认?";
                    showConfirmDialog(R.string.tip, tip, new HWRemindConfirmListener(this));
                }
            } else {
                presenter.sendRemind(messageTheme);
            }
        } else {
            presenter.loadContent(hwContent);
        }
    }


    private SpannableString buildHintText() {
        String hintText = getResources().getString(R.string.hw_hint_remind);
        if (messageType.intValue() == 10) {
            hintText = getResources().getString(R.string.notice_hint_remind);
        }
        SpannableString spannableString = new SpannableString(hintText);
        // The first six characters get the big style and the rest the small one, so both hint
        // strings must be at least six characters long.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.ZyqBigText), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.ZyqSmallText), 6, hintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


}
