/*
 * Drives one-tap phone login through the SecVerify SDK and routes the user to the next screen.
 * preVerify pre-fetches the number and calls oneLogin. The token from oneLogin goes to
 * tokenToPhone, which trades it for a phone and sig, and then to checkOneLoginPhone. There, a
 * banned result posts CheckPhoneEvent, a clean result opens registration, and an error other than
 * device restriction logs in and ends in loginAccount. SDK and upload failures fall back to SMS
 * phone login through toPhoneLogin. mContext, set by setContext, is used for every navigation and
 * must be set first; the repository is created on the first token and then reused.
 */
package com.dorrotro.feature.account.help;

import android.content.Context;
import android.os.Bundle;

import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.singleton.SpouseSearchStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.PhoneTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.feature.account.event.CheckPhoneEvent;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.repository.entity.CheckPhoneEntity;
import com.dorrotro.feature.account.repository.entity.LoginEntity;
import com.dorrotro.feature.account.repository.entity.MobLoginEntity;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.entity.ResourceEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.dorrotro.common.router.AnimalStation;

public class OneLoginManager {

    /**
     * Used by every Router start; it stays null until setContext is called.
     */
    private Context mContext;
    /**
     * sex and bir outlive a single call. If a later account has no meta, they are reset to their
     * initial values before routing.
     */
    private int sex;
    private long bir;
    /**
     * Created lazily in tokenToPhone; checkOneLoginPhone and login reuse it and assume it already
     * exists.
     */
    private AccountRepository accountRepository;

    /**
     * Public, so instances other than the getInstance singleton can be created, each with its own
     * context and repository.
     */
    public OneLoginManager() {

    }
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static OneLoginManager instance;

    public static OneLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneLoginManager.class) {
                if (instance == null) {
                    instance = new OneLoginManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context){
        this.mContext = context;
    }

    /**
     * Acts only when privacy_protocol_show in the app preferences is false and no account is
     * logged in; the flag defaults to true, so an unset flag skips everything. On supported
     * devices, a successful pre-fetch leads straight into oneLogin, and a failed one is only
     * logged. Unsupported devices open SMS phone login, which, unlike toPhoneLogin, does not clear
     * activities.
     */
    public void preVerify(){
        LogUtil.d("karma mob SP_APP_PRIVACY_PROTOCOL_SHOW:{}",SPTools.getAppSP().getBoolean("privacy_protocol_show",true));
        if(!SPTools.getAppSP().getBoolean("privacy_protocol_show",true) && !AccountManager.isLogin()){
            if(SecVerify.isVerifySupport()) {
                LogUtil.d("karma mob 支持一键登录：{}");
                // 设置超时时长
                SecVerify.setTimeOut(5000);
                SecVerify.setDebugMode(true);
                // 调用预取号接口
                SecVerify.preVerify(new PreVerifyCallback() {

                    @Override
                    public void onComplete(Void data) {
                        LogUtil.d("karma mob 预登录成功：{}");
                        oneLogin();
                    }

                    @Override
                    public void onFailure(VerifyException e) {
                        // 失败回调，打印错误信息
                        LogUtil.d("karma mob 秒验预登录错误信息：{} {}",e.getCode(),e.getMessage());
                    }
                });
            }else {
                LogUtil.d("karma mob 不支持一键登录：{}");
                Router.Account.createAccountStation()
                        .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                        .setAction("phone")
                        .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                        .setAnimal(AnimalStation.ANIMAL_FADE,
                                AnimalStation.ANIMAL_FADE)
                        .start(mContext);
            }
        }

    }

    /**
     * Uses OneLoginAdapter for the authorization page and keeps that page open after a token
     * arrives, so it stays up until a routing method calls finishOAuthPage.
     */
    public void oneLogin(){
        SecVerify.setAdapterFullName("com.dorrotro.feature.account.view.adapter.OneLoginAdapter");
        SecVerify.autoFinishOAuthPage(false);
        SecVerify.verify(new PageCallback() {
             @Override
             public void pageCallback(int code, String message) {
                 LogUtil.d("karma mob 页面：{} {}",code,message);
                 // Every page code except 6119140 sends the user to SMS phone login; for that one
                 // code, nothing is done here.
                 if(code != 6119140){
                     toPhoneLogin();
                 }
             }
         }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                // 成功回调，开始登录
                LogUtil.d("karma mob 登录成功：{}",data.toString());
                tokenToPhone(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                // 失败回调，跳转手机号登录
                LogUtil.d("karma mob 登录失败：{}",e.getMessage());
                // The progress dialog is dismissed before falling back to SMS phone login.
                CommonProgressDialog.dismissProgressDialog();
                toPhoneLogin();
            }
        });
    }

    /**
     * Opens the SMS phone login with the stack cleared.
     */
    private void toPhoneLogin() {
        Router.Account.createAccountStation()
                .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                .setAction("phone")
                .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                .setAnimal(AnimalStation.ANIMAL_FADE,
                        AnimalStation.ANIMAL_FADE)
                .clearActivities()
                .start(mContext);
    }

    /**
     * A null result does nothing, so neither a fallback nor any navigation happens.
     */
    private void tokenToPhone(VerifyResult data) {
        if (data != null){
            if(accountRepository == null){
                accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()),new LocalDatasource());
            }
            // Exchanges the operator tokens for phone and sig. On error it hides the progress
            // dialog and falls back to SMS phone login.
            accountRepository.postMiaoYan(data.getOpToken(), data.getToken(), data.getOperator(), new DefaultSubscriber<MobLoginEntity>() {
                @Override public void onNext(MobLoginEntity mobLoginEntity) {
                    super.onNext(mobLoginEntity);
                    LogUtil.d("mob 上传给服务器成功");
                    checkOneLoginPhone(mobLoginEntity);
                }

                @Override public void onError(Throwable t) {
                    super.onError(t);
                    LogUtil.d("mob 上传给服务器失败：{}",t.getMessage());
                    CommonProgressDialog.dismissProgressDialog();
                    toPhoneLogin();
                }
            });
        }
    }

    private void checkOneLoginPhone(MobLoginEntity mobLoginEntity) {
      // The second argument is 4 when AppTools.isBind is set and 1 otherwise.
      accountRepository.checkOneLoginPhone(mobLoginEntity.getPhone(), AppTools.isBind ? 4 : 1, new DefaultSubscriber<CheckPhoneEntity>() {
          @Override public void onNext(CheckPhoneEntity checkPhoneEntity) {
              super.onNext(checkPhoneEntity);
              LogUtil.d("karma mob 手机号码是否注册:{}",mobLoginEntity.getPhone());
              // A forbid_ts above 0, or exactly -1, posts CheckPhoneEvent on the main thread; a
              // forbid_ts of 0, any other negative value, or a null entity opens registration. For
              // example, forbid_ts 0 goes to registerPage and -1 posts the event.
              if(checkPhoneEntity != null && (checkPhoneEntity.forbid_ts>0|| checkPhoneEntity.forbid_ts ==-1)){
                  EventBus.postMain(CheckPhoneEvent.class).onCheckPhoneEvent(checkPhoneEntity.username,checkPhoneEntity.forbid_ts);
              }else{
                  registerPage(mobLoginEntity.getPhone(), mobLoginEntity.getSid());
              }
          }

          @Override public void onError(Throwable t) {
              super.onError(t);
              // BizException code 760230 shows the restriction toast and ends the flow; any other
              // error, business or not, goes on to login with the sig as token and the phone as
              // openId.
              if(t instanceof BizException){
                  // 760230：设备被限制登录
                  if(((BizException)t).getErrorBean().getCode() == 760230 ){
                      ToastUtils.showShort("此设备已被限制登录!");
                      CommonProgressDialog.dismissProgressDialog();
                  }else {
                      LogUtil.d("karma mob 跳转注册页面:{}",mobLoginEntity.getPhone());
                      login(mobLoginEntity.getSid(),mobLoginEntity.getPhone());
                  }
              } else{
                  LogUtil.d("karma mob 跳转注册页面:{}",mobLoginEntity.getPhone());
                  login(mobLoginEntity.getSid(),mobLoginEntity.getPhone());
              }
          }
      });

    }

    /**
     * Sends a type-3 login carrying the phone as openId, the sig as token, the ROM name, brand,
     * SIM operator and the saved push token, which is empty if none was stored.
     */
    private void login(String token, String phone) {

        LoginEntity loginEntity = new LoginEntity();

        loginEntity.setLoginType(3);
        loginEntity.setOpenId(phone);
        loginEntity.setToken(token);
        loginEntity.setDeviceSystem(RomUtils.getRom().getRomName());
        loginEntity.setManufacturer(AppTools.getAppInfo().getBrand());
        loginEntity.setProvider(PhoneTools.getSimOperatorByMnc());
        loginEntity.setPushToken(SPTools.getAppSP().getString("app_push_token",""));
        accountRepository.login(loginEntity,true, new DefaultSubscriber<Account>() {
            @Override public void onStart() {
                super.onStart();
            }

            @Override public void onNext(Account account) {
                super.onNext(account);
                // The account is stored in AccountManager before loginAccount routes to the next
                // screen.
                AccountManager.login(account);
                LogUtil.d("/luser/v1/login/do account:{}",account.toString());
                LogUtil.d("karma mob 登录成功:{}",phone);
                loginAccount(account);
            }

            @Override public void onError(Throwable t) {
                super.onError(t);
                LogUtil.d("mob 登录失败");
                // Failures are handed to ExceptionEvent on the main thread instead of falling back
                // to SMS login.
                EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, t);
            }
        });
    }



    /**
     * 公共拆解方法
     */
    public  void loginAccount(Account account) {
        // Meta may be null. In that case sex and bir are reset to their initial values.
        Account.MetaBean meta = account.getMeta();
        if(meta !=null){
            sex = meta.getSex();
            bir = meta.getBirthday();
        }else{
            sex = 0;
            bir = 0;
        }
        // 判断是否需要设置用户信息
        if (sex == 2 || bir <= 0) {
            // A sex of 2, or a birthday of 0 or less, opens the completion screen for just the
            // missing parts. Sex 2 with a positive birthday asks for sex only, while a null meta
            // gives sex 0 and bir 0 and asks for the birthday only.
            Router.Account.createCompleteInfoStation()
                    .setIsSetSex(sex == 2)
                    .setIsSetBir(bir <= 0)
                    .setAnimal(AnimalStation.ANIMAL_FADE,
                            AnimalStation.ANIMAL_FADE)
                    .start(mContext);
        } else {
            // Reached only when sex is not 2 and the birthday is positive; is_label false opens
            // tag selection, otherwise home opens with the stack cleared.
            if(meta !=null && !meta.isIs_label()){
                Router.Account.createSelectTagStation()
                        .setAnimal(AnimalStation.ANIMAL_FADE,
                                AnimalStation.ANIMAL_FADE)
                        .start(mContext);
            }else{
                Router.Home.createHomeStation()
                        .setFrom("com.dorrotro.feature.account.view.activity"
                                + ".AccountActivity")
                        .setAnimal(AnimalStation.ANIMAL_FADE,
                                AnimalStation.ANIMAL_FADE)
                        .clearActivities()
                        .start(mContext);
            }
        }
        // Closes the authorization page kept open by autoFinishOAuthPage(false), after the next
        // screen has been started.
        SecVerify.finishOAuthPage();

    }

    /**
     * Passes the phone and sig to the register submit screen in a Bundle under PHONE and SID,
     * clearing the stack and then closing the authorization page.
     */
    public void registerPage(String phone,String sig) {

        LogUtil.d("karma 调用注册页面");
        Bundle args = new Bundle();
        args.putString(AccountConstant.PHONE, phone);
        args.putString(AccountConstant.SID, sig);

        Router.Account.createAccountStation()
                .setAction("submit_register")
                .setVerifyType(AccountConstant.VERIFY_TYPE_REGISTER)
                .setArgs(args)
                .clearActivities()
                .start(mContext);
        SecVerify.finishOAuthPage();

    }

    /**
     * A null entity, material or image list, or an empty image list, goes to spouse search without
     * ads. Otherwise the ad is passed along, and its first image is preloaded through Glide after
     * navigation has started.
     */
    public void showAds(AdEntity adEntity){

        if (adEntity == null
                    || adEntity.getMaterial() == null
                    || adEntity.getMaterial().getImageList() == null
                    || adEntity.getMaterial().getImageList().isEmpty()) {
                goSingleHomePage(null);
            }else {
                //进入首页并预加载广告图片
                goSingleHomePage(adEntity);
                // The cast to ResourceEntity and the preload are guarded, so any failure is only
                // logged and never undoes the navigation already started.
                try {
                    String imgUrl = ((ResourceEntity) adEntity.getMaterial().getImageList().get(0)).getUrl();
                    GlideApp.with(Utils.getApp()).load(imgUrl).preloadOptions().preload();
                } catch (Exception e) {
                    LogUtil.e("单身首页广告图片加载失败 e:{}", e.getMessage());
                }
            }

    }
    /**
     * Sets the ads info only when one is given, always clears the stack, and then closes the
     * authorization page.
     */
    private void goSingleHomePage(AdEntity adsInfo) {
        SpouseSearchStation station = Router.Singleton.createSpouseSearchStation();
        if (adsInfo != null) { // 广告信息
            station.setAdsInfo(adsInfo);
        }
        station.setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                .clearActivities()
                .start(mContext);
        SecVerify.finishOAuthPage();
    }

}
