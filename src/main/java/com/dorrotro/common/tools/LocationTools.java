/*
 * Computes the great-circle distance in meters between two longitude/latitude points with the
 * haversine formula on a sphere.
 */
package com.dorrotro.common.tools;

/**
 * Desc:
 * 1、计算两个点的距离 米
 */
public final class LocationTools {
    public static double distanceByLngLat(double lon1, double lat1, double lon2, double lat2) {
        // -1 marks that either point is exactly (0, 0); real distances are never negative.
        if ((lon1 == 0d && lat1 == 0d) || (lon2 == 0d && lat2 == 0d)) return -1d;
        double radiusMeter = 6378137;
        double lat1_rad = lat1 * Math.PI / 180.0;
        double lat2_rad = lat2 * Math.PI / 180.0;

        double a = lat1_rad - lat2_rad;
        double b = (lon1 - lon2) * Math.PI / 180.0;

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1_rad) * Math.cos(lat2_rad) * Math.pow(Math.sin(b / 2), 2)));
        s = s * radiusMeter;
        return s;
    }
}
