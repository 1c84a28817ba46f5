/*
 * Shows the user's favorites in one list, switching between a local set read from the database and
 * an online set fetched page by page through FavoriteApi. loadType and the adapter installed on
 * the list tell which set is shown, and cached lists are reused when a set is shown again. The
 * local and online tabs appear only for users whose type equals AppConfig's mode-three value. Item
 * clicks are dispatched by the message's format through KeyboardUtil.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.LocalFavoritesAdapter;
import com.obteria.macyandlarry.adapter.OnlineFavoritesAdapter;
import com.obteria.macyandlarry.api.FavoriteApi;
import com.obteria.macyandlarry.database.FavoritesDao;
import com.obteria.macyandlarry.entity.FavoriteOnline;
import com.obteria.macyandlarry.entity.Favorites;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.ResDescription;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹管理
 */
public class FavoritesActivity extends BaseActivity {
	private Context context = null;
	private ListView listView = null;
	private TextView emptyView;
	List<Favorites> cachedFavorites;
	LocalFavoritesAdapter localAdapter;
	OnlineFavoritesAdapter onlineAdapter;
	FavoritesDao favoritesDao;
	List<FavoriteOnline> onlineFavorites;
	List<Favorites> localFavoriteList;
	List<FavoriteOnline> onlineFavoriteList = new ArrayList<FavoriteOnline>();
	/**
	 * 0 shows local favorites, 1 shows online favorites.
	 */
	int loadType = 0;
	/**
	 * Next online page to request, starting at 1 with PAGE_SIZE items per page; reset to 1 when
	 * the online set is opened with no cached list.
	 */
	int pageIndex = 1;
	static int PAGE_SIZE = 10;
	/**
	 * While true, loadOnlineFavorites sends no requests; switchFavoriteType clears it when the
	 * online set is opened with no cached list.
	 */
	boolean noMoreOnline = false;
	Message message = new Message();
	ProgressDialog progressDialog3 = null;
	AlertDialog dialog = null;
	protected android.widget.AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);
	protected AdapterView.OnItemLongClickListener itemLongClickListener = new FavoriteItemLongClickListener(this);

	void setEmptyViewVisible(boolean visible) {
		if (visible) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.INVISIBLE);
		}
	}

	private void initViews() {
		TextView titleTV = (TextView) this.findViewById(R.id.title);
		titleTV.setVisibility(View.GONE);
		ImageButton backBtn = (ImageButton) this.findViewById(R.id.image_btn_left);
		if (backBtn != null) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(new FavoritesBackClickListener(this));
		}
		// Tabs are offered only when the user's type equals the mode-three value; the local tab
		// starts selected, matching onCreate showing local favorites.
		if (AppConfig.getInstance().getModeThree().equals(UserSession.getUser(context).getType())) {
			LinearLayout options = (LinearLayout) this.findViewById(R.id.ll_favorites_options);
			options.setVisibility(View.VISIBLE);
			TextView localFav = (TextView) findViewById(R.id.tv_local_fav);
			TextView onlineFav = (TextView) findViewById(R.id.tv_online_fav);
			localFav.setSelected(true);
			localFav.setOnClickListener(new LocalTabClickListener(this, localFav, onlineFav));
			onlineFav.setOnClickListener(new OnlineTabClickListener(this, onlineFav, localFav));

		}
		((TextView) this.findViewById(R.id.title)).setText(R.string.my_collection);
		((TextView) this.findViewById(R.id.title)).setVisibility(View.VISIBLE);
		this.listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		this.emptyView = (TextView) findViewById(R.id.nothing);

	}

	private Response.Listener<List<FavoriteOnline>> responseListener = new FavoriteListListener(this);

	/**
	 * A visible progress dialog doubles as an in-flight flag: while it shows, a further call only
	 * logs, so repeated calls cannot start duplicate page requests. Results go to responseListener
	 * and errors to createErrorListener.
	 */
	final void loadOnlineFavorites() {
		if (!this.noMoreOnline) {
			if (progressDialog3 != null && progressDialog3.isShowing()) {
				LogUtil.v("loading data now...");
			} else {
				progressDialog3 = showProgressDialogMessage("缓冲提示", "正在加载数据，请稍后...");
				String account = UserSession.getUser(context).getRegisterName();
				LogUtil.i("load data page: " + this.pageIndex);
				FavoriteApi.loadFavorites(context, account, 1, this.pageIndex, PAGE_SIZE, 1, responseListener, createErrorListener());
			}
		} else {
			// With nothing more to load, any leftover progress dialog is dismissed and cleared.
			if (progressDialog3 != null && progressDialog3.isShowing()) {
				progressDialog3.dismiss();
				progressDialog3 = null;
			}
			LogUtil.i("online favorite no more!");
		}
	}

	void switchFavoriteType(int type) {
		LogUtil.i("load data type: " + type);
		this.loadType = type;
		// The empty view is hidden on every switch.
		setEmptyViewVisible(false);
		// The local set removes the scroll listener, so scrolling it triggers no online paging,
		// while the online set installs FavoriteScrollListener. Each set reuses its cached list
		// when it is non-empty and otherwise loads, from the database through FavoritesLoadTask or
		// from page 1 online.
		if (type == 0) {
			if (localAdapter == null) {
				localAdapter = new LocalFavoritesAdapter(context);
			}
			if (favoritesDao == null) {
				favoritesDao = new FavoritesDao(context);
			}
			this.listView.setAdapter(localAdapter);
			this.listView.setOnScrollListener(null);
			if (localFavoriteList == null || localFavoriteList.isEmpty()) {
				new FavoritesLoadTask(this, context, type).execute();
			} else {
				localAdapter.setData(localFavoriteList);
			}
		} else if (type == 1) {
			if (onlineAdapter == null) {
				onlineAdapter = new OnlineFavoritesAdapter(context);
			}
			listView.setAdapter(onlineAdapter);
			this.listView.setOnScrollListener(new FavoriteScrollListener(this));
			if (onlineFavorites == null || onlineFavorites.isEmpty()) {
				noMoreOnline = false;
				pageIndex = 1;
				this.loadOnlineFavorites();
			} else {
				onlineAdapter.setData(onlineFavorites);
			}
		}
	}

	/**
	 * The server delete is keyed by id, and fav is handed to DeleteFavoriteResponseListener
	 * together with this activity.
	 */
	void removeOnlineFavorite(String id, FavoriteOnline fav) {
		DeleteFavoriteResponseListener listener = new DeleteFavoriteResponseListener(this, fav);
		FavoriteApi.deleteFavorite(this.context, id, listener, createErrorListener());
	}

	void cacheResource(ResDescription res) {
		UxinApplication app = (UxinApplication) this.getApplicationContext();
		// Stored under the key "resourses", spelled as it stands; a reader has to use the same
		// key.
		app.getDataCache().put("resourses", res);
	}

	/**
	 * Link and media formats open the content URL, document and office formats only show a tip,
	 * message formats open the message itself, and anything else shows an unsupported-format
	 * toast; any exception, such as a message without detail, is logged and swallowed.
	 */
	void openMessage(Message msg) {

		try {
			String format = msg.getDetail().getFormat();
			if (KeyboardUtil.isLinkFormat(format) || KeyboardUtil.isMediaFormat(format)) {

				KeyboardUtil.openResource(this, msg.getDetail().getContent_url());

			} else if (KeyboardUtil.isDocumentFormat(format) || KeyboardUtil.isOfficeFormat(format)) {
				KeyboardUtil.showDocumentTip(this);
			} else if (KeyboardUtil.isMessageFormat(format)) {

				KeyboardUtil.openMessage(this, msg);
			} else {
				this.showShortToast("暂不支持的格式");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(e);
		}
	}

	protected void openLocalFavorite(Favorites item) {
		try {
			TypeToken<Message> typeToken = new TypeToken<Message>() {
			};
			// Local favorites keep the whole message as JSON in message_json; it is parsed back
			// into a Message before opening, and a parse failure is only printed.
			Message tmsg = GsonUtil.fromJson(item.message_json, typeToken);
			KeyboardUtil.openMessage(getActivityContext(), tmsg);
		}catch(Exception e) {
			e.printStackTrace();
		}
		

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_favorite_manager);
		// context has to be set before initViews, which reads the user through
		// UserSession.getUser(context).
		this.context = this;
		this.initViews();
		switchFavoriteType(0);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

}
