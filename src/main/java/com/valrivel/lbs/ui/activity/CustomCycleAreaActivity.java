/*
 * Shows a Baidu map where a circular area is either displayed read-only or picked and saved for a
 * card. When the intent carries name, lat, lon and radius, the center is built from those values
 * in microdegrees. In that case the name field, save button and zoom area are hidden, and the
 * circle and a named marker are drawn once. Otherwise the map listens for taps, a LocationClient
 * is started and the seek bar stays disabled. Seek bar progress maps to a radius between
 * MIN_RADIUS and MAX_RADIUS; that radius redraws the circle and, through getRadius, goes into
 * saveArea's request. The activity forwards its lifecycle callbacks to the map view.
 */
package com.valrivel.lbs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.obteria.macyandlarry.UxinApplication;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.datafactory.bean.ResultBean;
import com.valrivel.lbs.ui.graphic.CircleGraphic;
import com.zzvcom.eduxin.hunan.R;

import java.util.Map;

public class CustomCycleAreaActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	/**
	 * Radius bounds in meters, as passed to drawCircle. Because the mapping divides by max + 1, it
	 * never reaches MAX_RADIUS exactly: with max 100 the top value is 100*800/101 + 200 = 992.
	 */
	private static final int MIN_RADIUS = 200;
	private static final int MAX_RADIUS = 1000;

	static final String TAG = CustomCycleAreaActivity.class.getSimpleName();

	GraphicsOverlay graphicsOverlay;
	EditText areaNameInput;
	SeekBar seekBar;
	ImageButton backButton;
	ImageButton spareButton;
	/**
	 * Center of both the circle and the marker. onCreate sets it from the extras in the read-only
	 * case. showMarker, drawCircle and saveArea all read it.
	 */
	GeoPoint centerPoint;
	Button rightButton;

	LocationClient locationClient;
	/**
	 * Created in onCreate in both branches, with the last flag true only in read-only mode. It
	 * must exist before showMarker runs.
	 */
	private CycleAreaOverlay markerOverlay;
	MapView mapView = null;
	MKMapViewListener mapListener = null;
	PopupOverlay popupOverlay = null;
	MKSearch search = null;

	private String cardId = null;

	MKMapTouchListener touchListener = new MapClickListener(this);

	private Response.Listener<ResultBean> saveListener = new SaveResponseListener(this);

	private Response.ErrorListener errorListener = new CycleAreaErrorListener(this);

	/**
	 * Animates to centerPoint and then draws the circle followed by an unnamed marker.
	 * showNamedArea below does the same with a titled marker.
	 */
	private void showRadius(int radius) {
		mapView.getController().animateTo(centerPoint);
		drawCircle(radius);
		showMarker(null);
	}

	private void showNamedArea(int radius, String name) {
		mapView.getController().animateTo(centerPoint);
		drawCircle(radius);
		showMarker(name);
	}

	/**
	 * Turns GPS on, asks for the full address and bd09ll coordinates, allows cached fixes and
	 * requests POI extras. The option only takes effect through setLocOption, so locationClient
	 * must already exist.
	 */
	private void configureLocation(LocationClientOption option) {
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.disableCache(false);
		option.setPoiExtraInfo(true);
		locationClient.setLocOption(option);
	}

	/**
	 * Clears any earlier marker so at most one is shown. It then adds one at centerPoint with the
	 * given title, which may be null, and refreshes the map.
	 */
	private void showMarker(String name) {
		if (markerOverlay.size() > 0) {
			markerOverlay.removeAll();
		}
		mapView.getController().animateTo(centerPoint);
		OverlayItem mapItem = new OverlayItem(centerPoint, name, "desc");
		markerOverlay.addItem(mapItem);
		markerOverlay.updateItem(mapItem);
		mapView.refresh();
	}

	/**
	 * Only sets RESULT_OK with the need_update flag. It does not finish the activity, so the
	 * caller that reads the flag gets it only after finish.
	 */
	void returnResult(boolean need_update) {
		Intent intent = new Intent(this, CustomAreaListActivity.class);
		intent.putExtra("need_update", need_update);
		setResult(RESULT_OK, intent);

	}

	/**
	 * Must run after setContentView because it looks up R.id.mapView. It disables rotation and
	 * tilt gestures, hides the built-in zoom controls, sets zoom level 15 and adds the graphics
	 * overlay that drawCircle reuses.
	 */
	private void initMap() {
		mapView = (MapView) findViewById(R.id.mapView);
		mapView.getController().setRotationGesturesEnabled(false);
		mapView.getController().setOverlookingGesturesEnabled(false);
		mapView.setBuiltInZoomControls(false);
		mapView.getController().setZoom(15);
		popupOverlay = new PopupOverlay(mapView, null);
		graphicsOverlay = new GraphicsOverlay(mapView);
		mapView.getOverlays().add(graphicsOverlay);

		search = new MKSearch();
		search.init(UxinApplication.getSharedStore,
				new GeocodeSearchListener(this));
	}

	void drawCircle(int meter) {

		// Clearing first makes each call replace the previous circle instead of stacking a new one
		// on it.
		graphicsOverlay.removeAll();

		Graphic gr = CircleGraphic.getInstance()
				.buildCircle(centerPoint, meter);

		graphicsOverlay.setData(gr);

		mapView.refresh();
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.safearea));
		ImageButton iBtnLeft = (ImageButton) findViewById(R.id.image_btn_left);
		if (iBtnLeft != null) {
			iBtnLeft.setVisibility(View.VISIBLE);
			iBtnLeft.setOnClickListener(new FinishClickListener(this));
		}

		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setOnClickListener(new ShowClickListener(this));

		areaNameInput = (EditText) findViewById(R.id.areaname);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * Maps seek bar progress to a radius the same way onProgressChanged draws the circle.
	 */
	final int getRadius() {
		int progress = seekBar.getProgress();
		// Example: with max 100 and progress 50, 50*800/101 is 396 in integer division, so the
		// radius is 596 m.
		int radius = progress * (MAX_RADIUS - MIN_RADIUS) / (seekBar.getMax() + 1)
				+ MIN_RADIUS;
		return radius;
	}

	/**
	 * Latitude and longitude are sent in decimal degrees, so latitudeE6 28123456 becomes
	 * "28.123456". The description is a fixed value. The radius is recomputed from the seek bar
	 * rather than read from the drawn circle, and cardId is null when the intent had no "cardid".
	 */
	final void saveArea() {
		Map<String, String> params = new ArrayMap<String, String>();
		params.put("cardId", cardId);
		params.put("postionName", areaNameInput.getText().toString());
		params.put("postionDesc", "abc");
		params.put("lat",
				Double.toString(centerPoint.getLatitudeE6() / 1E6d));
		params.put("lon",
				Double.toString(centerPoint.getLongitudeE6() / 1E6d));
		params.put("radius", Integer.toString(getRadius()));
		LbsApi.getInstance().addBounds(this, params, saveListener,
				errorListener);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_circle_area_settings);
		initViews();
		initMap();
		Intent intent = getIntent();
		// All four extras must be present for read-only mode; if any one is missing, the activity
		// falls through to picking mode.
		if (intent.hasExtra("name") && intent.hasExtra("lat")
				&& intent.hasExtra("lon") && intent.hasExtra("radius")) {
			areaNameInput.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			Bundle extras = intent.getExtras();
			String name = extras.getString("name");
			double lat = extras.getDouble("lat");
			double lon = extras.getDouble("lon");
			int radius = extras.getInt("radius");
			// Degrees are scaled to microdegrees and truncated by the int cast, so 28.1234567
			// becomes 28123456.
			centerPoint = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
			markerOverlay = new CycleAreaOverlay(this, getResources()
					.getDrawable(R.drawable.icon_gcoding), mapView, true);
			((TextView) findViewById(R.id.title)).setText(name);
			((LinearLayout) findViewById(R.id.zoom_area)).setVisibility(View.GONE);
			mapView.getOverlays().add(markerOverlay);
			showNamedArea(radius, name);
		} else {
			if (intent.hasExtra("cardid")) {
				cardId = intent.getStringExtra("cardid");
			}

			markerOverlay = new CycleAreaOverlay(this, getResources()
					.getDrawable(R.drawable.icon_gcoding), mapView, false);

			mapView.getController().animateTo(centerPoint);

			// Only picking mode reacts to map taps.
			mapView.regMapTouchListner(touchListener);

			mapView.getOverlays().add(markerOverlay);

			locationClient = new LocationClient(this);
			locationClient
					.registerLocationListener(new CurrentLocationListener(this));
			configureLocation(new LocationClientOption());
			// start must come before requestLocation. Fixes arrive at the CurrentLocationListener
			// registered above.
			locationClient.start();
			locationClient.requestLocation();
			// The radius stays locked until a map tap picks the center (MapClickListener).
			seekBar.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		// locationClient is created only in picking mode, so it is null in read-only mode.
		if (locationClient != null) {
			locationClient.stop();
		}
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Hides any open popup and refreshes the map before pausing the map view and then the
		// activity.
		if (popupOverlay != null) {
			popupOverlay.hidePop();
		}
		mapView.refresh();
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Log.d(TAG, "onProgressChanged: " + progress);
		// Uses the same formula as getRadius, so the drawn circle matches the saved radius; change
		// both together. fromUser is ignored, so programmatic progress changes also redraw.
		int seekBarRange = MAX_RADIUS - MIN_RADIUS;
		int seekBarCurrent = progress;
		int maxProgress = this.seekBar.getMax();
		int radius = seekBarCurrent * seekBarRange / (maxProgress + 1)
				+ MIN_RADIUS;
		drawCircle(radius);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onRestoreInstanceState(Bundle inInstanceState) {
		super.onRestoreInstanceState(inInstanceState);
		mapView.onRestoreInstanceState(inInstanceState);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
