/*
 * Builds requests for profile, photo, voice, label, remark and reward endpoints across several
 * services, each by joining a path constant onto the server address. Each method passes either a
 * fresh parameter map or null, for GETs, to the inherited httpExecutor. No method reads state
 * written by another, and each returns the executor's Observable for the response class it names.
 * Several methods declare a raw Observable even though they pass a concrete response class, so
 * their subscribers see each item as Object and must cast it.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_UploadVoice;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Check_IsSensitive;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetJobs;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLabels;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLogicSettingConfig;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetVoiceSign;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RewardNotice_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Location_Upload_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UploadCheck;
import com.ixvirio.app.xlove.repository.entity.ReMarkEntity;
import com.ixvirio.app.xlove.repository.entity.VoiceContentEntity;
import com.ixvirio.app.xlove.repository.entity.new_entity.CheckTaskStatusEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 个人资料改动接口
 */

public class XLProfileApi extends BaseApi {

    /**
     * Relative paths with a leading slash. Some are public so other code can use the same strings.
     */
    private static String API_V1_CHECK_ISSENSITIVE = "/lsensitive/v1/check/is_sensitive";
    private static String API_V1_AUTH_UPLOADVOICE = "/lauth/v1/voice/upload_voice";
    private static String API_V1_CONF_GETVOICESIGN = "/lmixer/v1/conf/get_voice_sign";
    private static String API_V1_CONF_GETLABELS = "/lmixer/v1/conf/get_labels";
    private static String API_V1_CONF_GETJOBS = "/lmixer/v1/conf/get_jobs";
    private static String API_V1_PROFILE_UPLOADCHECK = "/luser/v1/profile/upload_check";
    private static String API_V1_PROFILE_GETINFO = "/luser/v1/profile/get_info";
    private static String API_V1_PROFILE_UPDATEINFO = "/luser/v1/profile/update_info";
    public static String API_V1_PHOTO_FACECHECK = "/lshow/v1/photo/face_check";
    private static String API_V1_AUTH_UPLOADREALPIC = "/lauth/v1/auth/upload_real_pic";
    public static String API_V1_LOCATION_UPLOAD = "/lmixer/v1/location/upload";
    public final static String API_V1_INDEX_REWARDNOTICE = "/ltask/v1/index/reward_notice";
    public final static String API_V1_INDEX_DRAWREWARD = "/ltask/v1/index/draw_reward";
    private static String API_V1_CONF_GETLOGICSETTINGCONFIG = "/lmixer/v1/conf/get_logic_setting_config";//获取裁剪大小
    public final static String API_V1_PHOTO_UPLOADAVATAR = "/lshow/v1/photo/upload_avatar";
    public final static String API_V1_PHOTO_SEXYCHECK = "/lshow/v1/photo/sexy_check";
    private static String CHECK_TASK_STATUS = "/ltask/v1/index/check_task_status";
    private static String API_V1_CONF_VOICE_CONTENT = "/lmixer/v1/conf/get_voice_content";
    public final static String API_V1_REMARK_GET = "/luser/v1/mixer/remark_get";
    public final static String API_V1_REMARK_SET = "/luser/v1/common/remark_set";

    @Override
    protected String createUrl(String api) {
        // Concatenation with no separator, which relies on the leading slash in each path.
        return httpExecutor.getServerAddress() + api;
    }

    /**
     * 抽奖
     *
     * @param reward_id
     * @param is_reward
     */
    public Observable get_V1_Index_DrawReward(long reward_id, boolean is_reward) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("reward_id", reward_id);
        param.put("is_reward", is_reward);
        // reward_id goes in as a boxed Long and is_reward as a Boolean; the reply stays a raw
        // String.
        return httpExecutor.postWithObservable(createUrl(API_V1_INDEX_DRAWREWARD), param, String.class, false, true);
    }

    /**
     * 查看奖品
     *
     * @param reward_id
     */
    public Observable get_V1_Index_RewardNotice(long reward_id) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("reward_id", reward_id);
        // The method is typed raw, but the executor is asked for
        // Entity_V1_Index_RewardNotice_Resp, so subscribers receive that object typed as Object.
        return httpExecutor.postWithObservable(createUrl(API_V1_INDEX_REWARDNOTICE), param, Entity_V1_Index_RewardNotice_Resp.class, false, true);
    }

    /**
     * 照片检测
     */
    public Observable get_V1_Photo_SexyCheck(String url) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("url", url);
        // The url is posted unchanged and the reply kept as a raw String.
        return httpExecutor.postWithObservable(createUrl(API_V1_PHOTO_SEXYCHECK), param, String.class, false, true);
    }

    /**
     * 上传地点
     *
     * @paraegmn location 地点的json
     */
    public Observable<Entity_V1_Location_Upload_Resp> get_V1_Location_Upload(String location, int uid) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("location", location);
        param.put("uid", uid);
        // location is a string put unchanged, so the caller must serialize it first; uid is an
        // int. The final flag is false, as it is for the config, task status, info and voice
        // content GETs, while the other calls here pass true.
        return httpExecutor.postWithObservable(createUrl(API_V1_LOCATION_UPLOAD), param, Entity_V1_Location_Upload_Resp.class, false, false);
    }

    /**
     * 照片人脸识别
     *
     * @param face_url
     * @return "url": 图片地址,
     * "is_sensitive": true,//是否含有敏感信息 true:是
     * "is_star": false,//是否同姓同名明星
     * "faces": [//人脸信息
     * {
     * "age": 30,// 年龄
     * "race": "yellow", //种族
     * "eye_status": "yes_both", //是否闭眼
     * "emotion_anger": 85.9565,//是否生气，可信度
     * "emotion_disgust": 2.5586,//是否厌恶，可信度
     * "emotion_fear": 3.1548,//是否害怕，可信度
     * "emotion_happiness": 5.4028,//是否快乐，可信度
     * "emotion_neutral": 73.2158,//是否平静，可信度
     * "emotion_sadness": 12.356,//是否悲伤，可信度
     * "emotion_surprise": 2.9746,//是否惊讶，可信度
     * "gender": "Female",//性别
     * "is_smile": true,//是否微笑
     * "smile_score": 91.6044,//微笑可信度
     * "deflection_yaw_angle": 10.2006,//偏左右
     * "deflection_pitch_angle": 5.0055,//偏上下
     * "deflection_roll_angle": -0.0443//偏左右歪头
     * }
     * ]
     */
    public Observable<Entity_V1_Photo_FaceCheck_Resp> get_v1_photo_facecheck(String face_url, int isTwin) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("url", face_url);
        //1是info接口的头像字段
        //2是双人头像
        param.put("type", isTwin);
        return httpExecutor.postWithObservable(createUrl(API_V1_PHOTO_FACECHECK), param, Entity_V1_Photo_FaceCheck_Resp.class, false, true);
    }

    /**
     * @param face_url 上传一头一身照接口
     */
    public Observable<Entity_V1_Profile_UpdateInfo_Resp> get_V1_Photo_UploadAvatar(String face_url) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("url", face_url);
        // The reply is read into the same class that get_v1_profile_updateinfo uses.
        return httpExecutor.postWithObservable(createUrl(API_V1_PHOTO_UPLOADAVATAR), param, Entity_V1_Profile_UpdateInfo_Resp.class, false, true);
    }

    /**
     * 获取裁剪各个尺寸经验值
     */
    public Observable<Entity_V1_Conf_GetLogicSettingConfig> get_v1_conf_getlogicsettingconfig() {
        // A GET with null parameters and the final flag false.
        return httpExecutor.getWithObservable(createUrl(API_V1_CONF_GETLOGICSETTINGCONFIG), null, Entity_V1_Conf_GetLogicSettingConfig.class, false, false);
    }

    /**
     * 获取是否有弹窗
     */
    public Observable<CheckTaskStatusEntity> checkTaskStatus() {
        // Same flag pattern as the config GET above; the reply is read into CheckTaskStatusEntity.
        return httpExecutor.getWithObservable(createUrl(CHECK_TASK_STATUS), null, CheckTaskStatusEntity.class, false, false);
    }

    /**
     * @paramegmn upload_type    上传类型："1=头像","2=自拍","3=实名认证","4=一头一身","5=LOVE装逼","6=教育信息","7=情感状态","8=年收入","9=家乡"
     */
    public Observable get_v1_profile_uploadcheck(int upload_type) {
        Map<String, Object> param = new HashMap<String, Object>();
        // upload_type is not checked against the documented codes; for example, 4 posts
        // {upload_type=4}. The executor reads the reply into Entity_V1_Profile_UploadCheck, though
        // the return type is raw.
        param.put("upload_type", upload_type);
        return httpExecutor.postWithObservable(createUrl(API_V1_PROFILE_UPLOADCHECK), param, Entity_V1_Profile_UploadCheck.class, false, true);
    }

    /**
     * 获取资料信息
     */
    public Observable get_v1_profile_getinfo() {
        // A parameterless GET with the final flag false, whose reply is read into
        // Entity_V1_Profile_GetInfo.
        return httpExecutor.getWithObservable(createUrl(API_V1_PROFILE_GETINFO), null, Entity_V1_Profile_GetInfo.class, false, false);
    }

    /**
     * 修改资料库  需要 attr_codefleas
     * <p>
     * id 和   icon之外 所有传value
     *
     * @paraegmn update_field =name：姓名   =icon：头像"   =birthday：生日      value=年,月,日 =province：所在省份      "value= 中国,北京,顺义"  =employee_state：创业状态   "value=1=创业,2=就业,3=学生,0=未知"   =job_id：行业id   "value=2=计算机 ,0=未知"   =income_id：年收入id   "value=1=小于10w,2=10-50w,3=50-100w,4=大于100w,0=未知"   =city：所在城市      "value= 中国,北京,顺义"  =hometown：家乡      "value=中国,甘肃,兰州"  =school：学校      "value=222"   =label_id：标签id   "value=1,2,3"   =icon 头像=marriage：婚姧状恿   value=1=未婚,       2=已婚
     */
    public Observable get_v1_profile_updateinfo(String update_field, String value) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("update_field", update_field);
        // Both fields are strings, so the caller must join compound values before the call. For
        // example, three label ids become value "1,2,3" with update_field "label_id".
        param.put("value", value);
        return httpExecutor.postWithObservable(createUrl(API_V1_PROFILE_UPDATEINFO), param, Entity_V1_Profile_UpdateInfo_Resp.class, false, true);
    }

    /**
     * 敏感词检测
     *
     * @paraegmn text 待检测文本
     */
    public Observable get_v1_check_issensitive(String text) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("text", text);
        // The text is posted as is; the reply is read into Entity_V1_Check_IsSensitive behind a
        // raw return type.
        return httpExecutor.postWithObservable(createUrl(API_V1_CHECK_ISSENSITIVE), param, Entity_V1_Check_IsSensitive.class, false, true);
    }

    /**
     * 编辑页面声音签名标签
     */
    public Observable get_v1_conf_getvoicesign() {
        // A GET with no parameters; the raw return type carries Entity_V1_Conf_GetVoiceSign items.
        return httpExecutor.getWithObservable(createUrl(API_V1_CONF_GETVOICESIGN), null, Entity_V1_Conf_GetVoiceSign.class, false, true);
    }

    /**
     * 语音签名报告地址
     *
     * @paraegmn url   录音地址
     * @paraegmn time  音频时长
     */
    public Observable get_v1_auth_uploadvoice(String url, int time) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("url", url);
        param.put("time", time);
        // time is an int, so the caller must round any fractional duration before the call.
        return httpExecutor.postWithObservable(createUrl(API_V1_AUTH_UPLOADVOICE), param, Entity_V1_Auth_UploadVoice.class, false, true);
    }

    /**
     * 获取全部 attr_labels   在获取一遍
     * <p>
     * icon  健身美食写真影视动漫旅行音乐
     *
     * @paraegmn id        标签id  label_id
     * @paraegmn attr_name 标签名
     * @paraegmn attr_tag 标签类别 =label：标签"   =chart：属性 （已废弃）"   =fleas：跳蚤资料 （已经不再使用之前那套跳蚤资料，用新的下面标签）"   =icon：特长技能 "
     * @paraegmn reward_exp 标签经验
     */
    public Observable get_v1_conf_getlabels() {
        // Takes no arguments; the names listed above describe the reply, read into
        // Entity_V1_Conf_GetLabels, not request fields.
        return httpExecutor.getWithObservable(createUrl(API_V1_CONF_GETLABELS), null, Entity_V1_Conf_GetLabels.class, false, true);
    }

    /**
     * 职业
     * <p>
     * id = job_id     job
     */
    public Observable get_v1_conf_getjobs() {
        // A parameterless GET whose reply is read into Entity_V1_Conf_GetJobs.
        return httpExecutor.getWithObservable(createUrl(API_V1_CONF_GETJOBS), null, Entity_V1_Conf_GetJobs.class, false, true);
    }

    public Observable<VoiceContentEntity> obtainVoiceContent() {
        // A parameterless GET with the final flag false, typed to VoiceContentEntity.
        return httpExecutor.getWithObservable(createUrl(API_V1_CONF_VOICE_CONTENT), null, VoiceContentEntity.class, false, false);
    }

    /**
     * 设置备注
     *
     * @param userId
     * @param name
     */
    public Observable<Void> postRemarkSet(long userId, String name) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("user_id", userId);
        param.put("name", name);
        // The response type is Void, so any emitted item can only be null. The set path sits under
        // /luser/v1/common/ while the get path sits under /luser/v1/mixer/, so keep each constant
        // with its method.
        return httpExecutor.postWithObservable(createUrl(API_V1_REMARK_SET), param, Void.class, false, true);
    }

    /**
     * 获取备注
     *
     * @param userId
     */
    public Observable<ReMarkEntity> obtainRemark(long userId) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("user_id", userId);
        // Sends only user_id, keyed the same way as in postRemarkSet, and reads the reply into
        // ReMarkEntity.
        return httpExecutor.postWithObservable(createUrl(API_V1_REMARK_GET), param, ReMarkEntity.class, false, true);
    }

    /**
     * 人脸识别上传
     *
     * @param face_url
     */
    public Observable<Entity_V1_Auth_FaceCheck_Resp> get_v1_auth_uploadrealpic(String face_url) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("url", face_url);
        // Uses the same url key as the photo face check, but posts to an /lauth path and reads the
        // reply into Entity_V1_Auth_FaceCheck_Resp.
        return httpExecutor.postWithObservable(createUrl(API_V1_AUTH_UPLOADREALPIC), param, Entity_V1_Auth_FaceCheck_Resp.class, false, true);
    }
}
