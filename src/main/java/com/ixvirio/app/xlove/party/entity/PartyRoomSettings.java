/*
 * Keeps the cached room record, read and written through PartyCommon, in step with server data,
 * and turns seat and background codes into display values. Each update method reads the cached
 * RoomInfoEntity, copies a chosen set of fields into its RoomInfo, saves the entity back and
 * returns it. The seat helpers share one code: 1 for the owner seat, 2 for normal seats, 3 for
 * both and 0 for neither.
 */
package com.ixvirio.app.xlove.party.entity;

import com.ixvirio.app.xlove.party.PartyCommon;

import java.util.List;

public class PartyRoomSettings {

    //修改房间设置标签
    public static final String ROOM_SETTING_FIELD_ROOM_NAME = "room_name";
    /**
     * Each key is compared case-sensitively with equals against the entries of update_fields in
     * updateRoomSettingByAPI; an entry that matches no key is ignored.
     */
    public static final String ROOM_SETTING_FIELD_ROOM_NOTICE = "notice";
    public static final String ROOM_SETTING_FIELD_ROOM_LABEL = "label";
    public static final String ROOM_SETTING_FIELD_ROOM_ICON = "icon";
    public static final String ROOM_SETTING_FIELD_ROOM_BACK_GROUND = "back_ground";
    public static final String ROOM_SETTING_FIELD_ROOM_LOVE_SEAT = "love_seat";
    public static final String ROOM_SETTING_FIELD_ROOM_PUBLIC_SCREEN = "public_screen";
    public static final String ROOM_SETTING_FIELD_ROOM_PASSWORD = "password";

    /**
     * settings must be non-null, because its getters run without a check. A missing cache entry or
     * RoomInfo is replaced by a new one, so the result always has a RoomInfo. rid and roomType
     * come from the arguments, and every settings field is copied, nulls included, overwriting
     * cached values.
     */
    public static RoomInfoEntity updateRoomInfoByFresh(PartyRoomSettingsInfoEntity  settings,int roomType, int rid){

        RoomInfoEntity mRoomInfoEntity = PartyCommon.getCommonRoomCache();

        if (null == mRoomInfoEntity){
            mRoomInfoEntity = new RoomInfoEntity();
        }

        RoomInfoEntity.RoomInfo mRoomInfo = mRoomInfoEntity.getRoomInfo();

        if (null == mRoomInfo){
            mRoomInfo = new RoomInfoEntity.RoomInfo();
        }

        mRoomInfo.setRid(rid);
        mRoomInfo.setRoomType(roomType);
        //房间名称
        mRoomInfo.setRoomName(settings.getRoom_name());
        //房间公告
        mRoomInfo.setNotice(settings.getNotice());
        //房间标签
        mRoomInfo.setLabel(settings.getLabel());
        //房间头像
        mRoomInfo.setRoomAva(settings.getIcon());
        //房间背景
        mRoomInfo.setBackGround(settings.getBack_ground());
        //座位展示
        mRoomInfo.setLoveSeat(settings.getLove_seat());
        //公屏显示
        mRoomInfo.setPublicScreen(settings.isPublic_screen());
        //房间密码
        mRoomInfo.setPassword(settings.getPassword());
        //房间ID
        mRoomInfo.setRoomId(settings.getRoom_id());

        mRoomInfoEntity.setRoomInfo(mRoomInfo);
        PartyCommon.saveRoomCache(mRoomInfoEntity);

        return mRoomInfoEntity;

    }

    /**
     * Copies the counts, isCall, adminCnt and userInfo unconditionally, so settings must be
     * non-null; room fields are copied only when settings carries a RoomInfo. Fields not listed,
     * such as notice, background, password, love seat and public screen, keep their cached values,
     * or stay unset on a new RoomInfo.
     */
    public static RoomInfoEntity updateRoomInfoByEnter(RoomInfoEntity  settings){

        RoomInfoEntity mRoomInfoEntity = PartyCommon.getCommonRoomCache();

        if (null == mRoomInfoEntity){
            mRoomInfoEntity = new RoomInfoEntity();
        }

        RoomInfoEntity.RoomInfo mRoomInfo = mRoomInfoEntity.getRoomInfo();

        if (null == mRoomInfo){
            mRoomInfo = new RoomInfoEntity.RoomInfo();
        }

        mRoomInfoEntity.setIsCall(settings.getIsCall());
        mRoomInfoEntity.setRecommendTotal(settings.getRecommendTotal());
        mRoomInfoEntity.setRecommendLeftCnt(settings.getRecommendLeftCnt());
        mRoomInfoEntity.setCallTotal(settings.getCallTotal());
        mRoomInfoEntity.setCallLeftCnt(settings.getCallLeftCnt());

        mRoomInfoEntity.setAdminCnt(settings.getAdminCnt());
        mRoomInfoEntity.setUserInfo(settings.getUserInfo());
        //房间信息
        if (null!=settings && null!=settings.getRoomInfo()){
            //房间ID
            mRoomInfo.setRid(settings.getRoomInfo().getRid());
            mRoomInfo.setRoomId(settings.getRoomInfo().getRoomId());
            //房主ID
            mRoomInfo.setOwnerUid(settings.getRoomInfo().getOwnerUid());
            //房间类型
            mRoomInfo.setRoomType(settings.getRoomInfo().getRoomType());
            //房间名称
            mRoomInfo.setRoomName(settings.getRoomInfo().getRoomName());
            //房间标签
            mRoomInfo.setLabel(settings.getRoomInfo().getLabel());
            //房间头像
            mRoomInfo.setRoomAva(settings.getRoomInfo().getRoomAva());
            //房间在线人数
            mRoomInfo.setOnlineCnt(settings.getRoomInfo().getOnlineCnt());

        }

        mRoomInfoEntity.setRoomInfo(mRoomInfo);
        PartyCommon.saveRoomCache(mRoomInfoEntity);

        return mRoomInfoEntity;

    }




    /**
     * Returns the default label when the config is absent, the list is empty or no entry matches;
     * the first matching entry wins. Each entry id is a string parsed with Integer.valueOf, so a
     * non-numeric id throws NumberFormatException. Example: id 2 with entries 1 and 2 returns
     * entry 2's name.
     */
    public static String getRoomBackground(int id){
        String name = "默认";
        RoomConfigEntity configEntity = PartyCommon.getRoomConfig();
        if (null == configEntity){
            return name;
        }

        for (int i=0;i<configEntity.getBackGround().size();i++){
            if (id == Integer.valueOf(configEntity.getBackGround().get(i).getId())){
                name = configEntity.getBackGround().get(i).getName();
                return name;
            }
        }

        return name;
    }

    /**
     * Only fields named in update_fields are copied from setting_info. The cache and its RoomInfo
     * must already exist, since both are dereferenced without a check. Example: [notice, foo] sets
     * notice, ignores foo and saves; [foo] alone saves nothing but still returns the cached
     * entity.
     */
    public static RoomInfoEntity updateRoomSettingByAPI(PartyRoomSettingsUpdateEntity entity, int rid) {
        //更新内容
        PartyRoomSettingsUpdateEntity.SettingInfo settingInfo  = entity.getSetting_info();
        //标签
        List<String> lable = entity.getUpdate_fields();
        RoomInfoEntity roomInfoEntity = PartyCommon.getCommonRoomCache();

        RoomInfoEntity.RoomInfo roomInfo = roomInfoEntity.getRoomInfo();

        boolean updateFlag = false;
        // The keys differ, so each name updates at most one field; a repeated name copies the same
        // value again.
        for (int i=0;i<entity.getUpdate_fields().size();i++){
            //房间名称
            if (lable.get(i).equals(ROOM_SETTING_FIELD_ROOM_NAME)){
                roomInfo.setRoomName(settingInfo.getRoom_name());
                updateFlag = true;
            }
            //房间公告
            if (lable.get(i).equals(ROOM_SETTING_FIELD_ROOM_NOTICE)){
                roomInfo.setNotice(settingInfo.getNotice());
                updateFlag = true;
            }
            //房间标签
            if (lable.get(i).equals(ROOM_SETTING_FIELD_ROOM_LABEL)){
                roomInfo.setLabel(settingInfo.getLabel());
                updateFlag = true;
            }
            //房间图标
            if (lable.get(i).equals(ROOM_SETTING_FIELD_ROOM_ICON)){
                roomInfo.setRoomAva(settingInfo.getIcon());
                updateFlag = true;
            }
            //房间背景
            if (lable.get(i).equals(ROOM_SETTING_FIELD_ROOM_BACK_GROUND)){
                roomInfo.setBackGround(settingInfo.getBack_ground());
                updateFlag = true;
            }
            //座位展示
            if (lable.get(i).equals(ROOM_SETTING_FIELD_ROOM_LOVE_SEAT)){
                roomInfo.setLoveSeat(settingInfo.getLove_seat());
                updateFlag = true;
            }
            //公屏显示
            if (lable.get(i).equals(ROOM_SETTING_FIELD_ROOM_PUBLIC_SCREEN)){
                roomInfo.setPublicScreen(settingInfo.isPublic_screen());
                updateFlag = true;
            }
            //房间密码
            if (lable.get(i).equals(ROOM_SETTING_FIELD_ROOM_PASSWORD)){
                roomInfo.setPassword(settingInfo.getPassword());
                updateFlag = true;
            }
        }

        if (updateFlag){
            roomInfoEntity.setRoomInfo(roomInfo);
            PartyCommon.saveRoomCache(roomInfoEntity);
        }

        return roomInfoEntity;
    }

    // 0：都不开启，1：开启房主，2：开启普通，3：全部开启
    public static int getRoomIntimateSeat(boolean isOwnSeat, boolean isNormalSeat){
        // Both flags must be checked first, or the single-flag branches would return 1 or 2 when
        // both are on. Example: (true, true) gives 3 and (false, true) gives 2.
        if (isOwnSeat && isNormalSeat){
            return 3;
        }
        if (isOwnSeat){
            return 1;
        }
        if (isNormalSeat){
            return 2;
        }

        return 0;
    }

    /**
     * Turns a code from getRoomIntimateSeat into its label; any index other than 1, 2 or 3 gets
     * the same label as 0.
     */
    public static String getRoomSettingSeat(int index){

        if (0 == index){
            return "关闭";
        }else if (1 == index){
            return "开启房主";
        }else if (2 == index){
            return "开启普通座位";
        }else if (3 == index){
            return "全部开启";
        }

        return "关闭";
    }

    /**
     * Reverses the owner flag of getRoomIntimateSeat: true for 1 and 3. Example:
     * getRoomIntimateSeat(true, false) is 1, so this returns true and isOpenNormalSeat returns
     * false.
     */
    public static boolean isOpenAdminSeat(int typeIndex){
        return 1 == typeIndex || 3 == typeIndex;
    }

    /**
     * True for 2 and 3, the codes produced when isNormalSeat was true.
     */
    public static boolean isOpenNormalSeat(int typeIndex){
        return 2 == typeIndex || 3 == typeIndex;
    }

}
