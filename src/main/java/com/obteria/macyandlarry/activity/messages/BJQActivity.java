/*
 * Shows the class circle feed for one class in an expandable list, where each topic is a group row
 * and its comments are the child rows, and lets the user like topics, comment, reply, delete their
 * own comments, post new topics and switch classes. onCreate gets a cookie and a JSON class list,
 * picks the current class, builds the views and then starts a TopicListPresenter. The presenter
 * reports back through the TopicView methods, which fill topicInfo.items and redraw the
 * TopicAdapter. Pull-to-refresh and load-more from FriendRefreshView go back to the presenter, and
 * the three request Subscriptions are cancelled in onDestroy. The comment bar is inflated from a
 * ViewStub on first use, and the send button carries its target topic and optional reply comment
 * as view tags, which onClick reads.
 */
package com.obteria.macyandlarry.activity.messages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import rx.Subscription;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.TopicAdapter;
import com.obteria.macyandlarry.adapter.listener.TopicOperationListener;
import com.obteria.macyandlarry.base.BjqErrorMessageParser;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.database.TopicDao;
import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicComment;
import com.obteria.macyandlarry.entity.TopicInfo;
import com.obteria.macyandlarry.entity.TopicLike;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.error.ConnectionError;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.topic2.TopicModelImpl;
import com.obteria.macyandlarry.topic2.TopicListPresenter;
import com.obteria.macyandlarry.topic2.TopicView;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ClassPicker;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.ResizeLinerLayout;
import com.obteria.macyandlarry.widget.page.FootState;
import com.obteria.macyandlarry.widget.page.FriendRefreshView;
import com.obteria.macyandlarry.widget.page.LoadingHeader;
import com.obteria.macyandlarry.widget.page.PageRefreshListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.LogUtil;
import com.valrivel.common.utils.PreferencesUtils;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BJQActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, TopicOperationListener, TopicView, PageRefreshListener {

	/**
	 * When true, the class switcher stays hidden, the title becomes my_topic, the add button is
	 * not wired, and the value is passed to the presenter through setRefreshing.
	 */
	private boolean isSelf;

	private TextView titleView;

	View titleBar;

	/**
	 * Holds the list the screen shows. It is passed to every presenter load call, replaced in
	 * showTopicInfo, prepended to in showOlderTopics and appended to in showNewerTopics.
	 */
	TopicInfo topicInfo = new TopicInfo();

	/**
	 * Subscriptions for the first load (initTopicLoader), pull-to-refresh (onRefresh) and
	 * load-more (onLoadMore). Each stays null until its request is first made.
	 */
	private Subscription listRequest;
	private Subscription refreshRequest;
	private Subscription moreRequest;
	TopicAdapter topicAdapter;
	/**
	 * Inflated into editBar on the first comment or reply. Until then editBar, messageInput,
	 * sendButton and resizeLayout are null, which is why onPause checks messageInput.
	 */
	private ViewStub editStub;
	View editBar;
	EditText messageInput;

	private Button sendButton;

	private User currentUser;
	private TextWatcher inputWatcher = new CommentTextWatcher(this);
	private ResizeLinerLayout resizeLayout;
	ExpandableListView listView;
	private LoadingHeader loadingHeader;
	FriendRefreshView refreshView;
	private View noContentView;
	List<SSOClassInfo> classList;
	String classInfoJson;
	SSOClassInfo currentClass;
	String cookie;
	String headPhoto;
	/**
	 * Passed to the TopicAdapter constructor as its last argument.
	 */
	private TopicDeleteHandler commentAdapter;
	ErrorListener errorListener = new BJQErrorListener(this);
	public int position;
	TopicListPresenter topicLoader;
	TopicDao topicDatabase;
	/**
	 * Read from the "message_type" extra or preference, and used by bindHeader to pick the title
	 * when isSelf is false.
	 */
	int messageType;
	private ImageButton addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bjq);
		// With adjustResize the window shrinks when the soft keyboard opens. That lets
		// ResizeLinerLayout report the size change to the HeaderScrollListener set when the comment bar
		// is opened.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Views and the loader are built only when a cookie and a non-empty class list are found.
		// Otherwise refreshView, topicAdapter and the others stay null. A launch that passes the
		// cookie (the chat lists) is read from its extras, the main tab from the preferences.
		if (getIntent().hasExtra("cookie")) {
			readBundleArgs();
		} else {
			readIntentArgs();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unsubscribing stops RxJava from delivering presenter results to an activity that has
		// been destroyed.
		cancelRequests();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (messageInput != null) {
			KeyboardUtil.hideSoftInput(getActivityContext(), messageInput);
		}
		// 保存班级信息。
		new TopicModelImpl(this).saveClassInfo(currentClass);
	}

	/**
	 * Each subscription is checked for null because the refresh and load-more requests exist only
	 * after the first pull.
	 */
	final void cancelRequests() {
		if (listRequest != null && !listRequest.isUnsubscribed()) {
			listRequest.unsubscribe();
		}

		if (refreshRequest != null && !refreshRequest.isUnsubscribed()) {
			refreshRequest.unsubscribe();
		}

		if (moreRequest != null && !moreRequest.isUnsubscribed()) {
			moreRequest.unsubscribe();
		}
	}

	/**
	 * 发布话题信息。
	 */
	private void openSendTopic() {
		Intent intent = new Intent(this, SendTopicActivity.class);
		Bundle bundle = new Bundle();
		// Marks the class as selected so the send screen receives it already checked. Request code
		// 0 is not checked: any RESULT_OK return makes onActivityResult refresh the list.
		currentClass.isChecked = true;
		bundle.putSerializable("curClassItem", currentClass);
		bundle.putString("classInfo", classInfoJson);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, 0);
	}

	/**
	 * 显示评论编辑框。
	 */
	@Override
	public void showCommentInput(View groupView, View commetBtn, Topic topic, int groupPosition) {
		// The anchor is the bottom of the topic row plus the natural height of every comment under
		// it. For example, a row bottom of 400 with three 60-pixel comments gives 580.
		// HeaderScrollListener receives this value.
		int startedPosition = groupView.getBottom();
		// A topic with no comments leaves the anchor at the row's own bottom.
		int childCount = topicAdapter.getChildrenCount(groupPosition);
		// 累加该消息下所有评论的高度
		int totalHeightofChilds = 0;
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				// A null convertView makes the adapter build a new view for each comment.
				// Measuring it with UNSPECIFIED specs gives its natural height, whether or not it
				// is on screen.
				View childView = topicAdapter.getChildView(groupPosition, i, false, null, listView);
				childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				totalHeightofChilds = totalHeightofChilds + childView.getMeasuredHeight();
				LogUtil.d("totalHeight=" + totalHeightofChilds);
			}
			startedPosition += totalHeightofChilds;
		}

		// Only the first opening inflates the stub and looks up the views. Later calls reuse them.
		if (editBar == null) {
			editBar = editStub.inflate();
			messageInput = (EditText) editBar.findViewById(R.id.et_msg);
			messageInput.addTextChangedListener(inputWatcher);
			sendButton = (Button) editBar.findViewById(R.id.btn_send);
			resizeLayout = (ResizeLinerLayout) findViewById(R.id.resize_layout);
		}
		if (editBar.getVisibility() == View.GONE) {
			editBar.setVisibility(View.VISIBLE);
		}
		messageInput.setText("");
		// Each opening replaces the resize listener, so only the latest anchor and group position
		// are used when the keyboard resizes the window.
		resizeLayout.setOnResizeListener(new HeaderScrollListener(this, startedPosition, groupPosition));
		// A zero delay still defers focusing until the current event has been handled and the bar
		// has become visible.
		messageInput.postDelayed(new FocusEditRunnable(this), 0);
		sendButton.setTag(R.id.tag_bjq_comment, topic);
		// Clearing the reply tag marks this as a new comment. onClick checks this tag to choose
		// between sendComment and sendReply.
		sendButton.setTag(R.id.tag_bjq_reply, null);
		sendButton.setOnClickListener(this);
	}

	/**
	 * 喜欢。
	 * 
	 * @param topic
	 */
	@Override
	public void onLikeClick(View commentButton, Topic topic, boolean clickedStatus) {
		// clickedStatus is not read, so every tap sends a like request for topic.id.
		LikeSuccessListener likeListener = new LikeSuccessListener(this, topic);
		TopicApi.likeTopic(getActivityContext(), topic.id, likeListener, errorListener);
	}

	/**
	 * 添加喜欢记录。
	 * 
	 * @param topic
	 * @param like
	 */
	void addLike(Topic topic, TopicLike like) {
		// The like is stamped with the current user's real name, linked to its topic and saved to
		// the database before the in-memory list and likenum are changed. plList is created the
		// first time a topic gets a like.
		like.truename = currentUser.getRealName();
		if (topic.plList == null) {
			topic.plList = new ArrayList<TopicLike>();
		}
		like.topic = topic;
		topicDatabase.saveLike(like);
		topic.plList.add(like);
		topic.likenum = topic.likenum + 1;
		topicAdapter.notifyDataSetChanged();
	}

	/**
	 * Links the comment to its topic, stores it, adds one to replynum, appends it to
	 * getTotalComment() and redraws the list.
	 */
	void addComment(TopicComment topicComment, Topic topic) {
		topicComment.topic = topic;
		topicDatabase.saveComment(topicComment);
		topic.replynum++;
		topic.getTotalComment().add(topicComment);
		topicAdapter.notifyDataSetChanged();
	}

	/**
	 * 发表评论。
	 * 
	 * @param topic
	 */
	private void sendComment(Topic topic) {
		CommentSuccessListener commentListener = new CommentSuccessListener(this, topic);
		TopicComment comment = new TopicComment();
		comment.classid = currentClass.classId;
		// onClick has already rejected input that is empty after trimming, so the content sent
		// here is never blank.
		comment.content = messageInput.getText().toString().trim();
		comment.resourceid = topic.id;
		TopicApi.sendComment(getActivityContext(), comment, commentListener, errorListener);
	}

	/**
	 * 回复评论
	 * 
	 * @param topic
	 * @param topicComment
	 */
	private void sendReply(Topic topic, TopicComment topicComment) {
		ReplySuccessListener replyListener = new ReplySuccessListener(this, topic);
		TopicComment comment = new TopicComment();
		comment.classid = currentClass.classId;
		comment.content = messageInput.getText().toString().trim();
		comment.resourceid = topic.id;
		// Replies always point at a top-level comment. Replying to comment 7, which has no pid,
		// gives pid 7; replying to reply 9, whose pid is 7, also gives pid 7.
		if (TextUtils.isEmpty(topicComment.pid))
			comment.pid = topicComment.id;
		else
			comment.pid = topicComment.pid;
		// Records whose comment is being answered, by user name and real name.
		comment.reusername = topicComment.username;
		comment.retruename = topicComment.truename;
		TopicApi.sendComment(getActivityContext(), comment, replyListener, errorListener);
	}

	/**
	 * 确认是否删除评论。
	 * 
	 * @param topicComment
	 */
	private void confirmDeleteComment(Topic topic, TopicComment topicComment) {
		showConfirmDialog(R.string.tip, "是否删除该条评论？", new DeleteCommentClickListener(this, topicComment, topic));
	}

	/**
	 * 刷新列表。
	 */
	private void refreshList() {
		// The adapter is built when the first non-empty data arrives. After that, only its topic
		// list is swapped.
		if (topicAdapter == null) {
			topicAdapter = new TopicAdapter(this, listView, topicInfo.items, this, commentAdapter);
			listView.setAdapter(topicAdapter);
		} else {
			topicAdapter.setTopics(topicInfo.items);
		}
	}

	/**
	 * 从网上加载班级信息。
	 */
	private void loadClasses() {
		// Runs only when the launch bundle is null. ClassLoadListener handles the SSO auth result
		// and ToastErrorListener handles failures.
		DialogFactory.getInstance().showProgress(this, getResources().getString(R.string.loadingtip));
		ToastErrorListener toastError = new ToastErrorListener(this);
		ClassLoadListener classListener = new ClassLoadListener(this);
		AuthSession authSession = new AuthSession(this);
		authSession.loadSsoAuthInfo(classListener, toastError);
	}
	
	/**
	 * 从Intent和偏好设置中读取参数。
	 */
	private void readIntentArgs() {
		try {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				if (b.containsKey("isSelf")) {
					isSelf = b.getBoolean("isSelf");
				}
			}
			
			messageType = PreferencesUtils.getInt(this,"message_type");
			// cookie is still null here, so it stays null when the preference is missing.
			cookie = PreferencesUtils.getString(this, "cookie", cookie);

			// With no cookie the screen closes. onFinish is safe to call here because it checks
			// refreshView, which has not been built yet.
			if (TextUtils.isEmpty(cookie)) {
				showToastRes(R.string.sso_author_failure);
				onFinish();
				finish();
			} else {
				classInfoJson = PreferencesUtils.getString(this, "classInfo");
				BJQClassListTypeToken classList1TypeToken = new BJQClassListTypeToken(this);
				try {
					// 班级信息
					classList = GsonUtil.fromJson(classInfoJson, classList1TypeToken);
					// 排序。
					Collections.sort(classList);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (classList != null && !classList.isEmpty()) {
					TopicModelImpl topicModel = new TopicModelImpl(this);
					SSOClassInfo lastClassInfo = topicModel.loadClassInfo();
					// Keeps the last saved class only if SSOClassInfo equality finds it in the new
					// list. Otherwise the first class after sorting is used.
					if (lastClassInfo != null && classList.contains(lastClassInfo)) {
						currentClass = lastClassInfo;
					} else {
						currentClass = classList.get(0);
					}
					currentClass.isChecked = true;
					headPhoto = PreferencesUtils.getString(this, "headPhoto");
					// The views must exist before the loader starts, because presenter callbacks
					// such as showTopicInfo use refreshView.
					initViews();
					this.initTopicLoader();
				} else {
					// The activity stays open without views or a loader, so later callbacks that
					// use refreshView or topicAdapter have nothing to work on.
					showToastRes(R.string.errinfo_class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same steps as readIntentArgs, but takes the cookie, message type, class JSON and
	 * head photo from the launch extras.
	 */
	private void readBundleArgs() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// 登录SSO的Cookie。
			if (b.containsKey("cookie")) {
				cookie = b.getString("cookie");
			}
			// 是否自己中心。
			if (b.containsKey("isSelf")) {
				isSelf = b.getBoolean("isSelf");
			}
			// 班圈消息类型。
			if (b.containsKey("message_type")) {
				messageType = b.getInt("message_type");
			}
			if (TextUtils.isEmpty(cookie)) {
				showToastRes(R.string.sso_author_failure);
				onFinish();
				finish();
			} else {
				classInfoJson = b.getString("classInfo");
				ClassListTypeTokenAlt classList1TypeToken = new ClassListTypeTokenAlt(this);
				try {
					// 班级信息
					classList = GsonUtil.fromJson(classInfoJson, classList1TypeToken);
					// 排序。
					Collections.sort(classList);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (classList != null && !classList.isEmpty()) {
					TopicModelImpl topicModel = new TopicModelImpl(this);
					SSOClassInfo lastClassInfo = topicModel.loadClassInfo();
					if (lastClassInfo != null && classList.contains(lastClassInfo)) {
						currentClass = lastClassInfo;
					} else {
						currentClass = classList.get(0);
					}
					currentClass.isChecked = true;
					headPhoto = b.getString("headPhoto");
					initViews();
					this.initTopicLoader();
				} else {
					showToastRes(R.string.errinfo_class);
				}
			}
		} else {
			this.loadClasses();
		}
	}

	/**
	 * The model is bound to the current class id, so switching classes needs a new loader. The
	 * first fetch goes through loadMore, and its subscription is kept in listRequest.
	 */
	final void initTopicLoader() {
		if (currentClass != null) {
			TopicModelImpl topicModel = new TopicModelImpl(getActivityContext(), currentClass.classId);
			this.topicLoader = new TopicListPresenter(topicModel, this);
			this.topicLoader.setRefreshing(isSelf);
			this.topicDatabase = new TopicDao();
			listRequest = this.topicLoader.loadMore(topicInfo);
		}
	}

	/**
	 * 构建视图。
	 */
	private void findViews() {
		refreshView = (FriendRefreshView) findViewById(R.id.lv_page);
		noContentView = findViewById(R.id.rl_no_content);
		TextView errorMsgView = (TextView) noContentView.findViewById(R.id.tv_error_msg);
		errorMsgView.setText(R.string.tips_no_topic);
		// Touching the list triggers HidePanelTouchListener.
		refreshView.setOnTouchListener(new HidePanelTouchListener(this));
	}

	@Override
	public void onStart2() {
		// Shows the waiting dialog. onFinish dismisses it.
		showProgressDialogById(R.string.waiting);
	}

	@Override
	public void onFinish() {
		dismissProgressDialog();
		// 视图可能尚未初始化（如Cookie为空时）。
		if (refreshView != null) {
			refreshView.stopLoading();
		}
	}

	@Override
	public void showTopic(Topic topic) {
	}

	@Override
	public void showStatuses(TopicInfo topicInfoList) {
	}

	/**
	 * 显示班圈信息。
	 */
	@Override
	public void showTopicInfo(TopicInfo topicInfoList) {
		// Non-empty data replaces the items and redraws the list. Empty or null data installs a
		// new empty list without touching the adapter. In both cases the refresh view then starts
		// refreshing.
		if (topicInfoList != null && topicInfoList.items != null && topicInfoList.items.size() > 0) {
			topicInfo.items = topicInfoList.items;
			refreshList();
		} else {
			topicInfo.items = new ArrayList<Topic>();
		}
		refreshView.startRefresh();
	}

	/**
	 * 清空班圈列表。
	 */
	@Override
	public void clearItems() {
		topicInfo.items.clear();
		// The adapter may not exist yet if no data has ever arrived.
		if (topicAdapter != null) {
			topicAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 将班圈信息插入列表开头。
	 */
	@Override
	public void showOlderTopics(TopicInfo topicInfoList) {
		refreshView.stopLoading();
		if (topicInfo.items != null) {
			// Inserts the new topics in front while keeping their order: existing [c, d] plus
			// incoming [a, b] becomes [a, b, c, d]. The no-content view appears only when the
			// combined list is empty.
			topicInfo.items.addAll(0, topicInfoList.items);
			if (topicInfo.items.size() == 0) {
				noContentView.setVisibility(View.VISIBLE);
			} else {
				noContentView.setVisibility(View.GONE);
				refreshList();
			}
		}
	}

	@Override
	public void showEmpty() {
		topicAdapter.notifyDataSetChanged();
	}

	/**
	 * 将班圈信息追加到列表末尾。
	 */
	@Override
	public void showNewerTopics(TopicInfo topicInfoList) {
		// When the page reports the end, the footer shows TheEnd and that page's items are not
		// appended.
		if (topicInfoList.checkEnd()) {
			refreshView.setFootState(FootState.TheEnd);
		} else {
			refreshView.stopLoading();
			topicInfo.items.addAll(topicInfoList.items);
			topicAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showComment(TopicComment comment) {
	}

	@Override
	public void onError(VolleyError error) {
		refreshView.stopLoading();
		BjqErrorMessageParser pe = new BjqErrorMessageParser();
		// The footer switches to the error state only for a ConnectionError that is not already
		// marked handled. The toast is shown for every error.
		if (error instanceof ConnectionError) {
			if (!((ConnectionError) error).isHandled) {
				refreshView.setFootState(FootState.ERROR);
			}
		}
		showShortToast(pe.getErrorMessage(getActivityContext(), error));
	}

	/**
	 * 绑定头部导航栏。
	 */
	protected void bindHeader() {
		// Expects currentUser, loadingHeader, titleView and addButton to be set, which initViews
		// does before it calls this method.
		if (currentClass != null) {
			this.loadingHeader.setUser(currentUser.getUserId(), currentUser.getRealName());
			this.loadingHeader.setClassInfo(currentClass.classId, currentClass.className);
			// The photo URL is the server address with the user's header image path appended
			// directly after it.
			String headPhotoUrl = String.valueOf(AppConfig.getInstance().getServerAddress()) + currentUser.getHeader_image_url();
			this.loadingHeader.setHeadPhoto(headPhotoUrl);
			if (!isSelf) {
				this.loadingHeader.setOnHeaderClickListener(new SelfClickListener(this));
				titleView.setText(MessageTypes.getNotificationTitle(messageType));
				addButton.setVisibility(View.VISIBLE);
				addButton.setOnClickListener(this);
			} else {
				titleView.setText(R.string.my_topic);
			}
		}
	}

	/**
	 * 初始化View里面的控件。
	 */
	protected void initViews() {
		// findViews must run first, because listView and loadingHeader are taken from refreshView.
		findViews();
		currentUser = UserSession.getUser(this);
		titleView = (TextView) findViewById(R.id.title);
		addButton = (ImageButton) findViewById(R.id.ib_add);
		editStub = (ViewStub) findViewById(R.id.vb_edit);
		commentAdapter = new TopicDeleteHandler(this);
		listView = refreshView.getContentView();
		loadingHeader = refreshView.getLoadingHeader();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// With both flags false, Universal Image Loader keeps loading images while the list
		// scrolls or flings.
		refreshView.setContentViewOnScrollListener(new PauseOnScrollListener(imageLoader, false, false));
		listView.setOnChildClickListener(this);
		refreshView.setOnRefreshListener(this);
		TextView tv_slect_class = (TextView) findViewById(R.id.tv_slect_class);
		if (isSelf) {
			tv_slect_class.setVisibility(View.GONE);
		} else {
			// The class switcher is shown only when the user has more than one class.
			if (classList != null && classList.size() > 1) {
				tv_slect_class.setVisibility(View.VISIBLE);
				tv_slect_class.setOnClickListener(this);
			}
		}
		bindHeader();
		titleBar = findViewById(R.id.title_bar);
	}

	/**
	 * 显示班级选择框。
	 * @param parentView
	 */
	private void showClassPicker(View parentView) {
		ClassPicker classPicker = new ClassPicker();
		// ClassSelectListener receives the class the user picks.
		classPicker.setOnClassSelectedListener(new ClassSelectListener(this));
		classPicker.show(parentView, getActivityContext(), classList, currentClass);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			refreshView.startRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more calls the presenter's refreshTopic, and pull-to-refresh below calls loadTopic.
		this.moreRequest = this.topicLoader.refreshTopic(topicInfo);
	}

	@Override
	public void onRefresh() {
		this.refreshRequest = this.topicLoader.loadTopic(topicInfo);
	}

	/**
	 * 点击条目事件。
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		ExpandableListAdapter listAdapter = parent.getExpandableListAdapter();
		Topic topic = (Topic) listAdapter.getGroup(groupPosition);
		TopicComment topicComment = (TopicComment) listAdapter.getChild(groupPosition, childPosition);
		int commentBtnBottom = v.getBottom();
		// A comment counts as the user's own when its truename equals the current user's real
		// name. Own comments open the delete dialog; any other comment opens the bar as a reply.
		boolean isClickedSelf = topicComment.truename.equals(currentUser.getRealName());
		if (isClickedSelf) {
			this.confirmDeleteComment(topic, topicComment);
		} else {
			if (this.editBar == null) {
				this.editBar = this.editStub.inflate();
				this.messageInput = (EditText) this.editBar.findViewById(R.id.et_msg);
				this.messageInput.addTextChangedListener(inputWatcher);
				this.sendButton = (Button) this.editBar.findViewById(R.id.btn_send);
				this.resizeLayout = (ResizeLinerLayout) findViewById(R.id.resize_layout);
			}
			if (editBar.getVisibility() == View.GONE) {
				editBar.setVisibility(View.VISIBLE);
			}
			messageInput.setText("");
			// For a reply, the anchor is the bottom of the tapped comment row instead of the sum
			// used in showCommentInput.
			resizeLayout.setOnResizeListener(new HeaderScrollListener(this, commentBtnBottom, groupPosition));
			// The keyboard is shown 200 ms later, after the bar has been laid out.
			messageInput.postDelayed(new ShowKeyboardRunnable(this), 200);
			sendButton.setTag(R.id.tag_bjq_comment, topic);
			sendButton.setTag(R.id.tag_bjq_reply, topicComment);
			sendButton.setOnClickListener(this);
		}
		// Returns true, meaning the click was handled, only for the user's own comments.
		return isClickedSelf;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 添加帖子
		case R.id.ib_add:
			openSendTopic();
			break;
		// 评论或回复帖子。
		case R.id.btn_send:
			// Input that is blank after trimming is ignored and the bar stays open. Otherwise the
			// keyboard and bar are hidden before the request is sent.
			if (!TextUtils.isEmpty(messageInput.getText().toString().trim())) {
				KeyboardUtil.hideSoftInput(getActivityContext(), messageInput);
				editBar.setVisibility(View.GONE);
				TopicComment topicComment = (TopicComment) view.getTag(R.id.tag_bjq_reply);
				if (topicComment != null) { // 回复评论。
					Topic topic = (Topic) view.getTag(R.id.tag_bjq_comment);
					sendReply(topic, topicComment);
				} else { // 评论。
					Topic topic = (Topic) view.getTag(R.id.tag_bjq_comment);
					sendComment(topic);
				}
			}
			break;
		// 切换班级。
		case R.id.tv_slect_class:
			showClassPicker(view);
			break;
		default:
			break;
		}
	}
}
