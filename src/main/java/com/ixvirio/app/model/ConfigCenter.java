/*
 * Keeps a copy of the server-side app configuration in the app's shared preferences and spreads
 * its fields into individual preference keys. getConfig sends the last stored digest through the
 * account API. When the reply says changed, saveConfigData runs on the disk IO executor, stores
 * the whole reply under config_changed_data and passes its conf and conf.datum objects to
 * saveConfig, which writes one key per setting. refresh replays that stored reply through
 * saveConfig without a network call. getConfigChanged runs a lighter change check first when a
 * stored md5 exists, and calls getConfig only when that check reports a change or when no md5 is
 * stored; TimeIntervalUtil gates both requests.
 */
package com.ixvirio.app.model;

import android.content.Context;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.net.ConfigHttpHelper;
import com.ixvirio.app.net.HttpErrMsg;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.utils.TimeIntervalUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置中心
 */
public class ConfigCenter {
    /**
     * One static AccountApi instance serves every getConfig call; the class keeps no other state,
     * since all results live in the app preferences.
     */
    private static final AccountApi configApi  = new AccountApi();

    /**
     * Requests the full configuration, passing the digest saved by the last successful saveConfig,
     * or an empty string when none was saved yet. The call returns at once and the result arrives
     * through the subscriber below; nothing is written unless the reply carries changed set to
     * true.
     */
    public static void getConfig(final Context context){
        configApi.get_V1_Conf_Get(SPTools.getAppSP().getString("digest",""))
                .subscribe(new DefaultSubscriber<String>() {
                    // Parses the raw reply text; a body that is not valid JSON is printed and
                    // dropped, so the settings stored earlier stay in place.
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            LogUtil.d("sam center: response received");
                            JSONObject jsonObject = new JSONObject(s);
                            // optBoolean treats a missing or non-boolean changed field as false,
                            // so such a reply is ignored entirely.
                            if (jsonObject.optBoolean("changed")){
                                // The save is handed to the disk IO executor, so the many
                                // preference writes do not run on the thread that delivered the
                                // reply; code that reads preferences right after the reply may
                                // still see the old values.
                                AppTools.getAppExecutors().diskIO().execute(()->{
                                    try {
                                        // Runnable cannot throw the checked JSONException, so it
                                        // is caught here; it is thrown when conf, datum or
                                        // cert_config is missing, after the raw reply has already
                                        // been stored.
                                        saveConfigData(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network or API failures are only logged; no preference is touched, so the
                    // same previous digest is sent again on the next call.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("sam center-onError:"+e.getMessage());
                    }
                });
    }

    /**
     * Stores the raw reply before parsing any of its parts, so getConfigData and refresh see it
     * even when a later getJSONObject throws. On the getConfig path the changed check repeats the
     * one already made in onNext. A missing conf or datum throws JSONException to the caller and
     * skips saveConfig completely.
     */
    private static void saveConfigData(JSONObject data) throws JSONException {
        SPTools.getAppSP().put("config_changed_data", data.toString());
        if (data.optBoolean("changed")) {
            final JSONObject config = data.getJSONObject("conf");
            final JSONObject datumJson = config.getJSONObject("datum");
            saveConfig(data, config, datumJson);
        }
        LogUtil.d( "data changed: {}", data.optBoolean("changed"));
    }
    /**
     * Returns the raw reply text last stored by saveConfigData, or null when no reply has been
     * stored; getConfigMd5 relies on that null to pick its result.
     */
    public static String getConfigData() {
        final String data = SPTools.getAppSP().getString("config_changed_data", null);
        LogUtil.d( "data present: {}", data != null);
        return data;
    }

    /**
     * Rebuilds every per-setting key from the stored raw reply, with no network request. It
     * returns early when no reply was stored, and a stored reply whose changed flag is false
     * writes nothing. Parse errors, including a missing conf, datum or cert_config, are printed
     * and swallowed, so keys written before the failure keep their new values.
     */
    public static void refresh() {
        final String data = SPTools.getAppSP().getString("config_changed_data", null);
        LogUtil.d( "data present: {}", data != null);
        if (data == null) {
            return;
        }
        try {
            // Stored text that is not valid JSON throws here, before any key is changed.
            final JSONObject dataJson = new JSONObject(data);
            if (dataJson.optBoolean("changed")) {
                final JSONObject config = dataJson.getJSONObject("conf");
                final JSONObject datumJson = config.getJSONObject("datum");
                saveConfig(dataJson, config, datumJson);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d( "data present: {}", data != null);
    }

    /**
     * Writes one preference per setting. Nearly every value uses an opt* reader with a fallback,
     * so a field absent from datum does not keep its earlier stored value but is overwritten by
     * the fallback: a reply without config_adhoc_gaptime_get, for example, stores 43200. Only
     * cert_config near the end is read with getJSONObject, so if it is absent the method throws
     * after all earlier keys are already written.
     */
    private static void saveConfig(JSONObject dataJson, JSONObject config, JSONObject datumJson) throws JSONException {
        LogUtil.d("config digest -> {}", config.optString("digest"));
        // The digest stored here is the one getConfig sends on its next request; optString yields
        // an empty string if conf has no digest field.
        SPTools.getAppSP().put("digest", config.optString("digest"));
        SPTools.getAppSP().put("changed", dataJson.optBoolean("changed"));
        // optLong stores 0 when next_update_ts is missing or not numeric.
        SPTools.getAppSP().put("next_update_ts", dataJson.optLong("next_update_ts"));
        // Logs only the number of fields in datum, not their values.
        LogUtil.d("datumJson keys -> {}", datumJson.length());
        SPTools.getAppSP().put("max_startup_interval", datumJson.optInt("max_startup_interval", 0));
        SPTools.getAppSP().put("max_continue_startup_time", datumJson.optInt("max_continue_startup_time", 0));
        SPTools.getAppSP().put("clear_max_continue_startup_ts", datumJson.optInt("clear_max_continue_startup_ts", 0));
        SPTools.getAppSP().put("stat_upload_interval", datumJson.optInt("stat_upload_interval", 0));
        SPTools.getAppSP().put("config_adhoc_gaptime_get", datumJson.optInt("config_adhoc_gaptime_get", 43200));
        SPTools.getAppSP().put("config_adhoc_gaptime_send", datumJson.optInt("config_adhoc_gaptime_send", 60));
        // Stored as a boolean that is true only when the value reads as exactly 1: 1 gives true,
        // while 0, 2 or a missing field gives false.
        SPTools.getAppSP().put("adhoc_switch", 1 == datumJson.optInt("adhoc_switch", 0));
        // optBoolean also accepts the strings true and false in any letter case; any other value,
        // or a missing field, stores false.
        SPTools.getAppSP().put("https_toggle", datumJson.optBoolean("https_toggle", false));
        SPTools.getAppSP().put("ali_native_toggle", datumJson.optBoolean("ali_native_toggle", false));
        SPTools.getAppSP().put("feedback_icon", datumJson.optString("feedback_icon", ""));
        SPTools.getAppSP().put("meiqia_feedback_icon", datumJson.optString("meiqia_feedback_icon", ""));
        SPTools.getAppSP().put("help_page", datumJson.optString("help_page", ""));
        SPTools.getAppSP().put("config_regist_stay_time", datumJson.optInt("config_regist_stay_time", 300));
        SPTools.getAppSP().put("config_meiqia_no_free_agent_msg",datumJson.optString("config_meiqia_no_free_agent_msg",""));
        SPTools.getAppSP().put("forum_activity_alert_format", datumJson.optString("forum_activity_alert_format", ""));
        SPTools.getAppSP().put("forum_reply_alert_format", datumJson.optString("forum_reply_alert_format", ""));
        SPTools.getAppSP().put("forum_attend_alert_format", datumJson.optString("forum_attend_alert_format", ""));
        SPTools.getAppSP().put("forum_share_topic_url", datumJson.optString("forum_share_topic_url", ""));
        SPTools.getAppSP().put("forum_share_event_url", datumJson.optString("forum_share_event_url", ""));
        SPTools.getAppSP().put("forum_share_scratch_card_event_url", datumJson.optString("forum_share_scratch_card_event_url", ""));
        // Unlike the empty-string fallbacks above, a missing field here passes null to put. When
        // the field holds a JSON array or object, optString stores its JSON text.
        SPTools.getAppSP().put("forum_tabs", datumJson.optString("forum_tabs", null));
        SPTools.getAppSP().put("new_forum_tabs", datumJson.optString("new_forum_tabs", null));
        SPTools.getAppSP().put("new_forum_tabs_v3", datumJson.optString("new_forum_tabs_v3", null));
        SPTools.getAppSP().put("forum_tabs_v4", datumJson.optString("forum_tabs_v4", null));
        SPTools.getAppSP().put("home_task_url", datumJson.optString("home_task_url", null));
        SPTools.getAppSP().put("home_level_url", datumJson.optString("home_level_url", null));
        SPTools.getAppSP().put("home_task_school", datumJson.optString("home_task_school", null));
        SPTools.getAppSP().put("enai_raiders", datumJson.optString("enai_raiders", null));
        SPTools.getAppSP().put("love_show_cash_url", datumJson.optString("love_show_cash_url", null));
        SPTools.getAppSP().put("love_show_ranking_url", datumJson.optString("love_show_ranking_url", null));
        SPTools.getAppSP().put("config_url_snapper_check", datumJson.optString("config_url_snapper_check", null));
        SPTools.getAppSP().put("street_event_new_text", datumJson.optString("street_event_new_text", ""));
        SPTools.getAppSP().put("recharge_agree", datumJson.optString("recharge_agree", ""));
        // Logs the agreement address just stored under recharge_agree.
        LogUtil.d("sam CONFIG_CHARGE_AGREEMENT_URL:" + datumJson.optString("recharge_agree", ""));
        SPTools.getAppSP().put("game_center_help", datumJson.optString("game_center_help", ""));
        // Integer fallbacks differ per key: a reply without forum_hot_refresh_gap_time stores 5,
        // and one without topic_add_level_seconds stores 259200.
        SPTools.getAppSP().put("forum_hot_refresh_gap_time", datumJson.optInt("forum_hot_refresh_gap_time", 5));
        SPTools.getAppSP().put("topic_add_level_seconds", datumJson.optInt("topic_add_level_seconds", 259200));
        SPTools.getAppSP().put("topic_reply_add_level_seconds", datumJson.optInt("topic_reply_add_level_seconds", 0));
        SPTools.getAppSP().put("kol_article_reply_add_level_seconds", datumJson.optInt("kol_article_reply_add_level_seconds", 0));
        SPTools.getAppSP().put("event_reply_add_level_seconds", datumJson.optInt("event_reply_add_level_seconds", 0));
        SPTools.getAppSP().put("show_assignment_reward", datumJson.optBoolean("show_assignment_reward", false));
        SPTools.getAppSP().put("xiaomi_callback", datumJson.optString("xiaomi_callback", ""));
        SPTools.getAppSP().put("chat_recall_enable", datumJson.optBoolean("chat_recall_enable", false));
        SPTools.getAppSP().put("info_verify_interval", datumJson.optInt("info_verify_interval", 180));
        SPTools.getAppSP().put("config_change_interval", datumJson.optInt("config_change_interval", 300));
        SPTools.getAppSP().put("config_non_wifi_rate", datumJson.optInt("config_non_wifi_rate", 2));
        SPTools.getAppSP().put("forum_notification_count_interval",
                datumJson.optInt("forum_notification_count_interval", 30));
        SPTools.getAppSP().put("home_tracks_limit", datumJson.optInt("home_tracks_limit", 30));
        SPTools.getAppSP().put("home_tracks_subscribe_toggle", datumJson.optBoolean("home_tracks_subscribe_toggle", false));
        SPTools.getAppSP().put("home_tracks_subscribe_url", datumJson.optString("home_tracks_subscribe_url", ""));
        // The ad offset and spacing values fall back to 3 and 8 when the reply omits them.
        SPTools.getAppSP().put("forum_topic_list_ad_offset_mmu", datumJson.optInt("forum_topic_list_ad_offset_mmu", 3));
        SPTools.getAppSP().put("forum_topic_list_ad_space_mmu", datumJson.optInt("forum_topic_list_ad_space_mmu", 8));
        SPTools.getAppSP().put("forum_new_topics_ad_offset_mmu", datumJson.optInt("forum_new_topics_ad_offset_mmu", 3));
        SPTools.getAppSP().put("max_web_sticker_count", datumJson.optInt("max_web_sticker_count", 50));
        // From here on most reads pass no fallback, so a missing field stores the reader's own
        // default: an empty string for optString, 0 for optInt and false for optBoolean.
        SPTools.getAppSP().put("feed_tabs_v2", datumJson.optString("feed_tabs_v2"));
        SPTools.getAppSP().put("emoji_rain_list", datumJson.optString("emoji_rain_list"));
        SPTools.getAppSP().put("market_index_page", datumJson.optString("market_index_page"));
        SPTools.getAppSP().put("max_distance", datumJson.optInt("max_distance"));
        SPTools.getAppSP().put("is_hide_distance", datumJson.optBoolean("is_hide_distance"));
        SPTools.getAppSP().put("hunter_user_status_interval", datumJson.optInt("hunter_user_status_interval"));
        SPTools.getAppSP().put("single_passing_grade", datumJson.optInt("single_passing_grade"));
        SPTools.getAppSP().put("complete_tip_daily_limit", datumJson.optInt("complete_tip_daily_limit"));
        SPTools.getAppSP().put("single_show_meiqia", datumJson.optBoolean("single_show_meiqia"));
        SPTools.getAppSP().put("single_show_meiqia", datumJson.optBoolean("single_show_meiqia"));
        SPTools.getAppSP().put("app_close_change_mode", datumJson.optBoolean("app_close_change_mode"));
        // These address keys fall back to fixed built-in addresses, so they are not stored empty
        // when the field is merely absent.
        SPTools.getAppSP().put("config_url_about_help", datumJson.optString("config_url_about_help", "https://statics.app.example/about/help_android_zh_3.0.html"));
        SPTools.getAppSP().put("config_url_about_protocol", datumJson.optString("config_url_about_protocol", "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Flovestatics.app.example%2Fagreement%2Fuser_agreement_xlove.html%22%7D"));
        SPTools.getAppSP().put("config_url_privacy_protocol", datumJson.optString("config_url_privacy_protocol", "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Flovestatics.app.example%2Fagreement%2Fprivacy_policy_xlove.html%22%7D"));
        SPTools.getAppSP().put("config_url_about_notice", datumJson.optString("config_url_about_notice", "https://statics.app.example/about/notification_iphone.html"));
        SPTools.getAppSP().put("config_url_about_upgrade", datumJson.optString("config_url_about_upgrade", "https://statics.app.example/about/upgradelist/android.html"));
        SPTools.getAppSP().put("config_url_about_forum_rule", datumJson.optString("config_url_about_forum_rule", "https://h5.app.example/lovetalk/rule.html"));
        SPTools.getAppSP().put("xfeedback_url", datumJson.optString("xfeedback_url", ""));
        // The fallback is looked up as the HTTP executor's communityHotUserURL server address;
        // Java evaluates this argument on every call, even when the reply does carry
        // config_url_forum_ranking.
        SPTools.getAppSP().put("config_url_forum_ranking", datumJson.optString("config_url_forum_ranking", AppTools.getNetExecutors().getHttpExecutor().getServerAddress("communityHotUserURL")));
        SPTools.getAppSP().put("afp_ad_launcher_request", datumJson.optBoolean("afp_ad_launcher_request", false));
        SPTools.getAppSP().put("afp_ad_home_feed_request", datumJson.optBoolean("afp_ad_home_feed_request", false));
        SPTools.getAppSP().put("afp_ad_forum_topic_toggle", datumJson.optBoolean("afp_ad_forum_topic_toggle", false));
        SPTools.getAppSP().put("afp_recommend_forum_topic_toggle", datumJson.optBoolean("afp_recommend_forum_topic_toggle", false));
        // Both image quality settings fall back to 0 when absent.
        SPTools.getAppSP().put("image_download_quality", datumJson.optInt("image_download_quality", 0));
        SPTools.getAppSP().put("image_upload_quality", datumJson.optInt("image_upload_quality", 0));
        SPTools.getAppSP().put("hide_chat_gif", datumJson.optBoolean("hide_chat_gif", false));
        // 开通VIP的页面地址
        SPTools.getAppSP().put("vip_h5_url_new", datumJson.optString("vip_h5_url_new"));
        SPTools.getAppSP().put("swordfish_url", datumJson.optString("swordfish_url"));
        // vip_right_num is read as a string, so a numeric value is stored in its text form: 5 in
        // the reply is saved as the string 5.
        SPTools.getAppSP().put("vip_right_num", datumJson.optString("vip_right_num"));
        SPTools.getAppSP().put("forecast_explain_url_v2", datumJson.optString("forecast_explain_url_v2"));
        SPTools.getAppSP().put("millcp_restart_rule_v2", datumJson.optString("millcp_restart_rule_v2"));
        SPTools.getAppSP().put("millcp_logic_rule_v2", datumJson.optString("millcp_logic_rule_v2"));
        SPTools.getAppSP().put("millcp_withdraw", datumJson.optString("millcp_withdraw"));
        SPTools.getAppSP().put("millcp_rank", datumJson.optString("millcp_rank"));
        SPTools.getAppSP().put("millcp_wind_tips_v2", datumJson.optString("millcp_wind_tips_v2"));
        SPTools.getAppSP().put("millcp_answer_tips", datumJson.optString("millcp_answer_tips"));
        SPTools.getAppSP().put("millcp_notice_url", datumJson.optString("millcp_notice_url"));
        SPTools.getAppSP().put("login_failed_explain", datumJson.optString("login_failed_explain"));
        SPTools.getAppSP().put("millcp_invite_tips", datumJson.optString("millcp_invite_tips"));
        SPTools.getAppSP().put("millcp_history_url", datumJson.optString("millcp_history_url"));
        SPTools.getAppSP().put("points_list_url", datumJson.optString("points_list_url"));
        SPTools.getAppSP().put("coin_list_url", datumJson.optString("coin_list_url"));
        SPTools.getAppSP().put("friend_skill_url", datumJson.optString("friend_skill_url"));
        SPTools.getAppSP().put("withdraw_url", datumJson.optString("withdraw_url"));
        SPTools.getAppSP().put("point_question", datumJson.optString("point_question"));
        SPTools.getAppSP().put("coin_question", datumJson.optString("coin_question"));
        SPTools.getAppSP().put("fee_setting_url", datumJson.optString("fee_setting_url"));
        SPTools.getAppSP().put("logoff_url", datumJson.optString("logoff_url"));
        SPTools.getAppSP().put("setting_about_url", datumJson.optString("setting_about_url"));
        SPTools.getAppSP().put("report_url", datumJson.optString("report_url"));
        SPTools.getAppSP().put("feedback_url", datumJson.optString("feedback_url"));
        SPTools.getAppSP().put("submit_feedback", datumJson.optString("submit_feedback"));
        SPTools.getAppSP().put("invite_url", datumJson.optString("invite_url"));
        SPTools.getAppSP().put("auth_question", datumJson.optString("auth_question"));
        SPTools.getAppSP().put("rich_level_url", datumJson.optString("rich_level_url"));
        SPTools.getAppSP().put("charm_level_url", datumJson.optString("charm_level_url"));
        SPTools.getAppSP().put("appeal_url", datumJson.optString("appeal_url"));
        SPTools.getAppSP().put("not_received_code", datumJson.optString("not_received_code"));
        SPTools.getAppSP().put("agreement", datumJson.optString("agreement"));
        SPTools.getAppSP().put("privacy", datumJson.optString("privacy"));
        SPTools.getAppSP().put("apply_auth", datumJson.optString("apply_auth"));
        SPTools.getAppSP().put("sud_appid", datumJson.optString("sud_appid"));
        SPTools.getAppSP().put("sud_appkey", datumJson.optString("sud_appkey"));
        SPTools.getAppSP().put("sud_app_secret", datumJson.optString("sud_app_secret"));
        // sud_isTest is stored as a boolean and is false when missing.
        SPTools.getAppSP().put("sud_isTest", datumJson.optBoolean("sud_isTest"));
        SPTools.getAppSP().put("android_pay_wx_channel", datumJson.optString("android_pay_wx_channel"));
        SPTools.getAppSP().put("android_pay_alipay_channel", datumJson.optString("android_pay_alipay_channel"));
        SPTools.getAppSP().put("set_label_url", datumJson.optString("set_label_url"));
        SPTools.getAppSP().put("charm_desc_url", datumJson.optString("charm_desc_url"));
        SPTools.getAppSP().put("beat_desc", datumJson.optString("beat_desc"));
        // optInt, like the opt* calls around it, stores the reader's default 10000 when
        // beat_count is absent or not a number, so the keys below are still written for this
        // response.
        SPTools.getAppSP().put("beat_count", datumJson.optInt("beat_count", 10000));
        SPTools.getAppSP().put("bell_help_url", datumJson.optString("bell_help_url"));
        SPTools.getAppSP().put("bell_meet_svga", datumJson.optString("bell_meet_svga"));
        SPTools.getAppSP().put("vip_url", datumJson.optString("vip_url"));

        // cert_config must be a JSON object inside datum. If it is missing or of another type,
        // getJSONObject throws here and none of the cert_config_ keys are written, while
        // everything above has already been saved.
        JSONObject certConfig = datumJson.getJSONObject("cert_config");
        // Logs the whole cert_config object.
        LogUtil.d("saveConfig cert_config = {}", certConfig);
        // Each permission flag is copied to a key with the cert_config_ prefix, storing false for
        // any flag the object lacks.
        SPTools.getAppSP().put("cert_config_party" , certConfig.optBoolean("party"));
        SPTools.getAppSP().put("cert_config_mike"        , certConfig.optBoolean("mike"));
        SPTools.getAppSP().put("cert_config_public_msg" , certConfig.optBoolean("public_msg"));
        SPTools.getAppSP().put("cert_config_go_home" , certConfig.optBoolean("go_home"));
        SPTools.getAppSP().put("cert_config_home_val"    , certConfig.optBoolean("home_val"));
        SPTools.getAppSP().put("cert_config_visit_room"  , certConfig.optBoolean("visit_room"));
        SPTools.getAppSP().put("cert_config_recharge"    , certConfig.optBoolean("recharge"));
        SPTools.getAppSP().put("cert_config_wishtree"    , certConfig.optBoolean("wishtree"));
    }

    /**
     * Reads the top-level md5 field of the stored raw reply. It returns null when nothing is
     * stored or the stored text is not valid JSON. A stored reply with no md5 field gives an empty
     * string rather than null, which still sends getConfigChanged down the change-check branch
     * with an empty digest.
     */
    private static String getConfigMd5() {
        final String data = getConfigData();
        if (data != null) {
            try {
                return new JSONObject(data).optString("md5");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Chooses how to refresh: with a stored md5 it runs a change check first and fetches the full
     * configuration only on change, and with none it fetches directly. Each branch is gated by
     * TimeIntervalUtil, and when that gate returns false the call does nothing.
     */
    public static void getConfigChanged(final Context context) {
        final String digest = getConfigMd5();
        if (digest != null) {
            if (TimeIntervalUtil.shouldRequestConfigChange()) {
                new ConfigHttpHelper(new HttpResponse(context) {
                    // Both error callbacks are empty, so a failed change check neither fetches the
                    // configuration nor records a request time.
                    @Override
                    public void onError(int iCode) {

                    }

                    @Override
                    public void onError(HttpErrMsg errMsg) {

                    }

                    // On success the request time is recorded under
                    // key_config_changed_last_req_time using the adjusted clock, and getConfig
                    // runs only when data.changed is true. The check sends the stored md5, while
                    // getConfig sends the separately stored digest key.
                    @Override
                    public void onSuccess(JSONObject response) throws JSONException {
                        super.onSuccess(response);
                        UserConfig.setLong("key_config_changed_last_req_time", TimeTools.getAdjustCurrentMills());
                        if (response.optJSONObject("data").optBoolean("changed")) {
                            getConfig(context);
                        }
                    }
                }).getConfigChanged(digest);
            }
        } else if (TimeIntervalUtil.shouldRequestConfig()) {
            // Reached when no md5 is stored, such as before any reply was ever saved, and only if
            // the full-request gate allows it.
            getConfig(context);
        }
    }

    /**
     * 取到help page
     */
    public static String getHelpPage() {
        // Returns the help_page value saved by saveConfig, or an empty string when it was never
        // saved or StringUtils.isEmpty reports it empty.
        String helpPage = SPTools.getAppSP().getString(
                "help_page", "");
        // Logs the application id together with the value read.
        LogUtil.d("{} getHelpPage : {}", AppTools.getApplicationId(), helpPage);
        if (StringUtils.isEmpty(helpPage)) {
            return "";
        }
        return helpPage;
    }
}
