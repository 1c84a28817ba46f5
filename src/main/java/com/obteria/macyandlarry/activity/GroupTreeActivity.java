/*
 * Shows a contact tree for picking users and groups, then acts on the choice according to the
 * message_type extra. The tree root comes from the application data cache, keyed by the message
 * type as text, or is built by GroupTreeNodeLoadTask when nothing is cached; initTreeAdapter then
 * binds a ContactTreeAdapter. The OK button reads the adapter's SelectInfo: types 6, 7 and 19 hand
 * it back through the data cache with RESULT_OK, type 9 forwards to the chosen users or groups,
 * and type 10 adds the chosen users to groupId. The side bar jumps between letter sections, and
 * back asks for confirmation while anything is selected.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.ContactTreeAdapter;
import com.obteria.macyandlarry.group.GroupRequests;
import com.obteria.macyandlarry.message.send.MessageSender;
import com.obteria.macyandlarry.database.ContactDao;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.Node;
import com.obteria.macyandlarry.entity.Node.CheckState;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.SideBar;
import com.obteria.macyandlarry.widget.SideBarListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zzvcom.eduxin.hunan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class GroupTreeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		SideBarListener {

	/**
	 * A plain alias of this, used where an activity reference is passed to the adapter and toasts.
	 */
	protected GroupTreeActivity self = this;

	// tree data struct
	Node rootNode;
	ContactTreeAdapter treeAdapter;
	private HeaderViewListAdapter headerAdapter;
	protected SelectInfo selectInfo;

	private User currentUser;
	private String selectContactTitle = "选择联系人";

	ListView treeListView;
	protected String receiverId = "";
	protected String receiverName = "";
	protected int messageType;
	Message forwardMessage, photoShareMessage;

	// current position node ,jump to that position
	private Node currentNode;
	/**
	 * Set by onItemClick whenever a non-leaf node is tapped, and read by the side bar's "↑" and
	 * "#" entries.
	 */
	private int currentPosition;
	private Button clearSearchButton, selectAllButton;

	EditText searchEdit;
	private Toast toast;
	private TextView toastText;
	private SideBar sideBar;
	/**
	 * True means the button currently offers "select all"; toggleSelectAll flips it before acting
	 * on it.
	 */
	boolean showSelectAll = true;
	String groupId;

	ContactDao contactDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_tree_main);

		readIntentExtras();
		initViews();
		loadTreeData();
	}

	/**
	 * Mutates the shared forwardMessage from the extras, so it must have been supplied in the
	 * intent.
	 */
	void sendMessageToUser(String uid) {
		this.forwardMessage.receiver_id = uid;
		SendUserListener listener = new SendUserListener(this);
		MessageSender.forwardToFriend(this.getActivityContext(), forwardMessage, listener, createErrorListener());
	}

	void sendMessageToGroup(String gid) {
		forwardMessage.group_id = gid;
		SendGroupListener listener = new SendGroupListener(this);

		MessageSender.forwardToGroup(this.getActivityContext(), forwardMessage, listener, createErrorListener());
	}

	/**
	 * The same error listener is given to both the response listener and the joinGroup request,
	 * and all user ids come from buildallUserIds.
	 */
	void sendToSelectedUsers(String gid, SelectInfo selectInfo2) {
		GroupTreeErrorListener errorListener = new GroupTreeErrorListener(this);
		GroupTreeSaveResponseListener listener = new GroupTreeSaveResponseListener(this, gid, selectInfo2,
				errorListener);
		GroupRequests.joinGroup(this, gid, selectInfo2.buildallUserIds(), listener, errorListener);
	}

	private void loadTreeData() {
		currentUser = UserSession.getUser(getActivityContext());

		// The cache key is the message type as text, e.g. type 9 looks up "9", and a hit is used
		// directly as the tree root.
		Object obj = ((UxinApplication) getApplicationContext()).getDataCache().get(messageType + "");
		if (obj != null) {
			rootNode = (Node) obj;
			initTreeAdapter();
		} else {
			// contactDao is only set on the load-task path, so it stays null when the tree came
			// from the cache.
			contactDao = ContactDao.getInstance();
			new GroupTreeNodeLoadTask(this).execute();
		}
	}

	private void readIntentExtras() {
		if (getIntent().getExtras() != null) {
			Bundle extra = getIntent().getExtras();
			// A missing message_type reads as 0, which falls to the default branch in
			// confirmSelection.
			messageType = extra.getInt("message_type");
			forwardMessage = (Message) extra.get("forward_msg");
			this.groupId = extra.getString("groupId");
			this.photoShareMessage = (Message) extra.getSerializable("photo_share_data");


			photoShareMessage = (Message) extra.getSerializable("photo_share_data");

		}
	}

	final void sendToGroupsAndUsers(String gids, String uids) {

		GroupTreeGroupResponseListener listener = new GroupTreeGroupResponseListener(this);
		GroupTreeSaveLocalProcessor saveData = new GroupTreeSaveLocalProcessor(this);

		// Passes the group ids and user ids as built strings, along with a processor that stores
		// the result locally.
		GroupRequests.createGroup(getActivityContext(), gids, uids, listener, createErrorListener(), saveData);
	}

	private void initViews() {
		ImageButton backButton = (ImageButton) findViewById(R.id.image_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(selectContactTitle);
		// A custom toast with large black text, used to show the letter picked on the side bar.
		toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toastText = new TextView(this);
		toastText.setTextSize(58);
		toastText.setTextColor(Color.BLACK);
		toast.setView(toastText);

		treeListView = (ListView) findViewById(R.id.code_list);

		ImageLoader imageLoader = ImageLoader.getInstance();
		treeListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, false));

		treeListView.setOnItemClickListener(this);

		findViewById(R.id.btn_ok).setOnClickListener(this);
		selectAllButton = (Button) findViewById(R.id.btn_select_all);
		selectAllButton.setOnClickListener(this);

		sideBar = (SideBar) findViewById(R.id.lettersIndexSelectionBar);
		sideBar.setOnTouchingLetterChangedListener(this);

		searchEdit = (EditText) findViewById(R.id.editTextSearch);

		String hint = searchEdit.getHint().toString();
		searchEdit.addTextChangedListener(new SearchTextWatcher(this,hint));

		clearSearchButton = (Button) findViewById(R.id.btnClrSearch);
		clearSearchButton.setOnClickListener(new GroupTreeClearTextListener(this));
		treeListView.setOnTouchListener(new GroupTreeTouchListener(this));

	}

	/**
	 * The receiver is the group when gid is non-empty (receiver_type 2) and otherwise the user
	 * (type 1); e.g. uid "u1" with gid "" gives receiver_id "u1" and type 1. Message type 5 is
	 * rewritten as 1, and the message is marked outgoing and read, with the current time.
	 */
	private void prepareMessage(String uid, String gid) {
		forwardMessage.sender_id = currentUser.getUserId();
		forwardMessage.setSend_state(1);

		forwardMessage.receiver_id = TextUtils.isEmpty(gid) ? uid : gid;
		forwardMessage.receiver_type = TextUtils.isEmpty(gid) ? 1 : 2;
		if (forwardMessage.message_type == 5) {
			forwardMessage.message_type = 1;
		}
		forwardMessage.group_id = gid;
		forwardMessage.is_come = 0;
		forwardMessage.send_state = 0;
		forwardMessage.is_read = 1;
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		String datetime2 = dateFormat2.format(System.currentTimeMillis());
		forwardMessage.created_at = datetime2;
	}

	/**
	 * The header adapter is built with an empty header list, but the list view is given
	 * treeAdapter itself, which is why other methods can cast getAdapter() to ContactTreeAdapter.
	 */
	final void initTreeAdapter() {
		treeAdapter = new ContactTreeAdapter(self, rootNode);
		treeAdapter.setExpandIcons(R.drawable.arrow_down, R.drawable.arrow_right);
		treeAdapter.setExpandLevel(0);

		ArrayList<ListView.FixedViewInfo> headerList = new ArrayList<ListView.FixedViewInfo>();
		headerAdapter = new HeaderViewListAdapter(headerList, null, treeAdapter);

		treeListView.setAdapter(treeAdapter);
	}

	/**
	 * Sends through MessageSender.sendMessage, while sendAsGroupMessage uses sendMessageRequest
	 * with a different success listener; both prepare forwardMessage first.
	 */
	private void sendDirectMessage(String uid, String gid) {
		this.prepareMessage(uid, gid);
		GroupTreeForwardSuccessListener listener = new GroupTreeForwardSuccessListener(this);

		MessageSender.sendMessage(this.getActivityContext(), forwardMessage, listener, createErrorListener());
	}

	private void confirmExit() {
		// A null adapter means the tree has not loaded yet, so there is no selection to confirm.
		selectInfo = treeListView.getAdapter() == null ? null
				: ((ContactTreeAdapter) treeListView.getAdapter()).getSelectInfo();

		// With something selected, a dialog offers confirm, finish or dismiss; otherwise the
		// screen closes at once.
		if (selectInfo != null && !selectInfo.isNoSelected()) {
			showDialogWithLabels("提示", "是否确认选择?","确认", "取消",
					new GroupTreeConfirmListener(this), new GroupTreeFinishListener(this),
					new GroupTreeDismissListener(this));
		} else {
			finish();
		}
	}

	final void sendAsGroupMessage(String uid, String gid) {
		this.prepareMessage(uid, gid);
		GroupTreeForwardSuccessAltListener listener = new GroupTreeForwardSuccessAltListener(this);
		MessageSender.sendMessageRequest(this.getActivityContext(), forwardMessage, listener, createErrorListener());

	}

	private void scrollToSection(String section) {
		if (treeAdapter == null) {
			return;
		}
		int sectionIndex = treeAdapter.getPositionForSection(section);
		// A result of -1 means no node starts with that letter, so the list stays where it is.
		if (sectionIndex != -1) {
			// 如果 section 值有效就跳转到 listview 的指定项
			treeListView.setSelection(sectionIndex);
		}
	}

	/** 显示toast */
	private void showLetterToast(String text) {
		toastText.setText(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	final void toggleSelectAll() {
		if (treeAdapter == null) {
			return;
		}
		// Flips the flag first, so the first tap from the initial true state sets every node ON
		// and relabels the button to cancel.
		showSelectAll = !showSelectAll;
		if (showSelectAll) {
			selectAllButton.setText(R.string.select_all);
			treeAdapter.setAllCheckState(CheckState.OFF);
		} else {
			selectAllButton.setText(R.string.cancle_select_all);
			treeAdapter.setAllCheckState(CheckState.ON);
		}
		treeAdapter.notifyDataSetChanged();
	}

	private void confirmSelection() {
		// The adapter is only attached after tree data has loaded, so a tap before then shows a
		// wait toast.
		if (treeListView.getAdapter() == null) {
			Toast.makeText(self, "正在准备数据，请稍候...", Toast.LENGTH_SHORT).show();
			return;
		}
		selectInfo = ((ContactTreeAdapter) treeListView.getAdapter()).getSelectInfo();

		if (selectInfo.isNoSelected()) {
			Toast.makeText(self, "请选择收信人", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialogById(R.string.waiting);

			// the follow-up action depends on the message type
			switch (StringUtil2.toInt((Object) Integer.valueOf(messageType))) {
			case 6:
			case 7:
				this.finishWithSelection();
				break;
			case 9:
				this.sendToSelection();
				break;
			case 10:
				this.sendToSelectedUsers(this.groupId, selectInfo);
				break;
			case 19:
				this.finishWithSelection();
				break;
			default:
				break;
			}

		}

	}

	final void finishWithSelection() {

		this.dismissProgressDialog();
		Intent intent = getIntent();

		((UxinApplication) this.getApplication()).getDataCache().put("select_info", selectInfo);

		// The result data is the intent that launched this activity.
		setResult(RESULT_OK, intent);
		finish();
		AppLogger.logDebug("prepareNotice");
	}

	protected void sendToSelection() {
 
		// group transfer 处理. groupId&userIds
		if (!selectInfo.isGroup()) {
			GroupTreeFriendLoadTask task = new GroupTreeFriendLoadTask(this, selectInfo.buildUserIds());
			task.execute();
		} else if (selectInfo.maxGroupNum()) {
			this.dismissProgressDialog();

			String msg = String.format(this.getString(R.string.toast_max_group_num), 500, 500);
			showDialogWithLabels(this.getString(R.string.welcom_tip), msg,
					this.getString(R.string.reselect), this.getString(R.string.ok),
					new GroupTreeCancelListener(this), new GroupTreeAutoSelectListener(this), null);
		} else {
			sendToGroupsAndUsers(selectInfo.buildGroupIds(), selectInfo.buildUserIds());
		}
	}

	@Override
	public synchronized void onTouchingLetterChanged(String s, int position) {
		// 该字母首次出现的位置
		String v = String.valueOf(s);
		if ("↑".equals(v)) {
			// back to the last expanded node
			treeListView.setSelection(currentPosition);
		} else if ("#".equals(v)) {
			// just past the children of the last expanded node
			if (currentNode != null) {
				// Jumps just past the children of the last expanded node, e.g. a node at position
				// 4 with 3 children selects row 8.
				treeListView.setSelection(currentPosition + 1 + currentNode.getChildren().size());
			}
		} else {
			showLetterToast(v);
			scrollToSection(v);
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.image_btn_left:
			this.confirmExit();
			break;
		case R.id.btn_ok:
			this.confirmSelection();
			break;
		case R.id.btn_select_all:
			toggleSelectAll();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Node node = treeAdapter.getItem(position);
		// Only non-leaf nodes expand or collapse, and the clicked node and row are remembered for
		// the side bar.
		if (node != null && !node.isLeaf()) {
			currentNode = node;
			currentPosition = position;
			((ContactTreeAdapter) parent.getAdapter()).expandOrCollapse(sideBar, position);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果是BACK，同时没有重复
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			confirmExit();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
