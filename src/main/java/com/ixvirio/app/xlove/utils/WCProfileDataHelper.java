/*
 * Reads and updates the current user's profile, which is cached as Gson JSON in user preferences
 * under sp_wc_profile_data. Each query calls getProfileData and so parses the stored JSON again on
 * every call. updateAvatarWithProfileData reads the profile, changes one field and writes the
 * whole profile back. isMaleWithEntityByUid is the exception: it checks a profile passed in rather
 * than the cached one.
 */
package com.ixvirio.app.xlove.utils;

import android.text.TextUtils;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfoByUid;

public class WCProfileDataHelper {

    /**
     * 根据任务判断是否显示小红点
     *
     * @return
     */
    public static boolean isHasRedTask() {
        Entity_V1_Profile_GetInfo entity = getProfileData();
        // Returns true at the first non-null task with a non-empty reward; a null or empty task
        // list gives false.
        if (null != entity && null != entity.tasks && entity.tasks.size() > 0) {
            for (Entity_V1_Profile_GetInfo._Tasks tasks : entity.tasks) {
                if (null != tasks)
                    if (!TextUtils.isEmpty(tasks.reward)) {
                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * 根据我的信息判断性别
     */
    public static boolean isMale() {
        Entity_V1_Profile_GetInfo entity = getProfileData();
        // Compares the numeric sex code with the BOY enum value, whereas isMaleWithEntityByUid
        // compares a text field with the literal "男".
        return entity != null && entity.basic != null && entity.basic.sex == Entity_V1_Profile_GetInfo._SEX.BOY.value;
    }


    public static boolean isMaleWithEntityByUid(Entity_V1_Profile_GetInfoByUid entity) {
        return entity != null && entity.getBasic() != null && "男".equals(entity.getBasic().getSex());
    }


    /**
     * 方法描述：更新本地头像
     */
    public static void updateAvatarWithProfileData(String avatarUrl) {
        Entity_V1_Profile_GetInfo profileData = getProfileData();
        // With no cached profile, nothing is written, so the avatar is not stored until a profile
        // exists.
        if (profileData == null) {
            return;
        }
        profileData.avatar = avatarUrl;
        setProfileData(profileData);
    }

    /**
     * 获取个人数据
     */
    public static Entity_V1_Profile_GetInfo getProfileData() {
        String s = SPTools.getUserSP().getString("sp_wc_profile_data");
        return AppTools.getGson().fromJson(s, Entity_V1_Profile_GetInfo.class);
    }


    /**
     * 设置个人数据
     */
    public static void setProfileData(Entity_V1_Profile_GetInfo entity) {
        // Replaces the whole cached profile, so a partial entity overwrites any fields it lacks.
        SPTools.getUserSP().put("sp_wc_profile_data", AppTools.getGson().toJson(entity));
    }
}
