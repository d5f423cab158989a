package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.forum.ForumCollectionStation;
import com.dorrotro.common.router.forum.ForumEditNicknameStation;
import com.dorrotro.common.router.forum.ForumEventDetailStation;
import com.dorrotro.common.router.forum.ForumGroupDetailStation;
import com.dorrotro.common.router.forum.ForumGroupSelectStation;
import com.dorrotro.common.router.forum.ForumPostStation;
import com.dorrotro.common.router.forum.ForumRepliesStation;
import com.dorrotro.common.router.forum.ForumReplyStation;
import com.dorrotro.common.router.forum.ForumSettingStation;
import com.dorrotro.common.router.forum.ForumStation;
import com.dorrotro.common.router.forum.ForumUserStation;
import com.dorrotro.common.router.forum.ReviewStation;
import com.dorrotro.common.router.forum.TopicStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 全局路由
 */
@SuppressWarnings("all")
public class Router {

    /**
     * Each screen gets three factories: one with no arguments that uses the first entry of its
     * PATH_ array, a package-private one that takes a Uri, and one that reads a station back from
     * an Intent.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Forum {
        //模块名称
        public static String MODULE_NAME = "Forum";

        /**
         * All the SCHEME_ constants hold the same string. Several creators below pass that string
         * as a literal instead, so a scheme change has to update both the constants and the
         * literals.
         */
        public static final String SCHEME_FORUMGROUPDETAIL = "ixvirio://";
        public static final String SCHEME_FORUMNOTIFICATION = "ixvirio://";
        public static final String SCHEME_FORUMPOST = "ixvirio://";
        public static final String SCHEME_FORUMGROUPSELECT = "ixvirio://";
        public static final String SCHEME_TOPIC = "ixvirio://";
        public static final String SCHEME_REVIEW = "ixvirio://";
        public static final String SCHEME_FORUMREPLIES = "ixvirio://";
        public static final String SCHEME_FORUMEVENTDETAIL = "ixvirio://";
        public static final String SCHEME_FORUMEVENTLIST = "ixvirio://";
        public static final String SCHEME_FORUMREPLY = "ixvirio://";
        public static final String SCHEME_FORUMSETTING = "ixvirio://";
        public static final String SCHEME_FORUMREGISTER = "ixvirio://";
        public static final String SCHEME_FORUMUSER = "ixvirio://";
        public static final String SCHEME_SHOWLOVEACTIVITY = "ixvirio://";


        /**
         * Each PATH_ array is final only as a reference, so its elements can still be reassigned.
         * Every no-argument creator reads element 0 at call time, which means a changed element
         * takes effect on the next call.
         */
        public static final String[] PATH_FORUMGROUPDETAIL = new String[]{

                    "ixvirio.forum.topic.list",

            };
        /**
         * This screen answers to two paths. The no-argument creator always takes the first one, so
         * reordering this array changes the default path. The Uri overload keeps whichever path it
         * is handed.
         */
        public static final String[] PATH_FORUMNOTIFICATION = new String[]{

                    "ixvirio.forum",

                    "ixvirio.forum.notification",

            };
        public static final String[] PATH_FORUMPOST = new String[]{

                    "ixvirio.forum.ForumPost",

            };
        public static final String[] PATH_FORUMGROUPSELECT = new String[]{

                    "ixvirio.forum.ForumGroupSelect",

            };
        public static final String[] PATH_TOPIC = new String[]{

                    "ixvirio.forum.topic",

            };
        public static final String[] PATH_REVIEW = new String[]{

                    "ixvirio.forum.topic",

            };
        public static final String[] PATH_FORUMREPLIES = new String[]{

                    "ixvirio.forum.ForumReplies",

            };
        public static final String[] PATH_FORUMEVENTDETAIL = new String[]{

                    "ixvirio.forum.event",

            };
        public static final String[] PATH_FORUMEVENTLIST = new String[]{

                    "ixvirio.forum.event.list",

            };
        public static final String[] PATH_FORUMREPLY = new String[]{

                    "ixvirio.forum.ForumReply",

            };
        public static final String[] PATH_FORUMSETTING = new String[]{

                    "ixvirio.forum.setting",

            };
        public static final String[] PATH_FORUMREGISTER = new String[]{

                    "ixvirio.forum.register",

            };
        public static final String[] PATH_FORUMEDITUSERINFO = new String[]{

                    "ixvirio.forum.ForumEditUserInfo",

            };
        public static final String[] PATH_FORUMCOLLECTION = new String[]{

                    "ixvirio.forum.ForumCollection",

            };
        public static final String[] PATH_FORUMEDITNICKNAME = new String[]{

                    "ixvirio.forum.ForumEditNickname",

            };
        public static final String[] PATH_FORUM = new String[]{

                    "ixvirio.forum.index",

            };
        public static final String[] PATH_FORUMUSER = new String[]{

                    "ixvirio.forum.ForumUser",

            };
        public static final String[] PATH_FORUMCOLLEGE = new String[]{

                    "ixvirio.university",

            };
        public static final String[] PATH_SHOWLOVEACTIVITY = new String[]{

                    "ixvirio.loveshow",

            };




        /**
         * 创建一个跳转至社区小组
         */
        public static ForumGroupDetailStation createForumGroupDetailStation() {
            ForumGroupDetailStation station = new ForumGroupDetailStation();
            // The target activity is named by a string. Renaming or moving that class is not
            // caught at compile time, so the string must match the fully qualified class name
            // exactly.
            station.set(MODULE_NAME, SCHEME_FORUMGROUPDETAIL, PATH_FORUMGROUPDETAIL[0], "com.ixvirio.app.feature.forum.view.activity.ForumGroupDetailActivity");
            return station;
        }

        /**
         * 创建一个跳转至社区小组
         */
        static ForumGroupDetailStation createForumGroupDetailStation(Uri uri, String path, UriParamsParser parser) {
            ForumGroupDetailStation station = new ForumGroupDetailStation();
            station.set(MODULE_NAME, SCHEME_FORUMGROUPDETAIL, path, "com.ixvirio.app.feature.forum.view.activity.ForumGroupDetailActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * This method never calls set, so module name, scheme, path and activity name are left as
         * the constructor gives them. Only the data carried by the Intent is filled in.
         */
        public static ForumGroupDetailStation getForumGroupDetailStation(Intent intent) {
            ForumGroupDetailStation station = new ForumGroupDetailStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * Some screens have no dedicated station subclass and use plain BaseStation: notification,
         * event list, register, edit user info, college and show love.
         */
        public static BaseStation createForumNotificationStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FORUMNOTIFICATION, PATH_FORUMNOTIFICATION[0], "com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity");
            return station;
        }


        /**
         * The station keeps the path it is given, so a Uri matched on either notification alias
         * records that alias instead of the first one.
         */
        static BaseStation createForumNotificationStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FORUMNOTIFICATION, path, "com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * This returns a plain BaseStation and calls only setDataFromIntent, like the other Intent
         * readers.
         */
        public static BaseStation getForumNotificationStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static ForumPostStation createForumPostStation() {
            ForumPostStation station = new ForumPostStation();
            station.set(MODULE_NAME, SCHEME_FORUMPOST, PATH_FORUMPOST[0], "com.ixvirio.app.feature.forum.view.activity.ForumPostActivity");
            return station;
        }


        static ForumPostStation createForumPostStation(Uri uri, String path, UriParamsParser parser) {
            ForumPostStation station = new ForumPostStation();
            station.set(MODULE_NAME, SCHEME_FORUMPOST, path, "com.ixvirio.app.feature.forum.view.activity.ForumPostActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumPostStation getForumPostStation(Intent intent) {
            ForumPostStation station = new ForumPostStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static ForumGroupSelectStation createForumGroupSelectStation() {
            ForumGroupSelectStation station = new ForumGroupSelectStation();
            station.set(MODULE_NAME, SCHEME_FORUMGROUPSELECT, PATH_FORUMGROUPSELECT[0], "com.ixvirio.app.feature.forum.view.activity.ForumGroupSelectActivity");
            return station;
        }


        static ForumGroupSelectStation createForumGroupSelectStation(Uri uri, String path, UriParamsParser parser) {
            ForumGroupSelectStation station = new ForumGroupSelectStation();
            station.set(MODULE_NAME, SCHEME_FORUMGROUPSELECT, path, "com.ixvirio.app.feature.forum.view.activity.ForumGroupSelectActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumGroupSelectStation getForumGroupSelectStation(Intent intent) {
            ForumGroupSelectStation station = new ForumGroupSelectStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static TopicStation createTopicStation() {
            TopicStation station = new TopicStation();
            station.set(MODULE_NAME, SCHEME_TOPIC, PATH_TOPIC[0], "com.ixvirio.app.feature.forum.view.activity.ForumTopicActivity");
            return station;
        }


        static TopicStation createTopicStation(Uri uri, String path, UriParamsParser parser) {
            TopicStation station = new TopicStation();
            station.set(MODULE_NAME, SCHEME_TOPIC, path, "com.ixvirio.app.feature.forum.view.activity.ForumTopicActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static TopicStation getTopicStation(Intent intent) {
            TopicStation station = new TopicStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static ReviewStation createReviewStation() {
            ReviewStation station = new ReviewStation();
            station.set(MODULE_NAME, SCHEME_REVIEW, PATH_REVIEW[0], "com.ixvirio.app.feature.forum.view.activity.ForumReviewActivity");
            return station;
        }


        static ReviewStation createReviewStation(Uri uri, String path, UriParamsParser parser) {
            ReviewStation station = new ReviewStation();
            station.set(MODULE_NAME, SCHEME_REVIEW, path, "com.ixvirio.app.feature.forum.view.activity.ForumReviewActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ReviewStation getReviewStation(Intent intent) {
            ReviewStation station = new ReviewStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static ForumRepliesStation createForumRepliesStation() {
            ForumRepliesStation station = new ForumRepliesStation();
            station.set(MODULE_NAME, SCHEME_FORUMREPLIES, PATH_FORUMREPLIES[0], "com.ixvirio.app.feature.forum.view.activity.ForumRepliesActivity");
            return station;
        }


        static ForumRepliesStation createForumRepliesStation(Uri uri, String path, UriParamsParser parser) {
            ForumRepliesStation station = new ForumRepliesStation();
            station.set(MODULE_NAME, SCHEME_FORUMREPLIES, path, "com.ixvirio.app.feature.forum.view.activity.ForumRepliesActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumRepliesStation getForumRepliesStation(Intent intent) {
            ForumRepliesStation station = new ForumRepliesStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static ForumEventDetailStation createForumEventDetailStation() {
            ForumEventDetailStation station = new ForumEventDetailStation();
            station.set(MODULE_NAME, SCHEME_FORUMEVENTDETAIL, PATH_FORUMEVENTDETAIL[0], "com.ixvirio.app.feature.forum.view.activity.ForumEventDetailActivity");
            return station;
        }


        static ForumEventDetailStation createForumEventDetailStation(Uri uri, String path, UriParamsParser parser) {
            ForumEventDetailStation station = new ForumEventDetailStation();
            station.set(MODULE_NAME, SCHEME_FORUMEVENTDETAIL, path, "com.ixvirio.app.feature.forum.view.activity.ForumEventDetailActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumEventDetailStation getForumEventDetailStation(Intent intent) {
            ForumEventDetailStation station = new ForumEventDetailStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static BaseStation createForumEventListStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FORUMEVENTLIST, PATH_FORUMEVENTLIST[0], "com.ixvirio.app.feature.forum.view.activity.ForumEventListActivity");
            return station;
        }


        static BaseStation createForumEventListStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FORUMEVENTLIST, path, "com.ixvirio.app.feature.forum.view.activity.ForumEventListActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getForumEventListStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static ForumReplyStation createForumReplyStation() {
            ForumReplyStation station = new ForumReplyStation();
            station.set(MODULE_NAME, SCHEME_FORUMREPLY, PATH_FORUMREPLY[0], "com.ixvirio.app.feature.forum.view.activity.ForumReplyActivity");
            return station;
        }


        static ForumReplyStation createForumReplyStation(Uri uri, String path, UriParamsParser parser) {
            ForumReplyStation station = new ForumReplyStation();
            station.set(MODULE_NAME, SCHEME_FORUMREPLY, path, "com.ixvirio.app.feature.forum.view.activity.ForumReplyActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumReplyStation getForumReplyStation(Intent intent) {
            ForumReplyStation station = new ForumReplyStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static ForumSettingStation createForumSettingStation() {
            ForumSettingStation station = new ForumSettingStation();
            station.set(MODULE_NAME, SCHEME_FORUMSETTING, PATH_FORUMSETTING[0], "com.ixvirio.app.feature.forum.view.activity.ForumSettingActivity");
            return station;
        }


        static ForumSettingStation createForumSettingStation(Uri uri, String path, UriParamsParser parser) {
            ForumSettingStation station = new ForumSettingStation();
            station.set(MODULE_NAME, SCHEME_FORUMSETTING, path, "com.ixvirio.app.feature.forum.view.activity.ForumSettingActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumSettingStation getForumSettingStation(Intent intent) {
            ForumSettingStation station = new ForumSettingStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static BaseStation createForumRegisterStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FORUMREGISTER, PATH_FORUMREGISTER[0], "com.ixvirio.app.feature.forum.view.activity.ForumRegisterActivity");
            return station;
        }


        static BaseStation createForumRegisterStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FORUMREGISTER, path, "com.ixvirio.app.feature.forum.view.activity.ForumRegisterActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getForumRegisterStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * There is no SCHEME_ constant for this screen. The literal here has the same value as the
         * constants above.
         */
        public static BaseStation createForumEditUserInfoStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "ixvirio://", PATH_FORUMEDITUSERINFO[0], "com.ixvirio.app.feature.forum.view.activity.ForumEditUserInfoActivity");
            return station;
        }


        /**
         * Here too the scheme is a literal rather than a constant, so it must be kept equal to the
         * SCHEME_ values by hand.
         */
        static BaseStation createForumEditUserInfoStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "ixvirio://", path, "com.ixvirio.app.feature.forum.view.activity.ForumEditUserInfoActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getForumEditUserInfoStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * The collection screen also passes the scheme as a literal. Its own station type is
         * ForumCollectionStation.
         */
        public static ForumCollectionStation createForumCollectionStation() {
            ForumCollectionStation station = new ForumCollectionStation();
            station.set(MODULE_NAME, "ixvirio://", PATH_FORUMCOLLECTION[0], "com.ixvirio.app.feature.forum.view.activity.ForumCollectionActivity");
            return station;
        }


        static ForumCollectionStation createForumCollectionStation(Uri uri, String path, UriParamsParser parser) {
            ForumCollectionStation station = new ForumCollectionStation();
            station.set(MODULE_NAME, "ixvirio://", path, "com.ixvirio.app.feature.forum.view.activity.ForumCollectionActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumCollectionStation getForumCollectionStation(Intent intent) {
            ForumCollectionStation station = new ForumCollectionStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * The nickname screen passes the scheme as a literal in both of its creators.
         */
        public static ForumEditNicknameStation createForumEditNicknameStation() {
            ForumEditNicknameStation station = new ForumEditNicknameStation();
            station.set(MODULE_NAME, "ixvirio://", PATH_FORUMEDITNICKNAME[0], "com.ixvirio.app.feature.forum.view.activity.ForumEditNicknameActivity");
            return station;
        }


        static ForumEditNicknameStation createForumEditNicknameStation(Uri uri, String path, UriParamsParser parser) {
            ForumEditNicknameStation station = new ForumEditNicknameStation();
            station.set(MODULE_NAME, "ixvirio://", path, "com.ixvirio.app.feature.forum.view.activity.ForumEditNicknameActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumEditNicknameStation getForumEditNicknameStation(Intent intent) {
            ForumEditNicknameStation station = new ForumEditNicknameStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static ForumStation createForumStation() {
            ForumStation station = new ForumStation();
            station.set(MODULE_NAME, SCHEME_FORUMSETTING, PATH_FORUM[0], "com.ixvirio.app.feature.forum.view.activity.ForumActivity");
            return station;
        }


        static ForumStation createForumStation(Uri uri, String path, UriParamsParser parser) {
            ForumStation station = new ForumStation();
            station.set(MODULE_NAME, SCHEME_FORUMSETTING, path, "com.ixvirio.app.feature.forum.view.activity.ForumActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumStation getForumStation(Intent intent) {
            ForumStation station = new ForumStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static ForumUserStation createForumUserStation() {
            ForumUserStation station = new ForumUserStation();
            station.set(MODULE_NAME, SCHEME_FORUMUSER, PATH_FORUMUSER[0], "com.ixvirio.app.feature.forum.view.activity.ForumUserActivity");
            return station;
        }


        static ForumUserStation createForumUserStation(Uri uri, String path, UriParamsParser parser) {
            ForumUserStation station = new ForumUserStation();
            station.set(MODULE_NAME, SCHEME_FORUMUSER, path, "com.ixvirio.app.feature.forum.view.activity.ForumUserActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static ForumUserStation getForumUserStation(Intent intent) {
            ForumUserStation station = new ForumUserStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * PATH_FORUMCOLLEGE has a single entry, and the scheme is passed as a literal.
         */
        public static BaseStation createForumCollegeStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "ixvirio://", PATH_FORUMCOLLEGE[0], "com.ixvirio.app.feature.forum.view.activity.ForumCollegeActivity");
            return station;
        }


        static BaseStation createForumCollegeStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "ixvirio://", path, "com.ixvirio.app.feature.forum.view.activity.ForumCollegeActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getForumCollegeStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        public static BaseStation createShowLoveActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_SHOWLOVEACTIVITY, PATH_SHOWLOVEACTIVITY[0], "com.ixvirio.app.feature.forum.view.activity.ShowLoveActivity");
            return station;
        }


        static BaseStation createShowLoveActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_SHOWLOVEACTIVITY, path, "com.ixvirio.app.feature.forum.view.activity.ShowLoveActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getShowLoveActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

    }

    /**
     * Same three-factory pattern as Forum, covering two record screens.
     */
    @SuppressWarnings("unused")
    public static class Record {
        /**
         * Same rule as Forum.MODULE_NAME: this field is not final and is read on each create call,
         * so reassigning it affects later stations.
         */
        public static String MODULE_NAME = "Record";

        public static final String SCHEME_RECORDLOVE = "ixvirio://";
        public static final String SCHEME_RECORDLOVEMAIN = "ixvirio://";

        public static final String[] PATH_RECORDLOVE = new String[]{

                "ixvirio.record_love",

        };
        public static final String[] PATH_RECORDLOVEMAIN = new String[]{

                "ixvirio.record_love_main",

        };

        /**
         * The Record screens keep their activity names in constants, so each pair of creators
         * shares one string instead of repeating it. Renaming the activity class means updating
         * only this constant.
         */
        public static final String ACTIVITY_RECORDLOVE = "com.ixvirio.app.presentation.record.view.activity.RecordLoveOpenConditionActivity";
        public static final String ACTIVITY_RECORDLOVEMAIN = "com.ixvirio.app.presentation.record.view.activity.RecordLoveActivity";


        public static BaseStation createRecordLoveStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RECORDLOVE, PATH_RECORDLOVE[0], ACTIVITY_RECORDLOVE);
            return station;
        }


        /**
         * This overload is package-private and keeps the given path as is. It sets the station
         * fields before reading parameters from the Uri through the parser.
         */
        static BaseStation createRecordLoveStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RECORDLOVE, path, ACTIVITY_RECORDLOVE);
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * Only the Intent data is read here. The module, scheme, path and activity fields are
         * never set by this method.
         */
        public static BaseStation getRecordLoveStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createRecordLoveMainStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RECORDLOVEMAIN, PATH_RECORDLOVEMAIN[0], ACTIVITY_RECORDLOVEMAIN);
            return station;
        }


        /**
         * This follows the same order as the other Uri overloads: set first, then setDataFromUri
         * with the same parser.
         */
        static BaseStation createRecordLoveMainStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RECORDLOVEMAIN, path, ACTIVITY_RECORDLOVEMAIN);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getRecordLoveMainStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    }

    @SuppressWarnings("unused")
    public static class Ads {
        /**
         * This class declares only its module name. It has no paths, schemes or creators.
         */
        public static String MODULE_NAME = "Ads";

    }
}
