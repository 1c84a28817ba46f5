/*
 * Shows leave requests as an expandable list of themes with their comments, with pull-up paging
 * and an inline comment box. onCreate reads the extras, then builds the title bar and the list.
 * onInitViews and onResume call refreshList, which clears the shared items and starts a page load
 * through a newly built ThemePresenter. The presenter reports back through the ThemeDetailView
 * callbacks, which refresh the adapter. Item taps arrive through LeaveHistoryItemListener, which
 * calls back into the package-visible methods and fields here.
 */
package com.obteria.macyandlarry.activity.leave;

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
import com.obteria.macyandlarry.adapter.ThemeAdapter;
import com.obteria.macyandlarry.adapter.callback.LeaveItemActionListener;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.theme.presenter2.ThemeDetailView;
import com.obteria.macyandlarry.theme.presenter2.ThemePresenter;
import com.obteria.macyandlarry.theme.presenter2.ThemeRepository;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AudioPlayer;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.ResizeLinerLayout;
import com.obteria.macyandlarry.widget.comment.CommentExpandableListView;
import com.obteria.macyandlarry.widget.comment.CommentListView;
import com.zzvcom.eduxin.hunan.R;

/**
 * 请假列表
 */
public class LeaveHistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ExpandableListView>, ThemeDetailView {
    private String title;
    View   headerLayout;
    /**
     * Subscription of the latest page load; it blocks overlapping loads and is cancelled in
     * onDestroy.
     */
    private Subscription loadTask;
    int messageType;
    CommentExpandableListView listView;

    private RelativeLayout    emptyLayout;
    ThemeAdapter      adapter;
    private TextView          emptyText;
    AudioPlayer       audioPlayer;
    EditText commentInput;
    private Button sendButton;

    private ResizeLinerLayout resizeLayout;
    private CommentListView        commentListView;
    ThemePresenter presenter;
    /**
     * Its items list is handed to the adapter, so clearing or filling it changes what the list
     * shows after a notify.
     */
    private CircleListWapper<MessageTheme> themeWrapper = new CircleListWapper<MessageTheme>();

    private ListView           listViewOld;

    /**
     * Stays null until the first openCommentBox inflates the ViewStub, which can be inflated only
     * once.
     */
    View               commentBox;

    User                     currentUser;
    private ViewStub stubBox;
    /**
     * Set from the logged-in user in initTitleBar.
     */
    private boolean isTeacher = false;

    private LeaveItemActionListener itemActionListener = new LeaveHistoryItemListener(this);

    void showCommentBoxAt (final View parentView, final int position, final int childPosition, final MessageTheme theme, ThemeComment comment) {
        openCommentBox(parentView, position, theme, comment, childPosition);
    }

    /**
     * Replies to the theme itself: there is no target comment, and -1 marks that there is no child
     * row.
     */
    void showCommentBox(final View parentView, final int position, final MessageTheme theme) {
        openCommentBox(parentView, position, theme, null, -1);
    }

    private void openCommentBox(final View parentView, final int position, final MessageTheme theme, ThemeComment comment, final int childPosition) {
        // The box views are inflated and looked up once; later calls reuse them.
        if (commentBox == null) {
            commentBox = stubBox.inflate();
            commentInput = (EditText) commentBox.findViewById(R.id.et_msg);
            commentInput.addTextChangedListener(commentWatcher);
            sendButton = (Button) commentBox.findViewById(R.id.btn_send);
            resizeLayout = (ResizeLinerLayout) this.findViewById(R.id.resize_layout);
        }
        if (commentBox.getVisibility() == View.GONE) {
            commentBox.setVisibility(View.VISIBLE);
        }
        // Drops any draft left from an earlier reply target.
        commentInput.setText("");
        // Focus and keyboard come 200 ms later, after the box is shown.
        commentInput.postDelayed(new LeaveFocusInputRunnable(this), 200);
        // The send button carries the theme and the target comment (null for a theme reply), so
        // the click handler set next can tell what the reply is for.
        sendButton.setTag(R.id.tag_bjq_comment, theme);
        sendButton.setTag(R.id.tag_bjq_reply, comment);
        sendButton.setOnClickListener(new ReplySendClickListener(this));
        int currentParentTop = 0;
        // The offset of the tapped row, child or group, is handed to the resize listener below.
        if (childPosition != -1) {
             currentParentTop = commentListView.getChildOffset(parentView, position, childPosition);
        } else {
            currentParentTop = commentListView.getGroupOffset(parentView, position);
        }
        // At offset 0 no listener is set, so one installed by an earlier call stays in place.
        if (currentParentTop != 0) {
            resizeLayout.setOnResizeListener(new ScrollPositionListener(this, currentParentTop));
        }
    }

    void confirmDeleteComment(final MessageTheme theme, final ThemeComment comment) {
        showConfirmDialog(R.string.tip, "是否删除该条评论？", new LeaveDeleteCommentListener(this, theme, comment));
    }

    /**
     * Builds the reply from the trimmed input and the logged-in user, then hands it to the
     * presenter; commentContext is null for a reply to the theme itself.
     */
    void sendComment(MessageTheme theme, ThemeComment commentContext) {
        final ThemeComment comment = new ThemeComment();
        comment.content = commentInput.getText().toString().trim();
        comment.theme_id = theme.id;
        comment.user_id = currentUser.getUserId();
        comment.true_name = currentUser.getRealName();

        if (commentContext != null) {
            // Replies share one root. Replying to comment c1 with no relation_id gives relation_id
            // c1, and replying to a reply whose relation_id is c1 gives c1 too.
            if (TextUtils.isEmpty(commentContext.relation_id)) {
                comment.relation_id = commentContext.comment_id;
            } else {
                comment.relation_id = commentContext.relation_id;
            }
            comment.relation_user_id = commentContext.user_id;
            comment.reply_true_name = commentContext.true_name;
        }

        presenter.addComment(theme, comment);
    }

    /**
     * Clearing and notifying first empties the list on screen before the new page arrives.
     */
    private void refreshList() {
        themeWrapper.items.clear();
        adapter.notifyDataSetChanged();
        loadThemes();
    }

    private void loadThemes() {
        // While a previous task exists and isUnsubscribed() is false, this load is skipped and only logged.
        if (loadTask != null && !loadTask.isUnsubscribed()) {
            AppLogger.logError("刷新任务正在进行，不再刷新");
            return;
        }
        // A new presenter is built for each load and replaces the one the listeners read at click
        // time; it stays null until the first load.
        presenter = new ThemePresenter(new ThemeRepository(), this);
        loadTask = presenter.loadThemePage(themeWrapper);
    }

    /**
     * Without extras, title and messageType keep their defaults.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            messageType = getIntent().getExtras().getInt("message_type");

            title = getIntent().getExtras().getString("title");
            handleCheckedChange(8);
        }
    }

    private void initListView() {
        listView = (CommentExpandableListView) findViewById(R.id.msg_list);
        // With PULL_FROM_END, only pulling at the bottom triggers onRefresh, which loads into
        // themeWrapper without clearing it.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        adapter = new ThemeAdapter(this, listView, themeWrapper.items);
        listView.setAdapter(adapter);
        commentListView = (CommentListView) listView.getRefreshableView();
        commentListView.setOnTouchListener(new HideKeyboardTouchListener(this));
        adapter.setActionListener(itemActionListener);
        // A null indicator removes the default expand arrow from group rows.
        commentListView.setGroupIndicator(null);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_content);
        emptyText = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * Field initializers run at construction, so this watcher exists before openCommentBox first
     * adds it.
     */
    private TextWatcher commentWatcher = new LeaveTextLimitWatcher(this);

    /**
     * Returns whether the box was visible, so onKeyDown consumes Back only when it closed
     * something.
     */
    final boolean hideCommentBox() {
        boolean isBoxVisible = false;
        if (commentBox != null && commentBox.getVisibility() == View.VISIBLE) {
            isBoxVisible = true;
            commentBox.setVisibility(View.GONE);
            KeyboardUtil.toggleSoftInput(getActivityContext(), commentInput);
        }
        return isBoxVisible;
    }

    private void initTitleBar() {
        // title must already be set, so readIntentExtras has to run before this method in
        // onCreate.
        isTeacher = UserSession.getUser(this).isTeacher();

        ((TextView) findViewById(R.id.title)).setText(title);
        ImageButton backBtn = (ImageButton) findViewById(R.id.image_btn_left);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new CloseClickListener(this));
        // Only non-teachers get the right-hand button.
        if (!isTeacher) {
            Button btn = (Button) findViewById(R.id.btn_right);
            btn.setText(R.string.leave_title);
            btn.setBackgroundResource(R.drawable.selector_send);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new PublishClickListener(this));
        }
        // Created here and shared with the item listener; onStop stops it.
        audioPlayer = new AudioPlayer(this);
        stubBox = (ViewStub) findViewById(R.id.vb_edit);
        currentUser = UserSession.getUser(this);
        headerLayout = findViewById(R.id.header_layout);

    }

    private void updateEmptyView() {
        // An empty item list is replaced on screen by a role-specific hint; otherwise the list
        // shows and the hint hides.
        if (themeWrapper != null
                && themeWrapper.items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (currentUser.isTeacher()) {
                emptyText.setText(R.string.hint_teacher_empty_leave);
            } else {
                emptyText.setText(R.string.hint_parent_empty_leave);
            }

            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        listView.onRefreshComplete();

        if (hasMore && (themeWrapper != null && themeWrapper.items.size() > 0)) {
            showShortToast(getResources().getString(R.string.hw_load_end));
        }
        updateEmptyView();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(VolleyError error) {
        showShortToast(new ErrorMessageParser().getErrorMessage(getActivityContext(), error));
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // onResume also calls refreshList; if the first load's subscription is still open,
        // loadThemes skips the second.
        refreshList();
    }

    @Override
    public void onLoadSuccess() {
        notifyAdapterChanged();
    }

    @Override
    public void onCommentSuccess() {
        notifyAdapterChanged();
    }

    @Override
    public void onDeleteSuccess() {
        notifyAdapterChanged();
    }

    @Override
    public void onStart2() {
        // Paired with onFinish, which dismisses this dialog.
        showProgressDialogById(R.string.waiting);
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }

    @Override
    public void onLeaveSuccess() {
        notifyAdapterChanged();
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_history);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        readIntentExtras();
        initTitleBar();
        initListView();

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the pending load from delivering to this finished screen.
        if (loadTask != null && !loadTask.isUnsubscribed()) {
            loadTask.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyboardHidden = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyboardHidden = hideCommentBox();
        }
        // Back closes an open comment box instead of leaving; otherwise the default handling runs.
        return keyboardHidden ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Finishing and then starting the new intent makes a fresh instance read its extras in
        // onCreate.
        handleCheckedChange(8);
        finish();
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // Unlike refreshList, this keeps the current items.
        loadThemes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any playback when the screen leaves view.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }
}
