/*
 * Builds a registration request from the sign-up screen's inputs plus values carried in a Bundle
 * from an earlier step, attaches device identifiers, and submits it through AccountRepository.
 * register only gathers the data and starts an asynchronous OAID lookup. The network call happens
 * in realRegister, which both lookup callbacks reach, so registration waits for the lookup and
 * then proceeds whether it succeeded or failed. On success the returned account is stored through
 * AccountManager before the SubmitView is told. obtainImgAndNickName fetches a suggested profile
 * for a given sex, saves its label info as JSON and hands the profile to the view.
 */
package com.dorrotro.feature.account.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.ishumei.smantifraud.SmAntiFraud;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.entity.NickNameEntity;
import com.dorrotro.feature.account.repository.entity.RegisterEntity;
import com.dorrotro.feature.account.view.SubmitView;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.DeviceUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitPresenter extends AccountPresenter {

    /**
     * Kept typed as SubmitView, rather than relying on the base presenter's view, so callbacks can
     * call its own methods such as login and obtainImg.
     */
    private SubmitView view;

    public SubmitPresenter(SubmitView view, AccountRepository accountRepository) {
        super(view, accountRepository);
        this.view = view;
    }

    /**
     * Fills a RegisterEntity and starts the OAID lookup; the request is sent from the lookup
     * callback, not from this method.
     */
    @SuppressLint("MissingPermission")
    public void register(final Bundle args, String avatarPath, String nickname, int sex, long birthday, String code) {
        LogUtil.d("args:{} avatarPath:{} nikename:{} sex:{} passwd:{}", args, avatarPath, nickname, sex, birthday);
        final RegisterEntity entity = new RegisterEntity();
        // With args null, the third-party and phone fields keep the entity's defaults. When args
        // is present, missing keys fall back to third type 1 and empty strings; the Bundle built
        // by ThirdPlatformLoginPresenter has no phone, sig or verity_code, so on that path those
        // three are empty.
        if (args != null) {
            entity.setThirdType(args.getInt("third_type", 1));
            entity.setThirdOpenId(args.getString("third_open_id", ""));
            entity.setThirdToken(args.getString("third_token", ""));
            entity.setUnionId(args.getString("union_id", ""));
            entity.setPhone(args.getString("phone", ""));
            entity.setSid(args.getString("sig", ""));
            entity.setPassword(args.getString("verity_code", ""));
        }
        entity.setAvatar(avatarPath);
        entity.setNickname(nickname);
        entity.setSex(sex);
        entity.setBirthday(birthday);
        entity.setCode(code);
        // 设备信息
        entity.setSmid(SmAntiFraud.getDeviceId());
        entity.setImei(AppTools.getAppInfo().getDeviceId());
        entity.setMac(DeviceUtils.getMacAddress());
        // The entity is final so both anonymous callbacks can set oaid on it. Each callback ends
        // in realRegister, so a failed lookup still registers, with oaid set to an empty string.
        DeviceID.getOAID(Utils.getApp(), new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                LogUtil.d("oaid:" + oaid);
                entity.setOaid(oaid);
                LogUtil.d("register entity:{}", entity);
                realRegister(entity);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                //获取oaid失败,error为异常信息
                LogUtil.d("oaid:error");
                entity.setOaid("");
                LogUtil.d("register entity:{}", entity);
                realRegister(entity);
            }
        });
    }

    /**
     * 获取邀请码信息
     */
    public void obtainInviteType() {
        accountRepository.obtainInviteType(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                if (!StringUtils.isEmpty(json)) {
                    try {
                        new JSONObject(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loading is shown when the subscription starts and hidden on both success and error. On
     * success AccountManager.login runs before view.login, so the view already sees a logged-in
     * account.
     */
    private void realRegister(RegisterEntity entity) {
        accountRepository.register(entity, new DefaultSubscriber<Account>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(Account account) {
                super.onNext(account);
                AccountManager.login(account);
                view.login(account);
                view.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.hideLoading();
            }
        });
    }

    public void launchConfig() {
        accountRepository.getSingleHomeAds(new DefaultSubscriber<>());
    }

    /**
     * 获取随机头像和昵称
     */
    public void obtainImgAndNickName(final int sex) {
        accountRepository.obtainNickName(sex, new DefaultSubscriber<NickNameEntity>() {
            @Override
            public void onNext(NickNameEntity entity) {
                super.onNext(entity);
                if (entity != null) {
                    // Label info is serialized with the app Gson and stored under the key tag,
                    // replacing any earlier value; a null entity skips both the save and the view
                    // update.
                    SPTools.getAppSP().put("tag", AppTools.getGson().toJson(entity.getLabel_info()));
                    view.obtainImg(entity, sex);
                }
            }
        });
    }

}
