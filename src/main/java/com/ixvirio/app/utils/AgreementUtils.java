/*
 * Handles the agreement and privacy consent check, and starts the third-party SDKs once the user
 * consents. whetherCheckUpdateAgreement decides whether a consent dialog is needed. For a
 * logged-in account it asks the server through the shared repository. For a guest it checks a
 * locally stored accepted version. showAgreementDialog shows a dialog that can only be closed with
 * one of its two buttons. Declining finishes the activity. Accepting records the version in shared
 * preferences, calls initSdk, runs the app version check and posts a ProtocolEvent. initSdk is
 * called only from that confirm handler.
 */
package com.ixvirio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.ishumei.smantifraud.SmAntiFraud;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.UserPrivacyNewDialog;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.event.PreOneLoginEvent;
import com.dorrotro.feature.account.event.ProtocolEvent;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.repository.entity.AgreementUpgradeEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.ixvirio.app.event.NotificationEventImpl;
import com.dorrotro.common.router.AnimalStation;

public class AgreementUtils {
    /**
     * A single repository, created when the class loads and shared by every agreement check;
     * initSdk builds a separate one for its report call.
     */
    static AccountRepository accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());

    /**
     * A user counts as logged in only when an account exists and its access token is non-empty; in
     * every other case the guest branch runs.
     */
    public static void whetherCheckUpdateAgreement(final Context context) {
        //判断用户是否登录
        if (AccountManager.getAccount() != null && !StringUtils.isEmpty(AccountManager.getAccount().getAccessToken())) {
            // The accepted version is stored per user id, so a user with no stored value sends -1
            // and the server decides whether an upgrade applies.
            int oldCode = SPTools.getAppSP().getInt("key_agreement_version" + AccountManager.getAccount().getUid(), -1);

            // The request is asynchronous, so the dialog or version check happens later in onNext.
            // onCompleted and onError add nothing to the base subscriber, so a failed request
            // shows no dialog and starts no version check from here.
            accountRepository.checkAgreementUpgrade(oldCode, new DefaultSubscriber<AgreementUpgradeEntity>() {
                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(AgreementUpgradeEntity agreementUpgradeEntity) {
                    // The server code is compared with the guest key, not the per-user key sent in
                    // the request. onConfirm writes both keys with the same value, so a match
                    // means this version was already accepted: the dialog is skipped and only the
                    // version check runs.
                    int agreement_version_nologin = SPTools.getAppSP().getInt("key_agreement_version_nologin", -1);
                    if (agreementUpgradeEntity.code == agreement_version_nologin) {
                        VersionUtils.whetherCheckUpdateVer(context);
                    } else {
                        super.onNext(agreementUpgradeEntity);
                        Log.e("用户协议", " " + agreementUpgradeEntity.toString());
                        // The code and content are cached in the separate agreement preference
                        // file before deciding whether to show them.
                        SPUtils spUtils = SPUtils.getInstance("agreement"); //存入 "agreement" 配置

                        spUtils.put("agreement_code", agreementUpgradeEntity.code);
                        spUtils.put("agreement_content", agreementUpgradeEntity.content);
                        //更新内容为空也不显示
                        if (agreementUpgradeEntity != null && agreementUpgradeEntity.content != null && agreementUpgradeEntity.content.length() != 0) {
                            showAgreementDialog(context, agreementUpgradeEntity.content, agreementUpgradeEntity.code);
                        } else {
                            //更新内容为空也可以使用 继续检查app版本
                            VersionUtils.whetherCheckUpdateVer(context);
                        }
                    }

                }
            });
        } else {
            //未登录情况下
            int oldCode = SPTools.getAppSP().getInt("key_agreement_version_nologin", -1);
            // Any positive stored version means the guest already accepted, so the method returns
            // at once without starting the version check; both the default -1 and 0 show the
            // dialog.
            if (oldCode > 0) {
                return;
            }
            // Built-in HTML-formatted consent text for guests, linking the user agreement, privacy
            // policy and child privacy pages.
            String message = "<font style=\"font-size: 14px;line-height: 20px; font-family: PingFangSC-Regular, PingFang SC; font-weight: 400; color: #6D7278;\">感谢您信任并使用示例应用，在您使用示例应用服务前，请认真阅读<a href=\"https://static.example/agreement/user_agreement.html\" style=\"color: #1E4888;\">《用户协议》</a>和<a href=\"https://static.example/agreement/privacy_policy.html\" style=\"color: #1E4888;\">《隐私政策》</a>，以了解用户权利义务和个人信息处理规则。<br>如您未满14周岁，您还需要通知您的监护人共同阅读<a href=\"https://static.example/agreement/privacy_policy_kid.html\" style=\"color: #1E4888;\">《儿童隐私保护协议》</a>。点击“同意”即表示您和您的监护人已阅读并同意全部条款。</font>";
            // The guest dialog uses the fixed version 2; confirming stores 2, which passes the
            // oldCode > 0 check on later calls.
            showAgreementDialog(context, message, 2);
        }

    }

    /**
     * Builds the consent dialog; agreementVer is the value written to preferences on confirm. The
     * listeners capture context, so it must still be usable when the user answers.
     */
    public static void showAgreementDialog(Context context, String message, final int agreementVer) {
        UserPrivacyNewDialog userPrivacyNewDialog = new UserPrivacyNewDialog(context);
        userPrivacyNewDialog.setTitle("协议与政策");
        userPrivacyNewDialog.setMessage(message);
        userPrivacyNewDialog.setCancelText("不同意");
        userPrivacyNewDialog.setConfirmText("同意");
        userPrivacyNewDialog.setClickListener(new UserPrivacyNewDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel() {
                // Declining sets the flag so the privacy prompt shows again, then closes the host.
                // The cast means context must be an Activity, or this throws ClassCastException.
                LogUtil.d("点击取消");
                SPTools.getAppSP().put("privacy_protocol_show", true);
                ((Activity) context).finish();
            }

            @Override
            public void onConfirm() {
                // Accepting writes the version under both the guest key and the current user's
                // key, so either branch of whetherCheckUpdateAgreement treats it as accepted next
                // time.
                SPTools.getAppSP().put("key_agreement_version_nologin", agreementVer);
                SPTools.getAppSP().put("key_agreement_version" + AccountManager.getAccount().getUid(), agreementVer);
                SPTools.getAppSP().put("privacy_protocol_show", false);//协议已经同意
                // The flag is read back only for the debug log below.
                boolean privacy_protocol_show = SPTools.getAppSP().getBoolean("privacy_protocol_show", true);
                // SDKs start before the version check and before the ProtocolEvent is posted, so
                // subscribers to that event run after initSdk has returned.
                LogUtil.d("点击确定={}", privacy_protocol_show);
                //同意协议 初始化sdk
                initSdk(context);
                //再检查版本更新
                VersionUtils.whetherCheckUpdateVer(context);
                //通知协议已同意
                EventBus.postMain(ProtocolEvent.class).protocolAgree();
            }
        });
        // Back press and outside taps are disabled, so the two buttons are the only way to close
        // the dialog.
        new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(userPrivacyNewDialog)
                .show();
    }

    /**
     * Starts analytics, crash reporting, event handling, risk control, device identification and
     * the short-video SDK, in that order. Each call registers a new NotificationEventImpl
     * instance.
     */
    private static void initSdk(Context context) {
        // Records the policy grant with MobSDK before any other SDK is started.
        MobSDK.submitPolicyGrantResult(true, null);

        /*********   友盟相关 ********/
        //友盟初始化
        UMConfigure.init(Utils.getApp(), "YOUR_UMENG_APP_KEY", AppTools.getFlavor(), UMConfigure.DEVICE_TYPE_PHONE, null);
        /*********BUGLY提交用户 ********/
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(Utils.getApp());
        // The build flavor serves as the channel for both analytics and crash reports.
        userStrategy.setAppChannel(AppTools.getFlavor());
        LogUtil.d("userStrategy.isBuglyLogUpload() {}", userStrategy.isBuglyLogUpload());
        CrashReport.initCrashReport(Utils.getApp(), "YOUR_BUGLY_APP_ID", AppTools.isDebug(), userStrategy);
        // Crash reports are tagged with the uid when logged in, or with the literal unknown for
        // guests.
        if (AccountManager.isLogin()) {
            CrashReport.setUserId(String.valueOf(AccountManager.getAccount().getUid()));
            LogUtil.d("上报bugly 用户id{}", CrashReport.getUserId());
        } else {
            CrashReport.setUserId("unknown");
        }


        //事件绑定
        NotificationEventImpl notificationEvent = new NotificationEventImpl();
        EventBus.register(notificationEvent);

        initShumeiSdk();
        //设备指纹
        DeviceIdentifier.register(Utils.getApp());
        //上报oppo数据
        new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()).getOppoReport(new DefaultSubscriber<>());

        /*********   七牛云相关 ********/
        PLShortVideoEnv.init(context);
    }

    /**
     * 判断手机服务是否支持一键登录 预加载
     */
    private static void preVerify(final Context context) {
        // Prefetches one-tap login and reports the result through PreOneLoginEvent. On a supported
        // device it posts onLoading, then onSuccess or onFailed from the callback. On an
        // unsupported device it posts onFailed alone.
        if (SecVerify.isVerifySupport()) {
            /* 手机支持“秒验”，可以进行使用(号码认证) */
            LogUtil.d("karma mob 支持一键登录：{}");
            // A 3000 ms, that is 3 second, limit for the prefetch.
            SecVerify.setTimeOut(3000);
            //打开svlog
            SecVerify.setDebugMode(true);
            // Loading is posted before the asynchronous call, so listeners can show progress until
            // a callback arrives.
            EventBus.postMain(PreOneLoginEvent.class).onLoading();
            SecVerify.preVerify(new PreVerifyCallback() {
                @Override
                public void onComplete(Void data) {
                    LogUtil.d("karma mob 预登录成功：{}");
                    EventBus.postMain(PreOneLoginEvent.class).onSuccess();
                }

                @Override
                public void onFailure(VerifyException e) {
                    LogUtil.d("karma mob 秒验预登录错误信息：{} {}", e.getCode(), e.getCause());
                    EventBus.postMain(PreOneLoginEvent.class).onFailed();
                }
            });
        } else {
            /* 手机不支持“秒验”（号码认证） */
            LogUtil.d("karma mob 不支持一键登录：{}");
            EventBus.postMain(PreOneLoginEvent.class).onFailed();
        }
    }

    /**
     * Logged-in users go to the search screen, marked as coming from the launcher activity; guests
     * go to the welcome screen. Both routes use a fade transition.
     */
    private static void toGoActivity(Context context) {
        //按登录状态跳转
        if (AccountManager.isLogin()) {
            Router.Singleton.createSpouseSearchStation()
                    .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                    .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                    .start(context);
        } else {
            Router.Home.createWelcomeStation()
                    .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                    .start(context);
        }
    }

    /**
     * 初始化数美统一上报
     */
    public static void initShumeiSdk() {
        LogUtil.d("initShumeiSdk start.");
        // Fills in the organization, the default app id and the embedded public key. The SDK is
        // then created against the application context rather than the caller's.
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization("YOUR_SHUMEI_ORGANIZATION");
        option.setAppId("default");
        String smSdkPublicKey =
                "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjEwNzA3MDgwMDA3WhcN" +
                        "NDEwNzAyMDgwMDA3WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDPBuCC" +
                        "pKh/7/29sQgpokf7KcYdJJwvAbDPgoay0WSa/tsNCt0OdVhjHZHaDB5tLlYs7/sysSJyr3r1SQnEkXUZ/kt6Wul5eUoXMnTyJqtFv5pDp8gcSHMp3kHH60YGgAmCzjA3OHycr8vBtM" +
                        "0YjKw8RN+thyLAPGpuMSI4KriziEijau4cz8+EJId/vbz7YUv9ndr5/eycOUUyR827CQCr9JJWFd2PqCvyxmEeJyK6If26JI5ROSSjRCK6GO4wODOBdYpvHvZfnfDcuiLTzrZyt8J" +
                        "1OocH/bf3N2y37LHqwWSLASXULUy50I/b4Hgjg74S1wzYLDBbvjS+ZT7oxhOJAgMBAAGjUDBOMB0GA1UdDgQWBBSL4QKeJILYnA8vE9TlUkRIeKJYbTAfBgNVHSMEGDAWgBSL4QKe" +
                        "JILYnA8vE9TlUkRIeKJYbTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQCdBweRgGgx6wVoknVlMJx24L6jOclCxP1tgyALeRZMJBsLeI7sx6R1mSSX6JiXLh1qByskz" +
                        "IXTiN0Izl/H99048F6f2SatR5PHu4V+ROHhGSn1mUUyfXKgaFjYqkqIJcLuVXQ3QRacqSoWS5DR429pLXtS7J84hfCDtcD9mdid8z4qD9JTn0l3BPPtMc8WzIgAY6tTqSPiRwzZMQQR" +
                        "du7EzeCKWW3GMQ5BvxdHocKObGsfeTnTMAq0mFL/PGmjhLrOxD6WxErkdGpjU7DNx3O9NLk6haYP5t2jaxR+0ZWfthFBin2ZGcHd1PTrSp+Le0iCrXXkiOj+CsnOfM/9n+Nt";
        option.setPublicKey(smSdkPublicKey);

        SmAntiFraud.create(Utils.getApp(), option);
        LogUtil.d("initShumeiSdk end.");
    }
}
