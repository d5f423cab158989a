/*
 * Wraps the server's reminder endpoints as Rx Single calls. Each method packs its arguments into a
 * string map keyed by the server's parameter names, then hands the path, map, response class and
 * HTTP method to the inherited getGsonResponseEntity. Reads use GET and changes use POST, and the
 * list and background-image calls pass no map at all. Numbers become their decimal text through
 * String.valueOf, so a remindTs of 1500 is stored as "1500".
 */
package com.ixvirio.app.data.net.anniversary;

import android.content.Context;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.anniversary.AnniversaryListResponseEntity;
import com.ixvirio.app.data.entity.anniversary.AnniversaryResponseEntity;
import com.ixvirio.app.data.entity.anniversary.BackgroundResponseEntity;
import com.ixvirio.app.data.entity.base.BaseEntity;
import com.ixvirio.app.data.entity.home.reminder.AnniversaryDetailEntity;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.ServerBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

/**
 * 纪念日
 */
public class AnniversaryApi extends ServerBaseApi {
    /**
     * The context, params processor and error proxy go unchanged to ServerBaseApi; this class
     * keeps no state of its own.
     */
    @Inject
    public AnniversaryApi(Context context, XeaHttpParamsProcessor processor, HttpErrorProcessProxy httpErrorProcessProxy){
        super(context, processor, httpErrorProcessProxy);
    }

    /**
     * 获取纪念日详情
     * @param anniversaryId 纪念日ID
     */
    public Single<AnniversaryDetailEntity> getAnniversaryDetailEntity(int anniversaryId){
        Map<String, String> params = new HashMap<>();
        // An anniversaryId of 42 gives a map with the single entry id="42".
        params.put("id", String.valueOf(anniversaryId));
        // This is the only call in the class that passes false as the last argument; every other
        // call passes true.
        return getGsonResponseEntity("reminder/v1/detail", params, AnniversaryDetailEntity.class, HttpMethod.GET, false);
    }

    /**
     * 纪念日列表
     */
    public Single<AnniversaryListResponseEntity> getAnniversaryList()  {
        return getGsonResponseEntity("reminder/v1/get", AnniversaryListResponseEntity.class, HttpMethod.GET, true);
    }

    /**
     * 添加纪念日
     *
     * @param content             备注
     * @param repeatType          是否重复
     * @param calendarType        是否是农历
     * @param remindTs            纪念日时间
     * @param backgroundUrl       背景图url
     * @return Single<AnniversaryResponseEntity>
     */
    public Single<AnniversaryResponseEntity> addAnniversary(String content, int repeatType, int calendarType, long remindTs, String backgroundUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("repeat_type", String.valueOf(repeatType));
        params.put("remind_ts", String.valueOf(remindTs));
        params.put("calendar_type", String.valueOf(calendarType));
        // background_url goes into the map only when StringUtils.isEmpty reports a value; the
        // other four keys are always put.
        if (!StringUtils.isEmpty(backgroundUrl)){
            params.put("background_url", backgroundUrl);
        }
        return getGsonResponseEntity("reminder/v1/add", params, AnniversaryResponseEntity.class, HttpMethod.POST, true);
    }

    /**
     * 修改纪念日
     *
     * @param id            纪念日id
     * @param content       备注
     * @param repeatType    是否重复
     * @param calendarType  是否是农历
     * @param remindTs      纪念日时间
     * @return Single<BaseEntity>
     */
    public Single<BaseEntity> updateAnniversary(long id, String content, int repeatType, int calendarType, long remindTs, String backgroundUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // content is left out when empty, so an update with no text holds only id, background_url
        // and the three numeric keys.
        if (!StringUtils.isEmpty(content)){
            params.put("content", content);
        }
        // Unlike addAnniversary, background_url is always put, even when null or empty; HashMap
        // accepts a null value here.
        params.put("background_url", backgroundUrl);
        params.put("repeat_type", String.valueOf(repeatType));
        params.put("remind_ts", String.valueOf(remindTs));
        params.put("calendar_type", String.valueOf(calendarType));
        return getGsonResponseEntity("reminder/v1/update", params, BaseEntity.class, HttpMethod.POST, true);
    }

    /**
     * 删除纪念日
     *
     * @param id    纪念日ID
     * @return Single<BaseEntity>
     */
    public Single<BaseEntity> deleteAnniversary(long id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // Deletion is a POST carrying only the id, the same as the id handling in
        // updateAnniversary.
        return getGsonResponseEntity("reminder/v1/del", params, BaseEntity.class, HttpMethod.POST, true);
    }

    /**
     * 获取背景列表
     *
     * @return Single<BackgroundResponseEntity>
     */
    public Single<BackgroundResponseEntity> getAnniversaryBackgroundList() {
        return getGsonResponseEntity("reminder/v1/background_image_list", BackgroundResponseEntity.class, HttpMethod.GET, true);
    }
}
