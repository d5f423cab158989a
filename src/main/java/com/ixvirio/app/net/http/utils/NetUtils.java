package com.ixvirio.app.net.http.utils;

import java.net.HttpURLConnection;

public class NetUtils {

    /**
     * <p>Checks if the http code is 5XX.</p>
     *
     * @param code 错误码
     * @return {@code true} if the code is a 5XX error. Otherwise, {@code false}
     */
    public static boolean server5XXError(int code) {
        // Integer division maps 500 to 599 onto 5, e.g. 503 / 100 == 5.
        return code > 0 && (code / 100) == 5;
    }

    /**
     * <p>Checks if the http code is 4XX.</p>
     *
     * @param code 错误码
     * @return {@code true} if the code is a 4XX error. Otherwise, {@code false}
     */
    public static boolean server4XXError(int code) {
        // Same bucketing as above, e.g. 429 / 100 == 4.
        return code > 0 && (code / 100) == 4;
    }

    /**
     * <p>Checks if the http code is 404.</p>
     *
     * @param code 错误码
     * @return {@code true} if the code is 404. Otherwise, {@code false}
     */
    public static boolean server404Error(int code) {
        return code == HttpURLConnection.HTTP_NOT_FOUND;
    }

}
