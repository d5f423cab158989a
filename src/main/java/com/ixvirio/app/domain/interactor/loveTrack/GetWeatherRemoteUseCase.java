/*
 * Requests the current weather from the remote source for one location and emits the repository's
 * result. The caller describes the location with a Params value holding coordinates, a city name
 * and two codes; null params produce an empty stream instead of a request.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.loveTrack.WeatherData;
import com.ixvirio.app.domain.repository.WeatherRepository;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

public class GetWeatherRemoteUseCase extends NewUseCase<WeatherData, GetWeatherRemoteUseCase.Params> {

    private WeatherRepository weatherRepository;

    /**
     * Has no setters and a private constructor, so values are fixed once create builds them; none
     * are validated, so null strings are passed on as given.
     */
    public static final class Params {
        private double longitude;//经度
        private double latitude;//纬度
        private String city;//城市名字
        private String cityCode;//cityCode
        private String adCode;//adCode

        private Params(double longitude, double latitude, String city, String cityCode, String adCode) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.city = city;
            this.cityCode = cityCode;
            this.adCode = adCode;
        }

        /**
         * Takes longitude before latitude; swapping them compiles silently because both are
         * doubles.
         */
        public static Params create(double longitude, double latitude, String city, String cityCode, String adCode) {
            return new Params(longitude, latitude, city, cityCode, adCode);
        }
    }

    @Inject
    public GetWeatherRemoteUseCase(WeatherRepository weatherRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.weatherRepository = weatherRepository;
    }

    @Override
    protected Observable<WeatherData> buildUseCaseObservable(Params params) {
        // The five values reach the repository in the same order given to create, read directly
        // from the nested class's private fields.
        if (params != null)
            return weatherRepository.getCurrentWeatherFromRemote(params.longitude, params.latitude, params.city, params.cityCode, params.adCode);
        else {
            // Null params complete the stream with no weather and no error, so callers see nothing
            // rather than a failure.
            return Completable.complete().toObservable();
        }
    }
}
