package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.game.NativeGameStation;
import com.dorrotro.common.router.game.WebGameStation;
import com.dorrotro.common.router.menses.MensesSettingStation;
import com.dorrotro.common.router.party.PartyMusicSongSearchActivityStation;
import com.dorrotro.common.router.party.TeenagerModeEditActivityStation;
import com.dorrotro.common.router.settings.SettingAppConfigStation;
import com.dorrotro.common.router.settings.SettingWebPageStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * Central route table. Each route has up to three entry points: a public no-arg factory that uses
 * the route's first path, a package-private factory that takes an already-matched path plus the
 * source Uri, and a public getter that rebuilds a station from an Intent. Every call returns a new
 * station; nothing is cached or shared between calls.
 */
public class Router {

    public static class Party {
        /**
         * Not final. Every factory in this class reads it at call time, so assigning it elsewhere
         * changes the module recorded on stations built afterwards.
         */
        public static String MODULE_NAME = "Party";

        /**
         * Party routes pass the scheme as a literal in each factory instead of through a SCHEME_
         * constant. Changing the scheme means editing all six set() calls, and it is unaffected by
         * the Settings or Game constants. Paths here mix a dotted name with slash-prefixed ones,
         * and each is handed to set() unchanged.
         */
        public static final String[] PATH_TEENAGERMODEACTIVITY = new String[] {"wucai.party.teenager.mode"};                                                                               // 青少年模式
        public static final String[] PATH_TEENAGERMODEEDITACTIVITY = new String[] {"/router/teenager/edit"};                                                                                             // 青少年模式编辑
        /**
         * The trailing comma is legal in a Java array initializer. This array still holds exactly
         * one path, so index 0 is its only entry.
         */
        public static final String[] PATH_PARTYMUSICSONGSEARCHACTIVITY = new String[] {"/router/room/music/search.songs", };                                                                               // 搜索歌曲


        public static PartyMusicSongSearchActivityStation createPartyMusicSongSearchActivityStation() {
            PartyMusicSongSearchActivityStation sation = new PartyMusicSongSearchActivityStation();
            // The target activity is named by a string, not a class reference. Renaming or moving
            // that class is not caught by the compiler, so this string must be updated by hand,
            // along with the matching string in the URI factory below.
            sation.set(MODULE_NAME, "wucai://", PATH_PARTYMUSICSONGSEARCHACTIVITY[0], "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongSearchActivity");
            return sation;
        }

        /**
         * Package-private, so only code in this package can build a station from an incoming URI.
         * The path argument is stored as given rather than PATH_...[0], so a URI that matched an
         * alias keeps that alias. set() runs before setDataFromUri here and in every other URI
         * factory in this file.
         */
        static PartyMusicSongSearchActivityStation createPartyMusicSongSearchActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyMusicSongSearchActivityStation sation = new PartyMusicSongSearchActivityStation();
            sation.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongSearchActivity");
            sation.setDataFromUri(uri, parser);
            return sation;
        }

        /**
         * Builds the station from the intent's data alone. set() is never called here, so module,
         * scheme, path and activity are not filled in by this method. Use it on the receiving side
         * to read back what the sender put into the intent, not to start a new navigation.
         */
        public static PartyMusicSongSearchActivityStation getPartyMusicSongSearchActivityStation(android.content.Intent intent) {
            PartyMusicSongSearchActivityStation station = new PartyMusicSongSearchActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Uses plain BaseStation, not a route-specific subclass, unlike the other two Party
         * routes.
         */
        public static BaseStation createTeenagerModeActivityStation() {
            BaseStation sation = new BaseStation();
            sation.set(MODULE_NAME, "wucai://", PATH_TEENAGERMODEACTIVITY[0], "com.ixvirio.app.xlove.party.teenager.TeenagerModeActivity");
            return sation;
        }

        static BaseStation createTeenagerModeActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation sation = new BaseStation();
            sation.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.teenager.TeenagerModeActivity");
            sation.setDataFromUri(uri, parser);
            return sation;
        }

        public static BaseStation getTeenagerModeActivityStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static TeenagerModeEditActivityStation createTeenagerModeEditActivityStation() {
            TeenagerModeEditActivityStation sation = new TeenagerModeEditActivityStation();
            sation.set(MODULE_NAME, "wucai://", PATH_TEENAGERMODEEDITACTIVITY[0], "com.ixvirio.app.xlove.party.teenager.TeenagerModeEditActivity");
            return sation;
        }

        static TeenagerModeEditActivityStation createTeenagerModeEditActivityStation(Uri uri, String path, UriParamsParser parser) {
            TeenagerModeEditActivityStation sation = new TeenagerModeEditActivityStation();
            sation.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.teenager.TeenagerModeEditActivity");
            sation.setDataFromUri(uri, parser);
            return sation;
        }

        public static TeenagerModeEditActivityStation getTeenagerModeEditActivityStation(android.content.Intent intent) {
            TeenagerModeEditActivityStation station = new TeenagerModeEditActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

    }

    /**
     * Declares only a module name. No paths, activities or factories exist for this module in this
     * class.
     */
    public static class Store {
        public static String MODULE_NAME = "Store";

    }

    public static class Settings {
        public static String MODULE_NAME = "Settings";
        /**
         * All nine Settings scheme constants hold the same string, yet each route reads its own.
         * This lets one route's scheme change without touching the others.
         */
        public static final String SCHEME_ABOUT = "wucai://";
        public static final String SCHEME_SETTINGACCOUNT = "wucai://";
        public static final String SCHEME_SETTINGALERT = "wucai://";
        public static final String SCHEME_SETTINGAPPCONFIG = "wucai://";
        public static final String SCHEME_SETTINGBEAUTY = "wucai://";
        public static final String SCHEME_SETTINGPERSONAL = "wucai://";
        public static final String SCHEME_SETTINGS = "wucai://";
        public static final String SCHEME_SETTINGWEBPAGE = "wucai://";
        public static final String SCHEME_SIGNREMIND = "wucai://";
        /**
         * Index 0 is the path createSettingsStation() writes into new stations. Later entries are
         * aliases that reach the same activity only through the URI factory. Reordering the array
         * changes the default path.
         */
        public static final String[] PATH_SETTINGS = new String[] {"wucai.router.setting", "router.setting"};
        public static final String ACTIVITY_SETTINGS = "com.ixvirio.app.classes.settings.SettingsActivity";

        public static BaseStation createSettingsStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGS, PATH_SETTINGS[0], ACTIVITY_SETTINGS);
            return station;
        }

        /**
         * Unlike the no-arg factory, the stored path is whichever alias matched. For example, a
         * URI matched on the second PATH_SETTINGS entry records that entry, not index 0.
         */
        static BaseStation createSettingsStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGS, path, ACTIVITY_SETTINGS);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getSettingsStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        public static final String[] PATH_ABOUT = new String[] {"ixvirio.setting.About"};
        public static final String ACTIVITY_ABOUT = "com.ixvirio.app.classes.settings.AboutActivity";

        public static BaseStation createAboutStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_ABOUT, PATH_ABOUT[0], ACTIVITY_ABOUT);
            return station;
        }

        static BaseStation createAboutStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_ABOUT, path, ACTIVITY_ABOUT);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getAboutStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        /**
         * One activity serves four paths. The no-arg factory always uses index 0, so the other
         * three pages are reachable only through the URI factory with the matched path. Inserting
         * a new entry at the front changes where createSettingAppConfigStation() goes.
         */
        public static final String[] PATH_SETTINGAPPCONFIG = new String[] {"wucai.router.setting.general", "wucai.router.setting.privacy", "wucai.router.blacklist", "wucai.router.setting.message"};
        public static final String ACTIVITY_SETTINGAPPCONFIG = "com.ixvirio.app.classes.settings.SettingAppConfigActivity";

        public static SettingAppConfigStation createSettingAppConfigStation() {
            SettingAppConfigStation station = new SettingAppConfigStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGAPPCONFIG, PATH_SETTINGAPPCONFIG[0], ACTIVITY_SETTINGAPPCONFIG);
            return station;
        }

        /**
         * The path passed here decides which of the four PATH_SETTINGAPPCONFIG entries the station
         * records. The activity is the same for all four.
         */
        static SettingAppConfigStation createSettingAppConfigStation(Uri uri, String path, UriParamsParser parser) {
            SettingAppConfigStation station = new SettingAppConfigStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGAPPCONFIG, path, ACTIVITY_SETTINGAPPCONFIG);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static SettingAppConfigStation getSettingAppConfigStation(android.content.Intent intent) {
            SettingAppConfigStation station = new SettingAppConfigStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        public static final String[] PATH_SETTINGALERT = new String[] {"ixvirio.setting.SettingAlert"};
        public static final String ACTIVITY_SETTINGALERT = "com.ixvirio.app.classes.settings.SettingAlertActivity";

        public static BaseStation createSettingAlertStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGALERT, PATH_SETTINGALERT[0], ACTIVITY_SETTINGALERT);
            return station;
        }

        static BaseStation createSettingAlertStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGALERT, path, ACTIVITY_SETTINGALERT);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getSettingAlertStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        public static final String[] PATH_SETTINGPERSONAL = new String[] {"ixvirio.setting.SettingPersonal"};
        public static final String ACTIVITY_SETTINGPERSONAL = "com.ixvirio.app.classes.settings.account.SettingPersonalActivity";

        public static BaseStation createSettingPersonalStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGPERSONAL, PATH_SETTINGPERSONAL[0], ACTIVITY_SETTINGPERSONAL);
            return station;
        }

        static BaseStation createSettingPersonalStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGPERSONAL, path, ACTIVITY_SETTINGPERSONAL);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getSettingPersonalStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        public static final String[] PATH_SETTINGWEBPAGE = new String[] {"ixvirio.setting.SettingWebPage"};
        public static final String ACTIVITY_SETTINGWEBPAGE = "com.ixvirio.app.classes.settings.SettingWebPage";

        public static SettingWebPageStation createSettingWebPageStation() {
            SettingWebPageStation station = new SettingWebPageStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGWEBPAGE, PATH_SETTINGWEBPAGE[0], ACTIVITY_SETTINGWEBPAGE);
            return station;
        }

        static SettingWebPageStation createSettingWebPageStation(Uri uri, String path, UriParamsParser parser) {
            SettingWebPageStation station = new SettingWebPageStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGWEBPAGE, path, ACTIVITY_SETTINGWEBPAGE);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static SettingWebPageStation getSettingWebPageStation(android.content.Intent intent) {
            SettingWebPageStation station = new SettingWebPageStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        public static final String[] PATH_SETTINGACCOUNT = new String[] {"wucai.router.setting.account"};
        public static final String ACTIVITY_SETTINGACCOUNT = "com.ixvirio.app.classes.settings.account.SettingAccountActivity";

        public static BaseStation createSettingAccountStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGACCOUNT, PATH_SETTINGACCOUNT[0], ACTIVITY_SETTINGACCOUNT);
            return station;
        }

        static BaseStation createSettingAccountStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGACCOUNT, path, ACTIVITY_SETTINGACCOUNT);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getSettingAccountStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        public static final String[] PATH_SETTINGBEAUTY = new String[] {"wucai.router.setting.beauty"};
        public static final String ACTIVITY_SETTINGBEAUTY = "com.ixvirio.app.classes.settings.SettingBeautyActivity";

        public static BaseStation createSettingBeautyStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGBEAUTY, PATH_SETTINGBEAUTY[0], ACTIVITY_SETTINGBEAUTY);
            return station;
        }

        static BaseStation createSettingBeautyStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGBEAUTY, path, ACTIVITY_SETTINGBEAUTY);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getSettingBeautyStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        public static final String[] PATH_SIGNREMIND = new String[] {"wucai.router.clock"};
        public static final String ACTIVITY_SIGNREMIND = "com.ixvirio.app.classes.settings.sign365.Sign365RemindActivity";

        public static BaseStation createSignRemindStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SIGNREMIND, PATH_SIGNREMIND[0], ACTIVITY_SIGNREMIND);
            return station;
        }

        static BaseStation createSignRemindStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SIGNREMIND, path, ACTIVITY_SIGNREMIND);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getSignRemindStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
    }

    public static class Game {
        public static String MODULE_NAME = "Game";
        /**
         * Both Game routes share this scheme, which differs from the one used by Settings and
         * Party. A station's scheme always comes from its own module's constant or literal, never
         * from a shared default.
         */
        public static final String SCHEME_NATIVEGAME = "ixvirio://";
        public static final String SCHEME_WEBGAME = "ixvirio://";
        public static final String[] PATH_NATIVEGAME = new String[] {"ixvirio.entertainment.index"};
        public static final String ACTIVITY_NATIVEGAME = "com.ixvirio.app.feature.game.AppGameActivity";

        public static NativeGameStation createNativeGameStation() {
            NativeGameStation station = new NativeGameStation();
            station.set(MODULE_NAME, Router.Game.SCHEME_NATIVEGAME, PATH_NATIVEGAME[0], ACTIVITY_NATIVEGAME);
            return station;
        }

        static NativeGameStation createNativeGameStation(Uri uri, String path, UriParamsParser parser) {
            NativeGameStation station = new NativeGameStation();
            station.set(MODULE_NAME, Router.Game.SCHEME_NATIVEGAME, path, ACTIVITY_NATIVEGAME);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static NativeGameStation getNativeGameStation(android.content.Intent intent) {
            NativeGameStation station = new NativeGameStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        /**
         * A single path, so the no-arg and URI factories can differ only if the URI factory is
         * handed some other matched path.
         */
        public static final String[] PATH_WEBGAME = new String[] {"ixvirio.game"};
        public static final String ACTIVITY_WEBGAME = "com.ixvirio.app.classes.common.webview.WebGameActivity";

        public static WebGameStation createWebGameStation() {
            WebGameStation station = new WebGameStation();
            station.set(MODULE_NAME, Router.Game.SCHEME_WEBGAME, PATH_WEBGAME[0], ACTIVITY_WEBGAME);
            return station;
        }

        static WebGameStation createWebGameStation(Uri uri, String path, UriParamsParser parser) {
            WebGameStation station = new WebGameStation();
            station.set(MODULE_NAME, Router.Game.SCHEME_WEBGAME, path, ACTIVITY_WEBGAME);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static WebGameStation getWebGameStation(android.content.Intent intent) {
            WebGameStation station = new WebGameStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
    }

    public static class Menses {
        public static String MODULE_NAME = "Menses";
        public static final String SCHEME_MENSES = "ixvirio://";
        public static final String SCHEME_MENSESEDITSEX = "ixvirio://";
        public static final String SCHEME_MENSESSETTING = "ixvirio://";
        /**
         * Two aliases for the same activity. The first is the default for createMensesStation(),
         * and the second is reachable only through the URI factory.
         */
        public static final String[] PATH_MENSES = new String[] {"ixvirio.mens", "ixvirio.menses"};
        public static final String ACTIVITY_MENSES = "com.ixvirio.app.classes.extentions.menses.MensesActivity";

        public static BaseStation createMensesStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Menses.SCHEME_MENSES, PATH_MENSES[0], ACTIVITY_MENSES);
            return station;
        }

        static BaseStation createMensesStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Menses.SCHEME_MENSES, path, ACTIVITY_MENSES);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getMensesStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        /**
         * Used only by the MensesSetting factories. The route returns MensesSettingStation, while
         * the other two Menses routes use BaseStation.
         */
        public static final String[] PATH_MENSESSETTING = new String[] {"ixvirio.menses.MensesSetting"};
        public static final String ACTIVITY_MENSESSETTING = "com.ixvirio.app.classes.extentions.menses.MensesSettingActivity";

        public static MensesSettingStation createMensesSettingStation() {
            MensesSettingStation station = new MensesSettingStation();
            station.set(MODULE_NAME, Router.Menses.SCHEME_MENSESSETTING, PATH_MENSESSETTING[0], ACTIVITY_MENSESSETTING);
            return station;
        }

        static MensesSettingStation createMensesSettingStation(Uri uri, String path, UriParamsParser parser) {
            MensesSettingStation station = new MensesSettingStation();
            station.set(MODULE_NAME, Router.Menses.SCHEME_MENSESSETTING, path, ACTIVITY_MENSESSETTING);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static MensesSettingStation getMensesSettingStation(android.content.Intent intent) {
            MensesSettingStation station = new MensesSettingStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
        public static final String[] PATH_MENSESEDITSEX = new String[] {"ixvirio.menses.MensesEditSex"};
        public static final String ACTIVITY_MENSESEDITSEX = "com.ixvirio.app.classes.extentions.menses.MensesEditSexActivity";

        public static BaseStation createMensesEditSexStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Menses.SCHEME_MENSESEDITSEX, PATH_MENSESEDITSEX[0], ACTIVITY_MENSESEDITSEX);
            return station;
        }

        static BaseStation createMensesEditSexStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Menses.SCHEME_MENSESEDITSEX, path, ACTIVITY_MENSESEDITSEX);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getMensesEditSexStation(android.content.Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    
    }

    /**
     * Holds scheme and activity names only. There are no PATH_ arrays and no station factories, so
     * none of these routes can be built through this class. Only the first five activities have a
     * matching SCHEME_ constant.
     */
    public static class Forum {
        public static String MODULE_NAME = "Forum";
        public static final String SCHEME_FORUM = "ixvirio://";
        public static final String SCHEME_FORUMCOLLECTION = "ixvirio://";
        public static final String SCHEME_FORUMCOLLEGE = "ixvirio://";
        public static final String SCHEME_FORUMEDITNICKNAME = "ixvirio://";
        public static final String SCHEME_FORUMEDITUSERINFO = "ixvirio://";
        public static final String ACTIVITY_FORUM = "com.ixvirio.app.feature.forum.view.activity.ForumActivity";
        public static final String ACTIVITY_FORUMCOLLECTION = "com.ixvirio.app.feature.forum.view.activity.ForumCollectionActivity";
        public static final String ACTIVITY_FORUMCOLLEGE = "com.ixvirio.app.feature.forum.view.activity.ForumCollegeActivity";
        public static final String ACTIVITY_FORUMEDITNICKNAME = "com.ixvirio.app.feature.forum.view.activity.ForumEditNicknameActivity";
        public static final String ACTIVITY_FORUMEDITUSERINFO = "com.ixvirio.app.feature.forum.view.activity.ForumEditUserInfoActivity";
        public static final String ACTIVITY_FORUMEVENTDETAIL = "com.ixvirio.app.feature.forum.view.activity.ForumEventDetailActivity";
        public static final String ACTIVITY_FORUMEVENTLIST = "com.ixvirio.app.feature.forum.view.activity.ForumEventListActivity";
        public static final String ACTIVITY_FORUMGROUPDETAIL = "com.ixvirio.app.feature.forum.view.activity.ForumGroupDetailActivity";
        public static final String ACTIVITY_FORUMGROUPSELECT = "com.ixvirio.app.feature.forum.view.activity.ForumGroupSelectActivity";
        public static final String ACTIVITY_FORUMNOTIFICATION = "com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity";
        public static final String ACTIVITY_FORUMPOST = "com.ixvirio.app.feature.forum.view.activity.ForumPostActivity";
        public static final String ACTIVITY_FORUMREGISTER = "com.ixvirio.app.feature.forum.view.activity.ForumRegisterActivity";
        public static final String ACTIVITY_FORUMREPLIES = "com.ixvirio.app.feature.forum.view.activity.ForumRepliesActivity";
        public static final String ACTIVITY_FORUMREPLY = "com.ixvirio.app.feature.forum.view.activity.ForumReplyActivity";
        public static final String ACTIVITY_FORUMSETTING = "com.ixvirio.app.feature.forum.view.activity.ForumSettingActivity";
        public static final String ACTIVITY_FORUMUSER = "com.ixvirio.app.feature.forum.view.activity.ForumUserActivity";
        public static final String ACTIVITY_REVIEW = "com.ixvirio.app.feature.forum.view.activity.ForumReviewActivity";
        public static final String ACTIVITY_SHOWLOVEACTIVITY = "com.ixvirio.app.feature.forum.view.activity.ShowLoveActivity";
        public static final String ACTIVITY_TOPIC = "com.ixvirio.app.feature.forum.view.activity.ForumTopicActivity";
    }
}
