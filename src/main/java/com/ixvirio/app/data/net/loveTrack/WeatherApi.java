/*
 * Requests weather for a location as a Single<WeatherEntity>. The two coordinates become decimal
 * strings and the three place arguments are added as given. The inherited getGsonResponseEntity
 * then sends them to the weather path as a GET with the flag false.
 */
package com.ixvirio.app.data.net.loveTrack;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvirio.app.data.entity.loveTrack.WeatherEntity;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.ServerBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

public class WeatherApi extends ServerBaseApi {

    @Inject
    public WeatherApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Only province is marked NonNull; city and district may be null, and HashMap stores null
     * values without complaint.
     */
    public Single<WeatherEntity> getCurrentWeatherList(double longitude, double latitude, @NonNull String province, String city, String district) {
        final Map<String, String> params = new HashMap<>();
        // String.valueOf on a double gives Java's shortest form: 120.5 becomes "120.5", but
        // 0.00001 becomes "1.0E-5" in exponent form.
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("city", province);
        params.put("city_code", city);
        params.put("ad_code", district);
        return getGsonResponseEntity("home_love_track/v1/weather/get", params, WeatherEntity.class, HttpMethod.GET, false);
    }

}
