/*
 * Shows a group chat's settings screen: it reads the group id and name from the launching intent,
 * loads the group row and its member rows from the local database, and fills a member grid with
 * the creator first, followed by placeholder items. When no local member row is found it asks the
 * server through fetchGroupInfo; otherwise it sets the save switch from the stored flag. Removing
 * members, toggling the address-book save flag, and deleting or leaving the group all go through
 * GroupRequests, with listener objects that receive this activity. A receiver for
 * "broadcastgroupnotify" lives from onCreate to onDestroy, and onActivityResult applies a renamed
 * group or reloads the members.
 */
package com.obteria.macyandlarry.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.FriendGridAdapter;
import com.obteria.macyandlarry.group.GroupRequests;
import com.obteria.macyandlarry.database.DbHelper;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.database.FriendGroupMemberDao;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 群聊信息
 * 
 */
public class GroupProfileChatInfoActivity extends BaseActivity {

	/**
	 * These values match the resultCode cases 0 and 1 handled in onActivityResult.
	 */
	public static final int RESULT_GROUP_NAME_CHANGED = 0;
	public static final int RESULT_GROUP_MEMBERS_CHANGED = 1;

	GridView memberGrid;
	String groupId;
	String groupName;
	FriendGroupDao groupDao;
	private MessageDao chatHistoryDao, messageDao;
	private Switch newMsgSwitch;
	Switch saveSwitch;
	private ProgressDialog progressDialog;
	private FriendDao friendDao;
	private Context context;
	/**
	 * The adapter is handed this same instance once, in initViews, so loadGroupInfo must clear and
	 * refill it rather than replace it.
	 */
	Group<Friend> members = new Group<Friend>();
	FriendGridAdapter memberAdapter;
	String currentUserId;
	FriendGroup friendGroup;
	/**
	 * Starts true and is set back to true each time loadGroupInfo rebinds the save switch
	 * listener.
	 */
	boolean ignoreSaveChange = true;

	/**
	 * Registered in onCreate even when the intent has no extras, and unregistered in onDestroy.
	 */
	private BroadcastReceiver groupNotifyReceiver = new GroupNotifyReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_group_profile_chatinfo);
		context = this;

		// Without extras the DAOs stay null and initViews is skipped, so the grid and switches are
		// never bound.
		if (getIntent().getExtras() != null) {

			groupId = getIntent().getExtras().getString("group_id");
			groupName = getIntent().getExtras().getString("group_name");
			AppLogger.logInfo((Object) ("groupId=" + groupId + ";groupName=" + groupName));

			chatHistoryDao = new MessageDao();
			groupDao = new FriendGroupDao();
			messageDao = new MessageDao();
			friendDao = new FriendDao();

			initViews();
		}
		// The current user id is read whether or not extras were present.
		User userDo = UserSession.getUser(getActivityContext());
		if (userDo != null) {
			currentUserId = userDo.getUserId();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("broadcastgroupnotify");
		registerReceiver(this.groupNotifyReceiver, intentFilter);
	}

	/**
	 * Makes two passes so the relative order of the other members is kept, e.g. [A, B, C] with
	 * creator C gives [C, A, B]. An exception during either pass returns whatever had been
	 * collected up to that point.
	 */
	private Group<Friend> moveCreatorFirst(Group<Friend> fl, String creatorId) {
		/**
		 * 谁创建的群始终显示在第一个位置
		 */
		Group<Friend> resultList = new Group<Friend>();
		try {
			for ( Friend f : fl) {
				if (f.getUserId().equals(creatorId)) {
					resultList.add(f);
				}
			}

			for (Friend f : fl) {
				if (!f.getUserId().equals(creatorId))
					resultList.add(f);
			}
			return resultList;
		} catch (Exception e) {
			return resultList;
		}
	}

	/**
	 * The listener gets the removed user's id so its callback knows which member the server call
	 * was for.
	 */
	void removeMember(String userId) {
		super.showProgressMessage(getResources().getString(R.string.waiting));

		RemoveMemberListener listener = new RemoveMemberListener(this, userId);

		GroupRequests.deleteMember(this, groupId, userId, listener, createErrorListener());
	}

	/**
	 * Both listeners are built, but only one is used: false calls removeGroupFromAddressBook and
	 * true calls saveGroupToAddressBook, each with its matching error listener.
	 */
	void syncSaveSetting(boolean isSave) {
		super.showProgressMessage(getResources().getString(R.string.waiting));

		SaveOnListener saveOnListener = new SaveOnListener(this); // true
		SaveOffListener saveOffListener = new SaveOffListener(this); // false
		if (!isSave) {
			GroupRequests.removeGroupFromAddressBook(this, this.groupId, saveOffListener, createSaveOffErrorListener());
		} else {
			GroupRequests.saveGroupToAddressBook(this, this.groupId, saveOnListener, createSaveOnErrorListener());
		}
	}

	/**
	 * Stores "1" or "0" in the save field of the friendGroup loaded by loadGroupInfo, then inserts
	 * it when no local row exists for groupId, or updates the existing row.
	 */
	void updateLocalSaveState(boolean isSave) {

		FriendGroupDao dao = new FriendGroupDao();
		FriendGroup fg = dao.findByGroupId(this, groupId);

		if (fg == null) {
			if (isSave) {
				this.friendGroup.setSave("1");
			} else {
				this.friendGroup.setSave("0");
			}
			dao.insert(this, friendGroup);
		} else {
			if (isSave) {
				this.friendGroup.setSave("1");
			} else {
				this.friendGroup.setSave("0");
			}
			dao.update(this, friendGroup);
		}
	}

	private void initViews() {
		 super.initBackButton();
		((TextView) findViewById(R.id.title)).setText(R.string.group_member);
		newMsgSwitch = (Switch) findViewById(R.id.switch_new_msg);
		saveSwitch = (Switch) findViewById(R.id.switch_save);
		newMsgSwitch.setOnCheckedChangeListener(new NewMsgSwitchListener(this));
		findViewById(R.id.delete_and_exit_btn).setOnClickListener(new ExitGroupClickListener(this));
		findViewById(R.id.group_name_layout).setOnClickListener(new GroupNameClickListener(this));
		findViewById(R.id.group_set_layout).setOnClickListener(new GroupSetClickListener(this));
		memberAdapter = new FriendGridAdapter(this);
		memberGrid =  (GridView) findViewById(R.id.gridViewMember);

		memberGrid.setAdapter(memberAdapter);
		memberAdapter.setFriends(members);
		ImageLoader imageLoader = ImageLoader.getInstance();
		memberGrid.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, false));
		memberGrid.setOnItemClickListener(new MemberItemClickListener(this));
		memberGrid.setOnItemLongClickListener(new MemberItemLongClickListener(this));

		loadGroupInfo();
	}

	/**
	 * Rebuilds the whole screen state from the database, so it can be called again after a server
	 * fetch or after members change.
	 */
	final void loadGroupInfo() {
		try {
			// Closes any waiting dialog left open by an earlier server request before the local
			// data is shown.
			dismissProgressDialog();

			// quotes doubled so the id cannot break out of the SQL literal
			String safeGroupId = groupId == null ? null : groupId.replace("'", "''");

			FriendGroupDao groupDao = new FriendGroupDao();
			// Only a row whose group_type is 'CG' counts; with no match the grid is left
			// untouched.
			Group<Group> gl = groupDao.queryGroups(this, " where g_id='" + safeGroupId + "' and group_type='CG'");

			if (gl!=null&&gl.size() > 0) {
				Group gg = gl.get(0);
				FriendGroupMemberDao fgdao = new FriendGroupMemberDao();
 
				List<FriendGroup> llist = fgdao.toFriendGroups(
						DbHelper.getInstance(this).sqlQueryObjectList("select * from t_groupFriend where g_id='" + safeGroupId + "'"));
 

				// The first member row becomes friendGroup, and its name, save flag and creator
				// are then overwritten from the group row.
				if (llist.size() > 0) {
					friendGroup = llist.get(0);

					friendGroup.setGroupName(gg.getGROUPNAME());
					friendGroup.setSave(gg.getSave());
					friendGroup.setCreatorId(gg.getCREATEID());
					friendGroup.setUserType("CG");
				}

				((TextView) findViewById(R.id.group_name)).setText(gg.getGROUPNAME());

				// One Friend is looked up per member row, in the order the rows were returned.
				Group<Friend> friends2 = new Group<Friend>();
				for (FriendGroup fg : llist) {
					friends2.add(friendDao.findFriend(this, fg.getUserId()));
				}

				friends2 = moveCreatorFirst(friends2,gg.getCREATEID());

				// The creator gets both an "add" and a "del" cell after the real members, while
				// everyone else gets only "add"; e.g. a creator with 3 members sees 5 cells.
				if (UserSession.getUser(this).getUserId().equals(gg.getCREATEID())) {

					Friend addMemberItem = new Friend();
					addMemberItem.setUserId("add");
					Friend deleteMemberItem = new Friend();
					deleteMemberItem.setUserId("del");
					friends2.add(addMemberItem);
					friends2.add(deleteMemberItem);
				} else {

					Friend addMemberItem = new Friend();
					addMemberItem.setUserId("add");
					friends2.add(addMemberItem);
				}
				members.clear();
				members.addAll(friends2);
				memberAdapter.notifyDataSetChanged();
			}

			// friendGroup persists across calls, so a server fetch happens only while no member
			// row has ever been loaded.
			if (friendGroup == null) {
				// get group detail from server
				fetchGroupInfo();
			} else {
				String save = friendGroup.getSave();
				// Only the exact string "1" counts as saved; null, empty or any other value leaves
				// the switch off.
				boolean isSave = !TextUtils.isEmpty(save) && "1".equals(save);
				// The listener is detached first so that setChecked does not fire it for this
				// change made by the code rather than the user.
				this.saveSwitch.setOnCheckedChangeListener(null);
				this.saveSwitch.setChecked(isSave);
				this.ignoreSaveChange = true;
				this.saveSwitch.setOnCheckedChangeListener(new SaveCheckedListener(this));

			}
		} catch (Exception e) {
			// Any failure is only printed, and the grid keeps its previous contents.
			e.printStackTrace();
		}
	}

	/**
	 * Shows the waiting dialog and passes getGroup two error listeners: the generic one and one
	 * that has this activity.
	 */
	private void fetchGroupInfo() {
		FetchGroupListener listener = new FetchGroupListener(this);
		FetchGroupErrorListener errorListener = new FetchGroupErrorListener(this);

		showProgressDialogById(R.string.waiting);

		GroupRequests.getGroup(getActivityContext(), groupId, listener, createErrorListener(), errorListener);
	}

	/**
	 * Deletes the group's type-1 messages, then all messages by group id, then the local group
	 * row; an exception skips the remaining steps and is only printed.
	 */
	final void clearChatHistory() {
		try {
 
			Message whereMessage = new Message();
			whereMessage.group_id = this.groupId;
			whereMessage.message_type = 1;
			this.messageDao.deleteForMessageType(whereMessage);
			this.chatHistoryDao.deleteByGroupId(this,groupId);
			this.groupDao.deleteGroup(this,groupId);
 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires friendGroup to be loaded. The creator deletes the whole group, while any other
	 * member only quits it, and both outcomes report to the same listener.
	 */
	final void deleteOrExitGroup() {
		super.showProgressMessage(getResources().getString(R.string.waiting));

		ExitGroupListener listener = new ExitGroupListener(this);

		if (UserSession.getUser(this).getUserId().equals(this.friendGroup.getCreatorId())) {
			GroupRequests.deleteGroup(this, this.groupId, listener, createExitErrorListener());
		} else {
			GroupRequests.quitGroup(this, this.groupId, listener, createExitErrorListener());
		}
	}

	protected ErrorListener createSaveOnErrorListener() {
		return new SaveOnErrorListener(this);
	}

	protected ErrorListener createSaveOffErrorListener() {
		return new SaveOffErrorListener(this);
	}

	protected ErrorListener createExitErrorListener() {
		return new ExitGroupErrorListener(this);
	}

	/**
	 * Creates one dialog lazily and reuses it afterwards; it can be cancelled with back but not by
	 * touching outside it.
	 */
	protected ProgressDialog showProgressDialog() {
		if (this.progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.waiting));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		progressDialog.show();
		return progressDialog;
	}

	protected void hideProgressDialog() {
		try {
			// An IllegalArgumentException from dismiss is swallowed.
			this.progressDialog.dismiss();
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Dispatches on resultCode rather than requestCode, so any child screen returning 0 or 1
		// triggers these branches.
		switch (resultCode) {
		case 0: // 群成员管理回来

			if (intent != null) {
				// The new name updates the field, the title view and the database row in that
				// order.
				String groupName = intent.getStringExtra("new_name");
				
				this.groupName = groupName;
				((TextView) findViewById(R.id.group_name)).setText(groupName);

				try {
					groupDao.updateGroupName(this,this.groupId, groupName);
					// The intent only carries the new name back to this activity's caller; its
					// target class plays no part in setResult.
					Intent groupIntent = new Intent(this, GroupProfileChatInfoActivity.class);
					groupIntent.putExtra("new_name", groupName);
					// The new name is passed on to this activity's caller.
					setResult(RESULT_OK, groupIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case 1: // 群成员管理回来
			// after adding member, refresh group detail
			if (intent != null) {
				String state = intent.getStringExtra("state");
				String g_id = intent.getStringExtra("group_id");
				// Reloads only when state is exactly "true" and a non-empty group id is returned,
				// and that id then replaces groupId.
				if (!TextUtils.isEmpty(state) && "true".equals(state)) {
					if (!TextUtils.isEmpty(g_id)) {
						groupId = g_id;
						loadGroupInfo();
					}
				}
			}
			break;
		}
	}
	
	@Override
	public void onDestroy() {
	    // Pairs with the registerReceiver call in onCreate.
	    unregisterReceiver(this.groupNotifyReceiver);
	    super.onDestroy();
	}

}
