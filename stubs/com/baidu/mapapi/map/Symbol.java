// Stand-in for the Baidu SDK class Symbol: the style of a Graphic (line or filled surface).
package com.baidu.mapapi.map;

public class Symbol {
    Color lineColor;
    int lineWidth;
    Color surfaceColor;
    int surfaceStatus;
    int surfaceLineWidth;
    Stroke stroke;

    /** A colour from 0xAARRGGBB; alpha may be changed afterwards. */
    public class Color {
        public int alpha;
        final int rgb;

        public Color(int argb) {
            this.alpha = (argb >>> 24) & 0xFF;
            this.rgb = argb & 0xFFFFFF;
        }
    }

    public static class Stroke {
        final int width;
        final Color color;

        public Stroke(int width, Color color) {
            this.width = width;
            this.color = color;
        }
    }

    public void setSurface(Color color, int status, int lineWidth, Stroke stroke) {
        this.surfaceColor = color;
        this.surfaceStatus = status;
        this.surfaceLineWidth = lineWidth;
        this.stroke = stroke;
    }

    public void setLineSymbol(Color color, int width) {
        this.lineColor = color;
        this.lineWidth = width;
    }
}
