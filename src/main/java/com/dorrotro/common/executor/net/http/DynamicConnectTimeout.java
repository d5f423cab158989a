/*
 * Raises connect, read and write timeouts for selected APIs by substring match on the full URL
 * string. Four paths get 10 s each and two get 15 s; every other URL keeps the client defaults of
 * 5 s connect and 10 s read and write.
 */
package com.dorrotro.common.executor.net.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态配置接口超时检验
 */

public class DynamicConnectTimeout implements Interceptor {

    public static final String API_CHAT_VOICE_MEDIA_CHECK = "/lchat/v1/group/media_check";
    private static String API_GET_GAME_LIST = "/lgame/v1/game/get_list";
    private static String API_V1_Vocal_Loading = "/lpair/v1/vocal/loading";
    private static String API_V1_Vocal_JoinPair = "/lpair/v1/vocal/join_pair";
    private static String USER_PERMISSION_URL = "/lpair/v1/common/user_permission";
    public static final String SQUARE_PUBLISH_DYNAMIC = "/ltrends/v1/topic/publish";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url().toString();
        // The 10 s group is checked first, so a URL that matches both groups gets 10 s.
        boolean isResetTime = (url.contains(API_V1_Vocal_Loading) || url.contains(API_V1_Vocal_JoinPair) ||  url.contains(USER_PERMISSION_URL)
        || url.contains(SQUARE_PUBLISH_DYNAMIC)); //音遇/发布动态 业务接口超时时间设置
        if(isResetTime){
            // The withXTimeout calls return a chain whose timeouts apply only to this proceed,
            // leaving the client settings untouched.
            return chain.withConnectTimeout(10, TimeUnit.SECONDS).withReadTimeout(10, TimeUnit.SECONDS).withWriteTimeout(10, TimeUnit.SECONDS).proceed(request);
        }

        boolean beGt15s = url.contains(API_GET_GAME_LIST) || url.contains(API_CHAT_VOICE_MEDIA_CHECK);
        if (beGt15s) {
            return chain.withConnectTimeout(15, TimeUnit.SECONDS).withReadTimeout(15, TimeUnit.SECONDS).withWriteTimeout(15, TimeUnit.SECONDS).proceed(request);
        }

        return chain.proceed(request);

    }


}
