/*
 * Declares callbacks for a profile screen: profile and config data, field edits, face-check and
 * auth state, nickname and signature navigation, reward notices and draws, task status and publish
 * checks. Its loading and result states are declared here rather than inherited from IWCView.
 * AbsMyProfileView gives every method an empty body except updateProfileInfo, which stores the
 * fetched profile through WCProfileDataHelper.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetJobs;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLabels;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLogicSettingConfig;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RewardNotice_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.new_entity.CheckTaskStatusEntity;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

public interface MyProfileView {
    void showModifyLoading();

    void showDownLoading();

    void updateProfileInfo(Entity_V1_Profile_GetInfo profileInfo);

    void updateLabelsConfigData(Entity_V1_Conf_GetLabels conf_getLabels);

    void updateJobsConfigData(Entity_V1_Conf_GetJobs conf_getJobs);

    /**
     * value is typed Object, so its real type depends on mode and a handler must cast it to match;
     * resp is the update response entity.
     */
    void updateFieldInfo(String mode, Object value, Entity_V1_Profile_UpdateInfo_Resp resp);

    void success();

    void fail();

    void hideLoading();

    void updateAuthView(Entity_V1_Auth_FaceCheck_Resp lastFaceInfo);

    void on_v1_conf_getlogicsettingconfig(Entity_V1_Conf_GetLogicSettingConfig bean);

    void gotoNickSignature(int type);

    void on_V1_Index_RewardNotice_Result(Entity_V1_Index_RewardNotice_Resp bean);

    void on_V1_Index_DrawReward_Result();

    void checkTaskStatus(CheckTaskStatusEntity bean);

    /**
     * Publish checks report success and failure through two separate calls that take no arguments.
     */
    void publishCheckSuc();

    void publishCheckFail();

    /**
     * The face-check outcome arrives as a message and a flag rather than as an entity.
     */
    void faceCheckResult(String msg, boolean isSuc);

    void showNickName(String name);

    /**
     * Adapter for screens that handle only some of these callbacks.
     */
    abstract class AbsMyProfileView implements MyProfileView {

        @Override
        public void showModifyLoading() {

        }

        @Override
        public void showDownLoading() {

        }

        @Override
        public void updateProfileInfo(Entity_V1_Profile_GetInfo profileInfo) {
            // An override that omits super.updateProfileInfo skips this store and leaves
            // WCProfileDataHelper without the new profile; one that calls super first stores it
            // before its own logic runs.
            WCProfileDataHelper.setProfileData(profileInfo);
        }

        @Override
        public void updateLabelsConfigData(Entity_V1_Conf_GetLabels conf_getLabels) {

        }

        @Override
        public void updateJobsConfigData(Entity_V1_Conf_GetJobs conf_getJobs) {

        }

        @Override
        public void updateFieldInfo(String mode, Object value, Entity_V1_Profile_UpdateInfo_Resp resp) {

        }

        @Override
        public void success() {

        }

        @Override
        public void fail() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void updateAuthView(Entity_V1_Auth_FaceCheck_Resp lastFaceInfo) {

        }

        @Override
        public void on_v1_conf_getlogicsettingconfig(Entity_V1_Conf_GetLogicSettingConfig bean) {

        }

        @Override
        public void gotoNickSignature(int type) {

        }

        @Override
        public void on_V1_Index_RewardNotice_Result(Entity_V1_Index_RewardNotice_Resp bean) {

        }

        @Override
        public void on_V1_Index_DrawReward_Result() {

        }

        @Override
        public void checkTaskStatus(CheckTaskStatusEntity bean) {

        }

        @Override
        public void publishCheckSuc() {

        }

        @Override
        public void publishCheckFail() {

        }

        @Override
        public void faceCheckResult(String msg, boolean isSuc) {

        }

        @Override
        public void showNickName(String name) {

        }
    }

}
