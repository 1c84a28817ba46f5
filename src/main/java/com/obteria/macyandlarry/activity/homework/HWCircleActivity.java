/*
 * Shows one homework's submissions as an expandable list, where each group is a submitted post and
 * its children are the post's comments, and lets the user comment, reply, like, mark, rate as
 * excellent and correct all at once. onCreate reads the signed-in user, then initData takes the
 * homework from the intent and builds the presenter, initView wires the views, and loadMessages
 * asks for the first page. The adapter and the presenter are handed the same themes wrapper, so
 * most presenter callbacks only need to redraw the adapter. The bottom input panel is driven by
 * setPanelState, and every popup rebinds the send and voice listeners to the post or comment that
 * was tapped.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.HomeworkListAdapter;
import com.obteria.macyandlarry.adapter.ThemeListAdapter;
import com.obteria.macyandlarry.adapter.listener.HomeworkActionListener;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.theme.presenter.HWCircleView;
import com.obteria.macyandlarry.theme.presenter.ThemePresenter;
import com.obteria.macyandlarry.theme.presenter.ThemeRepositoryImpl;
import com.obteria.macyandlarry.util.AudioPlayer;
import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.util.VoiceRecorder;
import com.obteria.macyandlarry.widget.ResizeLinerLayout;
import com.obteria.macyandlarry.widget.comment.CommentExpandableListView;
import com.obteria.macyandlarry.widget.comment.CommentListView;
import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业圈：展示作业提交、批阅与评论
 */
public class HWCircleActivity extends BaseActivity implements OnClickListener,
        OnRefreshListener<ExpandableListView>, HomeworkActionListener, HWCircleView {
    View headerLayout;
    Context context;
    ThemeListAdapter listAdapter;
    AudioPlayer audioPlayer;
    VoiceRecorder voiceRecorder;
    CommentListView commentListView;
    CommentExpandableListView listView;
    ResizeLinerLayout bottomInputLayout;
    ImageButton voiceButton;
    ImageButton voiceRecordButton;
    ImageButton templateButton;
    EditText messageEdit;
    Button sendButton;
    LinearLayout mediaBottomLayout;
    FrameLayout templateListLayout;
    ListView templateListView;
    ThemePresenter presenter;
    // 评语模板
    List<TemplateContent> templateContents = null;
    // 展开面板状态
    private int panelState;
    private String title;
    private User user;
    /**
     * Set to true only when the presenter reports the last page, and reset to false by
     * loadMessages.
     */
    private boolean hasLoaded = false;
    private HWContent homeworkContent = null;
    /**
     * Shared by the adapter, which wraps themes.items, and the presenter, which pages results into
     * it. Clearing it in onInitViews clears what the list shows.
     */
    private CircleListWapper<MessageTheme> themes = new CircleListWapper<>();
    private HomeworkListAdapter adapter;
    /**
     * Cleared by setPanelState(0). The back key closes the panel only while this is true, and
     * panel modes 2 and 3 hide the keyboard only while it is true.
     */
    boolean inputPanelOpen = false;
    private boolean isTeacher = false;
    private Button correctAllButton;

    /**
     * Styles the first four characters of the label large and the rest small, so the string
     * resource must be at least four characters long or setSpan throws.
     */
    private SpannableString buildCorrectAllSpan() {
        String text = getResources().getString(R.string.zyq_all_correct);
        SpannableString text_style = new SpannableString(text);
        text_style.setSpan(new TextAppearanceSpan(this, R.style.ZyqBigText), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_style.setSpan(new TextAppearanceSpan(this, R.style.ZyqSmallText), 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text_style;
    }

    /**
     * Builds seven fixed remarks numbered 1 to 7 in loop order. The loop runs while i < 8, so each
     * case from 1 to 7 is hit exactly once. The templateContents field is filled separately, by
     * onTemplatesLoaded.
     */
    final List<TemplateContent> createTemplateContents() {
        List<TemplateContent> result = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            TemplateContent item = new TemplateContent();
            item.order_num = i;
            switch (i) {
                case 1:
                    item.content = "这一次做得不错，再努力些就会更棒！";
                    break;
                case 2:
                    item.content = "孩子，你在努力！我能感觉到！";
                    break;
                case 3:
                    item.content = "你很认真，继续努力吧！你会做得更好！";
                    break;
                case 4:
                    item.content = "这段时间学习状态很好！";
                    break;
                case 5:
                    item.content = "有进步啦！";
                    break;
                case 6:
                    item.content = "字迹美观，页面整洁！";
                    break;
                case 7:
                    item.content = "这么端正的作业，一定下了很大功夫!";
                    break;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Any failure to reach the input method service is printed and ignored, so a missing keyboard
     * never crashes the screen.
     */
    void showKeyboard(final View target) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(target, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reply to a comment. It passes the real child position, so showPopup measures the offset of
     * the comment row.
     */
    private void showCommentPopup(View view, final int groupPosition, final int childPosition, MessageTheme theme, ThemeComment comment) {
        showPopup(theme, view, groupPosition, childPosition, comment);
    }

    /**
     * A comment on the post itself. Passing -1 as the child position and null as the comment tells
     * showPopup to measure the group row and leaves the new comment without a reply target.
     */
    private void showThemePopup(View view, final int groupPosition, MessageTheme theme) {
        showPopup(theme, view, groupPosition, -1, null);
    }

    /**
     * 点赞帖子
     *
     * @param theme
     */
    private void likeTheme(MessageTheme theme) {
        // Builds a like record stamped with the current time and the current user. The same record
        // is used for liking and for cancelling.
        ThemeLike like = new ThemeLike();
        like.theme_id = theme.id;
        like.create_at = TimeFormatUtil.formatTime(System.currentTimeMillis());
        like.user_id = user.getUserId();
        like.true_name = user.getRealName();
        String digid = adapter.getLikeId(theme); //已点过赞则取消点赞
        if (!digid.isEmpty()) {
            // The existing like id is carried so the presenter can cancel that specific like.
            like.digid = digid;
            presenter.cancelLike(theme, like);
        } else {
            presenter.likeTheme(theme, like);
        }
    }

    /**
     * Opens the text input and binds the send and voice buttons to this post or comment before
     * measuring where the tapped row sits.
     */
    private void showPopup(final MessageTheme theme, View view, final int groupPosition, final int childPosition, final ThemeComment comment) {
        setPanelState(1);
        setCommentListeners(theme, comment);
        int offsetY = 0;
        if (childPosition != -1) {
            // A child position of -1 means the popup is for the post itself, so the group row is
            // measured instead of the comment row.
            offsetY = commentListView.getChildOffset(view, groupPosition, childPosition);
        } else {
            offsetY = commentListView.getGroupOffset(view, groupPosition);
        }
        // A zero offset leaves whatever resize listener was installed before in place. A non-zero
        // offset is handed to HeaderScrollListener, which then receives the input layout's resize
        // events once the keyboard changes the window size.
        if (offsetY != 0) {
            bottomInputLayout.setOnResizeListener(new HeaderScrollListener(this, offsetY));
        }
    }

    private void confirmDeleteComment(final MessageTheme theme, final ThemeComment comment) {
        showConfirmDialog(R.string.tip, "是否删除该条评论？",
                new DeleteCommentListener(this, theme, comment));
    }

    /**
     * Builds a comment by the current user at the current time. A null text becomes an empty
     * string, so a voice-only comment still has content.
     */
    void sendComment(String content, AttachDescription attach, MessageTheme theme, ThemeComment replyComment) {
        ThemeComment comment = new ThemeComment();
        comment.user_id = user.getUserId();
        comment.true_name = user.getRealName();
        comment.content = (content == null ? "" : content);
        comment.create_at = TimeFormatUtil.formatTime(System.currentTimeMillis());
        comment.theme_id = theme.id;

        if (replyComment != null) {
            // relation_id points at the root of a reply thread. Replying to top-level comment 42,
            // which has no relation_id, gives relation 42. Replying to its reply 57, whose
            // relation is 42, also gives 42, so every reply stays in one thread.
            if (TextUtils.isEmpty(replyComment.relation_id)) {
                comment.relation_id = replyComment.comment_id;
            } else {
                comment.relation_id = replyComment.relation_id;
            }
            comment.relation_user_id = replyComment.user_id;
            comment.reply_true_name = replyComment.true_name;
        }

        // A single attachment, such as a recorded voice clip, is wrapped in a one-item list.
        if (attach != null) {
            List<AttachDescription> attachList = new ArrayList<>();
            attachList.add(attach);
            comment.setAttach_list(attachList);
        }
        presenter.uploadThemeComment(theme, comment);
    }

    /**
     * Both null and any value other than 1 count as not all correct.
     */
    private boolean isAllCorrect(Integer is_all_correct) {
        return null != is_all_correct && 1 == is_all_correct;
    }

    private void hideKeyboard(final View target) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(target.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    private void markTheme(MessageTheme theme) {
        // Only a post whose is_marking is 0 is sent for a status update. Any other value makes the
        // tap do nothing.
        if (theme.is_marking == 0) {
            presenter.updateThemeStatus(theme.id, theme);
        }
    }

    /**
     * Called for every popup, so the send and voice click handlers always hold the post and
     * comment from the latest tap.
     */
    private void setCommentListeners(MessageTheme theme, ThemeComment comment) {
        voiceButton.setOnClickListener(new CommentVoiceClickListener(this, theme, comment));
        templateButton.setOnClickListener(new VoiceModeClickListener(this));
        messageEdit.setOnClickListener(new TextModeClickListener(this));
        messageEdit.addTextChangedListener(new InputTextWatcher(this));
        sendButton.setOnClickListener(new CommentSendClickListener(this, theme, comment));
    }

    /**
     * Shows the loading dialog, then loads single sign-on data. ShareAuthSuccessListener is handed
     * the post on success, and failures go to the base activity's error listener.
     */
    private void requestThemeDetail(MessageTheme theme) {
        showLoading();
        ShareAuthSuccessListener listener = new ShareAuthSuccessListener(this, theme);
        new AuthSession(getActivityContext()).loadSsoAuthInfo(listener, createErrorListener());
    }

    /**
     * Only a teacher with show set to true gets the click handler and the styled label, and every
     * other case hides the button. Before initView finds the button it is null, and the call does
     * nothing.
     */
    private void updateCorrectAllButton(boolean show) {
        if (correctAllButton != null) {
            if (isTeacher && show) {
                correctAllButton.setOnClickListener(this);
                correctAllButton.setText(buildCorrectAllSpan());
            } else {
                correctAllButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mode 0 hides the panel, mode 1 opens text input, mode 2 opens the voice panel and mode 3
     * opens the template list. Any other value still shows the input bar and hides the correct-all
     * button, but does nothing more.
     */
    void setPanelState(int state) {
        panelState = state;

        // 隐藏
        if (state == 0) {
            bottomInputLayout.setVisibility(View.GONE);
            mediaBottomLayout.setVisibility(View.GONE);
            templateListLayout.setVisibility(View.GONE);

            hideKeyboard(messageEdit);
            // Closing the panel brings the correct-all button back only for a teacher whose
            // homework is not yet fully corrected.
            if (isTeacher && !isAllCorrect(homeworkContent.is_all_correct)) {
                correctAllButton.setVisibility(View.VISIBLE);
            }
            inputPanelOpen = false;
            return;
        }

        // 显示
        if (!bottomInputLayout.isShown()) {
            bottomInputLayout.setVisibility(View.VISIBLE);
        }
        // The correct-all button is hidden for every open mode, so it cannot overlap the input
        // bar.
        correctAllButton.setVisibility(View.GONE);

        switch (state) {
            // 输入评论
            case 1:
                // Text mode closes the voice and template panels and resets both icons, so only
                // the text field and keyboard remain.
                if (mediaBottomLayout.isShown()) {
                    mediaBottomLayout.setVisibility(View.GONE);
                }
                // 还原语音图标
                voiceButton.setImageResource(R.drawable.ico_hw_voice_normal);
                if (templateListLayout.isShown()) {
                    templateListLayout.setVisibility(View.GONE);
                }
                // 还原模板图标
                templateButton.setImageResource(R.drawable.ico_hw_moban_normal);

                if (!bottomInputLayout.isShown()) {
                    bottomInputLayout.setVisibility(View.VISIBLE);
                }
                // 唤起键盘
                new Handler().postDelayed(new FocusRequestRunnable(this), 200);
                break;
            // 录音
            case 2:
                // Opening the voice or template panel first drops the keyboard and closes the
                // other panel. The panel itself is switched 200 ms later by a posted runnable.
                if (inputPanelOpen) {
                    hideKeyboard(messageEdit);
                }
                if (templateListLayout.isShown()) {
                    templateListLayout.setVisibility(View.GONE);
                    templateButton.setImageResource(R.drawable.ico_hw_moban_normal);
                }
                new Handler().postDelayed(new VoicePanelToggleRunnable(this), 200);
                break;
            // 模板
            case 3:
                if (inputPanelOpen) {
                    hideKeyboard(messageEdit);
                }
                if (mediaBottomLayout.isShown()) {
                    mediaBottomLayout.setVisibility(View.GONE);
                    voiceButton.setImageResource(R.drawable.ico_hw_voice_normal);
                }
                new Handler().postDelayed(new TemplateToggleRunnable(this), 200);
                break;

            default:
                break;
        }
    }

    private void toggleExcellent(MessageTheme theme) {
        // Only an is_excellent of 1 counts as excellent and cancels it. Any other value marks the
        // post as excellent.
        boolean isExcellent = theme.is_excellent == 1;
        if (isExcellent) {
            presenter.cancelExcellent(theme);
        } else {
            presenter.markExcellent(theme);
        }
    }

    /**
     * Used when a teacher taps the recommend button, so recommending goes through a fresh auth
     * request for that post.
     */
    private void reloadTheme(MessageTheme theme) {
        requestThemeDetail(theme);
    }

    /**
     * Needs homeworkContent and themes to be ready, so it runs after initData. Pulling is allowed
     * only from the end, which makes a pull load the next page.
     */
    private void initListView() {
        listView = (CommentExpandableListView) findViewById(R.id.prl_zyq_list);
        listView.setMode(Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        commentListView = (CommentListView) listView.getRefreshableView();

        // The footer is added before the adapter is set, which older ListView versions require.
        View footerView = View.inflate(this, R.layout.common_listview_footer, null);
        commentListView.addFooterView(footerView);

        adapter = new HomeworkListAdapter(this, listView, themes.items, homeworkContent);
        listView.setAdapter(adapter);

        adapter.setActionListener(this);
        commentListView.setOnTouchListener(new CommentTouchListener(this));
        listView.getRefreshableView().setGroupIndicator(null);
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionClick(View view, View parent, int groupPosition, int childPosition, Object data) {
        // Every case below casts the data, so a null item is logged and ignored.
        if (data == null) {
            LogUtil.e("hwcontent is null.");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_like://点评
                markTheme((MessageTheme) data);
                break;
            case R.id.tv_comment://评论
                showThemePopup(parent, groupPosition, (MessageTheme) data);
                break;
            case R.id.btn_modify://订正
                // Opens the submit screen with both the post and the homework, so the post can be
                // corrected and resubmitted.
                Intent intent = new Intent(context, HWSubmitActivity.class);
                intent.putExtra("modify_message", (MessageTheme) data);
                intent.putExtra("message", homeworkContent);
                startActivity(intent);
                break;
            case R.id.tv_recommend://老师推荐，家长点赞
                // The same button means recommend for a teacher and like or unlike for a parent.
                if (isTeacher) {
                    reloadTheme((MessageTheme) data);
                } else {
                    likeTheme((MessageTheme) data);
                }
                break;
            case R.id.tv_better://评优或取消评优
                toggleExcellent((MessageTheme) data);
                break;

            case R.id.iv_voice_anim: // 语音
                // For the voice view the data is an attachment rather than a post, and it plays
                // with the animated voice icon.
                AttachDescription voice_attach = (AttachDescription) data;
                audioPlayer.setPlayAnimation(R.drawable.hw_play_audio_new_3, R.anim.voice_play_hw);
                audioPlayer.play(voice_attach.source_url, (ImageButton) view);

                break;
        }
    }

    @Override
    public void onInternalClick(View parent, View view, Integer position, Object data) {
        // The data is always treated as an attachment. The image case wraps its URL in a Message
        // so the full-size image screen can open it.
        AttachDescription attach = (AttachDescription) data;
        switch (view.getId()) {
            case R.id.iv_send_notice_img: // 图片
                Message message = new Message();
                message.source_image_url = attach.getSourseImgUrl();
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("msg", message);
                startActivity(intent);
                break;
            case R.id.iv_voice_anim: // 语音
                audioPlayer.setPlayAnimation(R.drawable.hw_play_audio_new_3, R.anim.voice_play_hw);
                audioPlayer.play(attach.source_url, (ImageButton) view);
                break;
            case R.id.ib_send_notice_audio: // 语音，无播放动画
                // Passing -1 for both animation ids plays the clip with no animation.
                audioPlayer.setPlayAnimation(-1, -1);
                audioPlayer.play(attach.source_url, (ImageButton) view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(VolleyError error) {
        showShortToast(new ErrorMessageParser().getErrorMessage(getActivityContext(), error));
    }

    @Override
    public void onTemplatesLoaded(List<TemplateContent> list) {
        LogUtil.d("templateContents:" + list);
        templateContents = list;
    }

    @Override
    public void onLoadFinished(boolean isLastPage) {
        // The pull spinner stops after every load. The end-of-list toast appears only when the
        // list has items, so a homework with no submissions shows none.
        listView.onRefreshComplete();
        if (isLastPage) {
            hasLoaded = isLastPage;
            if (themes.items != null && themes.items.size() > 0) {
                showShortToast(getResources().getString(R.string.hw_load_end));
            }
        }
        refreshAdapter();
    }

    /**
     * Ownership is decided by comparing user ids, not real names. Tapping your own comment asks to
     * delete it and consumes the long click. Tapping another person's comment opens the reply
     * input and leaves the event unconsumed.
     */
    @Override
    public boolean onCommentClick(View view, int groupPosition, int childPosition) {
        // Typed as ExpandableListAdapter so that getGroup and getChild can return the post and the
        // comment at the tapped position.
        ExpandableListAdapter adapter = this.adapter;
        MessageTheme theme = (MessageTheme) adapter.getGroup(groupPosition);
        ThemeComment comment = (ThemeComment) adapter.getChild(groupPosition, childPosition);

        // 判断是否本人
        if (String.valueOf(user.getUserId()).equals(String.valueOf(comment.user_id))) {
            // 删除我的评论
            confirmDeleteComment(theme, comment);
            return true;
        } else {
            showCommentPopup(view, groupPosition, childPosition, theme, comment);
        }
        return false;
    }

    /**
     * Empties the shared list before reloading, so the adapter does not keep rows from the
     * previous load.
     */
    @Override
    protected void onInitViews() {
        if (themes.items != null) {
            themes.items.clear();
        }
        loadMessages();
    }

    /**
     * Must run before initView, which reads homeworkContent to decide whether to show the
     * correct-all button. The presenter reports back to this activity as its view.
     */
    protected void initData() {
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            homeworkContent = (HWContent) getIntent().getExtras().getSerializable("message");
        }

        // 帖子presenter的实现
        presenter = new ThemePresenter(new ThemeRepositoryImpl(), this);

        audioPlayer = new AudioPlayer(this);
    }

    /**
     * After a batch review, the correct-all button stays only if the review did not make
     * everything correct.
     */
    @Override
    public void onReviewComplete(boolean isAllCorrect) {
        showShortToast("批阅完成");
        refreshAdapter();
        updateCorrectAllButton(!isAllCorrect);
    }

    /**
     * Must run after initData because it reads title and homeworkContent, and after onCreate sets
     * context, which the voice recorder receives. The list is set up before the bottom input views
     * are found.
     */
    protected void initView() {
        TextView headerTitle = (TextView) findViewById(R.id.title);
        headerTitle.setText(title);
        ImageButton back = (ImageButton) findViewById(R.id.image_btn_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new CircleBackClickListener(this));
        correctAllButton = (Button) findViewById(R.id.btn_correct_all);
        updateCorrectAllButton(!isAllCorrect(homeworkContent.is_all_correct));
        initListView();
        bottomInputLayout = (com.obteria.macyandlarry.widget.ResizeLinerLayout) findViewById(R.id.ll_bottom_input);
        voiceButton = (ImageButton) findViewById(R.id.btn_voice);
        messageEdit = (EditText) findViewById(R.id.et_msg);
        sendButton = (Button) findViewById(R.id.btn_send);

        mediaBottomLayout = (LinearLayout) findViewById(R.id.ll_media_bottom);
        voiceRecordButton = (ImageButton) findViewById(R.id.iv_voice_record);
        voiceRecorder = new VoiceRecorder(context, voiceRecordButton);
        templateButton = (ImageButton) findViewById(R.id.btn_moban);

        templateListLayout = (FrameLayout) findViewById(R.id.ll_moban_list);
        templateListView = (ListView) findViewById(R.id.lv_moban_list);

        headerLayout = findViewById(R.id.header_layout);
    }

    /**
     * Runs after a comment is sent. It empties the text field and redraws so the new comment
     * shows.
     */
    @Override
    public void clearInput() {
        messageEdit.setText("");
        refreshAdapter();
    }

    /**
     * Resets the last-page flag, then asks the presenter for the first page into the shared
     * wrapper, records the view, and calls loadThemes, in that order.
     */
    protected void loadMessages() {
        hasLoaded = false;

        presenter.loadMoreThemes(homeworkContent.message_id, themes);

        presenter.recordThemeView(homeworkContent.message_id);

        presenter.loadThemes();
    }

    @Override
    public void showLoading() {
        showProgressDialogById(R.string.waiting);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Correct-all sends the homework id and the shared wrapper to the presenter.
            case R.id.btn_correct_all:
                presenter.refreshThemes(homeworkContent.message_id, themes);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zyq_teacher);
        // context and user must be set before initData and initView, because the recorder and the
        // teacher checks depend on them.
        context = this;

        user = UserSession.getUser(context);
        isTeacher = user.isTeacher();

        // Resize mode makes the window shrink when the keyboard opens, which is what makes the
        // input layout's resize listener fire.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initData();
        initView();
        loadMessages();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the input panel is open, back only closes it and consumes the key. Otherwise the
        // activity handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inputPanelOpen) {
                setPanelState(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always closes the panel and the keyboard.
        setPanelState(0);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // A pull from the end loads the next page into the same wrapper the adapter shows.
        presenter.loadMoreThemes(homeworkContent.message_id, themes);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // An unfinished recording is stopped and reset whenever the window gets focus back, so the
        // recorder never stays in the recording state.
        if (hasFocus && voiceRecorder.isRecording()) {
            voiceRecorder.stopRecording();
            voiceRecorder.reset();
        }
    }

    /**
     * These presenter callbacks only redraw the list, because the adapter reads the same themes
     * list that was handed to the presenter.
     */
    @Override
    public void onThemeUpdated() {
        refreshAdapter();
    }

    @Override
    public void onThemeDeleted() {
        refreshAdapter();
    }

    @Override
    public void onThemeMarked() {
        refreshAdapter();
    }

    @Override
    public void onExcellentSuccess() {
        showShortToast("评优成功");
        refreshAdapter();
    }

    @Override
    public void onCancelExcellentSuccess() {
        showShortToast("取消评优");
        refreshAdapter();
    }

    @Override
    public void onCommentSent() {
        refreshAdapter();
    }

    @Override
    public void onCommentDeleted() {
        refreshAdapter();
    }

    @Override
    public void onClose() {
        // Called by the presenter to close this screen.
        finish();
    }

    @Override
    public void onRecommendSuccess() {
        showShortToast("推荐成功");
    }

}
