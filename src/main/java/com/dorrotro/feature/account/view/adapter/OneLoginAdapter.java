/*
 * Replaces the SecVerify one-tap login page body with a custom layout and routes its buttons back
 * into the SDK or to app screens. onCreate runs init to capture the SDK's own widgets, hides the
 * SDK body and title, inflates the custom view, then initOwnView wires clicks and copies the
 * masked number across. Every login path except "other phone" is gated on isCheckAgree, which only
 * onCheckedChanged sets from the custom checkbox. ThirdPlatformLoginPresenter calls back into
 * login or register, which close the SDK page or route to the next screen.
 */
package com.dorrotro.feature.account.view.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.secverify.SecVerify;
import com.mob.secverify.ui.component.LoginAdapter;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.PhonePresenter;
import com.dorrotro.feature.account.presenter.ThirdPlatformLoginPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.LoginView;
import com.dorrotro.feature.account.view.ThirdRegistView;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

public class OneLoginAdapter extends LoginAdapter implements View.OnClickListener , LoginView , ThirdRegistView ,CompoundButton.OnCheckedChangeListener {

  //自己布局里面的控件
  private View contentView;
  /**
   * Tappable rows for each login choice; their click handler is this class's onClick.
   */
  private RelativeLayout mQQLogin;
  private RelativeLayout mWechatLogin;
  private RelativeLayout mWeiboLogin;
  private RelativeLayout mXiaomiLogin;
  private RelativeLayout mDebugInfo;
  private RelativeLayout mPwdLogin;
  private TextView mOtherLogin;
  /**
   * Marker icons inside those rows; initOwnView shows at most one of them, picked from app
   * preferences.
   */
  private ImageView mQQ;
  private ImageView mWechat;
  private ImageView mWeibo;
  private ImageView mXiaomi;
  private ImageView mPwd;
  private TextView mTvMobile;
  private RelativeLayout mRelativeLayout;
  private LinearLayout mBindTips;
  private ImageView mImgBack;

  // 一键登录所需要的布局控件
  private ViewGroup vgBody;
  private Button btnLogin;
  private LinearLayout vgContainer;
  private Activity activity;
  private RelativeLayout rlTitle;
  private TextView tvSecurityPhone;
  private TextView tvOwnPhone;
  /**
   * The SDK's own agreement checkbox, obtained in init; mCheckBox below is the custom layout's box
   * that users see.
   */
  private CheckBox cbAgreement;
  private Button buttonLogin;
  private CheckBox mCheckBox;
  private TextView tvAgreement;
  private String operator;
  /**
   * Set only in onCheckedChanged, from mCheckBox; read before each gated login action.
   */
  private boolean isCheckAgree;

  private String url;             //运营商协议详情页跳转地址

  private ThirdPlatformLoginPresenter presenter;
  /**
   * Defaults that route to the tag or search screens when the account has no meta; as fields they
   * keep values from any earlier login call.
   */
  private int sex = -1;
  private long bir = 1;
  /**
   * Built with a null view, so it is used here only to continue a stored phone number in onCreate.
   */
  private PhonePresenter phonePresenter = new PhonePresenter(null,
          new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
  private int  phoneVerifyType = AccountConstant.VERIFY_TYPE_LOGIN;

  /**
   * Order matters: init must fill activity, vgContainer and the SDK widgets before the theme,
   * orientation and custom view code read them.
   */
  @Override public void onCreate() {
    super.onCreate();
    init();
    setImmTheme();
    requestOrientation();
    //隐藏主视图和标题栏
    vgBody.setVisibility(View.GONE);
    rlTitle.setVisibility(View.GONE);
    contentView = View.inflate(activity, R.layout.account_fragment_one_key, null);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    vgContainer.setGravity(Gravity.CENTER);
    vgContainer.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
    //添加一个自定义的布局到容器中
    vgContainer.addView(contentView, layoutParams);
    initOwnView();
    presenter = new ThirdPlatformLoginPresenter(this,
            new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
    // Analytics event recorded once per page creation.
    MobclickAgent.onEvent(Utils.getApp(), "A0201_Login_Auto");
    // A non-empty "BAN" preference is cleared before use, so the stored number is passed to
    // onContinueClick only once even if the page is recreated.
    String banPhone  = SPUtils.getInstance().getString("BAN");
    LogUtil.d("banPhone:{}",banPhone);
    if (!TextUtils.isEmpty(banPhone)){
      SPUtils.getInstance().put("BAN","");
      phonePresenter.onContinueClick(banPhone,phoneVerifyType,null);
    }

  }

  /**
   * Needs contentView inflated and tvSecurityPhone set by init, since it reads both straight away.
   */
  private void initOwnView() {
    LogUtil.d("dev initOwnView:{}", AppTools.isBind);
     mQQLogin = contentView.findViewById(R.id.iv_qq);
     mWechatLogin = contentView.findViewById(R.id.iv_wechat);
     mWeiboLogin = contentView.findViewById(R.id.iv_weibo);
     mXiaomiLogin = contentView.findViewById(R.id.iv_xiaomi);
     mPwdLogin = contentView.findViewById(R.id.iv_pwd);
     mDebugInfo = contentView.findViewById(R.id.iv_info);
     mQQ = contentView.findViewById(R.id.img_qq_use);
     mWechat = contentView.findViewById(R.id.img_wechat_use);
     mWeibo = contentView.findViewById(R.id.img_weibo_use);
     mXiaomi = contentView.findViewById(R.id.img_xiaomi_use);
     mPwd = contentView.findViewById(R.id.img_pwd_use);
     mCheckBox = contentView.findViewById(R.id.sec_verify_page_one_key_login_checkbox);
     tvOwnPhone = contentView.findViewById(R.id.sec_verify_page_one_key_login_phone);
     mOtherLogin = contentView.findViewById(R.id.tv_other_login);
     mRelativeLayout = contentView.findViewById(R.id.re);
     mImgBack = contentView.findViewById(R.id.img_back);

     // Sizes the spacer view to the status bar height so content starts below the transparent
     // status bar set in setImmTheme.
     View vStatus = contentView.findViewById(R.id.status_view);
     ViewGroup.LayoutParams layoutParams = vStatus.getLayoutParams();
     layoutParams.height = DisplayHelper.getStatusBarHeight(getActivity());
     vStatus.setLayoutParams(layoutParams);

     mBindTips = contentView.findViewById(R.id.le_bind_tips);

     mTvMobile = contentView.findViewById(R.id.tv_mobile);


     //单独处理登录展示的手机号
      tvOwnPhone.setText(tvSecurityPhone.getText());

      //对用户协议和隐私政策的操作
      tvAgreement = contentView.findViewById(R.id.sec_verify_page_login_use_this_number);
      // buildSpanString writes into mTvMobile, which is looked up a few lines above, so that
      // lookup must stay before this call.
      tvAgreement.setText(buildSpanString());
      tvAgreement.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
      // LinkMovementMethod is what makes the ClickableSpans respond to taps; the transparent
      // highlight stops a colored box flashing over a tapped link.
      tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
      LogUtil.d("dev 绑定状态：{}",AppTools.isBind);

     //点击一键登录的跳转
     buttonLogin = contentView.findViewById(R.id.sec_verify_page_login_login_btn);
    // The SDK's own login button sits inside the hidden body; this ticks the SDK checkbox and
    // clicks that button so the SDK runs its login flow from the custom button.
    buttonLogin.setOnClickListener(v -> {
      MobclickAgent.onEvent(Utils.getApp(),"A0202_Login_Auto_Click");
      if (isCheckAgree){
        cbAgreement.setChecked(true);
        btnLogin.performClick();
      }else {
         ToastUtils.showLong("请勾选同意服务协议和隐私政策");
         startViewAnimation();
      }
    });

    // mCheckBox's listener is registered before updateView, so the setChecked call there also
    // flows into isCheckAgree.
    mQQLogin.setOnClickListener(this);
    mWechatLogin.setOnClickListener(this);
    mWeiboLogin.setOnClickListener(this);
    mXiaomiLogin.setOnClickListener(this);
    mPwdLogin.setOnClickListener(this);
    mOtherLogin.setOnClickListener(this);
    mDebugInfo.setOnClickListener(this);
    mCheckBox.setOnCheckedChangeListener(this);
    updateView();
    LogUtil.d("dev 登录类型：qq{} wechat{} weibo{} xiaomi{} pwd{}",SPTools.getAppSP().getBoolean("qq_login"),SPTools.getAppSP().getBoolean("wechat_login"),SPTools.getAppSP().getBoolean("weibo_login"),SPTools.getAppSP().getBoolean("xiaomi_login"),SPTools.getAppSP().getBoolean("pwd_login"));

    // These checks run in order and each sets all five icons, so the last true flag wins. Each
    // flag shows only its own icon.
    if (SPTools.getAppSP().getBoolean("qq_login")) {
      mQQ.setVisibility(View.VISIBLE);
      mWechat.setVisibility(View.GONE);
      mWeibo.setVisibility(View.GONE);
      mXiaomi.setVisibility(View.GONE);
      mPwd.setVisibility(View.GONE);
    }
    if (SPTools.getAppSP().getBoolean("wechat_login")){
      mQQ.setVisibility(View.GONE);
      mWechat.setVisibility(View.VISIBLE);
      mWeibo.setVisibility(View.GONE);
      mXiaomi.setVisibility(View.GONE);
      mPwd.setVisibility(View.GONE);
    }
    if (SPTools.getAppSP().getBoolean("weibo_login")){
      mQQ.setVisibility(View.GONE);
      mWechat.setVisibility(View.GONE);
      mWeibo.setVisibility(View.VISIBLE);
      mXiaomi.setVisibility(View.GONE);
      mPwd.setVisibility(View.GONE);
    }
    if (SPTools.getAppSP().getBoolean("xiaomi_login")){
      mQQ.setVisibility(View.GONE);
      mWechat.setVisibility(View.GONE);
      mWeibo.setVisibility(View.GONE);
      mXiaomi.setVisibility(View.VISIBLE);
      mPwd.setVisibility(View.GONE);
    }
    if (SPTools.getAppSP().getBoolean("pwd_login")){
      mQQ.setVisibility(View.GONE);
      mWechat.setVisibility(View.GONE);
      mWeibo.setVisibility(View.GONE);
      mXiaomi.setVisibility(View.GONE);
      mPwd.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Refreshes the displayed number from the SDK's text view each time the page comes back.
   */
  @Override public void onResume() {
    super.onResume();
    LogUtil.d("dev 一键页面onResume：{}",AppTools.isBind);
    tvOwnPhone.setText(tvSecurityPhone.getText());
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * AppTools.isBind switches the page between bind and login mode: bind mode shows the tips, hides
   * the third-party block and WeChat row, relabels the buttons and pre-ticks the agreement box.
   */
  private void updateView() {
    LogUtil.d("dev 更新view:{}",AppTools.isBind);
    mImgBack.setImageResource(R.drawable.black_back);
    mBindTips.setVisibility(AppTools.isBind ? View.VISIBLE : View.GONE);
    mRelativeLayout.setVisibility(AppTools.isBind ? View.GONE : View.VISIBLE);
    mWechatLogin.setVisibility(AppTools.isBind ? View.GONE : View.VISIBLE);
    buttonLogin.setText("本机号码" + (AppTools.isBind ? "一键绑定" : "一键登录"));
    mOtherLogin.setText(AppTools.isBind ? "绑定其他手机号码" : "其他手机号码登录");

    mCheckBox.setChecked(AppTools.isBind);
  }


  /**
   * Caches the SDK page's widgets and operator name; every other method relies on these fields
   * being set first.
   */
  private void init() {
    vgBody = getBodyView();
    vgContainer = (LinearLayout) getContainerView();
    activity = getActivity();
    rlTitle = getTitlelayout();
    btnLogin = getLoginBtn();
    tvSecurityPhone = getSecurityPhoneText();
    cbAgreement = getAgreementCheckbox();
    operator = getOperatorName();
  }

  /**
   * 强制竖向
   */
  private void requestOrientation() {
    // Exactly API 26 gets sensor orientation; every other level is locked to portrait.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    } else {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  /**
   * 沉浸式主题设置
   */
  private void setImmTheme() {
    // Layout runs under a transparent status bar from API 21 up.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      //全屏
      int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

      activity.getWindow().getDecorView().setSystemUiVisibility(option);
      //指定状态栏为透明色
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
      // On API 23+ this call overrides the flags set above, leaving fullscreen layout plus dark
      // status bar icons.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        //android M 状态栏使用深色图标
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
    }

    //适配刘海屏
    vgContainer.setFitsSystemWindows(false);
    // From API 28 content may extend into the display cutout on short edges.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
      attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      activity.getWindow().setAttributes(attributes);
    }
  }


  /**
   * Builds the consent sentence with clickable, blue, non-underlined spans over the user
   * agreement, privacy policy and operator terms, and sets url and mTvMobile for the detected
   * operator.
   */
  private SpannableString buildSpanString() {
    String operatorText = "";
    //构建协议显示
    if (OperatorUtils.getCellularOperatorType() == 1) {
      url = "https://wap.cmpassport.com/resources/html/contract.html";
      mTvMobile.setText("中国移动提供认证服务");
      operatorText = "中国移动认证服务条款";
    } else if (OperatorUtils.getCellularOperatorType() == 2) {
      url = "https://ms.zzx9.cn/html/oauth/protocol2.html";
      mTvMobile.setText("中国联通提供认证服务");
      operatorText = "中国联通认证服务条款";
    } else if (OperatorUtils.getCellularOperatorType() == 3) {
      url = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
      mTvMobile.setText("中国电信提供认证服务");
      operatorText = "中国电信认证服务条款";
    }


    // Offsets example: the user agreement span covers 8 to 12 and the privacy span 15 to 19;
    // operator text starts at 23, so a 10-character label ends at 33. With no operator the string
    // ends at index 23 after a trailing space.
    String agreementStr = "我已阅读并同意 用户协议 和 隐私政策 以及 " + operatorText;
    final int grayColor = Color.parseColor("#8A8B90");
    final int blueColor = Color.parseColor("#1E4888");

    SpannableString spannableString = new SpannableString(agreementStr);
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(grayColor);
    // Gray base color spans the whole string; the blue spans set later over the links override it
    // on their ranges.
    spannableString.setSpan(foregroundColorSpan, 0, agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//灰色

    if (!TextUtils.isEmpty("用户协议")) {
      int start = agreementStr.indexOf("用户协议");
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
          // Not calling super keeps the default link color and underline off, so the
          // ForegroundColorSpan sets the link color.
          ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
          // The "agreement" preference supplies the router URI; the literal is used only when that
          // key is absent.
          String uri = SPTools.getAppSP().getString("agreement", "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Fstatics.example%2Fagreement%2Fuser_agreement_xlove.html%22%7D");
          toTheWebViewPage("用户协议", uri);
        }
      };

      spannableString.setSpan(clickableSpan, start, start + "用户协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(blueColor),start, start + "用户协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    if (!TextUtils.isEmpty("隐私政策")) {
      // lastIndexOf and indexOf give the same result here, since each label occurs once in the
      // sentence.
      int start = agreementStr.lastIndexOf("隐私政策");
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
          ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
          // The "privacy" preference supplies the router URI, with the literal as fallback.
          String uri = SPTools.getAppSP().getString("privacy", "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Fstatics.example%2Fagreement%2Fprivacy_policy_xlove.html%22%7D");
          toTheWebViewPage("隐私政策", uri);
        }
      };

      spannableString.setSpan(clickableSpan, start, start + "隐私政策".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(blueColor),start, start + "隐私政策".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    if (!TextUtils.isEmpty(operatorText)) {
      int start = agreementStr.lastIndexOf(operatorText);
      // Copied into a final local so the anonymous span can capture it as the page title.
      String finalOperatorText = operatorText;
      spannableString.setSpan(new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
          ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
          // Reads the url field when tapped, so it uses the value buildSpanString set for the
          // operator.
          Router.Settings.createSettingWebPageStation().setUrl(url).setTitle(finalOperatorText).start(getActivity());
        }
      }, start, start + operatorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(blueColor),start, start + operatorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return spannableString;
  }

  //通过路由地址跳转网页
  private void toTheWebViewPage(String title, String url) {
    // Empty URIs do nothing; router errors are caught and printed so a bad stored URI does not
    // crash the page.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    try {
      Router.createStationWithUri(url).start(getActivity());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Third-party and password rows require agreement first, otherwise they show a toast and shake
   * the consent row. "Other phone" goes to phone entry without that check. super.onClick runs
   * after every branch.
   */
  @Override public void onClick(View v) {
     if (v.getId() == mQQLogin.getId()){
       if (isCheckAgree){
         presenter.onThirdPlatformLoginClick(activity.getString(R.string.account_login_qq));
       } else {
         ToastUtils.showLong("请勾选同意服务协议和隐私政策");
         startViewAnimation();
       }
     } else if (v.getId() == mWechatLogin.getId() ) {
       MobclickAgent.onEvent(Utils.getApp(),"A0204_Login_WeChat_Click");
       if (isCheckAgree) {
         presenter.onThirdPlatformLoginClick(activity.getString(R.string.account_login_wechat));
       } else {
         ToastUtils.showLong("请勾选同意服务协议和隐私政策");
         startViewAnimation();
       }
     }else if (v.getId() == mWeiboLogin.getId() ) {
       if (isCheckAgree){
         presenter.onThirdPlatformLoginClick(activity.getString(R.string.account_login_weibo));
       } else {
         ToastUtils.showLong("请勾选同意服务协议和隐私政策");
         startViewAnimation();
       }
     }else if (v.getId() == mXiaomiLogin.getId() ) {
       if (isCheckAgree){
         presenter.onThirdPlatformLoginClick(activity.getString(R.string.account_login_xiaomi));
       } else {
         ToastUtils.showLong("请勾选同意服务协议和隐私政策");
         startViewAnimation();
       }
     }else if (v.getId() == mPwdLogin.getId() ) {
       if (isCheckAgree) {
         LogUtil.d("mPwdLogin 密码登录");
         Router.Account.createAccountStation()
                 .setAction("login")
                 .setAnimal(AnimalStation.ANIMAL_FADE,AnimalStation.ANIMAL_FADE)
                 .start(getActivity());
       } else {
         ToastUtils.showLong("请勾选同意服务协议和隐私政策");
         startViewAnimation();
       }
     }else if (v.getId() == mOtherLogin.getId() ) {
       MobclickAgent.onEvent(Utils.getApp(),"A0203_Login_OtherPhone_Click");
       Bundle bundle = new Bundle();
       // Phone screen arguments for the login case; register below sends 17 and verify type 110
       // for binding.
       bundle.putInt("phone_status", 19);
       bundle.putBoolean("click_phone_status", true);
       Router.Account.createAccountStation()
               .setAction("phone")
               .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
               .setArgs(bundle)
               .setAnimal(AnimalStation.ANIMAL_FADE,AnimalStation.ANIMAL_FADE)
               .start(getActivity());
     }else if (v.getId() == mDebugInfo.getId() ) {

    }
    super.onClick(v);
  }
  /**
   * 开始view左右晃动动画
   */
  private void startViewAnimation() {
    // Moves the consent row 0 to 20 px on x; CycleInterpolator(2) makes that two full sine cycles
    // in 300 ms, so it swings between -20 and +20 and ends where it started.
    TranslateAnimation translateAnimation = new TranslateAnimation(0, 20, 0, 0);
    Interpolator cycle = new CycleInterpolator(2);
    translateAnimation.setInterpolator(cycle);
    translateAnimation.setDuration(300);
    mRelativeLayout.startAnimation(translateAnimation);
  }

  /**
   * Routing: sex 2 or a birthday of 0 or less opens profile completion with those flags. Otherwise
   * an account whose meta has no label opens tag selection, and all else opens search. With null
   * meta the defaults -1 and 1 lead to search.
   */
  @Override
  public void login(Account account) {
    //隐藏这个页面
    SecVerify.finishOAuthPage();
    Account.MetaBean meta = account.getMeta();
    if (meta!=null){
      sex = meta.getSex();
      bir = meta.getBirthday();
    }
    if (sex == 2 || bir <= 0) {
      Router.Account.createCompleteInfoStation().setIsSetSex(sex == 2).setIsSetBir(bir <= 0).setAnimal(AnimalStation.ANIMAL_FADE,AnimalStation.ANIMAL_FADE).start(activity);
    } else {
      if (meta != null && !meta.isIs_label()) {
        Router.Account.createSelectTagStation().setAnimal(AnimalStation.ANIMAL_FADE,AnimalStation.ANIMAL_FADE).start(activity);
      } else {
        Router.Singleton.createSpouseSearchStation().setFrom("com.dorrotro.feature.account.view.activity.AccountActivity").start(activity);
      }
    }
  }

  @Override
  public void register(Bundle bundle) {
    LogUtil.d("dev 一键绑定");
    Map<String, String> map = new HashMap<>();
    map.put("MethodKey","1");
    MobclickAgent.onEvent(Utils.getApp(), "A0301_PerfectInformationMethod",map);
    bundle.putInt("phone_status", 17);
    bundle.putBoolean("click_phone_status", true);
    Router.Account.createAccountStation().setAction("phone").setVerifyType(110).setArgs(bundle).setAnimal(AnimalStation.ANIMAL_FADE,AnimalStation.ANIMAL_FADE).start(getActivity());
  }

  /**
   * The SDK base class is still told about the change before the local flag is stored.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    super.onCheckedChanged(buttonView, isChecked);
    LogUtil.d("mob 是否点击同意:{}",isChecked);
    isCheckAgree = isChecked;
  }

  /**
   * Empty LoginView callback: no loading indicator is shown here.
   */
  @Override
  public void showLoading() {

  }

  /**
   * Empty LoginView callback, paired with showLoading.
   */
  @Override
  public void hideLoading() {

  }

  /**
   * Empty LoginView callback: login failures show no dialog on this page.
   */
  @Override
  public void showFaildDialog() {

  }
}
