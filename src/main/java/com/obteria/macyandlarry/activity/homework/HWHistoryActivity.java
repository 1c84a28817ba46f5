/*
 * Shows the user's homework history as a paged list, loading through one of two presenters picked
 * by role: teachers use loadOldContents on the status presenter, everyone else uses loadContents
 * on the content presenter, and both fill the histories wrapper that the adapter reads. Each load
 * returns an Rx Subscription kept in refreshTask. startTask starts a new load only when none is
 * running, and onDestroy unsubscribes a load that is still running. onResume and onInitViews clear
 * the list and reload it, a pull from the end loads more, and showResult redraws and switches
 * between the list and the empty hint.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.HomeworkHistoryAdapter;
import com.obteria.macyandlarry.adapter.listener.HWHistoryItemListener;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.homework.content.HwContentModelImpl;
import com.obteria.macyandlarry.homework.content.HwContentPresenter;
import com.obteria.macyandlarry.homework.content.HwContentView;
import com.obteria.macyandlarry.homework.status.HwStatusPresenter;
import com.obteria.macyandlarry.homework.status.HwStatusRepository;
import com.obteria.macyandlarry.homework.status.StatusView;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AudioPlayer;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

import rx.Subscription;

/**
 * 作业历史列表
 */
public class HWHistoryActivity extends BaseActivity implements
        OnRefreshListener<ListView>, HwContentView, StatusView {
    AudioPlayer audioPlayer;
    boolean isTeacher = false;
    private HomeworkHistoryAdapter adapter;
    private HwContentPresenter parentPresenter;
    private HwStatusPresenter teacherPresenter;
    private TextView emptyText; // 无内容显示控件
    private RelativeLayout emptyLayout;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private String title;
    private int messageType;
    /**
     * The list object inside is shared with the adapter, so it is cleared in place and never
     * replaced.
     */
    private CircleListWapper<HWContent> histories = new CircleListWapper<>();
    private User user;
    /**
     * Null, or already unsubscribed, means no load is running.
     */
    private Subscription refreshTask;
    private HWHistoryItemListener itemListener = new HWHistoryClickListener(this);

    /**
     * With no load running, a teacher starts loadOldContents and anyone else starts loadContents.
     * If a load is still running, the request is only logged, so two quick pulls cause a single
     * load.
     */
    private void startTask() {
        if (refreshTask == null || refreshTask.isUnsubscribed()) {
            if (isTeacher) {
                refreshTask = teacherPresenter.loadOldContents(histories);
            } else {
                refreshTask = parentPresenter.loadContents(histories);
            }
        } else {
            AppLogger.logError("刷新任务正在进行，不再刷新");
        }
    }

    /**
     * Runs before initViews, so the title is already read when the header text is set. Nothing
     * here runs when the intent has no extras.
     */
    private void readIntent() {
        if (getIntent().getExtras() != null) {
            messageType = getIntent().getExtras().getInt("message_type");
            title = getIntent().getExtras().getString("title");
            handleCheckedChange(9);
        }
    }

    /**
     * Reads isTeacher to choose the hint text, so it must run after initViews.
     */
    private void initListView() {
        pullListView = (PullToRefreshListView) findViewById(R.id.msg_list);
        pullListView.setMode(Mode.PULL_FROM_END);
        pullListView.setOnRefreshListener(this);

        listView = pullListView.getRefreshableView();

        TextView tv = (TextView) findViewById(R.id.tv_header);
        if (isTeacher) {
            tv.setText(R.string.hw_hint_ter);
        } else {
            tv.setText(R.string.hw_hint_par);
        }
        adapter = new HomeworkHistoryAdapter(this, histories.items,
                itemListener);
        listView.setAdapter(adapter);
        // 空布局
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_content);
        emptyText = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * Creates only the presenter for the user's role, so the other stays null. startTask uses the
     * same isTeacher flag to pick one.
     */
    private void initViews() {
        isTeacher = UserSession.getUser(this).isTeacher();
        TextView title_text = (TextView) findViewById(R.id.title);
        title_text.setText(title);
        ImageButton imgBack = (ImageButton) findViewById(R.id.image_btn_left);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new HWHistoryFinishListener(this));
        if (isTeacher) {
            Button sendBtn = (Button) findViewById(R.id.btn_right);
            sendBtn.setText(R.string.homework_sending_title);
            sendBtn.setBackgroundResource(R.drawable.selector_send);
            sendBtn.setVisibility(View.VISIBLE);
            sendBtn.setOnClickListener(new HWHistorySendListener(this));
        }

        if (isTeacher) {
            teacherPresenter = new HwStatusPresenter(
                    new HwStatusRepository(), this);
        } else {
            parentPresenter = new HwContentPresenter(new HwContentModelImpl(), this);
        }

        user = UserSession.getUser(this);
        audioPlayer = new AudioPlayer(this);

    }

    private void updateEmptyView() {
        // An empty list hides the pull list and shows a role-specific hint. While it is hidden the
        // list cannot be pulled, and the next resume reloads it.
        if (histories != null && histories.items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (user.isTeacher()) {
                emptyText.setText(R.string.hint_teacher_empty_hw);
            } else {
                emptyText.setText(R.string.hint_parent_empty_hw);
            }
            pullListView.setVisibility(View.GONE);
        } else {
            pullListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(VolleyError e) {
        showShortToast(new ErrorMessageParser().getErrorMessage(getActivityContext(), e));
    }

    @Override
    public void showResult(boolean hasLoaded) {
        // Stops the pull spinner first. The end toast appears only when the last page has arrived
        // and the list has items.
        pullListView.onRefreshComplete();

        if (hasLoaded && histories != null && histories.items.size() > 0) {
            showShortToast(getResources().getString(R.string.hw_load_end));
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Notifies after clearing so old rows disappear before the new load finishes. While a load
     * runs the reload is dropped (startTask), so the rows it brings are kept, not cleared.
     */
    @Override
    protected void onInitViews() {
        if (histories.items != null && (refreshTask == null || refreshTask.isUnsubscribed())) {
            histories.items.clear();
            adapter.notifyDataSetChanged();
        }
        startTask();
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the progress dialog while a load runs. onFinish dismisses it.
     */
    @Override
    public void onStart2() {
        showProgressDialogById(R.string.waiting);
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntent, initViews and initListView must run in this order, because each reads state
        // that the one before it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hw_history);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        readIntent();
        initViews();
        initListView();
    }

    @Override
    protected void onDestroy() {
        // Cancels a load that is still running when the screen is destroyed.
        if (refreshTask != null && !refreshTask.isUnsubscribed()) {
            refreshTask.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Calls handleCheckedChange(9) again, then finishes this instance and starts a fresh one
        // with the new intent, so the screen is rebuilt from the new extras.
        super.onNewIntent(intent);
        handleCheckedChange(9);
        finish();
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Goes through startTask, so a pull during a running load is ignored.
        startTask();
    }

    /**
     * Every return to the screen clears the list and loads it again, unless a load is still
     * running. The adapter is notified after clearing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshTask == null || refreshTask.isUnsubscribed()) {
            histories.items.clear();
            adapter.notifyDataSetChanged();
        }
        startTask();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stops any clip that is playing when the screen is no longer visible.
        super.onStop();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

}
