package com.ixvirio.app.classes.common.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.api.jsbridge.JsCacheApi;
import com.dorrotro.common.api.jsbridge.JsGetAccountApi;
import com.dorrotro.common.api.jsbridge.JsGetAdsParamsApi;
import com.dorrotro.common.api.jsbridge.JsGetDnsApi;
import com.dorrotro.common.api.jsbridge.JsLocationApi;
import com.dorrotro.common.api.jsbridge.JsOpenPhotoApi;
import com.dorrotro.common.api.jsbridge.JsPhotoBase64Api;
import com.dorrotro.common.api.jsbridge.JsPhotoInfoApi;
import com.dorrotro.common.api.jsbridge.JsPhotoResApi;
import com.dorrotro.common.api.jsbridge.JsRouterApi;
import com.dorrotro.common.api.jsbridge.JsSignatureApi;
import com.dorrotro.common.api.jsbridge.JsTitleApi;
import com.dorrotro.common.api.jsbridge.JsUploadPhotoApi;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.common.WebViewStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.NetworkTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.feature.account.jsbridge.JsBindPhoneApi;
import com.dorrotro.feature.account.jsbridge.JsSendSmsApi;
import com.dorrotro.feature.packet.jsbridge.JsOpenBankApi;
import com.dorrotro.feature.packet.jsbridge.JsOpenSuccessApi;
import com.dorrotro.feature.packet.jsbridge.JsReceivePacketApi;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.jsbridge.JsBridgeApiHookInterface;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.jsbridge.JsBridgeCenter;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.pay.PayListener;
import com.dorrotro.lib.pay.PaymentHelper;
import com.dorrotro.lib.ui.widget.alpha.AlphaImageButton;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.NetworkUtils;
import com.dorrotro.lib.utils.PathUtils;
import com.dorrotro.lib.utils.SDCardUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.valletro.floatingview.PartyFloatingManager;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.classes.common.RelationController;
import com.ixvirio.app.classes.common.event.WebViewEvent;
import com.ixvirio.app.classes.common.webview.sdkVideo.JsSdkCreateAdsApi;
import com.ixvirio.app.classes.common.webview.sdkVideo.JsSdkFreedAdApi;
import com.ixvirio.app.classes.common.webview.sdkVideo.JsSdkPreloadAdApi;
import com.ixvirio.app.classes.common.webview.sdkVideo.JsSdkShowAdApi;
import com.ixvirio.app.classes.common.webview.sdkVideo.JsSdkVideoAdApi;
import com.ixvirio.app.classes.forum.ForumReportTools;
import com.ixvirio.app.classes.street.pay.StreetPayBaseActivity;
import com.ixvirio.app.classes.street.pay.state.PayTask;
import com.ixvirio.app.classes.street.pay.state.PayTaskPay;
import com.ixvirio.app.classes.street.widget.StreetOrderPayDialog;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.interactor.forum.ForumShareStaticsUseCase;
import com.ixvirio.app.domain.model.forum.ForumUserInfo;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.feature.webview.WebViewLoadingIntercept;
import com.ixvirio.app.model.Forum.Reply;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.net.CustomStartUpHelper;
import com.ixvirio.app.net.HttpErrMsg;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.ImageUploader;
import com.ixvirio.app.net.WebAuthHttpHelper;
import com.ixvirio.app.net.lib.http.NewBaseHttpHelper;
import com.ixvirio.app.presentation.internal.di.components.DaggerIxvirioActivityComponent;
import com.ixvirio.app.presentation.internal.di.modules.IxvirioActivityModule;
import com.ixvirio.app.service.DownloadService;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareHelper;
import com.ixvirio.app.share.ShareInfo;
import com.ixvirio.app.ui.component.view.webview.XeaWebChromeClient;
import com.ixvirio.app.ui.component.view.webview.XeaWebView;
import com.ixvirio.app.utils.UrlUtil;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.utils.extras.Base64Utils;
import com.ixvirio.app.utils.extras.EncrUtil;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.event.FinishEvent;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.utils.RouterCommon;

import dagger.Lazy;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * The activity is also the WebViewEvent and FinishEvent target for bridge APIs, and the
 * PlatformShareActionListener for sharePage. topBarLayout, mPayTask, showBlockLoading,
 * hideBlockLoading, backAnimType and the permission helpers are not declared here, so they come
 * from StreetPayBaseActivity.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends StreetPayBaseActivity implements
        PlatformShareActionListener, WebViewEvent, FinishEvent {

    //前缀window
    public static final String MZD_PREFIX = "window";

    /**
     * Prefix that makes WebView.loadUrl run its argument as script in the page instead of
     * navigating.
     */
    public static final String JAVASCRIPT_PREFIX = "javascript:";
    /**
     * Concatenates to "javascript:window", so CALLBACK + ".dispatchEvent(...)" runs as a method
     * call on the page's global window object.
     */
    public static final String CALLBACK = JAVASCRIPT_PREFIX + MZD_PREFIX;


    //论坛举报
    public final static int FORUM_REPORT = 3;

    //绑定手机请求号
    public static final int BIND_PHONE_REQ_CODE = 0x1003;

    //论坛活动举报
    public final static int FORUM_ACTIVITY_REPORT = 4;

    //论坛回复请求码
    public static final int FORUM_REPLY_REQ_CODE = 0x101;

    //论坛举报请求码
    public static final int FORUM_REPORT_REQ_CODE = 0x103;

    /**
     * Values of the "type" field read by uploadImage and passed to showChooserDialog, where 0 or
     * TYPE_CAMERA adds the camera action and 0 or TYPE_ALBUM adds the album action.
     */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_ALBUM = 1;
    private static final int TYPE_CAMERA = 2;

    /** 上传图片请求号 */
    private static final int REQUEST_CODE_UPLOAD_IMAGE = 0x1021;

    /** 选择文件请求code */
    private static final int REQUEST_CODE_SHOW_CHOOSE_FILE = 0x1022;

    /**
     * Both flags come from the station in initData. If either is set, initData hides the
     * navigation bar, initTitleBarView hides the top bar and onCreate applies
     * AndroidBug5497Workaround.
     */
    private boolean hideNavigationBar;
    private boolean hideStatusBar;
    private boolean isAllowRedirct;
    private boolean isRemove;


    /**
     * Object exposed to page script as window.java_obj, only on API 17 and above. Its methods run
     * on a WebView background thread, not the UI thread, which is why each one posts its view and
     * WebView work back to the main thread.
     */
    protected class InJavaScriptLocalObj {

        /**
         * Called by the script that onPageFinish injects, with the content of the page's
         * meta[name="share"] tag. A JSON body with a non-empty share_title replaces shareTitle and
         * shareContent, which sharePage uses, and reveals the share button.
         */
        @JavascriptInterface
        public void getShare(String json) {
            LogUtil.d("====>share= {}", json);
            if (!StringUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    String shareTitle = jsonObject.optString("share_title");
                    String share_content = jsonObject.optString("share_content");

                    // Nothing changes when the title is empty or when the button is already
                    // visible, so the first page that fills the meta tag wins until the button is
                    // hidden again.
                    if (!StringUtils.isEmpty(shareTitle) && shareBtn != null) {
                        if (!shareBtn.isShown()) {
                            WebViewActivity.this.shareTitle = shareTitle;
                            WebViewActivity.this.shareContent = share_content;

                            // Visibility changes have to happen on the UI thread, and this method
                            // is running on the bridge thread.
                            runOnUiThread(() -> {
                                shareBtn.setVisibility(View.VISIBLE);
                            });
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Replies to the page's window.getAccountCallBack with the logged-in account. If no user
         * is logged in, no callback is made at all, so the page must not wait for one.
         */
        @JavascriptInterface
        public void getAccount(String callbackJs) {
            LogUtil.d("获取账户签名");
            if(AccountManager.isLogin()){
                // The Gson round-trip builds a separate Account instance, so clearing the
                // signature secret and access token below does not touch the account
                // AccountManager holds.
                Account account = AccountManager.getAccount();
                String accountJsonString = AppTools.getGson().toJson(account);
                Account accountTemp = AppTools.getGson().fromJson(accountJsonString, Account.class);
                accountTemp.setSigSecret("");
                accountTemp.setAccessToken("");

                // loadUrl must run on the UI thread. JSONObject.quote turns the JSON text into a
                // quoted script string, so the page receives a string that it has to parse itself.
                webView.post(() -> {
                    webView.loadUrl(String.format("javascript:window.getAccountCallBack(%s);", JSONObject.quote(AppTools.getGson().toJson(accountTemp))));
                });

            }
        }
    }

    /**
     * Builds the Dagger activity component and injects this activity, which fills
     * mForumShareStaticsUseCase, mForumUserRepository and mForumHelper. constructParams, the share
     * statistics listener and the reply checks all dereference these fields, so injection must
     * have happened before they run.
     */
    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        DaggerIxvirioActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .ixvirioActivityModule(new IxvirioActivityModule())
                .build()
                .inject(this);
    }

    /**
     * Share listener used by share(). It reports each share to the statistics use case and manages
     * the blocking loader that share() shows.
     */
    private class MyPlatformShareActionListener implements PlatformShareActionListener {

        /**
         * True when share() offered exactly one platform. In that case the loader shown by share()
         * is still visible, and onShareStart must not show it a second time.
         */
        private boolean isShowIng;
        private int share_id;
        private int contentType;


        /**
         * Both ids arrive as strings from the page's share parameters. If parsing fails, the catch
         * leaves the remaining fields at 0. For example, ("12", "x") gives share_id 12 and
         * contentType 0, and a bad share_id skips the contentType parse entirely.
         */
        public MyPlatformShareActionListener(String share_id, String contentType, boolean isShowIng) {
            this.isShowIng = isShowIng;
            try {
                this.share_id = Integer.valueOf(share_id);
                this.contentType = Integer.valueOf(contentType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The loader is shown here only for platforms other than "sinawb" and only when share()
         * did not leave one on screen. onShareComplete, onShareError and onShareCancel each hide
         * it.
         */
        @Override
        public void onShareStart(String platform) {
            if (!platform.equals("sinawb")) {
                if (!isShowIng) {
                    showBlockLoading();
                }
            }
            // Maps the platform key to the channel number sent for statistics. For example, "qq"
            // gives 3, and any key not listed, such as "copyURL", stays 0.
            int share_channel = 0;
            if (platform.equals("wxs")) share_channel = 1;
            else if (platform.equals("wxt")) share_channel = 2;
            else if (platform.equals("qq")) share_channel = 3;
            else if (platform.equals("qzone")) share_channel = 4;
            else if (platform.equals("sinawb")) share_channel = 5;

            int share_type = 0;
            // contentType 2 maps to the KOL share type and 1 to the event type. Every other value,
            // including the 0 left by a failed parse, is reported as a topic share.
            switch (contentType) {
                case 2://达人文章
                    share_type = ForumShareStaticsUseCase.SHARE_TYPE_KOL;
                    break;
                case 1://活动文章
                    share_type = ForumShareStaticsUseCase.SHARE_TYPE_EVENT;
                    break;
                default:
                    share_type = ForumShareStaticsUseCase.SHARE_TYPE_TOPIC;
                    break;
            }

            UseCaseParams params = new UseCaseParams();
            params.setInt("share_id", share_id);
            params.setInt("share_type", share_type);
            params.setInt("share_channel", share_channel);
            // The statistics request is fire-and-forget: the subscriber ignores completion, errors
            // and results, so a failed report never changes what the user sees. onDestroy
            // unsubscribes the use case.
            mForumShareStaticsUseCase.execute(
                    new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Boolean ok) {
                        }
                    },
                    params);
        }

        /**
         * A "copyURL" platform gets the copy toast instead of the share toast. An empty platform
         * name hides the loader silently.
         */
        @Override
        public void onShareComplete(String platform) {
            hideBlockLoading();
            if (!StringUtils.isEmpty(platform)) {
                if ("copyURL".equals(platform)) {
                    ToastUtils.showShort(R.string.copy_success);
                } else {
                    ToastUtils.showShort(R.string.share_success);
                }
            }
        }

        /**
         * The loader is hidden even for an empty platform name; only the toast depends on the
         * name.
         */
        @Override
        public void onShareError(String platform) {
            hideBlockLoading();
            if (!StringUtils.isEmpty(platform)) {
                ToastUtils.showShort(R.string.share_failed);
            }
        }

        /**
         * Cancellation, like an error, always clears the loader that onShareStart or share() left
         * showing.
         */
        @Override
        public void onShareCancel(String platform) {
            hideBlockLoading();
            if (!StringUtils.isEmpty(platform)) {
                ToastUtils.showShort(R.string.share_cancel);
            }
        }
    }


    /**
     * Created the first time the camera is used and reused by later takePicFromCamera calls.
     */
    private CameraHelper cameraHelper;

    /**
     * Created the first time the album is used and reused by later takePicFromPhoto calls.
     */
    private FileExplorerHelper fileExplorerHelper;

    private XeaWebView webView;
    private View mDebugLayout;
    private EditText mDebugEdit;
    private TextView mDebugBtn;
    private boolean mIsPageLoading;
    /**
     * Upload target and token taken from the page's uploadImage command. showChooserDialog does
     * nothing unless both are non-null, and upLoadUri also needs both before it starts an upload.
     */
    private String mUploadUrl;
    private String mUploadToken;
    /**
     * Pages chosen by the bind-phone command. onActivityResult loads one of them after the account
     * screen returns for BIND_PHONE_REQ_CODE.
     */
    private String mSuccessedUrl;
    private String mFailedUrl;
    private RelativeLayout mNonVideoLayout;
    private RelativeLayout mVideoLayout;
    private View mProgressView;
    private XeaWebChromeClient mWebChromeClient = null;
    private WebViewClient webViewClient = null;
    /**
     * Non-null only while an openPay payment is in progress: openPay creates it and
     * sendOpenPayCallback clears it. While it is set, onActivityResult sends every result to
     * PaymentHelper and skips the forum cases.
     */
    private PaymentHelper mPaymentHelper;
    /**
     * Starts as the station URL. constructParams overwrites it with the URL plus the appended
     * query string, and later loads such as login and the bind-phone success use that rewritten
     * value.
     */
    private String urlString = null;
    /**
     * URL of the page currently shown. It is set when the first load is posted and again on every
     * onPageStarted, and isTrustedPage reads it to decide whether bridge calls and signature
     * requests are served.
     */
    private String pageUrl = null;
    /**
     * External URI that onWindowFirstShow opens once the window first appears.
     */
    private String deepLink = null;
    private String titleString = null;
    private WebViewLoadingIntercept webViewLoadingIntercept;
    /**
     * When true, both the back key and the top-bar back button ask for confirmation through
     * showExitConfirmDialog before back() runs.
     */
    private Boolean exitNeedConfirm = false;
    /**
     * Set when a bridge callback contains "closeweb". After that, back() leaves the activity
     * directly instead of walking the WebView history.
     */
    private boolean isCloseWeb = false;  //游戏界面关闭
    private Boolean hasShareBtn = false;
    @Inject
    @Named("forum_share_statics")
    protected UseCase mForumShareStaticsUseCase;
    @Inject
    protected ForumUserRepository mForumUserRepository;

    /**
     * Router station parsed from the launch intent in initData. It supplies the URL, title, bar
     * flags, share data and back-button icon.
     */
    private WebViewStation station;
    /**
     * Filled from the station first and replaced by getShare when the page provides share meta
     * data. A non-empty title decides whether the share button can appear.
     */
    private String shareTitle;
    private String shareContent;
    private Button closeBtn;
    private AlphaImageButton shareBtn;
    /**
     * Created by initPayDialog on every "://pay" command and dismissed in onDestroy.
     */
    private StreetOrderPayDialog mPayDialog;
    private String from;

    /**
     * 跳往支付数据
     */
    private long[] mIds = null;
    /**
     * Pending chooser callbacks: the first for pre-Lollipop openFileChooser, the second for
     * onShowFileChooser. Each must receive exactly one value, a picked file or an empty result,
     * and is then cleared so the WebView can open another chooser.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadCallbackAboveL;
    /**
     * Price read from the pay command. Both the direct pay path and the dialog's channel button
     * pass it to PayTaskPay.
     */
    private int mTotalPrice = 0;
    /**
     * Appended to own-host URLs as isNightMode by constructParams.
     */
    private boolean isNightTheme = false;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Taken from the station in onCreate. Unless it is true, the WebView download listener ignores
     * every download.
     */
    private boolean downloadEnable = false;
    /**
     * Kept so onDestroy can dismiss an install prompt that is still showing.
     */
    AlertDialog alipayDialog;
    @Inject
    protected Lazy<ForumHelper> mForumHelper;
    /**
     * Trust hook built in onCreate and registered with JsBridgeCenter in onResume under this
     * class's simple name.
     */
    private JsBridgeApiHookInterface jsBridgeApiHookInterface;

    /**
     * initData runs before super.onCreate, so the station fields and the navigation-bar hiding are
     * in place before the base class sets up the screen. initView calls findViewById and uses
     * topBarLayout, so it runs only after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("WebViewActivity生命周期onCreate");
        initData();

        super.onCreate(savedInstanceState);

        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(urlString)) {
            // constructParams both rewrites urlString and returns the ts/sig headers that go with
            // the first load.
            params = constructParams(urlString.trim());
        }

        initView();

        setTitle(titleString);

        if(hideNavigationBar || hideStatusBar){
            AndroidBug5497Workaround.assistActivity(this);
        }
        LogUtil.d("url = {}", urlString);
        // If the station had no URL, it falls back to the launch intent's data URI. When that
        // URI's scheme matches the scheme of the profile URI, its "url" query parameter becomes
        // the page to load, and it is run through constructParams as well.
        if (StringUtils.isEmpty(urlString)) {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                Uri profile = Uri.parse("ixvirio://profile");
                if (profile.getScheme().equals(uri.getScheme())) {
                    urlString = uri.getQueryParameter("url");
                }
            }

            if (!StringUtils.isEmpty(urlString)) {
                params = constructParams(urlString);
            }
        }
        LogUtil.d("loadUrl urlString {}", urlString);
        // Remote debugging of the WebView's pages is switched on for every build type except
        // "release".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AppTools.getBuildType().equals("release")) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        downloadEnable = station.getXeaDownload();

        Map<String, String> finalParams = params;
        // The load is posted so that it runs after the view is laid out. pageUrl is set at the
        // same moment, so the trust hook already sees the target URL before onPageStarted fires.
        webView.post(() -> {
            pageUrl = urlString;
            webView.loadUrl(urlString, finalParams);
        });
        EventBus.register(this);

        // Bridge hook: returning true lets the bridge API run. For an untrusted pageUrl, the API's
        // callback (when there is one) receives an error "url is not internal" and the call is
        // refused by returning false.
        jsBridgeApiHookInterface = (context, jsBridgeApi, jsCall, jsBridgeCallback, jsonParams) -> {
            if (isTrustedPage(pageUrl)){
                return true;
            }
            if (jsBridgeCallback != null && jsBridgeApi instanceof BaseJsBridgeApi){
                BaseJsBridgeApi baseJsBridgeApi = (BaseJsBridgeApi)jsBridgeApi;
                jsBridgeCallback.onResult(baseJsBridgeApi.createCallbackData(baseJsBridgeApi.createErrorJson("url is not internal")));
            }
            return false;
        };

        LogUtil.d("WebViewActivity生命周期地址={},api地址={}",getClass().getSimpleName().hashCode(),jsBridgeApiHookInterface);
        // Registers this activity as the bridge context and maps each route name to the class that
        // handles bridge calls for that route. "api/v1/login" and "api/v1/loginasync" share
        // JsLoginApi, and "utils/signature" and "utils/signatureJsonBody" share JsSignatureApi.
        JsBridgeCenter.getInstance().registeContext(this);//注册上下文
        JsBridgeCenter.getInstance().registerApi("utils/openPhoto", JsOpenPhotoApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/getImageBase64", JsPhotoBase64Api.class);
        JsBridgeCenter.getInstance().registerApi("utils/getImageInfo", JsPhotoInfoApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/uploadPhoto", JsUploadPhotoApi.class);
        JsBridgeCenter.getInstance().registerApi("api/v1/login", JsLoginApi.class);
        JsBridgeCenter.getInstance().registerApi("event/score", JsAppStoreScoreApi.class);
        JsBridgeCenter.getInstance().registerApi("event/config", JsAppThemeApi.class);
        JsBridgeCenter.getInstance().registerApi("api/v1/loginasync", JsLoginApi.class);//三方异步登陆
        JsBridgeCenter.getInstance().registerApi("api/v1/location", JsLocationApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/share", JsShareApi.class);
        JsBridgeCenter.getInstance().registerApi("router", JsRouterApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/signature", JsSignatureApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/signatureJsonBody", JsSignatureApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/getDns", JsGetDnsApi.class);
        JsBridgeCenter.getInstance().registerApi("event/getAccount", JsGetAccountApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/ads/params", JsGetAdsParamsApi.class);
        JsBridgeCenter.getInstance().registerApi("event/bank/open", JsOpenBankApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/cache", JsCacheApi.class);
        JsBridgeCenter.getInstance().registerApi("event/receivePacket", JsReceivePacketApi.class);
        JsBridgeCenter.getInstance().registerApi("event/bindPhone", JsBindPhoneApi.class);
        JsBridgeCenter.getInstance().registerApi("event/openSuccess", JsOpenSuccessApi.class);
        JsBridgeCenter.getInstance().registerApi("event/showRewardVideoAd", JsRewardVideoAdApi.class);
        JsBridgeCenter.getInstance().registerApi("event/closeCurrentPage", JsCloseApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/changeTitle", JsTitleApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/sendSms", JsSendSmsApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/download", JsSaveImgApi.class);
        JsBridgeCenter.getInstance().registerApi("event/showTopRightBtn", JsShowTopRightApi.class);
        JsBridgeCenter.getInstance().registerApi("app/clearCache",JsClearAppCacheApi.class);
        JsBridgeCenter.getInstance().registerApi("app/close",JsCloseAppApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/getRes", JsPhotoResApi.class);
        JsBridgeCenter.getInstance().registerApi("game/invite",JsGameInviteApi.class);//游戏邀请好友、分享
        JsBridgeCenter.getInstance().registerApi("game/buyCoin", JsGameRechargeApi.class);//游戏中金币应用内购买
        JsBridgeCenter.getInstance().registerApi("utils/setBackBtnBackRoot", JsCloseWebApi.class);//游戏中退出
        JsBridgeCenter.getInstance().registerApi("event/sendMessage", JsSendMessageApi.class);
        JsBridgeCenter.getInstance().registerApi("cancellation", JsWCAccountLogoutApi.class);//微创账户注销
        JsBridgeCenter.getInstance().registerApi("party/buyGold", JsOpenHeightRoomRechargeApi.class);

        //跳转
        JsBridgeCenter.getInstance().registerApi("funcRouter", JsFuncRouterApi.class);
        JsBridgeCenter.getInstance().registerApi("jumpTaobao", JsTaobaoWebApi.class);

        //sdk视频广告
        JsBridgeCenter.getInstance().registerApi("ads/queryAdsStatus", JsSdkVideoAdApi.class);//广告状态查询
        JsBridgeCenter.getInstance().registerApi("ads/createAdsInstance", JsSdkCreateAdsApi.class);//广告实例创建
        JsBridgeCenter.getInstance().registerApi("ads/preLoadAds", JsSdkPreloadAdApi.class);//广告预加载
        JsBridgeCenter.getInstance().registerApi("ads/showAds", JsSdkShowAdApi.class);//广告展示
        JsBridgeCenter.getInstance().registerApi("ads/freedAds", JsSdkFreedAdApi.class);//广告关闭资源释放
    }

    /**
     * Case-insensitive host test that accepts the domain itself or any subdomain of it. For
     * example, "M.Site.com" matches "site.com", while "othersite.com" does not, because of the
     * required leading dot. A null host gives false, and the domain argument must already be lower
     * case.
     */
    private static boolean isDomainHost(String host, String domain) {
        if (host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        return lowerHost.equals(domain) || lowerHost.endsWith("." + domain);
    }

    /**
     * On builds other than "release", every page counts as trusted. On release builds, pageUrl
     * must start with "https" and its host must fall under one of the three listed domains; a null
     * URL gives false.
     */
    private static boolean isTrustedPage(String pageUrl) {
        if (!AppTools.getBuildType().equals("release")) {
            return true;
        }
        if (pageUrl == null || !pageUrl.startsWith("https")) {
            return false;
        }
        String host = UrlTools.getHost(pageUrl);
        return isDomainHost(host, "ixvirio.com") || isDomainHost(host, "ixvirio.net")
                || isDomainHost(host, "appwucai.com");
    }

    /**
     * Copies every launch option out of the router station before the activity is set up.
     */
    private void initData() {
        station = Router.Common.getWebViewStation(getIntent());
        urlString = station.getUrl();
        deepLink = station.getDeepLink();
        titleString = station.getTitle();

        hideNavigationBar = station.getHideNavigationBar();
        hideStatusBar = station.getHideStatusBar();
        LogUtil.d("logg 是否全屏：{} {}",hideNavigationBar,hideStatusBar);
        // The navigation bar is hidden here, before super.onCreate, whenever either full-screen
        // flag is set.
        if(hideNavigationBar || hideStatusBar){
            NavigationBarlUtil.hideNavigationBar(this);
        }
        // This branch runs only for stations built from a URI. They may use their click URL when
        // no plain URL was given, and may carry a one-time notice that alertThirdPartyClaim shows.
        if (station.getUri() != null) {
            if (urlString == null) {
                urlString = station.getClickUrl();
            }
            String alertId = station.getId();
            String alertContent = station.getAlertContent();
            if (alertId != null && alertContent != null) {
                String title = station.getAlertTitle();
                alertThirdPartyClaim(alertId, title, alertContent);
            }
        }
        exitNeedConfirm = station.getNeedConfirm();

        hasShareBtn = station.getHasShareButton();

        isNightTheme = station.getIsNight();

        from = station.getFrom();

        shareTitle = station.getShareTitle();
        shareContent = station.getShareContent();
    }

    /**
     * Finds the views, builds the title bar and WebView clients, and configures the progress bar,
     * pull-to-refresh and debug panel.
     */
    private void initView() {
        webView = findViewById(R.id.extentionCommonWebView);

        mDebugLayout = findViewById(R.id.webview_debug_layout);
        mDebugEdit = findViewById(R.id.webview_debug_edit);
        mDebugBtn = findViewById(R.id.webview_debug_btn);

        mNonVideoLayout = findViewById(R.id.non_video_layout);
        mVideoLayout = findViewById(R.id.video_layout);
        mProgressView = findViewById(R.id.progressView);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        initTitleBarView();
        initWebView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The java_obj bridge is added only from API 17, where only methods annotated with
            // @JavascriptInterface are reachable from page script. On older devices, the getShare
            // script injected by onPageFinish has no object to call.
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        }
        // The skin's progress colour is used for both the WebView progress bar and the refresh
        // spinner, and the bar is 4 dp tall.
        int color = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.web_progress_view_color);
        webView.setProgressbarColor(color);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setProgressbarSize(ScreenUtils.dip2px(this, 4));

        mSwipeRefreshLayout.setColorSchemeColors(color);
        // A pull reloads the current page. onPageFinish clears the spinner when the view tag is
        // null.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            LogUtil.d("reload = {}", webView.getUrl());
            webView.reload();

        });
        // Pull-to-refresh is turned off right after it is configured, so the gesture does nothing
        // unless something enables the layout again.
        mSwipeRefreshLayout.setEnabled(false);

        // The close button stays hidden until back() first navigates back in history. From then on
        // it lets the user leave the activity in one tap instead of stepping back page by page.
        closeBtn = topBarLayout.addLeftTextButton(R.string.close, R.id.topbar_left_btn_id);
        closeBtn.setVisibility(View.GONE);

        closeBtn.setOnClickListener((View view) -> { back(backAnimType); });

        mDebugBtn.setOnClickListener(view -> {
            String url = mDebugEdit.getText().toString();
            webView.loadUrl(url);
        });

        // The debug URL panel appears only when the "webview_debug" preference is set and the
        // build is not "release". URLs typed there are loaded without constructParams, so they get
        // no appended parameters or headers.
        boolean showDebugView = SPTools.getAppSP().getBoolean("webview_debug", false);
        if (AppTools.getBuildType().equals("release")) {
            showDebugView = false;
        }
        mDebugLayout.setVisibility(showDebugView ? View.VISIBLE : View.GONE);
        // An immersive station hides the top bar even when neither full-screen flag is set.
        if(station.getImmersive()){
            topBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the WebView client, which handles custom schemes, and the chrome client, which
     * handles the prompt bridge and file choosing, then applies the WebSettings.
     */
    private void initWebView() {
        webViewLoadingIntercept = new WebViewLoadingIntercept();
        // Both request hooks ask WebViewLoadingIntercept first. A null response means it declined,
        // and the request falls through to the normal client.
        webViewClient = new WebViewShareClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = webViewLoadingIntercept.shouldInterceptRequest(view, request);
                if(response == null){
                    return super.shouldInterceptRequest(view, request);
                }
                return response;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = webViewLoadingIntercept.shouldInterceptRequest(view, url);
                if(response == null){
                    return super.shouldInterceptRequest(view, url);
                }
                return response;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebViewActivity.this.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewActivity.this.onPageFinish(view, url);
                LogUtil.d("onPageFinished url = {}", url);
            }

            // pageUrl is updated before onPageStart runs, so trust checks follow the user's
            // navigation within the WebView.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
                WebViewActivity.this.onPageStart(view, url);
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtil.e(true, "onReceivedSslError: error {}", error.toString());

            }

            // Returning true stops the WebView from loading the URL; returning false lets it load
            // normally. The tests below run in order and the first match wins, so a URL containing
            // several markers is handled by the earliest branch.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("webview页面拦截URL={}", url);
                LogUtil.e("protocol:{}", url);

                // The bar title is refreshed from the current page title on every intercepted
                // navigation, before the URL is classified.
                WebViewActivity.this.setTitle(view.getTitle());
                if (url.startsWith("weixin://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(e.getMessage());
                        showWeChatDialog();
                    }
                    return true;
                }
                else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(e.getMessage());
                        showAliPayDialog();
                    }
                    return true;
                }
                else if (url.startsWith("xiaoenaisdk")) {
                    if (url.contains("share")) {
                        share(url);
                    } else if (url.contains("://openpay")) {
                        openPay(url);
                    }else if(url.contains("://saveImageData"))
                    {
                        saveImageData(url);
                    } else if (url.contains("://pay")) {
                        // A fresh pay dialog and PayTask are created before pay() runs, because
                        // pay() and the dialog's button handler both drive mPayTask.
                        initPayDialog();
                        mPayTask = new PayTask(WebViewActivity.this, initPayStateListener());
                        pay(url);
                    } else if (url.contains("://signature")) {
                        signature(webView, url);
                    } else if (url.contains("://uploadImage")) {
                        uploadImage(url);
                    } else if (url.contains("://reply")) {
                        reply(url);
                    } else if (url.contains("://report")) {
                        report(url);
                    } else if (url.contains("://bindPhone")) {
                        //打开绑定手机
                        gotoBindPhonePage(url);
                    } else if (url.contains("://close")) {
                        back(backAnimType);
                    } else if (url.contains("://changeTitle")) {
                        changeTitle(url);
                    } else if (url.contains("://public/service/location")) {
                        // Location is read at once if permission is already held. Otherwise the
                        // permission request leads to onPermissionAllowWithLocation, which reads
                        // it later.
                        if (checkPermissionLocation()) {
                            getLocation();
                        } else {
                            requestPermissionLocation();
                        }

                    } else if (url.contains("://loginasync")) {
                        loginAsync(url);
                    } else if (url.contains("://login")) {
                        login(view, url);
                    } else if (url.contains("://startaction")) {
                        startAction(url);
                    } else if (url.contains("://syncUserLaunchImage")) {
                        syncLaunchImage();
                    } else if (url.contains("://clearhistory")) {
                        clearHistory(true);
                    } else if(url.contains("://openprofile")) {
                        openProfile(url);
                    } else if(url.contains("://get_dns")) {
                        getDns(url);
                    } else if (url.contains("://check_account")) {
                        new RelationController(WebViewActivity.this).getProfile();
                        Router.Home.createHomeStation()
                                .setFrom("couple_username")
                                .start(WebViewActivity.this);
                    } else if(url.contains("://download_apk")) {
                        downloadApk(url);
                    } else if (url.contains("://launch_mini_program")) {
                        launchMiniProgram(url);
                    } else if(url.contains("://jumpTaobao")){
                        // Passes the pid and url from the params JSON to AppTools.openAliBaiChuan.
                        // Malformed JSON is only logged.
                        String uri = UrlUtil.decodeUri(url).getString("params");
                        try {
                            JSONObject jsonObject = new JSONObject(uri);
                            String pid = jsonObject.optString("pid");
                            String mUrl = jsonObject.optString("url");
                            LogUtil.d("{} 淘宝分佣id： {} 跳转url：{}",uri,pid,mUrl);

                            AppTools.openAliBaiChuan(WebViewActivity.this,pid,mUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if(url.contains("funcRouter")){   //内嵌信息跳转
                        String uri = UrlUtil.decodeUri(url).getString("params");
                        JSONObject jsonObject;
                        String routerUrl = null;
                        try {
                            jsonObject = new JSONObject(uri);
                            routerUrl = jsonObject.optString("routerUrl");
                            RouterCommon.jump(routerUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else if (url.startsWith("wucai://")) {
                    try {
                        if(url.equals("ixvirio://ixvirio.garden")||url.equals("ixvirio://ixvirio.forum.index")){
                            // 这两个地址不跳转
                        }else if(url.equals("ixvirio://ixvirio.home.index")){
                            Router.Home.createHomeStation().setTabIndex(0).start(WebViewActivity.this);
                        } else {
                            Router.createStationWithUri(url)
                                    .setFrom(from)
                                    .start(WebViewActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("open_in_browser")) {
                    String openInBrowser = UrlUtil.decodeUri(url).getString("open_in_browser");
                    if (openInBrowser != null && openInBrowser.equals("true")) {
                        goToBrowse(url);
                    }
                    return true;
                } else if(url.startsWith("tel:")){
                    openPhone(url);
                    return true;
                }
                else if (url.contains("xiaoenaiapi")) {
                    showErrorMsg(view, url);
                    return true;
                } else if(url.startsWith("suning")
                        || url.startsWith("openapp.jdmobile")
                        || url.startsWith("vipshop")
                        || url.startsWith("pinduoduo")
                        || url.startsWith("taobao")
                        || url.startsWith("tbopen")
                        || url.startsWith("tmall")){ //第三方协议跳转
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                }
                return false;
            }
        };
        // The chrome client gets the normal and video containers so that XeaWebChromeClient can
        // swap them for full-screen video.
        mWebChromeClient = new XeaWebChromeClient(mNonVideoLayout, mVideoLayout, mProgressView, webView) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                onTitleChanged(title);

                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is passed to XeaWebView's own bar. super is not called.
                webView.onProgressChanged(newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // WebViewFragment.askGeolocation answers the page's geolocation prompt, and super
                // is still called afterwards.
                WebViewFragment.askGeolocation(WebViewActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                super.onJsPrompt(view, url, message, defaultValue, result);
                LogUtil.d("webview页面窗口url={}，message={}", url, message.length());
                if(!StringUtils.isEmpty(message) && message.startsWith("xiaoenaisdk://")){
                    result.cancel();
                    // xiaoenaisdk 协议交给 JsBridge 处理
                    return JsBridgeCenter.getInstance().action(WebViewActivity.this, message, new JsBridgeCallback() {
                        @Override
                        public void onResult(String callbackJson) {
                            LogUtil.d("图片js回调={}  {} {}",WebViewActivity.this.isFinishing(),callbackJson,view);
                            if(!WebViewActivity.this.isFinishing()){
                                if (callbackJson.contains("flutter")) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(callbackJson);
                                        String webViewUrl = jsonObject.getString("url");
                                        JSONObject paramsObject = jsonObject.getJSONObject("params");
                                        int sceneId = paramsObject.getInt("sid");
                                        int isMy = paramsObject.getInt("isMy");
                                        Map<String, Object> param = new HashMap<>();
                                        param.put("sid", sceneId);
                                        param.put("isMy", isMy);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (callbackJson.contains("closeweb")) {
                                    isCloseWeb = true;
                                    LogUtil.d("游戏页面关掉状态={}", isCloseWeb);
                                }
                                // Bridge callbacks may arrive off the main thread, and loadUrl
                                // must be called on it.
                                runOnUiThread(() -> view.loadUrl(callbackJson));
                            }
                        }
                    }, null);
                } else {
                    result.confirm();
                }
                return false;
            }

            // Pre-Lollipop chooser entry point. A request that is still waiting is answered with
            // null first, so it is never left unanswered when a new one takes its place.
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = valueCallback;
                selectPhoto();
            }

            // Storage permission is checked before camera permission. While either is missing, the
            // callback is not kept and false is returned, so the page's file input has to be
            // tapped again once permission is granted.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                if (!checkPermissionStorage()) {
                    requestPermissionStorage();
                    return false;
                }

                if (!checkPermissionCamera()) {
                    requestPermissionCamera();
                    return false;
                }

                // Returning true after storing the callback promises the WebView a later
                // onReceiveValue, which handlerChoosePhoto or the sheet's cancel listener
                // delivers.
                if (uploadCallbackAboveL != null) {
                    uploadCallbackAboveL.onReceiveValue(null);
                    uploadCallbackAboveL = null;
                }
                uploadCallbackAboveL = filePathCallback;
                selectPhoto();
                return true;
            }

        };

        // Entering video full screen hides the status bar, keeps the screen on and frees the
        // orientation. Leaving it clears those flags, restores the top-bar background and locks
        // the screen to portrait.
        mWebChromeClient.setOnToggledFullscreen(fullscreen -> {
            if (fullscreen) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(attrs);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                topBarLayout.setBackgroundResource(R.drawable.xea_top_bar_bg);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(attrs);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        webView.setWebChromeClient(mWebChromeClient);

        webView.setWebViewClient(webViewClient);
        // Downloads are ignored unless downloadEnable is true. The file name is everything after
        // the last '/', so for a URL ending in "/dir/game.apk" it is "game.apk", and
        // startDownloadService runs only after the user confirms.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            LogUtil.d("webView download:\n url {}\n userAgent:{} \n contentDisposition :{}", url, userAgent, contentDisposition);
            if (downloadEnable && !StringUtils.isEmpty(url)) {
                String fileName = url.substring(url.lastIndexOf('/') + 1);
                ConfirmDialog dialog = new ConfirmDialog(this);

                dialog.setMessage(R.string.download_ask);
                dialog.setCancelText(R.string.no);
                dialog.setConfirmText(R.string.yes);
                dialog.hasCancelButton();
                dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onCancel(Dialog d) {
                        d.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog d) {
                        d.dismiss();
                        startDownloadService(url, fileName);
                    }
                });
                dialog.show();
            }
        });

        WebSettings webSettings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        //启用js
        webSettings.setJavaScriptEnabled(true);
        //扩大容量缓存机制
        webSettings.setDomStorageEnabled(true);

        //缓存文件最大值
        webSettings.setAppCacheMaxSize(16 * 1024 * 1024);

        // 获取本地缓存文件夹路径
        String paths = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        LogUtil.d("webview cache path 1 = {}", paths);
        LogUtil.d("webview cache path 2 = {}", getApplicationContext().getCacheDir().getAbsolutePath());

        //设置AppCache缓存文件路径
        webSettings.setAppCachePath(paths);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //开启AppCache
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, secure pages may load non-secure resources, where the default
            // would block them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //启动地理定位
        webSettings.setGeolocationEnabled(true);
        //设置定位数据库的路径
        webSettings.setGeolocationDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath());
        // The database path is built from the package name under the app's data directory.
        webSettings.setDatabasePath("/data/data/" + webView.getContext().getPackageName() + "/databases/");
        //设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // The text zoom is fixed at 100%, so the system font size does not scale page text.
        webSettings.setTextZoom(100);
        // Appending " MZDW/1.0" to the user agent lets the page and its servers tell that they are
        // running inside this app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " MZDW/1.0");
        LogUtil.d("userAgentString = {}", webSettings.getUserAgentString());
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Opens the forum user page for the user_id in the params JSON. A missing id still opens the
     * station, with -1, while null or malformed params open nothing.
     */
    private void openProfile(String url) {
        String paramsString = UrlUtil.decodeUri(url).getString("params");
        JSONObject params = null;
        if(paramsString!=null){
            try {
                params = new JSONObject(paramsString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(params!=null){
            int userId = params.optInt("user_id",-1);
            Router.Forum.createForumUserStation().setUserId(userId).start(this);
        }
    }

    /**
     * Starts an implicit intent for the requested action, unless the action text contains
     * "ixvirio". The application id goes in an extra named by package_key, or "packageName" when
     * that is empty. For example, {"action":"a.b.OPEN"} starts a.b.OPEN with packageName set to
     * this app's id.
     */
    private void startAction(String url) {
        Bundle bundle = UrlUtil.decodeUri(url);
        if (bundle.containsKey("params")) {
            String params = bundle.getString("params");
            if(params!=null && !params.isEmpty()){
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String action = jsonObject.optString("action");
                    String packageKey = jsonObject.optString("package_key");
                    if(!StringUtils.isEmpty(action)){
                        if(!action.contains("ixvirio")){
                            Intent intent = new Intent(action);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            if(!StringUtils.isEmpty(packageKey))
                                intent.putExtra(packageKey, AppTools.getApplicationId());
                            else
                                intent.putExtra("packageName", AppTools.getApplicationId());
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * ACTION_VIEW on a "tel:" URI opens the dialer with the number filled in and does not place
     * the call. Failures are only logged.
     */
    private void openPhone(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The deep link is launched only once the window has first appeared, on top of the page. A bad
     * URI or a missing handler is logged and the web page stays open.
     */
    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        LogUtil.d("deepLink : {}", deepLink);
        if (!StringUtils.isEmpty(deepLink)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            try {
                intent.setData(Uri.parse(deepLink));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * The back key is always consumed here. With exitNeedConfirm it asks first; otherwise back()
     * runs, unless a video is full screen, in which case this method does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitNeedConfirm) {
                showExitConfirmDialog();
            } else {
                if (!mWebChromeClient.isVideoFullscreen()) {
                    back();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The trust hook is registered on every resume, keyed by the class's simple name. About 200 ms
     * after the WebView resumes, the page's bankRefresh() is called so it can refresh after
     * returning from another screen.
     */
    @Override
    protected void onResume() {

        LogUtil.d("WebViewActivity生命周期onResume={}");
        hideBlockLoading();
        JsBridgeCenter.getInstance().addApiHookInterface(getClass().getSimpleName(),jsBridgeApiHookInterface);
        if (webView != null) {
            webView.onResume();
            webView.postDelayed(()-> {webView.loadUrl("javascript:bankRefresh()");}, 200);
        }

        // The floating party view is attached to this activity and shown only while
        // PartyRoomService is running; otherwise it is hidden.
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            PartyFloatingUtils.showFloatingView();
        } else {
            PartyFloatingUtils.hideFloatingView();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.d("WebViewActivity生命周期onPause");
        // Pausing the WebView stops its timers and media while the activity is in the background.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d("WebViewActivity生命周期onStop");
    }

    /**
     * Open dialogs are dismissed first so they do not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        if(alipayDialog!=null){
            alipayDialog.dismiss();
            alipayDialog = null;
        }
        if(mPayDialog!=null){
            mPayDialog.dismiss();
            mPayDialog = null;
        }

        LogUtil.d("WebViewActivity生命周期onDestroy={}",getClass().getSimpleName().hashCode());
        if (webView != null) {
            // The WebView is emptied and its history cleared, it is removed from its parent, and
            // only then destroyed with JavaScript switched off. destroy() is called on a WebView
            // that is no longer attached to the view tree.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroyDrawingCache();
            webView.stopLoading();

            if (webView.getSettings() != null){
                webView.getSettings().setJavaScriptEnabled(false);
            }
            webView.freeMemory();
            webView.removeAllViews();
            webView.destroy();
        }
        // Ends any statistics subscription started by the share listener.
        if(mForumShareStaticsUseCase!=null){
            mForumShareStaticsUseCase.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getContentLayout() {
        return R.layout.extention_common_webview;
    }

    /**
     * Stores the upload URL and token from the params and opens the chooser for the requested
     * type. Missing or malformed params leave type 0, which offers both camera and album.
     */
    private void uploadImage(String url) {
        Bundle bundle = UrlUtil.decodeUri(url);
        LogUtil.d("upload url -> {}", url);
        int type = 0;
        try {
            JSONObject json = new JSONObject(bundle.getString("params"));
            mUploadUrl = json.optString("url", null);
            mUploadToken = json.optString("token", null);
            type = json.optInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        showChooserDialog(type);
    }

    /**
     * 修改标题
     */
    private void changeTitle(String url) {
        LogUtil.d("changeTitle = {}", url);
        // Only a non-empty params JSON is parsed, and its title still goes through setTitle's
        // filters.
        String params = UrlUtil.decodeUri(url).getString("params");
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String title = jsonObject.optString("title");
                setTitle(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores titles that are null, blank or start with "http", so a URL reported in place of a
     * page title never replaces the bar text.
     */
    private void setTitle(String title) {
        LogUtil.d("title = {}", title);
        if (StringUtils.isEmpty(title)) {
            return;
        }
        if (!StringUtils.isEmpty(title.trim())) {
            if (!title.startsWith("http")) {
                topBarLayout.setTitle(title);
            }
        }
    }

    /**
     * 第三方索赔框
     *
     * @param alertId 不为空时，表示弹框有内容，需要弹框
     */
    private void alertThirdPartyClaim(String alertId, String alertTitle, String alertContent) {
        // Each notice id is shown until the user presses the confirm button, which stores
        // THIRD_PARTY_CLAIM_<id> as true. For id "7", that is the key THIRD_PARTY_CLAIM_7. Closing
        // the dialog through cancel stores nothing, so the notice appears again next time.
        if (StringUtils.isEmpty(alertId) || UserConfig.getBoolean("THIRD_PARTY_CLAIM_" + alertId, false)) {
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this);

        dialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog));

        dialog.setTitle(alertTitle);
        dialog.setMessage(alertContent);
        dialog.setConfirmText(getString(R.string.know));
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog d) {
                d.dismiss();
            }

            @Override
            public void onConfirm(Dialog d) {
                d.dismiss();
                UserConfig.setBoolean("THIRD_PARTY_CLAIM_" + alertId, true);
            }
        });
        dialog.show();
    }

    /**
     * Opens the full URL, including its open_in_browser parameter, in whatever app handles
     * ACTION_VIEW for it. Failures are only logged.
     */
    private void goToBrowse(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loader is shown at once, and the parameters are parsed on a background thread. Share
     * data comes either from a params JSON or, when params is empty, from flat query parameters
     * with the same names.
     */
    private void share(String url) {
        showBlockLoading();
        AppTools.getAppExecutors().backThread().execute(() -> {
            Bundle bundle = UrlUtil.decodeUri(url);
            String shareInfoParams = bundle.getString("params");
            LogUtil.d("webview 分享数据：{} {}",shareInfoParams,bundle);
            String title = null;
            String content = null;
            String imageUrl = null;
            String shortContent = null;
            String thumbImageUrl = null;
            String shareUrl = null;
            String redirectUrl = null;
            String xeaUrl = null;
            String platforms = null;
            String share_id = null;
            String share_contentType = null;
            String shareType = null;
            String imageData = null;
            if (!StringUtils.isEmpty(shareInfoParams)) {
                JSONObject params;
                try {
                    params = new JSONObject(shareInfoParams);
                    title = params.optString("title");
                    content = params.optString("content");
                    imageUrl = params.optString("image_url");
                    shortContent = params.optString("short_content");
                    thumbImageUrl = params.optString("thumb_image_url");
                    shareUrl = params.optString("share_url");
                    redirectUrl = params.optString("redirect_url");
                    xeaUrl = params.optString("xea_url");
                    platforms = params.optString("show");
                    share_id = params.optString("share_id");
                    share_contentType = params.optString("type");
                    shareType = params.optString("share_type");
                    // getString is used here, so a params JSON without image_data throws and skips
                    // to the catch. By then every other field has already been read.
                    imageData = params.getString("image_data");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                title = bundle.getString("title");
                content = bundle.getString("content");
                imageUrl = bundle.getString("image_url");
                shortContent = bundle.getString("short_content");
                thumbImageUrl = bundle.getString("thumb_image_url");
                shareUrl = bundle.getString("share_url");
                redirectUrl = bundle.getString("redirect_url");
                xeaUrl = bundle.getString("xea_url");
                platforms = bundle.getString("show");
                share_id = bundle.getString("share_id");
                share_contentType = bundle.getString("type");
                shareType = bundle.getString("share_type");
                imageData =bundle.getString("image_data");
            }



            // Sharing stops, and the loader is hidden on the main thread, when title, content or
            // image_url is null.
            if(title==null || content==null || imageUrl==null){
                AppTools.getAppExecutors().mainThread().execute(() -> hideBlockLoading());
                return;
            }


            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setContent(content);
            shareInfo.setImageUrl(imageUrl);
            shareInfo.setShortContent(shortContent);
            shareInfo.setThumbUrl(thumbImageUrl);
            shareInfo.setShareUrl(shareUrl);
            shareInfo.setRedirectUrl(redirectUrl);
            shareInfo.setXeaUri(xeaUrl);
            shareInfo.setShareType(getPlatformType(shareType));

            // "show" is a comma-separated platform list: "wxs,qq" gives two platforms. An empty
            // string leaves ShareInfo's own default.
            if (platforms != null && !platforms.equals("")) {
                shareInfo.setPlatforms(platforms.split(","));
            }

            // Inline image data is decoded and saved as a PNG named by the current time in
            // milliseconds under the external cache's ".file" directory. It is added to the
            // gallery, and that local path replaces both the image and thumbnail URLs.
            if(!StringUtils.isEmpty(imageData)){
                try {
                    String timeStr = System.currentTimeMillis() + ".png";
                    String filePathDir = PathUtils.getExternalAppCachePath() + File.separator + ".file" + File.separator;
                    String filePath = filePathDir + timeStr;
                    File fileDir = new File(filePathDir);
                    if((!fileDir.exists() || fileDir.isDirectory())){
                        fileDir.mkdirs();
                    }
                    if(!StringUtils.isEmpty(imageData)){
                        ImageTools.savePNG_After(base64ToBitmap(imageData),filePath);
                    }
                    ImageTools.addImageToGallery(filePath);
                    shareInfo.setImageUrl(filePath);
                    shareInfo.setThumbUrl(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With a single platform the loader stays up, and isShowIng tells the listener not to
            // show it again. With several platforms it is hidden before the chooser appears.
            if (!isFinishing()) {

                boolean isShowIng = shareInfo.getPlatforms().length == 1;
                ShareHelper shareHelper = new ShareHelper(WebViewActivity.this, shareInfo, new MyPlatformShareActionListener(share_id, share_contentType, isShowIng));

                AppTools.getAppExecutors().mainThread().execute(() -> {
                    if (shareInfo.getPlatforms().length > 1) {//多个平台分享才隐藏加载框
                        hideBlockLoading();
                    }
                    shareHelper.showShare(R.string.share);
                });
            }

        });

    }
    //将base64转换成bitmap类型
    private Bitmap base64ToBitmap(String bs64String) {
        // Expects a data URL such as "data:image/png;base64,AAAA" and decodes only the text after
        // the first comma. Input without a comma throws, and share() catches that.
        byte[] imgBytes = Base64.decode(bs64String.split(",")[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
    }

    //内容分享使用 分享内容的类型 (文本：text，图文：image，app：app，音频：audio, 视频：video 网页:web_page 其他：file)
    private int getPlatformType(String contentType) {
        int result = 4;
        if (!StringUtils.isEmpty(contentType)) {
            switch (contentType){
                case "text":
                    result = 1;
                    break;
                case "image":
                    result = 2;
                    break;
                case "video":
                    result = 6;
                    break;
                case "audio":
                    result = 5;
                    break;
                case "web_page":
                    result = 4;
                    break;
                case "app":
                    result = 7;
                    break;
                case "file":
                    result = 8;
                    break;
            }
        }
        return result;
    }
    /**
     * Rebuilds the left side of the top bar and adds the share button, hidden. The button is shown
     * only when hasShareBtn is set and either shareTitle is non-empty or the station came from the
     * ads module.
     */
    private void initTitleBarView() {

        if(hideNavigationBar || hideStatusBar){
            topBarLayout.setVisibility(View.GONE);
        }

        topBarLayout.removeAllLeftViews();
        addShareBtn();
        if(!StringUtils.isEmpty(shareTitle) || station.getFrom()!=null&& station.getFrom().equals(Router.Ads.MODULE_NAME)) {
            if(hasShareBtn) {
                shareBtn.setVisibility(View.VISIBLE);
            }
        }

        AlphaImageButton alphaImageButton =null;
        // A station whose back icon is one of the two close drawables gets a close icon; every
        // other station gets a back arrow. The default skin uses the black variant of each.
        if (station.getBackButtonResId() == R.drawable.title_bar_icon_close
                || station.getBackButtonResId() == R.drawable.title_bar_icon_close_black
                ) {
            if (SkinManager.getInstance().isDefaultSkin()) {
                alphaImageButton = topBarLayout.addLeftImageButton(R.drawable.title_bar_icon_close_black, R.id.topbar_left_btn_id);
            } else {
                alphaImageButton = topBarLayout.addLeftImageButton(R.drawable.title_bar_icon_close, R.id.topbar_left_btn_id);
            }
        } else {
            if (SkinManager.getInstance().isDefaultSkin()) {
                alphaImageButton = topBarLayout.addLeftImageButton(com.ixvirio.app.common.R.drawable.black_back, com.ixvirio.app.common.R.id.ui_topbar_item_left_back);
            } else {
                alphaImageButton = topBarLayout.addLeftBackImageButton();
            }
        }
        // The top-bar back button follows the same rule as the back key, except that it does not
        // check for full-screen video.
        alphaImageButton.setOnClickListener(view -> {
            if (exitNeedConfirm) {
                showExitConfirmDialog();
            } else {
                back();
            }
        });
        // The title starts empty and is filled later by setTitle from the station, the page or the
        // bridge.
        topBarLayout.setTitle("");
    }

    private void addShareBtn() {
        // The share button starts hidden. getShare or initTitleBarView reveals it, and clicking it
        // runs sharePage.
        shareBtn = topBarLayout.addRightImageButton(R.drawable.btn_share, R.id.ui_topbar_item_rgiht);
        shareBtn.setOnClickListener((View v) -> { sharePage(); });
        shareBtn.setVisibility(View.GONE);
    }


    /**
     * 分享页面
     */
    private void sharePage() {
        // Shares the station's URL as given, not the rewritten urlString, so the appended account
        // and device parameters are not shared. Type 4 is the same value getPlatformType gives for
        // "web_page".
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(shareTitle);
        shareInfo.setShareUrl(station.getUrl());
        shareInfo.setShareType(4);
        shareInfo.setContent(shareContent);
        shareInfo.setShortContent(shareInfo.getContent());

        // The station's share icon is used when it has one; otherwise ShareInfo is told to use its
        // default image.
        if(!StringUtils.isEmpty(station.getShareIconUrl())) {
            shareInfo.setImageUrl(station.getShareIconUrl());
            shareInfo.setThumbUrl(shareInfo.getImageUrl());
        } else {
            shareInfo.setUseDefaultImg(true);
        }

        ShareHelper shareHelper = new ShareHelper(this,
                shareInfo, this);
        shareHelper.showShare(R.string.forum_share_title);
    }
    /**
     * Offers to open the install page when no app can take an "alipay" link. The dialog is kept in
     * alipayDialog so onDestroy can dismiss it.
     */
    private void showAliPayDialog(){
        try {
            alipayDialog = new AlertDialog.Builder(this).setMessage(R.string.pay_fail_without_install_alipay)
                    .setPositiveButton(R.string.common_install, (dialogInterface, i) -> {
                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                    }).setNegativeButton(R.string.cancel, null).show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
    }

    private void showWeChatDialog(){
        ToastUtils.showShort(R.string.mall_order_pay_wx_error);
    }

    /**
     * Every page start dispatches a '_restart_' event on window, so page scripts can reset their
     * state.
     */
    public void onPageStart(WebView view, String url) {
        view.loadUrl(CALLBACK + ".dispatchEvent(new Event('_restart_'));");
    }

    /**
     * A null view tag means a normal load: the title comes from the page and the pull-to-refresh
     * spinner is cleared. An '_init_' event is then dispatched. While the share button is hidden,
     * the page's share meta tag is read and passed to java_obj.getShare.
     */
    public void onPageFinish(WebView view, String url) {
        Object tag = view.getTag();
        LogUtil.d("onPageFinish tag:{} url:{}", tag, url);
        if (tag == null) {
            setTitle(view.getTitle());
            mSwipeRefreshLayout.setRefreshing(false);
        }
        view.loadUrl(CALLBACK + ".dispatchEvent(new Event('_init_'));");
        if (null != shareBtn && !shareBtn.isShown()) {
            view.loadUrl("javascript:window.java_obj.getShare(document.querySelector('meta[name=\"share\"]').getAttribute('content'));");
        }
    }

    /**
     * When the view has a tag or the device is offline, the error is only logged and the station
     * title is restored. Otherwise the interceptor gets a chance to retry the URL, and the log and
     * title reset happen only if it declines.
     */
    public void  onReceivedError(WebView webView, int errorCode, String description, String url){
        Object tag = webView.getTag();
        LogUtil.d("onReceivedError tag :{}",tag);
        if(tag!=null || !NetworkUtils.isConnected()){
            LogUtil.e(true, "WebView onReceivedError errorCode = {} descripetion = {} failingUrl = {}", errorCode, description, url);
            setTitle(titleString);
        }else{
            if(!(webViewLoadingIntercept.failedRetry(webView, url))){
                LogUtil.e(true, "WebView onReceivedError errorCode = {} descripetion = {} failingUrl = {}", errorCode, description, url);
                setTitle(titleString);
            }
        }
    }

    /**
     * Resolves host_name on the network executor and replies through xeaWebViewCallback("getDns")
     * on the UI thread. A successful reply looks like {"data":{"ips":[...]},"success":true}. An
     * empty or null address list sends no callback at all.
     */
    private void getDns(String url) {
        String params = UrlUtil.decodeUri(url).getString("params");
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String host = jsonObject.optString("host_name");
                if(!StringUtils.isEmpty(host)) {
                    AppTools.getAppExecutors().networkIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            List<String> ips = AppTools.getNetExecutors().getHttpExecutor().dnsQuery(host);

                            if (ips != null && ips.size() > 0) {
                                JSONArray ipsArray = new JSONArray();
                                for (String ip : ips) {
                                    ipsArray.put(ip);
                                }
                                JSONObject dataJson = new JSONObject();

                                try {
                                    dataJson.put("ips", ipsArray);
                                    runOnUiThread(() -> xeaWebViewCallback("getDns", getDataJson(dataJson)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    runOnUiThread(() -> xeaWebViewCallback("getDns", getErrorJson(e.getMessage())));
                                }

                            }
                        }
                    });

                } else {
                    xeaWebViewCallback("getDns", getErrorJson("host is null or empty"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                xeaWebViewCallback("getDns", getErrorJson(e.getMessage()));
            }
        } else {
            xeaWebViewCallback("getDns", getErrorJson("params is null or empty"));
        }
    }

    public void  onTitleChanged(String title){
        LogUtil.d("onTitleChanged = {}", title);
        setTitle(title);
    }


    /**
     * The confirmation message is the exit_tips string formatted with the station title.
     * Confirming runs back(), which may step back in page history instead of leaving.
     */
    private void showExitConfirmDialog(){
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(String.format(getString(R.string.exit_tips), titleString));
        dialog.hasCancelButton();

        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog d) {
                d.dismiss();
            }

            @Override
            public void onConfirm(Dialog d) {
                d.dismiss();
                back();
            }
        });

        dialog.show();
    }

    /**
     * Once a game page has set isCloseWeb, back leaves at once. Otherwise it steps back through
     * WebView history, showing the close button, and leaves only when there is no history left.
     */
    @Override
    public void back() {
        if (isCloseWeb){
            super.back();
            return;
        }
        if(webView.canGoBack()){
            closeBtn.setVisibility(View.VISIBLE);
            webView.goBack();
        }else{
            if(from!=null && from.length()>0){

            }
            super.back();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * ---------------支付
     */

    private PayTask.PayTaskOnStateFinishListener initPayStateListener() {
        // Each failed pay step hides the loader shown in onStart. A finished payment always hides
        // it and passes the result's "data" field, encoded and in quotes, to the page's
        // payCallback; a missing field gives an empty string.
        return new PayTask.PayTaskOnStateFinishListener() {

            @Override
            public void onStart() {
                showBlockLoading();
            }

            @Override
            public void onPayTaskSubmit(boolean success, JSONObject jsonObject) {
                if (!success){
                    hideBlockLoading();
                }
            }

            @Override
            public void onPayTaskBuyQuery(boolean success, JSONObject jsonObject) {
                if (!success){
                    hideBlockLoading();
                    return;
                } else {
                    LogUtil.d("data = {}", jsonObject);
                }
            }

            @Override
            public void onPayTaskPay(boolean success, JSONObject jsonObject) {
                if (!success){
                    hideBlockLoading();
                }
            }

            @Override
            public void onPayTaskPayQuery(boolean success, JSONObject jsonObject) {
                if (!success){
                    hideBlockLoading();
                }
            }

            @Override
            public void onPayTaskPayFinish(boolean status, JSONObject jsonObject) {
                hideBlockLoading();

                String callbackId =  jsonObject.optString("data");

                webView.loadUrl(JAVASCRIPT_PREFIX + "payCallback('" + UrlTools.encode(callbackId) + "')");
            }

            @Override
            public void onPayTaskQueryPaid(boolean success, JSONObject jsonObject) {
                hideBlockLoading();
            }
        };
    }

    /**
     * uploadImage 中获取type
     */
    protected final void showChooserDialog(int type) {
        // Shows an error and stops if external storage is not mounted, and stops silently unless
        // the page supplied both an upload URL and a token. A type outside 0, 1 and 2 adds no
        // actions, so an empty sheet is shown.
        if (!SDCardUtils.isSDCardEnable()) {
            TipDialogTools.showError(this, R.string.sdcard_unmounted_warn, 1500L);
            return;
        }
        if (mUploadToken == null || mUploadUrl == null) {
            return;
        }
        BottomSheet.BottomActionSheetBuilder builder = new BottomSheet.BottomActionSheetBuilder(this);
        if (type == 0 || TYPE_CAMERA == type) {
            builder.addAction(R.string.common_image_take_photo, ((dialog, which) -> {
                dialog.dismiss();
                takePicFromCamera(REQUEST_CODE_UPLOAD_IMAGE);
            }));
        }
        if (type == 0 || TYPE_ALBUM == type) {
            builder.addAction(R.string.common_image_pick_photo, ((dialog, which) -> {
                dialog.dismiss();
                takePicFromPhoto(REQUEST_CODE_UPLOAD_IMAGE);
            }));
        }
        builder.build().show();
    }


    private void setHeader(String url, String params, Map<String, String> header) {
        if (url.contains("ixvirio")) {
            long ts = TimeTools.getAdjustCurrentSeconds();
            JSONObject jsonObject = UrlUtil.decodeUriToJsonObject(params);

            try {
                jsonObject.put("ts", ts);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String sig = null;
            try {
                sig = EncrUtil.paramsSignature(jsonObject, AccountManager.getAccount().getSigSecret());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("sig = {}", sig);
            header.put("ts", String.valueOf(ts));
            header.put("sig", sig);
        }
    }

    /**
     * 打开绑定手机页面
     */
    private void gotoBindPhonePage(String url) {
        // Stores the success and failure pages, then opens the account screen for a result only
        // when the account has no phone. If a phone is already set, the command stores the URLs
        // and does nothing else.
        String params = UrlUtil.decodeUri(url).getString("params");
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject json = new JSONObject(params);
                mSuccessedUrl = json.optString("successed_url");
                mFailedUrl = json.optString("failed_url");
                if (StringUtils.isEmpty(AccountManager.getAccount().getPhone())) {
                    Router.Account.createAccountStation().startForResult(this, BIND_PHONE_REQ_CODE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A bind-phone result is handled first. On success, constructParams rewrites urlString to
        // mSuccessedUrl plus the appended parameters, so the following loadUrl(urlString, ...)
        // opens the success page with fresh ts/sig headers. The failure page is loaded as given.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BIND_PHONE_REQ_CODE) {
            if (resultCode == RESULT_OK) {
                TipDialogTools.showOk(this, R.string.setting_person_qq_bind_suc, 1500L);
                if (!StringUtils.isEmpty(mSuccessedUrl)) {
                    Map<String, String> params = constructParams(mSuccessedUrl);
                    webView.loadUrl(urlString, params);
                    // History is cleared after the load, so back from the success or failure page
                    // does not return to the page that asked for binding.
                    clearHistory(false);
                }
            } else {
                if (!StringUtils.isEmpty(mFailedUrl)) {
                    webView.loadUrl(mFailedUrl);
                    clearHistory(false);
                }
            }
        }
        // While an openPay payment is active, every result goes to PaymentHelper and the forum
        // cases below are skipped, even for forum request codes.
        if (mPaymentHelper != null) {
            PaymentHelper.parsePayResult(requestCode, resultCode, data);
        } else {
            if (RESULT_OK == resultCode) {
                switch (requestCode) {
                    case FORUM_REPLY_REQ_CODE:
                        if (data != null) {
                            // The reply screen returns its model under "extra_reply". Its original
                            // JSON is passed, encoded, to the page's replyCallback.
                            ForumReplyModel replyResult = data.getParcelableExtra("extra_reply");
                            String resultJson = replyResult.getOriginJson();
                            webView.loadUrl(JAVASCRIPT_PREFIX + "replyCallback('" + UrlTools.encode(resultJson) + "')");
                        }
                        break;
                    case FORUM_REPORT_REQ_CODE:
                        TipDialogTools.showOk(this, R.string.forum_report_thanks, 1500L);
                        break;
                    // Request code 20 gets a simple success dialog whose buttons only close it.
                    case 20: {
                        // 举报话题成功
                        ConfirmDialog dialog = new ConfirmDialog(this);
                        dialog.setMessage(R.string.forum_report_topic_success);
                        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                            @Override
                            public void onCancel(Dialog d) {
                                d.dismiss();
                            }

                            @Override
                            public void onConfirm(Dialog d) {
                                d.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    }
                }

            }
        }
    }

    /**
     * ---------------活动支付
     */

    private void initPayDialog() {
        // The dialog's channel button starts a PayTaskPay with the order ids and price that pay()
        // stored. It therefore relies on pay() running before the dialog is shown, and on mPayTask
        // being created with it.
        mPayDialog = new StreetOrderPayDialog(this);

        mPayDialog.setPayOnClickListener(new StreetOrderPayDialog.OnPayClickListener() {
            @Override
            public void onButtonClick(String payChannel) {

                int finalAmount = mTotalPrice;

                mPayTask.setState(new PayTaskPay(WebViewActivity.this, mIds, payChannel, finalAmount));
                mPayTask.request();
            }
        });
    }

    /**
     * 参数签名后回调给页面
     */
    private void signature(WebView webView, String url) {
        // Only a trusted pageUrl gets an answer; other pages receive no callback. The params are
        // completed by constructParamsJson, then URL-encoded, then Base64-encoded, and passed as
        // one string to window.signCallback.
        if (!isTrustedPage(pageUrl)) {
            return;
        }
        String params = UrlUtil.decodeUri(url).getString("params");
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject result = NewBaseHttpHelper.constructParamsJson(new JSONObject(params));
                LogUtil.d("result = {}", result.toString());
                webView.loadUrl(CALLBACK + ".signCallback('" + Base64Utils.encodeString(UrlTools.encode(result.toString())) + "')");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转支付
     */
    private void openPay(String url) {
        // The payment data is the params JSON's "charge" object, passed on as text. Without params
        // or a charge, the page receives the "unknown" status.
        Bundle bundle = UrlUtil.decodeUri(url);
        if (bundle.containsKey("params")) {
            String charge = null;
            String params = bundle.getString("params");
            if (!StringUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    charge = String.valueOf(jsonObject.getJSONObject("charge"));
                    LogUtil.d("charge = {}", charge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(!StringUtils.isEmpty(charge)) {
                // The helper is created once per payment and reused. sendOpenPayCallback clears it
                // when any outcome arrives, so the next openPay builds a new one.
                if (null == mPaymentHelper) {
                    mPaymentHelper = new PaymentHelper(new PayListener() {
                        @Override
                        public void onPaySuccess(String orderID) {
                            sendOpenPayCallback("success");
                        }

                        @Override
                        public void onPayFailure(String orderID) {
                            sendOpenPayCallback("failed");
                        }

                        @Override
                        public void onPayCanceled(String orderID) {
                            sendOpenPayCallback("cancel");
                        }

                        @Override
                        public void onPayInvalid(String info) {
                            sendOpenPayCallback("unknown");
                        }
                    });
                }
                mPaymentHelper.pay(this, charge);
            } else {
                sendOpenPayCallback("unknown");
            }

        } else {
            xeaWebViewCallback("paid", getErrorJson("params is empty"));
        }
    }

    /**
     * The page is told about every window focus change. For example, losing focus gives "focus"
     * with {"data":{"status":false},"success":true}.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        JSONObject callbackData = new JSONObject();
        try {
            callbackData.put("status", hasFocus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        xeaWebViewCallback("focus", getDataJson(callbackData));
    }

    /**
     * 跳转支付回调
     */
    private void sendOpenPayCallback(String status) {
        // Reports the payment outcome to the page as action "paid" and clears mPaymentHelper. That
        // also returns onActivityResult to its forum handling.
        JSONObject callbackData = new JSONObject();
        try {
            callbackData.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        xeaWebViewCallback("paid", getDataJson(callbackData));
        mPaymentHelper = null;
    }

    /**
     * 获取异步三方登陆
     */
    private void loginAsync(String url) {
        // The raw params are Base64-encoded, then URL-encoded, and sent through WebAuthHttpHelper.
        // The server reply, or a built error object carrying the HTTP code, goes back to the page
        // as action "login".
        Bundle bundle = UrlUtil.decodeUri(url);
        if (bundle.containsKey("params")) {
            String params = bundle.getString("params");
            LogUtil.d("url params = {}", params);
            String base64Json = String.valueOf(Base64Utils.encode(params.getBytes()));
            WebAuthHttpHelper webAuthHttpHelper = new WebAuthHttpHelper(new HttpResponse(WebViewActivity.this) {
                @Override
                public void onSuccess(JSONObject data) throws JSONException {
                    super.onSuccess(data);
                    xeaWebViewCallback("login", data.toString());
                }

                @Override
                public void onError(int response) {
                    super.onError(response);
                    JSONObject data = new JSONObject();
                    JSONObject error = new JSONObject();
                    try {
                        error.put("message", "unknown");
                        error.put("code", response);

                        data.put("success", false);
                        data.put("error", error);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    xeaWebViewCallback("login", data.toString());
                }
            });
            webAuthHttpHelper.customCallback(true);
            webAuthHttpHelper.login(UrlTools.encode(base64Json));
        } else {
            xeaWebViewCallback("login", getErrorJson("params is empty"));
        }

    }

    /**
     * 格式化JSON
     */
    private String getDataJson(JSONObject data) {
        // Wraps a payload as {"data":...,"success":true}. A null payload gives just
        // {"success":true}, which is what the clearhistory callback sends.
        JSONObject wrapperData = new JSONObject();
        try {
            if (data != null) {
                wrapperData.put("data", data);
            }
            wrapperData.put("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapperData.toString();
    }

    /**
     * 格式化错误信息
     */
    private String getErrorJson(String message) {
        // Error replies built through this overload always carry code 0.
        return getErrorJson(0, message);
    }

    /**
     * Builds {"error":{"code":code,"message":message},"success":false}, the shape the page's
     * callbacks receive for failures.
     */
    private String getErrorJson(int code, String message) {
        JSONObject error = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            error.put("code", code);
            error.put("message", message);

            data.put("error", error);
            data.put("success", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }
    private String getErrorJson(int code, String message, JSONObject data) {
        JSONObject dataJson = new JSONObject();
        try {
            data.put("code", code);
            data.put("message", message);
            dataJson.put("error", data);
            dataJson.put("success", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJson.toString();
    }

    /**
     * 回调
     */
    private void xeaWebViewCallback(String action, String data) {
        // Calls the page's global xeaWebViewCallback with the action and the data. The data passes
        // through UrlTools.encode before being put inside single quotes, so the page must decode
        // it; the action is inserted as is. Like every loadUrl call, this must run on the UI
        // thread.
        LogUtil.d("action = {}  result = {}", action, data);
        webView.loadUrl(JAVASCRIPT_PREFIX + "xeaWebViewCallback('" + action + "','" + UrlTools.encode(data) + "')");
    }

    /**
     * 显示错误信息
     */
    private void showErrorMsg(WebView webView, String url) {
        // Only a non-empty message parameter is shown, as a 1.5-second error tip. The code
        // parameter is read but has no effect.
        Bundle bundle = UrlUtil.decodeUri(url);
        LogUtil.d("params={}", bundle.toString());
        int code = bundle.getInt("code");
        String message = bundle.getString("message");
        if (StringUtils.isEmpty(message)) {
            return;
        }
        TipDialogTools.showError(this, message, 1500L);
    }



    /**
     * Called by a bridge API through WebViewEvent. It replaces everything on the right of the top
     * bar, including the share button, with a text button that opens the given router URI. The
     * text is black on the default skin and white otherwise.
     */
    @Override
    public void showTopRightBtn(String text,String url) {
        topBarLayout.removeAllRightViews();
        Button rightBtn = topBarLayout.addRightTextButton(text, R.id.ui_topbar_item_rgiht);
        rightBtn.setOnClickListener((View view)->{
            try {
                Router.createStationWithUri(url).start(WebViewActivity.this);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        });

        if (SkinManager.getInstance().isDefaultSkin()){
            rightBtn.setTextColor(Color.BLACK);
        } else {
            rightBtn.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    /**
     * Runs when location permission is granted after the request made for a location command, so
     * the deferred read happens now.
     */
    @Override
    public void onPermissionAllowWithLocation() {
        super.onPermissionAllowWithLocation();
        getLocation();
    }

    /**
     * Prefers the GPS provider, falls back to the network provider, and returns without a reply if
     * neither is enabled. Only the last known fix is used. If there is none, no request is made
     * and the page's locationCallback is never called.
     */
    private void getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = locationManager.getProviders(true);

        String locationProvider;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }

        Location location = locationManager.getLastKnownLocation(locationProvider);

        if (location != null) {

            JSONObject json = new JSONObject();
            try {
                json.put("longitude", location.getLongitude());
                json.put("latitude", location.getLatitude());
            } catch (JSONException e) {
                LogUtil.e(e.getMessage());
            }

            LogUtil.d("location json = {}", json.toString());

            webView.loadUrl(JAVASCRIPT_PREFIX + "locationCallback('" + UrlTools.encode(json.toString()) + "')");
        }

    }

    /**
     * Fetches the custom launch-screen config. A reply with "screen" and "updated_time" is stored
     * in user preferences along with its is_valid flag. When updated_time is non-zero and the
     * screen has a URL, the image is sized to the screen at quality 95 and fetched through Glide
     * so it is cached for the next launch.
     */
    private void syncLaunchImage() {
        new CustomStartUpHelper(new HttpResponse(this) {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                super.onSuccess(object);
                LogUtil.d(true, "Launch custom config received, {}. ", object.toString());
                if (object.has("success") && object.optBoolean("success") && object.has("data")) {
                    JSONObject data = object.optJSONObject("data");

                    if (data == null || !data.has("screen") || !data.has("updated_time")) {
                        return;
                    }
                    SPTools.getUserSP().put("launch_bg_key_config", data.toString());
                    SPTools.getUserSP().put("launch_bg_key_valid_member", data.optBoolean("is_valid", false));

                    JSONObject screen = data.optJSONObject("screen");
                    if (data.optLong("updated_time") == 0 || screen == null || StringUtils.isEmpty(screen.optString("url"))) {
                        return;
                    }
                    String imageUrl = ImageTools.getImageUrl(screen.optString("url"), ScreenUtils.getScreenWidth(WebViewActivity.this), ScreenUtils.getScreenHeight(WebViewActivity.this), 95);
                    LogUtil.d(true, "Launch custom config accepted, downloading {}. ", imageUrl);
                    GlideApp.with(WebViewActivity.this).load(new GlideUriBuilder(imageUrl).build()).submit();
                }
            }
        }).getStartUpCustom();
    }

    /**
     * sharePage passes this activity as the listener, so page-level shares show no loader and send
     * no statistics.
     */
    @Override
    public void onShareStart(String platform) {

    }

    @Override
    public void onShareComplete(String platform) {
        if (!StringUtils.isEmpty(platform)) {
            if ("copyURL".equals(platform)){
                ToastUtils.showShort(R.string.copy_success);
            } else {
                ToastUtils.showShort(R.string.share_success);
            }
        }
    }

    @Override
    public void onShareError(String platform) {
        if (!StringUtils.isEmpty(platform)) {
            ToastUtils.showShort(R.string.share_failed);
        }
    }

    @Override
    public void onShareCancel(String platform) {
        if (!StringUtils.isEmpty(platform)) {
            ToastUtils.showShort(R.string.share_cancel);
        }
    }

    /**
     * 清除历史记录
     *
     * @param withCallback 是否需要回调
     */
    private void clearHistory(boolean withCallback) {
        // The clear is delayed 100 ms, so it runs after the loadUrl that login and the bind-phone
        // result issue just before calling this. Only the page's own clearhistory command asks for
        // the callback.
        webView.postDelayed(() -> {
            webView.clearHistory();
            if (withCallback) {
                xeaWebViewCallback("clearhistory", getDataJson(null));
            }
        }, 100);

    }

    /**
     * 登陆
     */
    private void login(WebView webView, String url) {
        // Builds the login URL from the server address and Base64-encoded params. constructParams
        // rewrites urlString to that URL plus the appended parameters, so loadUrl(urlString,
        // header) opens the login URL, with ts/sig headers only when its host is one of the app's
        // own domains.
        Bundle bundle = UrlUtil.decodeUri(url);
        if (bundle.containsKey("params")) {
            String params = bundle.getString("params");
            LogUtil.d("url params = {}", params);
            String openParams = "opensdk/v1/sdk/login?sdk_login_data=" + UrlTools.encode(StringUtils.isEmpty(params) ? "" : String.valueOf(Base64Utils.encode(params.getBytes())));
            String openURL = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("openURL");
            String reloadUrl = openURL + openParams;
            LogUtil.d("login reloadUrl = {}", reloadUrl);
            Map<String, String> header = constructParams(reloadUrl);
            LogUtil.d("loadUrl login result = {}", urlString);
            webView.loadUrl(urlString, header);
            clearHistory(false);
        } else {
            xeaWebViewCallback("login", getErrorJson("params is empty"));
        }

    }

    /**
     * 构建参数
     */
    private Map<String, String> constructParams(String url) {
        // For an http(s) URL on one of the app's two own domains, the device, account and locale
        // parameters are appended: with "?" when the URL has no query yet, otherwise with "&". The
        // query is signed with the account's signature secret, and ts and sig are returned as
        // headers. For any other URL, or a malformed one, urlString becomes the input unchanged
        // and the header map is empty.
        LogUtil.d("url = {}", url);


        Map<String, String> header = new HashMap<>();
        StringBuilder sb = new StringBuilder(url);
        if (url.startsWith("http")) {
            URL format;
            try {
                format = new URL(url);
                if (isDomainHost(format.getHost(), "ixvirio.com") || isDomainHost(format.getHost(), "ixvirio.net")) {

                    String channel = AppTools.getFlavor();
                    long ts = TimeTools.getAdjustCurrentSeconds();

                    if (url.contains("?")) {
                        sb.append("&xea_os=android");
                    } else {
                        sb.append("?xea_os=android");
                    }

                    sb.append("&access_token=");
                    sb.append(AccountManager.getAccount().getAccessToken());
                    sb.append("&lang=");
                    sb.append(IxvirioUtils.getLocalLanguage());
                    sb.append("_");
                    sb.append(IxvirioUtils.getLocalCountry());
                    sb.append("&xea_app_ver=");
                    sb.append(AppUtils.getAppVersionName());
                    sb.append("&xea_net=");
                    sb.append(NetworkTools.getNetworkType());
                    sb.append("&xea_device=");
                    sb.append(AppTools.getAppInfo().getDevice());
                    sb.append("&xea_os_ver=");
                    sb.append(AppTools.getAppInfo().getDeviceVersion());
                    if (!StringUtils.isEmpty(AppTools.getAppInfo().getDeviceId())) {
                        sb.append("&xea_imei=");
                        sb.append(AppTools.getAppInfo().getDeviceId());
                    }
                    if (!StringUtils.isEmpty(AppTools.getAppInfo().getMnc())) {
                        sb.append("&mnc=");
                        sb.append(AppTools.getAppInfo().getMnc());
                    }

                    sb.append("&ppi=");
                    sb.append((int) ScreenUtils.screenDensity(this));

                    if (!StringUtils.isEmpty(AppTools.getAppInfo().getBrand())) {
                        sb.append("&brand=");
                        sb.append(AppTools.getAppInfo().getBrand());
                    }

                    if (!StringUtils.isEmpty(AppTools.getAppInfo().getAndroidId())) {
                        sb.append("&xea_android_id=");
                        sb.append(AppTools.getAppInfo().getAndroidId());
                    }

                    // The forum user id is appended only when the repository returns user info.
                    ForumUserInfo userInfo = mForumUserRepository.syncUserInfo();
                    if (userInfo != null) {
                        sb.append("&forumUserID=");
                        sb.append(userInfo.getUid());
                    }

                    if (!StringUtils.isEmpty(channel)) {
                        sb.append("&xea_channel=");
                        sb.append(channel);
                    }

                    sb.append("&isNightMode=");
                    sb.append(isNightTheme);

                    // Everything after the first "?" is the query that gets signed. That includes
                    // the page's own parameters and those just appended.
                    String params = sb.substring(sb.indexOf("?") + 1);

                    JSONObject jsonObject = UrlUtil.decodeUriToJsonObject(params);

                    String sig = null;
                    try {
                        sig = EncrUtil.paramsSignature(jsonObject, AccountManager.getAccount().getSigSecret());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtil.d("sig = {}", sig);

                    header.put("ts", String.valueOf(ts));
                    header.put("sig", sig);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        urlString = sb.toString();
        return header;
    }

    /**
     * The sheet cannot be dismissed by tapping outside. Its cancel action answers any pending
     * chooser callback with an empty value, so the WebView is never left waiting.
     */
    private void selectPhoto() {
        final BottomSheet bottomSheet = new BottomSheet.BottomActionSheetBuilder(this)
                .addAction(R.string.take_photo, ((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    takePicFromCamera(REQUEST_CODE_SHOW_CHOOSE_FILE);
                }))
                .addAction(R.string.pick_from_photo, ((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    takePicFromPhoto(REQUEST_CODE_SHOW_CHOOSE_FILE);
                })).setCancelListener((dialog, which) -> {
                    dialog.dismiss();
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(Uri.EMPTY);
                        uploadMessage = null;
                    }

                    if (uploadCallbackAboveL != null) {
                        uploadCallbackAboveL.onReceiveValue(new Uri[]{});
                        uploadCallbackAboveL = null;
                    }
                }).build();
        bottomSheet.setCancelable(false);
        bottomSheet.show();
    }

    /**
     * Lets the user pick one file. Upload requests send it straight to upLoadUri; chooser requests
     * pass it to handlerChoosePhoto. An empty selection cancels the chooser.
     */
    private void takePicFromPhoto(int requestCode) {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        fileExplorerHelper.start(this, 1, exploreFiles -> {
            if (exploreFiles != null && !exploreFiles.isEmpty()) {
                FileExplorerHelper.ExploreFile exploreFile = exploreFiles.get(0);
                String imgUri = exploreFile.getPath();
                if (requestCode == REQUEST_CODE_UPLOAD_IMAGE) {
                    upLoadUri(Uri.parse(imgUri));
                } else {
                    handlerChoosePhoto(RESULT_OK, imgUri);
                }
            } else {
                handlerChoosePhoto(RESULT_CANCELED, null);
            }
        });
    }

    private void takePicFromCamera(int requestCode) {
        if (null == cameraHelper) {
            cameraHelper = new CameraHelper();
        }
        // A capture whose file does not exist counts as cancelled.
        cameraHelper.start(this, imgUri -> {
            if (FileUtils.isFileExists(imgUri)) {
                if (requestCode == REQUEST_CODE_UPLOAD_IMAGE) {
                    upLoadUri(Uri.parse(imgUri));
                } else {
                    handlerChoosePhoto(RESULT_OK, imgUri);
                }
            } else {
                handlerChoosePhoto(RESULT_CANCELED, null);
            }
        });
    }

    private void handlerChoosePhoto(int resultCode, String photoPath) {
        LogUtil.d("handlerChoosePhoto resultCode:{} photoPath:{}", resultCode, photoPath);
        if (!StringUtils.isEmpty(photoPath) && !photoPath.startsWith("file://")) {
            photoPath = "file://" + photoPath;
        }
        if (null != uploadCallbackAboveL) {//5.0
            if (resultCode == RESULT_OK) {
                uploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.parse(photoPath)});
                uploadCallbackAboveL = null;
            } else {
                uploadCallbackAboveL.onReceiveValue(new Uri[0]);
                uploadCallbackAboveL = null;
            }
        } else if (null != uploadMessage) {//5.0之前
            if (resultCode == RESULT_OK) {
                uploadMessage.onReceiveValue(Uri.parse(photoPath));
                uploadMessage = null;
            } else {
                uploadMessage.onReceiveValue(Uri.EMPTY);
                uploadMessage = null;
            }

        }
    }

    /**
     * Uploads the chosen image to the page's upload URL with its token. The page's uploadCallback
     * receives {"status":1,"url":...} on success or {"status":0} on either kind of error. If the
     * URL, token or resolved path is missing, nothing is uploaded and no callback is sent.
     */
    private void upLoadUri(Uri uri) {
        if (uri != null) {
            String filePath = FileTools.toPath(uri.toString());
            ImageUploader imageUploader = new ImageUploader(new HttpResponse(WebViewActivity.this) {
                @Override
                public void onStart() {
                    super.onStart();
                    showBlockLoading();
                }

                @Override
                public void onSuccess(JSONObject data) throws JSONException {
                    super.onSuccess(data);
                    hideBlockLoading();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("status", 1);
                        json.put("url", data.optString("url"));
                        LogUtil.d("callback -> json {}", json);
                        String js = String.format("javascript:uploadCallback('%1$s')", UrlTools.encode(json.toString()));
                        webView.loadUrl(js);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int httpStatusCode) {
                    super.onError(httpStatusCode);
                    hideBlockLoading();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("status", 0);
                        LogUtil.d("callback -> json {}", json);
                        String js = String.format("javascript:uploadCallback('%1$s')", UrlTools.encode(json.toString()));
                        webView.loadUrl(js);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(HttpErrMsg errMsg) {
                    super.onError(errMsg);
                    hideBlockLoading();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("status", 0);
                        LogUtil.d("callback -> json {}", json.toString());
                        String js = String.format("javascript:uploadCallback('%1$s')", UrlTools.encode(json.toString()));
                        webView.loadUrl(js);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtil.d("upload img:{}", filePath);
            LogUtil.d("uploadurl:{}", mUploadUrl);
            if (mUploadUrl != null && filePath != null && mUploadToken != null) {
                imageUploader.uploadImgH5(filePath, mUploadUrl, mUploadToken, false);
            }
        }
    }

    /**
     * 获取回复数据
     */
    private void reply(String url) {
        // Reads the target id and reply type from params and goes through gotoReplyAction's
        // checks. Malformed JSON is only logged.
        Bundle bundle = UrlUtil.decodeUri(url);
        String params = bundle.getString("params");
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject json = new JSONObject(params);
                int id = json.optInt("id");
                int type = json.optInt("type");
                gotoReplyAction(id, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取举报id
     */
    private void report(String url) {
        // A page type of 0 reports with FORUM_REPORT (3), and any other value with
        // FORUM_ACTIVITY_REPORT (4). A Reply is attached only when reply_id is positive. For
        // example, {"id":5,"type":1} reports item 5 as an activity with no reply.
        Bundle bundle = UrlUtil.decodeUri(url);
        String params = bundle.getString("params");
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject json = new JSONObject(params);
                int id = json.optInt("id");
                int replyId = json.optInt("reply_id");
                int postNumber = json.optInt("post_number");
                int type = json.optInt("type") == 0 ? 3 : 4;
                Reply reply = null;
                if (replyId > 0) {
                    reply = new Reply();
                    reply.id = replyId;
                    reply.postNumber = postNumber;
                }
                if(type == FORUM_REPORT) {
                    ForumReportTools.showReportDialog(this, reply, id, FORUM_REPORT);
                }else {
                    ForumReportTools.showReportDialog(this, reply, id, FORUM_ACTIVITY_REPORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回复等级倒计时时间
     */
    private int getLevelSeconds(int replyType) {
        // Reply type 1 uses the event wait time, 2 the KOL wait time, and anything else the
        // default forum wait time.
        int replyLevelSecond;
        switch (replyType) {
            case 1:
                replyLevelSecond = mForumHelper.get().getEventReplyLevelSeconds();
                break;
            case 2:
                replyLevelSecond = mForumHelper.get().getKolReplyLevelSeconds();
                break;
            default:
                replyLevelSecond = mForumHelper.get().getReplyLevelSeconds();
                break;
        }
        return replyLevelSecond;
    }

    /**
     * Passes reply types 1 and 2 through as tip types and maps every other type to 0.
     */
    private int getTipType(int replyType) {
        int tipType = 0;
        switch (replyType) {
            case 1:
                tipType = 1;
                break;
            case 2:
                tipType = 2;
                break;
        }
        return tipType;
    }
    /**
     * Checks in order whether the user has a partner, whether they are registered and whether the
     * level wait time has passed. Each failure gives its own feedback: an error tip, the
     * registration screen, or the wait tip.
     */
    private boolean isCanReply(int replyType) {
        boolean isCanReply = false;
        if (!mForumHelper.get().isHasLover()) {
            TipDialogTools.showError(this, R.string.forum_profile_no_lover_tips, 1500L);
        } else if (!mForumHelper.get().isRegister()) {
            Router.Forum.createForumRegisterStation()
                    .start(this);
        } else {
            if (mForumHelper.get().isCan(getLevelSeconds(replyType))) {
                isCanReply = true;
            } else {
                mForumHelper.get().showTipDialog(this, getLevelSeconds(replyType),getTipType(replyType));
            }
        }
        return isCanReply;
    }

    /**
     * The reply screen's result comes back through onActivityResult under FORUM_REPLY_REQ_CODE.
     */
    private void gotoReplyAction(int id, int replyType) {
        if (isCanReply(replyType)) {
            Router.Forum.createForumReplyStation()
                    .setId(id)
                    .setReplyType(replyType)
                    .startForResult(this, FORUM_REPLY_REQ_CODE);
        }
    }

    /**
     * Saves inline image data to DCIM in the background under "<millis>_<file_name>". Spaces are
     * turned back into '+', because URL query decoding turns a '+' in Base64 into a space. The
     * loader is always hidden at the end, even when params are empty.
     */
    private void saveImageData(String url) {
        showBlockLoading();
        AppTools.getAppExecutors().backThread().execute(() -> {
            String params = UrlUtil.decodeUri(url).getString("params");
            if (!StringUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String imageData = jsonObject.optString("image_data");
                    String fileName = jsonObject.optString("file_name");
                    String timeStr = System.currentTimeMillis() + "_";
                    String filePath = AppTools.getDCIMPath() + File.separator + timeStr + fileName;
                    if(!StringUtils.isEmpty(imageData)){
                        imageData = imageData.replaceAll(" ","+");
                        ImageTools.stringToBitmap(imageData,filePath);
                    }
                    ImageTools.addImageToGallery(filePath);
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TipDialogTools.showOk(WebViewActivity.this, getString(R.string.save_success_image), 1500L);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TipDialogTools.showError(WebViewActivity.this, getString(R.string.save_failed_image), 1500L);
                            }
                        });
                    }
                }

            }
            runOnUiThread(() -> hideBlockLoading());
        });

    }

    /**
     * Reads the price, an optional pay channel and the order_ids array, which becomes a long[]
     * through Gson. Without a channel the user picks one in the pay dialog; with one, PayTaskPay
     * starts at once. A missing order_ids array throws, and the command is only logged.
     */
    private void pay(String url) {
        String params  = UrlUtil.decodeUri(url).getString("params");
        if(!StringUtils.isEmpty(params)) {
            try {
                JSONObject json = new JSONObject(params);
                mTotalPrice = json.optInt("price");
                String payChannel = json.optString("pay_channel");
                JSONArray idJsonArray = json.getJSONArray("order_ids");
                mIds = AppTools.getGson().fromJson(idJsonArray.toString(), new TypeToken<long[]>() {
                }.getType());
                if (StringUtils.isEmpty(payChannel)) {
                    mPayDialog.show();
                }else {
                    mPayTask.setState(new PayTaskPay(this, mIds, payChannel,mTotalPrice));
                    mPayTask.request();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the download service with the page's URL and app name, then records an analytics
     * event through MobclickAgent.
     */
    private void downloadApk(String url) {
        Bundle bundle = UrlUtil.decodeUri(url);
        if(bundle.containsKey("params")){
            String params = bundle.getString("params");
            if(params != null && !params.isEmpty()){
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String downloadUrl = jsonObject.optString("download_url");
                    String mName = jsonObject.optString("app_name");
                    startDownloadService(downloadUrl,mName);

                    MobclickAgent.onEvent(Ixvirio.getInstance(), "com.ixvirio.game-download");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The intent names DownloadService explicitly. From Android O on it is started as a foreground
     * service, which then has to call startForeground promptly, as the platform requires.
     */
    final void startDownloadService(String url, String appName) {
        Intent intent = new Intent();
        intent.setAction("com.ixvirio.service.DOWNLOAD");
        intent.setClass(Utils.getApp(), DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("app_name", appName);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Utils.getApp().startForegroundService(intent);
        } else {
            Utils.getApp().startService(intent);
        }
    }

    /**
     * Opens the mini-program station with the user name, path, type and URL from params. Malformed
     * JSON is only logged.
     */
    private void launchMiniProgram(String url) {
        Bundle bundle = UrlUtil.decodeUri(url);
        if(bundle.containsKey("params")) {
            String params = bundle.getString("params");
            if(params != null && !params.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String userName = jsonObject.optString("user_name");
                    String path = jsonObject.optString("path");
                    int type = jsonObject.optInt("type");
                    String miniUrl = jsonObject.optString("url");
                    Router.Third.createMiniProgramStation()
                            .setUserName(userName)
                            .setPath(path)
                            .setType(type)
                            .setUrl(miniUrl)
                            .start(this);
                } catch (JSONException e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
    }

}
