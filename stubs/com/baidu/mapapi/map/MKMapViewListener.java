// Stand-in for the Baidu SDK interface MKMapViewListener (the project only declares a field of it).
package com.baidu.mapapi.map;

public interface MKMapViewListener {
}
