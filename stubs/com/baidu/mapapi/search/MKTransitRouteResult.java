// Stand-in for the Baidu SDK class MKTransitRouteResult (a search result type; this stand-in never produces one).
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
