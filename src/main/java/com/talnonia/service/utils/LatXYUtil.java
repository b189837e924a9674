/*
 * Holds the device's last known position and place names in static fields. It formats the
 * haversine great-circle distance from that position to a given point as a metres or kilometres
 * string.
 */
package com.talnonia.service.utils;

import java.text.DecimalFormat;

/**
 * 经纬度工具类
 */
public class LatXYUtil {
    private static final double EARTH_RADIUS = 6378137.0;
    public static String address = "";
    /**
     * Written by LocationUtils on a successful fix; zero until then.
     */
    public static double Long, Lat;
    public static String city = "", cityCode = "0510", province = "";
    private static String Distance;

    /**
     * 计算两点间距离
     */
    public static String DistanceOfTwoPoints(double latt, double logg) {
        double radLat1 = rad(latt);
        double radLat2 = rad(Lat);
        double a = radLat1 - radLat2;
        double b = rad(logg) - rad(Long);
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        distance = distance * EARTH_RADIUS;
        // Long division drops the fraction, leaving whole metres: 1234.56 becomes 1234, shown as
        // "1.23km", and 999.9 becomes 999, shown as "999.00m".
        distance = Math.round(distance * 10000) / 10000;
        DecimalFormat df = new DecimalFormat("######0.00");
        if (0 < distance && distance < 1000) {
            Distance = df.format(distance) + "m";
        } else if (distance >= 1000 && distance <= 500000) {
            Distance = df.format(distance * 0.001) + "km";
        } else if (distance > 500000) {
            Distance = ">500km";
        } else {
            // Reached when the points are under a metre apart, since distance is then truncated to
            // 0.
            Distance = "0m";
        }

        return Distance;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
