/*
 * Handles utils/share. It copies share fields from the JSON params into a ShareInfo, may resize a
 * local image into the app's file cache, and opens a ShareHelper dialog titled from the invitation
 * settings. ShareHelper reports back through a PlatformShareActionListener. Its start hook shows
 * the blocking loader. The complete, error and cancel hooks hide the loader, send the page a
 * success JSON with share_id, a status code and the platform name, and show a toast. Invalid JSON
 * in params or invitation, an IllegalArgumentException, or empty params get an error reply.
 */
package com.ixvirio.app.classes.common.webview;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareHelper;
import com.ixvirio.app.share.ShareInfo;

import java.io.File;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持H5分享
 */
public class JsShareApi extends BaseJsBridgeApi {

    /**
     * Status codes sent in the reply's type field: 1 failed, 2 cancelled, 3 succeeded; the page
     * must use the same numbers.
     */
    private static final int SHARE_STATUS_FAILED = 1;
    private static final int SHARE_STATUS_CANCEL = 2;
    private static final int SHARE_STATUS_SUCCESS = 3;

    @Override
    public boolean action(Context context, String callbackId, JsBridgeCallback jsBridgeCallback, SparseArray<Object> data) {
        super.action(context, callbackId, jsBridgeCallback, data);
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing())
            return false;
        if (!StringUtils.isEmpty(params)) {
            try {
                // Every field is read with optString, so a missing key becomes an empty string.
                JSONObject jsonParams = new JSONObject(params);
                String title = jsonParams.optString("title");
                String content = jsonParams.optString("content");
                String imageUrl = jsonParams.optString("image_url");
                String thumbUrl = jsonParams.optString("thumb_image_url");
                String imageFilePath = jsonParams.optString("image_file_path");
                String shortContent = jsonParams.optString("short_content");
                String shareUrl = jsonParams.optString("share_url");
                String redirectUrl = jsonParams.optString("redirect_url");
                String show = jsonParams.optString("show");
                String shareId = jsonParams.optString("share_id");
                String shareType = jsonParams.optString("share_type");
                String copyContent = jsonParams.optString("copy_content");
                String invitation = jsonParams.optString("invitation");
                if (title == null || content == null || imageUrl == null) {
                    return true;
                }

                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setTitle(title);
                shareInfo.setContent(content);
                // A non-empty image_file_path takes precedence over image_url.
                if (StringUtils.isEmpty(imageFilePath)) {
                    shareInfo.setImageUrl(imageUrl);
                } else {
                    String path = URI.create(imageFilePath).getPath();
                    // The target is always the same cache file named image, so each share replaces
                    // the last one.
                    String imagePath = AppTools.getFileCachePath() + File.separator + "image";
                    // The old file is removed first, and the resized image is then written to
                    // imagePath.
                    FileUtils.createFileByDeleteOldFile(imagePath);
                    ImageTools.resizeImageExByConfig(path, imagePath);
                    LogUtil.d("imagePath:{}", imagePath);
                    shareInfo.setImageUrl(imagePath);
                }
                shareInfo.setThumbUrl(thumbUrl);
                shareInfo.setShortContent(shortContent);
                shareInfo.setShareUrl(shareUrl);
                shareInfo.setRedirectUrl(redirectUrl);
                // share_type is turned into a numeric code by getPlatformType.
                shareInfo.setShareType(getPlatformType(shareType));
                shareInfo.setCopyContent(copyContent);
                //设置需要显示的平台
                if (!StringUtils.isEmpty(show)) {
                    // show is comma-separated with no trimming, so "a,b" yields two platforms and
                    // "a, b" keeps the leading space on the second.
                    shareInfo.setPlatforms(show.split(","));
                }

                // The default dialog title stays unless invitation supplies a non-empty title.
                String invitationTitle = "分享到";
                String inviter = null;
                if (!StringUtils.isEmpty(invitation)) {
                    // invitation is a nested JSON string; if it fails to parse, the JSONException
                    // is caught below and the dialog never opens.
                    JSONObject invitationJsonObject = new JSONObject(invitation);
                    String jsTitle = invitationJsonObject.optString("title");
                    invitationTitle = (StringUtils.isEmpty(jsTitle) ? invitationTitle : jsTitle);
                    // A missing code gives an empty inviter string rather than null.
                    inviter = invitationJsonObject.optString("code");
                }
                // The callbacks run after action has returned, so each rechecks isFinishing before
                // touching the loader or replying.
                ShareHelper helper = new ShareHelper((Activity) context, shareInfo, new PlatformShareActionListener() {

                    @Override
                    public void onShareStart(String platformName) {
                        if (!((BaseCompatActivity) context).isFinishing())
                            ((BaseCompatActivity) context).showBlockLoading();
                    }

                    @Override
                    public void onShareComplete(String platformName) {
                        // Every outcome replies through createSuccessJson; the outcome is carried
                        // in type, e.g. {"share_id":"s1","type":3,"platform":"p"}.
                        if (!((BaseCompatActivity) context).isFinishing()) {
                            ((BaseCompatActivity) context).hideBlockLoading();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("share_id", shareId);
                                jsonObject.put("type", SHARE_STATUS_SUCCESS);
                                jsonObject.put("platform", platformName);
                            } catch (JSONException e) {
                                LogUtil.e(e.getMessage());
                            }
                            jsBridgeCallback.onResult(createCallbackData(createSuccessJson(jsonObject)));
                            LogUtil.d("result = {}", jsonObject.toString());

                        }
                        // The toast is shown even when the activity is finishing.
                        ToastUtils.showShort(R.string.share_success);
                    }

                    @Override
                    public void onShareError(String platformName) {
                        if (!((BaseCompatActivity) context).isFinishing()) {
                            ((BaseCompatActivity) context).hideBlockLoading();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("share_id", shareId);
                                jsonObject.put("type", SHARE_STATUS_FAILED);
                                jsonObject.put("platform", platformName);
                            } catch (JSONException e) {
                                LogUtil.e(e.getMessage());
                            }
                            jsBridgeCallback.onResult(createCallbackData(createSuccessJson(jsonObject)));
                            LogUtil.d("result = {}", jsonObject.toString());
                        }
                        ToastUtils.showShort(R.string.share_failed);
                    }

                    @Override
                    public void onShareCancel(String platformName) {
                        if (!((BaseCompatActivity) context).isFinishing()) {
                            ((BaseCompatActivity) context).hideBlockLoading();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("share_id", shareId);
                                jsonObject.put("type", SHARE_STATUS_CANCEL);
                                jsonObject.put("platform", platformName);
                            } catch (JSONException e) {
                                LogUtil.e(e.getMessage());
                            }
                            jsBridgeCallback.onResult(createCallbackData(createSuccessJson(jsonObject)));
                            LogUtil.d("result = {}", jsonObject.toString());
                        }
                        ToastUtils.showShort(R.string.share_cancel);
                    }
                });
                // shareId, captured by the listener, ties each later reply to this request.
                helper.showShare(invitationTitle, inviter);
            } catch (JSONException | IllegalArgumentException e) {
                LogUtil.e(e.getMessage());
                jsBridgeCallback.onResult(createCallbackData(createErrorJson(e.getMessage())));
            }
        } else {
            jsBridgeCallback.onResult(createCallbackData(createErrorJson("params is empty")));
        }
        return true;
    }

    /**
     * Converts a share_type name to a numeric code: text 1, image 2, audio 5, video 6, app 7, file
     * 8; empty, web_page or any other name gives 4.
     */
    private int getPlatformType(String shareType) {
        if (StringUtils.isEmpty(shareType))
            return 4;
        switch (shareType) {
            case "text":
                return 1;
            case "image":
                return 2;
            case "audio":
                return 5;
            case "video":
                return 6;
            case "app":
                return 7;
            case "file":
                return 8;
        }
        // web_page 及未知类型
        return 4;
    }

    @Override
    public String apiName() {
        return "utils/share";
    }
}
