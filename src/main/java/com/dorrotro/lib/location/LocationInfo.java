/*
 * Read-only view over one AMap location result, with named constants for location-type and
 * error-code values. Every getter reads from the wrapped AMapLocation. When that object is null,
 * each getter returns a fixed fallback: 0 for numbers, "" for strings and -1 for the error code.
 * Instances are created inside the package by LocationSdkManager when the SDK reports a result,
 * and are passed to each waiting LocationResponse.
 */
package com.dorrotro.lib.location;

import com.amap.api.location.AMapLocation;

/**
 * @description 定位信息
 */
public final class LocationInfo {

    /**
     * 定位成功
     */
    public static final int LOCATION_SUCCESS = 0;
    /**
     * gps定位
     */
    public static final int LOCATION_TYPE_GPS = 1;
    /**
     * 上次同位置
     */
    public static final int LOCATION_TYPE_SAME_REQ = 2;

    /**
     * 错误码：无效参数
     */
    public static final int ERROR_CODE_INVALID_PARAMETER = 1;
    /**
     * 错误码：wifi信息不足
     */
    public static final int ERROR_CODE_FAILURE_WIFI_INFO = 2;
    /**
     * 错误码：定位参数错误
     */
    public static final int ERROR_CODE_FAILURE_LOCATION_PARAMETER = 3;
    /**
     * 错误码：网络连接失败
     */
    public static final int ERROR_CODE_FAILURE_CONNECTION = 4;
    /**
     * 错误码：定位结果解析失败
     */
    public static final int ERROR_CODE_FAILURE_PARSER = 5;
    /**
     * 错误码：网络定位结果错误
     */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    /**
     * 错误码：key错误
     */
    public static final int ERROR_CODE_FAILURE_AUTH = 7;
    /**
     * 错误码：其他错误
     */
    public static final int ERROR_CODE_UNKNOWN = 8;
    /**
     * 错误码：初始化异常
     */
    public static final int ERROR_CODE_FAILURE_INIT = 9;
    /**
     * 错误码：定位服务启动失败
     */
    public static final int ERROR_CODE_SERVICE_FAIL = 10;
    /**
     * 错误码：基站信息错误
     */
    public static final int ERROR_CODE_FAILURE_CELL = 11;
    /**
     * 错误码：缺失定位权限
     */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /**
     * 错误码：定位失败，没有WIFI开关，并且没有基站信息。
     */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    /**
     * 错误码：GPS信号弱
     */
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 14;
    /**
     * 错误码：模拟定位
     */
    public static final int ERROR_CODE_FAILURE_SIMULATION_LOCATION = 15;
    /**
     * 错误码：定位失败，飞行模式下关闭wifi
     */
    public static final int ERROR_CODE_AIRPLANEMODE_WIFIOFF = 18;
    /**
     * 错误码：定位失败，没有基站信息且wifi关闭。
     */
    public static final int ERROR_CODE_NOCGI_WIFIOFF = 19;

    /**
     * May be null; every getter checks it before reading.
     */
    private final AMapLocation aMapLocation;

    /**
     * Package-private, so only code in this package creates instances; a null location is
     * accepted.
     */
    LocationInfo(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    /**
     * Returns 0 when there is no result, a value that matches neither LOCATION_TYPE_GPS nor
     * LOCATION_TYPE_SAME_REQ.
     */
    public int getLocationType() {
        if (aMapLocation != null) {
            return aMapLocation.getLocationType();
        }
        return 0;
    }

    /**
     * Returns 0.0 when there is no result. Coordinates alone cannot tell this apart from a real
     * point at 0,0, so check getErrorCode.
     */
    public double getLatitude() {
        if (aMapLocation != null) {
            return aMapLocation.getLatitude();
        }
        return 0;
    }

    /**
     * Returns 0.0 when there is no result, the same fallback as the latitude.
     */
    public double getLongitude() {
        if (aMapLocation != null) {
            return aMapLocation.getLongitude();
        }
        return 0;
    }

    /**
     * Returns 0 when there is no result.
     */
    public float getAccuracy() {
        if (aMapLocation != null) {
            return aMapLocation.getAccuracy();
        }
        return 0;
    }

    /**
     * Returns "" when there is no result; otherwise the SDK value is passed through unchanged. The
     * other string getters below follow the same rule.
     */
    public String getAddress() {
        if (aMapLocation != null) {
            return aMapLocation.getAddress();
        }
        return "";
    }

    public String getCountry() {
        if (aMapLocation != null) {
            return aMapLocation.getCountry();
        }
        return "";
    }

    public String getProvince() {
        if (aMapLocation != null) {
            return aMapLocation.getProvince();
        }
        return "";
    }

    public String getCity() {
        if (aMapLocation != null) {
            return aMapLocation.getCity();
        }
        return "";
    }

    public String getDistrict() {
        if (aMapLocation != null) {
            return aMapLocation.getDistrict();
        }
        return "";
    }

    public String getStreet() {
        if (aMapLocation != null) {
            return aMapLocation.getStreet();
        }
        return "";
    }

    public String getStreetNum() {
        if (aMapLocation != null) {
            return aMapLocation.getStreetNum();
        }
        return "";
    }

    public String getCityCode() {
        if (aMapLocation != null) {
            return aMapLocation.getCityCode();
        }
        return "";
    }

    public String getAdCode() {
        if (aMapLocation != null) {
            return aMapLocation.getAdCode();
        }
        return "";
    }

    public String getAoiName() {
        if (aMapLocation != null) {
            return aMapLocation.getAoiName();
        }
        return "";
    }

    public String getBuildingId() {
        if (aMapLocation != null) {
            return aMapLocation.getBuildingId();
        }
        return "";
    }

    public String getFloor() {
        if (aMapLocation != null) {
            return aMapLocation.getFloor();
        }
        return "";
    }

    /**
     * Returns 0 when there is no result.
     */
    public int getGpsAccuracyStatus() {
        if (aMapLocation != null) {
            return aMapLocation.getGpsAccuracyStatus();
        }
        return 0;
    }

    /**
     * Returns 0 when there is no result.
     */
    public long getTime() {
        if (aMapLocation != null) {
            return aMapLocation.getTime();
        }
        return 0;
    }

    public String getLocationDetail() {
        if (aMapLocation != null) {
            return aMapLocation.getLocationDetail();
        }
        return "";
    }

    public String getDescription() {
        if (aMapLocation != null) {
            return aMapLocation.getDescription();
        }
        return "";
    }

    /**
     * The fallback -1 differs from LOCATION_SUCCESS (0) and from every ERROR_CODE_ constant, so a
     * missing result object can be told apart from an SDK failure.
     */
    public int getErrorCode() {
        if (aMapLocation != null) {
            return aMapLocation.getErrorCode();
        }
        return -1;
    }

    public String getErrorInfo() {
        if (aMapLocation != null) {
            return aMapLocation.getErrorInfo();
        }
        return "";
    }

    /**
     * Builds a single line of key=value pairs separated by '#', with no '#' after the last pair.
     * For an empty info the result starts "latitude=0.0#longitude=0.0#province=#" and ends
     * "locationType=0". Unlike the other fields, buildingId and gpsAccuracyStatus are not
     * included.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // If a getter throws, appending stops and the text built so far is still returned.
        try {
            sb.append("latitude=" + getLatitude() + "#");
            sb.append("longitude=" + getLongitude() + "#");
            sb.append("province=" + getProvince() + "#");
            sb.append("city=" + getCity() + "#");
            sb.append("district=" + getDistrict() + "#");
            sb.append("cityCode=" + getCityCode() + "#");
            sb.append("adCode=" + getAdCode() + "#");
            sb.append("address=" + getAddress() + "#");
            sb.append("country=" + getCountry() + "#");
            sb.append("street=" + getStreet() + "#");
            sb.append("streetNum=" + getStreetNum() + "#");
            sb.append("aoiName=" + getAoiName() + "#");
            sb.append("floor=" + getFloor() + "#");
            sb.append("errorCode=" + getErrorCode() + "#");
            sb.append("errorInfo=" + getErrorInfo() + "#");
            sb.append("locationDetail=" + getLocationDetail() + "#");
            sb.append("description=" + getDescription() + "#");
            sb.append("locationType=" + getLocationType());
        } catch (Exception e) {
        }
        return sb.toString();
    }
}
