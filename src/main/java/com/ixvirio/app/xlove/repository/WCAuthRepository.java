/*
 * Sends identity and authentication requests through WCAuthRemoteDataSource, subscribing the
 * caller's Subscriber and registering each Subscription through addSubscription. The real-photo
 * path works differently. It first uploads the image through a separate account RemoteDatasource,
 * then passes the returned URL to the auth call, so two network steps run in sequence under one
 * Subscription.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.repository.datasource.WCAuthRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;

import rx.Subscriber;

public class WCAuthRepository extends BaseRepository {
    private final WCAuthRemoteDataSource mRemoteDataSource;
    /**
     * Built for each repository instance rather than passed in, and used only for the upload that
     * comes before the real-photo call.
     */
    private final RemoteDatasource mAccountRemoteDataSource = new RemoteDatasource(new AccountApi());

    public WCAuthRepository(WCAuthRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    public void get_v1_index_getauthinfo(long userid, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_index_getauthinfo(userid).subscribe(subscriber));
    }

    public void get_v1_index_reminduser(long userId, int aid, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_index_reminduser(userId, aid).subscribe(subscriber));
    }

    /**
     * imagePath goes to uploadPhoto, not to the auth endpoint, and the subscriber receives the
     * face-check response rather than the upload result.
     */
    public void get_v1_auth_uploadrealpic(String imagePath, Subscriber<Entity_V1_Auth_FaceCheck_Resp> subscriber) {
        addSubscription(mAccountRemoteDataSource.uploadPhoto(imagePath)
                .flatMap(imageResult -> {
                    // Runs only after the upload emits. If the upload errors, flatMap passes the
                    // error straight to the subscriber and the auth request is never made.
                    LogUtil.d("karma 图片地址：{}", imageResult.getUrl());
                    return mRemoteDataSource.get_v1_auth_uploadrealpic(imageResult.getUrl());
                })
                .subscribe(subscriber));
    }

    public void get_v1_auth_uploadvoice(String voicePath, int questionId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_auth_uploadvoice(voicePath, questionId).subscribe(subscriber));
    }

    public void get_v1_auth_uploadcertify(int type, String idCardName, String idCardNo, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_auth_uploadcertify(type, idCardName, idCardNo).subscribe(subscriber));
    }

    public void get_v1_auth_querycertifyinfo(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_auth_querycertifyinfo().subscribe(subscriber));
    }

    public void getRealNameCheck(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getRealNameCheck().subscribe(subscriber));
    }

    public void postRealNameReport(int type, String userName, String idCard, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postRealNameReport(type, userName, idCard).subscribe(subscriber));
    }
}
