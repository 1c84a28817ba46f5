/*
 * Shows a map with a location marker for one selected child card, chosen from all users stored
 * locally. onResume starts the device location client and loads the users into trackers, which
 * holds one marker per card id. It then picks the user whose student code matches the cached one
 * and calls showStudent. showStudent resets the overlay and requests that card's location through
 * LbsApi. updatePosition converts the reported coordinates, moves the marker and recenters the map
 * if needed. onStop cancels the pending request and stops the location client.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserCacheUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.lbs.db.CardKeyStore;
import com.valrivel.lbs.db.UserInfoDao;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.net.LbsRequest;
import com.valrivel.lbs.datafactory.bean.LocInfoBean;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.ui.adapter.PingAnTongUserAdapter;
import com.valrivel.lbs.ui.bottombar.BottomBar;
import com.valrivel.lbs.ui.graphic.LbsOverlayItem;
import com.valrivel.lbs.ui.graphic.LbsPopupOverlay;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.Map;

public class LbsActivity extends BaseActivity {
    static final String TAG = LbsActivity.class.getName();
    private PingAnTongUserTable student;
    private LbsMarkerOverlay markerOverlay;
    private FrameLayout toolsBar;
    private PingAnTongUserAdapter memberAdapter;

    LinearLayout membersLayout;
    /**
     * Maps each card id to its marker. It is rebuilt in every onResume, and showStudent and
     * updatePosition look markers up by card id.
     */
    private Map<String, LbsOverlayItem> trackers = new ArrayMap<String, LbsOverlayItem>();
    MapView mapView;
    LocationClient locationClient;
    LbsPopupOverlay bubbleOverlay;
    /**
     * Set true only after onResume has found at least one user and shown one.
     */
    boolean loaded = false;
    private TextView titleView = null;

    private void configureLocationOption(LocationClientOption option) {
        // bd09ll表示百度经纬度坐标系；bd09表示百度墨卡托坐标系；gcj02表示经过国测局加密的坐标系
        configureLocationOption(option, "bd09ll");
    }

    /**
     * Applies the options to locationClient, so the client must already exist. initMap creates it
     * just before calling this.
     */
    private void configureLocationOption(LocationClientOption option, String coorType) {
        option.setOpenGps(true);
        option.setAddrType("all");// 设置返回地址数儿
        option.setCoorType(coorType);
        option.disableCache(false);
        option.setPoiExtraInfo(true);// 是否打开POI
        locationClient.setLocOption(option);
    }

    void updatePosition(String cardId, LocInfoBean locInfo, boolean move) {
        LbsOverlayItem marker = trackers.get(cardId);
        // A card id with no tracker skips all marker work and only refreshes the map.
        if (marker != null) {
            // Latitude and longitude become integer microdegrees, e.g. 28.2 becomes 28200000,
            // which is the unit GeoPoint takes.
            GeoPoint point = new GeoPoint((int) (locInfo.getLat() * 1e6), (int) (locInfo.getLon() * 1e6));
            // Data type 2 is treated as GCJ-02 and every other value, including one that does not
            // parse, as WGS-84. Either way the point ends up in Baidu coordinates.
            if (StringUtil2.toInt((Object)locInfo.getDataType()) == 2){
                // GCJ-02 坐标转百度坐标
                point = CoordinateConvert.fromGcjToBaidu(point);
            } else {
                // WGS-84 坐标转百度坐标
                point = CoordinateConvert.fromWgs84ToBaidu(point);
            }
            marker.setGeoPoint(point);
            marker.setType(locInfo.getDataType());
            marker.setSnippet(locInfo.getTime());
            marker.setLocInfo(locInfo);
            if (markerOverlay != null) {
                // The marker is added only while the overlay is empty, so repeated updates for the
                // same card reuse that item through updateItem.
                if (markerOverlay.getAllItem().size() < 1) {
                    markerOverlay.addItem(marker);
                }
                markerOverlay.updateItem(marker);
            }
            if (move) {
                mapView.getController().animateTo(point);
            }

            Point out = new Point();
            if (point != null && mapView != null) {
                out = mapView.getProjection().toPixels(point, out);
            }
            // Recenters when the marker falls outside the inner region tested by isPointInView,
            // even when move is false.
            if (!isPointInView(out)) {
                mapView.getController().animateTo(point);
            }

            // If the info bubble is open, tapping item 0 again redraws it with the new position
            // and snippet.
            if (bubbleOverlay.isPopupShown()) {
                markerOverlay.onTap(0);
            }
        }
        mapView.refresh();
    }

    void showBubble(boolean show, GeoPoint point) {
        bubbleOverlay.setPopupShown(show, point);
    }

    /**
     * Each show builds a new BottomBar for the given student and replaces any earlier one in the
     * container.
     */
    private void showToolsBar(boolean show, PingAnTongUserTable student) {
        if (show) {
            BottomBar bottomBar = new BottomBar(this, student);
            toolsBar.removeAllViews();
            toolsBar.addView(bottomBar);
            toolsBar.setVisibility(View.VISIBLE);
        } else {
            toolsBar.setVisibility(View.GONE);
        }
    }

    /**
     * Tests whether the point lies inside the central part of the map, with a margin of one eighth
     * on every side. Height excludes the tools bar. Example: a 800x1000 map with a 200 px bar
     * gives height 800, so x must be within 100..700 and y within 100..700.
     */
    boolean isPointInView(Point out) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = mapView.getWidth();
        int height = mapView.getHeight() - toolsBar.getHeight();
        return (out.x >= width / 8 && out.x <= width - width / 8) && (out.y >= (height / 8) && out.y <= (height - height / 8));
    }

    /**
     * These listeners are built with this activity when it is constructed, before onCreate, and
     * are shared by the buttons and requests.
     */
    private View.OnClickListener clickListener = new LbsClickListener(this);
    /**
     * Holds the latest location request so onStop can cancel it.
     */
    LbsRequest<LocInfoBean> locRequest = null;
    private Response.ErrorListener errorListener = new LbsErrorListener(this);
    private LocalProcessor<LocInfoBean> locProcessor = new LbsLocalProcessor(this);


    private void initTitleAndButtons() {

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.title_lbs));
        ImageButton backButton = (ImageButton) findViewById(R.id.image_btn_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(clickListener);
        ImageView messageButton = (ImageView) findViewById(R.id.message_center);
        messageButton.setOnClickListener(clickListener);
        ImageButton phoneButton = (ImageButton) findViewById(R.id.image_btn_phone);
        phoneButton.setOnClickListener(clickListener);

        toolsBar = (FrameLayout) findViewById(R.id.toolsbar);
        ListView listView = (ListView) findViewById(R.id.member_list_view);
        memberAdapter = new PingAnTongUserAdapter(this, listView);
        listView.setAdapter(memberAdapter);

        Button membersButton = (Button) findViewById(R.id.member_bt);
        membersLayout = (LinearLayout) findViewById(R.id.members_ly);
        // The toggle listener gets the button so it can change it when the member list is shown or
        // hidden.
        membersButton.setOnClickListener(new LbsToggleClickListener(this, membersButton));

    }

    private void initMap() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.includeTilte);
        mapView = (MapView) findViewById(R.id.mapView);
        // Zoom level 15 is the starting zoom; later updates only move the map and never change the
        // zoom.
        mapView.getController().setZoom(15);

        markerOverlay = new LbsMarkerOverlay(this, getResources().getDrawable(R.drawable.icon_gcoding), mapView);
        mapView.getOverlays().add(markerOverlay);

        DisplayMetrics metrics = new DisplayMetrics();
        metrics = getResources().getDisplayMetrics();
        int topHeight = getResources().getDimensionPixelSize(R.dimen.height_top_bar);
        // Puts the compass seven eighths of the way across the screen and just below the top bar.
        // For example, a 1080 px wide screen gives an x margin of 945.
        mapView.getController().setCompassMargin(metrics.widthPixels - metrics.widthPixels / 8, topHeight);

        // popup
        LbsPopupClickListener popupListener = new LbsPopupClickListener(this);
        bubbleOverlay = new LbsPopupOverlay(this, mapView, popupListener, R.layout.locinfo_bubble);

        locationClient = new LocationClient(this);
        LbsLocationListener listener = new LbsLocationListener(this);
        locationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        configureLocationOption(option);

        // Centers the map on the last fix without conversion, because the client was configured
        // for bd09ll.
        BDLocation lastLocation = locationClient.getLastKnownLocation();
        if (lastLocation != null) {
            GeoPoint point = new GeoPoint((int) (lastLocation.getLatitude() * 1e6), (int) (lastLocation.getLongitude() * 1e6));
            mapView.getController().animateTo(point);
        }

        if (getIntent().getExtras() != null) {
            String checkedId = getIntent().getExtras().getString("sessionId");
            // The calls run in this order: the fixed value 14, then values taken from the
            // "sessionId" extra, then the "checkedId" int extra.
            KeyboardUtil.setCheckedId(this, 14);
            UserSession.setSessionId(this, "14");
            KeyboardUtil.setCheckedId(this, StringUtil2.parseCheckedId(checkedId));
            UserSession.setSessionId(this, checkedId);
            KeyboardUtil.setCheckedIdWithContext(this,getIntent().getExtras().getInt("checkedId"));
        }
    }

    final void clearOverlays() {
        markerOverlay.removeAll();
        mapView.refresh();
    }

    /**
     * Requires that trackers already contain the student's card id, which onResume makes sure of
     * before calling this.
     */
    public void showStudent(PingAnTongUserTable student) {
        this.student = student;
        Log.d("debug", "getCurLocation: " + student.getCardid());
        // Stores the student's mobile as the card key, which FamilyNumEditActivity.isFamilyNumber
        // later compares against.
        CardKeyStore.getInstance().saveCardKey(this, student.getStumobile());
        String title = getResources().getString(R.string.title_lbs) + "(" + student.getCardname() + ")";
        titleView.setText(title);
        trackers.get(student.getCardid()).setUser(student);
        // Removes every marker, so the next updatePosition adds the current student's marker to an
        // empty overlay.
        clearOverlays();

        Map<String, String> params = new ArrayMap<String, String>();
        params.put("cardId", student.getCardid());

        LbsLocationResponseListener locListener = new LbsLocationResponseListener(this);
        // The response is handled by locProcessor and the new LbsLocationResponseListener. Keeping
        // the request lets onStop cancel it.
        locRequest = LbsApi.getInstance().getLocInfo(this, params, locProcessor, locListener, errorListener);
        showToolsBar(true, student);
    }

    public void setMembersVisible(boolean isShow) {
        if (isShow) {
            membersLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the list's space in the layout, unlike GONE, which the tools bar
            // uses.
            membersLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void callStudent() {
        // student stays null until showStudent runs, which happens only when onResume finds users.
        if (student == null) {
            Toast.makeText(this, R.string.duliankahao_no_num, Toast.LENGTH_LONG).show();
        } else {
            String phonenum = student.getStumobile();
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phonenum));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lbs);
        initTitleAndButtons();
        initMap();
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the base class tears the activity down.
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // The location client runs between onResume and onStop, where it is stopped.
        locationClient.start();
        ArrayList<PingAnTongUserTable> users = UserInfoDao.getInstance().getAllUsers(this);
        if (users != null && users.size() != 0) {
            // 加载所有子女
            trackers.clear();
            // Falls back to the first user. If several users match the cached student code, the
            // last match wins.
            PingAnTongUserTable selected = users.get(0);
            for (PingAnTongUserTable user : users) {
                LbsOverlayItem marker = new LbsOverlayItem(null);
                trackers.put(user.getCardid(), marker);
                String studentCode = UserCacheUtil.getStudentNo();

                if (studentCode.equals(user.getStuCode())) {
                    selected = user;
                }
            }
            showStudent(selected);
            loaded = true;
        }
        // The adapter receives the list even when it is null or empty, so the member list follows
        // the current database contents.
        if (memberAdapter!=null){
            memberAdapter.setUsers(users);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any pending location request so its listeners do not run after the activity is
        // stopped, and clears the field.
        if (locRequest != null) {
            RequestManager.cancelRequest(locRequest);
            locRequest = null;
        }
        locationClient.stop();
    }
}
