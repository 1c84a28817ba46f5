/*
 * Shows a grid of class app entries from ClassAppMenus above an advertising slideshow. onCreate
 * builds the views, binds the cached ads, fills the grid and starts a loader. When that loader
 * finishes, it only refreshes the grid. onResume refreshes the grid again and asks for newer ads.
 * The item list is built once and reused, and openAppItem and openAppItemWithNews route each
 * tapped item by its numeric type.
 */
package com.obteria.macyandlarry.activity;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.homework.HWHistoryActivity;
import com.obteria.macyandlarry.activity.messages.ExpertRecommend;
import com.obteria.macyandlarry.activity.notice.NoticeHistoryActivity;
import com.obteria.macyandlarry.adapter.AdPagerAdapter;
import com.obteria.macyandlarry.adapter.AppGuidanceAdapter;
import com.obteria.macyandlarry.adapter.listener.AdSlideListener;
import com.obteria.macyandlarry.api.AdvertisingApi;
import com.obteria.macyandlarry.api.ParentFriendApi;
import com.obteria.macyandlarry.mvp.event.ArgsHolder;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.constants.ClassAppMenus;
import com.obteria.macyandlarry.database.AdDatabase;
import com.obteria.macyandlarry.entity.AdertisingItem;
import com.obteria.macyandlarry.entity.AdvertisingInfo;
import com.obteria.macyandlarry.entity.AppItem;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.loader.FixedItemListLoader;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.RequestBuilder;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.SlideShowView;
import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class TeachingGuidanceListActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<Message>>{
	Context context;

	private GridView appGrid; // 应用表格
	AppGuidanceAdapter appAdapter;
	private List<AppItem> appItems;
	User user;
	SlideShowView adSlideShow;
	AdPagerAdapter adAdapter;
	AdvertisingInfo advertisingInfo;
	AdDatabase adDatabase;
	String newsId;

	/**
	 * Created as a field initializer with this activity, before onCreate runs.
	 */
	protected AdapterView.OnItemClickListener gridItemClickListener = new GuidanceItemClickListener(this);

	/**
	 * Types 9 and 10 open homework history and notice history, with message_type 7 and 10. Type 5
	 * opens ExpertRecommend. Types 4115 and 4118 open the web view on URLs built with codes 2 and
	 * 3, the second flagged isOtherApp. Type 4121 only shows a toast, and type 15 goes to
	 * loadPendingItems. Any other type shows the waiting dialog and opens its resource through
	 * AuthSession.
	 */
	void openAppItem(AppItem item) {
		switch (item.getType()) {
		case 9: // 作业
			Bundle bd = new Bundle();
			bd.putInt("message_type", 7);
			bd.putString("title", "作业");
			startActivityWithExtras(HWHistoryActivity.class, bd);
			break;
		case 10: // 通知
			startActivity(new Intent(this,NoticeHistoryActivity.class).putExtra("message_type", 10).putExtra("title", "通知"));
			break;
		case 5:	//专家推荐
			Intent intent1 = new Intent(this, ExpertRecommend.class);
			intent1.putExtra("message_type", 5);
			startActivity(intent1);
			break;	
		case 4115:
			Bundle bd2 = new Bundle();
			bd2.putString("url", RequestBuilder.buildUrl(this, 2, null));
			startActivityWithExtras(ZiYuanWebViewActivity.class, bd2);
			break;
		case 4118:
			Bundle bd3 = new Bundle();
			bd3.putString("url", RequestBuilder.buildUrl(this, 3, null));
			bd3.putBoolean("isOtherApp", true);
			startActivityWithExtras(ZiYuanWebViewActivity.class, bd3);
			break;
		case 4121:
			Toast.makeText(this, "该功能暂未上线，敬请期待", Toast.LENGTH_SHORT)
					.show();
			break;
		case 15:
			loadPendingItems();			
			break;
		default:
			showProgressDialogById(R.string.waiting);
			new AuthSession(getActivityContext(), item.getType()).openResource();
			break;
		}
	}

	/**
	 * Changes only the first item of type 4114 and then passes the list to the adapter; appItems
	 * must be non-null, so loadAppList has to run first.
	 */
	void updateNewFlag(boolean isNew) {
		for (AppItem item : appItems) {
			if (item.getType() == 4114) {
				item.setIsNew(isNew);
				break;
			}
		}
		appAdapter.setItems(appItems);
	}
	
    /**
     * Uses loader id 0 with no arguments. LoaderManager reuses an existing loader with that id
     * instead of creating a new one.
     */
    private void initLoader3(){
    	getLoaderManager().initLoader(0, null, this);
    }
    @Override
    public Loader<List<Message>> onCreateLoader(int id, Bundle bundle) {
        return new FixedItemListLoader(this);
    }
    @Override
    public void onLoadFinished(Loader<List<Message>> loader, List<Message> data) {
        onMessagesLoaded(loader, data);
    }
    @Override
    public void onLoaderReset(Loader loader) {
    	LogUtil.d("loader重置");
    }
    
    /**
     * The loaded messages are ignored; a finished load only reruns refreshApps, which reuses the
     * cached list and calls notifyDataSetChanged.
     */
    public void onMessagesLoaded(Loader<List<Message>> loader, List<Message> msgs) {
		refreshApps();
		
    }

	
	/**
	 * Type 19 opens the same homework history as type 9, with message_type 7. For the first group
	 * of types, newsId is saved only when non-empty. Types not listed (the class grid's homework,
	 * notices, attendance/location) open as openAppItem opens them.
	 */
	void openAppItemWithNews(AppItem item){
		switch (item.getType()) {
		case 4096:
		case 4098:
		case 4101:
		case 4103:
		case 4104:
		case 4112:
		case 4114:
		case 4128:
			if(!TextUtils.isEmpty(newsId)){
				PreferenceUtil.putString(context, "parent_friend_newsid", newsId);
			}
			showProgressDialogById(R.string.waiting);
			new AuthSession(getActivityContext(), item.getType()).openResource();
			break;
		case 4115:
			Bundle bd2 = new Bundle();
			bd2.putString("url",RequestBuilder.buildUrl(this, 2, null));
			startActivityWithExtras(ZiYuanWebViewActivity.class, bd2);
			break;
		case 5:	//专家推荐
			Intent intent1 = new Intent(this, ExpertRecommend.class);
			intent1.putExtra("message_type", 5);
			startActivity(intent1);
			break;		
		case 11:	// 教师推荐
			Intent intent2 = new Intent(this, TeacherRecommand.class);
			intent2.putExtra("message_type", 11);
			startActivity(intent2);	
			break;
		case 19: // 作业
			Bundle bd = new Bundle();
			bd.putInt("message_type", 7);
			bd.putString("title", "作业");
			startActivityWithExtras(HWHistoryActivity.class, bd);
			break;
		default:
			openAppItem(item);
			break;
		}
	}
	/**
	 * A placeholder item is bound first so the slideshow has a page. Cached ads replace it when
	 * the database has any.
	 */
	private void loadAds(){
		List<AdertisingItem> items = new ArrayList<AdertisingItem>();
		items.add(new AdertisingItem());
		adAdapter.setItems(items);
		adSlideShow.bindAdapter(context, adAdapter);		
		items = adDatabase.getAdItems();
		if (items != null && items.size() > 0) {
			advertisingInfo.setMessageContent(items);
			adAdapter.setItems(items);
			adSlideShow.bindAdapter(context, adAdapter);		
		}else {
			LogUtil.v("no content!");
		}
	}
	private void initViews() {
		if(user != null && user.getType().equals(AppConfig.getInstance().getModeThree())){
			((TextView)findViewById(R.id.title)).setText(R.string.jiaoshidaoxue);
		}else{
			((TextView)findViewById(R.id.title)).setText(R.string.jiaoshidaoxue);
		}
		advertisingInfo = new AdvertisingInfo();
		advertisingInfo.setAdsNo(PreferenceUtil.getString(this, "adertising_version"));
		adDatabase = new AdDatabase(this);
		appGrid = (GridView) findViewById(R.id.applist_layout);
		appGrid.setOnItemClickListener(gridItemClickListener);
		appAdapter = new AppGuidanceAdapter(context);
		appGrid.setAdapter(appAdapter);
		adSlideShow = (SlideShowView) findViewById(R.id.adLogoView);
		adAdapter = new AdPagerAdapter(context, adListener);
		adAdapter.setItems(new ArrayList<AdertisingItem>());
		adSlideShow.bindAdapter(context, adAdapter);
		
	}
	private AdSlideListener adListener = new GuidanceAdvertisingClickListener(this);

	final void refreshApps() {
		loadAppList();
	}
	/**
	 * The list comes from ClassAppMenus only on the first call. No new flags are computed here,
	 * and the adapter is updated only when the list is non-empty.
	 */
	private void loadAppList() {
		if (appItems == null) {
			appItems = new ArrayList<AppItem>();
			appItems = ClassAppMenus.getInstance().getClassAppItems();
		}
		if (appItems != null && appItems.size() > 0) {
			appAdapter.setItems(appItems);
			appAdapter.notifyDataSetChanged();
		}
}
	private void loadAdvertising(){
		// Version "0" is sent when no version is stored; no error listener is passed.
		String ver = "0";
		if(advertisingInfo != null && advertisingInfo.getAdsNo() != null){
			ver = advertisingInfo.getAdsNo();
		}
		AdvertisingApi.loadAdvertising(context, ver, advertisingListener, null);
	}
	/**
	 * Type 15 lands here. AuthSession is built without an item type, and openLbsOrSso decides what
	 * to open.
	 */
	private void loadPendingItems() {
		
		new AuthSession(this).openLbsOrSso();
	}
	/**
	 * The news-id response is handled by GuidanceParentFriendUpdateListener, which holds this
	 * activity.
	 */
	private void fetchAdvertisements() {
		ParentFriendApi.loadParentNewsId(context, new GuidanceParentFriendUpdateListener(
				this), null);
	}
	private Listener<AdvertisingInfo> advertisingListener = new GuidanceAdvertisingResponseListener(this);

	
	@Override
	protected void onInitViews() {
		super.onInitViews();
		refreshApps();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		user = UserSession.getUser(context);
        if (user == null) {
            LogUtil.e("User is null.");
        }
        // One layout serves every user type here.
        setContentView(R.layout.act_teacher_guidance_applist);
		super.initBackButton();
		initViews();
		loadAds();
		refreshApps();	
		// The loader starts after the first refreshApps, so the grid is already filled when the
		// loader's result arrives and refreshes it again.
		initLoader3();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * openArgsPage opens the page or shows the error.
	 */
	public void onEvent(ArgsHolder args) {
		openArgsPage(args);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isSuper = false;
		// The back key is not passed to super: it starts the home screen and returns false, so the
		// activity is not finished here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_MAIN);   
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
		} else {
			isSuper = super.onKeyDown(keyCode, event);
		}
		return isSuper;
	}
	@Override
	protected void onResume() {
		// Unlike the teaching app list, resuming starts no state-refresh tasks.
		super.onResume();		
		refreshApps();
		loadAdvertising();
	}


	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
	
}
