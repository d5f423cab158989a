package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.common.NotificationStation;
import com.dorrotro.common.router.common.PublicFragmentStation;
import com.dorrotro.common.router.common.WebViewStation;
import com.dorrotro.common.router.singleton.GuideVideoStation;
import com.dorrotro.common.router.singleton.SpouseSearchStation;
import com.dorrotro.common.router.xlove.DynamicDetailsActivityStation;
import com.dorrotro.common.router.xlove.DynamicImagePreviewActivityStation;
import com.dorrotro.common.router.xlove.DynamicVideoPreviewActivityStation;
import com.dorrotro.common.router.xlove.PublishImgDynamicActivityStation;
import com.dorrotro.common.router.xlove.PublishVideoDynamicActivityStation;
import com.dorrotro.common.router.xlove.PublishVideoPreviewActivityStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * Activity constants, module names and station factory methods for the Common,
 * Singleton and Xlove groups.
 */
public class Router {

    /**
     * Common
     */
    @SuppressWarnings("WeakerAccess")
    public static class Common {
        /**
         * Not final, so it can be reassigned at run time. Each factory reads it when set() is
         * called, so a station carries the value current at that moment, not one fixed at class
         * load.
         */
        public static String MODULE_NAME = "Common";

        /**
         * DebugActivity
         */
        public static final String SCHEME_DEBUG = "wucai://";
        /**
         * The array reference is final but its elements are not, so any code can replace
         * PATH_DEBUG[0] and change what the no-argument factory sets. The same holds for every
         * PATH_ array here.
         */
        public static final String[] PATH_DEBUG = {
                "ixvirio.common.Debug"
        };
        /**
         * Activity names are plain strings. Renaming or moving the activity class is not caught at
         * compile time, so this value has to be updated by hand.
         */
        public static final String ACTIVITY_DEBUG = "com.ixvirio.app.classes.common.DebugActivity";

        public static BaseStation createDebugStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_DEBUG, PATH_DEBUG[0], ACTIVITY_DEBUG);
            return station;
        }

        /**
         * Package-private, so only classes in com.dorrotro.common.router can build a station from a
         * URI. The path argument is stored as given and is not checked against PATH_DEBUG, so a
         * caller may pass any string.
         */
        static BaseStation createDebugStation(Uri u, String path, UriParamsParser p) {
            BaseStation station = new BaseStation();
            // set() runs before setDataFromUri, so module, scheme, path and activity are already
            // on the station when the URI data is applied. The parser p is passed through
            // unchanged.
            station.set(MODULE_NAME, SCHEME_DEBUG, path, ACTIVITY_DEBUG);
            station.setDataFromUri(u, p);
            return station;
        }

        /**
         * Never calls set(). Module, scheme, path and activity name come only from what
         * setDataFromIntent reads, and none of the constants in this class are applied to the
         * station.
         */
        public static BaseStation getDebugStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - DebugActivity **/


        /**
         * NotificationCenterActivity
         */
        public static final String SCHEME_NOTIFICATION = "wucai://";
        /**
         * Unlike the dotted paths elsewhere in Common, this path starts with a slash. It is passed
         * to set() exactly as written.
         */
        public static final String[] PATH_NOTIFICATION = {
                "/router/common/notification"
        };
        public static final String ACTIVITY_NOTIFICATION = "com.ixvirio.app.service.NotificationCenterActivity";

        /**
         * Returns a NotificationStation subclass, so callers get its typed members along with what
         * BaseStation provides.
         */
        public static NotificationStation createNotificationStation() {
            NotificationStation station = new NotificationStation();
            station.set(MODULE_NAME, SCHEME_NOTIFICATION, PATH_NOTIFICATION[0], ACTIVITY_NOTIFICATION);
            return station;
        }

        static NotificationStation createNotificationStation(Uri u, String path, UriParamsParser p) {
            NotificationStation station = new NotificationStation();
            station.set(MODULE_NAME, SCHEME_NOTIFICATION, path, ACTIVITY_NOTIFICATION);
            station.setDataFromUri(u, p);
            return station;
        }

        public static NotificationStation getNotificationStation(Intent intent) {
            NotificationStation station = new NotificationStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - NotificationCenterActivity **/


        /**
         * PublicFragmentActivity
         */
        public static final String SCHEME_PUBLICFRAGMENT = "wucai://";
        public static final String[] PATH_PUBLICFRAGMENT = {
                "ixvirio.common.PublicFragment"
        };
        /**
         * As with every ACTIVITY_ constant, a typo here is not caught until the route is used.
         */
        public static final String ACTIVITY_PUBLICFRAGMENT = "com.ixvirio.app.common.view.activity.PublicFragmentActivity";

        public static PublicFragmentStation createPublicFragmentStation() {
            PublicFragmentStation station = new PublicFragmentStation();
            station.set(MODULE_NAME, SCHEME_PUBLICFRAGMENT, PATH_PUBLICFRAGMENT[0], ACTIVITY_PUBLICFRAGMENT);
            return station;
        }

        static PublicFragmentStation createPublicFragmentStation(Uri u, String path, UriParamsParser p) {
            PublicFragmentStation station = new PublicFragmentStation();
            station.set(MODULE_NAME, SCHEME_PUBLICFRAGMENT, path, ACTIVITY_PUBLICFRAGMENT);
            station.setDataFromUri(u, p);
            return station;
        }

        public static PublicFragmentStation getPublicFragmentStation(Intent intent) {
            PublicFragmentStation station = new PublicFragmentStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - PublicFragmentActivity **/


        /**
         * WebViewActivity
         */
        public static final String SCHEME_WEBVIEW = "wucai://";
        /**
         * Four aliases lead to the same activity. The no-argument factory always uses index 0,
         * "wucai.router.webview", so reordering this array changes the path on stations built
         * without a URI. The URI overload stores whichever alias the caller passes.
         */
        public static final String[] PATH_WEBVIEW = {
                "wucai.router.webview",
                "ixvirio.forum.link",
                "ixvirio.extension.webview",
                "/router/web",
        };
        public static final String ACTIVITY_WEBVIEW = "com.ixvirio.app.classes.common.webview.WebViewActivity";

        /**
         * Built with the first alias only. Whatever alias is used, the target is always
         * ACTIVITY_WEBVIEW.
         */
        public static WebViewStation createWebViewStation() {
            WebViewStation station = new WebViewStation();
            station.set(MODULE_NAME, SCHEME_WEBVIEW, PATH_WEBVIEW[0], ACTIVITY_WEBVIEW);
            return station;
        }

        static WebViewStation createWebViewStation(Uri u, String path, UriParamsParser p) {
            WebViewStation station = new WebViewStation();
            // The station records the alias actually passed in, not PATH_WEBVIEW[0].
            station.set(MODULE_NAME, SCHEME_WEBVIEW, path, ACTIVITY_WEBVIEW);
            station.setDataFromUri(u, p);
            return station;
        }

        public static WebViewStation getWebViewStation(Intent intent) {
            WebViewStation station = new WebViewStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - WebViewActivity **/

    }


    /**
     * Singleton
     */
    @SuppressWarnings("WeakerAccess")
    public static class Singleton {
        /**
         * Not final; like Common.MODULE_NAME, its value is read each time a station is built.
         */
        public static String MODULE_NAME = "Singleton";

        /**
         * XLoveMainActivity
         */
        public static final String SCHEME_SPOUSESEARCH = "ixvirio://";
        /**
         * The no-argument factory uses "wucai.router.fate". The other two entries take effect in
         * this class only when passed as the path to the URI overload.
         */
        public static final String[] PATH_SPOUSESEARCH = {
                "wucai.router.fate",
                "wucai.home",
                "ixvirio.singleton.SpouseSearch",
        };
        /**
         * The station type is named SpouseSearch but targets XLoveMainActivity. To trace this
         * route, search for the activity string rather than the station name.
         */
        public static final String ACTIVITY_SPOUSESEARCH = "com.ixvirio.app.xlove.view.activity.XLoveMainActivity";

        public static SpouseSearchStation createSpouseSearchStation() {
            SpouseSearchStation station = new SpouseSearchStation();
            station.set(MODULE_NAME, SCHEME_SPOUSESEARCH, PATH_SPOUSESEARCH[0], ACTIVITY_SPOUSESEARCH);
            return station;
        }

        static SpouseSearchStation createSpouseSearchStation(Uri u, String path, UriParamsParser p) {
            SpouseSearchStation station = new SpouseSearchStation();
            station.set(MODULE_NAME, SCHEME_SPOUSESEARCH, path, ACTIVITY_SPOUSESEARCH);
            station.setDataFromUri(u, p);
            return station;
        }

        public static SpouseSearchStation getSpouseSearchStation(Intent intent) {
            SpouseSearchStation station = new SpouseSearchStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - XLoveMainActivity **/


        /**
         * GuideVideoActivity
         */
        public static final String SCHEME_GUIDEVIDEO = "ixvirio://";
        public static final String[] PATH_GUIDEVIDEO = {
                "ixvirio.singleton.GuideVideo"
        };
        public static final String ACTIVITY_GUIDEVIDEO = "com.ixvirio.app.singleton.home.view.activity.GuideVideoActivity";

        public static GuideVideoStation createGuideVideoStation() {
            GuideVideoStation station = new GuideVideoStation();
            station.set(MODULE_NAME, SCHEME_GUIDEVIDEO, PATH_GUIDEVIDEO[0], ACTIVITY_GUIDEVIDEO);
            return station;
        }

        static GuideVideoStation createGuideVideoStation(Uri u, String path, UriParamsParser p) {
            GuideVideoStation station = new GuideVideoStation();
            station.set(MODULE_NAME, SCHEME_GUIDEVIDEO, path, ACTIVITY_GUIDEVIDEO);
            station.setDataFromUri(u, p);
            return station;
        }

        public static GuideVideoStation getGuideVideoStation(Intent intent) {
            GuideVideoStation station = new GuideVideoStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - GuideVideoActivity **/

    }


    /**
     * Xlove
     */
    @SuppressWarnings("WeakerAccess")
    public static class Xlove {
        /**
         * Not final; it is read at station build time, the same as the other groups' MODULE_NAME.
         */
        public static String MODULE_NAME = "Xlove";

        /**
         * BeatTaActivity
         */
        public static final String SCHEME_BEATTAACTIVITY = "xlove://";
        /**
         * This activity and the next four have only scheme, path and activity constants. No
         * factory in this class builds a station for them.
         */
        public static final String[] PATH_BEATTAACTIVITY = {
                "beat.index"
        };
        public static final String ACTIVITY_BEATTAACTIVITY = "com.ixvirio.app.xlove.view.activity.BeatTaActivity";

        /**
         * DynamicTrendsUserActivity
         */
        public static final String SCHEME_DYNAMICTRENDSUSERACTIVITY = "xlove://";
        public static final String[] PATH_DYNAMICTRENDSUSERACTIVITY = {
                "trends.user"
        };
        public static final String ACTIVITY_DYNAMICTRENDSUSERACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.DynamicTrendsUserActivity";

        /**
         * FriendPlayingActivity
         */
        public static final String SCHEME_FRIENDPLAYINGACTIVITY = "xlove://";
        public static final String[] PATH_FRIENDPLAYINGACTIVITY = {
                "friends.play"
        };
        public static final String ACTIVITY_FRIENDPLAYINGACTIVITY = "com.ixvirio.app.xlove.view.activity.FriendPlayingActivity";

        /**
         * HomePartyActivity
         */
        public static final String SCHEME_HOMEPARTYACTIVITY = "xlove://";
        public static final String[] PATH_HOMEPARTYACTIVITY = {
                "party.index"
        };
        public static final String ACTIVITY_HOMEPARTYACTIVITY = "com.ixvirio.app.xlove.party.activity.HomePartyActivity";

        /**
         * MyHomePageActivity
         */
        public static final String SCHEME_MYHOMEPAGE = "xlove://";
        public static final String[] PATH_MYHOMEPAGE = {
                "user.home"
        };
        public static final String ACTIVITY_MYHOMEPAGE = "com.ixvirio.app.xlove.view.activity.MyHomePageActivity";


        /**
         * EncounterBellSettingActivity
         */
        public static final String SCHEME_ENCOUNTERBELLSETTINGACTIVITY = "xlove://";
        public static final String[] PATH_ENCOUNTERBELLSETTINGACTIVITY = {
                "bell.setting"
        };
        public static final String ACTIVITY_ENCOUNTERBELLSETTINGACTIVITY = "com.ixvirio.app.xlove.view.activity.EncounterBellSettingActivity";

        /**
         * Returns a plain BaseStation, as the Debug, PublishText and TrendsNotice factories also
         * do. These routes have no station subclass of their own.
         */
        public static BaseStation createEncounterBellSettingActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_ENCOUNTERBELLSETTINGACTIVITY, PATH_ENCOUNTERBELLSETTINGACTIVITY[0], ACTIVITY_ENCOUNTERBELLSETTINGACTIVITY);
            return station;
        }

        static BaseStation createEncounterBellSettingActivityStation(Uri u, String path, UriParamsParser p) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_ENCOUNTERBELLSETTINGACTIVITY, path, ACTIVITY_ENCOUNTERBELLSETTINGACTIVITY);
            station.setDataFromUri(u, p);
            return station;
        }

        public static BaseStation getEncounterBellSettingActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - EncounterBellSettingActivity **/


        /**
         * PublishVideoPreviewActivity
         */
        public static final String SCHEME_PUBLISHVIDEOPREVIEWACTIVITY = "xlove://";
        // trends.publish.video.preview
        public static final String[] PATH_PUBLISHVIDEOPREVIEWACTIVITY = {
                "trends.publish.video.preview"
        };
        public static final String ACTIVITY_PUBLISHVIDEOPREVIEWACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.PublishVideoPreviewActivity";

        public static PublishVideoPreviewActivityStation createPublishVideoPreviewActivityStation() {
            PublishVideoPreviewActivityStation station = new PublishVideoPreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHVIDEOPREVIEWACTIVITY, PATH_PUBLISHVIDEOPREVIEWACTIVITY[0], ACTIVITY_PUBLISHVIDEOPREVIEWACTIVITY);
            return station;
        }

        static PublishVideoPreviewActivityStation createPublishVideoPreviewActivityStation(Uri u, String path, UriParamsParser p) {
            PublishVideoPreviewActivityStation station = new PublishVideoPreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHVIDEOPREVIEWACTIVITY, path, ACTIVITY_PUBLISHVIDEOPREVIEWACTIVITY);
            station.setDataFromUri(u, p);
            return station;
        }

        public static PublishVideoPreviewActivityStation getPublishVideoPreviewActivityStation(Intent intent) {
            PublishVideoPreviewActivityStation station = new PublishVideoPreviewActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - PublishVideoPreviewActivity **/


        /**
         * PublishVideoDynamicActivity
         */
        public static final String SCHEME_PUBLISHVIDEODYNAMICACTIVITY = "xlove://";
        // trends.publish.video
        public static final String[] PATH_PUBLISHVIDEODYNAMICACTIVITY = {
                "trends.publish.video"
        };
        public static final String ACTIVITY_PUBLISHVIDEODYNAMICACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.PublishVideoDynamicActivity";

        public static PublishVideoDynamicActivityStation createPublishVideoDynamicActivityStation() {
            PublishVideoDynamicActivityStation station = new PublishVideoDynamicActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHVIDEODYNAMICACTIVITY, PATH_PUBLISHVIDEODYNAMICACTIVITY[0], ACTIVITY_PUBLISHVIDEODYNAMICACTIVITY);
            return station;
        }

        static PublishVideoDynamicActivityStation createPublishVideoDynamicActivityStation(Uri u, String path, UriParamsParser p) {
            PublishVideoDynamicActivityStation station = new PublishVideoDynamicActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHVIDEODYNAMICACTIVITY, path, ACTIVITY_PUBLISHVIDEODYNAMICACTIVITY);
            station.setDataFromUri(u, p);
            return station;
        }

        public static PublishVideoDynamicActivityStation getPublishVideoDynamicActivityStation(Intent intent) {
            PublishVideoDynamicActivityStation station = new PublishVideoDynamicActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - PublishVideoDynamicActivity **/


        /**
         * PublishImgDynamicActivity
         */
        public static final String SCHEME_PUBLISHIMGDYNAMICACTIVITY = "xlove://";
        // trends.publish.photo
        public static final String[] PATH_PUBLISHIMGDYNAMICACTIVITY = {
                "trends.publish.photo"
        };
        public static final String ACTIVITY_PUBLISHIMGDYNAMICACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.PublishImgDynamicActivity";

        public static PublishImgDynamicActivityStation createPublishImgDynamicActivityStation() {
            PublishImgDynamicActivityStation station = new PublishImgDynamicActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHIMGDYNAMICACTIVITY, PATH_PUBLISHIMGDYNAMICACTIVITY[0], ACTIVITY_PUBLISHIMGDYNAMICACTIVITY);
            return station;
        }

        static PublishImgDynamicActivityStation createPublishImgDynamicActivityStation(Uri u, String path, UriParamsParser p) {
            PublishImgDynamicActivityStation station = new PublishImgDynamicActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHIMGDYNAMICACTIVITY, path, ACTIVITY_PUBLISHIMGDYNAMICACTIVITY);
            station.setDataFromUri(u, p);
            return station;
        }

        public static PublishImgDynamicActivityStation getPublishImgDynamicActivityStation(Intent intent) {
            PublishImgDynamicActivityStation station = new PublishImgDynamicActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - PublishImgDynamicActivity **/


        /**
         * PublishTextDynamicActivity
         */
        public static final String SCHEME_PUBLISHTEXTDYNAMICACTIVITY = "xlove://";
        // trends.publish.text
        public static final String[] PATH_PUBLISHTEXTDYNAMICACTIVITY = {
                "trends.publish.text"
        };
        public static final String ACTIVITY_PUBLISHTEXTDYNAMICACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.PublishTextDynamicActivity";

        /**
         * This is a plain BaseStation, while the video and image publish routes each have their
         * own station subclass.
         */
        public static BaseStation createPublishTextDynamicActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHTEXTDYNAMICACTIVITY, PATH_PUBLISHTEXTDYNAMICACTIVITY[0], ACTIVITY_PUBLISHTEXTDYNAMICACTIVITY);
            return station;
        }

        static BaseStation createPublishTextDynamicActivityStation(Uri u, String path, UriParamsParser p) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHTEXTDYNAMICACTIVITY, path, ACTIVITY_PUBLISHTEXTDYNAMICACTIVITY);
            station.setDataFromUri(u, p);
            return station;
        }

        public static BaseStation getPublishTextDynamicActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - PublishTextDynamicActivity **/


        /**
         * DynamicVideoPreviewActivity
         */
        public static final String SCHEME_DYNAMICVIDEOPREVIEWACTIVITY = "xlove://";
        // trends.details.video
        public static final String[] PATH_DYNAMICVIDEOPREVIEWACTIVITY = {
                "trends.details.video"
        };
        public static final String ACTIVITY_DYNAMICVIDEOPREVIEWACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.DynamicVideoPreviewActivity";

        public static DynamicVideoPreviewActivityStation createDynamicVideoPreviewActivityStation() {
            DynamicVideoPreviewActivityStation station = new DynamicVideoPreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICVIDEOPREVIEWACTIVITY, PATH_DYNAMICVIDEOPREVIEWACTIVITY[0], ACTIVITY_DYNAMICVIDEOPREVIEWACTIVITY);
            return station;
        }

        static DynamicVideoPreviewActivityStation createDynamicVideoPreviewActivityStation(Uri u, String path, UriParamsParser p) {
            DynamicVideoPreviewActivityStation station = new DynamicVideoPreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICVIDEOPREVIEWACTIVITY, path, ACTIVITY_DYNAMICVIDEOPREVIEWACTIVITY);
            station.setDataFromUri(u, p);
            return station;
        }

        public static DynamicVideoPreviewActivityStation getDynamicVideoPreviewActivityStation(Intent intent) {
            DynamicVideoPreviewActivityStation station = new DynamicVideoPreviewActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - DynamicVideoPreviewActivity **/


        /**
         * DynamicImagePreviewActivity
         */
        public static final String SCHEME_DYNAMICIMAGEPREVIEWACTIVITY = "xlove://";
        // trends.details.image
        public static final String[] PATH_DYNAMICIMAGEPREVIEWACTIVITY = {
                "trends.details.image"
        };
        public static final String ACTIVITY_DYNAMICIMAGEPREVIEWACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.DynamicImagePreviewActivity";

        public static DynamicImagePreviewActivityStation createDynamicImagePreviewActivityStation() {
            DynamicImagePreviewActivityStation station = new DynamicImagePreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICIMAGEPREVIEWACTIVITY, PATH_DYNAMICIMAGEPREVIEWACTIVITY[0], ACTIVITY_DYNAMICIMAGEPREVIEWACTIVITY);
            return station;
        }

        static DynamicImagePreviewActivityStation createDynamicImagePreviewActivityStation(Uri u, String path, UriParamsParser p) {
            DynamicImagePreviewActivityStation station = new DynamicImagePreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICIMAGEPREVIEWACTIVITY, path, ACTIVITY_DYNAMICIMAGEPREVIEWACTIVITY);
            station.setDataFromUri(u, p);
            return station;
        }

        public static DynamicImagePreviewActivityStation getDynamicImagePreviewActivityStation(Intent intent) {
            DynamicImagePreviewActivityStation station = new DynamicImagePreviewActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - DynamicImagePreviewActivity **/


        /**
         * DynamicDetailsActivity
         */
        public static final String SCHEME_DYNAMICDETAILSACTIVITY = "xlove://";
        // trends.details
        public static final String[] PATH_DYNAMICDETAILSACTIVITY = {
                "trends.details"
        };
        /**
         * "trends.details" is a separate path from "trends.details.video" and
         * "trends.details.image", which open different activities. Editing one of them does not
         * change the others.
         */
        public static final String ACTIVITY_DYNAMICDETAILSACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.DynamicDetailsActivity";

        public static DynamicDetailsActivityStation createDynamicDetailsActivityStation() {
            DynamicDetailsActivityStation station = new DynamicDetailsActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICDETAILSACTIVITY, PATH_DYNAMICDETAILSACTIVITY[0], ACTIVITY_DYNAMICDETAILSACTIVITY);
            return station;
        }

        static DynamicDetailsActivityStation createDynamicDetailsActivityStation(Uri u, String path, UriParamsParser p) {
            DynamicDetailsActivityStation station = new DynamicDetailsActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICDETAILSACTIVITY, path, ACTIVITY_DYNAMICDETAILSACTIVITY);
            station.setDataFromUri(u, p);
            return station;
        }

        public static DynamicDetailsActivityStation getDynamicDetailsActivityStation(Intent intent) {
            DynamicDetailsActivityStation station = new DynamicDetailsActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - DynamicDetailsActivity **/


        /**
         * DynamicTrendsNoticeActivity
         */
        public static final String SCHEME_DYNAMICTRENDSNOTICEACTIVITY = "xlove://";
        // trends.notice
        public static final String[] PATH_DYNAMICTRENDSNOTICEACTIVITY = {
                "trends.notice"
        };
        public static final String ACTIVITY_DYNAMICTRENDSNOTICEACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.DynamicTrendsNoticeActivity";

        public static BaseStation createDynamicTrendsNoticeActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICTRENDSNOTICEACTIVITY, PATH_DYNAMICTRENDSNOTICEACTIVITY[0], ACTIVITY_DYNAMICTRENDSNOTICEACTIVITY);
            return station;
        }

        static BaseStation createDynamicTrendsNoticeActivityStation(Uri u, String path, UriParamsParser p) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICTRENDSNOTICEACTIVITY, path, ACTIVITY_DYNAMICTRENDSNOTICEACTIVITY);
            station.setDataFromUri(u, p);
            return station;
        }

        public static BaseStation getDynamicTrendsNoticeActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - DynamicTrendsNoticeActivity **/

    }

}
