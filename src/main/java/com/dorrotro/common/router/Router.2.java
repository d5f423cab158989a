package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.chat.ChatHisEditStation;
import com.dorrotro.common.router.chat.ChatStation;
import com.dorrotro.common.router.chat.DisposablePhotoPreviewStation;
import com.dorrotro.common.router.chat.GifPlayerStation;
import com.dorrotro.common.router.chat.ShortVideoPreviewStation;
import com.dorrotro.common.router.third.MiniProgramStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/*
 * Station factory methods and route constants for the Chat, Third, Feedback and Wucai modules.
 */
public class Router {

    /**
     * This always builds a plain BaseStation, so only BaseStation's setDataFromIntent runs, even
     * when the intent came from a ChatStation or another subclass. Use the typed getXxxStation
     * method when the subclass's own fields are needed.
     */
    public static BaseStation getBaseStationFromIntent(Intent intent) {
        BaseStation station = new BaseStation();
        station.setDataFromIntent(intent);
        return station;
    }

    /**
     * Each screen gets a scheme, a path array and an activity class name, joined by the name
     * suffix. For each screen there is a no-argument factory, a package-private Uri factory and an
     * Intent reader.
     */
    public static class Chat {
        /**
         * This field is not final. Reassigning it changes the module name of every station created
         * afterwards, in every factory of this class.
         */
        public static String MODULE_NAME = "Chat";
        /**
         * Every scheme here has the same value. Keeping one constant per screen lets a single
         * route change its scheme without touching the others.
         */
        public static final String SCHEME_CHAT = "ixvirio://";
        public static final String SCHEME_CHANGEBG = "ixvirio://";
        public static final String SCHEME_CHATCONNECTIONFAILED = "ixvirio://";
        public static final String SCHEME_DISPOSABLEPHOTOPREVIEW = "ixvirio://";
        public static final String SCHEME_RECORD = "ixvirio://";
        public static final String SCHEME_SHORTVIDEOPREVIEW = "ixvirio://";
        public static final String SCHEME_CHATHISTORY = "ixvirio://";
        public static final String SCHEME_CHATHISEDIT = "ixvirio://";
        public static final String SCHEME_GIFPLAYER = "ixvirio://";
        public static final String SCHEME_FACECOLLECTIONMANAGER = "ixvirio://";

        /**
         * Arrays declared final can still have their elements replaced. Writing to PATH_CHAT[0]
         * changes the path of every station built by createChatStation() afterwards. Only index 0
         * is read in this file. Later entries, such as the second one here, are never picked by
         * the no-argument factory.
         */
        public static final String[] PATH_CHAT = new String[]{"ixvirio.chat", "ixvirio.bank.confess"};
        public static final String[] PATH_CHANGEBG = new String[]{"ixvirio.chat.ChangeBg"};
        public static final String[] PATH_CHATCONNECTIONFAILED = new String[]{"ixvirio.chat.ChatConnectionFailed"};
        public static final String[] PATH_DISPOSABLEPHOTOPREVIEW = new String[]{"ixvirio.chat.DisposablePhotoPreview"};
        public static final String[] PATH_RECORD = new String[]{"ixvirio.chat.record"};
        public static final String[] PATH_SHORTVIDEOPREVIEW = new String[]{"ixvirio.chat.ShortVideoPreview"};
        public static final String[] PATH_CHATHISTORY = new String[]{"ixvirio.history"};
        public static final String[] PATH_CHATHISEDIT = new String[]{"ixvirio.chat.ChatHisEdit"};
        public static final String[] PATH_GIFPLAYER = new String[]{"ixvirio.chat.GifPlayer"};
        public static final String[] PATH_FACECOLLECTIONMANAGER = new String[]{"ixvirio.chat.FaceCollectionManager"};

        /**
         * Activity targets are plain strings, so the compiler does not check them. Renaming or
         * moving the activity class without editing this string leaves the route pointing at a
         * class name that no longer exists.
         */
        public static final String ACTIVITY_CHAT = "com.ixvirio.app.classes.chat.ChatActivity";
        public static final String ACTIVITY_CHANGEBG = "com.ixvirio.app.classes.chat.ChangeBgActivity";
        public static final String ACTIVITY_CHATCONNECTIONFAILED = "com.ixvirio.app.classes.chat.ChatConnectionFailedActivity";
        public static final String ACTIVITY_DISPOSABLEPHOTOPREVIEW = "com.ixvirio.app.classes.chat.DisposablePhotoPreviewActivity";
        public static final String ACTIVITY_RECORD = "com.ixvirio.app.classes.chat.view.activity.RecordActivity";
        public static final String ACTIVITY_SHORTVIDEOPREVIEW = "com.ixvirio.app.classes.chat.view.activity.ShortVideoPreviewActivity";
        public static final String ACTIVITY_CHATHISTORY = "com.ixvirio.app.classes.chat.history.ChatHistoryActivity";
        public static final String ACTIVITY_CHATHISEDIT = "com.ixvirio.app.classes.chat.history.ChatHisEditActivity";
        public static final String ACTIVITY_GIFPLAYER = "com.ixvirio.app.classes.chat.GifPlayerActivity";
        public static final String ACTIVITY_FACECOLLECTIONMANAGER = "com.ixvirio.app.presentation.face.view.activity.FaceCollectionManagerActivity";

        /**
         * Uses the first path entry. For example, PATH_CHAT[0] gives "ixvirio.chat", never
         * "ixvirio.bank.confess".
         */
        public static ChatStation createChatStation() {
            ChatStation station = new ChatStation();
            station.set(MODULE_NAME, SCHEME_CHAT, PATH_CHAT[0], ACTIVITY_CHAT);
            return station;
        }

        /**
         * Package-private, so only code in this package can build a station from a Uri. The path
         * argument is stored exactly as given, so a caller may pass any entry of PATH_CHAT or any
         * other string.
         */
        static ChatStation createChatStation(Uri uri, String path, UriParamsParser paramsProvider) {
            ChatStation station = new ChatStation();
            // set runs before setDataFromUri so the route fields are in place when the Uri data is
            // applied. If setDataFromUri writes any of the same fields, its values win.
            station.set(MODULE_NAME, SCHEME_CHAT, path, ACTIVITY_CHAT);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        /**
         * Unlike the create methods, set is never called here. The route fields hold only what
         * setDataFromIntent reads from the intent.
         */
        public static ChatStation getChatStation(Intent intent) {
            ChatStation chatStation = new ChatStation();
            chatStation.setDataFromIntent(intent);
            return chatStation;
        }

        public static BaseStation createChangeBgStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_CHANGEBG, PATH_CHANGEBG[0], ACTIVITY_CHANGEBG);
            return station;
        }

        static BaseStation createChangeBgStation(Uri uri, String path, UriParamsParser paramsProvider) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_CHANGEBG, path, ACTIVITY_CHANGEBG);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        /**
         * This returns a plain BaseStation and so behaves the same as getBaseStationFromIntent. It
         * has no ChangeBg-specific type.
         */
        public static BaseStation getChangeBgStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }

        public static BaseStation createChatConnectionFailedStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_CHATCONNECTIONFAILED, PATH_CHATCONNECTIONFAILED[0], ACTIVITY_CHATCONNECTIONFAILED);
            return station;
        }

        static BaseStation createChatConnectionFailedStation(Uri uri, String path, UriParamsParser paramsProvider) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_CHATCONNECTIONFAILED, path, ACTIVITY_CHATCONNECTIONFAILED);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        /**
         * This behaves the same as getBaseStationFromIntent. The method name only marks the
         * intended screen.
         */
        public static BaseStation getChatConnectionFailedStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }

        public static DisposablePhotoPreviewStation createDisposablePhotoPreviewStation() {
            DisposablePhotoPreviewStation station = new DisposablePhotoPreviewStation();
            station.set(MODULE_NAME, SCHEME_DISPOSABLEPHOTOPREVIEW, PATH_DISPOSABLEPHOTOPREVIEW[0], ACTIVITY_DISPOSABLEPHOTOPREVIEW);
            return station;
        }

        static DisposablePhotoPreviewStation createDisposablePhotoPreviewStation(Uri uri, String path, UriParamsParser paramsProvider) {
            DisposablePhotoPreviewStation station = new DisposablePhotoPreviewStation();
            station.set(MODULE_NAME, SCHEME_DISPOSABLEPHOTOPREVIEW, path, ACTIVITY_DISPOSABLEPHOTOPREVIEW);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        public static DisposablePhotoPreviewStation getDisposablePhotoPreviewStation(Intent intent) {
            DisposablePhotoPreviewStation station = new DisposablePhotoPreviewStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Record has no station subclass, so it is built as a plain BaseStation.
         */
        public static BaseStation createRecordStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RECORD, PATH_RECORD[0], ACTIVITY_RECORD);
            return station;
        }

        static BaseStation createRecordStation(Uri uri, String path, UriParamsParser paramsProvider) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RECORD, path, ACTIVITY_RECORD);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        /**
         * This behaves the same as getBaseStationFromIntent.
         */
        public static BaseStation getRecordStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }

        public static ShortVideoPreviewStation createShortVideoPreviewStation() {
            ShortVideoPreviewStation station = new ShortVideoPreviewStation();
            station.set(MODULE_NAME, SCHEME_SHORTVIDEOPREVIEW, PATH_SHORTVIDEOPREVIEW[0], ACTIVITY_SHORTVIDEOPREVIEW);
            return station;
        }

        static ShortVideoPreviewStation createShortVideoPreviewStation(Uri uri, String path, UriParamsParser paramsProvider) {
            ShortVideoPreviewStation station = new ShortVideoPreviewStation();
            station.set(MODULE_NAME, SCHEME_SHORTVIDEOPREVIEW, path, ACTIVITY_SHORTVIDEOPREVIEW);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        public static ShortVideoPreviewStation getShortVideoPreviewStation(Intent intent) {
            ShortVideoPreviewStation station = new ShortVideoPreviewStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The path comes from PATH_CHATHISTORY[0], "ixvirio.history". Unlike most chat paths, it
         * has no "ixvirio.chat" prefix.
         */
        public static BaseStation createChatHistoryStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_CHATHISTORY, PATH_CHATHISTORY[0], ACTIVITY_CHATHISTORY);
            return station;
        }

        static BaseStation createChatHistoryStation(Uri uri, String path, UriParamsParser paramsProvider) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_CHATHISTORY, path, ACTIVITY_CHATHISTORY);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        /**
         * This behaves the same as getBaseStationFromIntent.
         */
        public static BaseStation getChatHistoryStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }

        public static ChatHisEditStation createChatHisEditStation() {
            ChatHisEditStation station = new ChatHisEditStation();
            station.set(MODULE_NAME, SCHEME_CHATHISEDIT, PATH_CHATHISEDIT[0], ACTIVITY_CHATHISEDIT);
            return station;
        }

        static ChatHisEditStation createChatHisEditStation(Uri uri, String path, UriParamsParser paramsProvider) {
            ChatHisEditStation station = new ChatHisEditStation();
            station.set(MODULE_NAME, SCHEME_CHATHISEDIT, path, ACTIVITY_CHATHISEDIT);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        public static ChatHisEditStation getChatHisEditStation(Intent intent) {
            ChatHisEditStation station = new ChatHisEditStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static GifPlayerStation createGifPlayerStation() {
            GifPlayerStation station = new GifPlayerStation();
            station.set(MODULE_NAME, SCHEME_GIFPLAYER, PATH_GIFPLAYER[0], ACTIVITY_GIFPLAYER);
            return station;
        }

        static GifPlayerStation createGifPlayerStation(Uri uri, String path, UriParamsParser paramsProvider) {
            GifPlayerStation station = new GifPlayerStation();
            station.set(MODULE_NAME, SCHEME_GIFPLAYER, path, ACTIVITY_GIFPLAYER);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        public static GifPlayerStation getGifPlayerStation(Intent intent) {
            GifPlayerStation station = new GifPlayerStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The activity lives in a different package from the other chat screens. See
         * ACTIVITY_FACECOLLECTIONMANAGER.
         */
        public static BaseStation createFaceCollectionManagerStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FACECOLLECTIONMANAGER, PATH_FACECOLLECTIONMANAGER[0], ACTIVITY_FACECOLLECTIONMANAGER);
            return station;
        }

        static BaseStation createFaceCollectionManagerStation(Uri uri, String path, UriParamsParser paramsProvider) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FACECOLLECTIONMANAGER, path, ACTIVITY_FACECOLLECTIONMANAGER);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        /**
         * This behaves the same as getBaseStationFromIntent.
         */
        public static BaseStation getFaceCollectionManagerStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }


    }

    /**
     * This class has one route, following the same three-factory pattern as Chat.
     */
    public static class Third {
        /**
         * This is mutable like Chat.MODULE_NAME. Reassigning it affects every MiniProgramStation
         * created afterwards.
         */
        public static String MODULE_NAME = "Third";
        public static final String SCHEME_MINIPROGRAM = "ixvirio://";

        /**
         * The two entries use different forms: a dotted name and a slash-prefixed path. Only the
         * dotted entry at index 0 is used by createMiniProgramStation().
         */
        public static final String[] PATH_MINIPROGRAM = new String[]{"ixvirio.third.wechat.miniprogram", "/router/miniprogram"};

        /**
         * The target is a web view activity class name given as a string, so a rename is not
         * caught at compile time.
         */
        public static final String ACTIVITY_MINIPROGRAM = "com.ixvirio.app.classes.common.webview.WebViewActivity";

        public static MiniProgramStation createMiniProgramStation() {
            MiniProgramStation station = new MiniProgramStation();
            station.set(MODULE_NAME, SCHEME_MINIPROGRAM, PATH_MINIPROGRAM[0], ACTIVITY_MINIPROGRAM);
            return station;
        }

        /**
         * Package-private like the Chat Uri factories. set runs first, then the Uri data is
         * applied on top.
         */
        static MiniProgramStation createMiniProgramStation(Uri uri, String path, UriParamsParser paramsProvider) {
            MiniProgramStation station = new MiniProgramStation();
            station.set(MODULE_NAME, SCHEME_MINIPROGRAM, path, ACTIVITY_MINIPROGRAM);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        /**
         * set is not called here, so the route fields come only from the intent.
         */
        public static MiniProgramStation getMiniProgramStation(Intent intent) {
            MiniProgramStation station = new MiniProgramStation();
            station.setDataFromIntent(intent);
            return station;
        }

    }

    /**
     * This class holds only a module name. It has no schemes, paths or factories.
     */
    public static class Feedback {
        public static String MODULE_NAME = "Feedback";
    }

    public static class Wucai {
        /**
         * This is mutable like the other MODULE_NAME fields.
         */
        public static String MODULE_NAME = "Wucai";

        /**
         * SCHEME_* and ACTIVITY_* are paired by name suffix, not by position. The two lists are in
         * different orders. For example, SCHEME_MYAUTHCAMERA sits among the chat schemes, while
         * ACTIVITY_MYAUTHCAMERA sits with the auth activities.
         */
        public static final String SCHEME_HOME = "wucai://";
        public static final String SCHEME_MYPROFILE = "wucai://";
        public static final String SCHEME_MYHOMEPAGE = "wucai://";
        public static final String SCHEME_MYHOMEPAGEALBUM = "wucai://";
        public static final String SCHEME_MYHOMEPAGEHEARTBEAT = "wucai://";
        public static final String SCHEME_MODIFYNICKNAME = "wucai://";
        public static final String SCHEME_MYSIGNATURENAME = "wucai://";
        public static final String SCHEME_VOICESIGNATURE = "wucai://";
        public static final String SCHEME_MYSCHOOL = "wucai://";
        public static final String SCHEME_MYJOB = "wucai://";
        public static final String SCHEME_MYTAG = "wucai://";
        public static final String SCHEME_MYAUTHPAGE = "wucai://";
        public static final String SCHEME_MYAUTHPAGEREALNAME = "wucai://";
        public static final String SCHEME_MYAUTHPAGEREALPERSON = "wucai://";
        public static final String SCHEME_MYAUTHREALPERSONERROR1 = "wucai://";
        public static final String SCHEME_MYAUTHREALPERSONERROR2 = "wucai://";


        public static final String SCHEME_MYFRIEND = "wucai://";
        public static final String SCHEME_MYWOO = "wucai://";

        public static final String SCHEME_MYTASKCENTER = "wucai://";

        public static final String SCHEME_WCCHATACTIVITY = "wucai://";
        public static final String SCHEME_WCVIDEOCHATACTIVITY = "wucai://";
        public static final String SCHEME_WCVIDEOQUICKMATCHLOADINGACTIVITY = "wucai://";

        public static final String SCHEME_MYHEARTBEAT = "wucai://";
        public static final String SCHEME_INCOMEACTIVITY = "wucai://";
        public static final String SCHEME_TRUEPERSONRESULTACTIVITY = "wucai://";

        public static final String SCHEME_ADDTAG = "wucai://";
        public static final String SCHEME_ADDJOB = "wucai://";


        public static final String SCHEME_REPORTACTIVITY = "wucai://";
        public static final String SCHEME_REPORTCONTENTACTIVITY = "wucai://";
        public static final String SCHEME_CUSTOMCOMMONWORDACTIVITY = "wucai://";
        public static final String SCHEME_COMMONWORDSACTIVITY = "wucai://";
        public static final String SCHEME_CHATSETTINGSACTIVITY = "wucai://";
        public static final String SCHEME_MYAUTHCAMERA = "wucai://";
        public static final String SCHEME_RECHARGECOINACTIVITY = "wucai://";
        public static final String SCHEME_SOCIALVISITACTIVITY = "wucai://";
        public static final String SCHEME_SEARCHMSG = "wucai://";
        public static final String SCHEME_BILLLISTACTIVITY = "wucai://";

        /**
         * These class names are in different packages. Screens under xlove.view.activity,
         * xlove.chat.ui.activity, xlove.chat.audiochat.activity, xlove.supei.activity and
         * xlove.visit must each keep their full package in the string.
         */
        public static final String ACTIVITY_HOME = "com.ixvirio.app.xlove.view.activity.XLoveMainActivity";
        public static final String ACTIVITY_MYPROFILE = "com.ixvirio.app.xlove.view.activity.MyProfileActivity";
        public static final String ACTIVITY_MYHOMEPAGE = "com.ixvirio.app.xlove.view.activity.MyHomePageActivity";
        public static final String ACTIVITY_MYHOMEPAGEALBUM = "com.ixvirio.app.xlove.view.activity.MyHomePageAlbumActivity";
        public static final String ACTIVITY_MYHOMEPAGEHEARTBEAT = "com.ixvirio.app.xlove.view.activity.MyHomePageHeartbeatActivity";
        public static final String ACTIVITY_MODIFYNICKNAME = "com.ixvirio.app.xlove.view.activity.ModifyNickNameActivity";
        public static final String ACTIVITY_MYSIGNATURENAME = "com.ixvirio.app.xlove.view.activity.MySignatureNameActivity";
        public static final String ACTIVITY_VOICESIGNATURE = "com.ixvirio.app.xlove.view.activity.VoiceSignatureActivity";
        public static final String ACTIVITY_MYSCHOOL = "com.ixvirio.app.xlove.view.activity.MySchoolActivity";
        public static final String ACTIVITY_MYJOB = "com.ixvirio.app.xlove.view.activity.MyJobActivity";
        public static final String ACTIVITY_MYTAG = "com.ixvirio.app.xlove.view.activity.MyTagActivity";
        public static final String ACTIVITY_MYAUTHPAGE = "com.ixvirio.app.xlove.view.activity.MyAuthPageActivity";
        public static final String ACTIVITY_MYAUTHPAGEREALNAME = "com.ixvirio.app.xlove.view.activity.MyAuthPageRealNameActivity";
        public static final String ACTIVITY_MYAUTHPAGEREALPERSON = "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonActivity";
        public static final String ACTIVITY_MYAUTHREALPERSONERROR1 = "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity";
        public static final String ACTIVITY_MYAUTHREALPERSONERROR2 = "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity";
        public static final String ACTIVITY_MYAUTHCAMERA = "com.ixvirio.app.xlove.view.activity.MyAuthPageCameraActivity";
        public static final String ACTIVITY_MYFRIEND = "com.ixvirio.app.xlove.view.activity.MyFriendActivity";
        public static final String ACTIVITY_MYWOO = "com.ixvirio.app.xlove.view.activity.MyWooActivity";

        public static final String ACTIVITY_MYTASKCENTER = "com.ixvirio.app.xlove.view.activity.MyTaskCenterActivity";
        public static final String ACTIVITY_MYHEARTBEAT = "com.ixvirio.app.xlove.view.activity.MyHeartbeatActivity";
        public static final String ACTIVITY_INCOMEACTIVITY = "com.ixvirio.app.xlove.view.activity.IncomeActivity";
        public static final String ACTIVITY_TRUEPERSONRESULTACTIVITY = "com.ixvirio.app.xlove.view.activity.TruePersonResultActivity";



        public static final String ACTIVITY_REPORTACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.ReportActivity";
        public static final String ACTIVITY_REPORTCONTENTACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.ReportContentActivity";
        public static final String ACTIVITY_SEARCHMSG = "com.ixvirio.app.xlove.chat.ui.activity.SearchMsgActivity";
        public static final String ACTIVITY_CUSTOMCOMMONWORDACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.CustomCommonWordActivity";
        public static final String ACTIVITY_COMMONWORDSACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.CommonWordsActivity";
        public static final String ACTIVITY_CHATSETTINGSACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity";

        public static final String ACTIVITY_WCCHATACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity";

        public static final String ACTIVITY_WCVIDEOCHATACTIVITY = "com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity";
        public static final String ACTIVITY_WCVIDEOQUICKMATCHLOADINGACTIVITY = "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchLoadingActivity";

        /**
         * These two names have no SCHEME_* constant with the same suffix in this class.
         */
        public static final String ACTIVITY_WCVIDEOQUICKMATCHSUCCESSACTIVITY = "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchSuccessActivity";
        public static final String ACTIVITY_WCVOICEQUICKMATCHACTIVITY = "com.ixvirio.app.xlove.supei.activity.WCVoiceQuickMatchActivity";

        /**
         * This name has no SCHEME_* constant with the same suffix in this class.
         */
        public static final String ACTIVITY_WCVOICECHATACTIVITY = "com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity";

        public static final String ACTIVITY_ADDTAG = "com.ixvirio.app.xlove.view.activity.AddTagActivity";
        public static final String ACTIVITY_ADDJOB = "com.ixvirio.app.xlove.view.activity.AddJobActivity";

        public static final String ACTIVITY_RECHARGECOINACTIVITY = "com.ixvirio.app.xlove.view.activity.RechargeCoinActivity";
        public static final String ACTIVITY_SOCIALVISITACTIVITY = "com.ixvirio.app.xlove.visit.SocialVisitActivity";
        public static final String ACTIVITY_BILLLISTACTIVITY = "com.ixvirio.app.xlove.view.activity.BillListActivity";
    }
}
