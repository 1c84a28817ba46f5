/*
 * Offline-map screen built on one MKOfflineMap manager, which this activity creates, registers
 * itself with as listener, and destroys. A ViewPager holds two pages: a city list backed by the
 * manager's city records, and a download list backed by updateElements. refreshList re-reads the
 * download states into updateElements, hands them to the download adapter and redraws both lists.
 * It runs after startDownload and on every download-update callback from the manager.
 */
package com.valrivel.lbs.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MKOLSearchRecord;
import com.baidu.mapapi.map.MKOLUpdateElement;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.obteria.macyandlarry.UxinApplication;
import com.valrivel.lbs.ui.adapter.OfflineMapDownloadAdapter;
import com.valrivel.lbs.ui.adapter.OfflinePagerAdapter;
import com.valrivel.lbs.ui.adapter.ProvinceCityExpandableAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图：two pages, the city list (tap a city to download it) and the download manager (tap a
 * downloaded city to update, view or delete it).
 */
public class OfflineMap extends Activity implements MKOfflineMapListener {

    /**
     * Created in onCreate and destroyed in onDestroy; every other method assumes onCreate has
     * already run.
     */
    MKOfflineMap offlineMapManager;
    /**
     * Replaced with a new list on each refresh rather than changed in place, so the download
     * adapter gets each new list through setElements.
     */
    ArrayList<MKOLUpdateElement> updateElements = new ArrayList<MKOLUpdateElement>();
    CompoundButton cityTab;
    CompoundButton downloadTab;
    ViewPager viewPager;
    private ProvinceCityExpandableAdapter cityAdapter;
    private OfflineMapDownloadAdapter downloadAdapter;

    /**
     * Starts or resumes a city's download and shows it in the download list.
     */
    void startDownload(int cityID) {
        offlineMapManager.start(cityID);
        refreshList(true);
    }

    /** Same as startDownload; the city list's child rows call it. */
    public void d(int cityID) {
        startDownload(cityID);
    }

    /**
     * Reads the download states again from the manager; with notify the lists are redrawn.
     */
    void refreshList(boolean notify) {
        // A null result becomes an empty list, so the adapters never receive null.
        ArrayList<MKOLUpdateElement> all = offlineMapManager.getAllUpdateInfo();
        updateElements = all != null ? all : new ArrayList<MKOLUpdateElement>();
        // The adapters are still null during the first call, because onCreate calls refreshList
        // before building them.
        if (downloadAdapter != null) {
            downloadAdapter.setElements(updateElements);
        }
        // onCreate passes false, since there is nothing to redraw yet at that point.
        if (notify) {
            if (downloadAdapter != null) {
                downloadAdapter.notifyDataSetChanged();
            }
            if (cityAdapter != null) {
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // Other callback types are ignored; only download progress or state changes refresh the
        // lists.
        if (type == MKOfflineMap.TYPE_DOWNLOAD_UPDATE) {
            refreshList(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offlinemap);
        ((TextView) findViewById(R.id.title)).setText(R.string.offlinemap);
        ImageButton leftButton = (ImageButton) findViewById(R.id.image_btn_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new OfflineMapCloseClickListener(this));

        // init must come before getAllUpdateInfo and getOfflineCityList, which refreshList and the
        // city page below both call.
        offlineMapManager = new MKOfflineMap();
        offlineMapManager.init(UxinApplication.getSharedStore, this);
        refreshList(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        View cityPage = inflater.inflate(R.layout.offlinemap_city_page, null);
        ExpandableListView cityList = (ExpandableListView) cityPage.findViewById(R.id.city_listview);
        // The same records list goes to both the adapter and the group click listener, so a group
        // position means the same city in each.
        ArrayList<MKOLSearchRecord> records = offlineMapManager.getOfflineCityList();
        cityAdapter = new ProvinceCityExpandableAdapter(this, records, offlineMapManager);
        cityList.setAdapter(cityAdapter);
        cityList.setOnGroupClickListener(new OfflineMapGroupClickListener(this, records));

        View downloadPage = inflater.inflate(R.layout.offlinemap_download_page, null);
        ListView downloadList = (ListView) downloadPage.findViewById(R.id.download_listview);
        // It starts with the list that the first refreshList call produced.
        downloadAdapter = new OfflineMapDownloadAdapter(this, updateElements, offlineMapManager);
        downloadList.setAdapter(downloadAdapter);
        downloadList.setOnItemClickListener(new OfflineMapItemClickListener(this));

        // The city page is at index 0 and the download page at index 1; the tab and page-change
        // listeners receive this activity and work with this order.
        List<View> pages = new ArrayList<View>();
        pages.add(cityPage);
        pages.add(downloadPage);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new OfflinePagerAdapter(pages));
        viewPager.addOnPageChangeListener(new OfflineMapPageChangeListener(this));

        cityTab = (CompoundButton) findViewById(R.id.city_list);
        downloadTab = (CompoundButton) findViewById(R.id.down_list);
        OfflineMapTabClickListener tabListener = new OfflineMapTabClickListener(this);
        cityTab.setOnClickListener(tabListener);
        downloadTab.setOnClickListener(tabListener);
        // Checking the city tab matches the ViewPager, which starts on page 0.
        cityTab.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        // Releases the manager's resources before the activity finishes tearing down.
        offlineMapManager.destroy();
        super.onDestroy();
    }
}
