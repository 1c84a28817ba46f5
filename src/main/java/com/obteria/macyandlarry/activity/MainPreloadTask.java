/*
 * Loads all contacts through the ContactDao singleton off the UI thread, then only logs whether
 * the load succeeded.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.database.ContactDao;
import com.obteria.macyandlarry.entity.Node;
import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.common.async.FixedAsyncTask;

class MainPreloadTask extends FixedAsyncTask<Void, Void, Object> {
	final MainActivity activity;

	public MainPreloadTask(MainActivity activity) {
		this.activity = activity;
	}

	protected Node loadPreloadNodes(Void[] paramArrayOfVoid) {
		Node localNode = null;
		try {
			localNode = ContactDao.getInstance().loadAllContacts(this.activity.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.logError("预加通讯录载数据失败");
		}
		return localNode;
	}

	protected void onPreloadResult(Node paramNode) {
		if (paramNode != null)
			AppLogger.logInfo((Object) "预加通讯录载数据成功");
		else
			AppLogger.logError("预加通讯录载数据失败");
	}

	@Override
	protected Object doInBackground(Void... objects) {
		return loadPreloadNodes(objects);
	}

	@Override
	protected void onPostExecute(Object objects) {
		onPreloadResult((Node) objects);
	}
}
