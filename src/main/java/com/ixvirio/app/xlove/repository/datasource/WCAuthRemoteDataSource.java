/*
 * Passes identity and verification requests straight to the WCAuthApi given to the constructor,
 * which is also handed to the base class. No method transforms arguments or results. Seven of the
 * eight methods return an untyped Observable, so the emitted type is not fixed by this class;
 * get_v1_auth_uploadrealpic alone declares Entity_V1_Auth_FaceCheck_Resp.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCAuthApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;

import rx.Observable;

/**
 * 认证管理
 */
public class WCAuthRemoteDataSource extends BaseRemoteDatasource {

    private final WCAuthApi api;

    public WCAuthRemoteDataSource(WCAuthApi api) {
        super(api);
        this.api = api;
    }

    /**
     * 获取认证信息
     */
    public Observable get_v1_index_getauthinfo(long userId) {
        return api.get_v1_index_getauthinfo(userId);
    }



    /**
     * 提醒用户认证
     */
    public Observable get_v1_index_reminduser(long targetUid, int aid) {
        return api.get_v1_index_reminduser(targetUid, aid);
    }

    /**
     * 上传照片做人审
     */
    public Observable<Entity_V1_Auth_FaceCheck_Resp> get_v1_auth_uploadrealpic(String photo) {
        return api.get_v1_auth_uploadrealpic(photo);
    }

    /**
     * 上传声音做人审
     */
    public Observable get_v1_auth_uploadvoice(String audio, int duration) {
        // audio and duration go through unchanged, with no check that duration is positive.
        return api.get_v1_auth_uploadvoice(audio, duration);
    }

    /**
     * 上传基础类认证
     */
    public Observable get_v1_auth_uploadcertify(int certType, String certName, String certNo) {
        // certType, certName and certNo are forwarded in that order with no validation.
        return api.get_v1_auth_uploadcertify(certType, certName, certNo);
    }

    /**
     * 查询我的能力列表
     */
    public Observable get_v1_auth_querycertifyinfo() {
        return api.get_v1_auth_querycertifyinfo();
    }

    /**
     * 获取用户的实名认证状态
     */
    public Observable getRealNameCheck() {
        return api.getRealNameCheck();
    }


    /**
     * 上传身份信息认证
     */
    public Observable postRealNameReport(int type, String realName, String idCard) {
        // type, realName and idCard are forwarded in that order; empty or null strings are not
        // screened here.
        return api.postRealNameReport(type,realName,idCard);
    }

}
