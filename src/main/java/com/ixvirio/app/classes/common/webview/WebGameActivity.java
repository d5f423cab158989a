/*
 * Shows the page named by a WebGameStation intent in a WebView with the toolbar hidden, and gives
 * that page native features: payment, sharing, saving and uploading images, login, location, DNS
 * lookup, downloads and forum actions. onCreate reads the station and lets constructParams add
 * device and account query parameters plus a signature for brand hosts. It then sets up the
 * WebView and registers JS bridge APIs, whose calls pass through a hook that checks the current
 * page URL. The page calls native code in two ways: navigations to xiaoenaisdk URLs are caught in
 * shouldOverrideUrlLoading and sent to private handlers, and prompt messages with that scheme go
 * to JsBridgeCenter. Replies go back by loading javascript: URLs such as xeaWebViewCallback,
 * payCallback or uploadCallback. State is carried between steps in fields: urlString and pageUrl,
 * the upload URL and token, pending file-chooser callbacks, order ids and price, and the payment
 * helper.
 */
package com.ixvirio.app.classes.common.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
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
import com.lzx.starrysky.StarrySky;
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
import com.dorrotro.common.api.jsbridge.JsRouterApi;
import com.dorrotro.common.api.jsbridge.JsSignatureApi;
import com.dorrotro.common.api.jsbridge.JsTitleApi;
import com.dorrotro.common.api.jsbridge.JsUploadPhotoApi;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.game.WebGameStation;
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
import com.dorrotro.lib.ui.floatwindow.FloatingView;
import com.dorrotro.lib.ui.widget.alpha.AlphaImageButton;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ConvertUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.NetworkUtils;
import com.dorrotro.lib.utils.SDCardUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.classes.common.RelationController;
import com.ixvirio.app.classes.common.event.WebViewEvent;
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

import dagger.Lazy;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Activity that hosts the web page and answers its native requests. It also serves as its own
 * PlatformShareActionListener for page-level sharing, and implements WebViewEvent so a right-hand
 * text button can be placed in the top bar.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebGameActivity extends StreetPayBaseActivity implements PlatformShareActionListener, WebViewEvent {

    /**
     * onPageFinish returns early for this URL. Blanking the page after a failed load therefore
     * does not dispatch the page events or run the success/failure choice a second time.
     */
    private static final String BLANK_URL = "about:blank";
    /**
     * Prefix for calls into the page's window object; signature uses it to reach
     * window.signCallback.
     */
    public static final String CALLBACK = "javascript:window";
    public static final String MZD_PREFIX = "window";
    /**
     * gotoReplyAction starts the reply screen with this code, and onActivityResult then passes the
     * returned reply JSON to the page's replyCallback.
     */
    public static final int FORUM_REPLY_REQ_CODE = 0x101;//论坛回复请求码
    public static final int FORUM_REPORT_REQ_CODE = 0x103;//论坛举报请求码
    /**
     * On RESULT_OK, onActivityResult loads the stored success URL with fresh signed params; on any
     * other result it loads the stored failure URL.
     */
    public static final int BIND_PHONE_REQ_CODE = 0x1003;//绑定手机

    /**
     * report passes FORUM_REPORT when the page sends type 0 and this value for any other type.
     */
    public static final int FORUM_ACTIVITY_REPORT = 4;//活动话题举报
    public static final int FORUM_REPORT = 3;//举报类型（话题，问答，提问）
    public static final String JAVASCRIPT_PREFIX = "javascript:";
    /**
     * These two codes are not sent to startActivityForResult; they only tell the photo callbacks
     * where the chosen file goes. The upload code sends it to upLoadUri, and the choose-file code
     * sends it to the pending WebView file-chooser callback.
     */
    private static final int REQUEST_CODE_SHOW_CHOOSE_FILE = 0x1022;
    private static final int REQUEST_CODE_UPLOAD_IMAGE = 0x1021;
    /**
     * Values of the "type" field in an uploadImage request; showChooserDialog adds the camera
     * action, the album action, or both for TYPE_ALL.
     */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_ALBUM = 1;
    private static final int TYPE_CAMERA = 2;
    /**
     * Starts as the station URL, but every call to constructParams overwrites it with the URL that
     * has the appended query. Pull-to-refresh, the retry view and several loadUrl calls reload it.
     */
    private String urlString;
    /**
     * URL of the page now loading; the JS bridge hook reads it to decide whether an API call may
     * run. It is seeded in onCreate and updated in onPageStarted.
     */
    private String pageUrl;
    /**
     * Opened as an ACTION_VIEW intent once the window is first shown, if non-empty.
     */
    private String deepLink;
    private String titleString;
    private String shareTitle;
    private String shareContent;
    /**
     * When true, the back button asks for confirmation before leaving.
     */
    private Boolean exitNeedConfirm = false;
    private RelativeLayout mNonVideoLayout;
    private RelativeLayout mVideoLayout;
    private View mProgressView;
    private XeaWebView webView;
    private View mDebugLayout;
    private EditText mDebugEdit;
    private TextView mDebugBtn;
    private XeaWebChromeClient mWebChromeClient = null;
    private WebViewClient webViewClient = null;
    private Button closeBtn;
    private AlphaImageButton shareBtn;
    private Boolean hasShareBtn = false;
    private CameraHelper cameraHelper;
    private FileExplorerHelper fileExplorerHelper;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Both set by uploadImage. showChooserDialog and upLoadUri do nothing while either is null.
     */
    private String mUploadUrl;
    private String mUploadToken;
    private WebGameStation station;
    private String from;
    private View mRetryView;
    /**
     * Set by gotoBindPhonePage and read in onActivityResult once the bind-phone screen returns.
     */
    private String mSuccessedUrl;
    private String mFailedUrl;
    private StreetOrderPayDialog mPayDialog = null;
    /**
     * Stored by pay so the pay dialog's channel button can build a PayTaskPay with the same order
     * ids and price later.
     */
    private long[] mIds = null;
    private int mTotalPrice = 0;
    /**
     * Non-null only while an openPay flow is in progress. While it is set, onActivityResult sends
     * every result to PaymentHelper and skips its own handling; sendOpenPayCallback clears it.
     */
    private PaymentHelper mPaymentHelper;
    private boolean isNightTheme = false;
    /**
     * Copied from the station in onCreate; while false, the WebView download listener ignores all
     * downloads.
     */
    private boolean downloadEnable = false;
    /**
     * Cleared when a page starts and set by onReceivedError. onPageFinish reads it to choose
     * between the failure and success paths.
     */
    private boolean mReceivedError = false;
    /**
     * Pending file-chooser callbacks from the WebView, the array form and the single-Uri form.
     * Each must get exactly one value, so a replaced or cancelled one is answered with null or an
     * empty result before it is dropped.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Lazy, so the ForumHelper is only built when a reply request first checks the reply rules.
     */
    @Inject
    protected Lazy<ForumHelper> mForumHelper;
    /**
     * Sends share statistics from MyPlatformShareActionListener; unsubscribed in onDestroy.
     */
    @Named("forum_share_statics")
    @Inject
    protected UseCase mForumShareStaticsUseCase;
    @Inject
    protected ForumUserRepository mForumUserRepository;
    /**
     * Created in initWebView. It may serve intercepted requests and decides whether a failed load
     * is retried.
     */
    private WebViewLoadingIntercept webViewLoadingIntercept;
    /**
     * Built in onCreate and added to JsBridgeCenter in each onResume. signature also calls it
     * directly to apply the same URL check.
     */
    private JsBridgeApiHookInterface jsBridgeApiHookInterface;

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        DaggerIxvirioActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .ixvirioActivityModule(new IxvirioActivityModule())
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hidden before super.onCreate and hidden again on every focus change, because the system
        // can show the navigation bar again.
        NavigationBarlUtil.hideNavigationBar(this);
        super.onCreate(savedInstanceState);
        // Must run before the URL handling below, because urlString and the other station fields
        // are only set here.
        initData();
        Map<String, String> params = new HashMap<>();
        // constructParams rewrites urlString and returns the ts/sig header map that goes with the
        // first load.
        if (!StringUtils.isEmpty(urlString)) {
            params = constructParams(urlString.trim());
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initView();
        setTitle(titleString);
        AndroidBug5497Workaround.assistActivity(this);
        // Fallback for when the station gave no URL: the target comes from the "url" query
        // parameter of the intent data.
        if (StringUtils.isEmpty(urlString)) {//如果没有执行Builder配置url功能，采取本地的url解析方式
            Uri uri = getIntent().getData();
            if (uri != null) {
                if (Uri.parse("ixvirio://profile").getScheme().equals(uri.getScheme())) {
                    urlString = uri.getQueryParameter("url");
                }
            }
            // The URL taken from the intent data also goes through constructParams, so it gets the
            // same query and headers.
            if (!StringUtils.isEmpty(urlString)) {
                params = constructParams(urlString);
            }
        }
        // Remote WebView debugging is switched on for every build type other than release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AppTools.getBuildType().equals("release")) {//非release版本允许调试webview
            WebView.setWebContentsDebuggingEnabled(true);
        }
        downloadEnable = station.getXeaDownload();
        // A local copy is needed because the lambda below can only capture an effectively final
        // variable.
        Map finalParams = params;
        // Seeds pageUrl so the bridge hook has a URL to check before the first onPageStarted
        // callback.
        pageUrl = urlString;
        // post queues the first load on the view's message queue, so it runs after onCreate
        // returns.
        webView.post(() -> webView.loadUrl(urlString, finalParams));
        EventBus.register(this);

        // Decides whether a bridge API call may run. It returns true for a release build on an
        // https page whose host is one of the listed domains or a subdomain of them, and true for
        // any non-release build. Otherwise it sends an "url is not internal" error to the
        // callback, when the API can build one, and returns false. Only pageUrl is checked; the
        // data argument is ignored.
        jsBridgeApiHookInterface = (context, api, data, callback, excludeErrorApis) -> {
            String host = UrlTools.getHost(pageUrl);
            // endsWith is used with a leading dot, together with exact matches on the bare
            // domains, so subdomains pass but a host that only ends with the same letters does
            // not.
            if (AppTools.getBuildType().equals("release") && pageUrl.startsWith("https") && (
                    host.endsWith(".main-site.example") ||
                            host.endsWith(".main-site-net.example") || host.equals("main-site-net.example") ||
                            host.endsWith(".partner-site.example") ||
                            host.equals("partner-site.example") ||
                            host.equals("main-site.example")
            )) {
                return true;//安全地址
            }
            if (!AppTools.getBuildType().equals("release")) {
                return true;//测试环境
            }
            // Signature requests call this hook with a null callback, so a refused signature
            // produces no reply at all.
            if (callback != null && api instanceof BaseJsBridgeApi) {
                BaseJsBridgeApi jsBridgeApi = (BaseJsBridgeApi) api;
                callback.onResult(jsBridgeApi.createCallbackData(jsBridgeApi.createErrorJson("url is not internal")));
            }
            return false;
        };

        // The context is registered before the APIs. The prompt messages that onJsPrompt forwards
        // go to JsBridgeCenter.action, which works on these registrations.
        JsBridgeCenter.getInstance().registeContext(this);
        JsBridgeCenter.getInstance().registerApi("utils/openPhoto", JsOpenPhotoApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/getImageBase64", JsPhotoBase64Api.class);
        JsBridgeCenter.getInstance().registerApi("utils/getImageInfo", JsPhotoInfoApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/uploadPhoto", JsUploadPhotoApi.class);
        // The synchronous and async login paths are both registered to JsLoginApi.
        JsBridgeCenter.getInstance().registerApi("api/v1/login", JsLoginApi.class);
        JsBridgeCenter.getInstance().registerApi("event/score", JsAppStoreScoreApi.class);
        JsBridgeCenter.getInstance().registerApi("event/config", JsAppThemeApi.class);
        JsBridgeCenter.getInstance().registerApi("api/v1/loginasync", JsLoginApi.class);
        JsBridgeCenter.getInstance().registerApi("api/v1/location", JsLocationApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/share", JsShareApi.class);
        JsBridgeCenter.getInstance().registerApi("router", JsRouterApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/signature", JsSignatureApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/getDns", JsGetDnsApi.class);
        JsBridgeCenter.getInstance().registerApi("event/getAccount", JsGetAccountApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/ads/params", JsGetAdsParamsApi.class);
        JsBridgeCenter.getInstance().registerApi("event/bank/open", JsOpenBankApi.class);//星钞相关功能
        JsBridgeCenter.getInstance().registerApi("utils/cache", JsCacheApi.class);
        JsBridgeCenter.getInstance().registerApi("event/receivePacket", JsReceivePacketApi.class);//开红包
        JsBridgeCenter.getInstance().registerApi("event/bindPhone", JsBindPhoneApi.class);//绑定手机
        JsBridgeCenter.getInstance().registerApi("event/openSuccess", JsOpenSuccessApi.class);//开红包成功
        JsBridgeCenter.getInstance().registerApi("event/showRewardVideoAd", JsRewardVideoAdApi.class);//广告
        JsBridgeCenter.getInstance().registerApi("event/closeCurrentPage", JsCloseApi.class);//关闭当前页面
        JsBridgeCenter.getInstance().registerApi("utils/changeTitle", JsTitleApi.class);//改变标题
        JsBridgeCenter.getInstance().registerApi("utils/sendSms", JsSendSmsApi.class);
        JsBridgeCenter.getInstance().registerApi("game/invite", JsGameInviteApi.class);//游戏邀请
        JsBridgeCenter.getInstance().registerApi("game/buyCoin", JsGameRechargeApi.class);//游戏充值
        JsBridgeCenter.getInstance().registerApi("utils/setBackBtnBackRoot", JsCloseWebApi.class);
    }

    /**
     * Runs the station's deep link once the window is first shown. A URI that cannot be parsed or
     * that no app can handle is logged and ignored.
     */
    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        LogUtil.d("deepLink : {}", deepLink);
        if (!StringUtils.isEmpty(deepLink)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            try {
                Uri uri = Uri.parse(deepLink);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * Copies everything this activity needs from the WebGameStation in the launch intent into
     * fields.
     */
    private void initData() {
        station = Router.Game.getWebGameStation(getIntent());
        urlString = station.getUrl();
        deepLink = station.getDeepLink();
        titleString = station.getTitle();
        // Only when the station carries a URI: the click URL becomes the fallback page, and a
        // one-time notice is shown when both an id and content are present.
        if (station.getUri() != null) {
            if (urlString == null) {
                urlString = station.getClickUrl();
            }
            final String id = station.getId();
            final String title = station.getAlertTitle();
            final String content = station.getAlertContent();
            if (id != null && content != null) {
                alertThirdPartyClaim(id, title, content);
            }
        }
        exitNeedConfirm = station.getNeedConfirm();
        hasShareBtn = station.getHasShareButton();
        isNightTheme = station.getIsNight();
        this.from = station.getFrom();
        shareTitle = station.getShareTitle();
        shareContent = station.getShareContent();
    }

    /**
     * Looks up the views, configures the WebView and wires the refresh, debug and retry controls.
     * It expects initData to have filled urlString already.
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
        View toolbar = findViewById(R.id.tl_topbar);
        // The toolbar stays hidden; the title passed to setTitle is not shown in a bar here.
        toolbar.setVisibility(View.GONE);

        // The floating window is hidden and any music is paused so the page has the screen and
        // audio to itself.
        FloatingView.get().hide();

        StarrySky.with().pauseMusic();

        initWebView();

        // java_obj is only added on API 17 and later. onPageFinish calls window.java_obj.getShare,
        // so share metadata is not read on older versions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        }

        int progressViewColor = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.web_progress_view_color);
        webView.setProgressbarColor(progressViewColor);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setProgressbarSize(ScreenUtils.dip2px(this, 4));

        mSwipeRefreshLayout.setColorSchemeColors(progressViewColor);
        // Refresh reloads urlString, the signed start URL, not the current page, and the ts/sig
        // header map is not sent again.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            LogUtil.d("reload = {}", webView.getUrl());
            webView.loadUrl(urlString);
        });
        // Swipe-to-refresh starts disabled; onPageFinish still stops any refresh indicator.
        mSwipeRefreshLayout.setEnabled(false);

        mDebugBtn.setOnClickListener((v) -> {
            String debugUrl = mDebugEdit.getText().toString();
            webView.loadUrl(debugUrl);
        });
        // The debug panel that loads a typed URL appears only if the "webview_debug" preference is
        // set and the build is not release.
        boolean debugVisibility = SPTools.getAppSP().getBoolean("webview_debug", false);
        //非debug版本不显示webview调试面板
        if (AppTools.getBuildType().equals("release")) {
            debugVisibility = false;
        }
        mDebugLayout.setVisibility(debugVisibility ? View.VISIBLE : View.GONE);

        // The retry view, shown by onPageLoadFail, reloads the start URL.
        mRetryView = findViewById(R.id.tv_retry);
        mRetryView.setOnClickListener((v -> {
            webView.loadUrl(urlString);
        }));
    }

    /**
     * Sets up the WebViewClient that routes navigations and tracks load state, the chrome client
     * for progress, prompts, file chooser and fullscreen, the download listener, and the
     * WebSettings.
     */
    private void initWebView() {
        webViewLoadingIntercept = new WebViewLoadingIntercept();
        // Anonymous subclass of WebViewShareClient; each callback here forwards to a method of the
        // activity.
        webViewClient = new WebViewShareClient() {

            // API 21+ request interception: the loading intercept's response is used when it gives
            // one, otherwise the default handling runs. The String overload below does the same
            // for older versions.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                WebResourceResponse response = webViewLoadingIntercept.shouldInterceptRequest(view, webResourceRequest);
                return response == null ? super.shouldInterceptRequest(view, webResourceRequest) : response;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = webViewLoadingIntercept.shouldInterceptRequest(view, url);
                return response == null ? super.shouldInterceptRequest(view, url) : response;
            }

            // Only this four-argument error callback is overridden; it feeds the retry and failure
            // flag logic in the activity's onReceivedError.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebGameActivity.this.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebGameActivity.this.onPageFinish(view, url);
                LogUtil.d("onPageFinished url = {}", url);
            }

            // pageUrl is updated before onPageStart, so bridge calls from the new page are checked
            // against its own URL.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
                WebGameActivity.this.onPageStart(view, url);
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

            // Returning true stops the WebView from loading the URL. Prefix checks run first:
            // weixin, alipay, xiaoenaisdk, wucai. Then come substring checks for open_in_browser,
            // tel and xiaoenaiapi. Anything else returns false and loads normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("karma protocol:{}", url);
                // Returning true here drops the navigation completely, so none of the scheme
                // handlers below run for it.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    //url不为空但hitTestResult为null，说明该界面中自动执行了跳转
                    return true;
                }
                setTitle(view.getTitle());

                // Opened as an external intent in a new task; if no app handles it, the failure
                // message is shown instead.
                if (url.startsWith("weixin://")) { //微信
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
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) { //支付宝
                    // Both "alipays:" and any URL starting with "alipay" go to an external app; if
                    // none can open it, the install dialog is shown.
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
                } else if (url.startsWith("xiaoenaisdk")) { //SDK内部协议
                    // Actions are matched with contains and tested in this order, so the first
                    // match wins. "://loginasync" is tested before "://login" because the shorter
                    // text is part of the longer one.
                    if (url.contains("share")) {
                        share(url);
                    } else if (url.contains("://openpay")) {//开始支付，只需要传入charge的json字符串
                        openPay(url);
                    } else if (url.contains("://saveImageData")) {//保存图片
                        saveImageData(url);
                    } else if (url.contains("://pay")) {//触发支付
                        // Each pay request gets a new pay dialog and PayTask before pay reads the
                        // params, because pay can show the dialog or start the task at once.
                        initPayDialog();
                        mPayTask = new PayTask(WebGameActivity.this, initPayStateListener());
                        pay(url);
                    } else if (url.contains("://signature")) {//返回签名字符串
                        signature(webView, url);
                    } else if (url.contains("://uploadImage")) {
                        uploadImage(url);
                    } else if (url.contains("://reply")) {
                        reply(url);
                    } else if (url.contains("://report")) {
                        report(url);
                    } else if (url.contains("://bindPhone")) {
                        gotoBindPhonePage(url);
                    } else if (url.contains("://close")) {
                        back(backAnimType);
                    } else if (url.contains("://changeTitle")) {
                        changeTitle(url);
                    } else if (url.contains("://public/service/location")) {
                        // Without location permission the request is deferred:
                        // onPermissionAllowWithLocation calls getLocation once the user grants it.
                        if (checkPermissionLocation()) {
                            getLocation();
                        } else {
                            requestPermissionLocation();
                        }
                    } else if (url.contains("://loginasync")) {
                        // Must stay ahead of the "://login" test below, which would also match
                        // this URL.
                        loginAsync(url);
                    } else if (url.contains("://login")) {//注入账户，刷新URL
                        login(view, url);
                    } else if (url.contains("://startaction")) {
                        startAction(url);
                    } else if (url.contains("://syncUserLaunchImage")) {
                        syncLaunchImage();
                    } else if (url.contains("://clearhistory")) { //清空历史链接
                        clearHistory(true);
                    } else if (url.contains("://openprofile")) { //打开用户主页
                        openProfile(url);
                    } else if (url.contains("://get_dns")) { //获取dns
                        getDns(url);
                    } else if (url.contains("://check_account")) { //获取资料并回到首页
                        // Refreshes the profile and then opens the home screen, marked as coming
                        // from couple_username.
                        RelationController relationController = new RelationController(WebGameActivity.this);
                        relationController.getProfile();
                        Router.Home.createHomeStation().setFrom("couple_username").start(WebGameActivity.this);
                    } else if (url.contains("://download_apk")) { //下载资源
                        downloadApk(url);
                    } else if (url.contains("://launch_mini_program")) { //启动小程序
                        launchMiniProgram(url);
                    } else if (url.contains("://closeCurrentPage")) {
                        finish();
                    }
                    // Every xiaoenaisdk URL is consumed, including ones that match no action.
                    return true;
                } else if (url.startsWith("wucai://")) { //内部协议解析
                    // Internal links are sent through the router with this page's "from" value. A
                    // URI the router rejects is only logged, and the navigation is still consumed.
                    try {
                        Router.createStationWithUri(url)
                                .setFrom(from)
                                .start(WebGameActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("open_in_browser")) { //在浏览器中打开
                    // The URL is consumed whether or not the flag is set; only an open_in_browser
                    // value of exactly "true" opens the external browser.
                    Bundle params = UrlUtil.decodeUri(url);
                    String openInBrowser = params.getString("open_in_browser");
                    if (openInBrowser != null && openInBrowser.equals("true")) {
                        goToBrowse(url);
                    }
                    return true;
                } else if (url.startsWith("tel:")) { //跳转拨号界面
                    // tel: links go to the dialer through an ACTION_VIEW intent rather than
                    // loading in the page.
                    openPhone(url);
                    return true;
                } else if (url.contains("xiaoenaiapi")) {
                    // Other URLs containing xiaoenaiapi report an API error: showErrorMsg shows
                    // their message parameter as an error tip.
                    showErrorMsg(view, url);
                    return true;
                }

                // false hands the URL back to the WebView, which loads it as a normal navigation.
                return false;
            }
        };

        // Chrome client built on XeaWebChromeClient, which is given both layouts, the progress
        // view and the WebView so it can switch into and out of fullscreen video.
        mWebChromeClient = new XeaWebChromeClient(mNonVideoLayout, mVideoLayout, mProgressView, webView) {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // Progress goes to the WebView's own progress bar, and super is not called.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webView.onProgressChanged(newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback
                    callback) {
                WebViewFragment.askGeolocation(WebGameActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult
                    result) {
                super.onJsPrompt(view, url, message, defaultValue, result);
                final WebView fv = view;
                LogUtil.d("karma webview页面窗口url={}，message={}", url, message);
                if (!StringUtils.isEmpty(message) && message.startsWith("xiaoenaisdk://")) {
                    result.cancel();
                    return JsBridgeCenter.getInstance().action(WebGameActivity.this, message, new JsBridgeCallback() {
                        @Override
                        public void onResult(String data) {
                            // Skips the reply when the activity is finishing, since the WebView is
                            // destroyed in onDestroy.
                            if (!isFinishing()) {
                                runOnUiThread(() -> fv.loadUrl(data));
                            }
                        }
                    }, null);
                }
                // Other prompts are confirmed without a value, and false is returned.
                result.confirm();

                return false;
            }

            // Single-Uri counterpart of onShowFileChooser. It carries no @Override, so it runs
            // only when the WebView calls a method with this exact name. A previous pending
            // callback gets null first so its request is closed.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (null != mUploadMsg) {
                    mUploadMsg.onReceiveValue(null);
                    mUploadMsg = null;
                }
                mUploadMsg = uploadMsg;
                selectPhoto();
            }

            // When storage or camera permission is missing, a request is started and false is
            // returned without keeping the callback, so the page has to ask again after permission
            // is granted. Otherwise any earlier callback is answered with null and this one waits
            // for selectPhoto.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
                    fileChooserParams) {
                if (!checkPermissionStorage()) {
                    requestPermissionStorage();
                    return false;
                }
                if (!checkPermissionCamera()) {
                    requestPermissionCamera();
                    return false;
                }

                if (null != mUploadCallbackAboveL) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                mUploadCallbackAboveL = filePathCallback;
                selectPhoto();
                return true;
            }

        };
        // Entering fullscreen adds the fullscreen and keep-screen-on window flags, dims the system
        // bars and lets the orientation follow the sensor. Leaving clears both flags, makes the
        // bars visible and locks the screen to portrait.
        mWebChromeClient.setOnToggledFullscreen(fullscreen -> {
            if (fullscreen) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(attrs);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            } else {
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
        // Downloads triggered by the page are ignored unless the station enabled them and the URL
        // is non-empty; otherwise the user must confirm in a dialog before DownloadService starts.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            LogUtil.d("webView download:\n url {}\n userAgent:{} \n contentDisposition :{}", url, userAgent, contentDisposition);
            if (!downloadEnable) {
                return;
            }
            if (StringUtils.isEmpty(url)) {
                return;
            }
            // Name is everything after the last slash and keeps any query: a URL ending in
            // /files/game.apk?v=2 gives "game.apk?v=2".
            String name = url.substring(url.lastIndexOf('/') + 1);
            ConfirmDialog confirmDialog = new ConfirmDialog(WebGameActivity.this);
            confirmDialog.setMessage(R.string.download_ask);
            confirmDialog.setCancelText(R.string.no);
            confirmDialog.setConfirmText(R.string.yes);
            confirmDialog.hasCancelButton();
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    startDownloadService(url, name);
                }
            });
            confirmDialog.show();
        });

        // JavaScript and DOM storage are needed by the page scripts and bridge calls. The other
        // settings cover caching, file access, geolocation, zoom and the user agent.
        WebSettings webSetting = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // 1024 * 1024 * 30 = 31457280 bytes.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 30); //单位字节,30mb缓存
        // getDir("cache") creates a private app_cache directory, which is not the same as
        // getCacheDir; both paths are logged so they can be compared.
        String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        LogUtil.d("webview cache path 1 = {}", appCacheDir);
        LogUtil.d("webview cache path 2 = {}", getApplicationContext().getCacheDir().getAbsolutePath());
        webSetting.setAppCachePath(appCacheDir);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);//h5缓存
        webSetting.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, an https page may also load http resources.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath());
        // The database path is built by hand from the package name instead of asking the Context
        // for it.
        final String dbPath = "/data/data/" + webView.getContext().getPackageName() + "/databases/";
        webSetting.setDatabasePath(dbPath);

        //  把cachemode 设置为默认
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSetting.setSupportZoom(true); // 设置支持缩放
        webSetting.setBuiltInZoomControls(true); // 设置是否出现缩放工具
        webSetting.setUseWideViewPort(true); // 设置是否支持视窗界面拉大
        // Fixing text zoom at 100 percent keeps page text from following the system font scale.
        webSetting.setTextZoom(100); // 设置文本相对于默认的大小的百分比
        // The " MZDW/1.0" suffix lets pages tell this WebView apart from a normal browser.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " MZDW/1.0");
        LogUtil.d("userAgentString = {}", webSetting.getUserAgentString());
        //去掉缩放控件
        webSetting.setDisplayZoomControls(false);
        webSetting.setLoadWithOverviewMode(true);
    }

    /**
     * Opens a forum user page from params.user_id. Missing params or invalid JSON opens nothing;
     * params without user_id open the page with id -1.
     */
    private void openProfile(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        String jsonString = params.getString("params");
        JSONObject jsonObject = null;
        if (jsonString != null) {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject != null) {
            int userId = jsonObject.optInt("user_id", -1);
            Router.Forum.createForumUserStation().setUserId(userId).start(WebGameActivity.this);
        }
    }

    /**
     * Starts an implicit intent named by params.action and passes this app's id as an extra. The
     * extra is keyed by params.package_key when given, otherwise by "packageName". Actions
     * containing "ixvirio" are skipped.
     */
    private void startAction(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        if (params.containsKey("params")) {
            String jsonText = params.getString("params");
            if (jsonText != null && !jsonText.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonText);
                    String action = jsonObject.optString("action");
                    String key = jsonObject.optString("package_key");
                    if (!StringUtils.isEmpty(action) && !action.contains("ixvirio")) {
                        Intent intent = new Intent(action);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        if (!StringUtils.isEmpty(key)) {
                            intent.putExtra(key, AppTools.getApplicationId());
                        } else {
                            intent.putExtra("packageName", AppTools.getApplicationId());
                        }
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the given tel: URL in the dialer in a new task; any failure is only printed.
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
     * The bridge hook is added on every resume under this class's simple name. 200 ms after the
     * WebView resumes, the page's bankRefresh() is called, on each return to the screen.
     */
    @Override
    protected void onResume() {
        JsBridgeCenter.getInstance().addApiHookInterface(getClass().getSimpleName(), jsBridgeApiHookInterface);
        if (webView != null) {
            webView.onResume();
            webView.postDelayed(() -> {
                webView.loadUrl(JAVASCRIPT_PREFIX + "bankRefresh()");
            }, 200);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is swapped for empty content and its history cleared before the WebView
            // leaves its parent and is destroyed, so the page stops doing work before teardown.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroyDrawingCache();
            webView.stopLoading();
            webView.freeMemory();
            webView.destroy();
        }
        // Stops the share statistics subscription started by MyPlatformShareActionListener.
        if (mForumShareStaticsUseCase != null) {
            mForumShareStaticsUseCase.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_game;
    }

    /**
     * Reads url, token and type from the params JSON and shows the photo source sheet. If the JSON
     * is missing or invalid, type stays TYPE_ALL and the upload URL and token keep whatever values
     * they had before, which decides whether showChooserDialog shows anything.
     */
    private void uploadImage(String url) {
        Bundle params = UrlUtil.decodeUri(url);

        int type = TYPE_ALL;
        LogUtil.d("upload url -> {}", url);
        try {
            // optInt returns 0 for a missing "type", the same as TYPE_ALL, so both sources are
            // offered.
            JSONObject jsonObject = new JSONObject(params.getString("params"));
            mUploadUrl = jsonObject.optString("url", null);
            mUploadToken = jsonObject.optString("token", null);
            type = jsonObject.optInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        showChooserDialog(type);
    }

    /**
     * Takes params.title from the URL and hands it to setTitle; missing params or invalid JSON
     * leave the title unchanged.
     */
    private void changeTitle(String url) {
        LogUtil.d("changeTitle = {}", url);
        Bundle params = UrlUtil.decodeUri(url);
        String jsonText = params.getString("params");
        if (StringUtils.isEmpty(jsonText)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            setTitle(jsonObject.optString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Private String overload: calls with a String argument, including those in onCreate and the
     * WebView callbacks, come here rather than to Activity.setTitle(CharSequence). Null and
     * whitespace-only titles return at once.
     */
    private void setTitle(String title) {
        LogUtil.d("title = {}", title);
        if (StringUtils.isEmpty(title)) {
            return;
        }
        if (StringUtils.isEmpty(title.trim())) {
            return;
        }
        if (title.startsWith("http")) {

        } else {

        }
    }

    /**
     * Shows the station's notice at most until the user confirms it: the per-id flag is stored
     * only in onConfirm, so cancelling brings the dialog back on the next visit.
     */
    private void alertThirdPartyClaim(String id, String title, String content) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        boolean isAlert = UserConfig.getBoolean("THIRD_PARTY_CLAIM_" + id, false);
        if (isAlert) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog));
        confirmDialog.setTitle(title);
        confirmDialog.setMessage(content);
        confirmDialog.setConfirmText(getString(R.string.know));
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                UserConfig.setBoolean("THIRD_PARTY_CLAIM_" + id, true);
            }
        });
        confirmDialog.show();
    }

    /**
     * Opens the URL in an external app through ACTION_VIEW in a new task; failures are printed and
     * the page stays as it is.
     */
    private void goToBrowse(String urlStr) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri = Uri.parse(urlStr);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a ShareInfo from the share request and shows the share sheet. A blocking loader is
     * shown while the work runs on a background thread; the sheet is shown on the main thread.
     */
    private void share(final String url) {
        showBlockLoading();
        // Values come from the JSON in "params" when present, otherwise from individual query
        // parameters with the same names.
        AppTools.getAppExecutors().backThread().execute(() -> {
            Bundle params = UrlUtil.decodeUri(url);
            String title = null, content = null, image_url = null, short_content = null, thumb_image_url = null, share_url = null, redirect_url = null, xea_url = null, show = null, share_id = null, type = null, share_type = null, image_data = null;
            String jsonText = params.getString("params");
            if (!StringUtils.isEmpty(jsonText)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonText);
                    title = jsonObject.optString("title");
                    content = jsonObject.optString("content");
                    image_url = jsonObject.optString("image_url");
                    short_content = jsonObject.optString("short_content");
                    thumb_image_url = jsonObject.optString("thumb_image_url");
                    share_url = jsonObject.optString("share_url");
                    redirect_url = jsonObject.optString("redirect_url");
                    xea_url = jsonObject.optString("xea_url");
                    show = jsonObject.optString("show");
                    share_id = jsonObject.optString("share_id");
                    type = jsonObject.optString("type");
                    share_type = jsonObject.optString("share_type");
                    // getString, unlike the optString calls, throws when image_data is absent. The
                    // fields above are already set by then, so the share goes on without image
                    // data.
                    image_data = jsonObject.getString("image_data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                title = params.getString("title");
                content = params.getString("content");
                image_url = params.getString("image_url");
                short_content = params.getString("short_content");
                thumb_image_url = params.getString("thumb_image_url");
                share_url = params.getString("share_url");
                redirect_url = params.getString("redirect_url");
                xea_url = params.getString("xea_url");
                show = params.getString("show");
                share_id = params.getString("share_id");
                type = params.getString("type");
                share_type = params.getString("share_type");
                image_data = params.getString("image_data");
            }
            // optString gives "" rather than null for missing keys, so this check only stops
            // requests in the plain query form that lack title, content or image_url. The loader
            // is hidden on the main thread before returning.
            if (title == null || content == null || image_url == null) {
                AppTools.getAppExecutors().mainThread().execute(() -> hideBlockLoading());
                return;
            }
            final ShareInfo info = new ShareInfo();
            info.setTitle(title);
            info.setContent(content);
            info.setImageUrl(image_url);
            info.setShortContent(short_content);
            info.setThumbUrl(thumb_image_url);
            info.setShareUrl(share_url);
            info.setRedirectUrl(redirect_url);
            info.setXeaUri(xea_url);
            info.setShareType(getPlatformType(share_type));
            // Comma-separated platform list, e.g. "wxs,qq" becomes two platforms.
            if (show != null && !show.equals("")) {
                info.setPlatforms(show.split(","));
            }

            // Inline image data takes the place of image_url. It is decoded into a bitmap stored
            // in the app cache under a time-stamped .png name and added to the gallery.
            if (!StringUtils.isEmpty(image_data)) {
                try {
                    String fileName = System.currentTimeMillis() + ".png";
                    if (!StringUtils.isEmpty(image_data)) {
                        // Base64 text has no spaces, so each space is turned back into '+', the
                        // Base64 character that URL query decoding changes into a space.
                        image_data = image_data.replaceAll(" ", "+");
                        AppTools.getAppCache().put(fileName, ConvertUtils.bytes2Bitmap(Base64.decode(image_data, Base64.DEFAULT)));
                    }
                    String path = AppTools.getAppCache().getPath(fileName);
                    ImageTools.addImageToGallery(path);
                    info.setImageUrl(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With exactly one platform the loader stays up until that share finishes, so the
            // listener does not show a second one. With more, the loader is hidden before the
            // sheet appears.
            if (!isFinishing()) {
                boolean isShowIng = info.getPlatforms().length == 1;
                ShareHelper shareHelper = new ShareHelper(
                        WebGameActivity.this,
                        info,
                        new MyPlatformShareActionListener(share_id, type, isShowIng)
                );

                AppTools.getAppExecutors().mainThread().execute(() -> {
                    if (info.getPlatforms().length > 1) {
                        hideBlockLoading();//平台个数多余1个，不显示loading，但获取到分享地址的过程中还是需要loading的
                    }
                    shareHelper.showShare(R.string.share);
                });
            }

        });
    }

    /**
     * Turns the share_type name into the numeric share type stored in ShareInfo. Empty, "web_page"
     * and unknown names give 4; e.g. "video" gives 6 and "text" gives 1.
     */
    private int getPlatformType(String share_type) {
        if (StringUtils.isEmpty(share_type)) {
            return 4;
        }
        switch (share_type) {
            case "image":
                return 2;
            case "video":
                return 6;
            case "app":
                return 7;
            case "text":
                return 1;
            case "audio":
                return 5;
            case "file":
                return 8;
            case "web_page":
            default:
                return 4;
        }
    }

    private void initTitleBarView() {
        addShareBtn();

        if (!(StringUtils.isEmpty(shareTitle) && (station.getFrom() == null || !station.getFrom().equals(Router.Ads.MODULE_NAME)))) {
            if (hasShareBtn) {
                shareBtn.setVisibility(View.VISIBLE);
            }
        }

        View backBtn;
        if (station.getBackButtonResId() == R.drawable.title_bar_icon_close) {
            backBtn = topBarLayout.addLeftImageButton(R.drawable.title_bar_icon_close, R.id.topbar_left_btn_id);
        } else {
            backBtn = topBarLayout.addLeftBackImageButton();
        }
        backBtn.setOnClickListener(v -> {
            if (exitNeedConfirm) {
                showExitConfirmDialog();
            } else {
                back();
            }
        });

        topBarLayout.setTitle("");
    }

    private void addShareBtn() {
        shareBtn = topBarLayout.addRightImageButton(R.drawable.btn_share, R.id.ui_topbar_item_rgiht);
        shareBtn.setOnClickListener(v -> {
            sharePage();
        });
        shareBtn.setVisibility(View.GONE);
    }

    private void sharePage() {
        final ShareInfo info = new ShareInfo();
        info.setTitle(shareTitle);
        info.setShareUrl(station.getShareIconUrl());
        info.setShareType(4);
        info.setContent(shareContent);
        info.setShortContent(info.getContent());
        if (!StringUtils.isEmpty(station.getShareIconUrl())) {
            info.setImageUrl(station.getShareIconUrl());
            info.setThumbUrl(info.getImageUrl());
        } else {
            info.setUseDefaultImg(true);
        }
        new ShareHelper(WebGameActivity.this, info, this).showShare(R.string.forum_share_title);
    }

    /**
     * Offers the Alipay download page when no app could open the alipay link; errors while
     * building the dialog are logged.
     */
    private void showAliPayDialog() {
        try {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.pay_fail_without_install_alipay)
                    .setPositiveButton(R.string.common_install, (dialog, which) -> {
                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                    })
                    .setNegativeButton(R.string.cancel, null).show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Shows a short toast only; no dialog is built.
     */
    private void showWeChatDialog() {
        ToastUtils.showShort(R.string.mall_order_pay_wx_error);
    }

    /**
     * Tells the page to restart through a '_restart_' window event, clears the error flag of the
     * previous load and hides the retry view.
     */
    public void onPageStart(WebView view, String url) {
        view.loadUrl(JAVASCRIPT_PREFIX + "window.dispatchEvent(new Event('_restart_'));");
        mReceivedError = false;
        onPageLoadStart();
    }

    /**
     * Runs after each finished load except the blank page. It dispatches '_init_', may ask the
     * page for share metadata, and then takes the failure or success path from mReceivedError.
     */
    public void onPageFinish(WebView view, String url) {
        if (TextUtils.equals(url, BLANK_URL)) {
            return;
        }
        Object tag = view.getTag();
        LogUtil.d("onPageFinish tag:{} url:{}", tag, url);
        // A null tag marks a normal load, so the title is refreshed and the swipe indicator is
        // stopped; a load with a tag set skips both.
        if (tag == null) {
            setTitle(view.getTitle());
            mSwipeRefreshLayout.setRefreshing(false);
        }
        view.loadUrl(JAVASCRIPT_PREFIX + "window.dispatchEvent(new Event('_init_'));");
        // The page is asked to pass its share meta tag content to java_obj.getShare. If the tag is
        // missing, getAttribute is called on null in the page script and getShare is not reached.
        if (shareBtn != null && !shareBtn.isShown()) {
            view.loadUrl(JAVASCRIPT_PREFIX + "window.java_obj.getShare(document.querySelector('meta[name=\"share\"]').getAttribute('content'));");
        }
        if (mReceivedError) {
            onPageLoadFail(url, null);
        } else {
            onPageLoadSuccess(url);
        }
    }

    public void onPageLoadSuccess(String url) {
    }

    /**
     * A load with a tag set, or any error while offline, is logged and the station title restored.
     * Otherwise the loading intercept is asked to retry the URL, and logging happens only when it
     * declines.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Object tag = view.getTag();
        LogUtil.d("onReceivedError tag :{}", tag);
        if (tag != null || !NetworkUtils.isConnected()) {//页面自加载 或 断网
            LogUtil.e(true, "WebView onReceivedError errorCode = {} descripetion = {} failingUrl = {}", errorCode, description, failingUrl);
            setTitle(titleString);
        } else if (!webViewLoadingIntercept.failedRetry(view, failingUrl)) {
            LogUtil.e(true, "WebView onReceivedError errorCode = {} descripetion = {} failingUrl = {}", errorCode, description, failingUrl);
            setTitle(titleString);
        }
        // The flag is set whichever branch ran; only the next onPageStarted clears it.
        mReceivedError = true;
    }

    /**
     * Shows the retry view and replaces the page with about:blank, whose finish onPageFinish
     * ignores.
     */
    public void onPageLoadFail(String url, String error) {
        mRetryView.setVisibility(View.VISIBLE);
        webView.loadUrl("about:blank");
    }

    public void onPageLoadStart() {
        mRetryView.setVisibility(View.GONE);
    }

    /**
     * Resolves params.host_name with the app's HTTP executor and returns
     * {"data":{"ips":[...]},"success":true} through xeaWebViewCallback("getDns"). Missing params
     * or host, and invalid JSON, give an error reply at once.
     */
    private void getDns(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        String paramsStr = params.getString("params");
        if (StringUtils.isEmpty(paramsStr)) {
            xeaWebViewCallback("getDns", getErrorJson("params is null or empty"));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(paramsStr);
            final String host = jsonObject.optString("host_name");
            if (StringUtils.isEmpty(host)) {
                xeaWebViewCallback("getDns", getErrorJson("host is null or empty"));
                return;
            }

            AppTools.getAppExecutors().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    List<String> ips = AppTools.getNetExecutors().getHttpExecutor().dnsQuery(host);
                    // A null or empty result sends no reply at all, so the page gets no callback
                    // for an unresolved host.
                    if (ips != null && ips.size() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        for (String ip : ips) {
                            jsonArray.put(ip);
                        }
                        JSONObject dnsResult = new JSONObject();
                        try {
                            dnsResult.put("ips", jsonArray);
                            // The lookup runs on a network thread, so the reply is posted to the
                            // UI thread before it touches the WebView.
                            runOnUiThread(() -> xeaWebViewCallback("getDns", getDataJson(dnsResult)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(() -> xeaWebViewCallback("getDns", getErrorJson(e.getMessage())));
                        }

                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
            xeaWebViewCallback("getDns", getErrorJson(e.getMessage()));
        }
    }

    /**
     * Below Android M only, a title containing 404, 500, Error or one of the two Chinese error
     * phrases counts as a failed load: "404 Not Found" shows the retry view.
     */
    public void onTitleChanged(String title) {
        LogUtil.d("onTitleChanged = {}", title);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (title.contains("404") || title.contains("500")
                    || title.contains("Error")
                    || title.contains("找不到网页") || title.contains("网页无法打开")) {
                onPageLoadFail(null, title);
            }
        }
    }

    private void showExitConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(String.format(getString(R.string.exit_tips), titleString));
        confirmDialog.hasCancelButton();
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                back();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The channel chosen in the dialog starts a PayTaskPay with the ids and price that pay stored,
     * so pay must parse them before the dialog is shown.
     */
    private void initPayDialog() {
        mPayDialog = new StreetOrderPayDialog(this);
        mPayDialog.setPayOnClickListener(new StreetOrderPayDialog.OnPayClickListener() {
            @Override
            public void onButtonClick(String payChannel) {
                int total_fee = mTotalPrice;
                mPayTask.setState(new PayTaskPay(WebGameActivity.this, mIds, payChannel, total_fee));
                mPayTask.request();
            }
        });
    }

    /**
     * Returns the app's signing of the page's params JSON through window.signCallback. Nothing is
     * sent back when the bridge hook refuses, when params are missing, or when the JSON is
     * invalid.
     */
    private void signature(WebView view, String url) {
        // The hook checks pageUrl, the page now shown, not the url argument passed in here.
        if (!jsBridgeApiHookInterface.internalCheck(this, null, url, null, null)) {
            return;
        }
        Bundle params = UrlUtil.decodeUri(url);
        String signData = params.getString("params");
        if (StringUtils.isEmpty(signData)) {

            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(signData);
            jsonObject = NewBaseHttpHelper.constructParamsJson(jsonObject);
            LogUtil.d("result = {}", jsonObject.toString());
            // The signed JSON goes through UrlTools.encode and then Base64, so the value placed
            // inside the single-quoted JavaScript string is plain Base64 text.
            view.loadUrl(CALLBACK + ".signCallback('" + Base64Utils.encodeString(UrlTools.encode(jsonObject.toString())) + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes Base64 image data from params and writes it to DCIM under a name prefixed with the
     * current time, then adds it to the gallery. A success or error tip is shown on the UI thread.
     */
    private void saveImageData(String url) {
        showBlockLoading();
        AppTools.getAppExecutors().backThread().execute(() -> {
            Bundle params = UrlUtil.decodeUri(url);
            String jsonText = params.getString("params");
            if (StringUtils.isEmpty(jsonText)) {
                runOnUiThread(() -> hideBlockLoading());
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                String imageData = jsonObject.optString("image_data");//base64字符串
                // File.getName keeps only the last path part, so "a/b/c.png" becomes "c.png" and
                // is saved as "<millis>_c.png".
                String originName = new File(jsonObject.optString("file_name")).getName();
                String fileName = System.currentTimeMillis() + "_" + originName;
                String path = AppTools.getDCIMPath() + File.separator + fileName;
                if (!StringUtils.isEmpty(imageData)) {
                    imageData = imageData.replaceAll(" ", "+");
                    ImageTools.stringToBitmap(imageData, path);
                }
                ImageTools.addImageToGallery(path);
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBlockLoading();
                        TipDialogTools.showOk(WebGameActivity.this, R.string.submit_success, 1500);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBlockLoading();
                        TipDialogTools.showError(WebGameActivity.this, R.string.save_picture_error, 1500);
                    }
                });
            }

        });


    }

    /**
     * Reads price, pay_channel and order_ids. Without order_ids it returns with nothing shown.
     * With an empty channel it shows the pay dialog so the user can choose; otherwise it pays at
     * once with the given channel.
     */
    private void pay(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        String signData = params.getString("params");
        if (StringUtils.isEmpty(signData)) {

            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(signData);
            // optInt gives 0 when the price is missing.
            mTotalPrice = jsonObject.optInt("price");
            String payChannel = jsonObject.optString("pay_channel");
            JSONArray ids = jsonObject.optJSONArray("order_ids");
            if (ids == null) {
                return;
            }
            // Gson turns the JSON array into a long[], e.g. [12,34] becomes {12, 34}.
            mIds = AppTools.getGson().fromJson(ids.toString(), new TypeToken<long[]>() {
            }.getType());
            if (StringUtils.isEmpty(payChannel)) {
                mPayDialog.show();
            } else {
                mPayTask.setState(new PayTaskPay(this, mIds, payChannel, mTotalPrice));
                mPayTask.request();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each failed pay step hides the blocking loader. The final step always hides it and returns
     * the result's "data" string to the page through payCallback.
     */
    private PayTask.PayTaskOnStateFinishListener initPayStateListener() {
        PayTask.PayTaskOnStateFinishListener mPayOnStateFinishListener = new PayTask.PayTaskOnStateFinishListener() {
            @Override
            public void onStart() {
                showBlockLoading();
            }

            @Override
            public void onPayTaskSubmit(boolean isOk, JSONObject data) {
                if (!isOk) {
                    hideBlockLoading();
                }
            }

            @Override
            public void onPayTaskBuyQuery(boolean isOk, JSONObject data) {
                if (!isOk) {
                    hideBlockLoading();
                } else {
                    LogUtil.d("data = {}", data);
                }
            }

            @Override
            public void onPayTaskPay(boolean isOk, JSONObject data) {
                if (!isOk) {
                    hideBlockLoading();
                }
            }

            @Override
            public void onPayTaskPayQuery(boolean isOk, JSONObject data) {
                if (!isOk) {
                    hideBlockLoading();
                }
            }

            @Override
            public void onPayTaskPayFinish(boolean isOk, JSONObject data) {
                hideBlockLoading();
                String dataString = data.optString("data");
                webView.loadUrl(JAVASCRIPT_PREFIX + "payCallback('" + UrlTools.encode(dataString) + "')");
            }

            @Override
            public void onPayTaskQueryPaid(boolean isOk, JSONObject data) {
                hideBlockLoading();
            }
        };
        return mPayOnStateFinishListener;
    }

    /**
     * Shows a bottom sheet with camera and/or album actions whose picked image goes to upLoadUri.
     * Nothing appears without mounted storage or without an upload URL and token.
     */
    protected final void showChooserDialog(int type) {
        if (!SDCardUtils.isSDCardEnable()) {
            TipDialogTools.showError(WebGameActivity.this, R.string.sdcard_unmounted_warn, 1500);
            return;
        }
        if (mUploadToken == null || mUploadUrl == null) {
            return;
        }

        BottomSheet.BottomActionSheetBuilder builder = new BottomSheet.BottomActionSheetBuilder(this);
        // Type 2 adds only the camera action and type 1 only the album; any other value except 0
        // adds neither and the sheet is empty.
        if (type == TYPE_ALL || TYPE_CAMERA == type) {
            builder.addAction(R.string.common_image_take_photo,
                    (dialog, which) -> {
                        dialog.dismiss();
                        takePicFromCamera(REQUEST_CODE_UPLOAD_IMAGE);
                    });
        }
        if (type == TYPE_ALL || TYPE_ALBUM == type) {
            builder.addAction(R.string.common_image_pick_photo, (dialog, which) -> {
                dialog.dismiss();
                takePicFromPhoto(REQUEST_CODE_UPLOAD_IMAGE);
            });
        }
        builder.build()
                .show();
    }

    /**
     * Handles the bind-phone result first, then either hands everything to PaymentHelper during an
     * openPay flow or handles forum reply and report results.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BIND_PHONE_REQ_CODE) {//绑定手机
            if (resultCode == RESULT_OK) {
                TipDialogTools.showOk(WebGameActivity.this, R.string.setting_person_qq_bind_suc, 1500);
                if (!StringUtils.isEmpty(mSuccessedUrl)) {
                    // constructParams also overwrites urlString with the signed success URL, so
                    // the loadUrl below loads mSuccessedUrl, not the original page.
                    Map<String, String> successParams = constructParams(mSuccessedUrl);
                    webView.loadUrl(urlString, successParams);
                    clearHistory(false);
                }
            } else {
                // The failure URL is loaded as given, without signed params or headers.
                if (!StringUtils.isEmpty(mFailedUrl)) {
                    webView.loadUrl(mFailedUrl);
                    clearHistory(false);
                }
            }
        }
        // While an openPay flow is active the method returns here, so forum results are not
        // handled during that time.
        if (mPaymentHelper != null) {
            PaymentHelper.parsePayResult(requestCode, resultCode, data);
            return;
        }
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case FORUM_REPLY_REQ_CODE:
                    // The reply screen's model is turned back into its original JSON and passed to
                    // the page through replyCallback.
                    if (data != null) {
                        ForumReplyModel model = data.getParcelableExtra("extra_reply");
                        String json = model.getOriginJson();
                        webView.loadUrl(JAVASCRIPT_PREFIX + "replyCallback('" + UrlTools.encode(json) + "')");
                    }
                    break;
                case 20://举报话题成功
                    final ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setMessage(R.string.forum_report_topic_success);
                    dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;
                case FORUM_REPORT_REQ_CODE:
                    TipDialogTools.showOk(WebGameActivity.this, R.string.forum_report_thanks, 1500);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the image file to the URL and token given by the page's uploadImage request. The
     * result goes back through uploadCallback as {"status":1,"url":...} or {"status":0}.
     */
    private void upLoadUri(Uri uri) {
        if (uri == null) {
            return;
        }
        final String fileName = FileTools.toPath(uri.toString());
        // Both error overloads build the same status 0 reply, so the page sees one failure shape
        // whatever the cause.
        ImageUploader uploader = new ImageUploader(new HttpResponse(this) {

            @Override
            public void onStart() {
                super.onStart();
                showBlockLoading();
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                super.onSuccess(data);
                hideBlockLoading();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 1);
                    jsonObject.put("url", data.optString("url"));
                    LogUtil.d("callback -> json {}", jsonObject);
                    String js = String.format("javascript:uploadCallback('%1$s')",
                            UrlTools.encode(jsonObject.toString()));
                    webView.loadUrl(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int statusCode) {
                super.onError(statusCode);
                hideBlockLoading();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 0);
                    LogUtil.d("callback -> json {}", jsonObject);
                    String js = String.format("javascript:uploadCallback('%1$s')",
                            UrlTools.encode(jsonObject.toString()));
                    webView.loadUrl(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpErrMsg httpErrMsg) {
                super.onError(httpErrMsg);
                hideBlockLoading();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 0);
                    LogUtil.d("callback -> json {}", jsonObject.toString());
                    String js = String.format("javascript:uploadCallback('%1$s')",
                            UrlTools.encode(jsonObject.toString()));
                    webView.loadUrl(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LogUtil.d("upload img:{}", fileName);
        LogUtil.d("uploadurl:{}", mUploadUrl);
        // The uploader already exists at this point, but no upload starts when the URL, the file
        // path or the token is missing.
        if (mUploadUrl == null || fileName == null || mUploadToken == null) {
            return;
        }
        uploader.uploadImgH5(fileName, mUploadUrl, mUploadToken, false);
    }

    /**
     * Opens the reply screen for params.id of params.type, if the reply rules allow it; both
     * default to 0 when missing.
     */
    private void reply(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        String jsonText = params.getString("params");
        if (!StringUtils.isEmpty(jsonText)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                int replyId = jsonObject.optInt("id");
                int replyType = jsonObject.optInt("type");
                gotoReplyAction(replyId, replyType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens the report dialog for params.id. A reply target is attached only when reply_id is
     * positive, and its post number comes from post_number.
     */
    private void report(String url) {
        int targetId = -1;
        int replyPostId = -1;
        int replyPostNumber = -1;
        int reportType = -1;
        Reply reply = null;

        Bundle params = UrlUtil.decodeUri(url);
        String jsonText = params.getString("params");
        if (!StringUtils.isEmpty(jsonText)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                targetId = jsonObject.optInt("id");
                reply = null;//（回复）
                replyPostId = jsonObject.optInt("reply_id");
                replyPostNumber = jsonObject.optInt("post_number");
                int type = jsonObject.optInt("type");
                // Type 0 is a normal report; any other value, including an unknown one, counts as
                // an activity report.
                if (type == 0) {
                    reportType = FORUM_REPORT;
                } else {
                    reportType = FORUM_ACTIVITY_REPORT;
                }
                if (replyPostId > 0) {
                    reply = new Reply();
                    reply.id = replyPostId;
                    reply.postNumber = replyPostNumber;
                }

                if (reportType == FORUM_REPORT) {
                    ForumReportTools.showReportDialog(WebGameActivity.this, reply, targetId, FORUM_REPORT);
                } else {
                    ForumReportTools.showReportDialog(WebGameActivity.this, reply, targetId, FORUM_ACTIVITY_REPORT);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Checked in order: a lover must be linked, then forum registration is required (unregistered
     * users are sent to register), then the wait time for this reply type must have passed.
     * Otherwise a tip explains the wait.
     */
    private boolean isCanReply(int type) {
        if (!mForumHelper.get().isHasLover()) {
            TipDialogTools.showError(WebGameActivity.this, R.string.forum_profile_no_lover_tips, 1500);
            return false;
        } else if (!mForumHelper.get().isRegister()) {
            Router.Forum.createForumRegisterStation().start(WebGameActivity.this);
            return false;
        } else if (mForumHelper.get().isCan(getLevelSeconds(type))) {
            return true;
        } else {
            mForumHelper.get().showTipDialog(WebGameActivity.this, getLevelSeconds(type), getTipType(type));
        }
        return false;
    }

    /**
     * Type 1 gives tip 1, type 2 gives tip 2, and anything else gives 0.
     */
    private int getTipType(int type) {
        int tipType = 0;
        switch (type) {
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
     * Type 1 uses the event wait time, type 2 the KOL wait time, and any other type the normal
     * reply wait time.
     */
    private int getLevelSeconds(int type) {
        int seconds;
        switch (type) {
            case 1:
                seconds = mForumHelper.get().getEventReplyLevelSeconds();
                break;
            case 2:
                seconds = mForumHelper.get().getKolReplyLevelSeconds();
                break;
            case 0:
            default:
                seconds = mForumHelper.get().getReplyLevelSeconds();
                break;
        }
        return seconds;
    }


    /**
     * The reply screen is started for a result so onActivityResult can pass the new reply to the
     * page.
     */
    private void gotoReplyAction(int targetId, int replyType) {
        if (isCanReply(replyType)) {
            Router.Forum.createForumReplyStation().setId(targetId).setReplyType(replyType).startForResult(WebGameActivity.this, FORUM_REPLY_REQ_CODE);
        }
    }

    /**
     * Sets urlString and returns the header map to load it with. For an http(s) URL on a brand
     * host it appends device, account and display query parameters, signs that query with the
     * account's signature secret and returns {ts, sig}. Any other URL is kept unchanged and an
     * empty map is returned.
     */
    private Map<String, String> constructParams(String url) {
        LogUtil.d("url = {}", url);
        Map<String, String> map = new HashMap<>();
        StringBuilder resultUrl = new StringBuilder(url);
        boolean isMZDSchema = false;
        // A URL that cannot be parsed counts as not a brand host, so it gets no parameters.
        if (url.startsWith("http")) {
            try {
                URL u = new URL(url);
                if (isBrandHost(u.getHost())) {
                    isMZDSchema = true;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }
        if (isMZDSchema) {
            String channel = AppTools.getFlavor();
            long ts = TimeTools.getAdjustCurrentSeconds();
            // The first parameter starts the query or extends an existing one: a URL without '?'
            // gets "?xea_os=android", one with '?' gets "&xea_os=android".
            if (url.contains("?")) {
                resultUrl.append("&xea_os=android");
            } else {
                resultUrl.append("?xea_os=android");
            }
            resultUrl.append("&").append("access_token=").append(AccountManager.getAccount().getAccessToken());
            resultUrl.append("&").append("lang=").append(IxvirioUtils.getLocalLanguage()).append("_").append(IxvirioUtils.getLocalCountry());
            resultUrl.append("&").append("xea_app_ver=").append(AppUtils.getAppVersionName());
            resultUrl.append("&").append("xea_net=").append(NetworkTools.getNetworkType());
            resultUrl.append("&").append("xea_device=").append(AppTools.getAppInfo().getDevice());
            resultUrl.append("&").append("xea_os_ver=").append(AppTools.getAppInfo().getDeviceVersion());
            if (!StringUtils.isEmpty(AppTools.getAppInfo().getDeviceId())) {
                resultUrl.append("&").append("xea_imei=").append(AppTools.getAppInfo().getDeviceId());
            }
            if (!StringUtils.isEmpty(AppTools.getAppInfo().getMnc())) {
                resultUrl.append("&").append("mnc=").append(AppTools.getAppInfo().getMnc());
            }
            // Screen density is cut to an int before it is appended.
            resultUrl.append("&").append("ppi=").append((int) ScreenUtils.screenDensity(WebGameActivity.this));
            if (!StringUtils.isEmpty(AppTools.getAppInfo().getBrand())) {
                resultUrl.append("&").append("brand=").append(AppTools.getAppInfo().getBrand());
            }
            if (!StringUtils.isEmpty(AppTools.getAppInfo().getAndroidId())) {
                resultUrl.append("&").append("xea_android_id=").append(AppTools.getAppInfo().getAndroidId());
            }

            // The forum user id is fetched synchronously, and only when the repository was
            // injected and returns a user.
            if (mForumUserRepository != null) {
                ForumUserInfo userInfo = mForumUserRepository.syncUserInfo();
                if (userInfo != null) {
                    resultUrl.append("&forumUserID=").append(userInfo.getUid());
                }
            }

            if (!StringUtils.isEmpty(channel)) {
                resultUrl.append("&").append("xea_channel=").append(channel);
            }
            resultUrl.append("&").append("isNightMode=").append(isNightTheme);
            // The signature covers everything after the first '?', that is the page's own query
            // plus all appended parameters.
            String params = resultUrl.substring(resultUrl.indexOf("?") + 1);
            JSONObject jsonObject = UrlUtil.decodeUriToJsonObject(params);
            String sign = null;
            try {
                sign = EncrUtil.paramsSignature(jsonObject, AccountManager.getAccount().getSigSecret());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("sig = {}", sign);
            // ts is sent only as a header here; it is not part of the signed JSON.
            map.put("ts", String.valueOf(ts));
            map.put("sig", sign);
        }
        // Written even when nothing was appended, so urlString always matches the URL the caller
        // is about to load.
        this.urlString = resultUrl.toString();
        return map;
    }

    /**
     * A host counts when its second-to-last dot label is "ixvirio": "a.ixvirio.b" splits into [a,
     * ixvirio, b] and matches, while "ixvirio.b.c" has "b" there and does not.
     */
    private static boolean isBrandHost(String host) {
        String[] labels = host.split("\\.");
        return labels.length >= 2 && labels[labels.length - 2].equals("ixvirio");
    }

    private void setHeader(String url, String urlParams, Map<String, String> headers) {
        if (url.contains("ixvirio")) {
            long ts = TimeTools.getAdjustCurrentSeconds();
            JSONObject jsonObject = UrlUtil.decodeUriToJsonObject(urlParams);
            try {
                jsonObject.put("ts", ts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String sign = null;
            try {
                sign = EncrUtil.paramsSignature(jsonObject, AccountManager.getAccount().getSigSecret());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("sig = {}", sign);
            headers.put("ts", String.valueOf(ts));
            headers.put("sig", sign);
        }
    }

    /**
     * Stores the success and failure URLs from params and opens the bind-phone screen for a
     * result. When the account already has a phone, nothing happens and the page gets no reply.
     */
    private void gotoBindPhonePage(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        String jsonText = params.getString("params");
        if (!StringUtils.isEmpty(jsonText)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                mSuccessedUrl = jsonObject.optString("successed_url");
                mFailedUrl = jsonObject.optString("failed_url");
                if (StringUtils.isEmpty(AccountManager.getAccount().getPhone())) {//账号手机号为空，则跳转到绑定手机界面
                    Router.Account.createAccountStation().startForResult(WebGameActivity.this, BIND_PHONE_REQ_CODE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each focus change is reported to the page as {"data":{"status":true|false},"success":true}
     * under the "focus" action.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        JSONObject json = new JSONObject();
        try {
            json.put("status", hasFocus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        xeaWebViewCallback("focus", getDataJson(json));
        // Regaining focus, e.g. after a dialog closes, hides the navigation bar again.
        NavigationBarlUtil.hideNavigationBar(this);
    }

    /**
     * Sends the last known position to locationCallback as {longitude, latitude}. GPS is preferred
     * over the network provider. When neither is enabled, or no last fix exists, the page gets no
     * reply.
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
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("longitude", location.getLongitude());
                jsonObject.put("latitude", location.getLatitude());
            } catch (JSONException exception) {
                LogUtil.e(exception.getMessage());
            }
            LogUtil.d("location json = {}", jsonObject.toString());
            webView.loadUrl("javascript:locationCallback('" + UrlTools.encode(jsonObject.toString()) + "')");
        }
    }

    /**
     * Fetches the custom launch-screen config, stores it in user preferences and pre-loads the
     * image sized to the screen through Glide.
     */
    private void syncLaunchImage() {
        new CustomStartUpHelper(new HttpResponse(this) {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                super.onSuccess(data);

                LogUtil.d(true, "Launch custom config received, {}. ", data.toString());
                // The config is stored only when the response reports success and its data has
                // both "screen" and "updated_time".
                if (data.has("success") && data.optBoolean("success") && data.has("data")) {
                    JSONObject configJson = data.optJSONObject("data");
                    if (configJson != null && configJson.has("screen") && configJson.has("updated_time")) {
                        SPTools.getUserSP().put("launch_bg_key_config", configJson.toString());
                        SPTools.getUserSP().put("launch_bg_key_valid_member", configJson.optBoolean("is_valid", false));

                        JSONObject launchData = configJson.optJSONObject("screen");
                        // The image is fetched only for a non-zero updated_time and a non-empty
                        // screen URL.
                        if (configJson.optLong("updated_time") != 0 && launchData != null && !StringUtils.isEmpty(launchData.optString("url"))) {

                            String url = launchData.optString("url");
                            url = ImageTools.getImageUrl(url, ScreenUtils.getScreenWidth(WebGameActivity.this), ScreenUtils.getScreenHeight(WebGameActivity.this), 95);
                            LogUtil.d(true, "Launch custom config accepted, downloading {}. ", url);
                            GlideApp.with(WebGameActivity.this).load(new GlideUriBuilder(url).build()).submit();
                        }
                    }
                }
            }
        }).getStartUpCustom();
    }

    /**
     * Runs 100 ms later on the view's queue, after the loadUrl that callers such as login and
     * onActivityResult issue just before it. When asked, it then tells the page through the
     * "clearhistory" action.
     */
    private void clearHistory(boolean isCallBack) {
        webView.postDelayed(() -> {
            webView.clearHistory();
            if (isCallBack) {
                xeaWebViewCallback("clearhistory", getDataJson(null));
            }
        }, 100);
    }

    /**
     * Sends the page's login params to the open SDK login endpoint: the JSON is Base64-encoded,
     * URL-encoded into sdk_login_data, signed through constructParams and loaded into the WebView.
     */
    private void login(WebView view, String url) {
        Bundle params = UrlUtil.decodeUri(url);
        String jsonText;
        if (params.containsKey("params")) {
            jsonText = params.getString("params");
            LogUtil.d("url params = {}", jsonText);

            // Empty params become an empty sdk_login_data value rather than an error.
            String jsonString = StringUtils.isEmpty(jsonText) ? "" : String.valueOf(Base64Utils.encode(jsonText.getBytes()));
            String loginPath = "opensdk/v1/sdk/login?sdk_login_data=" + UrlTools.encode(jsonString);
            // The server base comes from the HTTP executor's "openURL" address; loginPath is
            // appended to it.
            String reloadUrl = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("openURL") + loginPath;
            LogUtil.d("login reloadUrl = {}", reloadUrl);
            // This is also what sets urlString to the signed login URL loaded on the next line.
            Map<String, String> mapParams = constructParams(reloadUrl);

            view.loadUrl(urlString, mapParams);

            clearHistory(false);
        } else {
            xeaWebViewCallback("login", getErrorJson("params is empty"));
            return;
        }

    }

    /**
     * Starts a payment from the "charge" object in params. The outcome goes back as the "paid"
     * action with status success, failed, cancel or unknown. A missing or invalid charge object
     * replies "unknown" at once.
     */
    private void openPay(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        if (params.containsKey("params")) {
            String jsonText = params.getString("params");
            String chargeJns = null;
            if (!StringUtils.isEmpty(jsonText)) {
                try {
                    JSONObject obj = new JSONObject(jsonText);
                    chargeJns = String.valueOf(obj.getJSONObject("charge"));
                    LogUtil.d("charge = {}", chargeJns);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!StringUtils.isEmpty(chargeJns)) {
                // The helper is created only when none exists, so a second request during an open
                // flow reuses the first helper and its listener.
                if (mPaymentHelper == null) {
                    mPaymentHelper = new PaymentHelper(new PayListener() {

                        @Override
                        public void onPaySuccess(String result) {
                            sendOpenPayCallback("success");
                        }

                        @Override
                        public void onPayFailure(String result) {
                            sendOpenPayCallback("failed");
                        }

                        @Override
                        public void onPayCanceled(String result) {
                            sendOpenPayCallback("cancel");
                        }

                        @Override
                        public void onPayInvalid(String result) {
                            sendOpenPayCallback("unknown");
                        }
                    });
                }
                mPaymentHelper.pay(this, chargeJns);
            } else {
                sendOpenPayCallback("unknown");
                return;
            }
        } else {
            xeaWebViewCallback("paid", getErrorJson("params is empty"));
            return;
        }

    }

    /**
     * Clearing the helper ends the payment flow, so onActivityResult goes back to its own
     * handling.
     */
    private void sendOpenPayCallback(String status) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        xeaWebViewCallback("paid", getDataJson(json));
        mPaymentHelper = null;
    }

    /**
     * Sends the Base64-encoded params to the web-auth login and returns the server's JSON, or a
     * failure object with the HTTP status as its code, through the "login" action.
     */
    private void loginAsync(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        String jsonText;
        if (params.containsKey("params")) {
            jsonText = params.getString("params");
            LogUtil.d("url params = {}", jsonText);
            // No empty check is made here, unlike login.
            String jsonString = String.valueOf(Base64Utils.encode(jsonText.getBytes()));
            WebAuthHttpHelper webAuthHttpHelper = new WebAuthHttpHelper(new HttpResponse(this) {
                @Override
                public void onSuccess(JSONObject data) throws JSONException {
                    super.onSuccess(data);
                    xeaWebViewCallback("login", data.toString());
                }

                @Override
                public void onError(int status) {
                    super.onError(status);
                    JSONObject jsonObject = new JSONObject();
                    JSONObject errorObject = new JSONObject();
                    try {
                        errorObject.put("message", "unknown");
                        errorObject.put("code", status);
                        jsonObject.put("success", false);
                        jsonObject.put("error", errorObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    xeaWebViewCallback("login", jsonObject.toString());
                }
            });
            webAuthHttpHelper.customCallback(true);
            webAuthHttpHelper.login(UrlTools.encode(jsonString));

        } else {
            xeaWebViewCallback("login", getErrorJson("params is empty"));
            return;
        }

    }

    /**
     * Wraps data as {"data":...,"success":true}; null data gives just {"success":true}.
     */
    private String getDataJson(JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            if (data != null) {
                json.put("data", data);
            }
            json.put("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Uses code 0, giving {"error":{"code":0,"message":msg},"success":false}.
     */
    private String getErrorJson(String msg) {
        return getErrorJson(0, msg);
    }

    private String getErrorJson(int code, String msg) {
        JSONObject json = new JSONObject();
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("code", code);
            errorJson.put("message", msg);
            json.put("error", errorJson);
            json.put("success", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String getErrorJson(int code, String msg, JSONObject errorJson) {
        JSONObject json = new JSONObject();
        try {
            errorJson.put("code", code);
            errorJson.put("message", msg);
            json.put("error", errorJson);
            json.put("success", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Calls the page's xeaWebViewCallback(action, data). data goes through UrlTools.encode while
     * action is inserted as is; every action passed in this class is a fixed literal.
     */
    private void xeaWebViewCallback(String action, String data) {
        LogUtil.d("action = {}  result = {}", action, data);
        webView.loadUrl("javascript:xeaWebViewCallback('" + action + "','" + UrlTools.encode(data) + "')");
    }

    /**
     * Shows the "message" query parameter as an error tip; the code is read but not shown, and a
     * URL with no message shows nothing.
     */
    private void showErrorMsg(WebView view, String url) {
        //接口错误信息格式：xiaoenaisdk://xiaoenaiapi?code=400&message=配置错误
        Bundle params = UrlUtil.decodeUri(url);
        LogUtil.d("params={}", params.toString());
        int code = params.getInt("code");
        String message = params.getString("message");
        if (StringUtils.isEmpty(message)) {
            return;
        }
        TipDialogTools.showError(WebGameActivity.this, message, 1500);
    }

    /**
     * Replaces every right-hand top bar view with one text button that routes to uri; a URI the
     * router rejects is logged.
     */
    @Override
    public void showTopRightBtn(String text, String uri) {
        topBarLayout.removeAllRightViews();
        topBarLayout.addRightTextButton(text, R.id.ui_topbar_item_rgiht).setOnClickListener(v -> {
            try {
                Router.createStationWithUri(uri).start(this);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        });
    }

    /**
     * Finishes a location request that waited for permission in shouldOverrideUrlLoading.
     */
    @Override
    public void onPermissionAllowWithLocation() {
        super.onPermissionAllowWithLocation();
        getLocation();
    }

    @Override
    public void onShareStart(String platform) {

    }

    /**
     * Listener for sharing done with this activity as the listener. A toast is shown only when the
     * platform name is non-empty, and "copyURL" gets the copy message instead of the share
     * message.
     */
    @Override
    public void onShareComplete(String platform) {
        if (!StringUtils.isEmpty(platform)) {
            if ("copyURL".equals(platform)) {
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
     * Object registered as window.java_obj. Its methods are called from the WebView's JavaScript
     * thread, not the UI thread, so view and WebView changes are posted to the UI thread.
     */
    protected class InJavaScriptLocalObj {
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void getShare(final String json) {
            LogUtil.d("====>share= {}", json);
            if (StringUtils.isEmpty(json)) {
                return;
            }
            try {
                final JSONObject jsonObject = new JSONObject(json);
                String shareTitle = jsonObject.optString("share_title");
                String shareContent = jsonObject.optString("share_content");
                // Ignored when there is no title, when no share button exists, or when the button
                // is already visible, so the first values received stay in place.
                if (StringUtils.isEmpty(shareTitle) || shareBtn == null || shareBtn.isShown()) {//没有分享内容
                    return;
                }
                WebGameActivity.this.shareTitle = shareTitle;
                WebGameActivity.this.shareContent = shareContent;
                runOnUiThread(() -> shareBtn.setVisibility(View.VISIBLE));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getAccount(String params) {
            LogUtil.d("获取账户签名");
            if (AccountManager.isLogin()) {
                Account account = AccountManager.getAccount();
                // A Gson round trip makes a separate Account object, so blanking its fields leaves
                // the account held by AccountManager unchanged.
                String json = AppTools.getGson().toJson(account);
                Account accountSubmit = AppTools.getGson().fromJson(json, Account.class);
                accountSubmit.setSigSecret("");
                accountSubmit.setAccessToken("");
                // loadUrl has to run on the UI thread, hence the post from this bridge thread.
                webView.post(() -> webView.loadUrl(String.format("javascript:window.getAccountCallBack('%s');", AppTools.getGson().toJson(accountSubmit))));
            }

        }
    }

    /**
     * Bottom sheet offering camera or album for the WebView file chooser; each pick goes to
     * handlerChoosePhoto.
     */
    private void selectPhoto() {
        BottomSheet selectPhotoPicker = new BottomSheet.BottomActionSheetBuilder(WebGameActivity.this)
                .addAction(R.string.take_photo,
                        (dialog, which) -> {
                            dialog.dismiss();
                            takePicFromCamera(REQUEST_CODE_SHOW_CHOOSE_FILE);
                        }).addAction(R.string.pick_from_photo,
                        (dialog, which) -> {
                            dialog.dismiss();
                            takePicFromPhoto(REQUEST_CODE_SHOW_CHOOSE_FILE);
                        })
                .setCancelListener((dialog, which) -> {
                    // Cancelling answers the pending callback with an empty result, so the page's
                    // file input completes instead of waiting.
                    dialog.dismiss();
                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(Uri.EMPTY);
                        mUploadMsg = null;
                    }
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[0]);
                        mUploadCallbackAboveL = null;
                    }
                })
                .build();
        // Back and outside taps cannot close the sheet, so the user has to pick or press cancel,
        // and the callback always gets a value.
        selectPhotoPicker.setCancelable(false);
        selectPhotoPicker.show();
    }

    /**
     * Lets the user pick one file and takes the first entry. Upload requests go to upLoadUri;
     * file-chooser requests go to handlerChoosePhoto. An empty pick is reported as cancelled.
     */
    private void takePicFromPhoto(int requestCode) {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        // The 1 limits the picker to a single file.
        fileExplorerHelper.start(WebGameActivity.this, 1, fileList -> {
            if (fileList != null && !fileList.isEmpty()) {
                String photoPath = fileList.get(0).getPath();

                if (requestCode == REQUEST_CODE_UPLOAD_IMAGE) {
                    upLoadUri(Uri.parse(photoPath));
                } else {
                    handlerChoosePhoto(Activity.RESULT_OK, photoPath);
                }
            } else {
                handlerChoosePhoto(Activity.RESULT_CANCELED, null);
            }
        });
    }

    /**
     * Takes a photo and sends it the same way as takePicFromPhoto. If no file exists at the
     * returned path, the request is treated as cancelled.
     */
    private void takePicFromCamera(int requestCode) {
        if (cameraHelper == null) {
            cameraHelper = new CameraHelper();
        }
        cameraHelper.start(WebGameActivity.this, photoPath -> {
            // Checking that the file exists covers a capture the user backed out of, where no
            // image was written.
            if (FileUtils.isFileExists(photoPath)) {
                if (requestCode == REQUEST_CODE_UPLOAD_IMAGE) {
                    upLoadUri(Uri.parse(photoPath));
                } else {
                    handlerChoosePhoto(Activity.RESULT_OK, photoPath);
                }
            } else {
                handlerChoosePhoto(Activity.RESULT_CANCELED, null);
            }
        });
    }

    private void handlerChoosePhoto(int resultCode, String photoPath) {
        LogUtil.d("handlerChoosePhoto resultCode:{} photoPath:{}", resultCode, photoPath);
        if (!StringUtils.isEmpty(photoPath) && !photoPath.startsWith("file://")) {
            photoPath = "file://" + photoPath;
        }
        // Only one callback is answered per call; when none is pending, e.g. after an upload pick,
        // nothing happens.
        if (mUploadCallbackAboveL != null) {
            if (resultCode == Activity.RESULT_OK) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.parse(photoPath)});
                mUploadCallbackAboveL = null;
            } else {
                mUploadCallbackAboveL.onReceiveValue(new Uri[0]);
                mUploadCallbackAboveL = null;
            }
        } else if (mUploadMsg != null) {
            if (resultCode == Activity.RESULT_OK) {
                mUploadMsg.onReceiveValue(Uri.parse(photoPath));
                mUploadMsg = null;
            } else {
                mUploadMsg.onReceiveValue(Uri.EMPTY);
                mUploadMsg = null;
            }
        }
    }

    /**
     * Starts DownloadService for params.download_url named by params.app_name and records an
     * analytics event. Missing or empty params do nothing.
     */
    private void downloadApk(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        if (!params.containsKey("params")) {
            return;
        }
        String jsonText = params.getString("params");
        if (StringUtils.isEmpty(jsonText)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            String apkUrl = jsonObject.optString("download_url");
            String appName = jsonObject.optString("app_name");
            startDownloadService(apkUrl, appName);

            // The event is recorded after the service start is requested, whatever happens in the
            // download.
            MobclickAgent.onEvent(Ixvirio.getInstance(), "com.ixvirio.game-download");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts DownloadService with the URL and name as extras, using startForegroundService on
     * Android O and later and startService before that.
     */
    final void startDownloadService(String url, String appName) {
        Intent intent = new Intent();
        intent.setAction("com.ixvirio.service.DOWNLOAD");
        intent.setClass(Utils.getApp(), DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("app_name", appName);
        //noinspection WrongConstant
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O an app must start a service this way for it to run as a foreground
            // service.
            Utils.getApp().startForegroundService(intent);
        } else {
            Utils.getApp().startService(intent);
        }
    }

    /**
     * Opens the mini program screen with user_name, path, type and url from params; missing fields
     * become "" or 0.
     */
    private void launchMiniProgram(String url) {
        Bundle params = UrlUtil.decodeUri(url);
        if (!params.containsKey("params")) {
            return;
        }
        String jsonText = params.getString("params");
        if (StringUtils.isEmpty(jsonText)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            String userName = jsonObject.optString("user_name");
            String path = jsonObject.optString("path");
            int type = jsonObject.optInt("type");
            String miniProgramUrl = jsonObject.optString("url");
            Router.Third.createMiniProgramStation().setUserName(userName).setPath(path).setType(type).setUrl(miniProgramUrl).start(WebGameActivity.this);
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Listener for shares started from page requests: it controls the blocking loader and reports
     * share statistics with the page's share id and content type.
     */
    private class MyPlatformShareActionListener implements PlatformShareActionListener {

        private int share_id;
        private int contentType;
        private boolean isShowIng;

        /**
         * Both ids are parsed in one try block, so a bad share_id also leaves contentType at 0. An
         * empty string, which is what optString gives for a missing key, fails to parse and leaves
         * both values 0.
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

        @Override
        public void onShareStart(String platform) {
            // No loader for sinawb, and none when the single-platform share already shows one.
            if (!platform.equals("sinawb")) {
                if (!isShowIng) {
                    showBlockLoading();
                }
            }

            // Channel code by platform: wxs 1, wxt 2, qq 3, qzone 4, sinawb 5, any other 0.
            int shareChannel = 0;
            if (platform.equals("wxs")) {
                shareChannel = 1;
            } else if (platform.equals("wxt")) {
                shareChannel = 2;
            } else if (platform.equals("qq")) {
                shareChannel = 3;
            } else if (platform.equals("qzone")) {
                shareChannel = 4;
            } else if (platform.equals("sinawb")) {
                shareChannel = 5;
            }
            // Content type 1 counts as an event share, 2 as a KOL share, and any other value as a
            // topic share.
            int shareType = ForumShareStaticsUseCase.SHARE_TYPE_TOPIC;

            switch (this.contentType) {
                case 1:
                    shareType = ForumShareStaticsUseCase.SHARE_TYPE_EVENT;
                    break;
                case 2:
                    shareType = ForumShareStaticsUseCase.SHARE_TYPE_KOL;
                    break;
            }

            // The statistics call is sent without waiting, and its result and errors are ignored.
            UseCaseParams useCaseParams = new UseCaseParams();
            useCaseParams.setInt("share_id", share_id);
            useCaseParams.setInt("share_type", shareType);
            useCaseParams.setInt("share_channel", shareChannel);
            mForumShareStaticsUseCase.execute(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            }, useCaseParams);
        }

        /**
         * Hides the loader on completion; the error and cancel callbacks below also hide it, so
         * the loader from share and onShareStart is closed on every outcome.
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

        @Override
        public void onShareError(String platform) {
            hideBlockLoading();

            if (!StringUtils.isEmpty(platform)) {
                ToastUtils.showShort(R.string.share_failed);
            }
        }

        @Override
        public void onShareCancel(String platform) {
            hideBlockLoading();

            if (!StringUtils.isEmpty(platform)) {
                ToastUtils.showShort(R.string.share_cancel);
            }
        }
    }
}
