/*
 * Shows a grid of app entries and an advertising slideshow, plus a second grid for users whose
 * type equals the mode-three value. onCreate picks the layout by user type, builds the views,
 * shows cached ads and fills the grids. onResume fills them again, asks for newer ads and, when
 * AppStateManager reports that a refresh is due, starts background tasks. The item lists are built
 * once and kept in appItems and secondAppItems; later refreshes only recompute the new-item flags
 * and push the lists to the adapters. The item's numeric type decides what a tap opens, in
 * dispatchAppItem or openAppItemWithNews.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.messages.ExpertRecommend;
import com.obteria.macyandlarry.adapter.AdPagerAdapter;
import com.obteria.macyandlarry.adapter.AppListAdapter;
import com.obteria.macyandlarry.adapter.AppSimpleAdapter;
import com.obteria.macyandlarry.adapter.listener.AdSlideListener;
import com.obteria.macyandlarry.api.AdvertisingApi;
import com.obteria.macyandlarry.api.ParentFriendApi;
import com.obteria.macyandlarry.mvp.event.ArgsHolder;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.constants.HomeAppMenus;
import com.obteria.macyandlarry.database.AdDatabase;
import com.obteria.macyandlarry.database.AppStateManager;
import com.obteria.macyandlarry.entity.AdertisingItem;
import com.obteria.macyandlarry.entity.AdvertisingInfo;
import com.obteria.macyandlarry.entity.AppItem;
import com.obteria.macyandlarry.entity.AppItemState;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.RequestBuilder;
import com.obteria.macyandlarry.util.UserCacheUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.SlideShowView;
import com.valrivel.common.utils.LogUtil;
import com.valrivel.common.utils.StringUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class TeachingApplistActivity extends BaseActivity {
	Context context;

	private GridView appGrid; // 应用表格
	private GridView secondAppGrid;
	AppListAdapter appAdapter;
	AppSimpleAdapter secondAppAdapter;
	
	private List<AppItem> appItems;
	private List<AppItem> secondAppItems;
	User user;
	SlideShowView adSlideShow;
	AdPagerAdapter adAdapter;
	AdvertisingInfo advertisingInfo;
	AdDatabase adDatabase;
	String newsId;
	
	/**
	 * These listeners are created as field initializers with this activity, so they exist before
	 * onCreate runs.
	 */
	protected AdapterView.OnItemClickListener gridItemClickListener = new TeachingAppItemClickListener(this);
	protected AdapterView.OnItemClickListener secondGridItemClickListener = new TeachingAppItemClickAltListener(this);

	/**
	 * Routes an item by its numeric type. Type 5 opens ExpertRecommend with message_type 5, 4115
	 * opens the web view on a URL from RequestBuilder.buildUrl with code 2, and 4121 only shows a
	 * toast. Every other type shows the waiting dialog and asks AuthSession to open the resource
	 * for that type.
	 */
	void dispatchAppItem(AppItem item) {
		switch (item.getType()) {
		
		case 5: // 专家推荐
			Intent intent1 = new Intent(this, ExpertRecommend.class);
			intent1.putExtra("message_type", 5);
			startActivity(intent1);
			break;
		case 4115:
			Bundle bd2 = new Bundle();
			bd2.putString("url",RequestBuilder.buildUrl(this, 2, null));
			startActivityWithExtras(ZiYuanWebViewActivity.class, bd2);
			break;
		case 4121:
			Toast.makeText(this, "该功能暂未上线，敬请期待", Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			showProgressDialogById(R.string.waiting);
			new AuthSession(getActivityContext(), item.getType()).openResource();
			break;
		}
	}
	/**
	 * Sets each item's new flag from its stored AppItemState: no state or state code 1 means not
	 * new, and any other code means new. For example, an item whose state has code 0 is marked
	 * new. An exception is printed and swallowed, so items handled before the failure keep their
	 * updated flags and the rest keep their old ones.
	 */
	private void markNewItems(List<AppItem> items) {
		try {
			AppStateManager appService = new AppStateManager();
			for (int i = 0; i < items.size(); i++) {
					AppItemState appState = appService.findStateByType(items
							.get(i).getType());
					if (appState == null) {
						items.get(i).setIsNew(false);
					} else if (appState.getCode() == 1) {
						items.get(i).setIsNew(false);
					} else {
						items.get(i).setIsNew(true);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Changes only the first item of type 4114, then passes the whole list to the adapter;
	 * loadAppList must have filled appItems first.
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
	 * One empty AdertisingItem is bound first so the slideshow has a page to show. Cached ads from
	 * AdDatabase then replace it and are also stored in advertisingInfo; with no cached ads the
	 * placeholder stays.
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
	/**
	 * For the first group of types, a non-empty newsId is saved under parent_friend_newsid before
	 * AuthSession opens the resource. Types 4115 and 5 open as in dispatchAppItem, and type 11
	 * opens TeacherRecommand with message_type 11. Any other type, 4121 included, does nothing
	 * here.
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
		default:
			break;
		}
	}
	private void initViews() {
		if(user != null && user.getType().equals(AppConfig.getInstance().getModeThree())){
			((TextView)findViewById(R.id.title)).setText(R.string.jiaoshiyingyong);
		}else{
			((TextView)findViewById(R.id.title)).setText(R.string.jiaoshiyingyong);
		}
		// The stored advertising version is kept so that loadAdvertising can send it.
		advertisingInfo = new AdvertisingInfo();
		advertisingInfo.setAdsNo(PreferenceUtil.getString(this, "adertising_version"));
		adDatabase = new AdDatabase(this);
		appGrid = (GridView) findViewById(R.id.applist_layout);
		appGrid.setOnItemClickListener(gridItemClickListener);
		appAdapter = new AppListAdapter(context);
		appGrid.setAdapter(appAdapter);
		// The second grid is looked up and wired only for mode-three users, so secondAppGrid and
		// secondAppAdapter stay null for all others; refreshApps makes the same test before it
		// touches them.
		if(StringUtil.getNotNullStr(user.getType()).equals(AppConfig.getInstance().getModeThree())){
			secondAppGrid = (GridView) findViewById(R.id.applist_layout2);
			secondAppGrid.setOnItemClickListener(secondGridItemClickListener);
			secondAppAdapter = new AppSimpleAdapter(context);
			secondAppGrid.setAdapter(secondAppAdapter);
		}
		adSlideShow = (SlideShowView) findViewById(R.id.adLogoView);
		adAdapter = new AdPagerAdapter(context, adListener);
		adAdapter.setItems(new ArrayList<AdertisingItem>());
		adSlideShow.bindAdapter(context, adAdapter);
		
	}
	/**
	 * Declared below initViews, but as a field initializer it is assigned before onCreate, so
	 * initViews receives a non-null listener.
	 */
	private AdSlideListener adListener = new AdvertisingClickListener(this);

	final void refreshApps() {
		loadAppList();
		if(StringUtil.getNotNullStr(user.getType()).equals(AppConfig.getInstance().getModeThree()))
			loadSecondAppList();
	}
	/**
	 * The list is chosen only on the first call. Mode-three users get the teacher items; everyone
	 * else gets the parent items, minus type 4103 when the grade code parses below 4 and minus
	 * type 4128 when it parses above 3. For example, grade "2" drops 4103 and grade "5" drops
	 * 4128. Each loop stops right after its removal, so the iterator is not used again on the
	 * changed list.
	 */
	private void loadAppList() {
		if (appItems == null) {
			appItems = new ArrayList<AppItem>();
			if(StringUtil.getNotNullStr(user.getType()).equals(AppConfig.getInstance().getModeThree())){
				appItems = HomeAppMenus.getInstance().getTeacherAppItems();
			}else{
				appItems = HomeAppMenus.getInstance().getParentAppItems();		
				String gradeCode = UserCacheUtil.getGradeCode();
				if(!TextUtils.isEmpty(gradeCode) && StringUtil.parseInt(gradeCode) < 4){
					for(AppItem item : appItems){
						if(item.getType() == 4103){
							appItems.remove(item);
							break;
						}
					}
				}		
				if(!TextUtils.isEmpty(gradeCode) && StringUtil.parseInt(gradeCode) > 3){
					for (AppItem item : appItems) {
						if (item.getType() == 4128) {
							appItems.remove(item);
							break;
						}
					}
				}		
			}
		}
		// New flags are recomputed on every call, so state that AppStateManager has saved shows up
		// on the next refresh.
		markNewItems(appItems);
		if (appItems != null && appItems.size() > 0) {
			appAdapter.setItems(appItems);
			appAdapter.notifyDataSetChanged();
		}
}
	private void loadSecondAppList() {
		if (secondAppItems == null) {
			secondAppItems = new ArrayList<AppItem>();
			if(user.getType().equals(AppConfig.getInstance().getModeThree())){
				secondAppItems = HomeAppMenus.getInstance().getStudentAppItems();
			}else{
				secondAppItems = HomeAppMenus.getInstance().getParentAppItems();				
				String gradeCode = UserCacheUtil.getGradeCode();
				// The grade code is compared as a string. "0003" sorts before "0004" and causes
				// the removal, but a code without leading zeros, such as "3", sorts after it and
				// does not.
				if(!TextUtils.isEmpty(gradeCode) && gradeCode.compareTo("0004") < 0) {
					for (AppItem item : HomeAppMenus.getInstance().getParentAppItems()) {
						if(item.getType() == 4103) {
							secondAppItems.remove(item);
							break;
						}
					}
				}
			}
		}
		markNewItems(secondAppItems);
		if (secondAppItems != null && secondAppItems.size() > 0) {
			secondAppAdapter.setItems(secondAppItems);
		}
	}
	private void loadAdvertising(){
		// Version "0" is sent when no version has been stored yet; no error listener is passed.
		String ver = "0";
		if(advertisingInfo != null && advertisingInfo.getAdsNo() != null){
			ver = advertisingInfo.getAdsNo();
		}
		AdvertisingApi.loadAdvertising(context, ver, advertisingListener, null);
	}
	private void fetchAdvertisements() {
		ParentFriendApi.loadParentNewsId(context, new ParentFriendUpdateListener(
				this), null);
	}
	private Listener<AdvertisingInfo> advertisingListener = new AppListAdvertisingResponseListener(this);

	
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
        // The user type picks the teacher or the parent layout. initViews and refreshApps repeat
        // the same test to decide whether the second grid exists.
        if(StringUtil.getNotNullStr(user.getType()).equals(AppConfig.getInstance().getModeThree())){
    		setContentView(R.layout.act_teacher_applist);
    	}else{
    		setContentView(R.layout.act_parent_applist);
    	}
		super.initBackButton();
		initViews();
		// loadAds uses the adapter and slideshow that initViews creates, so this order is
		// required.
		loadAds();
		refreshApps();		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Delivered through EventBus only between onStart and onStop; openArgsPage opens the page or
	 * shows the error.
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
		super.onResume();
		refreshApps();
		loadAdvertising();
		AppStateManager appStateManager = new AppStateManager();
		// The sync task runs only for mode-three users; the load task runs for every user whenever
		// a refresh is due.
		if (appStateManager.needsRefresh(this)) {

			if(StringUtil.getNotNullStr(user.getType()).equals(AppConfig.getInstance().getModeThree())){				
				new TeachingAppListSyncTask(this).execute();
			}
			new TeachingAppListLoadTask(this).execute();
        }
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
