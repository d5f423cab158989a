package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.wucai.ChatSettingsActivityStation;
import com.dorrotro.common.router.wucai.MyFriendStation;
import com.dorrotro.common.router.wucai.MyHeartbeatStation;
import com.dorrotro.common.router.wucai.MyWooStation;
import com.dorrotro.common.router.wucai.WCVideoChatActivityStation;
import com.dorrotro.common.router.wucai.WCVideoQuickMatchLoadingActivityStation;
import com.dorrotro.common.router.wucai.WCVideoQuickMatchSuccessActivityStation;
import com.dorrotro.common.router.wucai.WCVoiceChatActivityStation;
import com.dorrotro.common.router.wucai.WCVoiceQuickMatchActivityStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * Holds the station factories, grouped by module in nested classes. Each factory returns a new
 * station on every call, so callers never share one.
 */
public class Router {
    /**
     * Every destination here has up to three factories. The no-arg create builds an outgoing
     * station from the first path alias. The package-private create fills a station from a matched
     * uri. The get rebuilds one from a received Intent.
     */
    public static class Wucai {
        /**
         * Not final, and read on every factory call, so reassigning it changes the module recorded
         * by all stations built afterwards.
         */
        public static String MODULE_NAME = "Wucai";

        /**
         * Each PATH array lists the route aliases for one destination, and index 0 is the one the
         * no-arg factory always uses. The array references are final but their elements are not,
         * so writing into index 0 changes the path of every later no-arg station.
         */
        public static final String[] PATH_REPORTCONTENTACTIVITY = {"wucai.report.content"};

        public static final String[] PATH_CHATSETTINGSACTIVITY = {"wucai.router.chat.setting"};

        /**
         * Two aliases lead to the same activity. A uri matching either one reaches the uri
         * factory, but createMyTaskCenterStation() always records "wucai.router.taskcenter".
         */
        public static final String[] PATH_MYTASKCENTER = {"wucai.router.taskcenter", "router.taskcenter"};

        public static final String[] PATH_MYAUTHCAMERA = {"wucai.myauthcamerar"};

        public static final String[] PATH_MYHEARTBEAT = {"wucai.router.feeling"};

        public static final String[] PATH_MYWOO = {"wucai.router.pursuer"};

        public static final String[] PATH_MYFRIEND = {"wucai.router.friends"};

        public static final String[] PATH_MYSCHOOL = {"wucai.myschool"};

        public static final String[] PATH_MYSIGNATURENAME = {"wucai.mysignaturename"};

        public static final String[] PATH_MYAUTHREALPERSONERROR1 = {"wucai.myauth.realperson.error1"};

        public static final String[] PATH_MYAUTHREALPERSONERROR2 = {"wucai.myauth.realperson.error2"};

        public static final String[] PATH_TRUEPERSONRESULTACTIVITY = {"wucai.trueperson"};

        public static final String[] PATH_WCVOICEQUICKMATCHACTIVITY = {"wucai.router.fast.audio"};

        public static final String[] PATH_WCVIDEOQUICKMATCHLOADINGACTIVITY = {"wucai.router.fast.video.loading"};

        public static final String[] PATH_WCVIDEOQUICKMATCHSUCCESSACTIVITY = {"wucai.router.fast.video.success"};

        public static final String[] PATH_WCVOICECHATACTIVITY = {"wucai.router.one2one.voice"};

        public static final String[] PATH_WCVIDEOCHATACTIVITY = {"wucai.router.one2one.voice"};

        public static final String[] PATH_SOCIALVISITACTIVITY = {"wucai.social.visit"};

        /**
         * This destination has no PATH constant and no no-arg factory. It can only be built from a
         * uri whose path the caller has already matched, or rebuilt from an Intent.
         */
        static BaseStation createBillListActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            // The target activity is named by a string, so nothing checks it at compile time.
            // Renaming or moving the activity class needs this string changed too, here and in the
            // matching no-arg factory.
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.BillListActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        /**
         * Only the data setDataFromIntent restores is filled here. Module, scheme, path and target
         * class are not passed to set, so do not rely on them unless the Intent carries them.
         */
        public static BaseStation getBillListActivityStation(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        /**
         * Sets the target only and adds no data. Callers add parameters to the returned station
         * before starting it.
         */
        public static BaseStation createReportContentActivityStation() {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_REPORTCONTENTACTIVITY[0], "com.ixvirio.app.xlove.chat.ui.activity.ReportContentActivity");
            return mStation;
        }
        /**
         * Package-private, so only code in com.dorrotro.common.router can turn a uri into a station.
         * set runs first so the station has its target before setDataFromUri adds the parsed uri
         * parameters.
         */
        static BaseStation createReportContentActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            // matchPath is recorded as given rather than replaced by
            // PATH_REPORTCONTENTACTIVITY[0], so the station keeps whichever alias the uri matched.
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.chat.ui.activity.ReportContentActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static BaseStation getReportContentActivityStation(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        /**
         * Returns the typed ChatSettingsActivityStation instead of BaseStation, so callers get
         * that class's own members on the result. All three factories for this destination must
         * keep building the same type.
         */
        public static ChatSettingsActivityStation createChatSettingsActivityStation() {
            ChatSettingsActivityStation mStation = new ChatSettingsActivityStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_CHATSETTINGSACTIVITY[0], "com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity");
            return mStation;
        }
        /**
         * The uri factory returns the same typed station as the no-arg factory, so either way of
         * building it hands back the same members.
         */
        static ChatSettingsActivityStation createChatSettingsActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            ChatSettingsActivityStation mStation = new ChatSettingsActivityStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        /**
         * Builds a new typed station from the Intent each time. It does not look up a station that
         * already exists.
         */
        public static ChatSettingsActivityStation getChatSettingsActivityStation(Intent intent) {
            ChatSettingsActivityStation mStation = new ChatSettingsActivityStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        /**
         * Uses PATH_MYTASKCENTER[0]. Reordering that array changes the path this factory records.
         */
        public static BaseStation createMyTaskCenterStation() {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_MYTASKCENTER[0], "com.ixvirio.app.xlove.view.activity.MyTaskCenterActivity");
            return mStation;
        }
        /**
         * matchPath can be either task center alias. Both resolve to MyTaskCenterActivity.
         */
        static BaseStation createMyTaskCenterStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyTaskCenterActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static BaseStation getMyTaskCenterStation(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static BaseStation createMyAuthCameraStation() {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_MYAUTHCAMERA[0], "com.ixvirio.app.xlove.view.activity.MyAuthPageCameraActivity");
            return mStation;
        }
        static BaseStation createMyAuthCameraStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyAuthPageCameraActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static BaseStation getMyAuthCameraStation(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        /**
         * Like the other typed stations, the concrete class is chosen in each of the three
         * factories separately. Changing it in one but not the others gives callers different
         * types for the same destination.
         */
        public static MyHeartbeatStation createMyHeartbeatStation() {
            MyHeartbeatStation mStation = new MyHeartbeatStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_MYHEARTBEAT[0], "com.ixvirio.app.xlove.view.activity.MyHeartbeatActivity");
            return mStation;
        }
        static MyHeartbeatStation createMyHeartbeatStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            MyHeartbeatStation mStation = new MyHeartbeatStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyHeartbeatActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static MyHeartbeatStation getMyHeartbeatStation(Intent intent) {
            MyHeartbeatStation mStation = new MyHeartbeatStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static MyWooStation createMyWooStation() {
            MyWooStation mStation = new MyWooStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_MYWOO[0], "com.ixvirio.app.xlove.view.activity.MyWooActivity");
            return mStation;
        }
        static MyWooStation createMyWooStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            MyWooStation mStation = new MyWooStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyWooActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static MyWooStation getMyWooStation(Intent intent) {
            MyWooStation mStation = new MyWooStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static MyFriendStation createMyFriendStation() {
            MyFriendStation mStation = new MyFriendStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_MYFRIEND[0], "com.ixvirio.app.xlove.view.activity.MyFriendActivity");
            return mStation;
        }
        static MyFriendStation createMyFriendStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            MyFriendStation mStation = new MyFriendStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyFriendActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static MyFriendStation getMyFriendStation(Intent intent) {
            MyFriendStation mStation = new MyFriendStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static BaseStation createMySchoolStation() {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_MYSCHOOL[0], "com.ixvirio.app.xlove.view.activity.MySchoolActivity");
            return mStation;
        }
        static BaseStation createMySchoolStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MySchoolActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static BaseStation getMySchoolStation(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static BaseStation createMySignatureNameStation() {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_MYSIGNATURENAME[0], "com.ixvirio.app.xlove.view.activity.MySignatureNameActivity");
            return mStation;
        }
        static BaseStation createMySignatureNameStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MySignatureNameActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static BaseStation getMySignatureNameStation(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static BaseStation createMyAuthRealPersonError1Station() {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_MYAUTHREALPERSONERROR1[0], "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity");
            return mStation;
        }
        static BaseStation createMyAuthRealPersonError1Station(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static BaseStation getMyAuthRealPersonError1Station(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static BaseStation createMyAuthRealPersonError2Station() {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_MYAUTHREALPERSONERROR2[0], "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity");
            return mStation;
        }
        static BaseStation createMyAuthRealPersonError2Station(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static BaseStation getMyAuthRealPersonError2Station(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static BaseStation createTruePersonResultActivityStation() {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_TRUEPERSONRESULTACTIVITY[0], "com.ixvirio.app.xlove.view.activity.TruePersonResultActivity");
            return mStation;
        }
        static BaseStation createTruePersonResultActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.TruePersonResultActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static BaseStation getTruePersonResultActivityStation(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        /**
         * These quick-match destinations use activities from the supei package, unlike the
         * view.activity ones above. The package is spelled out in each target string.
         */
        public static WCVoiceQuickMatchActivityStation createWCVoiceQuickMatchActivityStation() {
            WCVoiceQuickMatchActivityStation mStation = new WCVoiceQuickMatchActivityStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_WCVOICEQUICKMATCHACTIVITY[0], "com.ixvirio.app.xlove.supei.activity.WCVoiceQuickMatchActivity");
            return mStation;
        }
        static WCVoiceQuickMatchActivityStation createWCVoiceQuickMatchActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVoiceQuickMatchActivityStation mStation = new WCVoiceQuickMatchActivityStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.supei.activity.WCVoiceQuickMatchActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static WCVoiceQuickMatchActivityStation getWCVoiceQuickMatchActivityStation(Intent intent) {
            WCVoiceQuickMatchActivityStation mStation = new WCVoiceQuickMatchActivityStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static WCVideoQuickMatchLoadingActivityStation createWCVideoQuickMatchLoadingActivityStation() {
            WCVideoQuickMatchLoadingActivityStation mStation = new WCVideoQuickMatchLoadingActivityStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_WCVIDEOQUICKMATCHLOADINGACTIVITY[0], "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchLoadingActivity");
            return mStation;
        }
        static WCVideoQuickMatchLoadingActivityStation createWCVideoQuickMatchLoadingActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVideoQuickMatchLoadingActivityStation mStation = new WCVideoQuickMatchLoadingActivityStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchLoadingActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static WCVideoQuickMatchLoadingActivityStation getWCVideoQuickMatchLoadingActivityStation(Intent intent) {
            WCVideoQuickMatchLoadingActivityStation mStation = new WCVideoQuickMatchLoadingActivityStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static WCVideoQuickMatchSuccessActivityStation createWCVideoQuickMatchSuccessActivityStation() {
            WCVideoQuickMatchSuccessActivityStation mStation = new WCVideoQuickMatchSuccessActivityStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_WCVIDEOQUICKMATCHSUCCESSACTIVITY[0], "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchSuccessActivity");
            return mStation;
        }
        static WCVideoQuickMatchSuccessActivityStation createWCVideoQuickMatchSuccessActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVideoQuickMatchSuccessActivityStation mStation = new WCVideoQuickMatchSuccessActivityStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchSuccessActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static WCVideoQuickMatchSuccessActivityStation getWCVideoQuickMatchSuccessActivityStation(Intent intent) {
            WCVideoQuickMatchSuccessActivityStation mStation = new WCVideoQuickMatchSuccessActivityStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        /**
         * The chat destinations point into the chat.audiochat package. Both the no-arg and uri
         * factories repeat the full class name, so they must be kept identical.
         */
        public static WCVoiceChatActivityStation createWCVoiceChatActivityStation() {
            WCVoiceChatActivityStation mStation = new WCVoiceChatActivityStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_WCVOICECHATACTIVITY[0], "com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity");
            return mStation;
        }
        static WCVoiceChatActivityStation createWCVoiceChatActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVoiceChatActivityStation mStation = new WCVoiceChatActivityStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static WCVoiceChatActivityStation getWCVoiceChatActivityStation(Intent intent) {
            WCVoiceChatActivityStation mStation = new WCVoiceChatActivityStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        public static WCVideoChatActivityStation createWCVideoChatActivityStation() {
            WCVideoChatActivityStation mStation = new WCVideoChatActivityStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_WCVIDEOCHATACTIVITY[0], "com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity");
            return mStation;
        }
        static WCVideoChatActivityStation createWCVideoChatActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVideoChatActivityStation mStation = new WCVideoChatActivityStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static WCVideoChatActivityStation getWCVideoChatActivityStation(Intent intent) {
            WCVideoChatActivityStation mStation = new WCVideoChatActivityStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

        /**
         * The uri factory keeps matchPath as given. The no-arg factory always uses
         * "wucai.social.visit".
         */
        public static BaseStation createSocialVisitActivityStation() {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", PATH_SOCIALVISITACTIVITY[0], "com.ixvirio.app.xlove.visit.SocialVisitActivity");
            return mStation;
        }
        static BaseStation createSocialVisitActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation mStation = new BaseStation();
            mStation.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.visit.SocialVisitActivity");
            mStation.setDataFromUri(uri, paramsParser);
            return mStation;
        }
        public static BaseStation getSocialVisitActivityStation(Intent intent) {
            BaseStation mStation = new BaseStation();
            mStation.setDataFromIntent(intent);
            return mStation;
        }

	}

}
