// Stand-in for the Baidu SDK class LocationClientOption: the options a LocationClient is given.
// Only the coordinate type is read back (it is recorded on each fix).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String addrType;
    String coorType = "gcj02";
    boolean cacheDisabled;
    boolean poiExtraInfo;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }

    public void setPoiExtraInfo(boolean poiExtraInfo) {
        this.poiExtraInfo = poiExtraInfo;
    }
}
