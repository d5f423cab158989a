/*
 * Drives the phone-number entry step. onContinueClick picks one of three routes by verifyType: a
 * third-party-type phone check, a one-login phone check for the register and login types, or a
 * direct verification-code request. Both checks go on to getVerifyCode unless the returned entity
 * has a forbid_ts that is positive or -1; in that case a CheckPhoneEvent with the username and
 * forbid_ts is posted on the main thread instead. getVerifyCode reports the send to analytics,
 * moves the view to the code page or the third-party bind page, and records the send time in the
 * app cache.
 */
package com.dorrotro.feature.account.presenter;

import android.os.Bundle;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.feature.account.event.CheckPhoneEvent;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.SMSHelp;
import com.dorrotro.feature.account.repository.entity.CheckPhoneEntity;
import com.dorrotro.feature.account.view.ErrorView;
import com.dorrotro.feature.account.view.PhoneView;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.dorrotro.feature.account.constant.AccountConstant;

public class PhonePresenter extends AccountPresenter {

    /**
     * Typed as PhoneView so verifyCodePage and phoneBindThird can be called directly; the base
     * class receives the same object.
     */
    private final PhoneView view;

    public PhonePresenter(PhoneView view, AccountRepository accountRepository) {
        super(view, accountRepository);
        this.view = view;
    }

    /**
     * In the 110 branch the bundle must be non-null because it is read at once. In the other
     * branches the bundle is only forwarded to the next step.
     */
    public void onContinueClick(final String phone, final int verifyType, final Bundle bundle) {
        LogUtil.d("phone:{} o:{}", phone, verifyType);
        if (110 == verifyType) {
            final int type = bundle.getInt("third_type", 0);
            final boolean isUpdatePhone = bundle.getBoolean("update_phone", false);
            // A bundle without third_type, or with third_type 0, ends the click silently: no
            // request is made and no loading is shown.
            if (0 == type) {
                return;
            }
            accountRepository.checkPhone(type, phone, new DefaultSubscriber<CheckPhoneEntity>() {
                @Override
                public void onStart() {
                    super.onStart();
                    view.showLoading();
                }

                @Override
                public void onNext(CheckPhoneEntity checkPhoneEntity) {
                    super.onNext(checkPhoneEntity);
                    view.hideLoading();
                    // A null entity, or a forbid_ts of 0 or any negative value other than -1,
                    // continues to a code request. For example, forbid_ts 0 proceeds, while
                    // forbid_ts -1 or 3600 posts the event.
                    if (checkPhoneEntity == null ||
                        !(checkPhoneEntity.forbid_ts > 0 || checkPhoneEntity.forbid_ts == -1)) {
                        // The update_phone flag, defaulting to false, picks the change type over
                        // the register type for the code request.
                        if (isUpdatePhone) {
                            getVerifyCode(phone, AccountConstant.VERIFY_TYPE_CHANGE, bundle);
                        } else {
                            getVerifyCode(phone, AccountConstant.VERIFY_TYPE_REGISTER, bundle);
                        }
                    } else {
                        EventBus.postMain(CheckPhoneEvent.class)
                                .onCheckPhoneEvent(checkPhoneEntity.username,
                                        checkPhoneEntity.forbid_ts);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.hideLoading();
                    // Errors are shown only when the view implements ErrorView and the error is a
                    // BizException. All other failures just hide the loading.
                    if (view instanceof ErrorView && e instanceof BizException) {
                        BizException exception = (BizException) e;
                        int code = exception.getErrorBean()
                                .getCode();
                        switch (code){

                            // This business code is swallowed with no message and no follow-up.
                            case 760203:
                                break;

                            case 760212:
                            // These two codes still request a code with the original verifyType,
                            // so the flow reaches phoneBindThird despite the error.
                            case 760213:
                                getVerifyCode(phone,verifyType,bundle);
                                break;

                            default:
                                ((ErrorView) view).error(exception);
                                break;

                        }
                    }
                }
            });
        } else if (AccountConstant.VERIFY_TYPE_REGISTER == verifyType || AccountConstant.VERIFY_TYPE_LOGIN == verifyType) {
            checkPhone(phone, bundle);
        } else {
            getVerifyCode(phone, verifyType, bundle);
        }
    }

    /**
     * Shows no loading of its own; the loading appears once getVerifyCode starts.
     */
    private void checkPhone(final String phone, final Bundle bundle) {
        LogUtil.d("jdoe 调用检查手机号码");
        accountRepository.checkOneLoginPhone(phone, 1, new DefaultSubscriber<CheckPhoneEntity>() {
            @Override
            public void onNext(CheckPhoneEntity checkPhoneEntity) {
                super.onNext(checkPhoneEntity);
                // The same forbid_ts rule as the third-party check. A clean result here requests a
                // register-type code, while failures below fall back to a login-type code.
                if (checkPhoneEntity == null ||
                    !(checkPhoneEntity.forbid_ts > 0 || checkPhoneEntity.forbid_ts == -1)) {
                    getVerifyCode(phone, AccountConstant.VERIFY_TYPE_REGISTER, bundle);
                } else {
                    EventBus.postMain(CheckPhoneEvent.class)
                            .onCheckPhoneEvent(checkPhoneEntity.username,
                                    checkPhoneEntity.forbid_ts);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any error other than business code 760230 falls back to a login-type code
                // request, including errors that are not BizException. Code 760230 only shows a
                // short toast and stops.
                if(e instanceof BizException) {
                    BizException exception = (BizException) e;
                    switch (exception.getErrorBean().getCode()){

                        case 760230:
                            ToastUtils.showShort("此设备已被限制登录!");
                            break;

                        default:
                            getVerifyCode(phone, AccountConstant.VERIFY_TYPE_LOGIN, bundle);
                            break;

                    }
                }else {
                    getVerifyCode(phone, AccountConstant.VERIFY_TYPE_LOGIN, bundle);
                }
            }
        });
    }

    public void getVerifyCode(final String phone, final int verifyType, final Bundle bundle) {
        // The conditional yields verifyType unchanged for every input, so type and verifyType
        // always match.
        final int type = 110 == verifyType ? 110 : verifyType;
        accountRepository.getVerifyCode(phone, type, true, new DefaultSubscriber<String>() {

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("getVerifyCode error:{}", e.getMessage());
                view.hideLoading();
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                view.hideLoading();
                // Stays 0 when the response lacks "platform" or is not valid JSON. The parse
                // failure is only printed and the flow continues.
                int platform = 0;
                try {
                    platform = new JSONObject(json).optInt("platform", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 友盟埋点记录
                HashMap<String, String> map = new HashMap<>();
                map.put("platform", String.valueOf(platform));
                map.put("verify_type", String.valueOf(type));
                // Sends the analytics event with platform and verify type as string attributes
                // before any navigation.
                MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.sms.success", map);
                LogUtil.d("report umeng key:{} value :{}", "com.ixvirio.sms.success", map);

                LogUtil.d("getVerifyCode :{}", json);
                // Type 110 goes to the phone-plus-third-party bind page, and every other type goes
                // to the code page. The caller's bundle is forwarded in both cases.
                if (110 != verifyType) {
                    view.verifyCodePage(phone, verifyType, platform, bundle);
                } else {
                    view.phoneBindThird(phone, platform, bundle);
                }

                // Stores the current adjusted seconds under the MD5 of phone concatenated with
                // type. For example, phone "13800000000" with type 3 uses the MD5 of
                // "138000000003". The value 60 is passed as the cache call's third argument.
                AppTools.getAppCache()
                        .put(Md5Utils.encrypt(phone + type),
                                String.valueOf(TimeTools.getAdjustCurrentSeconds()), 60);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preference defaults to true when unset, so SMS handlers are unregistered only when
        // privacy_protocol_show has been explicitly stored as false.
        if(!SPTools.getAppSP().getBoolean("privacy_protocol_show",true)) {
            SMSHelp.getInstance().unregisterAllEventHandler();
        }
    }
}
