/*
 * Copies weather data for the user and for the partner between the network entity and the domain
 * model, in both directions, field by field.
 */
package com.ixvirio.app.data.entity.mapper.loveTrack;

import com.ixvirio.app.data.entity.loveTrack.WeatherEntity;
import com.ixvirio.app.domain.model.loveTrack.WeatherData;

public class WeatherMapper {
    /**
     * Returns null for null input. Otherwise it always returns an object, in which a missing lover
     * or user part stays unset rather than becoming an empty part.
     */
    public static WeatherData transform(WeatherEntity.DataEntity dataEntity) {
        if (dataEntity == null) {
            return null;
        }
        WeatherData weatherData = new WeatherData();
        if (dataEntity.getLover() != null) {
            WeatherData.LoverEntity loverEntity = new WeatherData.LoverEntity();
            loverEntity.setCity(dataEntity.getLover().getCity());
            loverEntity.setTemp(dataEntity.getLover().getTemp());
            loverEntity.setText(dataEntity.getLover().getText());
            weatherData.setLover(loverEntity);
        }

        // City, temperature and text are copied as they are, with no unit or format conversion
        // here.
        if (dataEntity.getUser() != null) {
            WeatherData.UserEntity userEntity = new WeatherData.UserEntity();
            userEntity.setText(dataEntity.getUser().getText());
            userEntity.setTemp(dataEntity.getUser().getTemp());
            userEntity.setCity(dataEntity.getUser().getCity());
            weatherData.setUser(userEntity);
        }
        return weatherData;
    }

    /**
     * Exact inverse of the method above: the same null rules apply, so converting one way and back
     * keeps track of which parts were present.
     */
    public static WeatherEntity.DataEntity transform(WeatherData weatherData) {
        if (weatherData == null) {
            return null;
        }
        WeatherEntity.DataEntity dataEntity = new WeatherEntity.DataEntity();
        if (weatherData.getLover() != null) {
            WeatherEntity.DataEntity.LoverEntity loverEntity = new WeatherEntity.DataEntity.LoverEntity();
            loverEntity.setCity(weatherData.getLover().getCity());
            loverEntity.setTemp(weatherData.getLover().getTemp());
            loverEntity.setText(weatherData.getLover().getText());
            dataEntity.setLover(loverEntity);
        }

        if (weatherData.getUser() != null) {
            WeatherEntity.DataEntity.UserEntity userEntity = new WeatherEntity.DataEntity.UserEntity();
            userEntity.setText(weatherData.getUser().getText());
            userEntity.setTemp(weatherData.getUser().getTemp());
            userEntity.setCity(weatherData.getUser().getCity());
            dataEntity.setUser(userEntity);
        }
        return dataEntity;
    }
}
