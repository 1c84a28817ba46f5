/*
 * Produces Baidu map Graphic objects that draw a filled, outlined circle. buildCircle pairs a
 * circle Geometry with a Symbol that buildSymbol makes new on every call. A shared default
 * instance is available from getInstance.
 */
package com.valrivel.lbs.ui.graphic;

import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CircleGraphic {
    /**
     * Created eagerly when the class loads, and returned unchanged by every getInstance call.
     */
    private static CircleGraphic DEFAULT = new CircleGraphic();
    private static int DEFAULT_RADIUS = 100;
    private static int STROKE_WIDTH = 2;

    private static final String TAG = "Geometry";

    private GeoPoint center;
    private int radius = DEFAULT_RADIUS;

    public CircleGraphic() {
    }

    /**
     * A null center leaves the field null. The radius is stored as given, with no range check.
     */
    public CircleGraphic(GeoPoint center, int radius) {
        if (null != center) {
            this.center = center;
        }
        this.radius = radius;
    }

    public static CircleGraphic getInstance() {
        return DEFAULT;
    }


    private Symbol buildSymbol() {
        Symbol symbol = new Symbol();
        // The fill starts from the same ARGB value as the stroke, but its alpha is lowered to 100
        // from the opaque 0xFF. The fill is therefore translucent while the outline keeps full
        // alpha.
        Symbol.Color color = symbol.new Color(0xFF33B5E5);
        color.alpha = 100;
        Symbol.Stroke stroke = new Symbol.Stroke(STROKE_WIDTH, symbol.new Color(0xFF33B5E5));
        symbol.setSurface(color, 1, 10, stroke);
        return symbol;
    }

    /**
     * Builds a circle graphic around the given point.
     */
    public Graphic buildCircle(GeoPoint geoPoint, int radius) {
        // Each call makes a new Geometry and Symbol, so no two returned graphics share state.
        Geometry circle = new Geometry();
        circle.setCircle(geoPoint, radius);
        Symbol symbol = buildSymbol();
        return new Graphic(circle, symbol);
    }
}
