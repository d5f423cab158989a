/*
 * Builds POST requests for a room's settings, blacklist and admins through the inherited
 * httpExecutor, each returning an Observable of the parsed response. createUrl joins the
 * executor's server address with one of the path constants below. Read calls send a one-entry map
 * holding the room id, while update and manage calls serialize a whole entity with gson and pass
 * the result of fromJson as the body.
 */
package com.ixvirio.app.xlove.party.repository;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.party.entity.PartyManageAdminEntity;
import com.ixvirio.app.xlove.party.entity.PartyManageBlackEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomAdminsListEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomBlackListEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PartySettingsApi extends BaseApi {
    /**
     * Every path shares the /lparty/v1/room/ prefix and is joined to the server address by
     * createUrl.
     */
    public static final String GET_ROOM_SETTINGS_INFO = "/lparty/v1/room/get_setting_info";
    public static final String UPDATE_ROOM_SETTINGS_INFO = "/lparty/v1/room/update_setting_info";
    public static final String GET_ROOM_BLACK_LIST = "/lparty/v1/room/get_room_black";
    public static final String MANAGE_ROOM_BLACK = "/lparty/v1/room/manage_room_black";
    public static final String GET_ROOM_ADMINS = "/lparty/v1/room/get_room_admin";
    public static final String MANAGE_ROOM_ADMIN = "/lparty/v1/room/manage_room_admin";

    @Override
    protected String createUrl(String url) {
        // Plain concatenation, so each path keeps its own leading slash: GET_ROOM_BLACK_LIST
        // becomes the server address followed by /lparty/v1/room/get_room_black.
        return httpExecutor.getServerAddress() + url;
    }

    public Observable<PartyRoomSettingsInfoEntity> getRoomSettingsInfo(int rid) {
        // Capacity 1 fits the single rid entry; rid is autoboxed to an Integer.
        Map<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("rid", rid);
        // Every call in this class passes the same false and true flags to postWithObservable.
        return httpExecutor.postWithObservable(createUrl(GET_ROOM_SETTINGS_INFO), hashMap, PartyRoomSettingsInfoEntity.class, false, true);
    }

    public Observable<Void> updateRoomSettingsInfo(PartyRoomSettingsUpdateEntity data) {
        // The body holds whatever fields the inherited gson instance serializes from data;
        // Void.class means no entity comes back.
        return httpExecutor.postWithObservable(createUrl(UPDATE_ROOM_SETTINGS_INFO), fromJson(gson.toJson(data)), Void.class, false, true);
    }

    public Observable<PartyRoomBlackListEntity> getRoomBlackList(int rid) {
        Map<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("rid", rid);
        return httpExecutor.postWithObservable(createUrl(GET_ROOM_BLACK_LIST), hashMap, PartyRoomBlackListEntity.class, false, true);
    }

    public Observable<Void> doManageRoomBlack(PartyManageBlackEntity data) {
        return httpExecutor.postWithObservable(createUrl(MANAGE_ROOM_BLACK), fromJson(gson.toJson(data)), Void.class, false, true);
    }

    public Observable<PartyRoomAdminsListEntity> getRoomAdmins(int rid) {
        Map<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("rid", rid);
        return httpExecutor.postWithObservable(createUrl(GET_ROOM_ADMINS), hashMap, PartyRoomAdminsListEntity.class, false, true);
    }

    public Observable<Void> doManageRoomAdmin(PartyManageAdminEntity entity) {
        return httpExecutor.postWithObservable(createUrl(MANAGE_ROOM_ADMIN), fromJson(gson.toJson(entity)), Void.class, false, true);
    }

}
