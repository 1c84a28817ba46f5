// Stand-in for the Baidu SDK class MKOLUpdateElement: the download state of one offline city.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    /** Percent downloaded, 0..100. */
    public int ratio;
    /** Whether a newer version of the data is available. */
    public boolean update;
    public GeoPoint geoPt;
    public int status;
    public int size;
}
