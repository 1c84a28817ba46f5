// Stand-in for the Baidu SDK class MKAddrInfo: the answer to a geocode or reverse-geocode search.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKAddrInfo {
    public static final int MK_REVERSEGEOCODE = 1;

    public int type;
    public GeoPoint geoPt;
    public String strAddr;
    public ArrayList<MKPoiInfo> poiList;
}
