package com.obteria.macyandlarry;

import java.util.HashMap;
import java.util.Map;

import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obteria.macyandlarry.util.AppConfig;
import com.valrivel.common.BaseApp;
import com.valrivel.common.http.RequestManager;

/**
 * The application: sets up what every screen uses (the request queue, the image loader, the hosts)
 * and keeps the data that screens hand to each other.
 */
public class UxinApplication extends BaseApp {

    /** The map engine the lbs screens' search and offline maps run on. */
    public static BMapManager getSharedStore;

    /** Data handed between screens ("select_info", "resourses", a group tree by message type). */
    private final Map<String, Object> dataCache = new HashMap<String, Object>();

    public Map<String, Object> getDataCache() {
        return dataCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        RequestManager.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        getSharedStore = new BMapManager(this);
    }
}
