/*
 * Shows a student's recorded locations on a Baidu map one track segment at a time, with a bubble
 * for a single point. When a student is passed in, a calendar dialog opens at start. splitTracks
 * cuts a list of LocInfoBean into segments at long time gaps and large jumps, skipping points that
 * move too fast, and addTrackSegment turns each segment into a TrackOverlay in trackOverlays.
 * showCurrentTrack takes the segment at currentIndex, thins it with simplifyTrack, zooms to it,
 * optionally draws a polyline and places the markers through showTrack.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.obteria.macyandlarry.util.DateParseUtil;
import com.valrivel.lbs.format.DistanceUtil;
import com.valrivel.lbs.datafactory.bean.LocInfoBean;
import com.valrivel.lbs.datafactory.bean.TracksBean;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.zzvcom.eduxin.hunan.R;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 轨迹界面，展现学生轨迹
 * 
 *
 */
public class TracksActivity extends FragmentActivity {

    static final String TAG = TracksActivity.class.getName();

    ArrayList<OverlayItem> overlayItems;
    CheckBox drawLineCheckBox;
    /**
     * Inflated once in initMap without a parent. showPopup shows it through popupOverlay and
     * removes it from the map view when hiding.
     */
    View popupView;
    /**
     * 在地图上绘制当前轨迹
     */
    private TrackOverlay trackOverlay;
    /**
     * 轨迹弹出框
     */
    private PopupOverlay popupOverlay;
    MapView mapView;

    /**
     * 定位 客户端
     */
    private LocationClient locationClient;

    //班牌学生
    PingAnTongUserTable user;

    //当前显示的轨迹段序号
    int currentIndex = 0;

    //日历对应的逻辑
    CaldroidFragment calendarDialog;

    String title = null;

    /**
     * These listeners are built during construction, before onCreate, so their constructors run
     * before any view or map exists. showCalendar attaches calendarListener to each new dialog.
     */
    final CaldroidListener calendarListener = new TracksDateSelectListener(this);

    Response.ErrorListener errorListener = new TracksErrorListener(TracksActivity.this);

    Response.Listener<TracksBean> responseListener = new TracksResponseListener(this);

    TextView progressText;

    /**
     * 分割轨迹的最大时间间隔，如果轨迹中两点相差超过一小时，就分割轨迹
     */
    long maxTimeGap = 60 * 60;

    /**
     * 分割轨迹的最小分割距离，如果轨迹中两点距离超过4000米，就分割
     */
    int maxDistance = 4000;

    /**
     * 是否是轨迹的第一个点
     */
    boolean isFirstBatch = true;

    /**
     * 设置合适的扩放水平，保证地图上的轨迹点都显示在视图之内
     * 
     * @return 扩放水平
     */
    private float getZoomLevel(ArrayList<OverlayItem> copy) {

        // Latitudes and longitudes are sorted separately, so the corners are the smallest and
        // largest value of each, not actual track points. For E6 points (30100000, 120500000) and
        // (30300000, 120200000), the corners are (30100000, 120200000) and (30300000, 120500000).
        // An empty list makes get(0) throw.
        ArrayList<Integer> lats = new ArrayList<Integer>();
        ArrayList<Integer> lons = new ArrayList<Integer>();

        for (OverlayItem item : copy) {
            lats.add(item.getPoint().getLatitudeE6());
            lons.add(item.getPoint().getLongitudeE6());
        }
        Collections.sort(lats);
        Collections.sort(lons);
        int topLat = lats.get(0);
        int bottomLat = lats.get(lats.size() - 1);
        int leftLon = lons.get(0);
        int rightLon = lons.get(lons.size() - 1);

        GeoPoint topLeft = new GeoPoint(topLat, leftLon);
        GeoPoint bottomRight = new GeoPoint(bottomLat, rightLon);

        float lev = mapView.getZoomToBound(topLeft, bottomRight);
        Log.d(TAG, "lev: " + lev);
        return lev;
    }

    /**
     * 设置定位参数
     * 
     * @param option
     */
    private void configLocation(LocationClientOption option) {
        option.setOpenGps(true);// 打开gps
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll");// 设置坐标类型
        option.disableCache(false);// 不禁用缓存定位
        option.setPoiExtraInfo(true);// 返回的POI结果包含POI签到信息
        // The options only take effect once set on the client, so locationClient must already
        // exist; initMap builds it before this call and starts it after.
        locationClient.setLocOption(option);
    }

    /**
     * 根据合适的条件，将轨迹分段保存
     * 
     * @param locs
     */
    void splitTracks(List<LocInfoBean> locs) {
        // segment collects the current piece of track. addTrackSegment turns its points into
        // overlay items, so clearing it after a flush loses nothing.
        List<LocInfoBean> segment = new ArrayList<LocInfoBean>();
        double last_lat = 0;
        double last_lng = 0;
        long last_time = 0;
        for (int i = 0; i < locs.size(); i++) {
            LocInfoBean info = locs.get(i);
            double lat = info.getLat();
            double lng = info.getLon();
            //长整型，UNIX时间戳    UNIX 时间戳定义为从格林威治时间1970年01月01日00时00分00秒起至现在的总秒数,即1970-1-1 00:00:00到此刻的总秒数
            long time = DateParseUtil.parseDateTime(info.getTime()).getTime() / 1000;
            boolean isTooFast = false;
            // For the first point, the previous values are its own, so its distance and time gap
            // are zero and it passes every check below.
            if (i == 0) {
                last_lat = lat;
                last_lng = lng;
                last_time = time;
            }
            double betweenDistance = DistanceUtil.calculateDistance(new GeoPoint((int) (last_lat * 1e6), (int) (last_lng * 1e6)), new GeoPoint((int) (lat * 1e6),
                    (int) (lng * 1e6)));

            float v = 0;
            // Speed is distance per second of time gap. A gap of zero or less leaves it at 0, so a
            // point never counts as too fast. At 33.3 or above the point is dropped; for example,
            // 700 over 20 seconds gives 35.
            if (time - last_time > 0) {
                v = (float) (betweenDistance / (time - last_time));
                isTooFast = v >= 33.3;
            }

            Log.d(TAG, "time: " + (time - last_time));
            Log.d(TAG, "速度： " + v + "时间：" + info.getTime() + "betweenDistance: " + betweenDistance);

            if (isFirstBatch) {
                isFirstBatch = false;
            }

            // The last point is appended without the gap, distance or speed checks, and the
            // segment is flushed; a single-point list therefore yields no segment. Example with
            // times 0, 100, 5000 and 5100 seconds: at 5000 the gap of 4900 exceeds 3600, so the
            // first two points become one segment and a new one starts, which the last point
            // closes with two points.
            if (i == locs.size() - 1) {
                if (locs.size() > 1) {
                    segment.add(info);
                    addTrackSegment(segment);
                }
            } else {
                // A gap above maxTimeGap (3600 seconds) or a jump above maxDistance ends the
                // current segment and starts a new one with this point. addTrackSegment ignores an
                // empty segment.
                if (time - last_time > maxTimeGap) {
                    //大于最大时间间隔，时间断开
                    addTrackSegment(segment);
                    segment.clear();
                    segment.add(info);

                } else if (betweenDistance > maxDistance) {
                    //距离大于最大距离，
                    addTrackSegment(segment);
                    segment.clear();
                    segment.add(info);
                } else if (!isTooFast) {
                    //正常，加入
                    segment.add(info);
                }
            }
            // The previous values move on even for a point dropped as too fast, so the next point
            // is measured against the dropped one.
            last_lat = lat;
            last_lng = lng;
            last_time = time;
        }
    }

    /**
     * 展示轨迹点弹出框
     * 
     * @param show
     *            是否展示
     * @param point
     *            轨迹点
     */
    final void showPopup(boolean show, GeoPoint point) {
        if (show) {
            //显示
            if (popupOverlay != null) {
                final Drawable marker = getResources().getDrawable(R.drawable.track_point);
                popupOverlay.showPopup(popupView, point, marker.getMinimumHeight());
            }

        } else//隐藏
        if (popupOverlay != null) {
            popupOverlay.hidePop();//隐藏当前状态的泡泡
            // Besides hiding the bubble, this removes the inflated view from the map view.
            mapView.removeView(popupView);
        }
    }

    /**
     * 简单薄化一下轨迹，将原始列表中的每隔某段滤掉
     * 
     * @param origin
     *            原始轨迹列表
     * @return 薄化后的轨迹列表
     */
    ArrayList<OverlayItem> simplifyTrack(ArrayList<OverlayItem> origin) {
        long start = System.currentTimeMillis();
        ArrayList<OverlayItem> copy = new ArrayList<OverlayItem>();
        // The overlays are cleared and the bubble hidden before any early return, so every call
        // leaves the map empty for the caller to redraw.
        mapView.getOverlays().clear();
        popupOverlay.hidePop();
        int size = origin.size();
        if (size < 3) {
            copy.addAll(origin);
            return copy;
        }

        // distance[i] is how far point i+1 lies from the first point, and distance_delta[i] is how
        // that distance changes from point i+1 to point i+2.
        double[] distance = new double[size - 1];
        double[] distance_tmp = new double[size - 1];
        double[] distance_delta = new double[distance.length - 1];
        GeoPoint start_point = origin.get(0).getPoint();
        for (int i = 0; i < distance.length; i++) {

            distance[i] = DistanceUtil.calculateDistance(start_point, origin.get(i + 1).getPoint());
            Log.d(TAG, "distance " + i + ":" + distance[i]);
        }

        for (int i = 0; i < distance_delta.length; i++) {
            distance_delta[i] = distance[i + 1] - distance[i];
            Log.d(TAG, "delta_distance " + i + ":" + distance_delta[i]);
        }
        ArrayList<Integer> key_pos = new ArrayList<Integer>();
        for (int i = 0; i < distance_delta.length - 1; i++) {
            // A sign change between two deltas marks point i+2 as a turning point, where the
            // distance from the start stops growing and starts shrinking, or the reverse.
            // Distances 100, 300, 200, 400, 600 give deltas 200, -100, 200, 200 and turning points
            // 2 and 3. A zero delta never counts.
            if (distance_delta[i] * distance_delta[i + 1] < 0) {
                key_pos.add(i + 2);//key_pos(i+1) i+1 i+2
            }
        }
        // With no turning point, the track moves steadily one way. If the last point lies less
        // than 500 further from the start than the second point does, only the two ends are kept;
        // otherwise every point is kept.
        if (key_pos.size() < 1) {
            double sum_delta = 0;
            for (int i = 0; i < distance_delta.length; i++)
                sum_delta += distance_delta[i];
            if (sum_delta < 500) {
                copy.add(origin.get(0));
                copy.add(origin.get(origin.size() - 1));
            } else {
                copy.addAll(origin);
            }
            return copy;
        }

        double dis1 = DistanceUtil.calculateDistance(start_point, origin.get(key_pos.get(0)).getPoint());
        Log.d(TAG, "dis1: " + dis1);
        // The stretch before the first turning point is kept whole only when that turning point
        // lies more than 500 from the start; otherwise the start point alone stands for it.
        if (dis1 > 500) {
            for (int j = 0; j < key_pos.get(0); j++) {
                copy.add(origin.get(j));
            }
        } else {
            copy.add(origin.get(0));
        }
        for (int i = 0; i < key_pos.size() - 1; i++) {
            GeoPoint p1 = origin.get(key_pos.get(i)).getPoint();
            GeoPoint p2 = origin.get(key_pos.get(i + 1)).getPoint();
            double dis = DistanceUtil.calculateDistance(p1, p2);
            Log.d(TAG, "i: " + i + " key_pos: " + key_pos.get(i) + " dis: " + dis);
            // For two turning points at least 500 apart, the points from the first up to just
            // before the second are kept. A closer pair drops that whole stretch, including its
            // first turning point.
            if (dis >= 500) {
                for (int j = key_pos.get(i); j < (key_pos.get(i + 1)); j++) {
                    copy.add(origin.get(j));
                }
            }
        }
        double dis2 = DistanceUtil.calculateDistance(origin.get(key_pos.get(key_pos.size() - 1)).getPoint(), origin.get(origin.size() - 1).getPoint());
        // The tail from the last turning point is kept whole when the end lies at least 500 away
        // from it; otherwise only the end point is kept. Only the first stretch uses strictly more
        // than 500.
        if (dis2 >= 500) {
            for (int k = key_pos.get(key_pos.size() - 1); k < origin.size(); k++) {
                copy.add(origin.get(k));
            }
        } else {
            copy.add(origin.get(origin.size() - 1));
        }
        long end = System.currentTimeMillis();
        Log.d(TAG, "eclapse time end: " + (end - start));
        return copy;
    }

    final void showCalendar() {

        // 初始化 CaldroidFragment
        calendarDialog = new CaldroidFragment();
        // Each call builds a new dialog with the same calendarListener, and a null title is passed
        // under "dialogTitle".
        calendarDialog.setCaldroidListener(calendarListener);
        Bundle args = new Bundle();

        args.putString("dialogTitle", null);

        calendarDialog.setArguments(args);
        // Attach to the activity
        calendarDialog.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
    }

    /**
     * 将LocInfoBean列表保存为track。同时需要更新TrackOverlayList中的值
     * 
     * @param copy
     *            合并用的轨迹列表
     */
    private void addTrackSegment(List<LocInfoBean> copy) {
        int copySize = copy.size();
        if (copySize == 0)
            return;
        isFirstBatch = true;
        for (int j = 0; j < copySize; j++) {

            // Latitude and longitude are scaled to millionths of a degree and truncated by the int
            // cast, so 30.1234567 becomes 30123456.
            GeoPoint destPoint = new GeoPoint((int) (copy.get(j).getLat() * 1e6), (int) (copy.get(j).getLon() * 1e6));
            // Only the ends get their own marker: start for the first point, stop for the last,
            // and track_point when the first is also the only point. Middle items keep the
            // overlay's default drawable, and each item carries the point's time string as its
            // snippet.
            if (j == 0 || j == copySize - 1) {
                OverlayItem item = new OverlayItem(destPoint, "Loading...", copy.get(j).getTime());
                if (j == 0) {// 如果是第一个点,图标设置为start_point；只有一个点时用track_point
                    if (copySize == 1) {
                        item.setMarker(getResources().getDrawable(R.drawable.track_point));
                    } else {
                        item.setMarker(getResources().getDrawable(R.drawable.track_start_point));
                    }
                } else {
                    item.setMarker(getResources().getDrawable(R.drawable.track_stop_point));
                }
                pendingItems.add(item);
            } else {
                OverlayItem item_add = new OverlayItem(destPoint, "Loading...", copy.get(j).getTime());
                pendingItems.add(item_add);
            }
        }
        // pendingItems is a shared staging list. It must be empty on entry, and it is cleared once
        // the new TrackOverlay has received it.
        TrackOverlay segmentOverlay = new TrackOverlay(this, getResources().getDrawable(R.drawable.track_point), mapView);
        segmentOverlay.addItem(pendingItems);
        trackOverlays.add(segmentOverlay);
        pendingItems.clear();
    }

    private void initViews() {

        drawLineCheckBox = (CheckBox) findViewById(R.id.drawline);
        findViewById(R.id.showall).setOnClickListener(new TracksRefreshListener(this));
        findViewById(R.id.opt).setOnClickListener(new TracksItemsListener(this));
        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText(getResources().getString(R.string.tracks));

        ImageButton leftButton = (ImageButton) findViewById(R.id.image_btn_left);
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new CloseClickListener(TracksActivity.this));
        }

        ImageButton im = (ImageButton) findViewById(R.id.image_btn_calendar);
        if (im != null) {
            im.setOnClickListener(new TracksActionListener(this));
        }

        ImageButton pointPre = (ImageButton) findViewById(R.id.point_pre);
        ImageButton pointNext = (ImageButton) findViewById(R.id.point_next);
        pointPre.setOnClickListener(new PrevTrackListener(this));
        pointNext.setOnClickListener(new NextTrackListener(this));

        progressText = (TextView) findViewById(R.id.track_progress);
    }

    final void showTrack(ArrayList<OverlayItem> overlays) {

        //将点依次添加到track中去
        trackOverlay = new TrackOverlay(TracksActivity.this, getResources().getDrawable(R.drawable.track_point), mapView);

        GeoPoint centerPoint = null;

        // The zoom is computed from the points as passed in, before the loop below converts each
        // one from WGS84 to Baidu coordinates.
        mapView.getController().setZoom(getZoomLevel(overlays));

        ArrayList<OverlayItem> itemList = new ArrayList<OverlayItem>();
        for (int i = 0; i < overlays.size(); i++) {
            GeoPoint point = CoordinateConvert.fromWgs84ToBaidu(overlays.get(i).getPoint());
            OverlayItem item = new OverlayItem(point, "Loading...", overlays.get(i).getSnippet());

            if (i == 0) {// 如果是第一个点,图标设置为start_point
                item.setMarker(getResources().getDrawable(R.drawable.track_start_point));
            }
            // For a single item both checks hold, and the stop marker, set second, is the one
            // kept.
            if (i == overlays.size() - 1) {// 如果是最后一个点,图标设置为stop_point
                item.setMarker(getResources().getDrawable(R.drawable.track_stop_point));
            }
            itemList.add(item);

        }
        trackOverlay.addItem(itemList);
        // Each call puts a new TrackOverlay in trackOverlay and adds it to the map. Earlier ones
        // remain unless the overlays were cleared first, as showCurrentTrack and simplifyTrack do.
        mapView.getOverlays().add(trackOverlay);
        centerPoint = trackOverlay.getCenter();
        mapView.getController().animateTo(centerPoint);
        mapView.refresh();
    }

    /**
     * 重新绘制学生轨迹
     */
    final void showCurrentTrack() {
        //清除地图上原有标注
        mapView.getOverlays().clear();
        // currentIndex must be a valid index of trackOverlays; simplifyTrack thins that segment
        // next.
        popupOverlay.hidePop();
        //将点依次添加到track中去
        ArrayList<OverlayItem> overlays = simplifyTrack(trackOverlays.get(currentIndex).getAllItem());

        Log.d("debug", "listtoshow size: " + overlays.size());
        mapView.getController().setZoom(getZoomLevel(overlays));
        // The line is added before showTrack adds the markers, and both use the thinned list.
        if (drawLineCheckBox.isChecked()) {
            drawPolyline(overlays);
        }
        showTrack(overlays);
        mapView.getController().animateTo(trackOverlay.getCenter());
        mapView.refresh();

    }

    /**
     * 绘制轨迹线
     */
    final void drawPolyline(ArrayList<OverlayItem> origin) {
        GeoPoint[] poly = new GeoPoint[origin.size()];
        for (int i = 0; i < origin.size(); i++) {
            poly[i] = CoordinateConvert.fromWgs84ToBaidu(origin.get(i).getPoint());
        }
        // Each call adds a new GraphicsOverlay that joins the converted points with a purple line
        // of width 5; nothing here removes earlier ones.
        Geometry geo = new Geometry();
        geo.setPolyLine(poly);
        Symbol symbol = new Symbol();
        int color = getResources().getColor(R.color.purple);
        symbol.setLineSymbol(symbol.new Color(color), 5);
        Graphic graphic = new Graphic(geo, symbol);
        GraphicsOverlay graphicOverLay = new GraphicsOverlay(mapView);
        graphicOverLay.setData(graphic);
        mapView.getOverlays().add(graphicOverLay);
        mapView.refresh();
    }

    /**
     * Staging list for addTrackSegment, emptied after each segment and by reset.
     */
    List<OverlayItem> pendingItems = new ArrayList<OverlayItem>();
    /**
     * Holds one TrackOverlay per segment built by splitTracks; currentIndex selects the one
     * showCurrentTrack draws.
     */
    List<TrackOverlay> trackOverlays = new ArrayList<TrackOverlay>();

    private void initMap() {
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.getController().setZoom(15);

        TracksPopupClickListener popListener = new TracksPopupClickListener(this);
        // 轨迹泡泡控制
        popupOverlay = new PopupOverlay(mapView, popListener);
        // 从 xml 中创建
        popupView = getLayoutInflater().inflate(R.layout.trackpoint_bubble, null);

        overlayHelper = new TrackInfoPanel(this);

        // The client must exist before configLocation sets its options, and it is started only
        // after that. onPause stops it, and onResume starts it again.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new TracksLocationListener(this));
        configLocation(new LocationClientOption());

        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * 清理所有位置信息，初始地图状态
     */
    final void reset() {

        // Going back to segment 0 while both lists are emptied keeps currentIndex valid for the
        // segments built next.
        currentIndex = 0;

        pendingItems.clear();
        trackOverlays.clear();
        mapView.getOverlays().clear();
        mapView.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_track);
        initViews();
        initMap();

        // The calendar opens only when a student was passed in; otherwise the map stays at its
        // starting zoom with no track.
        Intent student = getIntent();
        if (student.hasExtra("student")) {
            user = (PingAnTongUserTable) student.getSerializableExtra("student");
            showCalendar();
        }
    }

    TrackInfoPanel overlayHelper;

    @Override
    public void onDestroy() {
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
        mapView.onPause();
        locationClient.stop();

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        user = (PingAnTongUserTable) savedInstanceState.getSerializable("stusave");

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        locationClient.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("stusave", user);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
