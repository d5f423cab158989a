package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.wucai.HomeStation;
import com.dorrotro.common.router.wucai.ModifyNickNameStation;
import com.dorrotro.common.router.wucai.MyAuthPageRealPersonStation;
import com.dorrotro.common.router.wucai.MyHomePageAlbumStation;
import com.dorrotro.common.router.wucai.MyHomePageHeartbeatStation;
import com.dorrotro.common.router.wucai.MyHomePageStation;
import com.dorrotro.common.router.wucai.WCChatActivityStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * Holds the nested Wucai router, which declares the module name and path
 * constants and builds, reads and restores the stations for the Wucai
 * activities.
 */
public class Router {
    /**
     * Each factory here rebuilds its station on every call, so callers can change what they get
     * back without affecting other callers. Each activity comes in up to three forms: a
     * no-argument create for outgoing navigation, a package-private create that takes a parsed
     * Uri, and a get that rebuilds from an Intent.
     */
    public static class Wucai {

        /**
         * This field is not final, and every factory reads it at the moment it is called.
         * Reassigning it changes the module of every station built after that point, but not of
         * stations already built.
         */
        public static String MODULE_NAME = "Wucai";

        /**
         * Only element 0 of each PATH array is read by the no-argument factories in this class.
         * Extra entries such as "wucai.home" are never passed to set by those factories. The array
         * reference is final but its elements are not, so writing to index 0 changes the path that
         * later stations are built with.
         */
        public static final String[] PATH_HOME = new String[]{
                "wucai.router.fate",
                "wucai.home"
        };


        public static final String[] PATH_MYPROFILE = new String[]{
                "wucai.router.mineInfo"
        };

        public static final String[] PATH_MYTAG = new String[]{
                "wucai.mytag"
        };

        public static final String[] PATH_ADDTAG = new String[]{
                "wucai.addtag"
        };

        public static final String[] PATH_MYJOB = new String[]{
                "wucai.myjob"
        };

        public static final String[] PATH_ADDJOB = new String[]{
                "wucai.addjob"
        };

        public static final String[] PATH_MODIFYNICKNAME = new String[]{
                "wucai.modifynickname"
        };

        public static final String[] PATH_MYHOMEPAGE = new String[]{
                "wucai.router.personalHomePage"
        };

        public static final String[] PATH_MYHOMEPAGEHEARTBEAT = new String[]{
                "wucai.myhomepage_heartbeat"
        };

        /**
         * The no-argument album factory uses "wucai.router.my-album". "wucai.event.msg.upload-pic"
         * only reaches a station when a caller passes it as the path to the Uri variant.
         */
        public static final String[] PATH_MYHOMEPAGEALBUM = new String[]{
                "wucai.router.my-album",
                "wucai.event.msg.upload-pic"
        };

        public static final String[] PATH_VOICESIGNATURE = new String[]{
                "wucai.router.audio-sig"
        };


        /*
         我的认证:个人认证中心
         */
        public static final String[] PATH_MYAUTHPAGE = new String[]{
                "wucai.router.accenter"
        };

        public static final String[] PATH_MYAUTHPAGEREALNAME = new String[]{
                "wucai.router.real-name"
        };

        public static final String[] PATH_MYAUTHPAGEREALPERSON = new String[]{
                "wucai.router.real-person"
        };

        public static final String[] PATH_SEARCHMSG = new String[]{
                "wucai.chat.search"
        };

        public static final String[] PATH_WCCHATACTIVITY = new String[]{
                "wucai.router.chat"
        };



        /**
         * These single-entry arrays follow the same rule as the multi-line ones above. Index 0 is
         * the path the matching no-argument factory sets.
         */
        public static final String[] PATH_COMMONWORDSACTIVITY        = new String[]{"wucai.router.commonText"};

        public static final String[] PATH_CUSTOMCOMMONWORDACTIVITY   = new String[]{"wucai.router.commonText.add"};

        public static final String[] PATH_REPORTACTIVITY             = new String[]{"wucai.report"};

        public static final String[] PATH_RECHARGECOINACTIVITY       = new String[]{"wucai.router.coin"};

        public static final String[] PATH_INCOMEACTIVITY             = new String[]{"wucai.router.earn"};

        public static final String[] PATH_BILLLISTACTIVITY           = new String[]{"wucai.bill"};

        public static final String[] PATH_REPORTCONTENTACTIVITY      = new String[]{"wucai.report.content"};

        public static final String[] PATH_CHATSETTINGSACTIVITY       = new String[]{"wucai.router.chat.setting"};
        /**
         * 我的任务
         */
        public static final String[] PATH_MYTASKCENTER               = new String[]{"wucai.router.taskcenter","router.taskcenter"};


        public static final String[] PATH_MYAUTHCAMERA = new String[]{
                "wucai.myauthcamerar"
        };


        public static final String[] PATH_MYHEARTBEAT = new String[]{
                "wucai.router.feeling"
        };

        public static final String[] PATH_MYWOO = new String[]{
                "wucai.router.pursuer"
        };

        public static final String[] PATH_MYFRIEND = new String[]{
                "wucai.router.friends"
        };

        public static final String[] PATH_MYSCHOOL = new String[]{
                "wucai.myschool"
        };

        public static final String[] PATH_MYSIGNATURENAME = new String[]{
                "wucai.mysignaturename"
        };

        public static final String[] PATH_MYAUTHREALPERSONERROR1 = new String[]{
                "wucai.myauth.realperson.error1"
        };

        public static final String[] PATH_MYAUTHREALPERSONERROR2 = new String[]{
                "wucai.myauth.realperson.error2"
        };

        public static final String[] PATH_TRUEPERSONRESULTACTIVITY = new String[]{
                "wucai.trueperson"
        };

        //voice quick match
        public static final String[] PATH_WCVOICEQUICKMATCHACTIVITY = new String[]{
                "wucai.router.fast.audio"
        };
        public static final String SCHEME_WCVOICEQUICKMATCHACTIVITY = "wucai://";

        //video quick match
        public static final String[] PATH_WCVIDEOQUICKMATCHLOADINGACTIVITY = new String[]{
                "wucai.router.fast.video.loading"
        };

        public static final String[] PATH_WCVIDEOQUICKMATCHSUCCESSACTIVITY = new String[]{
            "wucai.router.fast.video.success"
        };
        public static final String SCHEME_WCVIDEOQUICKMATCHSUCCESSACTIVITY = "wucai://";

        //voice chat
        public static final String[] PATH_WCVOICECHATACTIVITY = new String[]{
                "wucai.router.one2one.voice"
        };
        public static final String SCHEME_WCVOICECHATACTIVITY = "wucai://";

        //video chat
        public static final String[] PATH_WCVIDEOCHATACTIVITY = new String[]{
            "wucai.router.one2one.voice"
        };

        public static final String[] PATH_SOCIALVISITACTIVITY = new String[]{"wucai.social.visit"};

        /**
         * Builds an outgoing station for the home screen with the first PATH_HOME entry. The
         * target activity is named by a string, so renaming or moving that class compiles cleanly
         * but leaves this station pointing at a class that no longer exists. The same holds for
         * every class name string below.
         */
        public static HomeStation createHomeStation() {
            HomeStation station = new HomeStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_HOME[0],
                    "com.ixvirio.app.xlove.view.activity.XLoveMainActivity" );

            return station;
        }

        /**
         * This variant is package-private and is meant for a parsed incoming Uri. It stores the
         * caller's path rather than PATH_HOME[0], so a station built from "wucai.home" keeps that
         * path instead of being normalised to the first entry.
         */
        static HomeStation createHomeStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            HomeStation station = new HomeStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.XLoveMainActivity" );
            // Uri data is applied only after set has filled in the module, scheme, path and class
            // name. The query values are then read through the supplied parser.
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        /**
         * This only copies data out of the Intent with setDataFromIntent. set is never called
         * here, so the module, scheme, path and class name are not filled in by this method. Use
         * this on the receiving side to read parameters, not to build a new navigation target.
         */
        public static HomeStation getHomeStation(Intent intent) {
            HomeStation station = new HomeStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Follows the same create / create-from-Uri / get-from-Intent pattern as the home station.
         * It returns a plain BaseStation because this screen uses no dedicated station type.
         */
        public static BaseStation createMyProfileStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYPROFILE[0],
                    "com.ixvirio.app.xlove.view.activity.MyProfileActivity" );

            return station;
        }

        /**
         * As with the home Uri variant, the path argument is stored as given. Any alias that
         * resolved to this method is kept on the station.
         */
        static BaseStation createMyProfileStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyProfileActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        /**
         * Builds a BaseStation from the Intent alone. It does not check that the Intent was aimed
         * at MyProfileActivity, so a get method called on the wrong screen's Intent still returns
         * a station.
         */
        public static BaseStation getMyProfileStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createMyTagStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYTAG[0],
                    "com.ixvirio.app.xlove.view.activity.MyTagActivity" );

            return station;
        }

        static BaseStation createMyTagStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyTagActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getMyTagStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createAddTagStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_ADDTAG[0],
                    "com.ixvirio.app.xlove.view.activity.AddTagActivity" );

            return station;
        }

        static BaseStation createAddTagStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.AddTagActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getAddTagStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createMyJobStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYJOB[0],
                    "com.ixvirio.app.xlove.view.activity.MyJobActivity" );

            return station;
        }

        static BaseStation createMyJobStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyJobActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getMyJobStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createAddJobStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_ADDJOB[0],
                    "com.ixvirio.app.xlove.view.activity.AddJobActivity" );

            return station;
        }

        static BaseStation createAddJobStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.AddJobActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getAddJobStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The nickname screen, the home page screens, the real-person screen and the chat screen
         * are created as their own station types rather than BaseStation. The get method for each
         * of these must construct the same type, or the data read from the Intent ends up in a
         * station that lacks that type's members.
         */
        public static ModifyNickNameStation createModifyNickNameStation() {
            ModifyNickNameStation station = new ModifyNickNameStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MODIFYNICKNAME[0],
                    "com.ixvirio.app.xlove.view.activity.ModifyNickNameActivity" );

            return station;
        }

        static ModifyNickNameStation createModifyNickNameStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            ModifyNickNameStation station = new ModifyNickNameStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.ModifyNickNameActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static ModifyNickNameStation getModifyNickNameStation(Intent intent) {
            ModifyNickNameStation station = new ModifyNickNameStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * The path "wucai.router.personalHomePage" and the class MyHomePageActivity are paired
         * here and again in the Uri variant below. If the class moves, both strings must be
         * updated together.
         */
        public static MyHomePageStation createMyHomePageStation() {
            MyHomePageStation station = new MyHomePageStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYHOMEPAGE[0],
                    "com.ixvirio.app.xlove.view.activity.MyHomePageActivity" );

            return station;
        }

        static MyHomePageStation createMyHomePageStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            MyHomePageStation station = new MyHomePageStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyHomePageActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static MyHomePageStation getMyHomePageStation(Intent intent) {
            MyHomePageStation station = new MyHomePageStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static MyHomePageHeartbeatStation createMyHomePageHeartbeatStation() {
            MyHomePageHeartbeatStation station = new MyHomePageHeartbeatStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYHOMEPAGEHEARTBEAT[0],
                    "com.ixvirio.app.xlove.view.activity.MyHomePageHeartbeatActivity" );

            return station;
        }

        static MyHomePageHeartbeatStation createMyHomePageHeartbeatStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            MyHomePageHeartbeatStation station = new MyHomePageHeartbeatStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyHomePageHeartbeatActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static MyHomePageHeartbeatStation getMyHomePageHeartbeatStation(Intent intent) {
            MyHomePageHeartbeatStation station = new MyHomePageHeartbeatStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The station type, path and class name all have to agree across the three album methods.
         * Here all three use MyHomePageAlbumStation and MyHomePageAlbumActivity.
         */
        public static MyHomePageAlbumStation createMyHomePageAlbumStation() {
            MyHomePageAlbumStation station = new MyHomePageAlbumStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYHOMEPAGEALBUM[0],
                    "com.ixvirio.app.xlove.view.activity.MyHomePageAlbumActivity" );

            return station;
        }

        static MyHomePageAlbumStation createMyHomePageAlbumStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            MyHomePageAlbumStation station = new MyHomePageAlbumStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyHomePageAlbumActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static MyHomePageAlbumStation getMyHomePageAlbumStation(Intent intent) {
            MyHomePageAlbumStation station = new MyHomePageAlbumStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createVoiceSignatureStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_VOICESIGNATURE[0],
                    "com.ixvirio.app.xlove.view.activity.VoiceSignatureActivity" );

            return station;
        }

        static BaseStation createVoiceSignatureStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.VoiceSignatureActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getVoiceSignatureStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * The comment on PATH_MYAUTHPAGE describes this station's target. The real-name and
         * real-person stations that follow use their own paths under the same "wucai.router"
         * prefix.
         */
        public static BaseStation createMyAuthPageStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYAUTHPAGE[0],
                    "com.ixvirio.app.xlove.view.activity.MyAuthPageActivity" );

            return station;
        }

        static BaseStation createMyAuthPageStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyAuthPageActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getMyAuthPageStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createMyAuthPageRealNameStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYAUTHPAGEREALNAME[0],
                    "com.ixvirio.app.xlove.view.activity.MyAuthPageRealNameActivity" );

            return station;
        }

        static BaseStation createMyAuthPageRealNameStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyAuthPageRealNameActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getMyAuthPageRealNameStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The real-person screen uses MyAuthPageRealPersonStation for all three forms, unlike the
         * neighbouring auth stations, which use BaseStation.
         */
        public static MyAuthPageRealPersonStation createMyAuthPageRealPersonStation() {
            MyAuthPageRealPersonStation station = new MyAuthPageRealPersonStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYAUTHPAGEREALPERSON[0],
                    "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonActivity" );

            return station;
        }

        static MyAuthPageRealPersonStation createMyAuthPageRealPersonStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            MyAuthPageRealPersonStation station = new MyAuthPageRealPersonStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static MyAuthPageRealPersonStation getMyAuthPageRealPersonStation(Intent intent) {
            MyAuthPageRealPersonStation station = new MyAuthPageRealPersonStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The chat-related stations from here on point into the chat.ui.activity package instead
         * of view.activity. A target in the wrong package fails at navigation time, not at compile
         * time.
         */
        public static BaseStation createSearchMsgStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_SEARCHMSG[0],
                    "com.ixvirio.app.xlove.chat.ui.activity.SearchMsgActivity" );

            return station;
        }

        static BaseStation createSearchMsgStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.chat.ui.activity.SearchMsgActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getSearchMsgStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * The station is named after WCChatActivity, but the class it targets is
         * XLoveChatActivity. A search for the station's name will not find the activity.
         */
        public static WCChatActivityStation createWCChatActivityStation() {
            WCChatActivityStation station = new WCChatActivityStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_WCCHATACTIVITY[0],
                    "com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity" );

            return station;
        }

        /**
         * The path comes from the caller, as in every Uri variant. PATH_WCCHATACTIVITY has a
         * single entry, so in practice it should be "wucai.router.chat".
         */
        static WCChatActivityStation createWCChatActivityStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            WCChatActivityStation station = new WCChatActivityStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static WCChatActivityStation getWCChatActivityStation(Intent intent) {
            WCChatActivityStation station = new WCChatActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * PATH_COMMONWORDSACTIVITY and PATH_CUSTOMCOMMONWORDACTIVITY share the
         * "wucai.router.commonText" prefix, but each maps to its own activity here. Nothing in
         * this class derives one path from the other.
         */
        public static BaseStation createCommonWordsActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_COMMONWORDSACTIVITY[0],
                    "com.ixvirio.app.xlove.chat.ui.activity.CommonWordsActivity" );

            return station;
        }

        static BaseStation createCommonWordsActivityStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.chat.ui.activity.CommonWordsActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getCommonWordsActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createCustomCommonWordActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_CUSTOMCOMMONWORDACTIVITY[0],
                    "com.ixvirio.app.xlove.chat.ui.activity.CustomCommonWordActivity" );

            return station;
        }

        static BaseStation createCustomCommonWordActivityStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.chat.ui.activity.CustomCommonWordActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getCustomCommonWordActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createReportActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_REPORTACTIVITY[0],
                    "com.ixvirio.app.xlove.chat.ui.activity.ReportActivity" );

            return station;
        }

        static BaseStation createReportActivityStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.chat.ui.activity.ReportActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getReportActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The recharge, income and bill list stations return to the view.activity package, even
         * though their paths sit beside the chat paths in the constant list above.
         */
        public static BaseStation createRechargeCoinActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_RECHARGECOINACTIVITY[0],
                    "com.ixvirio.app.xlove.view.activity.RechargeCoinActivity" );

            return station;
        }

        static BaseStation createRechargeCoinActivityStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.RechargeCoinActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getRechargeCoinActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createIncomeActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_INCOMEACTIVITY[0],
                    "com.ixvirio.app.xlove.view.activity.IncomeActivity" );

            return station;
        }

        static BaseStation createIncomeActivityStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.IncomeActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getIncomeActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * This no-argument factory sets PATH_BILLLISTACTIVITY[0], "wucai.bill", against
         * BillListActivity in the same way as the factories above.
         */
        public static BaseStation createBillListActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_BILLLISTACTIVITY[0],
                    "com.ixvirio.app.xlove.view.activity.BillListActivity" );

            return station;
        }

    }


}
