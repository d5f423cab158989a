/*
 * Connects the account settings screen to the account repository for third-party binding. Each
 * public method starts one repository call with a DefaultSubscriber whose callbacks show a loading
 * state on start and hide it on completion or error, updating the view only while one is attached.
 * Binding takes two calls in sequence: a third-party login that yields auth data, then a server
 * bind with that data. Platform names arrive as localized strings and are turned into numeric type
 * codes by getThirdType before reaching the repository or the view.
 */
package com.ixvirio.app.presentation.setting.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.feature.account.presenter.AccountPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.repository.entity.ThirdAuthData;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.presentation.setting.SettingAccountView;
import com.ixvirio.app.presentation.setting.repository.entity.ThirdBindInfoEntity;

public class ThirdPlatformBindPresenter extends AccountPresenter {

    /**
     * Shared by every presenter instance through the static field; it is what the constructor
     * hands to the superclass.
     */
    private static AccountRepository repository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
    private SettingAccountView mView;

    public ThirdPlatformBindPresenter(SettingAccountView view) {
        super(view, repository);
        this.mView = view;
    }

    /**
     * Swapping or clearing the view takes effect for callbacks still pending, since each callback
     * reads mView when it fires.
     */
    public void setView(SettingAccountView settingAccountView) {
        this.mView = settingAccountView;
    }

    /**
     * Guards every view call, so passing null to setView detaches the screen without making late
     * callbacks throw.
     */
    private boolean isAvailableView() {
        return this.mView != null;
    }

    /**
     * Fetches the bind list as a JSON string and parses it with the shared Gson into
     * ThirdBindInfoEntity.
     */
    public void onGetBindInfoList() {
        accountRepository.getBindInfoList(new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showBindLoading();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                // A null or empty body skips parsing and leaves the shown list as it is, but the
                // loading state is still hidden below.
                if (json != null && json.length() > 0) {
                    ThirdBindInfoEntity thirdBindInfoEntity = AppTools.getGson().fromJson(json, ThirdBindInfoEntity.class);
                    if (isAvailableView()) {
                        mView.updateThirdBindInfo(thirdBindInfoEntity);
                    }
                }
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * An unknown platform name reaches the repository as type -1.
     */
    public void onThirdPlatformUnbind(final String platformName) {
        LogUtil.d("onThirdPlatformUnbind platform:{}", platformName);
        accountRepository.unbindThirdPlatform(getThirdType(platformName), new DefaultSubscriber<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showUnbindLoading();
                }
            }

            @Override
            public void onNext(Object object) {
                super.onNext(object);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.unbindSuccess();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }
        });
    }

    public void onThirdPlatformBind(final String platformName) {
        LogUtil.d("onThirdPlatformBind platform:{}", platformName);
        accountRepository.loginWithThirdPlatform(platformName, new DefaultSubscriber<ThirdAuthData>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showBindLoading();
                }
            }

            @Override
            public void onNext(ThirdAuthData thirdAuthData) {
                super.onNext(thirdAuthData);
                // The outer callback never hides loading on success; the spinner shown in its
                // onStart stays up until this inner bind call reports success or error.
                accountRepository.bindThirdPlatform(getThirdType(platformName), thirdAuthData.getOpenId(), thirdAuthData.getAccessToken(), thirdAuthData.getUserName(), thirdAuthData.getUnionId(), new DefaultSubscriber<Object>() {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (isAvailableView()) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        if (isAvailableView()) {
                            mView.hideLoading();
                            // The type is recomputed from the same name, e.g. the QQ string gives
                            // 3, so the view sees the code the server was sent.
                            mView.bindSuccess(getThirdType(platformName), thirdAuthData.getUserName());
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Matches the name against the account module's localized labels: QQ gives 3, WeChat 2, Weibo
     * 4, email 1, matching ThirdPlatformTypeEnum; anything else, including null, gives -1.
     */
    private int getThirdType(String platformName) {
        int thirdType;
        if (Utils.getApp().getString(com.dorrotro.feature.account.R.string.account_login_qq).equals(platformName)) {
            thirdType = 3;
        } else if (Utils.getApp().getString(com.dorrotro.feature.account.R.string.account_login_wechat).equals(platformName)) {
            thirdType = 2;
        } else if (Utils.getApp().getString(com.dorrotro.feature.account.R.string.account_login_weibo).equals(platformName)) {
            thirdType = 4;
        } else if (Utils.getApp().getString(com.dorrotro.feature.account.R.string.account_login_email).equals(platformName)) {
            thirdType = 1;
        } else {
            thirdType = -1;
        }
        return thirdType;
    }
}
