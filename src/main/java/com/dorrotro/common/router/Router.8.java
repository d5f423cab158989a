package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.home.AdStation;
import com.dorrotro.common.router.home.HomeIconSortStation;
import com.dorrotro.common.router.home.HomeNewsListStation;
import com.dorrotro.common.router.home.HomeReplyListStation;
import com.dorrotro.common.router.home.MusicStation;
import com.dorrotro.common.router.home.NewsDetailStation;
import com.dorrotro.common.router.home.SettingAvatarPreviewActivityStation;
import com.dorrotro.common.router.home.TrackDetailStation;
import com.dorrotro.common.router.home.VideoPreviewStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * Route table for the app, split into one nested class per module. Home builds station objects
 * from its constants; Party only publishes constants for callers to combine. Every target activity
 * is named by a fully qualified class-name string, so moving or renaming an activity class still
 * compiles; the matching string here has to be changed by hand.
 */
public class Router {

    /**
     * 首页模块
     */
    public static class Home {
        /**
         * Every set() call in Home passes this as the module argument. It is not final, so
         * reassigning it at runtime changes the module of every station built afterwards, but not
         * of stations already built.
         */
        public static String MODULE_NAME = "Home";
        /************************ 广告 ************************/
        public static final String[] PATH_AD = new String[]{
                // ixvirio://ixvirio.home.ad
                "ixvirio.home.ad"
        };

        /**
         * Fills a plain BaseStation from the intent. No route constant from this class is
         * involved, so nothing here checks which Home path the intent was made for.
         */
        public static BaseStation getBeatStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * @param intent => Intent
         * @return => AdStation
         */
        public static AdStation getAdStation(Intent intent) {
            // There is no set() call here, so any route fields this station holds come only from
            // what setDataFromIntent reads out of the intent, never from PATH_AD or the target
            // class string below.
            AdStation adStation = new AdStation();
            adStation.setDataFromIntent(intent);
            return adStation;
        }

        /**
         * 创建AdStation
         *
         * @return AdStation
         */
        public static AdStation createAdStation() {

            // Only element 0 of PATH_AD is used when building. Appending more entries to the array
            // leaves the outgoing path unchanged; replacing element 0 changes it. The array
            // reference is final, but its elements can still be written.
            AdStation adStation = new AdStation();
            adStation.set(MODULE_NAME, "ixvirio://", PATH_AD[0], "com.dorrotro.feature.ads.view.activity.AdActivity");

            return adStation;
        }

        /**
         * 由Uri创建AdStation
         * @param uri => Uri
         * @param path => 路径
         * @param parser => 参数解析器
         * @return AdStation
         */
        static AdStation createAdStation(Uri uri, String path, UriParamsParser parser) {

            // This overload is package-private, so only code in com.dorrotro.common.router can build a
            // station from a Uri. The path is the caller's string, not PATH_AD[0], so the station
            // keeps exactly what was passed even when it is not element 0.
            AdStation adStation = new AdStation();
            adStation.set(MODULE_NAME, "ixvirio://", path, "com.dorrotro.feature.ads.view.activity.AdActivity");
            // set() runs first. If setDataFromUri writes any of the same fields, its values are
            // the ones kept, because they are applied last. Every Uri overload in this class uses
            // the same order.
            adStation.setDataFromUri(uri, parser);

            return adStation;
        }


        /************************ 音乐 ************************/
        public static final String[] PATH_MUSIC = new String[]{
                // ixvirio://ixvirio.home.music
                "ixvirio.home.music"
        };

        /**
         * 创建MusicStation
         * @return MusicStation
         */
        public static MusicStation createMusicStation() {

            MusicStation musicStation = new MusicStation();
            musicStation.set(MODULE_NAME, "ixvirio://", PATH_MUSIC[0],
                    "com.ixvirio.app.presentation.home.view.activity.MusicPlayActivity");

            return musicStation;
        }

        /**
         * 由Uri创建MusicStation
         * @return MusicStation
         */
        static MusicStation createMusicStation(Uri uri, String path, UriParamsParser parser) {

            // The target string must match the one in createMusicStation() above. If the two
            // differ, a station built in code and one built from a Uri open different activities.
            MusicStation musicStation = new MusicStation();
            musicStation.set(MODULE_NAME, "ixvirio://", path,
                    "com.ixvirio.app.presentation.home.view.activity.MusicPlayActivity");
            musicStation.setDataFromUri(uri, parser);

            return musicStation;
        }

        /**
         * @param intent => Intent
         * @return => MusicStation
         */
        public static MusicStation getMusicStation(Intent intent) {
            // This reads from the intent without set(), the same as the other get methods, so
            // MusicStation fields come only from the intent's contents.
            MusicStation musicStation = new MusicStation();
            musicStation.setDataFromIntent(intent);
            return musicStation;
        }

        /************************ 爱的唤醒模式 ************************/

        /**
         * 爱的唤醒模式
         */
        public static final String[] PATH_MODEWAKE = new String[]{
                // ixvirio://ixvirio.home.ModeWake
                "ixvirio.home.ModeWake"
        };

        /**
         * 创建ModeWakeStation
         * @return ModeWakeStation
         */
        public static BaseStation createModeWakeStation() {

            // No typed subclass exists for this route. The method returns a plain BaseStation, so
            // callers can only use BaseStation's own accessors for any parameters.
            BaseStation modeWakeStation = new BaseStation();
            modeWakeStation.set(MODULE_NAME, "ixvirio://", PATH_MODEWAKE[0],
                    "com.ixvirio.app.classes.home.mode.ModeWakeActivity");

            return modeWakeStation;
        }

        /**
         * 由Uri创建ModeWakeStation
         * @return ModeWakeStation
         */
        static BaseStation createModeWakeStation(Uri uri, String path, UriParamsParser parser) {

            BaseStation modeWakeStation = new BaseStation();
            // The target string is written once here and once in createModeWakeStation(). Both
            // copies must change together.
            modeWakeStation.set(MODULE_NAME, "ixvirio://", path, "com.ixvirio.app.classes.home.mode.ModeWakeActivity");
            modeWakeStation.setDataFromUri(uri, parser);

            return modeWakeStation;
        }

        /**
         * @param intent => Intent
         * @return => ModeWakeStation
         */
        public static BaseStation getModeWakeStation(Intent intent) {
            BaseStation modeWakeStation = new BaseStation();
            modeWakeStation.setDataFromIntent(intent);
            return modeWakeStation;
        }

        /************************ 爱的睡眠模式 ************************/

        /**
         * 爱的睡眠模式
         */
        public static final String[] PATH_MODESLEEP = new String[]{
                // ixvirio://ixvirio.modeSleep
                "ixvirio.modeSleep"
        };

        /**
         * 创建ModeSleepStation
         * @return ModeSleepStation
         */
        public static BaseStation createModeSleepStation() {

            // The path is "ixvirio.modeSleep", without the "home." segment most Home paths carry,
            // even though it is built under MODULE_NAME "Home". Links must use this exact string.
            BaseStation modeSleepStation = new BaseStation();
            modeSleepStation.set(MODULE_NAME, "ixvirio://", PATH_MODESLEEP[0],
                    "com.ixvirio.app.classes.home.mode.ModeSleepActivity");

            return modeSleepStation;
        }

        /**
         * 由Uri创建ModeSleepStation
         * @return ModeSleepStation
         */
        static BaseStation createModeSleepStation(Uri uri, String path, UriParamsParser parser) {

            BaseStation modeSleepStation = new BaseStation();
            // This uses the same activity package, com.ixvirio.app.classes.home.mode, as
            // ModeWake. Only the class name differs between the two routes.
            modeSleepStation.set(MODULE_NAME, "ixvirio://", path, "com.ixvirio.app.classes.home.mode.ModeSleepActivity");
            modeSleepStation.setDataFromUri(uri, parser);

            return modeSleepStation;
        }

        /**
         * @param intent => Intent
         * @return => ModeSleepStation
         */
        public static BaseStation getModeSleepStation(Intent intent) {
            BaseStation modeSleepStation = new BaseStation();
            modeSleepStation.setDataFromIntent(intent);
            return modeSleepStation;
        }

        /************************ 锁屏 ************************/
        /**
         * 锁屏
         */
        public static final String[] PATH_LOCKSCREEN = new String[]{
                // ixvirio://ixvirio.home.LockScreen
                "ixvirio.home.LockScreen"
        };

        /**
         * 创建LockScreenStation
         * @return LockScreenStation
         */
        public static BaseStation createLockScreenStation() {

            // This is a plain BaseStation, like the other lock routes. The path keeps the
            // mixed-case "LockScreen" segment, so case matters for any string comparison.
            BaseStation lockScreenStation = new BaseStation();
            lockScreenStation.set(MODULE_NAME, "ixvirio://", PATH_LOCKSCREEN[0],
                    "com.ixvirio.app.classes.lock.LockScreenActivity");

            return lockScreenStation;
        }

        /**
         * 由Uri创建LockScreenStation
         * @return LockScreenStation
         */
        static BaseStation createLockScreenStation(Uri uri, String path, UriParamsParser parser) {

            BaseStation lockScreenStation = new BaseStation();
            lockScreenStation.set(MODULE_NAME, "ixvirio://", path, "com.ixvirio.app.classes.lock.LockScreenActivity");
            lockScreenStation.setDataFromUri(uri, parser);

            return lockScreenStation;
        }

        /**
         * @param intent => Intent
         * @return => LockScreenStation
         */
        public static BaseStation getLockScreenStation(Intent intent) {
            BaseStation lockScreenStation = new BaseStation();
            lockScreenStation.setDataFromIntent(intent);
            return lockScreenStation;
        }

        /************************ 开锁设置 ************************/
        /**
         * 开锁设置
         */
        public static final String[] PATH_LOCKSETTINGOPEN = new String[]{
                // ixvirio://ixvirio.home.LockSettingOpen
                "ixvirio.home.LockSettingOpen"
        };

        /**
         * 创建LockSettingOpenStation
         * @return LockSettingOpenStation
         */
        public static BaseStation createLockSettingOpenStation() {

            // The open and close settings are two separate routes. Their activity classes differ
            // only in the Open/Close suffix, so check which one a link should reach.
            BaseStation lockSettingOpenStation = new BaseStation();
            lockSettingOpenStation.set(MODULE_NAME, "ixvirio://", PATH_LOCKSETTINGOPEN[0],
                    "com.ixvirio.app.classes.lock.LockSettingOpenActivity");

            return lockSettingOpenStation;
        }

        /**
         * 由Uri创建LockSettingOpenStation
         * @return LockSettingOpenStation
         */
        static BaseStation createLockSettingOpenStation(Uri uri, String path, UriParamsParser parser) {

            BaseStation lockSettingOpenStation = new BaseStation();
            lockSettingOpenStation.set(MODULE_NAME, "ixvirio://", path, "com.ixvirio.app.classes.lock.LockSettingOpenActivity");
            lockSettingOpenStation.setDataFromUri(uri, parser);

            return lockSettingOpenStation;
        }

        /**
         * @param intent => Intent
         * @return => LockSettingOpenStation
         */
        public static BaseStation getLockSettingOpenStation(Intent intent) {
            BaseStation lockSettingOpenStation = new BaseStation();
            lockSettingOpenStation.setDataFromIntent(intent);
            return lockSettingOpenStation;
        }

        /************************ 关锁设置 ************************/
        /**
         * 关锁设置
         */
        public static final String[] PATH_LOCKSETTINGCLOSE = new String[]{
                // ixvirio://ixvirio.home.LockSettingClose
                "ixvirio.home.LockSettingClose"
        };

        /**
         * 创建LockSettingCloseStation
         * @return LockSettingCloseStation
         */
        public static BaseStation createLockSettingCloseStation() {

            // The path "ixvirio.home.LockSettingClose" differs from the open route only in its
            // last word, and the same is true of the class name.
            BaseStation lockSettingCloseStation = new BaseStation();
            lockSettingCloseStation.set(MODULE_NAME, "ixvirio://", PATH_LOCKSETTINGCLOSE[0],
                    "com.ixvirio.app.classes.lock.LockSettingCloseActivity");

            return lockSettingCloseStation;
        }

        /**
         * 由Uri创建LockSettingCloseStation
         * @return LockSettingCloseStation
         */
        static BaseStation createLockSettingCloseStation(Uri uri, String path, UriParamsParser parser) {

            BaseStation lockSettingCloseStation = new BaseStation();
            lockSettingCloseStation.set(MODULE_NAME, "ixvirio://", path, "com.ixvirio.app.classes.lock.LockSettingCloseActivity");
            lockSettingCloseStation.setDataFromUri(uri, parser);

            return lockSettingCloseStation;
        }

        /**
         * @param intent => Intent
         * @return => LockSettingCloseStation
         */
        public static BaseStation getLockSettingCloseStation(Intent intent) {
            BaseStation lockSettingCloseStation = new BaseStation();
            lockSettingCloseStation.setDataFromIntent(intent);
            return lockSettingCloseStation;
        }




        /************************ 设置头像预览 ************************/
        /**
         * 设置头像预览
         */
        public static final String[] PATH_SETTINGAVATARPREVIEWACTIVITY = new String[]{
                // ixvirio://ixvirio.home.SettingAvatarPreview
                "ixvirio.home.SettingAvatarPreview"
        };

        /**
         * 创建SettingAvatarPreviewActivityStation
         * @return SettingAvatarPreviewActivityStation
         */
        public static SettingAvatarPreviewActivityStation createSettingAvatarPreviewActivityStation() {

            // The constant name ends in ACTIVITY, but the path string ends in
            // "SettingAvatarPreview" without it. Links use the string, not the constant's name.
            SettingAvatarPreviewActivityStation settingAvatarPreviewActivityStation = new SettingAvatarPreviewActivityStation();
            settingAvatarPreviewActivityStation.set(MODULE_NAME, "ixvirio://", PATH_SETTINGAVATARPREVIEWACTIVITY[0],
                    "com.ixvirio.app.classes.settings.account.SettingAvatarPreviewActivity");

            return settingAvatarPreviewActivityStation;
        }

        /**
         * 由Uri创建SettingAvatarPreviewActivityStation
         * @return SettingAvatarPreviewActivityStation
         */
        static SettingAvatarPreviewActivityStation createSettingAvatarPreviewActivityStation(Uri uri, String path,
                UriParamsParser parser) {

            // The activity is in the settings.account package, not a home package, but the station
            // is still tagged with the Home module.
            SettingAvatarPreviewActivityStation settingAvatarPreviewActivityStation = new SettingAvatarPreviewActivityStation();
            settingAvatarPreviewActivityStation.set(MODULE_NAME, "ixvirio://", path,
                    "com.ixvirio.app.classes.settings.account.SettingAvatarPreviewActivity");
            settingAvatarPreviewActivityStation.setDataFromUri(uri, parser);

            return settingAvatarPreviewActivityStation;
        }

        /**
         * @param intent => Intent
         * @return => SettingAvatarPreviewActivityStation
         */
        public static SettingAvatarPreviewActivityStation getSettingAvatarPreviewActivityStation(Intent intent) {
            SettingAvatarPreviewActivityStation settingAvatarPreviewActivityStation = new SettingAvatarPreviewActivityStation();
            settingAvatarPreviewActivityStation.setDataFromIntent(intent);
            return settingAvatarPreviewActivityStation;
        }

        /************************ 专辑详情 ************************/
        /**
         * 专辑详情
         */
        public static final String[] PATH_TRACKDETAIL = new String[]{
                // ixvirio://ixvirio.home.TrackDetail
                "ixvirio.home.TrackDetail"
        };

        /**
         * 创建TrackDetailStation
         * @return TrackDetailStation
         */
        public static TrackDetailStation createTrackDetailStation() {

            // TrackDetailStation is a dedicated subclass. The create and get methods both return
            // it typed, so callers can use its own accessors without a cast.
            TrackDetailStation trackDetailStation = new TrackDetailStation();
            trackDetailStation.set(MODULE_NAME, "ixvirio://", PATH_TRACKDETAIL[0],
                    "com.ixvirio.app.presentation.home.view.activity.TrackDetailActivity");

            return trackDetailStation;
        }

        /**
         * 由Uri创建TrackDetailStation
         * @return TrackDetailStation
         */
        static TrackDetailStation createTrackDetailStation(Uri uri, String path, UriParamsParser parser) {

            TrackDetailStation trackDetailStation = new TrackDetailStation();
            trackDetailStation.set(MODULE_NAME, "ixvirio://", path,
                    "com.ixvirio.app.presentation.home.view.activity.TrackDetailActivity");
            trackDetailStation.setDataFromUri(uri, parser);

            return trackDetailStation;
        }

        /**
         * @param intent => Intent
         * @return => TrackDetailStation
         */
        public static TrackDetailStation getTrackDetailStation(Intent intent) {
            TrackDetailStation trackDetailStation = new TrackDetailStation();
            trackDetailStation.setDataFromIntent(intent);
            return trackDetailStation;
        }

        /************************ 新闻详情 ************************/
        /**
         * 新闻详情
         */
        public static final String[] PATH_NEWSDETAIL = new String[]{
                // ixvirio://ixvirio.home.NewsDetail
                "ixvirio.home.NewsDetail"
        };

        /**
         * 创建NewsDetailStation
         * @return NewsDetailStation
         */
        public static NewsDetailStation createNewsDetailStation() {

            // The path says NewsDetail, but the target class is HomeNewsDetailsActivity, with a
            // plural "Details". Copy the class string exactly.
            NewsDetailStation newsDetailStation = new NewsDetailStation();
            newsDetailStation.set(MODULE_NAME, "ixvirio://", PATH_NEWSDETAIL[0],
                    "com.ixvirio.app.presentation.home.view.activity.HomeNewsDetailsActivity");

            return newsDetailStation;
        }

        /**
         * 由Uri创建NewsDetailStation
         * @return NewsDetailStation
         */
        static NewsDetailStation createNewsDetailStation(Uri uri, String path, UriParamsParser parser) {

            NewsDetailStation newsDetailStation = new NewsDetailStation();
            newsDetailStation.set(MODULE_NAME, "ixvirio://", path,
                    "com.ixvirio.app.presentation.home.view.activity.HomeNewsDetailsActivity");
            newsDetailStation.setDataFromUri(uri, parser);

            return newsDetailStation;
        }

        /**
         * @param intent => Intent
         * @return => NewsDetailStation
         */
        public static NewsDetailStation getNewsDetailStation(Intent intent) {
            NewsDetailStation newsDetailStation = new NewsDetailStation();
            newsDetailStation.setDataFromIntent(intent);
            return newsDetailStation;
        }

        /************************ 首页回复列表 ************************/
        /**
         * 首页回复列表
         */
        public static final String[] PATH_HOMEREPLYLIST = new String[]{
                // ixvirio://ixvirio.home.HomeReplyList
                "ixvirio.home.HomeReplyList"
        };

        /**
         * 创建HomeReplyListStation
         * @return HomeReplyListStation
         */
        public static HomeReplyListStation createHomeReplyListStation() {

            HomeReplyListStation homeReplyListStation = new HomeReplyListStation();
            // The path segment "HomeReplyList" repeats "Home" after "ixvirio.home."; the string
            // must be matched as written.
            homeReplyListStation.set(MODULE_NAME, "ixvirio://", PATH_HOMEREPLYLIST[0],
                    "com.ixvirio.app.presentation.home.view.activity.HomeReplyListActivity");

            return homeReplyListStation;
        }

        /**
         * 由Uri创建HomeReplyListStation
         * @return HomeReplyListStation
         */
        static HomeReplyListStation createHomeReplyListStation(Uri uri, String path, UriParamsParser parser) {

            HomeReplyListStation homeReplyListStation = new HomeReplyListStation();
            homeReplyListStation.set(MODULE_NAME, "ixvirio://", path,
                    "com.ixvirio.app.presentation.home.view.activity.HomeReplyListActivity");
            homeReplyListStation.setDataFromUri(uri, parser);

            return homeReplyListStation;
        }

        /**
         * @param intent => Intent
         * @return => HomeReplyListStation
         */
        public static HomeReplyListStation getHomeReplyListStation(Intent intent) {
            HomeReplyListStation homeReplyListStation = new HomeReplyListStation();
            homeReplyListStation.setDataFromIntent(intent);
            return homeReplyListStation;
        }


        /************************ 新闻列表 ************************/
        /**
         * 新闻列表
         */
        public static final String[] PATH_HOMENEWSLIST = new String[]{
                // ixvirio://ixvirio.home.homenewslist
                "ixvirio.home.homenewslist"
        };

        /**
         * 创建HomeNewsListStation
         * @return HomeNewsListStation
         */
        public static HomeNewsListStation createHomeNewsListStation() {

            HomeNewsListStation homeNewsListStation = new HomeNewsListStation();
            // The path "ixvirio.home.homenewslist" is all lower case, unlike the camel-case
            // segments of the neighbouring Home paths.
            homeNewsListStation.set(MODULE_NAME, "ixvirio://", PATH_HOMENEWSLIST[0],
                    "com.ixvirio.app.presentation.home.view.activity.HomeNewsActivity");

            return homeNewsListStation;
        }

        /**
         * 由Uri创建HomeNewsListStation
         * @return HomeNewsListStation
         */
        static HomeNewsListStation createHomeNewsListStation(Uri uri, String path, UriParamsParser parser) {

            HomeNewsListStation homeNewsListStation = new HomeNewsListStation();
            homeNewsListStation.set(MODULE_NAME, "ixvirio://", path,
                    "com.ixvirio.app.presentation.home.view.activity.HomeNewsActivity");
            homeNewsListStation.setDataFromUri(uri, parser);

            return homeNewsListStation;
        }

        /**
         * @param intent => Intent
         * @return => HomeNewsListStation
         */
        public static HomeNewsListStation getHomeNewsListStation(Intent intent) {
            HomeNewsListStation homeNewsListStation = new HomeNewsListStation();
            homeNewsListStation.setDataFromIntent(intent);
            return homeNewsListStation;
        }

        /************************ 视频预览 ************************/
        /**
         * 视频预览
         */
        public static final String[] PATH_VIDEOPREVIEW = new String[]{
                "/router/video"
        };

        /**
         * 创建VideoPreviewStation
         * @return VideoPreviewStation
         */
        public static VideoPreviewStation createVideoPreviewStation() {

            VideoPreviewStation videoPreviewStation = new VideoPreviewStation();
            videoPreviewStation.set(MODULE_NAME, "ixvirio://", PATH_VIDEOPREVIEW[0],
                    "com.ixvirio.app.singleton.home.view.activity.VideoPreviewActivity");

            return videoPreviewStation;
        }

        /**
         * 由Uri创建VideoPreviewStation
         * @return VideoPreviewStation
         */
        static VideoPreviewStation createVideoPreviewStation(Uri uri, String path, UriParamsParser parser) {

            VideoPreviewStation videoPreviewStation = new VideoPreviewStation();
            // The activity lives under com.ixvirio.app.singleton, a different tree from the other
            // presentation.home targets.
            videoPreviewStation.set(MODULE_NAME, "ixvirio://", path,
                    "com.ixvirio.app.singleton.home.view.activity.VideoPreviewActivity");
            videoPreviewStation.setDataFromUri(uri, parser);

            return videoPreviewStation;
        }

        /**
         * @param intent => Intent
         * @return => VideoPreviewStation
         */
        public static VideoPreviewStation getVideoPreviewStation(Intent intent) {
            VideoPreviewStation videoPreviewStation = new VideoPreviewStation();
            videoPreviewStation.setDataFromIntent(intent);
            return videoPreviewStation;
        }

        /************************ 图标排序 ************************/
        /**
         * 图标排序
         */
        public static final String[] PATH_HOMEICONSORT = new String[]{
                // ixvirio://ixvirio.home.IconSort
                "ixvirio.home.IconSort"
        };

        /**
         * 创建HomeIconSortStation
         * @return HomeIconSortStation
         */
        public static HomeIconSortStation createHomeIconSortStation() {

            HomeIconSortStation homeIconSortStation = new HomeIconSortStation();
            // The path segment is "IconSort" while the station and activity are named
            // HomeIconSort. Only the string on this line is what links use.
            homeIconSortStation.set(MODULE_NAME, "ixvirio://", PATH_HOMEICONSORT[0],
                    "com.ixvirio.app.presentation.home.view.activity.HomeIconSortActivity");

            return homeIconSortStation;
        }

        /**
         * 由Uri创建HomeIconSortStation
         * @return HomeIconSortStation
         */
        static HomeIconSortStation createHomeIconSortStation(Uri uri, String path, UriParamsParser parser) {

            HomeIconSortStation homeIconSortStation = new HomeIconSortStation();
            homeIconSortStation.set(MODULE_NAME, "ixvirio://", path,
                    "com.ixvirio.app.presentation.home.view.activity.HomeIconSortActivity");
            homeIconSortStation.setDataFromUri(uri, parser);

            return homeIconSortStation;
        }

        /**
         * @param intent => Intent
         * @return => HomeIconSortStation
         */
        public static HomeIconSortStation getHomeIconSortStation(Intent intent) {
            HomeIconSortStation homeIconSortStation = new HomeIconSortStation();
            homeIconSortStation.setDataFromIntent(intent);
            return homeIconSortStation;
        }

        /************************ 交易记录 ************************/
        /**
         * 交易记录
         */
        public static final String[] PATH_TRANSACTIONRECORDS = new String[]{
                // ixvirio://ixvirio.trans
                "ixvirio.trans"
        };

        /**
         * 创建TransactionRecordsStation
         * @return TransactionRecordsStation
         */
        public static BaseStation createTransactionRecordsStation() {

            BaseStation transactionRecordsStation = new BaseStation();
            // "ixvirio.trans" is a short path without the "home." segment, and the route uses a
            // plain BaseStation with no typed subclass.
            transactionRecordsStation.set(MODULE_NAME, "ixvirio://", PATH_TRANSACTIONRECORDS[0],
                    "com.ixvirio.app.presentation.home.view.activity.TransactionRecordsActivity");

            return transactionRecordsStation;
        }

        /**
         * 由Uri创建TransactionRecordsStation
         * @return TransactionRecordsStation
         */
        static BaseStation createTransactionRecordsStation(Uri uri, String path, UriParamsParser parser) {

            BaseStation transactionRecordsStation = new BaseStation();
            transactionRecordsStation.set(MODULE_NAME, "ixvirio://", path,
                    "com.ixvirio.app.presentation.home.view.activity.TransactionRecordsActivity");
            transactionRecordsStation.setDataFromUri(uri, parser);

            return transactionRecordsStation;
        }

        /**
         * @param intent => Intent
         * @return => TransactionRecordsStation
         */
        public static BaseStation getTransactionRecordsStation(Intent intent) {
            BaseStation transactionRecordsStation = new BaseStation();
            transactionRecordsStation.setDataFromIntent(intent);
            return transactionRecordsStation;
        }

        /************************ 欢迎 ************************/
        /**
         * 欢迎
         */
        public static final String[] PATH_WELCOME = new String[]{
                // ixvirio://ixvirio.welcome
                "ixvirio.welcome"
        };

        /**
         * 创建WelcomeStation
         * @return WelcomeStation
         */
        public static BaseStation createWelcomeStation() {

            BaseStation welcomeStation = new BaseStation();
            // The target class is in com.dorrotro.feature.account, but it is still built as a Home
            // route with MODULE_NAME "Home".
            welcomeStation.set(MODULE_NAME, "ixvirio://", PATH_WELCOME[0],
                    "com.dorrotro.feature.account.view.activity.WelcomeActivity");

            return welcomeStation;
        }

        /**
         * 由Uri创建WelcomeStation
         * @return WelcomeStation
         */
        static BaseStation createWelcomeStation(Uri uri, String path, UriParamsParser parser) {

            BaseStation welcomeStation = new BaseStation();
            // The target string appears twice in this route, here and in createWelcomeStation().
            // Keep the two identical.
            welcomeStation.set(MODULE_NAME, "ixvirio://", path, "com.dorrotro.feature.account.view.activity.WelcomeActivity");
            welcomeStation.setDataFromUri(uri, parser);

            return welcomeStation;
        }

        /**
         * @param intent => Intent
         * @return => WelcomeStation
         */
        public static BaseStation getWelcomeStation(Intent intent) {
            BaseStation welcomeStation = new BaseStation();
            welcomeStation.setDataFromIntent(intent);
            return welcomeStation;
        }

    }


    /**
     * 派对模块
     */
    public static class Party {
        /**
         * This is non-final like Home's. Party has no factory methods, so callers pair each
         * ACTIVITY_ constant with its SCHEME_ and PATH_ constants by the shared suffix.
         */
        public static String MODULE_NAME = "Party";

        /************************ com.ixvirio.app.xlove.party.activity.HomePartyActivity ************************/
        /**
         * 派对（首页）
         */
        public static final String SCHEME_HOMEPARTYACTIVITY   = "wucai://";
        public static final String ACTIVITY_HOMEPARTYACTIVITY = "com.ixvirio.app.xlove.party.activity.HomePartyActivity";
        /**
         * Party paths start with "wucai.", matching their scheme prefix, while Home paths start
         * with "ixvirio.".
         */
        public static final String[] PATH_HOMEPARTYACTIVITY = new String[]{
                // wucai://wucai.party.index
                "wucai.party.index"
        };

        /************************ com.ixvirio.app.xlove.party.activity.PartySelectRoomNumActivity ************************/
        /**
         * 派对-选择房间号
         */
        public static final String SCHEME_PARTYSELECTROOMNUMACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYSELECTROOMNUMACTIVITY = "com.ixvirio.app.xlove.party.activity.PartySelectRoomNumActivity";
        /**
         * "wucai.party.create.pro" and the later "wucai.party.create" differ only by the trailing
         * ".pro". A lookup that compares by prefix rather than equality would not tell them apart.
         */
        public static final String[] PATH_PARTYSELECTROOMNUMACTIVITY = new String[]{
                // wucai://wucai.party.create.pro
                "wucai.party.create.pro"
        };

        /************************ com.ixvirio.app.xlove.party.activity.PartyRoomActivity ************************/
        /**
         * 派对-房间
         */
        public static final String SCHEME_PARTYROOMACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYROOMACTIVITY = "com.ixvirio.app.xlove.party.activity.PartyRoomActivity";
        /**
         * "wucai.party.room" is a dotted prefix of room.fans, room.people and room.setting below.
         * The same caution about prefix comparison applies.
         */
        public static final String[] PATH_PARTYROOMACTIVITY = new String[]{
                // wucai://wucai.party.room
                "wucai.party.room"
        };

        /************************ com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity ************************/
        /**
         * 派对-点歌
         */
        public static final String SCHEME_PARTYMUSICSONGACTIVITY   = "wucai://";
        /**
         * No PATH_ array is declared for this route. Within this class it can only be named by the
         * activity string, not by a wucai path.
         */
        public static final String ACTIVITY_PARTYMUSICSONGACTIVITY = "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity";

        /************************ com.ixvirio.app.xlove.party.music.activity.PartyMusicSongSearchActivity ************************/
        /**
         * 派对-点歌搜索
         */
        public static final String SCHEME_PARTYMUSICSONGSEARCHACTIVITY   = "wucai://";
        /**
         * The search screen also has no PATH_ constant, so only its class name and scheme are
         * defined here.
         */
        public static final String ACTIVITY_PARTYMUSICSONGSEARCHACTIVITY = "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongSearchActivity";

        /************************ com.ixvirio.app.xlove.party.activity.NewPartyRoomFansActivity ************************/
        /**
         * 派对-房间- 粉丝列表
         */
        public static final String SCHEME_PARTYROOMFANSACTIVITY   = "wucai://";
        /**
         * The class string names NewPartyRoomFansActivity, while the constant names leave out
         * "New". The string is what resolves to the activity.
         */
        public static final String ACTIVITY_PARTYROOMFANSACTIVITY = "com.ixvirio.app.xlove.party.activity.NewPartyRoomFansActivity";
        public static final String[] PATH_PARTYROOMFANSACTIVITY = new String[]{
                // wucai://wucai.party.room.fans
                "wucai.party.room.fans"
        };

        /************************ com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity ************************/
        /**
         * 派对-房间-房间人员列表
         */
        public static final String SCHEME_PARTYROOMPEOPLEACTIVITY   = "wucai://";
        /**
         * The path is "wucai.party.room.people", which shares the "wucai.party.room" prefix with
         * the room route.
         */
        public static final String ACTIVITY_PARTYROOMPEOPLEACTIVITY = "com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity";
        public static final String[] PATH_PARTYROOMPEOPLEACTIVITY = new String[]{
                // wucai://wucai.party.room.people
                "wucai.party.room.people"
        };

        /************************ com.ixvirio.app.xlove.party.activity.PartyCreateRoomActivity ************************/
        /**
         * 派对-创建房间
         */
        public static final String SCHEME_PARTYCREATEROOMACTIVITY   = "wucai://";
        /**
         * The path is "wucai.party.create"; see the ".pro" variant above.
         */
        public static final String ACTIVITY_PARTYCREATEROOMACTIVITY = "com.ixvirio.app.xlove.party.activity.PartyCreateRoomActivity";
        public static final String[] PATH_PARTYCREATEROOMACTIVITY = new String[]{
                // wucai://wucai.party.create
                "wucai.party.create"
        };

        /************************ com.ixvirio.app.xlove.party.activity.PartyLabelActivity ************************/
        /**
         * 派对-房间标签
         */
        public static final String SCHEME_PARTYLABELACTIVITY   = "wucai://";
        /**
         * The label route has one path, "wucai.party.label", with no further segments.
         */
        public static final String ACTIVITY_PARTYLABELACTIVITY = "com.ixvirio.app.xlove.party.activity.PartyLabelActivity";
        public static final String[] PATH_PARTYLABELACTIVITY = new String[]{
                // wucai://wucai.party.label
                "wucai.party.label"
        };

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomSettingsActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMSETTINGSACTIVITY   = "wucai://";
        /**
         * The settings path "wucai.party.room.setting" is singular, while the class name uses
         * "Settings".
         */
        public static final String ACTIVITY_PARTYROOMSETTINGSACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomSettingsActivity";
        public static final String[] PATH_PARTYROOMSETTINGSACTIVITY = new String[]{
                // wucai://wucai.party.room.setting
                "wucai.party.room.setting"
        };

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomAddAdminsActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMADDADMINSACTIVITY   = "wucai://";
        /**
         * There is no PATH_ array here. The admin add screen is named only by its class string.
         */
        public static final String ACTIVITY_PARTYROOMADDADMINSACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomAddAdminsActivity";

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateAdminsActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATEADMINSACTIVITY   = "wucai://";
        /**
         * The admin update screen likewise has only a scheme and a class string, with no path.
         */
        public static final String ACTIVITY_PARTYROOMUPDATEADMINSACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateAdminsActivity";

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNoticeActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATENOTICEACTIVITY   = "wucai://";
        /**
         * This activity sits in the settings subpackage, like the other room-setting routes.
         */
        public static final String ACTIVITY_PARTYROOMUPDATENOTICEACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNoticeActivity";
        public static final String[] PATH_PARTYROOMUPDATENOTICEACTIVITY = new String[]{
                "/router/room/update/notice"
        };

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNameActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATENAMEACTIVITY   = "wucai://";
        /**
         * The name-update path is "/router/room/update/name", a sibling of the notice path above
         * it.
         */
        public static final String ACTIVITY_PARTYROOMUPDATENAMEACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNameActivity";
        public static final String[] PATH_PARTYROOMUPDATENAMEACTIVITY = new String[]{
                "/router/room/update/name"
        };

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdatePasswordActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATEPASSWORDACTIVITY   = "wucai://";
        /**
         * No PATH_ array is defined for the password screen.
         */
        public static final String ACTIVITY_PARTYROOMUPDATEPASSWORDACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdatePasswordActivity";

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBlackListActivity ************************/
        /**
         * 派对-房间设置-黑名单
         */
        public static final String SCHEME_PARTYROOMUPDATEBLACKLISTACTIVITY   = "wucai://";
        /**
         * The blacklist screen also has no PATH_ array; only its scheme and class string exist
         * here.
         */
        public static final String ACTIVITY_PARTYROOMUPDATEBLACKLISTACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBlackListActivity";

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBackgroundActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATEBACKGROUNDACTIVITY   = "wucai://";
        /**
         * The background path is "/router/room/update/background", in the same slash form.
         */
        public static final String ACTIVITY_PARTYROOMUPDATEBACKGROUNDACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBackgroundActivity";
        public static final String[] PATH_PARTYROOMUPDATEBACKGROUNDACTIVITY = new String[]{
                "/router/room/update/background"
        };

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateIntimateSeatActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATEINTIMATESEATACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYROOMUPDATEINTIMATESEATACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateIntimateSeatActivity";
        /**
         * The last segment "intimate.seat" contains a dot inside a slash-form path. Code that
         * splits on "/" keeps it as one segment, and code that splits on "." does not.
         */
        public static final String[] PATH_PARTYROOMUPDATEINTIMATESEATACTIVITY = new String[]{
                "/router/room/update/intimate.seat"
        };

        /************************ com.ixvirio.app.xlove.party.teenager.TeenagerModeActivity ************************/
        /**
         * 派对-青少年模式
         */
        public static final String SCHEME_TEENAGERMODEACTIVITY   = "wucai://";
        /**
         * The teenager-mode screens live in their own party.teenager package and declare no PATH_
         * arrays.
         */
        public static final String ACTIVITY_TEENAGERMODEACTIVITY = "com.ixvirio.app.xlove.party.teenager.TeenagerModeActivity";

        /************************ com.ixvirio.app.xlove.party.teenager.TeenagerModeEditActivity ************************/
        /**
         * 派对-青少年模式-编辑
         */
        public static final String SCHEME_TEENAGERMODEEDITACTIVITY   = "wucai://";
        /**
         * The edit screen sits in the same package as TeenagerModeActivity and likewise has only a
         * scheme and a class string.
         */
        public static final String ACTIVITY_TEENAGERMODEEDITACTIVITY = "com.ixvirio.app.xlove.party.teenager.TeenagerModeEditActivity";
    }


}
