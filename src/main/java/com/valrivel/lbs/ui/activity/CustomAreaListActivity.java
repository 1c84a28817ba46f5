/*
 * Shows the circular areas stored for one card, whose id comes from the "cardid" intent extra, in
 * a pull-to-refresh list that has pulling turned off. onCreate sends a server request through
 * LbsApi and passes it the listener and processor objects that were built as fields with this
 * activity. showAreas and showCachedAreas are package-visible. Each replaces areaList and pushes
 * it into the shared adapter. deleteArea records the tapped area in selectedArea before it sends
 * the delete request. An edit screen that returns RESULT_OK with need_update set triggers a fresh
 * server load.
 */
package com.valrivel.lbs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.format.LbsDateUtil;
import com.valrivel.lbs.datafactory.bean.CircleAreaBean;
import com.valrivel.lbs.datafactory.bean.CircleAreaListBean;
import com.valrivel.lbs.datafactory.bean.ResultBean;
import com.valrivel.lbs.datafactory.table.CircleAreaTable;
import com.valrivel.lbs.ui.adapter.CircleAreaAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CustomAreaListActivity extends Activity implements
		PullToRefreshBase.OnPullEventListener {

	private static final String TAG = "CustomAreaListActivity";

	private static final int REQUEST_CODE_EDIT = 100;
	private static final int REQUEST_CODE_ADD = 101;

	CircleAreaAdapter adapter; // 自定义区域列表适配器

	/**
	 * Holds rows in reverse of their source order. showAreas and showCachedAreas replace the whole
	 * list instead of editing it in place.
	 */
	LinkedList<CircleAreaTable> areaList;

	/**
	 * Set from the "cardid" extra in onCreate. It is sent as the cardId parameter on every server
	 * call, used as the card_id filter for local reads, and stamped on each converted row.
	 */
	String cardId = null;

	private Handler handler = new CustomAreaListHandler(this);

	protected AbsListView listView;

	private PullToRefreshListView pullToRefreshList;

	private LocalProcessor<CircleAreaListBean> localProcessor = new CircleAreaLocalProcessor(
			this);
	/**
	 * deleteArea sets this just before it sends the request, so it holds the last area the user
	 * asked to delete.
	 */
	CircleAreaTable selectedArea;

	Response.Listener<ResultBean> deleteListener = new CircleAreaDeleteListener(this);

	private Response.Listener<CircleAreaListBean> loadListener = new CircleAreaLoadListener(
			this);

	/**
	 * Shared by the load request and the delete request.
	 */
	Response.ErrorListener errorListener = new CircleAreaLoadErrorListener(this);

	/**
	 * Reads this card's rows ordered by id ascending and adds each one to the front, so the result
	 * runs by descending id: ids 1, 2, 3 come back as 3, 2, 1. A SQLException while building the
	 * where clause is printed and the query still runs. A null query result gives an empty list,
	 * never null.
	 */
	final LinkedList<CircleAreaTable> loadAreasFromDb() {
		LinkedList<CircleAreaTable> list = new LinkedList<CircleAreaTable>();
		LbsDataAccess da = LbsDataAccess.getInstance(this);
		QueryBuilder<CircleAreaTable, ?> qb = da
				.getQueryBuilder(CircleAreaTable.class);
		qb.orderBy("id", true);
		try {
			qb.where().eq("card_id", cardId);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		List<CircleAreaTable> tables = da.queryList(CircleAreaTable.class, qb);
		if (tables != null) {
			for (CircleAreaTable ct : tables) {
				list.addFirst(ct);
			}
			return list;
		} else {
			return list;
		}
	}

	/**
	 * Builds one row per server bean, stamped with this activity's cardId and the literal "time"
	 * as the last constructor argument. addFirst reverses the server order. Null or empty input
	 * gives an empty list, never null.
	 */
	private LinkedList<CircleAreaTable> convertToTables(
			List<CircleAreaBean> list) {
		LinkedList<CircleAreaTable> areas = new LinkedList<CircleAreaTable>();
		if (list != null && list.size() > 0) {
			for (CircleAreaBean aabean : list) {
				CircleAreaTable area = new CircleAreaTable(this.cardId, aabean.getId(),
						aabean.getName(), aabean.getDesc(), aabean.getLat(),
						aabean.getLon(), aabean.getRadius(), "time");
				areas.addFirst(area);
			}
			return areas;
		} else {
			return areas;
		}
	}

	/**
	 * Results go to loadListener and failures go to errorListener. localProcessor is also handed
	 * to the request.
	 */
	private void loadAreasFromServer() {
		Map<String, String> params = new ArrayMap<String, String>();
		params.put("cardId", cardId);
		LbsApi.getInstance().getCircleAreaList(this, params, localProcessor,
				loadListener, errorListener);
	}

	final void showAreas(List<CircleAreaBean> areas) {
		areaList = convertToTables(areas);
		adapter.setAreas(areaList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The cast requires a LinkedList; any other List implementation throws ClassCastException
	 * here.
	 */
	final void showCachedAreas(List<CircleAreaTable> areas) {
		this.areaList = (LinkedList<CircleAreaTable>) areas;
		adapter.setAreas(areaList);
		adapter.notifyDataSetChanged();
	}

	public void deleteArea(CircleAreaTable area) {
		Log.d(TAG, "deleteItem: " + area.getArea_name() + area.getId());
		selectedArea = area;
		Map<String, String> params = new ArrayMap<String, String>();
		params.put("cardId", cardId);
		// The server_id is sent as the area id, not the local id that the log line prints.
		params.put("id", Integer.toString(area.getServer_id()));
		LbsApi.getInstance().deleteBounds(this, params, deleteListener,
				errorListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the edit request code reloads; a result for REQUEST_CODE_ADD is ignored.
		// getExtras() is dereferenced without a check, so a matching RESULT_OK result must carry
		// extras.
		if (REQUEST_CODE_EDIT == requestCode && resultCode == RESULT_OK
				&& data.getExtras().getBoolean("need_update")) {
			loadAreasFromServer();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_custom_area_list);
		cardId = getIntent().getStringExtra("cardid");
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.safearea));
		ImageButton iBtnLeft = (ImageButton) findViewById(R.id.image_btn_left);
		if (iBtnLeft != null) {
			iBtnLeft.setVisibility(View.VISIBLE);
			iBtnLeft.setOnClickListener(new CustomAreaCloseListener(this));
		}
		Button btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setOnClickListener(new CustomCycleAreaOpenListener(this));

		// The request is issued before the adapter is created below, and the adapter takes
		// areaList as it stands at that point.
		loadAreasFromServer();
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.noti_settings_history_listview);
		// With pulling disabled, the labels set in onPullEvent only show if the mode is changed.
		pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshList.setOnPullEventListener(this);
		listView = pullToRefreshList.getRefreshableView();
		adapter = new CircleAreaAdapter(this, areaList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CustomAreaItemClickListener(this));
	}

	@Override
	public void onPullEvent(PullToRefreshBase refreshView,
			PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
		// Only the PULL_TO_REFRESH state updates the labels. The last-updated label is the current
		// time formatted by LbsDateUtil.
		if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
			refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			refreshView.getLoadingLayoutProxy().setReleaseLabel("放开以刷新");
			refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					LbsDateUtil.formatDateTime(new Date(System
							.currentTimeMillis())));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
