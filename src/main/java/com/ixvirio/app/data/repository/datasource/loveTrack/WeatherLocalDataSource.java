/*
 * Caches the latest weather in the user preference store from SPTools as JSON under one fixed key,
 * and reads it back as WeatherData. saveWeather serializes the WeatherMapper form of the data with
 * the shared Gson instance. getCurrentWeatherFromCache parses that JSON as
 * WeatherEntity.DataEntity and maps it back through WeatherMapper. The store is read only when a
 * subscriber subscribes.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.loveTrack.WeatherEntity;
import com.ixvirio.app.data.entity.mapper.loveTrack.WeatherMapper;
import com.ixvirio.app.domain.model.loveTrack.WeatherData;
import com.ixvirio.app.domain.repository.WeatherRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.observables.SyncOnSubscribe;

public class WeatherLocalDataSource implements WeatherRepository {

    @Inject
    public WeatherLocalDataSource() {
    }

    @Override
    public Observable<WeatherData> getCurrentWeatherFromRemote(double latitude, double longitude, String address, String district, String address_component) {
        return Observable.empty();
    }

    @Override
    public Observable<WeatherData> getCurrentWeatherFromCache() {
        // SyncOnSubscribe calls next on demand, but every call here ends the stream with
        // onCompleted or onError. Each subscription therefore makes exactly one read of the store,
        // and the counter state is never used past its first value.
        return Observable.create(new SyncOnSubscribe<Integer, WeatherData>() {
            @Override
            protected Integer generateState() {
                return 0;
            }

            @Override
            protected Integer next(Integer currentState, Observer<? super WeatherData> observer) {
                String weatherJson = SPTools.getUserSP().getString("home_love_track/v1/weather/get", null);
                LogUtil.d("getCurrentWeatherFromCache weatherJson:{}", weatherJson);
                // A missing key and a JSON or mapping failure both end in onError, so callers get
                // either exactly one WeatherData or an error, never an empty completion.
                if (weatherJson != null) {
                    try {
                        WeatherData weatherData = WeatherMapper.transform(AppTools.getGson().fromJson(weatherJson, WeatherEntity.DataEntity.class));
                        observer.onNext(weatherData);
                        observer.onCompleted();
                    } catch (Exception e) {
                        observer.onError(e);
                    }

                } else {
                    observer.onError(new Exception("weatherJson = null"));
                }
                return currentState + 1;
            }
        });

    }

    @Override
    public void saveWeather(WeatherData weatherData) {
        // A null value is skipped, so an earlier cached entry is never overwritten by null.
        if (weatherData != null) {
            SPTools.getUserSP().put("home_love_track/v1/weather/get", AppTools.getGson().toJson(WeatherMapper.transform(weatherData)),true);
        }
    }
}
