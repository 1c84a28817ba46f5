/*
 * Shows the notice history as a pull-to-refresh expandable list of themes with their comments,
 * lets users reply to a theme or a comment through a lazily inflated reply bar, and gives teachers
 * shortcuts to send pages and a read-reminder page. Themes are loaded by a ThemePresenter into the
 * themes wrapper, whose items list the adapter also displays. The presenter reports back through
 * the ThemeView callbacks, which redraw the list and show toasts and the progress dialog. onCreate
 * reads extras before initViews and runs initViews before initListView, because each step uses
 * what the one before set; the first load happens in onResume.
 */
package com.obteria.macyandlarry.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.Subscription;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.activity.homework.HWRemindActivity;
import com.obteria.macyandlarry.adapter.NoticeHistoryAdapter;
import com.obteria.macyandlarry.adapter.listener.NoticeActionListener;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.theme.presenter3.ThemePresenter;
import com.obteria.macyandlarry.theme.presenter3.ThemeRepositoryImpl;
import com.obteria.macyandlarry.theme.presenter3.ThemeView;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AudioPlayer;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.ResizeLinerLayout;
import com.obteria.macyandlarry.widget.comment.CommentExpandableListView;
import com.obteria.macyandlarry.widget.comment.CommentListView;
import com.zzvcom.eduxin.hunan.R;

public class NoticeHistoryActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ExpandableListView>, ThemeView {
    AudioPlayer audioPlayer;
    private ViewStub editStub;
    /**
     * Subscription of the load in progress; null or unsubscribed means a new refresh may start.
     */
    private Subscription refreshTask;
    private String title;
    /**
     * Null until the first reply box is opened, which inflates the ViewStub.
     */
    View editView;
    EditText replyInput;
    private Button sendButton;
    User currentUser;
    /**
     * Its items list is handed to the adapter, so clearing or filling it here changes what the
     * list shows.
     */
    private CircleListWapper<MessageTheme> themes = new CircleListWapper<>();
    NoticeHistoryAdapter adapter;
    private NoticeActionListener listener = new NoticeActionHandler(this);
    CommentExpandableListView listView;
    private CommentListView commentListView;
    private ListView legacyListView;
    /**
     * False until initViews reads the user; createHeaderView and openRemindPage depend on it.
     */
    private boolean isTeacher = false;
    private ResizeLinerLayout resizeLayout;
    /**
     * Created only in refreshThemes and replaced on each refresh that starts; sendReply uses
     * whichever instance is current.
     */
    ThemePresenter presenter;
    private int messageType;
    View headerLayout;
    private RelativeLayout emptyLayout;
    private TextView emptyHint;
    /**
     * Attached once, when the reply bar is first inflated.
     */
    private TextWatcher replyWatcher = new ReplyTextWatcher(this);

    /**
     * Opens the reply box for answering a comment; the child position lets the scroll offset be
     * measured from that comment's row.
     */
    void showGroupReplyBox(View parentView, int groupPosition, int childPosition, MessageTheme theme, ThemeComment comment) {
        showReplyBox(parentView, groupPosition, theme, comment, childPosition);
    }

    /**
     * Opens the reply box for answering the theme itself: a null comment and child position -1
     * mark a theme-level reply.
     */
    void showGroupReply(View parentView, int groupPosition, MessageTheme theme) {
        showReplyBox(parentView, groupPosition, theme, null, -1);
    }

    /**
     * When the theme has reached its reply limit only a toast is shown, with 500 put into the
     * message; a null theme skips that check. Otherwise the bar is shown with empty input, the
     * keyboard is raised after 200 ms, and the send button is tagged with the theme and comment so
     * SendReplyClickListener can read what is being answered.
     */
    private void showReplyBox(View parentView, int groupPosition, MessageTheme theme, ThemeComment comment, int childPosition) {
        if (theme != null && theme.maxNoticeReplyNum()) {
            showShortToast(String.format(getString(R.string.toast_max_notice_reply_num), new Object[]{Integer.valueOf(500)}));
        } else {
            int offset;
            // A ViewStub can be inflated only once, so the stub is used on the first call only and
            // its views are kept in fields.
            if (this.editView == null) {
                this.editView = this.editStub.inflate();
                this.replyInput = (EditText) this.editView.findViewById(R.id.et_msg);
                this.replyInput.addTextChangedListener(this.replyWatcher);
                this.sendButton = (Button) this.editView.findViewById(R.id.btn_send);
                this.resizeLayout = (ResizeLinerLayout) findViewById(R.id.resize_layout);
            }
            if (this.editView.getVisibility() == View.GONE) {
                this.editView.setVisibility(View.VISIBLE);
            }
            this.replyInput.setText("");
            this.replyInput.postDelayed(new ShowKeyboardRunnable(this), 200);
            this.sendButton.setTag(R.id.tag_bjq_comment, theme);
            this.sendButton.setTag(R.id.tag_bjq_reply, comment);
            this.sendButton.setOnClickListener(new SendReplyClickListener(this));
            // -1 marks a theme-level reply, measured from the group row; any other value is
            // measured from the child row.
            if (childPosition != -1) {
                offset = this.commentListView.getChildOffset(parentView, groupPosition, childPosition);
            } else {
                offset = this.commentListView.getGroupOffset(parentView, groupPosition);
            }
            // With an offset of 0 no listener is set, so one registered by an earlier reply stays
            // in place.
            if (offset != 0) {
                this.resizeLayout.setOnResizeListener(new NoticeHistoryScrollListener(this, offset));
            }
        }
    }

    /**
     * Only teachers, and only for a notice whose is_all_post_read is not 1, reach the reminder
     * page; otherwise nothing happens.
     */
    void openRemindPage(MessageTheme topic) {
        if (this.isTeacher && topic.is_all_post_read != 1) {
            Intent intent = new Intent(getActivityContext(), HWRemindActivity.class);
            intent.putExtra("title", getString(R.string.title_not_read_tips));
            intent.putExtra("notice", topic);
            startActivity(intent);
        }
    }

    /**
     * The deletion itself is done by DeleteCommentClickListener from the dialog, which receives
     * the theme and the comment.
     */
    void confirmDeleteComment(MessageTheme topic, ThemeComment comment) {
        showConfirmDialog(R.string.tip, "是否删除该条评论？", new DeleteCommentClickListener(this, topic, comment));
    }

    /**
     * Builds the comment from the trimmed input and the current user and hands it to the
     * presenter. Replies stay one level deep: answering a root comment c1 with no relation_id sets
     * relation_id to c1, and answering a reply whose relation_id is c1 also sets c1, while the
     * answered user's id and name are recorded.
     */
    void sendReply(MessageTheme theme, ThemeComment replyTo) {
        ThemeComment comment = new ThemeComment();
        comment.content = this.replyInput.getText().toString().trim();
        comment.theme_id = theme.id;
        comment.user_id = this.currentUser.getUserId();
        comment.true_name = this.currentUser.getRealName();
        if (replyTo != null) {
            if (TextUtils.isEmpty(replyTo.relation_id)) {
                comment.relation_id = replyTo.comment_id;
            } else {
                comment.relation_id = replyTo.relation_id;
            }
            comment.relation_user_id = replyTo.user_id;
            comment.reply_true_name = replyTo.true_name;
        }
        this.presenter.addCommentToTheme(theme, comment);
    }

    /**
     * Returns true only when it actually hid a visible reply bar, which lets onKeyDown consume
     * Back in that case.
     */
    final boolean hideReplyBox() {
        if (this.editView == null || this.editView.getVisibility() != View.VISIBLE) {
            return false;
        }
        this.editView.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(getActivityContext(), this.replyInput);
        return true;
    }

    /**
     * Emptying the shared list and notifying the adapter first clears the screen before the new
     * load starts.
     */
    private void resetAndReload() {
        this.themes.items.clear();
        this.adapter.notifyDataSetChanged();
        refreshThemes();
    }

    /**
     * Only one load runs at a time: a new presenter starts loading into themes when there is no
     * live subscription, otherwise the request is only logged.
     */
    private void refreshThemes() {
        if (this.refreshTask == null || this.refreshTask.isUnsubscribed()) {
            this.presenter = new ThemePresenter(new ThemeRepositoryImpl(), this);
            this.refreshTask = this.presenter.loadMoreThemes(this.themes);
            return;
        }
        AppLogger.logError("刷新任务正在进行，不再刷新");
    }

    /**
     * Without extras, messageType stays 0, title stays null and handleCheckedChange is not called.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            this.messageType = getIntent().getExtras().getInt("message_type");
            this.title = getIntent().getExtras().getString("title");
            handleCheckedChange(10);
        }
    }

    /**
     * Pull-from-end mode makes a pull at the bottom call onRefresh to load more, and the adapter
     * gets themes.items itself, so later changes to that list show after notifyDataSetChanged.
     */
    private void initListView() {
        this.listView = (CommentExpandableListView) findViewById(R.id.msg_list);
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.listView.setOnRefreshListener(this);
        this.commentListView = (CommentListView) this.listView.getRefreshableView();
        this.commentListView.addHeaderView(createHeaderView());
        this.adapter = new NoticeHistoryAdapter(this, this.listView, this.themes.items);
        this.listView.setAdapter(this.adapter);
        this.adapter.setListener(this.listener);
        this.commentListView.setOnTouchListener(new HideEditTouchListener(this));
        this.commentListView.setGroupIndicator(null);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.rl_content);
        this.emptyHint = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * Teachers see the send shortcuts wired to onClick; for other users the whole send row is
     * hidden.
     */
    private View createHeaderView() {
        View header = View.inflate(this, R.layout.layout_header_notice, null);
        TextView tView = (TextView) header.findViewById(R.id.tv_header);
        tView.setText(R.string.nt_header_hint);
        if (this.isTeacher) {
            header.findViewById(R.id.ll_send_list).setVisibility(View.VISIBLE);
            header.findViewById(R.id.ll_notice_send).setOnClickListener(this);
            header.findViewById(R.id.ll_activity_send).setOnClickListener(this);
            header.findViewById(R.id.ll_perform_send).setOnClickListener(this);
        } else {
            header.findViewById(R.id.ll_send_list).setVisibility(View.GONE);
        }
        return header;
    }

    /**
     * isTeacher and currentUser are read from the session here, so this must run before
     * initListView builds the header.
     */
    private void initViews() {
        this.isTeacher = UserSession.getUser(this).isTeacher();
        ((TextView) findViewById(R.id.title)).setText(this.title);
        ImageButton back = (ImageButton) findViewById(R.id.image_btn_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackClickListener(this));
        this.audioPlayer = new AudioPlayer(this);
        this.editStub = (ViewStub) findViewById(R.id.vb_edit);
        this.currentUser = UserSession.getUser(this);
        this.headerLayout = findViewById(R.id.header_layout);
    }

    /**
     * With no themes the empty layout is shown, with one hint for teachers and another for other
     * users; otherwise it is hidden.
     */
    private void updateEmptyState() {
        if (this.themes != null && this.themes.items.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            if (this.currentUser.isTeacher()) {
                this.emptyHint.setText(R.string.hint_teacher_empty_notice);
            } else {
                this.emptyHint.setText(R.string.hint_parent_empty_notice);
            }
        } else {
            this.emptyLayout.setVisibility(View.GONE);
        }
    }

    private void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(VolleyError error) {
        showShortToast(new ErrorMessageParser().getErrorMessage(getActivityContext(), error));
    }

    /**
     * Called when a load ends: stops the pull-to-refresh spinner, toasts the end of the list only
     * when some themes exist, and updates the empty view before redrawing.
     */
    @Override
    public void showContent(boolean isEnd) {
        this.listView.onRefreshComplete();
        if (isEnd && this.themes != null && this.themes.items.size() > 0) {
            showShortToast(getResources().getString(R.string.hw_load_end));
        }
        updateEmptyState();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Clears and reloads the themes whenever the base class calls this.
     */
    @Override
    protected void onInitViews() {
        super.onInitViews();
        AppLogger.logInfo("onNewMsg in NoticeHistoryActivity!");
        resetAndReload();
    }

    @Override
    public void showLoading() {
        refreshAdapter();
    }

    @Override
    public void showSuccess() {
        refreshAdapter();
    }

    @Override
    public void showEmpty() {
        refreshAdapter();
    }

    /**
     * Progress dialog shown when a presenter action starts and dismissed again in onFinish.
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
    public void onActionDone() {
        refreshAdapter();
    }

    /**
     * Each send shortcut opens its page with its own message_type and title extras: the notice and
     * activity pages get 10, the perform page 6.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_notice_send:
                startActivity(new Intent(this, NoticeSendActivity.class).putExtra("message_type", 10).putExtra("title", "发通知"));
                break;
            case R.id.ll_activity_send:
                startActivity(new Intent(this, ActivitySendActivity.class).putExtra("message_type", 10).putExtra("title", "发活动"));
                break;
            case R.id.ll_perform_send:
                startActivity(new Intent(this, PerformSendActivity.class).putExtra("message_type", 6).putExtra("title", "日常表现"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_history);
        // The window resizes for the keyboard, so the resize layout can report it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        readIntentExtras();
        initViews();
        initListView();
    }

    /**
     * Unsubscribing stops a running load from delivering further results to its subscriber once
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (this.refreshTask != null && !this.refreshTask.isUnsubscribed()) {
            this.refreshTask.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open reply box, otherwise normal handling applies.
        return (keyCode == KeyEvent.KEYCODE_BACK && hideReplyBox()) || super.onKeyDown(keyCode, event);
    }

    /**
     * Rather than updating in place, the activity finishes itself and starts the new intent, so
     * the new extras are read afresh in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        handleCheckedChange(10);
        finish();
        startActivity(intent);
    }

    /**
     * A pull at the list's end calls refreshThemes, which is ignored while a load is still
     * running.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        refreshThemes();
    }

    /**
     * Every resume, the first included, empties the list and loads it again; onCreate does not
     * load on its own.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resetAndReload();
    }

    /**
     * Stops any playing audio once the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.audioPlayer != null) {
            this.audioPlayer.stop();
        }
    }
}
