/*
 * Receives Baidu map search callbacks for CustomCycleAreaActivity and uses only the address
 * result: its first point of interest names the area by filling the area name input. Every other
 * search callback is empty.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class GeocodeSearchListener
    implements MKSearchListener
{

    final CustomCycleAreaActivity activity;

    GeocodeSearchListener(CustomCycleAreaActivity customcycleareaactivity)
    {
        activity = customcycleareaactivity;
    }

    public void onGetAddrResult(MKAddrInfo mkaddrinfo, int i)
    {
        // A nonzero status is shown as a toast, so status 100 gives "error：100", and the input
        // keeps its text.
        if(i != 0)
        {
            String s = String.format("error\uFF1A%d", new Object[] {
                Integer.valueOf(i)
            });
            Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
        } else
        if(mkaddrinfo.type == 1 && mkaddrinfo.poiList != null && mkaddrinfo.poiList.size() > 0)
        {
            // Only the first entry in poiList is used, and the rest are ignored.
            String name = mkaddrinfo.poiList.get(0).name;
            activity.areaNameInput.setText(name);
        }
    }

    public void onGetBusDetailResult(MKBusLineResult mkbuslineresult, int i)
    {
    }

    public void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult, int i)
    {
    }

    public void onGetPoiDetailSearchResult(int i, int j)
    {
    }

    public void onGetPoiResult(MKPoiResult mkpoiresult, int i, int j)
    {
    }

    public void onGetShareUrlResult(MKShareUrlResult mkshareurlresult, int i, int j)
    {
    }

    public void onGetSuggestionResult(MKSuggestionResult mksuggestionresult, int i)
    {
    }

    public void onGetTransitRouteResult(MKTransitRouteResult mktransitrouteresult, int i)
    {
    }

    public void onGetWalkingRouteResult(MKWalkingRouteResult mkwalkingrouteresult, int i)
    {
    }
}
