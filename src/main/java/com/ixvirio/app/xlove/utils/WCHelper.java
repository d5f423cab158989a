/*
 * Holds navigation helpers that build router targets from cached configuration URLs, plus a
 * one-tap login pre-check and a small preference writer. For appeal and report, the stored link's
 * params query value is parsed as JSON and a query string is added to its inner url. The map is
 * then encoded again into a webview router URI. Every navigation helper except the one-tap login
 * catches exceptions and prints the stack trace, so a missing or malformed stored URL means no
 * navigation happens instead of a crash. The BAN preference records a pre-login origin, and
 * setSpNotBan clears it by writing an empty string.
 */
package com.ixvirio.app.xlove.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.SPUtils;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;

import java.util.HashMap;
import com.dorrotro.common.router.AnimalStation;
import com.dorrotro.feature.account.constant.AccountConstant;

public class WCHelper {

    /**
     * 举报类型：3 动态   4 动态评论
     */
    public static final int REPORT_TYPE_DYNAMIC = 3;
    /**
     * jumpToReport compares its type against these two values; any other type produces a URL
     * carrying only uid.
     */
    public static final int REPORT_TYPE_COMMENT = 4;

    /**
     * 秒验一键登陆
     *
     * @param phone
     */
    public static void preOneKeyLogin(String phone) {
        // Both settings are applied before preVerify starts.
        SecVerify.setTimeOut(10000);
        SecVerify.setDebugMode(true);
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                LogUtil.d("devuser 退出登录跳转mob页面");
                // On success, opens the one-login page with from set to "BAN" plus the phone, so
                // phone "123" gives "BAN123". It starts from AppUtils.currentActivity() because
                // the callback has no context of its own.
                Router.Account.createOneLoginStation().setFrom("BAN" + phone).clearActivities().start(AppUtils.currentActivity());
            }

            @Override
            public void onFailure(VerifyException e) {
                LogUtil.e(e, "mob 秒验预登录错误信息");
                LogUtil.e(e.getCause(), "mob 秒验预登录错误信息");
                // On failure, falls back to the account page in login mode with the phone action,
                // the same from tag and fade animations for both entering and leaving.
                Router.Account.createAccountStation().setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN).setAction("phone").setFrom("BAN" + phone).setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE).clearActivities().start(AppUtils.currentActivity());
            }
        });
    }


    /**
     * 跳转到申诉
     */
    public static void jumpToAppealUrl(Context context, String username) {
        try {
            // The stored appeal_url is a router URI whose params value is JSON with a url field.
            // If params is missing, Gson gives null and the get below throws, which the catch
            // absorbs.
            String params = Uri.parse(SPTools.getAppSP().getString("appeal_url")).getQueryParameter("params");
            HashMap hashMap = AppTools.getGson().fromJson(params, HashMap.class);
            String url = (String) hashMap.get("url");
            // The username goes through Uri.encode, so "a b" is appended as "?username=a%20b".
            hashMap.put("url", url + "?username=" + Uri.encode(username));
            String json = AppTools.getGson().toJson(hashMap);
            // The whole map is turned back into JSON and then Uri.encode'd, so the JSON survives
            // as a single query value.
            Router.createStationWithUri(
                    "wucai://wucai.router.webview?params=" + Uri.encode(json))
                    .start(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到举报
     */
    public static void jumpToReportUrl(Context context, long uid) {
        try {
            String params = Uri.parse(SPTools.getAppSP().getString("report_url")).getQueryParameter("params");
            HashMap hashMap = AppTools.getGson().fromJson(params, HashMap.class);
            String url = (String) hashMap.get("url");
            // The uid is appended without encoding because a long has only digits and a sign, so
            // uid 42 gives "?uid=42".
            hashMap.put("url", url + "?uid=" + uid);
            String json = AppTools.getGson().toJson(hashMap);
            Router.createStationWithUri(
                    "wucai://wucai.router.webview?params=" + Uri.encode(json))
                    .start(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到动态举报页
     *
     * @param uid     被举报的人
     * @param type    举报类型
     * @param tid     动态id
     * @param cid     评论id
     */
    public static void jumpToReport(Context context, long uid, int type, int tid, int cid) {

        try {
            // The trends report URL comes from the square config, not from preferences; a null
            // config throws inside the try.
            String reportUrl = DynamicCommon.getSquareConfig().getTrends_report_url();
            String url;
            if (type == REPORT_TYPE_DYNAMIC) {
                // For example, uid 7, type 3 and tid 10 give reportUrl?uid=7&report_type=3&tid=10.
                // Type 4 also adds &cid=, and cid is ignored for type 3.
                url = reportUrl + "?uid=" + uid + "&report_type=" + type + "&tid=" + tid;
            } else if (type == REPORT_TYPE_COMMENT) {
                url = reportUrl + "?uid=" + uid + "&report_type=" + type + "&tid=" + tid + "&cid=" + cid;
            } else {
                url = reportUrl + "?uid=" + uid;
            }
            // Uses the plain web view station with a URL, unlike the appeal and report helpers,
            // which wrap JSON params in a router URI.
            Router.Common.createWebViewStation().setUrl(url).start(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到魅力等级
     *
     * @param context
     */
    public static void jumpToCharmLevel(Context context) {
        try {
            // The stored value is used directly as a router URI; a null or unusable value throws
            // inside the try.
            String uri = SPTools.getAppSP().getString("charm_level_url");
            Router.createStationWithUri(uri).start(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到我的豪门等级
     *
     * @param context
     */
    public static void jumpToRichLevel(Context context) {
        try {
            String uri = SPTools.getAppSP().getString("rich_level_url");
            // Uses the same direct router URI handling as the charm level helper, with a different
            // preference key.
            Router.createStationWithUri(uri).start(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请好友
     *
     * @param context
     */
    public static void jumpToInviteFriend(Context context) {
        // Delegates to jumpToWebView, so the invite link gets the same exception catching.
        jumpToWebView(context, SPTools.getAppSP().getString("invite_url"));
    }

    public static void jumpToWebView(Context context, String uri) {
        try {
            Router.createStationWithUri(uri).start(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装了支付宝
     *
     * @param context
     * @return true 安装
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles a VIEW intent for the
        // alipays URI.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * ban预登录
     *
     * @param from
     */
    public static void setSpBan(String from) {
        // Writes through SPUtils.getInstance() rather than SPTools.
        SPUtils.getInstance().put("BAN", from);
    }

    public static void setSpNotBan() {
        // Clears the flag by storing an empty string under the key that setSpBan writes, so the
        // key stays present.
        SPUtils.getInstance().put("BAN", "");
    }

}
