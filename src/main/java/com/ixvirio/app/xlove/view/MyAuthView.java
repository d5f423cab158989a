/*
 * Declares callbacks for real-name and face-check results, reminder results, loading states and
 * auth info updates. AbsMyAuthView makes each a no-op except updateAuthInfo, which persists the
 * received auth info through WCAuthHelper when it belongs to the signed-in account. A subclass
 * that overrides updateAuthInfo should call super to keep that step.
 */
package com.ixvirio.app.xlove.view;

import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_QueryCertifyInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_GetAuthInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RemindUserResp;
import com.ixvirio.app.xlove.utils.WCAuthHelper;

public interface MyAuthView {

    void realNameAuthSuccess(String imageUrl);

    void realNameAuthResult(Entity_V1_Auth_QueryCertifyInfo entity_v1_auth_queryCertifyInfo);

    void realPersonResult(Entity_V1_Auth_FaceCheck_Resp resp);

    void showLoading();

    void hideLoading();

    void success();

    void fail();

    void on_v1_index_reminduser_Result_Success(Entity_V1_Index_RemindUserResp resp);

    void updateAuthInfo(long uid, Entity_V1_Index_GetAuthInfo authInfoResp);

    abstract class AbsMyAuthView implements MyAuthView {

        @Override
        public void realNameAuthSuccess(String imageUrl) {
        }

        @Override
        public void realNameAuthResult(Entity_V1_Auth_QueryCertifyInfo entity_v1_auth_queryCertifyInfo) {
        }

        @Override
        public void realPersonResult(Entity_V1_Auth_FaceCheck_Resp resp) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void success() {
        }

        @Override
        public void fail() {
        }

        @Override
        public void on_v1_index_reminduser_Result_Success(Entity_V1_Index_RemindUserResp resp) {
        }

        @Override
        public void updateAuthInfo(long uid, Entity_V1_Index_GetAuthInfo authInfoResp) {
            // Only the current account's data is saved: if the account uid is 42, a call for uid
            // 42 stores authInfoResp, while a call for uid 7 leaves the stored data untouched.
            if (uid == AccountManager.getAccount().getUid()) {
                WCAuthHelper.saveAuthData(authInfoResp);
            }
        }

    }

}
