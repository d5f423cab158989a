/*
 * Sends profile, location, reward and configuration requests to the profile data source, and uses
 * a second, account data source only to upload images. Most methods subscribe the caller's
 * Subscriber straight to the data source's Observable and pass the Subscription to
 * addSubscription. Two paths chain calls: face check and avatar update first upload a local file,
 * then use flatMap to send the returned image URL to the profile endpoint. In those two paths the
 * Subscriber sees only the second call's result, never the upload's ImageResult, and a failed
 * upload ends the chain with an error before the second request is made.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.ixvirio.app.xlove.repository.datasource.XLProfileRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;

import java.text.SimpleDateFormat;

import rx.Subscriber;

public class XLProfileRepository extends BaseRepository {
    /**
     * Public static formatter shared by every user of the class, with 24-hour hours and seconds.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final XLProfileRemoteDataSource mRemoteDataSource;
    /**
     * Not taken from the constructor argument; each repository instance builds its own, backed by
     * a new AccountApi.
     */
    private final RemoteDatasource mAccountRemoteDataSource;

    public XLProfileRepository(XLProfileRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mAccountRemoteDataSource = new RemoteDatasource(new AccountApi());
        this.mRemoteDataSource = remoteDataSource;
    }

    /**
     * rewardId and the isReward flag are forwarded as given; nothing here checks the id.
     */
    public void get_V1_Index_DrawReward(long rewardId, boolean isReward, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Index_DrawReward(rewardId, isReward)
                .subscribe(subscriber));
    }

    public void get_V1_Index_RewardNotice(long rewardId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Index_RewardNotice(rewardId)
                .subscribe(subscriber));
    }

    /**
     * location goes out as the given string and inRoom as an int, not a boolean.
     */
    public void get_V1_Location_Upload(String location, int inRoom, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Location_Upload(location, inRoom)
                .subscribe(subscriber));
    }

    /**
     * path is a local file: uploadPhoto runs first, and only its URL, not the path, reaches the
     * face check together with type.
     */
    public void get_v1_photo_facecheck(String path, int type, Subscriber subscriber) {
        addSubscription(mAccountRemoteDataSource.uploadPhoto(path)
                .flatMap((ImageResult data) -> mRemoteDataSource.get_v1_photo_facecheck(data.getUrl(), type))
                .subscribe(subscriber));
    }

    public void get_v1_conf_getlogicsettingconfig(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_conf_getlogicsettingconfig()
                .subscribe(subscriber));
    }

    public void checkTaskStatus(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.checkTaskStatus()
                .subscribe(subscriber));
    }


    public void get_v1_profile_uploadcheck(int imageType, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_profile_uploadcheck(imageType)
                .subscribe(subscriber));
    }

    public void get_v1_profile_getinfo(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_profile_getinfo()
                .subscribe(subscriber));
    }

    /**
     * The key test is exact and case-sensitive, so a null key or "Avatar" takes the else branch
     * and val is sent unchanged.
     */
    public void get_v1_profile_updateinfo(String key, String val, Subscriber subscriber) {
        if ("avatar".equals(key)) {
            // Avatar values are local paths: upload first, then save the resulting URL
            addSubscription(mAccountRemoteDataSource.uploadPhoto(val)
                    .flatMap((ImageResult imageResult) -> {
                        // Logs the uploaded URL before the profile update is requested.
                        LogUtil.d("get_v1_profile_updateinfo() imageUrl={}", imageResult.getUrl());
                        // The value saved becomes the remote URL rather than the local path held
                        // in val.
                        return mRemoteDataSource.get_v1_profile_updateinfo("avatar", imageResult.getUrl());
                    })
                    .subscribe(subscriber));
        } else {
            addSubscription(mRemoteDataSource.get_v1_profile_updateinfo(key, val)
                    .subscribe(subscriber));
        }

    }

    public void get_v1_check_issensitive(String key, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_check_issensitive(key)
                .subscribe(subscriber));
    }


    public void get_v1_conf_getvoicesign(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_conf_getvoicesign()
                .subscribe(subscriber));
    }

    /**
     * Unlike face check and avatar, path goes straight to the data source with duration; this
     * class does no upload first.
     */
    public void get_v1_auth_uploadvoice(String path, int duration, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_auth_uploadvoice(path, duration)
                .subscribe(subscriber));
    }

    public void get_v1_conf_getlabels(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_conf_getlabels()
                .subscribe(subscriber));
    }

    public void get_v1_conf_getjobs(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_conf_getjobs()
                .subscribe(subscriber));
    }

    public void obtainVoiceContent(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainVoiceContent()
                .subscribe(subscriber));
    }

    /**
     * userId and remark are forwarded unchanged; a null or empty remark is not checked here.
     */
    public void postRemarkSet(long userId, String remark, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postRemarkSet(userId, remark)
                .subscribe(subscriber));
    }

    public void obtainRemark(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainRemark(userId)
                .subscribe(subscriber));
    }

    /**
     * The only method with a typed Subscriber, so callers receive Entity_V1_Auth_FaceCheck_Resp;
     * path is passed directly, without the account upload step.
     */
    public void get_v1_auth_uploadrealpic(String path, Subscriber<Entity_V1_Auth_FaceCheck_Resp> subscriber) {
        addSubscription(mRemoteDataSource.get_v1_auth_uploadrealpic(path)
                .subscribe(subscriber));
    }
}
