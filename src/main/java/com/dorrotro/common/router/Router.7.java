package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;

import com.dorrotro.common.router.account.AccountStation;
import com.dorrotro.common.router.account.AuthStation;
import com.dorrotro.common.router.account.CheckPasswdStation;
import com.dorrotro.common.router.account.CompleteInfoStation;
import com.dorrotro.common.router.account.ResetPasswdStation;
import com.dorrotro.common.router.home.LauncherStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 路由管理
 */
public class Router {

    /**
     * Routing table and station factories for the account module. Each destination has a scheme, a
     * path array and an activity class name, and up to three factories: a no-arg one that uses the
     * default path, a package-private one built from an incoming Uri, and one that rebuilds the
     * station from an Intent.
     */
    public static class Account {

        /**
         * Passed as the module argument to every set() call in this class, so all account stations
         * carry the same module name.
         */
        public static String MODULE_NAME = "Account";

        /**
         * Activities are named by fully qualified class name strings, not class references, so the
         * compiler does not check them. Moving or renaming an activity class needs a matching edit
         * here by hand.
         */
        public static final String ACTIVITY_ONELOGIN = "com.dorrotro.feature.account.view.fragment.OneLoginActivity";
        public static final String ACTIVITY_ACCOUNT = "com.dorrotro.feature.account.view.activity.AccountActivity";
        public static final String ACTIVITY_CHECKPASSWD = "com.dorrotro.feature.account.view.activity.CheckPasswdActivity";
        public static final String ACTIVITY_RESETPASSWD = "com.dorrotro.feature.account.view.activity.ResetPasswdActivity";
        public static final String ACTIVITY_UPDATENICKNAME = "com.dorrotro.feature.account.view.activity.UpdateNicknameActivity";
        public static final String ACTIVITY_RESETBYEMAIL = "com.dorrotro.feature.account.view.activity.RestByEmailActivity";
        public static final String ACTIVITY_AUTH = "com.dorrotro.feature.account.view.activity.AuthActivity";
        public static final String ACTIVITY_LOGOFF = "com.dorrotro.feature.account.view.activity.LogoffActivity";
        public static final String ACTIVITY_PHONELOGIN = "com.dorrotro.feature.account.view.activity.PhoneLoginActivity";
        public static final String ACTIVITY_PWDLOGIN = "com.dorrotro.feature.account.view.activity.PwdLoginActivity";
        public static final String ACTIVITY_LOGOUT = "com.dorrotro.feature.account.view.activity.LogoutActivity";
        public static final String ACTIVITY_COMPLETEINFO = "com.dorrotro.feature.account.view.activity.OldUserInfoActivity";
        public static final String ACTIVITY_SELECTTAG = "com.dorrotro.feature.account.view.activity.SelectTagActivity";

        /**
         * Every account scheme has the same value. Destinations are therefore told apart by path
         * and activity only, never by scheme.
         */
        public static final String SCHEME_ACCOUNT = "ixvirio://";
        public static final String SCHEME_AUTH = "ixvirio://";
        public static final String SCHEME_ONELOGIN = "ixvirio://";
        public static final String SCHEME_LOGOUT = "ixvirio://";
        public static final String SCHEME_CHECKPASSWD = "ixvirio://";
        public static final String SCHEME_RESETPASSWD = "ixvirio://";
        public static final String SCHEME_UPDATENICKNAME = "ixvirio://";
        public static final String SCHEME_RESETBYEMAIL = "ixvirio://";
        public static final String SCHEME_LOGOFF = "ixvirio://";
        public static final String SCHEME_PHONELOGIN = "ixvirio://";
        public static final String SCHEME_PWDLOGIN = "ixvirio://";
        public static final String SCHEME_SELECTTAG = "ixvirio://";
        public static final String SCHEME_COMPLETEINFO = "ixvirio://";

        /**
         * Paths are arrays so one destination can accept several aliases. The no-arg factories
         * always take index 0. Every array here has one entry; an empty array would make the
         * no-arg factory throw ArrayIndexOutOfBoundsException.
         */
        public static final String[] PATH_ACCOUNT = {"/router/account"};
        public static final String[] PATH_ONELOGIN = {"/router/onelogin"};
        public static final String[] PATH_LOGOUT = {"/router/logout"};
        public static final String[] PATH_CHECKPASSWD = {"/router/check/passwd"};
        public static final String[] PATH_RESETPASSWD = {"/router/reset/passwd"};
        public static final String[] PATH_UPDATENICKNAME = {"/router/update/nickname"};
        public static final String[] PATH_RESETBYEMAIL = {"/router/find/paswd"};
        public static final String[] PATH_AUTH = {"/router/auth"};
        public static final String[] PATH_LOGOFF = {"/router/logoff"};
        public static final String[] PATH_PHONELOGIN = {"/router/logoff/phonelogin"};
        public static final String[] PATH_PWDLOGIN = {"/router/logoff/phonelogin"};
        public static final String[] PATH_SELECTTAG = {"/router/select/tag"};
        public static final String[] PATH_COMPLETEINFO = {"/router/complete/Info"};

        /**
         * Default account station: path is PATH_ACCOUNT[0] and no Uri or Intent data is attached.
         */
        public static AccountStation createAccountStation() {
            AccountStation station = new AccountStation();
            station.set(MODULE_NAME, SCHEME_ACCOUNT, PATH_ACCOUNT[0], ACTIVITY_ACCOUNT);
            return station;
        }

        /**
         * 通过Uri创建Station
         *
         * @param uri          Uri
         * @param targetPath   目标path
         * @param uriParamsMap Uri参数map
         * @return AccountStation
         */
        static AccountStation createAccountStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            AccountStation station = new AccountStation();
            // Uses the caller's targetPath rather than PATH_ACCOUNT[0], so the station keeps
            // whatever path it was given, even one outside PATH_ACCOUNT.
            station.set(MODULE_NAME, SCHEME_ACCOUNT, targetPath, ACTIVITY_ACCOUNT);
            // set() runs before setDataFromUri(), so the URI data is applied to a station whose
            // module, scheme, path and activity are already fixed. Keep this order in every Uri
            // overload.
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        /**
         * 通过Intent获取Station
         *
         * @return AccountStation
         */
        public static AccountStation getAccountStation(Intent intent) {
            // set() is not called here, so module, scheme, path and activity hold only what
            // setDataFromIntent() restores from the Intent.
            AccountStation station = new AccountStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * OneLogin has no station subclass of its own; a plain BaseStation is used. The same holds
         * for every destination below that returns BaseStation.
         */
        public static BaseStation createOneLoginStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_ONELOGIN, PATH_ONELOGIN[0], ACTIVITY_ONELOGIN);
            return station;
        }

        /**
         * Same steps as the Uri overload of createAccountStation. It is package-private, so only
         * classes in com.dorrotro.common.router can build stations from a Uri.
         */
        static BaseStation createOneLoginStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_ONELOGIN, targetPath, ACTIVITY_ONELOGIN);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        /**
         * Same as getAccountStation: a fresh BaseStation filled only from the Intent.
         */
        public static BaseStation getOneLoginStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createLogoutStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_LOGOUT, PATH_LOGOUT[0], ACTIVITY_LOGOUT);
            return station;
        }

        static BaseStation createLogoutStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_LOGOUT, targetPath, ACTIVITY_LOGOUT);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static BaseStation getLogoutStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Returns the CheckPasswdStation type rather than BaseStation, so callers get that
         * station's own type without a cast.
         */
        public static CheckPasswdStation createCheckPasswdStation() {
            CheckPasswdStation station = new CheckPasswdStation();
            station.set(MODULE_NAME, SCHEME_CHECKPASSWD, PATH_CHECKPASSWD[0], ACTIVITY_CHECKPASSWD);
            return station;
        }

        static CheckPasswdStation createCheckPasswdStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            CheckPasswdStation station = new CheckPasswdStation();
            station.set(MODULE_NAME, SCHEME_CHECKPASSWD, targetPath, ACTIVITY_CHECKPASSWD);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static CheckPasswdStation getCheckPasswdStation(Intent intent) {
            CheckPasswdStation station = new CheckPasswdStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Returns the ResetPasswdStation type, built with the same default-path pattern as the
         * other no-arg factories.
         */
        public static ResetPasswdStation createResetPasswdStation() {
            ResetPasswdStation station = new ResetPasswdStation();
            station.set(MODULE_NAME, SCHEME_RESETPASSWD, PATH_RESETPASSWD[0], ACTIVITY_RESETPASSWD);
            return station;
        }

        static ResetPasswdStation createResetPasswdStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            ResetPasswdStation station = new ResetPasswdStation();
            station.set(MODULE_NAME, SCHEME_RESETPASSWD, targetPath, ACTIVITY_RESETPASSWD);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static ResetPasswdStation getResetPasswdStation(Intent intent) {
            ResetPasswdStation station = new ResetPasswdStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createUpdateNicknameStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_UPDATENICKNAME, PATH_UPDATENICKNAME[0], ACTIVITY_UPDATENICKNAME);
            return station;
        }

        static BaseStation createUpdateNicknameStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_UPDATENICKNAME, targetPath, ACTIVITY_UPDATENICKNAME);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static BaseStation getUpdateNicknameStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createResetByEmailStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RESETBYEMAIL, PATH_RESETBYEMAIL[0], ACTIVITY_RESETBYEMAIL);
            return station;
        }

        static BaseStation createResetByEmailStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RESETBYEMAIL, targetPath, ACTIVITY_RESETBYEMAIL);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static BaseStation getResetByEmailStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Returns the AuthStation type, built with the same default-path pattern as the other
         * no-arg factories.
         */
        public static AuthStation createAuthStation() {
            AuthStation station = new AuthStation();
            station.set(MODULE_NAME, SCHEME_AUTH, PATH_AUTH[0], ACTIVITY_AUTH);
            return station;
        }

        static AuthStation createAuthStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            AuthStation station = new AuthStation();
            station.set(MODULE_NAME, SCHEME_AUTH, targetPath, ACTIVITY_AUTH);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static AuthStation getAuthStation(Intent intent) {
            AuthStation station = new AuthStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createLogoffStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_LOGOFF, PATH_LOGOFF[0], ACTIVITY_LOGOFF);
            return station;
        }

        static BaseStation createLogoffStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_LOGOFF, targetPath, ACTIVITY_LOGOFF);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static BaseStation getLogoffStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createPhoneLoginStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PHONELOGIN, PATH_PHONELOGIN[0], ACTIVITY_PHONELOGIN);
            return station;
        }

        static BaseStation createPhoneLoginStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PHONELOGIN, targetPath, ACTIVITY_PHONELOGIN);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static BaseStation getPhoneLoginStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createPwdLoginStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PWDLOGIN, PATH_PWDLOGIN[0], ACTIVITY_PWDLOGIN);
            return station;
        }

        static BaseStation createPwdLoginStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PWDLOGIN, targetPath, ACTIVITY_PWDLOGIN);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static BaseStation getPwdLoginStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createSelectTagStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_SELECTTAG, PATH_SELECTTAG[0], ACTIVITY_SELECTTAG);
            return station;
        }

        static BaseStation createSelectTagStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_SELECTTAG, targetPath, ACTIVITY_SELECTTAG);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static BaseStation getSelectTagStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Returns the CompleteInfoStation type, whose default path is PATH_COMPLETEINFO[0].
         */
        public static CompleteInfoStation createCompleteInfoStation() {
            CompleteInfoStation station = new CompleteInfoStation();
            station.set(MODULE_NAME, SCHEME_COMPLETEINFO, PATH_COMPLETEINFO[0], ACTIVITY_COMPLETEINFO);
            return station;
        }

        static CompleteInfoStation createCompleteInfoStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            CompleteInfoStation station = new CompleteInfoStation();
            station.set(MODULE_NAME, SCHEME_COMPLETEINFO, targetPath, ACTIVITY_COMPLETEINFO);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        public static CompleteInfoStation getCompleteInfoStation(Intent intent) {
            CompleteInfoStation station = new CompleteInfoStation();
            station.setDataFromIntent(intent);
            return station;
        }

    }

    /**
     * Routing table and station factories for the home module. It follows the same scheme,
     * path-array and activity-name pattern as Account.
     */
    public static class Home {

        /**
         * Passed as the module argument to every set() call in this class, so home stations carry
         * "Home" instead of "Account".
         */
        public static String MODULE_NAME = "Home";

        /**
         * Activity class names are again plain strings, and some point into packages outside
         * com.dorrotro. The compiler cannot check any of them, so each string must match the target
         * activity's full class name exactly.
         */
        public static final String ACTIVITY_LAUNCHER = "com.dorrotro.feature.launcher.view.activity.LauncherActivity";
        public static final String ACTIVITY_HOME = "com.ixvirio.app.xlove.view.activity.XLoveMainActivity";
        public static final String ACTIVITY_BEAT = "com.ixvirio.app.presentation.home.view.activity.BeatTaActivity";

        public static final String ACTIVITY_WELCOME = "com.dorrotro.feature.account.view.activity.WelcomeActivity";
        public static final String ACTIVITY_AD = "com.dorrotro.feature.ads.view.activity.AdActivity";
        public static final String ACTIVITY_MUSIC = "com.ixvirio.app.presentation.home.view.activity.MusicPlayActivity";

        public static final String ACTIVITY_MODEWAKE = "com.ixvirio.app.classes.home.mode.ModeWakeActivity";
        public static final String ACTIVITY_MODESLEEP = "com.ixvirio.app.classes.home.mode.ModeSleepActivity";
        public static final String ACTIVITY_LOCKSCREEN = "com.ixvirio.app.classes.lock.LockScreenActivity";
        public static final String ACTIVITY_LOCKSETTINGOPEN = "com.ixvirio.app.classes.lock.LockSettingOpenActivity";
        public static final String ACTIVITY_LOCKSETTINGCLOSE = "com.ixvirio.app.classes.lock.LockSettingCloseActivity";

        public static final String ACTIVITY_SETTINGAVATARPREVIEWACTIVITY = "com.ixvirio.app.classes.settings.account.SettingAvatarPreviewActivity";
        public static final String ACTIVITY_TRACKDETAIL = "com.ixvirio.app.presentation.home.view.activity.TrackDetailActivity";

        public static final String ACTIVITY_NEWSDETAIL = "com.ixvirio.app.presentation.home.view.activity.HomeNewsDetailsActivity";
        public static final String ACTIVITY_HOMEREPLYLIST = "com.ixvirio.app.presentation.home.view.activity.HomeReplyListActivity";
        public static final String ACTIVITY_HOMENEWSLIST = "com.ixvirio.app.presentation.home.view.activity.HomeNewsActivity";
        public static final String ACTIVITY_VIDEOPREVIEW = "com.ixvirio.app.singleton.home.view.activity.VideoPreviewActivity";
        public static final String ACTIVITY_HOMEICONSORT = "com.ixvirio.app.presentation.home.view.activity.HomeIconSortActivity";
        public static final String ACTIVITY_TRANSACTIONRECORDS = "com.ixvirio.app.presentation.home.view.activity.TransactionRecordsActivity";

        /**
         * All home schemes share one value, the same value as the account schemes.
         */
        public static final String SCHEME_LAUNCHER = "ixvirio://";
        public static final String SCHEME_HOME = "ixvirio://";
        public static final String SCHEME_BEAT = "ixvirio://";
        public static final String SCHEME_AD = "ixvirio://";

        public static final String SCHEME_MUSIC = "ixvirio://";
        public static final String SCHEME_MODEWAKE = "ixvirio://";
        public static final String SCHEME_MODESLEEP = "ixvirio://";
        public static final String SCHEME_LOCKSCREEN = "ixvirio://";
        public static final String SCHEME_LOCKSETTINGOPEN = "ixvirio://";
        public static final String SCHEME_LOCKSETTINGCLOSE = "ixvirio://";
        public static final String SCHEME_SETTINGAVATARPREVIEWACTIVITY = "ixvirio://";
        public static final String SCHEME_TRACKDETAIL = "ixvirio://";
        public static final String SCHEME_NEWSDETAIL = "ixvirio://";
        public static final String SCHEME_HOMEREPLYLIST = "ixvirio://";
        public static final String SCHEME_HOMENEWSLIST = "ixvirio://";

        public static final String SCHEME_VIDEOPREVIEW = "ixvirio://";
        public static final String SCHEME_HOMEICONSORT = "ixvirio://";
        public static final String SCHEME_TRANSACTIONRECORDS = "ixvirio://";

        public static final String SCHEME_WELCOME = "ixvirio://";

        /**
         * Home paths use a dotted form, unlike the slash form in Account. PATH_VIDEOPREVIEW is the
         * one slash-form path in this class. A path is only equal to a string written in the same
         * form.
         */
        public static final String[] PATH_LAUNCHER = {"ixvirio.launcher"};
        /**
         * PATH_HOME holds five aliases. createHomeStation() always uses index 0, so reordering
         * this array changes the default path of every home station built without a Uri.
         */
        public static final String[] PATH_HOME = {"xlove.router.fate", "xlove.home", "ixvirio.home","ixvirio.home.notification","ixvirio.garden.index"};
        public static final String[] PATH_BEAT = {"ixvirio.home.beat"};
        public static final String[] PATH_AD = {"ixvirio.home.ad"};

        public static final String[] PATH_MUSIC = {"ixvirio.home.music"};
        public static final String[] PATH_MODEWAKE = {"ixvirio.home.ModeWake"};
        public static final String[] PATH_MODESLEEP = {"ixvirio.modeSleep"};
        public static final String[] PATH_LOCKSCREEN = {"ixvirio.home.LockScreen"};
        public static final String[] PATH_LOCKSETTINGOPEN = {"ixvirio.home.LockSettingOpen"};
        public static final String[] PATH_LOCKSETTINGCLOSE = {"ixvirio.home.LockSettingClose"};
        public static final String[] PATH_SETTINGAVATARPREVIEWACTIVITY = {"ixvirio.home.SettingAvatarPreview"};
        public static final String[] PATH_TRACKDETAIL = {"ixvirio.home.TrackDetail"};
        public static final String[] PATH_NEWSDETAIL = {"ixvirio.home.NewsDetail"};
        public static final String[] PATH_HOMEREPLYLIST = {"ixvirio.home.HomeReplyList"};
        public static final String[] PATH_HOMENEWSLIST = {"ixvirio.home.homenewslist"};

        public static final String[] PATH_VIDEOPREVIEW = {"/router/video"};
        public static final String[] PATH_HOMEICONSORT = {"ixvirio.home.IconSort"};
        public static final String[] PATH_TRANSACTIONRECORDS = {"ixvirio.trans"};

        public static final String[] PATH_WELCOME = {"ixvirio.welcome"};

        /**
         * Default launcher station: path is PATH_LAUNCHER[0] and no Uri or Intent data is
         * attached.
         */
        public static LauncherStation createLauncherStation() {
            LauncherStation station = new LauncherStation();
            station.set(MODULE_NAME, SCHEME_LAUNCHER, PATH_LAUNCHER[0], ACTIVITY_LAUNCHER);
            return station;
        }

        /**
         * 通过Uri创建Station
         *
         * @param uri          Uri
         * @param targetPath   目标path
         * @param uriParamsMap Uri参数map
         * @return LauncherStation
         */
        static LauncherStation createLauncherStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            LauncherStation station = new LauncherStation();
            // Keeps the caller's targetPath instead of PATH_LAUNCHER[0], then applies the Uri data
            // after set(), as in the other Uri overloads.
            station.set(MODULE_NAME, SCHEME_LAUNCHER, targetPath, ACTIVITY_LAUNCHER);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        /**
         * 通过Intent获取Station
         *
         * @return LauncherStation
         */
        public static LauncherStation getLauncherStation(Intent intent) {
            LauncherStation station = new LauncherStation();
            // Only the Intent fills this station; set() is not called.
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * HomeStation is written with its full package name because it is not imported at the top
         * of this file.
         */
        public static com.dorrotro.common.router.home.HomeStation createHomeStation() {
            com.dorrotro.common.router.home.HomeStation station = new com.dorrotro.common.router.home.HomeStation();
            // With no Uri, the path is always PATH_HOME[0], "xlove.router.fate", never one of the
            // other four aliases.
            station.set(MODULE_NAME, SCHEME_HOME, PATH_HOME[0], ACTIVITY_HOME);
            return station;
        }

        /**
         * 通过Uri创建Station
         *
         * @param uri          Uri
         * @param targetPath   目标path
         * @param uriParamsMap Uri参数map
         * @return HomeStation
         */
        static com.dorrotro.common.router.home.HomeStation createHomeStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            com.dorrotro.common.router.home.HomeStation station = new com.dorrotro.common.router.home.HomeStation();
            // The targetPath may be any of the PATH_HOME aliases, or any other string the caller
            // passes. It is stored as given.
            station.set(MODULE_NAME, SCHEME_HOME, targetPath, ACTIVITY_HOME);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }

        /**
         * 通过Intent获取Station
         *
         * @return HomeStation
         */
        public static com.dorrotro.common.router.home.HomeStation getHomeStation(Intent intent) {
            com.dorrotro.common.router.home.HomeStation station = new com.dorrotro.common.router.home.HomeStation();
            // Only the Intent fills this station; set() is not called.
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Beat has no station subclass of its own; a plain BaseStation with default path
         * PATH_BEAT[0] is used.
         */
        public static BaseStation createBeatStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_BEAT, PATH_BEAT[0], ACTIVITY_BEAT);
            return station;
        }

        static BaseStation createBeatStation(Uri uri, String targetPath, UriParamsParser uriParamsMap) {
            BaseStation station = new BaseStation();
            // set() runs before setDataFromUri(), following the same order as every other Uri
            // overload.
            station.set(MODULE_NAME, SCHEME_BEAT, targetPath, ACTIVITY_BEAT);
            station.setDataFromUri(uri, uriParamsMap);
            return station;
        }
    }

}
