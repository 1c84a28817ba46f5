/*
 * Computes the distance in meters between two GeoPoints on the WGS84 ellipsoid with Vincenty's
 * inverse iteration. calculateDistance turns E6 integers into degrees, then iterates lambda on the
 * auxiliary sphere until two passes differ by at most 1e-12. It then applies the series
 * correction, using its own radian conversion and atan2PI.
 */
package com.valrivel.lbs.format;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class DistanceUtil {

  private static final String TAG = "DistanceUtil";

  private static final double PI = 3.14159265358979;

  private DistanceUtil() {
    /* can't be invoked */
  }

  private static double toRadians(double dd) {
    return PI / 180 * dd;
  }

  /**
   * Quadrant-aware arctangent of y/x in radians. For y=1, x=-1, neither x>y nor x>-y holds, so it
   * returns atan(-1)+PI = 3PI/4.
   */
  private static double atan2PI(double y, double x) {
    return y > 0 ? (x > y ? Math.atan(y / x) :
        (x > -y ? PI / 2 - Math.atan(x / y):
          Math.atan(y / x) + PI)):
            (x >= -y ? Math.atan(y / x) :
              (x <= y ? Math.atan(y / x) - PI :
                -Math.atan(x / y) - PI / 2));
  }

  public static double calculateDistance(GeoPoint src, GeoPoint dest) {
    // E6 坐标转为度
    double srcLatitude  = src.getLatitudeE6()  / 1e6;
    double srcLongitude = src.getLongitudeE6() / 1e6;
    double destLatitude  = dest.getLatitudeE6()  / 1e6;
    double destLongitude = dest.getLongitudeE6() / 1e6;
    // Holds the longitude difference in radians; each pass rebuilds l from it.
    double disLatitude = toRadians(destLongitude - srcLongitude);

    // Vincenty distance formula
    double a = 6378137.0; // WGS84 semi-major axis
    double b = 6356752.3142; // WGS84 semi-minor axis
    double f = (a - b) / a; // WGS84 ellipsoid flattening
    double u1 = Math.atan((1 - f) * Math.tan(toRadians(srcLatitude)));
    double u2 = Math.atan((1 - f) * Math.tan(toRadians(destLatitude)));

    double sinU1 = Math.sin(u1);
    double cosU1 = Math.cos(u1);
    double sinU2 = Math.sin(u2);
    double cosU2 = Math.cos(u2);

    double eps = 1e-12;

    double l = disLatitude;
    // Starting at 2PI makes the first convergence test fail unless l is 2PI, so the body runs at
    // least once.
    double lPrim = 2 * PI;
    double cosSqAlpha = 0;
    double sinSigma = 0;
    double cosSigma = 0;
    double cos2SigmaM = 0;
    double sigma = 0;

    int iterationLimit = 100;
    while (Math.abs(l - lPrim) > eps && iterationLimit-- > 0) {
      sinSigma = Math.sqrt(Math.pow((cosU2 * Math.sin(l)), 2) +
          Math.pow((cosU1 * sinU2 - sinU1 * cosU2 * Math.cos(l)), 2));

      // A zero sinSigma would divide by zero in sinAlpha below, so the method returns 0 instead.
      if (sinSigma == 0) return 0;

      cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * Math.cos(l);

      sigma = atan2PI(sinSigma, cosSigma);

      double sinAlpha = cosU1 * cosU2 * Math.sin(l) / sinSigma;
      cosSqAlpha = 1 - sinAlpha * sinAlpha;

      // cosSqAlpha is zero for a path along the equator; cos2SigmaM is then taken as 0 so it is
      // not divided by.
      cos2SigmaM = cosSqAlpha != 0 ? cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha : 0;

      double C = f / 16 * cosSqAlpha * (4 + (4 - 3 * cosSqAlpha) * f);
      lPrim = l;
      l = disLatitude + (1 - C) * f * sinAlpha *
          (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * (Math.pow(cos2SigmaM,2)))));
    }

    // 计算结果
    if (iterationLimit < 1) return 0;

    // Reached only if the loop settled with passes to spare. Otherwise the method has already
    // returned 0. uSq feeds the A and B series that turn the arc into ellipsoid meters.
    double uSq = cosSqAlpha * (Math.pow(a, 2) - (Math.pow(b, 2))) / Math.pow(b, 2);

    double A = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
    double B = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));

    double deltaSigma =
        B * sinSigma * (cos2SigmaM + B / 4
            * (cosSigma * (-1 + 2 * Math.pow(cos2SigmaM, 2) - B / 6 * cos2SigmaM
            	* ((-3 + 4 * Math.pow(sinSigma, 2)) * (-3 + 4 * Math.pow(cos2SigmaM, 2))))));

    return b * A * (sigma - deltaSigma);
  }

}
