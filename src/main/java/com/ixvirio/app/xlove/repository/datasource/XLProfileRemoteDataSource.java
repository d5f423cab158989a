/*
 * Groups profile, photo, voice, location, remark and reward endpoints behind one data source. Each
 * call is forwarded to a final XLProfileApi reference, and its Observable is returned as is.
 * Nothing is validated, combined or cached here, so any ordering between calls is up to the
 * caller, such as running the sensitivity check before an update. Some methods return raw
 * Observables and others typed ones, which decides whether subscribers receive entity objects or
 * untyped items.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.XLProfileApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLogicSettingConfig;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Location_Upload_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.ReMarkEntity;
import com.ixvirio.app.xlove.repository.entity.VoiceContentEntity;
import com.ixvirio.app.xlove.repository.entity.new_entity.CheckTaskStatusEntity;

import rx.Observable;

public class XLProfileRemoteDataSource extends BaseRemoteDatasource {

    private final XLProfileApi api;

    /**
     * The base class receives the same api instance that the typed field keeps for the calls
     * below.
     */
    public XLProfileRemoteDataSource(XLProfileApi api) {
        super(api);
        this.api = api;
    }

    /**
     * rewardId stays a long, as in the other id calls in this class, so nothing is narrowed
     * on the way to the API.
     */
    public Observable get_V1_Index_DrawReward(long rewardId, boolean isReward){
        return api.get_V1_Index_DrawReward(rewardId,isReward);
    }

    public Observable get_V1_Index_RewardNotice(long rewardId){
        return api.get_V1_Index_RewardNotice(rewardId);
    }

    /**
     * The photo URL goes out unchanged, and the raw result means subscribers get untyped items.
     */
    public Observable get_V1_Photo_SexyCheck(String photo_url){
        return api.get_V1_Photo_SexyCheck(photo_url);
    }

    /**
     * location is a String and source an int, and both are forwarded without parsing or range
     * checks.
     */
    public Observable<Entity_V1_Location_Upload_Resp> get_V1_Location_Upload(String location, int source){
        return api.get_V1_Location_Upload(location,source);
    }

    /**
     * type is passed through as given, so its meaning lives entirely in the API.
     */
    public Observable<Entity_V1_Photo_FaceCheck_Resp> get_v1_photo_facecheck(String url, int type){
        return api.get_v1_photo_facecheck(url,type);
    }

    /**
     * The avatar upload answers with the same response type as get_v1_profile_updateinfo.
     */
    public Observable<Entity_V1_Profile_UpdateInfo_Resp> get_V1_Photo_UploadAvatar(String url){
        return api.get_V1_Photo_UploadAvatar(url);
    }

    public Observable<Entity_V1_Conf_GetLogicSettingConfig> get_v1_conf_getlogicsettingconfig(){
        return api.get_v1_conf_getlogicsettingconfig();
    }

    public Observable<CheckTaskStatusEntity> checkTaskStatus() {
        return api.checkTaskStatus();
    }

    public Observable get_v1_profile_uploadcheck(int uploadType){
        return api.get_v1_profile_uploadcheck(uploadType);
    }

    public Observable get_v1_profile_getinfo(){
        return api.get_v1_profile_getinfo();
    }

    /**
     * updateField and value go out unchanged. The sensitivity check is the separate call
     * get_v1_check_issensitive, which this method does not invoke.
     */
    public Observable<Entity_V1_Profile_UpdateInfo_Resp> get_v1_profile_updateinfo(String updateField,String value){
        return api.get_v1_profile_updateinfo(updateField,value);
    }

    public Observable get_v1_check_issensitive(String text){
        return api.get_v1_check_issensitive(text);
    }

    public Observable get_v1_conf_getvoicesign(){
        return api.get_v1_conf_getvoicesign();
    }

    /**
     * duration is an int forwarded unchecked, so zero or negative values reach the API as given.
     */
    public Observable get_v1_auth_uploadvoice(String voice_url, int duration){
        return api.get_v1_auth_uploadvoice(voice_url,duration);
    }

    public Observable get_v1_conf_getlabels() {
        return api.get_v1_conf_getlabels();
    }

    public Observable get_v1_conf_getjobs() {
        return api.get_v1_conf_getjobs();
    }

    public Observable<VoiceContentEntity> obtainVoiceContent(){
        return api.obtainVoiceContent();
    }

    /**
     * Observable<Void> carries no usable item, so only completion or error tells the caller the
     * outcome.
     */
    public Observable<Void> postRemarkSet(long user_id, String remark){
        return api.postRemarkSet(user_id,remark);
    }

    public Observable<ReMarkEntity> obtainRemark(long user_id){
        return api.obtainRemark(user_id);
    }

    public Observable<Entity_V1_Auth_FaceCheck_Resp> get_v1_auth_uploadrealpic(String url){
        return api.get_v1_auth_uploadrealpic(url);
    }
}
