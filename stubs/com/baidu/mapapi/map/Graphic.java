// Stand-in for the Baidu SDK class Graphic: a Geometry with its Symbol, held by a GraphicsOverlay.
package com.baidu.mapapi.map;

public class Graphic {
    final Geometry geometry;
    final Symbol symbol;

    public Graphic(Geometry geometry, Symbol symbol) {
        this.geometry = geometry;
        this.symbol = symbol;
    }
}
