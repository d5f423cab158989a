/*
 * Hosts one web page inside the app and links it to native features. Creating the view reads the
 * fragment arguments, builds the title bar and WebView, and registers JavaScript bridge APIs. It
 * then loads the start URL, adding signed query parameters and headers when the host is on the
 * app's own domain list. While the page runs, the two WebView client subclasses share state with
 * the fragment through fields: mReceivedError, jsCallerUrl and the pending file-chooser callbacks.
 * onDestroy undoes the WebView setup and the bridge registration that initJs made under the same
 * key.
 */
package com.ixvirio.app.classes.common.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import com.dorrotro.lib.utils.SPUtils;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.dorrotro.common.api.jsbridge.JsUploadPhotoApi;
import com.dorrotro.common.app.BaseCompatFragment;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.NetworkTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.feature.account.jsbridge.JsBindPhoneApi;
import com.dorrotro.feature.packet.jsbridge.JsOpenBankApi;
import com.dorrotro.feature.packet.jsbridge.JsOpenSuccessApi;
import com.dorrotro.feature.packet.jsbridge.JsReceivePacketApi;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.jsbridge.JsBridgeCenter;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.ui.widget.alpha.AlphaImageButton;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.NetworkUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.common.event.WebViewEvent;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.feature.webview.WebViewLoadingIntercept;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.service.DownloadService;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareHelper;
import com.ixvirio.app.share.ShareInfo;
import com.ixvirio.app.ui.component.view.webview.XeaWebChromeClient;
import com.ixvirio.app.ui.component.view.webview.XeaWebView;
import com.ixvirio.app.utils.UrlUtil;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.utils.extras.EncrUtil;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [简单描述]:webview
 */
public class WebViewFragment extends BaseCompatFragment implements PlatformShareActionListener, WebViewEvent {

    public static final String TAG = "com.ixvirio.app.classes.common.webview.WebViewFragment";

    /**
     * Caller module name from the arguments. Compared with the Ads and Home module names to decide
     * whether the share button, back button and close button appear.
     */
    private String from;

    private XeaWebView webView;
    private EditText debugEdit;
    private TextView debugBtn;
    private View debugLayout;
    private XeaWebChromeClient mWebChromeClient = null;
    private WebViewClient webViewClient = null;
    private View nonVideoLayout;
    private ViewGroup videoLayout;
    private View progressView;
    /**
     * Starts as the URL from the arguments. constructParams replaces it with the version that
     * carries the appended query string, and the retry, swipe-refresh and debug reloads use that
     * version.
     */
    private String urlString = null;
    /**
     * Set from the prompting page's URL in onJsPrompt just before the bridge dispatches. The API
     * hook in initJs reads it to decide whether that page may call native APIs.
     */
    private String jsCallerUrl = null;
    private String deepLink = null;
    private String titleString = null;
    private Boolean exitNeedConfirm;
    /**
     * The chained assignment sets both exitNeedConfirm and hasShareBtn to false before initData
     * can override them, so neither Boolean field starts as null.
     */
    private Boolean hasShareBtn = exitNeedConfirm = false;
    private boolean downloadEnable = false;

    private AlphaImageButton shareBtn;
    private String shareUrl;
    private String shareContent;
    private String shareTitle, shareIconUrl;
    private Button closeBtn;//H5 左上角关闭按钮

    private SwipeRefreshLayout swipeRefreshLayout;
    private FileExplorerHelper fileExplorerHelper;
    private CameraHelper cameraHelper;
    private TopBarLayout topBarLayout;
    private TextView tvRetry;
    /**
     * mReceivedError is reset on each page start and read in onPageFinished to choose failure or
     * success handling. mIsSetTitle makes the first accepted title stick for the fragment's whole
     * life.
     */
    private boolean mReceivedError = false, mIsSetTitle = false;
    private WebViewLoadingIntercept webViewLoadingIntercept;

    /**
     * Loaded to clear a failed page. onPageFinished and setTitle both ignore it, so clearing the
     * page does not count as a successful load or become the title.
     */
    private static final String BLANK_URL = "about:blank";

    /**
     * 文件选择回调
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * At most one pending chooser request is kept for each callback style: uploadMessage for the
     * single-Uri form and uploadCallbackAboveL for the array form. Each is delivered once and then
     * cleared.
     */
    private ValueCallback<Uri[]> uploadCallbackAboveL;

    /**
     * Passed to takePicFromCamera and takePicFromPhoto by selectPhoto. The helpers shown here
     * start without reading it.
     */
    private static final int REQUEST_CODE_SHOW_CHOOSE_FILE = 4130;
    private static final int REQUEST_CODE_UPLOAD_IMAGE = 4129;


    public WebViewFragment() {
        super();
    }


    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData must run before initView, because initTitleBarView reads from, hasShareBtn and
        // exitNeedConfirm, which initData fills.
        View view = inflater.inflate(R.layout.fragment_webview, null);
        initData();
        initView(view);
        initJs();
        //先显示传入的标题，之后页面标题不再覆盖
        setTitle(titleString);
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(urlString)) {
            // Rewrites this.urlString as a side effect, so the load below uses the URL with the
            // added parameters, and returns the ts and sig request headers. Both stay empty or
            // unchanged for other hosts.
            map = constructParams(urlString.trim());
        }
        LogUtil.d("loadUrl urlString {}", urlString);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!AppTools.getBuildType().equals("release")) {
                // Remote debugging of page contents is switched on for every non-release build on
                // KitKat and later.
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        Map<String, String> finalMap = map;
        // The load is posted through the WebView's message queue, so it runs after this view has
        // been returned and attached, not during inflation.
        webView.post(() -> webView.loadUrl(urlString, finalMap));

        EventBus.register(this);

        return view;
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        LogUtil.d("deepLink : {}", deepLink);
        // A deep link from the arguments is opened once, through an external ACTION_VIEW intent.
        // If no activity can handle it, the exception is only logged.
        if (!StringUtils.isEmpty(deepLink)) {
            try {
                startIntentView(deepLink);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        if (isVisibleToUser) {
            if (null != webView) {
                LogUtil.d("bankRefresh current url :{}", urlString);
                // Each time the fragment becomes visible, the page's global bankRefresh function
                // is called after 200 ms. Pages without that function just raise a script error in
                // the page.
                webView.postDelayed(() -> webView.loadUrl("javascript:bankRefresh()"), 200);
            }
        }
    }

    @Override
    public void onResume() {
        if (null != webView) {
            // Forwards the fragment's resume and pause to the WebView so its own pause and resume
            // follow the host's lifecycle.
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (null != webView) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            // Teardown order: blank the content, clear the history, detach the WebView from its
            // parent, stop loading, turn off JavaScript, then destroy. The field is set to null so
            // the later null checks skip a destroyed view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroyDrawingCache();
            webView.stopLoading();
            if (null != webView.getSettings()) {
                webView.getSettings().setJavaScriptEnabled(false);
            }
            webView.freeMemory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        // Removes the hook and the context registration using the same activity-class key that
        // initJs used to add them.
        JsBridgeCenter.getInstance().removeApiHookInterface(getContext().getClass().getSimpleName());
        JsBridgeCenter.getInstance().unRegisteContext(getContext());
        super.onDestroy();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each argument is optional. Missing strings stay null and missing booleans read as
            // false.
            urlString = arguments.getString("webview_url");
            deepLink = arguments.getString("webview_deeplink");
            titleString = arguments.getString("webview_title");

            String alertThirdPartyClaimId = arguments.getString("webview_alert_id");
            String alertThirdPartyClaimContent = arguments.getString("webview_alert_content");
            // The third-party notice is shown only when both its id and its content were supplied.
            // The title may be null.
            if (alertThirdPartyClaimId != null && alertThirdPartyClaimContent != null) {
                String alertThirdPartyClaimTitle = arguments.getString("webview__alert_title");
                alertThirdPartyClaim(alertThirdPartyClaimId, alertThirdPartyClaimTitle, alertThirdPartyClaimContent);
            }

            downloadEnable = arguments.getBoolean("webview_enable_xea_download");
            exitNeedConfirm = arguments.getBoolean("webview_exit_need_confirm");
            hasShareBtn = arguments.getBoolean("webview_has_share_btn");
            from = arguments.getString("webview_from");
            // Copied before constructParams rewrites urlString, so the shared link does not carry
            // the token or signature parameters.
            shareUrl = urlString;
            shareTitle = arguments.getString("webview_share_title");
            shareContent = arguments.getString("webview_share_content");
            shareIconUrl = arguments.getString("webview_share_icon_url");
        }
    }

    private void initView(View view) {
        webView = view.findViewById(R.id.webView);
        debugLayout = view.findViewById(R.id.ll_debug_layout);
        debugEdit = view.findViewById(R.id.et_debug);
        debugBtn = view.findViewById(R.id.btn_debug);
        nonVideoLayout = view.findViewById(R.id.non_video_layout);
        videoLayout = view.findViewById(R.id.video_layout);
        progressView = view.findViewById(R.id.progressView);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        topBarLayout = view.findViewById(R.id.tl_topbar);

        tvRetry = view.findViewById(R.id.tv_retry);
        // Retry and pull-to-refresh both reload urlString with the one-argument loadUrl, so the ts
        // and sig headers built in constructParams go only with the first load.
        tvRetry.setOnClickListener(v -> {
            LogUtil.d("reload = {}", urlString);
            webView.loadUrl(urlString);
        });

        initTitleBarView();
        initWebView();
        int color = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.web_progress_view_color);
        webView.setProgressbarColor(color);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setProgressbarSize(SizeUtils.dp2px(4f));
        swipeRefreshLayout.setColorSchemeColors(color);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            LogUtil.d("reload = {}", urlString);
            webView.loadUrl(urlString);
        });
        // Pull-to-refresh starts off. onReceivedError turns it on only after a host-lookup
        // failure, and onPageStarted turns it off again.
        swipeRefreshLayout.setEnabled(false);

        debugBtn.setOnClickListener(v -> webView.loadUrl(debugEdit.getText().toString()));
        SPUtils sharedPreferences = SPTools.getAppSP();
        // The debug URL box shows only when the app preference webview_debug is true and the build
        // is not a release build. Release builds always hide it.
        boolean isDebug = sharedPreferences.getBoolean("webview_debug", false);
        if (AppTools.getBuildType().equals("release")) {
            isDebug = false;
        }
        debugLayout.setVisibility(isDebug ? View.VISIBLE : View.GONE);

    }

    private void initTitleBarView() {

        topBarLayout.removeAllLeftViews();

        // The share button is created hidden. It becomes visible here only when hasShareBtn is set
        // and either no share title was passed or the caller is the Ads module.
        addShareBtn();
        if (StringUtils.isEmpty(shareTitle) || (from != null && from.equals(Router.Ads.MODULE_NAME))) {
            if (hasShareBtn) {
                shareBtn.setVisibility(View.VISIBLE);
            }
        }
        // Pages opened from the Home module get no back or close button. Elsewhere, the close
        // button stays hidden until back() first navigates within the page history.
        if (!Router.Home.MODULE_NAME.equals(from)) {
            topBarLayout.addLeftBackImageButton().setOnClickListener(v -> {
                if (exitNeedConfirm) {
                    showExitConfirmDialog();
                } else {
                    back();
                }
            });
            closeBtn = topBarLayout.addLeftTextButton(R.string.close, R.id.topbar_left_btn_id);
            closeBtn.setVisibility(View.GONE);
            closeBtn.setOnClickListener(v -> back());
        }

        topBarLayout.setTitle("");
    }

    private void addShareBtn() {
        shareBtn = topBarLayout.addRightImageButton(R.drawable.btn_share, R.id.ui_topbar_item_rgiht);
        shareBtn.setOnClickListener(v -> sharePage());
        shareBtn.setVisibility(View.GONE);
    }

    private void onPageLoadFail(String url) {
        tvRetry.setVisibility(View.VISIBLE);
        // Replacing the failed page with about:blank hides the WebView's error page.
        // onPageFinished returns early for that URL, so the blank page is not treated as a new
        // success.
        webView.loadUrl("about:blank");
    }

    private void onPageLoadSuccess(String url) {
        tvRetry.setVisibility(View.GONE);
    }

    private void onReceivedTitle(WebView view, String title) {
        // Below Android 6.0 the page title is the only signal used to detect server or network
        // error pages. A title containing 404, 500, Error or the two Chinese phrases counts as a
        // failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && (title.contains("404") || title.contains("500") || title.contains("Error")
                || title.contains("找不到网页") || title.contains("网页无法打开"))) {
            // 勿删除，Android 6.0 以下通过title获取错误信息
            onPageLoadFail(null);
        }
    }

    private void initWebView() {
        webViewLoadingIntercept = new WebViewLoadingIntercept();
        // Both shouldInterceptRequest overloads, for the request-object and URL-string forms, ask
        // WebViewLoadingIntercept first. They fall back to the superclass only when it returns
        // null.
        webViewClient = new WebViewShareClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse webResourceResponse = webViewLoadingIntercept.shouldInterceptRequest(view, request);
                if (null == webResourceResponse) {
                    webResourceResponse = super.shouldInterceptRequest(view, request);
                }
                return webResourceResponse;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse webResourceResponse = webViewLoadingIntercept.shouldInterceptRequest(view, url);
                if (null == webResourceResponse) {
                    webResourceResponse = super.shouldInterceptRequest(view, url);
                }
                return webResourceResponse;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The fragment's handler runs first, then the flag is set. onPageFinished, which
                // comes later for the same load, sees the flag and shows the retry view.
                WebViewFragment.this.onReceivedError(view, errorCode, description, failingUrl);
                mReceivedError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                tvRetry.setVisibility(View.GONE);
                // A new load resets the error state left by an earlier failure: the retry text is
                // hidden, the WebView is made visible again, and pull-to-refresh is disabled.
                view.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(false);
                mReceivedError = false;
                onPageLoadStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // about:blank loads from onPageLoadFail end here, so they neither hide the retry
                // text nor read share metadata.
                if (TextUtils.equals(url, BLANK_URL)) return;
                super.onPageFinished(view, url);
                onPageFinish(view, url);
                LogUtil.d("onPageFinished url = {}", url);
                if (mReceivedError) {
                    onPageLoadFail(url);
                } else {
                    onPageLoadSuccess(url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                // The base WebViewClient cancels the request on an SSL error, so the load fails
                // and the error is only logged here.
                super.onReceivedSslError(view, handler, e);
                LogUtil.e(true, "onReceivedSslError: error {}", e.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("protocol:{}", url);
                // Runs on every navigation, but setTitle ignores it once a title has been
                // accepted.
                setTitle(view.getTitle());
                // For the three special schemes handled here, true is returned whether or not an
                // app opened the link, so the WebView never tries to load them itself. Failures
                // lead to showWeChatDialog or showAliPayDialog, or are only logged for tel:.
                if (url.startsWith("weixin://")) {
                    try {
                        startIntentView(url);
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                        //提示未安装微信
                        showWeChatDialog();
                    }
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startIntentView(url);
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                        //提示未安装支付宝
                        showAliPayDialog();
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    try {
                        startIntentView(url);
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        mWebChromeClient = new XeaWebChromeClient(nonVideoLayout, videoLayout, progressView, webView) {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Lets the pre-6.0 error check run before setTitle, which filters the same error
                // titles out.
                WebViewFragment.this.onReceivedTitle(view, title);
                setTitle(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webView.onProgressChanged(newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                askGeolocation(getContext(), origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                super.onJsPrompt(view, url, message, defaultValue, result);
                // Prompts starting with the SDK scheme prefix are bridge calls. result.cancel()
                // ends the page's prompt right away, and jsCallerUrl is stored before action() so
                // the API hook can check the calling page.
                if (!StringUtils.isEmpty(message) && message.startsWith("xiaoenaisdk://")) {
                    result.cancel();
                    jsCallerUrl = url;
                    boolean handled = JsBridgeCenter.getInstance().action(getContext(), message, new JsBridgeCallback() {
                        @Override
                        public void onResult(String javascript) {
                            // Bridge results may arrive off the UI thread. The returned JavaScript
                            // is run on the UI thread, and it is dropped if the activity is gone
                            // or finishing.
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            activity.runOnUiThread(() -> view.loadUrl(javascript));

                        }
                    }, null);
                    return handled;
                } else {
                    // Any other prompt is confirmed at once and false is returned.
                    result.confirm();
                }
                return false;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                //5.0以下使用
                if (uploadMessage != null) {
                    // An earlier unanswered request is completed with null before it is replaced,
                    // so the page's previous chooser does not stay pending.
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = valueCallback;
                selectPhoto();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Storage is checked before camera, and each failed check requests one permission
                // and returns false. So a user lacking both may have to open the chooser up to
                // three times.
                if (!checkPermissionStorage()) {
                    requestPermissionStorage();
                    return false;
                }
                if (!checkPermissionCamera()) {
                    requestPermissionCamera();
                    return false;
                }
                //5.0以上使用
                if (uploadCallbackAboveL != null) {
                    // Same replacement rule as the older path. Returning true below means this
                    // fragment now owns filePathCallback and must answer it through
                    // handlerChoosePhoto or the sheet's cancel action.
                    uploadCallbackAboveL.onReceiveValue(null);
                    uploadCallbackAboveL = null;
                }
                uploadCallbackAboveL = filePathCallback;
                selectPhoto();
                return true;
            }
        };

        //点击视频全屏播放按钮的监听事件
        mWebChromeClient.setOnToggledFullscreen(fullscreen -> {
            // Entering full screen sets the fullscreen and keep-screen-on window flags and frees
            // the orientation. Leaving clears both flags and locks the activity back to portrait.
            if (fullscreen) {//全屏
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(attrs);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(attrs);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(webViewClient);

        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            LogUtil.d("webView download:\n url {}\n userAgent:{} \n contentDisposition :{}", url, userAgent, contentDisposition);
            if (downloadEnable && !StringUtils.isEmpty(url)) {
                int index = url.lastIndexOf('/');
                String fileName = url.substring(index + 1);

                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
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
                        // The download starts only after the user confirms. Cancelling just closes
                        // the dialog.
                        startDownloadService(url, fileName);
                        ToastUtils.showShort(getString(R.string.service_downloading, fileName));
                    }
                });
                confirmDialog.show();
            }
        });
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        //允许js交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 16 = 16,777,216 bytes for the application cache, stored in the app-private
        // "cache" directory below.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 16);
        String cacheDirPath = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        LogUtil.d("webview cache path 1 = {}", cacheDirPath);
        LogUtil.d("webview cache path 2 = {}", getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//5.0开启混合模式，可在https页面加载http，也可以在http页面加载https
        }

        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // 设置数据库路径
        webSettings.setDatabasePath("/data/data/" + webView.getContext().getPackageName() + "/databases/");
        //缓存模式设置
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持缩放(适配到当前屏幕)
        webSettings.setSupportZoom(true);
        // Pinch zoom is enabled while setDisplayZoomControls(false) further down hides the
        // on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);

        // 将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // Fixing text zoom at 100 keeps the system font-size setting from rescaling page text.
        webSettings.setTextZoom(100);
        // The suffix is appended to the default agent, so pages still see the normal WebView user
        // agent followed by it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " MZDW/1.0");
        LogUtil.d("userAgentString = {}", webSettings.getUserAgentString());
        // 是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);

        // Together with setUseWideViewPort, lays the page out at its viewport width and zooms out
        // so that width fits the screen.
        webSettings.setLoadWithOverviewMode(true);


    }

    private void initJs() {

        JsBridgeCenter.getInstance().registeContext(getContext());
        // The hook runs before each bridge API call and is keyed by the host activity's class
        // name. It allows the call when the page is HTTPS on the first two listed domains in a
        // release build, when the host is on the third listed domain in any build, or in any
        // non-release build.
        JsBridgeCenter.getInstance().addApiHookInterface(getContext().getClass().getSimpleName(), (context, api, param, callback, objects) -> {
            String pageUrl = jsCallerUrl;
            String host = pageUrl == null ? null : UrlTools.getHost(pageUrl);
            if ((AppTools.getBuildType().equals("release") && pageUrl != null && pageUrl.startsWith("https")
                    && (isHostOf(host, "ixvirio.com") || isHostOf(host, "ixvirio.net"))) ||
                    isHostOf(host, "appwucai.com")) {
                return true;
            } else {
                if (!AppTools.getBuildType().equals("release")) {
                    return true;
                } else {
                    // When the hook refuses the call and a callback exists, the page gets an error
                    // callback from the API itself, provided the API extends BaseJsBridgeApi.
                    if (callback != null) {
                        if (api instanceof BaseJsBridgeApi) {
                            BaseJsBridgeApi baseJsBridgeApi = (BaseJsBridgeApi) api;
                            String errorJson = baseJsBridgeApi.createErrorJson("url is not internal");
                            callback.onResult(baseJsBridgeApi.createCallbackData(errorJson));

                        }
                    }
                }
            }
            return false;
        });

        // Each path maps a bridge message path to the API class that handles it. The login class
        // serves both the login and loginasync paths.
        JsBridgeCenter.getInstance().registerApi("utils/openPhoto", JsOpenPhotoApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/getImageBase64", JsPhotoBase64Api.class);
        JsBridgeCenter.getInstance().registerApi("utils/getImageInfo", JsPhotoInfoApi.class);
        JsBridgeCenter.getInstance().registerApi("utils/uploadPhoto", JsUploadPhotoApi.class);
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

        // feature packet
        JsBridgeCenter.getInstance().registerApi("event/bank/open", JsOpenBankApi.class);
        // feature web
        JsBridgeCenter.getInstance().registerApi("utils/cache", JsCacheApi.class);
        // feature Packet
        JsBridgeCenter.getInstance().registerApi("event/receivePacket", JsReceivePacketApi.class);
        // feature account
        JsBridgeCenter.getInstance().registerApi("event/bindPhone", JsBindPhoneApi.class);
        // feature Packet
        JsBridgeCenter.getInstance().registerApi("event/openSuccess", JsOpenSuccessApi.class);
        // feature ad
        JsBridgeCenter.getInstance().registerApi("event/showRewardVideoAd", JsRewardVideoAdApi.class);
    }


    private static boolean isHostOf(String host, String domain) {
        if (host == null) {
            return false;
        }
        // Matches the domain itself or any subdomain, ignoring case. "shop.Foo.org" matches
        // "foo.org", while "xfoo.org" does not, because a dot must come before the domain.
        String lowerHost = host.toLowerCase();
        return lowerHost.equals(domain) || lowerHost.endsWith("." + domain);
    }

    private Map<String, String> constructParams(String urlString) {
        LogUtil.d("url = {}", urlString);
        Map<String, String> headParams = new HashMap<>();
        StringBuilder url = new StringBuilder(urlString);
        // Only http(s) URLs whose host is on the two listed domains get parameters and headers.
        // Other URLs, and URLs that fail to parse, are left unchanged with empty headers.
        if (urlString.startsWith("http")) {
            String host;
            try {
                URL parseUrl = new URL(urlString);
                host = parseUrl.getHost();
                if (isHostOf(host, "ixvirio.com") || isHostOf(host, "ixvirio.net")) {
                    String channel = AppTools.getFlavor();
                    long nowTimeSeconds = TimeTools.getAdjustCurrentSeconds();
                    if (urlString.contains("?")) {
                        url.append("&xea_os=android");
                    } else {
                        url.append("?xea_os=android");
                    }
                    url.append("&access_token=").append(AccountManager.getAccount().getAccessToken());
                    url.append("&lang=").append(IxvirioUtils.getLocalLanguage()).append("_").append(IxvirioUtils.getLocalCountry());
                    url.append("&xea_app_ver=").append(AppUtils.getAppVersionName());
                    url.append("&xea_net=").append(NetworkTools.getNetworkType());
                    url.append("&xea_device=").append(AppTools.getAppInfo().getDevice());
                    url.append("&xea_os_ver=").append(AppTools.getAppInfo().getDeviceVersion());
                    if (!StringUtils.isEmpty(AppTools.getAppInfo().getDeviceId())) {
                        url.append("&xea_imei=").append(AppTools.getAppInfo().getDeviceId());
                    }

                    if (!StringUtils.isEmpty(AppTools.getAppInfo().getMnc())) {
                        url.append("&mnc=").append(AppTools.getAppInfo().getMnc());
                    }

                    // Screen density is cast to int, so a fractional density is truncated.
                    url.append("&ppi=").append((int) ScreenUtils.screenDensity(getContext()));
                    if (!StringUtils.isEmpty(AppTools.getAppInfo().getBrand())) {
                        url.append("&brand=").append(AppTools.getAppInfo().getBrand());
                    }
                    if (!StringUtils.isEmpty(AppTools.getAppInfo().getAndroidId())) {
                        url.append("&xea_android_id=").append(AppTools.getAppInfo().getAndroidId());
                    }
                    if (!StringUtils.isEmpty(channel)) {
                        url.append("&xea_channel=").append(channel);
                    }

                    // Signs everything after the first '?', including any query parameters the URL
                    // already had. If signing throws a JSONException, the sig header is stored as
                    // null.
                    String params = url.substring(url.indexOf("?") + 1);
                    JSONObject jsonParam = UrlUtil.decodeUriToJsonObject(params);
                    String sig = null;
                    try {
                        sig = EncrUtil.paramsSignature(jsonParam, AccountManager.getAccount().getSigSecret());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtil.d("sig = {}", sig);
                    // The ts header carries the adjusted current time in seconds. It is not among
                    // the signed query parameters.
                    headParams.put("ts", String.valueOf(nowTimeSeconds));
                    headParams.put("sig", sig);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        this.urlString = url.toString();
        return headParams;
    }

    private void setTitle(String title) {

        // Rejects null, error-like titles, about:blank, empty or whitespace-only titles, and
        // titles starting with "http". A title that passes is shown only if none was accepted
        // before. For example "Error page" and "  " are ignored, "Shop" is shown, and a later
        // "Cart" is ignored.
        if (title == null) {
            return;
        }

        if (title.contains("404") ||
                title.contains("500") ||
                title.contains("Error") ||
                title.contains("找不到网页") ||
                title.contains("网页无法打开") ||
                TextUtils.equals(title, BLANK_URL)) {
            return;
        }

        LogUtil.d("title = {}", title);
        if (StringUtils.isEmpty(title)) {
            return;
        }

        if (StringUtils.isEmpty(title.trim())) {
            return;
        }

        if (title.startsWith("http") || title.startsWith("https")) {
            return;
        }

        if (!mIsSetTitle) {
            topBarLayout.setTitle(title);
            mIsSetTitle = true;
        }
    }

    private void showAliPayDialog() {
        try {
            // Offers a page to install the payment app. Any failure to build or show the dialog,
            // or to start the intent, is only logged.
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.pay_fail_without_install_alipay)
                    .setPositiveButton(R.string.common_install, (dialog, which) -> {
                        Uri uri = Uri.parse("https://d.alipay.com");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    private void showWeChatDialog() {
        ToastUtils.showShort(R.string.mall_order_pay_wx_error);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the external handler open in its own task. If no activity
     * matches, startActivity throws, and the callers catch and log that.
     */
    private void startIntentView(String protocol) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(protocol));
        startActivity(intent);
    }

    private void alertThirdPartyClaim(String id, String title, String content) {
        if (StringUtils.isEmpty(id)) {
            // id 不存在，则不显示提示框
            return;
        }
        // The dismissal is remembered per id in UserConfig, and only the confirm button stores it,
        // so cancelling shows the notice again next time.
        boolean isChecked = UserConfig.getBoolean("THIRD_PARTY_CLAIM_" + id, false);
        if (isChecked) {
            // 如果已经被点击过，则不显示提示框
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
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

    private void sharePage() {
        // The short content repeats the full content, and the thumbnail reuses the icon URL.
        // Without an icon URL, the share helper is told to use its default image.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(shareTitle);
        shareInfo.setShareUrl(shareUrl);
        shareInfo.setShareType(4);
        shareInfo.setContent(shareContent);
        shareInfo.setShortContent(shareInfo.getContent());
        if (!StringUtils.isEmpty(shareIconUrl)) {
            shareInfo.setImageUrl(shareIconUrl);
            shareInfo.setThumbUrl(shareInfo.getImageUrl());
        } else {
            shareInfo.setUseDefaultImg(true);
        }
        new ShareHelper(getActivity(), shareInfo, this).showShare(R.string.forum_share_title);
    }


    final void startDownloadService(String url, String fileName) {
        Intent downloadIntent = new Intent();
        downloadIntent.setAction("com.ixvirio.service.DOWNLOAD");
        downloadIntent.setClass(Utils.getApp(), DownloadService.class);
        downloadIntent.putExtra("url", url);
        downloadIntent.putExtra("app_name", fileName);
        // Android 8.0 and later require startForegroundService for a service started from the
        // background. The service must then promote itself to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utils.getApp().startForegroundService(downloadIntent);
        } else {
            Utils.getApp().startService(downloadIntent);
        }
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // setCancelable(false) stops back-press and outside-tap dismissal, so the pending chooser
        // callback is answered by one of the sheet's three actions: camera, gallery or cancel.
        BottomSheet bottomSheet = new BottomSheet.BottomActionSheetBuilder(getContext())
                .addAction(R.string.take_photo, (dialog, position) -> {
                    dialog.dismiss();
                    // 拍照
                    takePicFromCamera(REQUEST_CODE_SHOW_CHOOSE_FILE);
                })
                .addAction(R.string.pick_from_photo, (dialog, position) -> {
                    dialog.dismiss();
                    takePicFromPhoto(REQUEST_CODE_SHOW_CHOOSE_FILE);
                })
                .setCancelListener((dialog, position) -> {
                    dialog.dismiss();
                    // On cancel, the older callback gets Uri.EMPTY and the newer one an empty
                    // array, matching the failure values that handlerChoosePhoto sends.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(Uri.EMPTY);
                        uploadMessage = null;
                    }
                    if (uploadCallbackAboveL != null) {
                        uploadCallbackAboveL.onReceiveValue(new Uri[]{});
                        uploadCallbackAboveL = null;
                    }
                })
                .build();
        bottomSheet.setCancelable(false);
        bottomSheet.show();
    }

    private void takePicFromPhoto(int requestCode) {
        if (null == fileExplorerHelper) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        // Asks the file explorer for one file. An empty or null list counts as cancelled, and
        // otherwise the first file's path is returned.
        fileExplorerHelper.start(this,
                1,
                fileList -> {
                    if (fileList == null || fileList.isEmpty()) {
                        handlerChoosePhoto(Activity.RESULT_CANCELED, null);
                    } else {
                        handlerChoosePhoto(Activity.RESULT_OK, fileList.get(0).getPath());
                    }
                });
    }

    private void takePicFromCamera(int requestCode) {
        if (null == cameraHelper) {
            cameraHelper = new CameraHelper();
        }
        cameraHelper.start(this, photoPath -> {
            // The camera result counts only if a file exists at the returned path.
            if (FileUtils.isFileExists(photoPath)) {
                handlerChoosePhoto(Activity.RESULT_OK, photoPath);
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

        // When both callbacks are pending, only the newer array callback is answered. Each
        // callback is cleared after its single delivery.
        if (uploadCallbackAboveL != null) {
            if (resultCode == Activity.RESULT_OK) {
                Uri[] results = new Uri[]{Uri.parse(photoPath)};
                uploadCallbackAboveL.onReceiveValue(results);
                uploadCallbackAboveL = null;
            } else {
                uploadCallbackAboveL.onReceiveValue(new Uri[]{});
                uploadCallbackAboveL = null;
            }
        } else if (uploadMessage != null) {
            if (resultCode == Activity.RESULT_OK) {
                uploadMessage.onReceiveValue(Uri.parse(photoPath));
                uploadMessage = null;
            } else {
                uploadMessage.onReceiveValue(Uri.EMPTY);
                uploadMessage = null;
            }
        }
    }


    private void showExitConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        // The exit_tips string is formatted with the title passed as an argument, which may be
        // null.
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

    private void back() {
        // While the page has history, back steps back within it and reveals the close button.
        // Otherwise it finishes the host activity. A confirmed exit dialog can therefore land on
        // an earlier page instead of leaving.
        if (webView.canGoBack()) {
            closeBtn.setVisibility(View.VISIBLE);
            webView.goBack();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }


    public void onPageFinish(WebView webView, String url) {
        Object tag = webView.getTag();
        LogUtil.d("onPageFinish tag:{} url:{}", tag, url);
        // Title restore and ending the refresh spinner happen only when the WebView has no tag.
        if (tag == null) {
            setTitle(webView.getTitle());
            swipeRefreshLayout.setRefreshing(false);
        }
        // 分享按钮未显示时，从页面 meta 中读取分享参数
        if (shareBtn != null && !shareBtn.isShown()) {
            // While the share button is hidden, asks the page to pass its share meta tag's content
            // to a window object named java_obj.
            String script = "javascript:window.java_obj.getShare(document.querySelector('meta[name=\"share\"]').getAttribute('content'));";
            webView.loadUrl(script);
        }
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Object tag = webView.getTag();
        LogUtil.d("onReceivedError tag :{}", tag);
        // The retry text is always shown first. With a tag set or no network connection, only a
        // host-lookup failure also hides the WebView and enables pull-to-refresh. Otherwise
        // WebViewLoadingIntercept may retry the URL, and only when it declines is the error logged
        // and the title restored.
        tvRetry.setVisibility(View.VISIBLE);
        if (tag != null || !NetworkUtils.isConnected()) {
            LogUtil.e(true, "WebView onReceivedError errorCode = {} descripetion = {} failingUrl = {}", errorCode, description, failingUrl);
            setTitle(titleString);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                tvRetry.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setEnabled(true);
            }
        } else {
            if (!webViewLoadingIntercept.failedRetry(webView, failingUrl)) {
                LogUtil.e(true, "WebView onReceivedError errorCode = {} descripetion = {} failingUrl = {}", errorCode, description, failingUrl);
                setTitle(titleString);
            }
        }
    }

    @Override
    public void onShareStart(String shareType) {

    }

    @Override
    public void onShareComplete(String shareType) {
        // A toast is shown only when the share type is given. "copyURL" gets the copy message and
        // any other type the share-success message.
        if (!StringUtils.isEmpty(shareType)) {
            if ("copyURL".equals(shareType)) {
                ToastUtils.showShort(R.string.copy_success);
            } else {
                ToastUtils.showShort(R.string.share_success);
            }
        }
    }

    @Override
    public void onShareError(String shareType) {
        if (!StringUtils.isEmpty(shareType)) {
            ToastUtils.showShort(R.string.share_failed);
        }
    }

    @Override
    public void onShareCancel(String shareType) {
        if (!StringUtils.isEmpty(shareType)) {
            ToastUtils.showShort(R.string.share_cancel);
        }
    }

    @Override
    public void showTopRightBtn(String title, final String path) {
        // Removes every right-hand view, including the share button, before adding a text button
        // that routes to path. Routing failures are only logged.
        topBarLayout.removeAllRightViews();
        topBarLayout.addRightTextButton(title, R.id.ui_topbar_item_rgiht).setOnClickListener(view -> {
            try {
                Router.createStationWithUri(path).start(this);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        });
    }

    private void onPageLoadStarted(String url) {

    }

    /** Asks the user whether the page's origin may use the location, and answers the page. */
    static void askGeolocation(Context context, String origin, GeolocationPermissions.Callback callback) {
        // The prompt shows only the origin and cannot be cancelled, so the page gets an answer
        // only through yes or no. Passing false as the last argument means the WebView does not
        // store the choice.
        new AlertDialog.Builder(context)
                .setMessage(origin)
                .setPositiveButton(R.string.yes, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(R.string.no, (dialog, which) -> callback.invoke(origin, false, false))
                .setCancelable(false)
                .show();
    }
}
