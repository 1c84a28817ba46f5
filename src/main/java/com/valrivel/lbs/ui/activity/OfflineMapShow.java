/*
 * Shows a Baidu map at zoom level 12, centred on a point passed in the launching Intent, with the
 * city name from the same Intent as the title. A visible left button closes the screen through
 * OfflineMapShowCloseListener. The map view is taken from the layout in onCreate, and each later
 * lifecycle callback passes on to it, so onCreate must have run before any of them.
 */
package com.valrivel.lbs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zzvcom.eduxin.hunan.R;

public class OfflineMapShow extends Activity {
    private MapView mapView = null;// 百度地图对象
    private MapController mapController = null;// 地图控制器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offlinemap_show);
        
        ImageButton leftButton = (ImageButton)findViewById(R.id.image_btn_left);
        if(leftButton != null){
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new OfflineMapShowCloseListener(this));
        }
        
        
        mapView = (MapView) findViewById(R.id.mapView);
        mapController = mapView.getController();
        mapController.enableClick(true);
        mapController.setZoom(12);
        
        GeoPoint pc = null;
        Intent in = getIntent();
        // A point is read only when both "x" and "y" are present. The GeoPoint constructor takes
        // latitude first, so "y" is read as the latitude and "x" as the longitude, both as ints in
        // millionths of a degree.
        if(in.hasExtra("x") && in.hasExtra("y")){
            Bundle b = in.getExtras();
            String cityName = b.getString("city_name");
            pc = new GeoPoint(b.getInt("y"), b.getInt("x"));
            ((TextView) findViewById(R.id.title)).setText(cityName);
        }
        mapController.setCenter(pc);
    }

    @Override
    protected void onDestroy() {
        /**
         * 退出时，销毁离线地图模块
         * 释放内存
         */
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        /**
         * 在停止百度地图相应的生命周期内调用相应mapView对应的生命周期
         */
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        /**
         * 在重新启动百度地图相应的生命周期内调用相应mapView对应的重新生命周期
         */
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
