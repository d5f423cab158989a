/*
 * Sends a user's avatar list to the server as a profile section update. updateAvatar serializes
 * the list with the inherited Gson instance and wraps it in a JSON object under avatar_list. The
 * resulting string goes to the base class as one form parameter named param, and the returned
 * Single comes from sendXHttpRequest.
 */
package com.ixvirio.app.data.net.single;

import android.content.Context;

import com.ixvirio.app.data.entity.single.ProfileResultEntity;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XHttpParamsProcessor;
import com.ixvirio.app.data.net.XHttpServerBaseApi;
import com.ixvirio.app.domain.ImageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;

public class ProfileApi extends XHttpServerBaseApi {

    @Inject
    public ProfileApi(Context context, XHttpParamsProcessor processor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context,processor, httpErrorProcessProxy);
    }

    /**
     * The parameter is still sent when the list is null or empty, or when parsing throws
     * JSONException; it then holds an object without avatar_list, for example {}.
     */
    public Single<ProfileResultEntity> updateAvatar(List<ImageInfo> myAvatars){
        Map<String,Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        if (myAvatars != null && !myAvatars.isEmpty()) {
            try {
                // mGson is filled by member injection after construction (see ProfileApi_Factory),
                // so this must not run from inside the constructor.
                JSONArray jsonArray = new JSONArray(mGson.toJson(myAvatars));
                json.put("avatar_list",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("param",json.toString());
        String url = "hunter/v1/info/section_update";
        // 2 = POST
        return sendXHttpRequest(url, params, ProfileResultEntity.class,HttpMethod.POST,false);
    }
}
