/*
 * Shows a four-page welcome carousel and, when the user taps the go button, starts SecVerify
 * one-tap phone login, falling back to the account station's phone login page. The pre-fetch
 * started in onCreate and the PreOneLoginEvent callbacks both write mOneLoginStatus. Tapping sets
 * isOneKeyLogin, so whichever pre-fetch result arrives afterwards reruns toLoginPage. toLoginPage
 * shows a blocking loader while the status is LOADING, and otherwise calls oneLogin, whose token
 * goes through tokenToPhone to AccountPresenter. loginAccount and registerPage are the AccountView
 * routes onward, and each closes the SecVerify authorization page.
 */
package com.dorrotro.feature.account.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.event.PreOneLoginEvent;
import com.dorrotro.feature.account.presenter.AccountPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.AccountView;
import com.dorrotro.feature.account.view.adapter.OneLoginAdapter;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

public class WelcomeActivity extends BaseCompatActivity implements AccountView, PreOneLoginEvent {

    private Banner mBanner;
    private TextView tv_go;

    /**
     * Filled once in initBanner and handed to the banner adapter, which binds pages from this same
     * list.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Created lazily on the first non-null token, so a session that never reaches one-tap login
     * builds no repository stack.
     */
    private AccountPresenter presenter;
    /**
     * Starts as UNKNOWN, which toLoginPage treats like a finished pre-fetch, so a tap without any
     * pre-fetch goes straight to oneLogin.
     */
    private OneLoginStatus mOneLoginStatus = OneLoginStatus.UNKNOWN;

    enum OneLoginStatus {
        UNKNOWN, LOADING, LOADSUCCESS, LOADFAILED
    }

    /**
     * Set true by the go button and cleared in pageCallback. While it is true, every pre-fetch
     * result reruns toLoginPage, so a tap made during LOADING resumes once the result lands.
     */
    private boolean isOneKeyLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity_home);
        // Needed so the PreOneLoginEvent callbacks reach this activity; it is paired with the
        // unregister call in onDestroy.
        EventBus.register(this);
        // Pre-fetches only when the stored flag is false. With no stored value the default true
        // skips it, and the status stays UNKNOWN.
        if (!SPTools.getAppSP().getBoolean("privacy_protocol_show", true)) {
            preVerify();
        }
        initView();
        initBanner();
    }

    private void preVerify() {
        if (SecVerify.isVerifySupport()) {
            LogUtil.d("karma mob 支持一键登录：{}");
            SecVerify.setTimeOut(3000);
            SecVerify.setDebugMode(true);
            // Set before the asynchronous call so that a tap arriving before either callback shows
            // the loader instead of calling verify.
            mOneLoginStatus = OneLoginStatus.LOADING;
            SecVerify.preVerify(new PreVerifyCallback() {
                //预取号成功回调
                @Override
                public void onComplete(Void data) {
                    LogUtil.d("karma mob 预登录成功：{}");
                    mOneLoginStatus = OneLoginStatus.LOADSUCCESS;
                    // Only continues to login if the user already tapped; otherwise the result
                    // just waits in mOneLoginStatus for the tap.
                    if (isOneKeyLogin) {
                        toLoginPage();
                    }
                }

                //预取号失败回调
                @Override
                public void onFailure(VerifyException e) {
                    LogUtil.d("karma mob 秒验预登录错误信息：{} {}", e.getCode(), e.getCause());
                    mOneLoginStatus = OneLoginStatus.LOADFAILED;
                    if (isOneKeyLogin) {
                        toLoginPage();
                    }
                }
            });
        } else {
            LogUtil.d("karma mob 不支持一键登录：{}");
            // An unsupported device takes the same path as a failed pre-fetch, so oneLogin is
            // still attempted on tap.
            mOneLoginStatus = OneLoginStatus.LOADFAILED;
            if (isOneKeyLogin) {
                toLoginPage();
            }
        }
    }

    private void initBanner() {
        // Four pages; onBindView below binds only the logo, title and tips of each item.
        items.add(new Item(0, R.drawable.startup_page_ic_1, "平凡人的恋爱", "更真实 更快速"));
        items.add(new Item(0, R.drawable.startup_page_ic_2, "互助脱单", "真心交友 两大无猜"));
        items.add(new Item(0, R.drawable.startup_page_ic_3, "极简设计", "快速搭讪 秒回互动"));
        items.add(new Item(0, R.drawable.startup_page_ic_4, "平台承诺", "没有AI机器人"));
        mBanner.setAdapter(new MyBannerAdapter<Item>(items) {
            @Override
            public void onBindView(MyViewHolder holder, Item data, int position, int size) {
                holder.iv_logo.setImageResource(data.rsLogId);
                holder.tv_title.setText(data.title);
                holder.tv_tips.setText(data.tips);
            }
        });
        // Dots are 5dp square with a 17dp bottom margin, white when selected and a translucent
        // dark colour otherwise.
        mBanner.setIndicator(new CircleIndicator(this))
                .setIndicatorSelectedColor(Color.parseColor("#ffffff"))
                .setIndicatorNormalColor(Color.parseColor("#4d333333"))
                .setIndicatorWidth(SizeUtils.dp2px(5), SizeUtils.dp2px(5))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, SizeUtils.dp2px(17)));
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBanner.setOnBannerListener((data, position) -> {
        });
    }

    private void initView() {
        tv_go = findViewById(R.id.tv_go);
        tv_go.setOnClickListener(view -> {
            // Set before toLoginPage so that, if the status is still LOADING, the later pre-fetch
            // callback continues the login. The "sp_wc_welcome" flag is written on every tap.
            isOneKeyLogin = true;
            toLoginPage();
            SPTools.getAppSP().put("sp_wc_welcome", true);
        });
        mBanner = findViewById(R.id.banner);
    }

    private void toLoginPage() {
        LogUtil.d("karma -------toLoginPage{}", mOneLoginStatus);
        // Example: a tap during LOADING shows the loader. When onComplete then sets LOADSUCCESS
        // with isOneKeyLogin true, toLoginPage runs again and reaches oneLogin.
        switch (mOneLoginStatus) {
            case LOADING:
                showLoading();
                break;
            case LOADSUCCESS:
            case LOADFAILED:
            case UNKNOWN:
                // Unlike onCreate, this read passes no default, so the outcome for a missing key
                // depends on SPTools.
                if (!SPTools.getAppSP().getBoolean("privacy_protocol_show")) {
                    oneLogin();
                }
                break;
        }
    }

    private void oneLogin() {
        SecVerify.setAdapterClass(OneLoginAdapter.class);
        // The authorization page is left open here; loginAccount and registerPage close it with
        // finishOAuthPage once the presenter responds.
        SecVerify.autoFinishOAuthPage(false);
        SecVerify.verify(new PageCallback() {
            @Override
            public void pageCallback(int code, String msg) {
                LogUtil.d("karma mob 页面：{} {}", code, msg);
                // Each page callback clears the tap flag and the loader, so later pre-fetch events
                // no longer relaunch verify.
                isOneKeyLogin = false;
                hideLoading();
                // Code 6119150 finishes this activity. Code 6119140 leaves things as they are. Any
                // other code opens the phone login page with the activity stack cleared.
                if (code == 6119150) {
                    finish();
                } else if (code != 6119140) {
                    Router.Account.createAccountStation()
                            .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                            .setAction("phone")
                            .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                            .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                            .clearActivities()
                            .start(WelcomeActivity.this);
                }
            }
        }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                LogUtil.d("karma mob 登录成功：{}", data == null ? null : data.getOperator());
                // A null result is passed on too; tokenToPhone then dismisses the dialog and sends
                // nothing.
                tokenToPhone(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                LogUtil.d("karma mob 登录失败：{}", e.getMessage());
                // Dismisses the progress dialog, then takes the same phone-login fallback route as
                // an unmatched page code.
                CommonProgressDialog.dismissProgressDialog();
                Router.Account.createAccountStation()
                        .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                        .setAction("phone")
                        .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                        .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                        .clearActivities()
                        .start(WelcomeActivity.this);
            }
        });
    }

    private void tokenToPhone(VerifyResult resultDefaultImpl) {
        // Dismissed first so that at most one dialog is showing. With a null result the method
        // ends here, with no dialog and no request.
        CommonProgressDialog.dismissProgressDialog();
        if (resultDefaultImpl != null) {
            CommonProgressDialog.showProgressDialog(this);
            if (presenter == null) {
                presenter = new AccountPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
            }
            // Sends the operator token, token and operator name from the SecVerify result.
            presenter.postMiaoyanToken(resultDefaultImpl.getOpToken(), resultDefaultImpl.getToken(), resultDefaultImpl.getOperator());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        Log.e("onWindowFirstShow", "onWindowFirstShow::::" + SPTools.getAppSP().getBoolean("privacy_protocol_show", true));
        // Posted to main-thread ApplicationEvent subscribers once the window is first shown, with
        // this activity as the argument.
        EventBus.postMain(ApplicationEvent.class).onAgreementCheck(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void loginAccount(Account account) {
        // Opens home with the activity stack cleared, then closes the authorization page, since
        // automatic closing was turned off in oneLogin.
        Router.Home.createHomeStation()
                .setFrom("com.dorrotro.feature.account.view.activity.AccountActivity")
                .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                .clearActivities()
                .start(this);
        SecVerify.finishOAuthPage();
    }

    @Override
    public void registerPage(String phone, String verifyCode) {
        LogUtil.d("karma 调用注册页面");
        // The phone number and verification code reach the register page under the keys "phone"
        // and "sig".
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("sig", verifyCode);
        Router.Account.createAccountStation()
                .setAction("submit_register")//注册页
                .setVerifyType(AccountConstant.VERIFY_TYPE_REGISTER)
                .setArgs(bundle)
                .clearActivities()
                .start(this);
        SecVerify.finishOAuthPage();
    }

    @Override
    public void showLoading() {
        // Blocks input while the pre-fetch is still LOADING after a tap.
        showBlockLoading("请稍后");
    }

    @Override
    public void hideLoading() {
        hideBlockLoading();
    }

    @Override
    public void onLoading() {//加载中
        // These three event callbacks mirror the preVerify callbacks, so pre-fetch results
        // delivered through the EventBus drive the same state and resume logic.
        mOneLoginStatus = OneLoginStatus.LOADING;
    }

    @Override
    public void onSuccess() {//加载成功
        mOneLoginStatus = OneLoginStatus.LOADSUCCESS;
        if (isOneKeyLogin) {
            toLoginPage();
        }
    }

    @Override
    public void onFailed() {//加载失败
        mOneLoginStatus = OneLoginStatus.LOADFAILED;
        if (isOneKeyLogin) {
            toLoginPage();
        }
    }

    @Override
    public void showAds(AdEntity ads) {

    }

    /**
     * Model for one carousel page: two drawable resource ids plus title and tips text.
     */
    private class Item {
        public int rsBgId;
        public int rsLogId;
        public String title;
        public String tips;

        public Item(int rsBgId, int rsLogId, String title, String tips) {
            this.rsBgId = rsBgId;
            this.rsLogId = rsLogId;
            this.title = title;
            this.tips = tips;
        }

    }

    /**
     * Looks up the four child views of welcome_activity_home_item once per inflated page, so
     * binding does no further lookups.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_bg_image;
        private ImageView iv_logo;
        private TextView tv_title;
        private TextView tv_tips;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_bg_image = itemView.findViewById(R.id.iv_bg_image);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tips = itemView.findViewById(R.id.tv_tips);
        }
    }

    /**
     * Abstract so that the anonymous subclass in initBanner supplies onBindView, while this class
     * supplies holder creation. The page layout is inflated with attachToRoot false, leaving the
     * banner's RecyclerView to attach it.
     */
    private abstract class MyBannerAdapter<T> extends BannerAdapter<T, MyViewHolder> {
        public MyBannerAdapter(List<T> datas) {
            super(datas);
        }

        @Override
        public MyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welcome_activity_home_item, parent, false);
            return new MyViewHolder(view);
        }
    }
}
