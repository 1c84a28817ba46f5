// Stand-in for the Baidu SDK class MKPoiInfo: one place found by a search.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
    public String name;
    public String address;
    public GeoPoint pt;
}
