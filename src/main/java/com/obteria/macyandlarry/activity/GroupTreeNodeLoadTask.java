/*
 * Builds the contact tree for the activity's message type off the UI thread. onPreExecute shows a
 * progress dialog. loadNodeTree loads the top-level tree, and for each child holding a FriendGroup
 * it loads that group's member tree and hangs copies of the members under the child. showNodeTree
 * dismisses the dialog and stores the root on the activity. For an empty tree it shows a no-class
 * alert; otherwise it sets up the adapter and caches the tree by message type.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Node;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.async.FixedAsyncTask;
import com.zzvcom.eduxin.hunan.R;

import java.util.Iterator;

class GroupTreeNodeLoadTask extends FixedAsyncTask<String, Void, Object> {
	final GroupTreeActivity activity;

	public GroupTreeNodeLoadTask(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		DialogFactory.getInstance().showProgressDialog(this.activity, "正在加载通讯录,请稍后...");
	}

	protected Node loadNodeTree(String[] paramArrayOfString) {
		Node localNode1 = null;
		localNode1 = activity.contactDao.loadContactTree(activity.getActivityContext(),
				StringUtil2.toInt((Object) Integer.valueOf(activity.messageType)));
		if (localNode1 != null) {
			// attach each class group's members beneath its node
			Iterator iterator = localNode1.getChildren().iterator();
			while (iterator.hasNext()) {
				Node node1 = (Node) iterator.next();
				if (!(node1.getData() instanceof FriendGroup))
					continue;
				FriendGroup group = (FriendGroup) node1.getData();
				Node node2 = this.activity.contactDao.loadGroupTree(activity.getActivityContext(), group.getGroupId(),
						group.getUserType());
				Iterator children = node2.getChildren().iterator();
				while (true) {
					if (!children.hasNext())
						break;
					Node node3 = (Node) children.next();
					// Members are cloned before setParent and add, so those calls act on copies
					// rather than on the nodes returned by loadGroupTree.
					Node node4 = (Node) node3.clone();
					node4.setParent(node1);
					node1.add(node4);
				}
			}
		}
		return localNode1;
	}

	protected void showNodeTree(Node node) {
		try {
			DialogFactory.getInstance().dismissDialog();
			activity.rootNode = node;
			// If loadNodeTree returned null, this call throws and the catch swallows it. The root
			// is then left null and the dialog already dismissed.
			if (node.getChildren().size() == 0) {
				new AlertDialog.Builder(this.activity).setTitle("提示")
						.setMessage(activity.getActivityContext().getResources().getString(R.string.no_class_tip))
						.setPositiveButton(R.string.alert_dialog_ok, new GroupTreeNoClassDialogListener(this))
						.show();
			} else {
				activity.initTreeAdapter();
				cacheNode(node);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void cacheNode(Node node) {
		((UxinApplication) activity.getApplicationContext()).getDataCache().put(activity.messageType + "", node);
		AppLogger.logInfo((Object) ("数据缓存成功：类型：" + activity.messageType));
	}

	@Override
	protected Object doInBackground(String... paramArrayOfObject) {
		return loadNodeTree(paramArrayOfObject);
	}

	@Override
	protected void onPostExecute(Object paramObject) {
		showNodeTree((Node) paramObject);
	}
}
