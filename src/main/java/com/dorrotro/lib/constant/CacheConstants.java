package com.dorrotro.lib.constant;

/**
 * Time units expressed in seconds.
 */
public interface CacheConstants {

    //1sec
    int SEC = 1;
    //60sec
    int MIN = 60;

    //3600sec
    int HOUR = 3600;

    //86400sec
    int DAY = 86400;
}
