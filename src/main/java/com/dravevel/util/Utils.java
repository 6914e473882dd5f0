/*
 * Dialling, and the GCJ-02 (AMap) <-> WGS-84 (TianDiTu) coordinate conversion.
 */
package com.dravevel.util;

import android.content.Intent;
import android.net.Uri;

import com.dravevel.activity.SmartApplication;
import com.dravevel.coordinate.vo.Coordinate;

public class Utils {
    /**
     * A and EE enter the radius-of-curvature terms at the end of offset, which turn the series
     * values from metres into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * ACTION_DIAL only opens the dialler with the number filled in; NEW_TASK is needed because the
     * activity is started from the application context.
     */
    public static void justCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SmartApplication.getInstance().startActivity(intent);
    }

    /** GCJ-02 to WGS-84 (one-step inverse, error well under a metre). */
    public static Coordinate GaoToTian(double lat, double lng) {
        // The offset is taken at the GCJ-02 point itself, not at the unknown WGS-84 one, and
        // subtracted once without iteration.
        double[] d = offset(lat, lng);
        return new Coordinate(lat - d[0], lng - d[1]);
    }

    /** WGS-84 to GCJ-02. */
    public static Coordinate TianToGao(double lat, double lng) {
        double[] d = offset(lat, lng);
        return new Coordinate(lat + d[0], lng + d[1]);
    }

    /** The GCJ-02 offset {dLat, dLng} in degrees at a point; none outside China. */
    private static double[] offset(double lat, double lng) {
        // Outside this latitude/longitude box the offset is zero, so both conversions return the
        // input unchanged, for example for any point at longitude 140.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{0, 0};
        }
        // The series is evaluated relative to 105°E, 35°N; common holds the x sine terms shared by
        // dLat and dLng.
        double x = lng - 105.0;
        double y = lat - 35.0;
        double pi = Math.PI;
        double common = (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * pi) + 320.0 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * pi;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Dividing by the meridian radius for latitude, and by the parallel radius
        // A/sqrtMagic·cos(lat) for longitude, then scaling by 180/π gives degrees.
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * pi);
        dLng = dLng * 180.0 / (A / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{dLat, dLng};
    }
}
