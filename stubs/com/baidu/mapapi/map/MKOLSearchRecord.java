// Stand-in for the Baidu SDK class MKOLSearchRecord: a city (or a province with childCities) in the
// offline-map list; size in bytes.
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public int size;
    public ArrayList<MKOLSearchRecord> childCities;
}
