package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.account.AccountStation;
import com.dorrotro.common.router.account.AuthStation;
import com.dorrotro.common.router.account.CheckPasswdStation;
import com.dorrotro.common.router.account.CompleteInfoStation;
import com.dorrotro.common.router.account.ResetPasswdStation;
import com.dorrotro.common.router.album.PostPhotoStation;
import com.dorrotro.common.router.chat.ChatHisEditStation;
import com.dorrotro.common.router.chat.ChatStation;
import com.dorrotro.common.router.chat.DisposablePhotoPreviewStation;
import com.dorrotro.common.router.chat.GifPlayerStation;
import com.dorrotro.common.router.chat.ShortVideoPreviewStation;
import com.dorrotro.common.router.common.NotificationStation;
import com.dorrotro.common.router.common.PublicFragmentStation;
import com.dorrotro.common.router.common.WebViewStation;
import com.dorrotro.common.router.diary.DiaryDetailStation;
import com.dorrotro.common.router.facestore.StickerDetailStation;
import com.dorrotro.common.router.facestore.StickerDownloadStation;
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
import com.dorrotro.common.router.game.NativeGameStation;
import com.dorrotro.common.router.game.WebGameStation;
import com.dorrotro.common.router.home.AdStation;
import com.dorrotro.common.router.home.HomeIconSortStation;
import com.dorrotro.common.router.home.HomeNewsListStation;
import com.dorrotro.common.router.home.HomeReplyListStation;
import com.dorrotro.common.router.home.LauncherStation;
import com.dorrotro.common.router.home.MusicStation;
import com.dorrotro.common.router.home.NewsDetailStation;
import com.dorrotro.common.router.home.SettingAvatarPreviewActivityStation;
import com.dorrotro.common.router.home.TrackDetailStation;
import com.dorrotro.common.router.home.VideoPreviewStation;
import com.dorrotro.common.router.localalbum.CropImageStation;
import com.dorrotro.common.router.localalbum.CropStation;
import com.dorrotro.common.router.localalbum.PickPhotoStation;
import com.dorrotro.common.router.menses.MensesSettingStation;
import com.dorrotro.common.router.party.PartyLabelActivityStation;
import com.dorrotro.common.router.party.PartyMusicSongActivityStation;
import com.dorrotro.common.router.party.PartyMusicSongSearchActivityStation;
import com.dorrotro.common.router.party.PartyRoomActivityStation;
import com.dorrotro.common.router.party.PartyRoomAddAdminsActivityStation;
import com.dorrotro.common.router.party.PartyRoomFansActivityStation;
import com.dorrotro.common.router.party.PartyRoomPeopleActivityStation;
import com.dorrotro.common.router.party.PartyRoomSettingsActivityStation;
import com.dorrotro.common.router.party.PartyRoomUpdateAdminsActivityStation;
import com.dorrotro.common.router.party.PartyRoomUpdateBackgroundActivityStation;
import com.dorrotro.common.router.party.PartyRoomUpdateBlackListActivityStation;
import com.dorrotro.common.router.party.PartyRoomUpdateIntimateSeatActivityStation;
import com.dorrotro.common.router.party.PartyRoomUpdateNameActivityStation;
import com.dorrotro.common.router.party.PartyRoomUpdateNoticeActivityStation;
import com.dorrotro.common.router.party.PartyRoomUpdatePasswordActivityStation;
import com.dorrotro.common.router.party.TeenagerModeEditActivityStation;
import com.dorrotro.common.router.settings.SettingAppConfigStation;
import com.dorrotro.common.router.settings.SettingWebPageStation;
import com.dorrotro.common.router.singleton.GuideVideoStation;
import com.dorrotro.common.router.singleton.SpouseSearchStation;
import com.dorrotro.common.router.third.MiniProgramStation;
import com.dorrotro.common.router.wucai.ChatSettingsActivityStation;
import com.dorrotro.common.router.wucai.HomeStation;
import com.dorrotro.common.router.wucai.ModifyNickNameStation;
import com.dorrotro.common.router.wucai.MyAuthPageRealPersonStation;
import com.dorrotro.common.router.wucai.MyFriendStation;
import com.dorrotro.common.router.wucai.MyHeartbeatStation;
import com.dorrotro.common.router.wucai.MyHomePageAlbumStation;
import com.dorrotro.common.router.wucai.MyHomePageHeartbeatStation;
import com.dorrotro.common.router.wucai.MyHomePageStation;
import com.dorrotro.common.router.wucai.MyWooStation;
import com.dorrotro.common.router.wucai.WCChatActivityStation;
import com.dorrotro.common.router.wucai.WCVideoChatActivityStation;
import com.dorrotro.common.router.wucai.WCVideoQuickMatchLoadingActivityStation;
import com.dorrotro.common.router.wucai.WCVideoQuickMatchSuccessActivityStation;
import com.dorrotro.common.router.wucai.WCVoiceChatActivityStation;
import com.dorrotro.common.router.wucai.WCVoiceQuickMatchActivityStation;
import com.dorrotro.common.router.xlove.DynamicDetailsActivityStation;
import com.dorrotro.common.router.xlove.DynamicImagePreviewActivityStation;
import com.dorrotro.common.router.xlove.DynamicTrendsUserActivityStation;
import com.dorrotro.common.router.xlove.DynamicVideoPreviewActivityStation;
import com.dorrotro.common.router.xlove.PublishImgDynamicActivityStation;
import com.dorrotro.common.router.xlove.PublishVideoDynamicActivityStation;
import com.dorrotro.common.router.xlove.PublishVideoPreviewActivityStation;
import com.dorrotro.lib.router.Jumper;
import com.dorrotro.lib.router.StationInterpolator;
import com.dorrotro.lib.router.StationUnRegisterHandler;
import com.dorrotro.lib.router.UriTransformer;
import com.dorrotro.lib.router.Utils;
import com.dorrotro.lib.router.uriparam.UriParamsParser;
import com.dorrotro.lib.router.uriparam.UriParamsParserFactory;

/*
 * Holds the static routing state and maps an incoming URI to the station
 * that creates its page.
 */
/*
 * Station factory methods and route constants for the Chat, Third, Feedback and Wucai modules.
 */
/**
 * Holds the nested Wucai router, which declares the module name and path
 * constants and builds, reads and restores the stations for the Wucai
 * activities.
 */
/**
 * Activity constants, module names and station factory methods for the Common,
 * Singleton and Xlove groups.
 */
/**
 * Station factory methods for the route groups. Each group builds a station from
 * its module name, scheme and path, or from an incoming URI or Intent.
 */
/**
 * 路由管理
 */
/**
 * 全局路由
 */
@SuppressWarnings("all")
public class Router {
    /**
     * Set only by init. When it is non-null, every incoming URI string passes through it before
     * parsing, so all routing decisions below see the rewritten string, not the string the caller
     * handed in.
     */
    private static UriTransformer staticUriTransformer;
    /**
     * Fallback consulted by createStationWithUri only after every scheme-and-path branch has
     * failed. While it is null, an unmatched URI produces a null station instead of a handler
     * result.
     */
    private static StationUnRegisterHandler<BaseStation> staticUnRegisterStationHandler;
    /**
     * Creates the parameter parser for each parsed Uri. createStationWithUri calls it
     * unconditionally, even for URIs that match no branch, so it must be non-null before the first
     * URI is routed, which means init has to run first.
     */
    private static UriParamsParserFactory staticUriParamsFactory;

    /**
     * Call once at startup, before any URI routing. Each call overwrites all three static fields
     * and both Jumper settings, so a second call replaces the earlier configuration rather than
     * merging with it. A null transformer or handler simply turns that step off; a null parser
     * factory makes createStationWithUri fail when it creates the parser.
     */
    public static void init(UriTransformer uriTransformer,
                            UriParamsParserFactory paramsParserFactory,
                            StationInterpolator<BaseStation> interpolator,
                            StationUnRegisterHandler<BaseStation> stationUnRegisterHandler) {
        // The three assignments only store references; nothing here calls the transformer, handler
        // or factory, so their own setup must already be complete when init is called.
        Router.staticUriTransformer = uriTransformer;
        Router.staticUnRegisterStationHandler = stationUnRegisterHandler;
        Router.staticUriParamsFactory = paramsParserFactory;

        // The interpolator is not kept in Router at all. It is forwarded to Jumper only, so
        // whatever it does happens during jumping, not during station creation here.
        Jumper.setInterpolator(interpolator);
        // Jumper receives the same parser factory instance stored above, so URI parameters are
        // parsed by one factory on both the routing side and the jumping side.
        Jumper.setUriParamsParserFactory(paramsParserFactory);
    }

    /**
     * Returns the station for a route URI string, or the fallback handler's result, or null. A
     * branch fires only when the scheme string equals its literal and Utils.contains accepts the
     * router path against that group's path array. Branches are tried top to bottom and the first
     * hit returns at once, so if two arrays under the same scheme both accept a path, the earlier
     * branch wins. Declares throws Exception, so callers must catch or propagate whatever the
     * transformer, parser factory or factories throw.
     */
    public static BaseStation createStationWithUri(String uriString) throws Exception {
        // The transformer runs before parsing, so it can change the scheme or the path and thereby
        // steer the URI into a different branch than the caller's original string would have
        // reached.
        if (staticUriTransformer != null) uriString = staticUriTransformer.transform(uriString);
        // Uri.parse does not validate its input, so a malformed string still gives a Uri here;
        // problems only show up below, as a scheme or path that no branch accepts.
        Uri _uri = Uri.parse(uriString);
        // The router path used for matching comes from Utils rather than from the Uri directly.
        // The same string is handed to the chosen factory, where it becomes the station's path, so
        // the station records exactly what was matched.
        String path = Utils.getRouterPath(_uri);
        String schemeHost = _uri.getScheme() + "://";
        // One parser is created per call and shared by whichever factory or handler receives it.
        // It is created before any branch is tested, so it is built even when nothing matches.
        final UriParamsParser parser = staticUriParamsFactory.createUriParamsParser(_uri);
        if("ixvirio://".equals(schemeHost) && Utils.contains(Record.PATH_RECORDLOVE, path)) {
            return Record.createRecordLoveStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Record.PATH_RECORDLOVEMAIN, path)) {
            return Record.createRecordLoveMainStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMGROUPDETAIL, path)) {
            return Forum.createForumGroupDetailStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMNOTIFICATION, path)) {
            return Forum.createForumNotificationStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMPOST, path)) {
            return Forum.createForumPostStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMGROUPSELECT, path)) {
            return Forum.createForumGroupSelectStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_TOPIC, path)) {
            return Forum.createTopicStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_REVIEW, path)) {
            return Forum.createReviewStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMREPLIES, path)) {
            return Forum.createForumRepliesStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMEVENTDETAIL, path)) {
            return Forum.createForumEventDetailStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMEVENTLIST, path)) {
            return Forum.createForumEventListStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMREPLY, path)) {
            return Forum.createForumReplyStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMSETTING, path)) {
            return Forum.createForumSettingStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMREGISTER, path)) {
            return Forum.createForumRegisterStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMEDITUSERINFO, path)) {
            return Forum.createForumEditUserInfoStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMCOLLECTION, path)) {
            return Forum.createForumCollectionStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMEDITNICKNAME, path)) {
            return Forum.createForumEditNicknameStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUM, path)) {
            return Forum.createForumStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMUSER, path)) {
            return Forum.createForumUserStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_FORUMCOLLEGE, path)) {
            return Forum.createForumCollegeStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Forum.PATH_SHOWLOVEACTIVITY, path)) {
            return Forum.createShowLoveActivityStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Menses.PATH_MENSES, path)) {
            return Menses.createMensesStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Menses.PATH_MENSESSETTING, path)) {
            return Menses.createMensesSettingStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Menses.PATH_MENSESEDITSEX, path)) {
            return Menses.createMensesEditSexStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Game.PATH_NATIVEGAME, path)) {
            return Game.createNativeGameStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Game.PATH_WEBGAME, path)) {
            return Game.createWebGameStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Settings.PATH_SETTINGS, path)) {
            return Settings.createSettingsStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Settings.PATH_ABOUT, path)) {
            return Settings.createAboutStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Settings.PATH_SETTINGAPPCONFIG, path)) {
            return Settings.createSettingAppConfigStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Settings.PATH_SETTINGALERT, path)) {
            return Settings.createSettingAlertStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Settings.PATH_SETTINGPERSONAL, path)) {
            return Settings.createSettingPersonalStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Settings.PATH_SETTINGWEBPAGE, path)) {
            return Settings.createSettingWebPageStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Settings.PATH_SETTINGACCOUNT, path)) {
            return Settings.createSettingAccountStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Settings.PATH_SETTINGBEAUTY, path)) {
            return Settings.createSettingBeautyStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Settings.PATH_SIGNREMIND, path)) {
            return Settings.createSignRemindStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_HOMEPARTYACTIVITY, path)) {
            return Party.createHomePartyActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMFANSACTIVITY, path)) {
            return Party.createPartyRoomFansActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMPEOPLEACTIVITY, path)) {
            return Party.createPartyRoomPeopleActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMACTIVITY, path)) {
            return Party.createPartyRoomActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYCREATEROOMACTIVITY, path)) {
            return Party.createPartyCreateRoomActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYLABELACTIVITY, path)) {
            return Party.createPartyLabelActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYSELECTROOMNUMACTIVITY, path)) {
            return Party.createPartySelectRoomNumActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMSETTINGSACTIVITY, path)) {
            return Party.createPartyRoomSettingsActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMUPDATENAMEACTIVITY, path)) {
            return Party.createPartyRoomUpdateNameActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMUPDATENOTICEACTIVITY, path)) {
            return Party.createPartyRoomUpdateNoticeActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMUPDATEBACKGROUNDACTIVITY, path)) {
            return Party.createPartyRoomUpdateBackgroundActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMUPDATEINTIMATESEATACTIVITY, path)) {
            return Party.createPartyRoomUpdateIntimateSeatActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMUPDATEPASSWORDACTIVITY, path)) {
            return Party.createPartyRoomUpdatePasswordActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMUPDATEADMINSACTIVITY, path)) {
            return Party.createPartyRoomUpdateAdminsActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMUPDATEBLACKLISTACTIVITY, path)) {
            return Party.createPartyRoomUpdateBlackListActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYROOMADDADMINSACTIVITY, path)) {
            return Party.createPartyRoomAddAdminsActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYMUSICSONGACTIVITY, path)) {
            return Party.createPartyMusicSongActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_PARTYMUSICSONGSEARCHACTIVITY, path)) {
            return Party.createPartyMusicSongSearchActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_TEENAGERMODEACTIVITY, path)) {
            return Party.createTeenagerModeActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Party.PATH_TEENAGERMODEEDITACTIVITY, path)) {
            return Party.createTeenagerModeEditActivityStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_LAUNCHER, path)) {
            return Home.createLauncherStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_HOME, path)) {
            return Home.createHomeStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_BEAT, path)) {
            return Home.createBeatStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_AD, path)) {
            return Home.createAdStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_MUSIC, path)) {
            return Home.createMusicStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_MODEWAKE, path)) {
            return Home.createModeWakeStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_MODESLEEP, path)) {
            return Home.createModeSleepStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_LOCKSCREEN, path)) {
            return Home.createLockScreenStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_LOCKSETTINGOPEN, path)) {
            return Home.createLockSettingOpenStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_LOCKSETTINGCLOSE, path)) {
            return Home.createLockSettingCloseStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_SETTINGAVATARPREVIEWACTIVITY, path)) {
            return Home.createSettingAvatarPreviewActivityStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_TRACKDETAIL, path)) {
            return Home.createTrackDetailStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_NEWSDETAIL, path)) {
            return Home.createNewsDetailStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_HOMEREPLYLIST, path)) {
            return Home.createHomeReplyListStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_HOMENEWSLIST, path)) {
            return Home.createHomeNewsListStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_VIDEOPREVIEW, path)) {
            return Home.createVideoPreviewStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_HOMEICONSORT, path)) {
            return Home.createHomeIconSortStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_TRANSACTIONRECORDS, path)) {
            return Home.createTransactionRecordsStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Home.PATH_WELCOME, path)) {
            return Home.createWelcomeStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_ACCOUNT, path)) {
            return Account.createAccountStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_ONELOGIN, path)) {
            return Account.createOneLoginStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_LOGOUT, path)) {
            return Account.createLogoutStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_CHECKPASSWD, path)) {
            return Account.createCheckPasswdStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_RESETPASSWD, path)) {
            return Account.createResetPasswdStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_UPDATENICKNAME, path)) {
            return Account.createUpdateNicknameStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_RESETBYEMAIL, path)) {
            return Account.createResetByEmailStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_AUTH, path)) {
            return Account.createAuthStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_LOGOFF, path)) {
            return Account.createLogoffStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_PHONELOGIN, path)) {
            return Account.createPhoneLoginStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_PWDLOGIN, path)) {
            return Account.createPwdLoginStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_SELECTTAG, path)) {
            return Account.createSelectTagStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Account.PATH_COMPLETEINFO, path)) {
            return Account.createCompleteInfoStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Diary.PATH_DIARYDETAIL, path)) {
            return Diary.createDiaryDetailStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Diary.PATH_DIARYLIST, path)) {
            return Diary.createDiaryListStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Diary.PATH_DIARYRESTORE, path)) {
            return Diary.createDiaryRestoreStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(LocalAlbum.PATH_PICKPHOTO, path)) {
            return LocalAlbum.createPickPhotoStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(LocalAlbum.PATH_CROPIMAGE, path)) {
            return LocalAlbum.createCropImageStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(LocalAlbum.PATH_CROP, path)) {
            return LocalAlbum.createCropStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Album.PATH_PHOTOALBUM, path)) {
            return Album.createPhotoAlbumStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Album.PATH_POSTPHOTO, path)) {
            return Album.createPostPhotoStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Album.PATH_PHOTORESTORE, path)) {
            return Album.createPhotoRestoreStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(FaceStore.PATH_STICKERLIST, path)) {
            return FaceStore.createStickerListStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(FaceStore.PATH_STICKERDETAIL, path)) {
            return FaceStore.createStickerDetailStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(FaceStore.PATH_STICKERDOWNLOAD, path)) {
            return FaceStore.createStickerDownloadStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(FaceStore.PATH_MINESTICKER, path)) {
            return FaceStore.createMineStickerStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_ENCOUNTERBELLSETTINGACTIVITY, path)) {
            return Xlove.createEncounterBellSettingActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_PUBLISHVIDEOPREVIEWACTIVITY, path)) {
            return Xlove.createPublishVideoPreviewActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_PUBLISHVIDEODYNAMICACTIVITY, path)) {
            return Xlove.createPublishVideoDynamicActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_PUBLISHIMGDYNAMICACTIVITY, path)) {
            return Xlove.createPublishImgDynamicActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_PUBLISHTEXTDYNAMICACTIVITY, path)) {
            return Xlove.createPublishTextDynamicActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_DYNAMICVIDEOPREVIEWACTIVITY, path)) {
            return Xlove.createDynamicVideoPreviewActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_DYNAMICIMAGEPREVIEWACTIVITY, path)) {
            return Xlove.createDynamicImagePreviewActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_DYNAMICDETAILSACTIVITY, path)) {
            return Xlove.createDynamicDetailsActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_DYNAMICTRENDSNOTICEACTIVITY, path)) {
            return Xlove.createDynamicTrendsNoticeActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_DYNAMICTRENDSUSERACTIVITY, path)) {
            return Xlove.createDynamicTrendsUserActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_FRIENDPLAYINGACTIVITY, path)) {
            return Xlove.createFriendPlayingActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_MYHOMEPAGE, path)) {
            return Xlove.createMyHomePageStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_HOMEPARTYACTIVITY, path)) {
            return Xlove.createHomePartyActivityStation(_uri, path, parser);
        } else if("xlove://".equals(schemeHost) && Utils.contains(Xlove.PATH_BEATTAACTIVITY, path)) {
            return Xlove.createBeatTaActivityStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Singleton.PATH_SPOUSESEARCH, path)) {
            return Singleton.createSpouseSearchStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Singleton.PATH_GUIDEVIDEO, path)) {
            return Singleton.createGuideVideoStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Common.PATH_WEBVIEW, path)) {
            return Common.createWebViewStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Common.PATH_DEBUG, path)) {
            return Common.createDebugStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Common.PATH_PUBLICFRAGMENT, path)) {
            return Common.createPublicFragmentStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Common.PATH_NOTIFICATION, path)) {
            return Common.createNotificationStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_HOME, path)) {
            return Wucai.createHomeStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYPROFILE, path)) {
            return Wucai.createMyProfileStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYTAG, path)) {
            return Wucai.createMyTagStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_ADDTAG, path)) {
            return Wucai.createAddTagStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYJOB, path)) {
            return Wucai.createMyJobStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_ADDJOB, path)) {
            return Wucai.createAddJobStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MODIFYNICKNAME, path)) {
            return Wucai.createModifyNickNameStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYHOMEPAGE, path)) {
            return Wucai.createMyHomePageStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYHOMEPAGEHEARTBEAT, path)) {
            return Wucai.createMyHomePageHeartbeatStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYHOMEPAGEALBUM, path)) {
            return Wucai.createMyHomePageAlbumStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_VOICESIGNATURE, path)) {
            return Wucai.createVoiceSignatureStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYAUTHPAGE, path)) {
            return Wucai.createMyAuthPageStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYAUTHPAGEREALNAME, path)) {
            return Wucai.createMyAuthPageRealNameStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYAUTHPAGEREALPERSON, path)) {
            return Wucai.createMyAuthPageRealPersonStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_SEARCHMSG, path)) {
            return Wucai.createSearchMsgStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_WCCHATACTIVITY, path)) {
            return Wucai.createWCChatActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_COMMONWORDSACTIVITY, path)) {
            return Wucai.createCommonWordsActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_CUSTOMCOMMONWORDACTIVITY, path)) {
            return Wucai.createCustomCommonWordActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_REPORTACTIVITY, path)) {
            return Wucai.createReportActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_RECHARGECOINACTIVITY, path)) {
            return Wucai.createRechargeCoinActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_INCOMEACTIVITY, path)) {
            return Wucai.createIncomeActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_BILLLISTACTIVITY, path)) {
            return Wucai.createBillListActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_REPORTCONTENTACTIVITY, path)) {
            return Wucai.createReportContentActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_CHATSETTINGSACTIVITY, path)) {
            return Wucai.createChatSettingsActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYTASKCENTER, path)) {
            return Wucai.createMyTaskCenterStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYAUTHCAMERA, path)) {
            return Wucai.createMyAuthCameraStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYHEARTBEAT, path)) {
            return Wucai.createMyHeartbeatStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYWOO, path)) {
            return Wucai.createMyWooStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYFRIEND, path)) {
            return Wucai.createMyFriendStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYSCHOOL, path)) {
            return Wucai.createMySchoolStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYSIGNATURENAME, path)) {
            return Wucai.createMySignatureNameStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYAUTHREALPERSONERROR1, path)) {
            return Wucai.createMyAuthRealPersonError1Station(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_MYAUTHREALPERSONERROR2, path)) {
            return Wucai.createMyAuthRealPersonError2Station(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_TRUEPERSONRESULTACTIVITY, path)) {
            return Wucai.createTruePersonResultActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_WCVOICEQUICKMATCHACTIVITY, path)) {
            return Wucai.createWCVoiceQuickMatchActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_WCVIDEOQUICKMATCHLOADINGACTIVITY, path)) {
            return Wucai.createWCVideoQuickMatchLoadingActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_WCVIDEOQUICKMATCHSUCCESSACTIVITY, path)) {
            return Wucai.createWCVideoQuickMatchSuccessActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_WCVOICECHATACTIVITY, path)) {
            return Wucai.createWCVoiceChatActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_WCVIDEOCHATACTIVITY, path)) {
            return Wucai.createWCVideoChatActivityStation(_uri, path, parser);
        } else if("wucai://".equals(schemeHost) && Utils.contains(Wucai.PATH_SOCIALVISITACTIVITY, path)) {
            return Wucai.createSocialVisitActivityStation(_uri, path, parser);
        } else if ("ixvirio://".equals(schemeHost) && Utils.contains(Third.PATH_MINIPROGRAM, path)) {
            return Third.createMiniProgramStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_CHAT, path)) {
            return Chat.createChatStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_CHANGEBG, path)) {
            return Chat.createChangeBgStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_CHATCONNECTIONFAILED, path)) {
            return Chat.createChatConnectionFailedStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_DISPOSABLEPHOTOPREVIEW, path)) {
            return Chat.createDisposablePhotoPreviewStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_RECORD, path)) {
            return Chat.createRecordStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_SHORTVIDEOPREVIEW, path)) {
            return Chat.createShortVideoPreviewStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_CHATHISTORY, path)) {
            return Chat.createChatHistoryStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_CHATHISEDIT, path)) {
            return Chat.createChatHisEditStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_GIFPLAYER, path)) {
            return Chat.createGifPlayerStation(_uri, path, parser);
        } else if("ixvirio://".equals(schemeHost) && Utils.contains(Chat.PATH_FACECOLLECTIONMANAGER, path)) {
            return Chat.createFaceCollectionManagerStation(_uri, path, parser);
        } else if (staticUnRegisterStationHandler != null) {
            return staticUnRegisterStationHandler.handle(_uri, parser);
        } else {
            return null;
        }
    }

    /**
     * Creates a plain BaseStation and fills it only from the Intent. No set call is made, so any
     * module, scheme, path or activity on the result must come from setDataFromIntent; the result
     * is always a BaseStation, never a route-specific subclass.
     */
    public static BaseStation getBaseStationFromIntent(Intent intent) {
        BaseStation station = new BaseStation();
        station.setDataFromIntent(intent);
        return station;
    }

    public static class Chat {
        /**
         * MODULE_NAME is static but not final, so factories read its value at each call;
         * reassigning it changes the module on Chat stations built afterwards, while stations
         * already built keep the string they received.
         */
        public static String MODULE_NAME = "Chat";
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
         * Paths are arrays so one route can accept several strings. The no-argument factories take
         * index 0, while the Uri factories store whatever path the dispatcher matched.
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
         * Activity targets are fully qualified class names held as strings, so the compiler cannot
         * check them; each must match its activity's real class name exactly.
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
         * Called from createStationWithUri with the router path it matched. set runs before
         * setDataFromUri, so the target fields are in place before the Uri's parameters are
         * applied, and the parser is the one created for this Uri.
         */
        static ChatStation createChatStation(Uri uri, String path, UriParamsParser paramsProvider) {
            ChatStation station = new ChatStation();
            // Passing path rather than PATH_CHAT[0] means a URI for "ixvirio.bank.confess" yields
            // a station whose path is "ixvirio.bank.confess".
            station.set(MODULE_NAME, SCHEME_CHAT, path, ACTIVITY_CHAT);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        /**
         * Rebuilds a ChatStation from an Intent. Unlike the two create methods it makes no set
         * call, so the route fields come only from what setDataFromIntent restores.
         */
        public static ChatStation getChatStation(Intent intent) {
            ChatStation chatStation = new ChatStation();
            chatStation.setDataFromIntent(intent);
            return chatStation;
        }

        /**
         * Routes that need no extra data use a plain BaseStation instead of a dedicated subclass;
         * otherwise the factory has the same shape as createChatStation.
         */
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
         * Does exactly what getBaseStationFromIntent does, since both create a BaseStation and
         * call setDataFromIntent.
         */
        public static BaseStation getChangeBgStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }

        /**
         * "ixvirio.chat.ChatConnectionFailed" is the only accepted path for this route, so
         * no-argument and Uri-built stations carry the same path when reached through the
         * dispatcher.
         */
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

        public static BaseStation getChatConnectionFailedStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }

        /**
         * Returns the DisposablePhotoPreviewStation subclass so callers can use its own members
         * without a cast.
         */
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

        /**
         * Like the other Intent readers, it creates a fresh instance each call; the station is not
         * shared with any earlier one.
         */
        public static DisposablePhotoPreviewStation getDisposablePhotoPreviewStation(Intent intent) {
            DisposablePhotoPreviewStation station = new DisposablePhotoPreviewStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The record activity lives in a view.activity subpackage, unlike ChangeBg or GifPlayer,
         * and its string must carry that deeper package path.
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

        public static BaseStation getRecordStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }

        /**
         * The short video preview activity also lives in the view.activity subpackage, and this
         * route uses its own ShortVideoPreviewStation type.
         */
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

        public static BaseStation getChatHistoryStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }

        /**
         * The history edit activity sits in the chat.history package next to the history activity.
         */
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

        /**
         * "ixvirio.chat.GifPlayer" is the single path, and the station type is GifPlayerStation.
         */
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
         * The face collection manager activity lives under com.ixvirio.app.presentation, outside
         * the classes.chat tree of the other Chat activities, though it is still built as a Chat
         * module station.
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

        public static BaseStation getFaceCollectionManagerStation(Intent intent) {
            BaseStation baseStation = new BaseStation();
            baseStation.setDataFromIntent(intent);
            return baseStation;
        }
    }

    /**
     * A single mini-program route. The no-argument factory takes the dotted path
     * "ixvirio.third.wechat.miniprogram", while a station built from "/router/miniprogram" keeps
     * the slash form.
     */
    public static class Third {
        public static String MODULE_NAME = "Third";
        public static final String SCHEME_MINIPROGRAM = "ixvirio://";

        public static final String[] PATH_MINIPROGRAM = new String[]{"ixvirio.third.wechat.miniprogram", "/router/miniprogram"};

        /**
         * Same class name as Common.ACTIVITY_WEBVIEW, so the mini-program route and the web view
         * route open one activity while building different station types.
         */
        public static final String ACTIVITY_MINIPROGRAM = "com.ixvirio.app.classes.common.webview.WebViewActivity";

        public static MiniProgramStation createMiniProgramStation() {
            MiniProgramStation station = new MiniProgramStation();
            station.set(MODULE_NAME, SCHEME_MINIPROGRAM, PATH_MINIPROGRAM[0], ACTIVITY_MINIPROGRAM);
            return station;
        }

        /**
         * The Uri overload stores the caller's path, so the two accepted forms can be told apart
         * on the finished station.
         */
        static MiniProgramStation createMiniProgramStation(Uri uri, String path, UriParamsParser paramsProvider) {
            MiniProgramStation station = new MiniProgramStation();
            station.set(MODULE_NAME, SCHEME_MINIPROGRAM, path, ACTIVITY_MINIPROGRAM);
            station.setDataFromUri(uri, paramsProvider);
            return station;
        }

        public static MiniProgramStation getMiniProgramStation(Intent intent) {
            MiniProgramStation station = new MiniProgramStation();
            station.setDataFromIntent(intent);
            return station;
        }
    }

    /**
     * Feedback declares only its module name; it has no factories, and createStationWithUri has no
     * Feedback branch.
     */
    public static class Feedback {
        public static String MODULE_NAME = "Feedback";
    }
    /**
     * Wucai factories pass literal scheme and activity strings rather than the SCHEME_ and
     * ACTIVITY_ constants declared here, so editing a constant alone does not change the stations
     * they build; the literal in each factory has to change too. The PATH_ arrays, by contrast,
     * are read by both the factories and the dispatcher.
     */
    public static class Wucai {
        public static String MODULE_NAME = "Wucai";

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
         * These activity names are exposed to callers; the factories below repeat each string
         * instead of reading the constant.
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



        /**
         * The report, search and common-word screens live in the chat.ui.activity package, while
         * profile screens use view.activity; the factory literals mirror this split.
         */
        public static final String ACTIVITY_REPORTACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.ReportActivity";
        public static final String ACTIVITY_REPORTCONTENTACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.ReportContentActivity";
        public static final String ACTIVITY_SEARCHMSG = "com.ixvirio.app.xlove.chat.ui.activity.SearchMsgActivity";
        public static final String ACTIVITY_CUSTOMCOMMONWORDACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.CustomCommonWordActivity";
        public static final String ACTIVITY_COMMONWORDSACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.CommonWordsActivity";
        public static final String ACTIVITY_CHATSETTINGSACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity";

        public static final String ACTIVITY_WCCHATACTIVITY = "com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity";

        /**
         * Voice and video chat activities sit in chat.audiochat.activity, while quick-match
         * screens below sit in the supei.activity package.
         */
        public static final String ACTIVITY_WCVIDEOCHATACTIVITY = "com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity";
        public static final String ACTIVITY_WCVIDEOQUICKMATCHLOADINGACTIVITY = "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchLoadingActivity";

        public static final String ACTIVITY_WCVIDEOQUICKMATCHSUCCESSACTIVITY = "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchSuccessActivity";
        public static final String ACTIVITY_WCVOICEQUICKMATCHACTIVITY = "com.ixvirio.app.xlove.supei.activity.WCVoiceQuickMatchActivity";

        public static final String ACTIVITY_WCVOICECHATACTIVITY = "com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity";

        public static final String ACTIVITY_ADDTAG = "com.ixvirio.app.xlove.view.activity.AddTagActivity";
        public static final String ACTIVITY_ADDJOB = "com.ixvirio.app.xlove.view.activity.AddJobActivity";

        public static final String ACTIVITY_RECHARGECOINACTIVITY = "com.ixvirio.app.xlove.view.activity.RechargeCoinActivity";
        public static final String ACTIVITY_SOCIALVISITACTIVITY = "com.ixvirio.app.xlove.visit.SocialVisitActivity";
        public static final String ACTIVITY_BILLLISTACTIVITY = "com.ixvirio.app.xlove.view.activity.BillListActivity";

        /**
         * PATH_HOME lists "wucai.router.fate" first, so createHomeStation without a Uri records
         * that path, while a URI routed with "wucai.home" yields a station carrying "wucai.home".
         */
        public static final String[] PATH_HOME = new String[]{
                "wucai.router.fate",
                "wucai.home"
        };


        /**
         * Profile route path "wucai.router.mineInfo" keeps its mixed case and must be matched as
         * written.
         */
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

        /**
         * Real-name and real-person verification have separate arrays, "wucai.router.real-name"
         * and "wucai.router.real-person", and separate station types: a plain BaseStation for the
         * first, MyAuthPageRealPersonStation for the second.
         */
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
         * "wucai.router.commonText" and "wucai.router.commonText.add" are separate arrays for the
         * word list and the custom-word screens.
         */
        public static final String[] PATH_COMMONWORDSACTIVITY        = new String[]{"wucai.router.commonText"};

        public static final String[] PATH_CUSTOMCOMMONWORDACTIVITY   = new String[]{"wucai.router.commonText.add"};

        public static final String[] PATH_REPORTACTIVITY             = new String[]{"wucai.report"};

        /**
         * Coin recharge uses "wucai.router.coin" and income uses "wucai.router.earn"; the bill
         * list and report content routes below use shorter "wucai.bill" and "wucai.report.content"
         * paths.
         */
        public static final String[] PATH_RECHARGECOINACTIVITY       = new String[]{"wucai.router.coin"};

        public static final String[] PATH_INCOMEACTIVITY             = new String[]{"wucai.router.earn"};

        public static final String[] PATH_BILLLISTACTIVITY           = new String[]{"wucai.bill"};
        public static final String[] PATH_REPORTCONTENTACTIVITY      = new String[]{"wucai.report.content"};

        public static final String[] PATH_CHATSETTINGSACTIVITY       = new String[]{"wucai.router.chat.setting"};
        /**
         * 我的任务
         */
        public static final String[] PATH_MYTASKCENTER               = new String[]{"wucai.router.taskcenter","router.taskcenter"};


        /**
         * The camera path is "wucai.myauthcamerar", with the trailing letter as written; links
         * must use this exact string.
         */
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
        /**
         * Declared after its path rather than in the scheme block above. Position does not matter,
         * since every static final here is set during class initialization before any factory can
         * run.
         */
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
            "wucai.router.one2one.video"
        };

        /**
         * The social visit activity lives in com.ixvirio.app.xlove.visit, outside the
         * view.activity, chat and supei packages of the other Wucai targets.
         */
        public static final String[] PATH_SOCIALVISITACTIVITY = new String[]{"wucai.social.visit"};

        /**
         * Returns the HomeStation imported from the wucai package; Home.createHomeStation returns
         * a different HomeStation type from the home package.
         */
        public static HomeStation createHomeStation() {
            HomeStation station = new HomeStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_HOME[0],
                    "com.ixvirio.app.xlove.view.activity.XLoveMainActivity" );

            return station;
        }

        /**
         * Keeps the matched path, so "wucai.home" and "wucai.router.fate" give stations with
         * different paths but the same activity.
         */
        static HomeStation createHomeStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            HomeStation station = new HomeStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.XLoveMainActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        /**
         * Restores a wucai HomeStation from an Intent without any set call.
         */
        public static HomeStation getHomeStation(Intent intent) {
            HomeStation station = new HomeStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The profile route has no dedicated subclass and uses a plain BaseStation.
         */
        public static BaseStation createMyProfileStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_MYPROFILE[0],
                    "com.ixvirio.app.xlove.view.activity.MyProfileActivity" );

            return station;
        }

        static BaseStation createMyProfileStation(Uri uri, String path, UriParamsParser uriParamsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyProfileActivity" );
            station.setDataFromUri(uri, uriParamsParser);
            return station;
        }

        public static BaseStation getMyProfileStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Tag list ("wucai.mytag") and add-tag ("wucai.addtag") are separate routes with separate
         * activities.
         */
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

        /**
         * Job list ("wucai.myjob") and add-job ("wucai.addjob") mirror the tag routes.
         */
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
         * Nickname editing uses its own ModifyNickNameStation type under path
         * "wucai.modifynickname".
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
         * MyHomePageStation here is the imported wucai type; Xlove.createMyHomePageStation returns
         * the xlove type of the same simple name.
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

        /**
         * The heartbeat section of the home page uses path "wucai.myhomepage_heartbeat", with an
         * underscore, unlike the dotted paths around it.
         */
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
         * The no-argument form records "wucai.router.my-album"; only a routed URI can give this
         * station the upload event path.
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

        /**
         * Voice signature uses path "wucai.router.audio-sig".
         */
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
         * The auth center path is "wucai.router.accenter".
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
         * Returns the MyAuthPageRealPersonStation subclass so callers can use its members without
         * a cast.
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
         * Message search uses "wucai.chat.search" and targets SearchMsgActivity in
         * chat.ui.activity.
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
         * The route is named WCChat, but the activity string is XLoveChatActivity in the
         * chat.ui.activity package.
         */
        public static WCChatActivityStation createWCChatActivityStation() {
            WCChatActivityStation station = new WCChatActivityStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_WCCHATACTIVITY[0],
                    "com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity" );

            return station;
        }

        /**
         * Keeps the matched "wucai.router.chat" path and applies the Uri's parameters to a
         * WCChatActivityStation.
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

        /**
         * The report route uses the short path "wucai.report"; report content below uses
         * "wucai.report.content".
         */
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
         * Coin recharge targets RechargeCoinActivity in view.activity under path
         * "wucai.router.coin".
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

        /**
         * Income uses "wucai.router.earn" and targets IncomeActivity.
         */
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

        public static BaseStation createBillListActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://",
                    PATH_BILLLISTACTIVITY[0],
                    "com.ixvirio.app.xlove.view.activity.BillListActivity" );

            return station;
        }

        /**
         * From here the Uri factories call the path parameter matchPath; it is the router path
         * createStationWithUri matched, the same value earlier factories call path.
         */
        static BaseStation createBillListActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.BillListActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getBillListActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createReportContentActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", PATH_REPORTCONTENTACTIVITY[0], "com.ixvirio.app.xlove.chat.ui.activity.ReportContentActivity");
            return station;
        }
        /**
         * Package-private, so only code in com.dorrotro.common.router can turn a uri into a station.
         * set runs first so the station has its target before setDataFromUri adds the parsed uri
         * parameters.
         */
        static BaseStation createReportContentActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.chat.ui.activity.ReportContentActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getReportContentActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Chat settings has its own ChatSettingsActivityStation type under
         * "wucai.router.chat.setting".
         */
        public static ChatSettingsActivityStation createChatSettingsActivityStation() {
            ChatSettingsActivityStation station = new ChatSettingsActivityStation();
            station.set(MODULE_NAME,"wucai://", PATH_CHATSETTINGSACTIVITY[0], "com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity");
            return station;
        }
        static ChatSettingsActivityStation createChatSettingsActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            ChatSettingsActivityStation station = new ChatSettingsActivityStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static ChatSettingsActivityStation getChatSettingsActivityStation(Intent intent) {
            ChatSettingsActivityStation station = new ChatSettingsActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The no-argument form takes "wucai.router.taskcenter", the first entry, never
         * "router.taskcenter".
         */
        public static BaseStation createMyTaskCenterStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", PATH_MYTASKCENTER[0], "com.ixvirio.app.xlove.view.activity.MyTaskCenterActivity");
            return station;
        }
        /**
         * A URI routed with "router.taskcenter" keeps that unprefixed path on the station.
         */
        static BaseStation createMyTaskCenterStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyTaskCenterActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getMyTaskCenterStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createMyAuthCameraStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", PATH_MYAUTHCAMERA[0], "com.ixvirio.app.xlove.view.activity.MyAuthPageCameraActivity");
            return station;
        }
        static BaseStation createMyAuthCameraStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyAuthPageCameraActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getMyAuthCameraStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The heartbeat list uses "wucai.router.feeling" and a MyHeartbeatStation subclass.
         */
        public static MyHeartbeatStation createMyHeartbeatStation() {
            MyHeartbeatStation station = new MyHeartbeatStation();
            station.set(MODULE_NAME,"wucai://", PATH_MYHEARTBEAT[0], "com.ixvirio.app.xlove.view.activity.MyHeartbeatActivity");
            return station;
        }
        static MyHeartbeatStation createMyHeartbeatStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            MyHeartbeatStation station = new MyHeartbeatStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyHeartbeatActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static MyHeartbeatStation getMyHeartbeatStation(Intent intent) {
            MyHeartbeatStation station = new MyHeartbeatStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The pursuer list uses "wucai.router.pursuer" and a MyWooStation subclass.
         */
        public static MyWooStation createMyWooStation() {
            MyWooStation station = new MyWooStation();
            station.set(MODULE_NAME,"wucai://", PATH_MYWOO[0], "com.ixvirio.app.xlove.view.activity.MyWooActivity");
            return station;
        }
        static MyWooStation createMyWooStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            MyWooStation station = new MyWooStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyWooActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static MyWooStation getMyWooStation(Intent intent) {
            MyWooStation station = new MyWooStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The friends list uses "wucai.router.friends" and a MyFriendStation subclass.
         */
        public static MyFriendStation createMyFriendStation() {
            MyFriendStation station = new MyFriendStation();
            station.set(MODULE_NAME,"wucai://", PATH_MYFRIEND[0], "com.ixvirio.app.xlove.view.activity.MyFriendActivity");
            return station;
        }
        static MyFriendStation createMyFriendStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            MyFriendStation station = new MyFriendStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyFriendActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static MyFriendStation getMyFriendStation(Intent intent) {
            MyFriendStation station = new MyFriendStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * School and signature-name editing use plain BaseStations with "wucai.myschool" and
         * "wucai.mysignaturename".
         */
        public static BaseStation createMySchoolStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", PATH_MYSCHOOL[0], "com.ixvirio.app.xlove.view.activity.MySchoolActivity");
            return station;
        }
        static BaseStation createMySchoolStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MySchoolActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getMySchoolStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createMySignatureNameStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", PATH_MYSIGNATURENAME[0], "com.ixvirio.app.xlove.view.activity.MySignatureNameActivity");
            return station;
        }
        static BaseStation createMySignatureNameStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MySignatureNameActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getMySignatureNameStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createMyAuthRealPersonError1Station() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", PATH_MYAUTHREALPERSONERROR1[0], "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity");
            return station;
        }
        static BaseStation createMyAuthRealPersonError1Station(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getMyAuthRealPersonError1Station(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createMyAuthRealPersonError2Station() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", PATH_MYAUTHREALPERSONERROR2[0], "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity");
            return station;
        }
        static BaseStation createMyAuthRealPersonError2Station(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.MyAuthPageRealPersonError2Activity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getMyAuthRealPersonError2Station(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The result screen uses path "wucai.trueperson" and a plain BaseStation.
         */
        public static BaseStation createTruePersonResultActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", PATH_TRUEPERSONRESULTACTIVITY[0], "com.ixvirio.app.xlove.view.activity.TruePersonResultActivity");
            return station;
        }
        static BaseStation createTruePersonResultActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.view.activity.TruePersonResultActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getTruePersonResultActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Voice quick match uses "wucai.router.fast.audio" and targets an activity in the supei
         * package.
         */
        public static WCVoiceQuickMatchActivityStation createWCVoiceQuickMatchActivityStation() {
            WCVoiceQuickMatchActivityStation station = new WCVoiceQuickMatchActivityStation();
            station.set(MODULE_NAME,"wucai://", PATH_WCVOICEQUICKMATCHACTIVITY[0], "com.ixvirio.app.xlove.supei.activity.WCVoiceQuickMatchActivity");
            return station;
        }
        static WCVoiceQuickMatchActivityStation createWCVoiceQuickMatchActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVoiceQuickMatchActivityStation station = new WCVoiceQuickMatchActivityStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.supei.activity.WCVoiceQuickMatchActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static WCVoiceQuickMatchActivityStation getWCVoiceQuickMatchActivityStation(Intent intent) {
            WCVoiceQuickMatchActivityStation station = new WCVoiceQuickMatchActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Video quick match is split into a loading route ("wucai.router.fast.video.loading") and
         * a success route ("wucai.router.fast.video.success"), each with its own station type.
         */
        public static WCVideoQuickMatchLoadingActivityStation createWCVideoQuickMatchLoadingActivityStation() {
            WCVideoQuickMatchLoadingActivityStation station = new WCVideoQuickMatchLoadingActivityStation();
            station.set(MODULE_NAME,"wucai://", PATH_WCVIDEOQUICKMATCHLOADINGACTIVITY[0], "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchLoadingActivity");
            return station;
        }
        static WCVideoQuickMatchLoadingActivityStation createWCVideoQuickMatchLoadingActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVideoQuickMatchLoadingActivityStation station = new WCVideoQuickMatchLoadingActivityStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchLoadingActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static WCVideoQuickMatchLoadingActivityStation getWCVideoQuickMatchLoadingActivityStation(Intent intent) {
            WCVideoQuickMatchLoadingActivityStation station = new WCVideoQuickMatchLoadingActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static WCVideoQuickMatchSuccessActivityStation createWCVideoQuickMatchSuccessActivityStation() {
            WCVideoQuickMatchSuccessActivityStation station = new WCVideoQuickMatchSuccessActivityStation();
            station.set(MODULE_NAME,"wucai://", PATH_WCVIDEOQUICKMATCHSUCCESSACTIVITY[0], "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchSuccessActivity");
            return station;
        }
        static WCVideoQuickMatchSuccessActivityStation createWCVideoQuickMatchSuccessActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVideoQuickMatchSuccessActivityStation station = new WCVideoQuickMatchSuccessActivityStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchSuccessActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static WCVideoQuickMatchSuccessActivityStation getWCVideoQuickMatchSuccessActivityStation(Intent intent) {
            WCVideoQuickMatchSuccessActivityStation station = new WCVideoQuickMatchSuccessActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * One-to-one voice chat uses "wucai.router.one2one.voice"; video chat below uses
         * "wucai.router.one2one.video".
         */
        public static WCVoiceChatActivityStation createWCVoiceChatActivityStation() {
            WCVoiceChatActivityStation station = new WCVoiceChatActivityStation();
            station.set(MODULE_NAME,"wucai://", PATH_WCVOICECHATACTIVITY[0], "com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity");
            return station;
        }
        static WCVoiceChatActivityStation createWCVoiceChatActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVoiceChatActivityStation station = new WCVoiceChatActivityStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static WCVoiceChatActivityStation getWCVoiceChatActivityStation(Intent intent) {
            WCVoiceChatActivityStation station = new WCVoiceChatActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static WCVideoChatActivityStation createWCVideoChatActivityStation() {
            WCVideoChatActivityStation station = new WCVideoChatActivityStation();
            station.set(MODULE_NAME,"wucai://", PATH_WCVIDEOCHATACTIVITY[0], "com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity");
            return station;
        }
        static WCVideoChatActivityStation createWCVideoChatActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            WCVideoChatActivityStation station = new WCVideoChatActivityStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static WCVideoChatActivityStation getWCVideoChatActivityStation(Intent intent) {
            WCVideoChatActivityStation station = new WCVideoChatActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Social visit uses "wucai.social.visit" and a plain BaseStation.
         */
        public static BaseStation createSocialVisitActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", PATH_SOCIALVISITACTIVITY[0], "com.ixvirio.app.xlove.visit.SocialVisitActivity");
            return station;
        }
        static BaseStation createSocialVisitActivityStation(Uri uri, String matchPath, UriParamsParser paramsParser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,"wucai://", matchPath, "com.ixvirio.app.xlove.visit.SocialVisitActivity");
            station.setDataFromUri(uri, paramsParser);
            return station;
        }
        public static BaseStation getSocialVisitActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    }

    /**
     * Common
     */
    @SuppressWarnings("WeakerAccess")
    public static class Common {
        /**
         * Common routes: each factory passes this group's SCHEME_, PATH_ and ACTIVITY_ constants,
         * so editing a constant here changes every station that route builds.
         */
        public static String MODULE_NAME = "Common";

        /**
         * DebugActivity
         */
        public static final String SCHEME_DEBUG = "wucai://";
        public static final String[] PATH_DEBUG = {
                "ixvirio.common.Debug"
        };
        public static final String ACTIVITY_DEBUG = "com.ixvirio.app.classes.common.DebugActivity";

        /**
         * The no-argument form records "ixvirio.common.Debug", the only entry.
         */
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
        static BaseStation createDebugStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            // set() runs before setDataFromUri, so module, scheme, path and activity are already
            // on the station when the URI data is applied. The parser is passed through
            // unchanged.
            station.set(MODULE_NAME, SCHEME_DEBUG, path, ACTIVITY_DEBUG);
            station.setDataFromUri(uri, parser);
            return station;
        }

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
         * The only Common path in slash form, "/router/common/notification".
         */
        public static final String[] PATH_NOTIFICATION = {
                "/router/common/notification"
        };
        public static final String ACTIVITY_NOTIFICATION = "com.ixvirio.app.service.NotificationCenterActivity";

        /**
         * Notification routes build a NotificationStation targeting the notification center
         * activity in the service package.
         */
        public static NotificationStation createNotificationStation() {
            NotificationStation station = new NotificationStation();
            station.set(MODULE_NAME, SCHEME_NOTIFICATION, PATH_NOTIFICATION[0], ACTIVITY_NOTIFICATION);
            return station;
        }

        static NotificationStation createNotificationStation(Uri uri, String path, UriParamsParser parser) {
            NotificationStation station = new NotificationStation();
            station.set(MODULE_NAME, SCHEME_NOTIFICATION, path, ACTIVITY_NOTIFICATION);
            station.setDataFromUri(uri, parser);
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
        /**
         * The public fragment route uses "ixvirio.common.PublicFragment" and a
         * PublicFragmentStation subclass.
         */
        public static final String[] PATH_PUBLICFRAGMENT = {
                "ixvirio.common.PublicFragment"
        };
        public static final String ACTIVITY_PUBLICFRAGMENT = "com.ixvirio.app.common.view.activity.PublicFragmentActivity";

        public static PublicFragmentStation createPublicFragmentStation() {
            PublicFragmentStation station = new PublicFragmentStation();
            station.set(MODULE_NAME, SCHEME_PUBLICFRAGMENT, PATH_PUBLICFRAGMENT[0], ACTIVITY_PUBLICFRAGMENT);
            return station;
        }

        static PublicFragmentStation createPublicFragmentStation(Uri uri, String path, UriParamsParser parser) {
            PublicFragmentStation station = new PublicFragmentStation();
            station.set(MODULE_NAME, SCHEME_PUBLICFRAGMENT, path, ACTIVITY_PUBLICFRAGMENT);
            station.setDataFromUri(uri, parser);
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
         * Four accepted paths; the trailing comma after the last one is legal in a Java array
         * initializer and does not add an element, so the length is four.
         */
        public static final String[] PATH_WEBVIEW = {
                "wucai.router.webview",
                "ixvirio.forum.link",
                "ixvirio.extension.webview",
                "/router/web",
        };
        public static final String ACTIVITY_WEBVIEW = "com.ixvirio.app.classes.common.webview.WebViewActivity";

        /**
         * The no-argument form records "wucai.router.webview", the first entry.
         */
        public static WebViewStation createWebViewStation() {
            WebViewStation station = new WebViewStation();
            station.set(MODULE_NAME, SCHEME_WEBVIEW, PATH_WEBVIEW[0], ACTIVITY_WEBVIEW);
            return station;
        }

        /**
         * A station built from "/router/web" or "ixvirio.extension.webview" keeps that path, so
         * the same WebViewStation type can come from any of the four entries.
         */
        static WebViewStation createWebViewStation(Uri uri, String path, UriParamsParser parser) {
            WebViewStation station = new WebViewStation();
            station.set(MODULE_NAME, SCHEME_WEBVIEW, path, ACTIVITY_WEBVIEW);
            station.setDataFromUri(uri, parser);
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
        public static String MODULE_NAME = "Singleton";

        /**
         * XLoveMainActivity
         */
        public static final String SCHEME_SPOUSESEARCH = "ixvirio://";
        public static final String[] PATH_SPOUSESEARCH = {
                "wucai.router.fate",
                "wucai.home",
                "ixvirio.singleton.SpouseSearch",
        };
        /**
         * Names the same XLoveMainActivity as Wucai.ACTIVITY_HOME, so both groups open one
         * activity while building different station types, SpouseSearchStation here and
         * HomeStation there.
         */
        public static final String ACTIVITY_SPOUSESEARCH = "com.ixvirio.app.xlove.view.activity.XLoveMainActivity";

        public static SpouseSearchStation createSpouseSearchStation() {
            SpouseSearchStation station = new SpouseSearchStation();
            station.set(MODULE_NAME, SCHEME_SPOUSESEARCH, PATH_SPOUSESEARCH[0], ACTIVITY_SPOUSESEARCH);
            return station;
        }

        /**
         * Keeps the matched path, so "ixvirio.singleton.SpouseSearch" and "wucai.home" under the
         * ixvirio scheme give stations with different paths.
         */
        static SpouseSearchStation createSpouseSearchStation(Uri uri, String path, UriParamsParser parser) {
            SpouseSearchStation station = new SpouseSearchStation();
            station.set(MODULE_NAME, SCHEME_SPOUSESEARCH, path, ACTIVITY_SPOUSESEARCH);
            station.setDataFromUri(uri, parser);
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
        /**
         * The guide video route uses "ixvirio.singleton.GuideVideo" and targets an activity in the
         * singleton.home package.
         */
        public static final String[] PATH_GUIDEVIDEO = {
                "ixvirio.singleton.GuideVideo"
        };
        public static final String ACTIVITY_GUIDEVIDEO = "com.ixvirio.app.singleton.home.view.activity.GuideVideoActivity";

        public static GuideVideoStation createGuideVideoStation() {
            GuideVideoStation station = new GuideVideoStation();
            station.set(MODULE_NAME, SCHEME_GUIDEVIDEO, PATH_GUIDEVIDEO[0], ACTIVITY_GUIDEVIDEO);
            return station;
        }

        static GuideVideoStation createGuideVideoStation(Uri uri, String path, UriParamsParser parser) {
            GuideVideoStation station = new GuideVideoStation();
            station.set(MODULE_NAME, SCHEME_GUIDEVIDEO, path, ACTIVITY_GUIDEVIDEO);
            station.setDataFromUri(uri, parser);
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
        public static String MODULE_NAME = "Xlove";

        /**
         * BeatTaActivity
         */
        public static final String SCHEME_BEATTAACTIVITY = "xlove://";
        /**
         * This activity and the next four have only scheme, path and activity constants. No
         * factory in this class builds a station for them.
         */
        // BeatTaActivity
        public static final String[] PATH_BEATTAACTIVITY = {
                "beat.index"
        };
        public static final String ACTIVITY_BEATTAACTIVITY = "com.ixvirio.app.xlove.view.activity.BeatTaActivity";

        /**
         * DynamicTrendsUserActivity
         */
        public static final String SCHEME_DYNAMICTRENDSUSERACTIVITY = "xlove://";
        // DynamicTrendsUserActivity
        public static final String[] PATH_DYNAMICTRENDSUSERACTIVITY = {
                "trends.user"
        };
        public static final String ACTIVITY_DYNAMICTRENDSUSERACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.DynamicTrendsUserActivity";

        /**
         * FriendPlayingActivity
         */
        public static final String SCHEME_FRIENDPLAYINGACTIVITY = "xlove://";
        // FriendPlayingActivity
        public static final String[] PATH_FRIENDPLAYINGACTIVITY = {
                "friends.play"
        };
        public static final String ACTIVITY_FRIENDPLAYINGACTIVITY = "com.ixvirio.app.xlove.view.activity.FriendPlayingActivity";

        /**
         * HomePartyActivity
         */
        public static final String SCHEME_HOMEPARTYACTIVITY = "xlove://";
        // HomePartyActivity
        public static final String[] PATH_HOMEPARTYACTIVITY = {
                "party.index"
        };
        public static final String ACTIVITY_HOMEPARTYACTIVITY = "com.ixvirio.app.xlove.party.activity.HomePartyActivity";

        /**
         * MyHomePageActivity
         */
        public static final String SCHEME_MYHOMEPAGE = "xlove://";
        // MyHomePageActivity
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
         * The bell setting route uses a plain BaseStation.
         */
        public static BaseStation createEncounterBellSettingActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_ENCOUNTERBELLSETTINGACTIVITY, PATH_ENCOUNTERBELLSETTINGACTIVITY[0], ACTIVITY_ENCOUNTERBELLSETTINGACTIVITY);
            return station;
        }

        static BaseStation createEncounterBellSettingActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_ENCOUNTERBELLSETTINGACTIVITY, path, ACTIVITY_ENCOUNTERBELLSETTINGACTIVITY);
            station.setDataFromUri(uri, parser);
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

        /**
         * Video publishing is split into a preview route ("trends.publish.video.preview") and a
         * publish route ("trends.publish.video"), each with its own station type.
         */
        public static PublishVideoPreviewActivityStation createPublishVideoPreviewActivityStation() {
            PublishVideoPreviewActivityStation station = new PublishVideoPreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHVIDEOPREVIEWACTIVITY, PATH_PUBLISHVIDEOPREVIEWACTIVITY[0], ACTIVITY_PUBLISHVIDEOPREVIEWACTIVITY);
            return station;
        }

        static PublishVideoPreviewActivityStation createPublishVideoPreviewActivityStation(Uri uri, String path, UriParamsParser parser) {
            PublishVideoPreviewActivityStation station = new PublishVideoPreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHVIDEOPREVIEWACTIVITY, path, ACTIVITY_PUBLISHVIDEOPREVIEWACTIVITY);
            station.setDataFromUri(uri, parser);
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

        static PublishVideoDynamicActivityStation createPublishVideoDynamicActivityStation(Uri uri, String path, UriParamsParser parser) {
            PublishVideoDynamicActivityStation station = new PublishVideoDynamicActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHVIDEODYNAMICACTIVITY, path, ACTIVITY_PUBLISHVIDEODYNAMICACTIVITY);
            station.setDataFromUri(uri, parser);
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

        /**
         * Photo publishing uses "trends.publish.photo" and a PublishImgDynamicActivityStation.
         */
        public static PublishImgDynamicActivityStation createPublishImgDynamicActivityStation() {
            PublishImgDynamicActivityStation station = new PublishImgDynamicActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHIMGDYNAMICACTIVITY, PATH_PUBLISHIMGDYNAMICACTIVITY[0], ACTIVITY_PUBLISHIMGDYNAMICACTIVITY);
            return station;
        }

        static PublishImgDynamicActivityStation createPublishImgDynamicActivityStation(Uri uri, String path, UriParamsParser parser) {
            PublishImgDynamicActivityStation station = new PublishImgDynamicActivityStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHIMGDYNAMICACTIVITY, path, ACTIVITY_PUBLISHIMGDYNAMICACTIVITY);
            station.setDataFromUri(uri, parser);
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
         * Text publishing ("trends.publish.text") uses a plain BaseStation, unlike the photo and
         * video publishing routes.
         */
        public static BaseStation createPublishTextDynamicActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHTEXTDYNAMICACTIVITY, PATH_PUBLISHTEXTDYNAMICACTIVITY[0], ACTIVITY_PUBLISHTEXTDYNAMICACTIVITY);
            return station;
        }

        static BaseStation createPublishTextDynamicActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PUBLISHTEXTDYNAMICACTIVITY, path, ACTIVITY_PUBLISHTEXTDYNAMICACTIVITY);
            station.setDataFromUri(uri, parser);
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

        /**
         * Video detail preview uses "trends.details.video"; image preview below uses
         * "trends.details.image", and plain details use "trends.details".
         */
        public static DynamicVideoPreviewActivityStation createDynamicVideoPreviewActivityStation() {
            DynamicVideoPreviewActivityStation station = new DynamicVideoPreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICVIDEOPREVIEWACTIVITY, PATH_DYNAMICVIDEOPREVIEWACTIVITY[0], ACTIVITY_DYNAMICVIDEOPREVIEWACTIVITY);
            return station;
        }

        static DynamicVideoPreviewActivityStation createDynamicVideoPreviewActivityStation(Uri uri, String path, UriParamsParser parser) {
            DynamicVideoPreviewActivityStation station = new DynamicVideoPreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICVIDEOPREVIEWACTIVITY, path, ACTIVITY_DYNAMICVIDEOPREVIEWACTIVITY);
            station.setDataFromUri(uri, parser);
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

        static DynamicImagePreviewActivityStation createDynamicImagePreviewActivityStation(Uri uri, String path, UriParamsParser parser) {
            DynamicImagePreviewActivityStation station = new DynamicImagePreviewActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICIMAGEPREVIEWACTIVITY, path, ACTIVITY_DYNAMICIMAGEPREVIEWACTIVITY);
            station.setDataFromUri(uri, parser);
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
        public static final String ACTIVITY_DYNAMICDETAILSACTIVITY = "com.ixvirio.app.xlove.dynamic.activity.DynamicDetailsActivity";

        public static DynamicDetailsActivityStation createDynamicDetailsActivityStation() {
            DynamicDetailsActivityStation station = new DynamicDetailsActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICDETAILSACTIVITY, PATH_DYNAMICDETAILSACTIVITY[0], ACTIVITY_DYNAMICDETAILSACTIVITY);
            return station;
        }

        static DynamicDetailsActivityStation createDynamicDetailsActivityStation(Uri uri, String path, UriParamsParser parser) {
            DynamicDetailsActivityStation station = new DynamicDetailsActivityStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICDETAILSACTIVITY, path, ACTIVITY_DYNAMICDETAILSACTIVITY);
            station.setDataFromUri(uri, parser);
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

        /**
         * The trends notice route uses "trends.notice" and a plain BaseStation.
         */
        public static BaseStation createDynamicTrendsNoticeActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICTRENDSNOTICEACTIVITY, PATH_DYNAMICTRENDSNOTICEACTIVITY[0], ACTIVITY_DYNAMICTRENDSNOTICEACTIVITY);
            return station;
        }

        static BaseStation createDynamicTrendsNoticeActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_DYNAMICTRENDSNOTICEACTIVITY, path, ACTIVITY_DYNAMICTRENDSNOTICEACTIVITY);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getDynamicTrendsNoticeActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static DynamicTrendsUserActivityStation createDynamicTrendsUserActivityStation() {
            DynamicTrendsUserActivityStation station = new DynamicTrendsUserActivityStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_DYNAMICTRENDSUSERACTIVITY[0],
                    "com.ixvirio.app.xlove.dynamic.activity.DynamicTrendsUserActivity");
            return station;
        }

        /**
         * Package-private, so only code in com.dorrotro.common.router can call it. The path argument is
         * stored as given and is not checked against PATH_DYNAMICTRENDSUSERACTIVITY, so the
         * station keeps whichever path the caller passes. The same holds for every URI factory
         * below.
         */
        static DynamicTrendsUserActivityStation createDynamicTrendsUserActivityStation(Uri uri, String path, UriParamsParser parser) {
            DynamicTrendsUserActivityStation station = new DynamicTrendsUserActivityStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.dynamic.activity.DynamicTrendsUserActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static DynamicTrendsUserActivityStation getDynamicTrendsUserActivityStation(Intent intent) {
            DynamicTrendsUserActivityStation station = new DynamicTrendsUserActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The friend-playing route uses "friends.play" and a plain BaseStation.
         */
        public static BaseStation createFriendPlayingActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_FRIENDPLAYINGACTIVITY[0],
                    "com.ixvirio.app.xlove.view.activity.FriendPlayingActivity");
            return station;
        }

        static BaseStation createFriendPlayingActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.FriendPlayingActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getFriendPlayingActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The return type is fully qualified because the simple name MyHomePageStation is imported
         * from the wucai package; without the package prefix this method would build the Wucai
         * type instead.
         */
        public static com.dorrotro.common.router.xlove.MyHomePageStation createMyHomePageStation() {
            com.dorrotro.common.router.xlove.MyHomePageStation station = new com.dorrotro.common.router.xlove.MyHomePageStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_MYHOMEPAGE[0],
                    "com.ixvirio.app.xlove.view.activity.MyHomePageActivity");
            return station;
        }

        static com.dorrotro.common.router.xlove.MyHomePageStation createMyHomePageStation(Uri uri, String path, UriParamsParser parser) {
            com.dorrotro.common.router.xlove.MyHomePageStation station = new com.dorrotro.common.router.xlove.MyHomePageStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyHomePageActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static com.dorrotro.common.router.xlove.MyHomePageStation getMyHomePageStation(Intent intent) {
            com.dorrotro.common.router.xlove.MyHomePageStation station = new com.dorrotro.common.router.xlove.MyHomePageStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createHomePartyActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_HOMEPARTYACTIVITY[0],
                    "com.ixvirio.app.xlove.party.activity.HomePartyActivity");
            return station;
        }

        static BaseStation createHomePartyActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.party.activity.HomePartyActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getHomePartyActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createBeatTaActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_BEATTAACTIVITY[0],
                    "com.ixvirio.app.xlove.view.activity.BeatTaActivity");
            return station;
        }

        static BaseStation createBeatTaActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.BeatTaActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getBeatTaActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
        /** END - DynamicTrendsNoticeActivity **/
    }

    public static class FaceStore {

        public static String MODULE_NAME = "FaceStore";

        // StickerListActivity
        public static final String ACTIVITY_STICKERLIST = "com.ixvirio.app.presentation.store.view.activity.StickerListActivity";
        public static final String SCHEME_STICKERLIST = "ixvirio://";
        /**
         * Both entries point at the same activity. The no-arg factory always takes index 0, so
         * stations built in code get "ixvirio.store". The second entry reaches a station only
         * through the URI factory's path argument. Swapping the two changes the path on every
         * station built in code.
         */
        public static final String[] PATH_STICKERLIST = new String[]{"ixvirio.store", "ixvirio.facestore.StickerList"};

        /**
         * A plain BaseStation whose no-argument path is "ixvirio.store".
         */
        public static BaseStation createStickerListStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERLIST,
                    PATH_STICKERLIST[0],
                    ACTIVITY_STICKERLIST);
            return station;
        }

        static BaseStation createStickerListStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERLIST,
                    path,
                    ACTIVITY_STICKERLIST);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getStickerListStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // StickerDetailActivity
        public static final String ACTIVITY_STICKERDETAIL = "com.ixvirio.app.presentation.store.view.activity.StickerDetailActivity";
        public static final String SCHEME_STICKERDETAIL = "ixvirio://";
        public static final String[] PATH_STICKERDETAIL = new String[]{"ixvirio.facestore.StickerDetail"};

        /**
         * Sticker detail uses a StickerDetailStation subclass with path
         * "ixvirio.facestore.StickerDetail".
         */
        public static StickerDetailStation createStickerDetailStation() {
            StickerDetailStation station = new StickerDetailStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERDETAIL,
                    PATH_STICKERDETAIL[0],
                    ACTIVITY_STICKERDETAIL);
            return station;
        }

        static StickerDetailStation createStickerDetailStation(Uri uri, String path, UriParamsParser parser) {
            StickerDetailStation station = new StickerDetailStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERDETAIL,
                    path,
                    ACTIVITY_STICKERDETAIL);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static StickerDetailStation getStickerDetailStation(Intent intent) {
            StickerDetailStation station = new StickerDetailStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // StickerDownloadActivity
        public static final String ACTIVITY_STICKERDOWNLOAD = "com.ixvirio.app.presentation.store.view.activity.StickerDownloadActivity";
        public static final String SCHEME_STICKERDOWNLOAD = "ixvirio://";
        public static final String[] PATH_STICKERDOWNLOAD = new String[]{"ixvirio.facestore.StickerDownload"};

        /**
         * Sticker download uses a StickerDownloadStation subclass with path
         * "ixvirio.facestore.StickerDownload".
         */
        public static StickerDownloadStation createStickerDownloadStation() {
            StickerDownloadStation station = new StickerDownloadStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERDOWNLOAD,
                    PATH_STICKERDOWNLOAD[0],
                    ACTIVITY_STICKERDOWNLOAD);
            return station;
        }

        static StickerDownloadStation createStickerDownloadStation(Uri uri, String path, UriParamsParser parser) {
            StickerDownloadStation station = new StickerDownloadStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERDOWNLOAD,
                    path,
                    ACTIVITY_STICKERDOWNLOAD);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static StickerDownloadStation getStickerDownloadStation(Intent intent) {
            StickerDownloadStation station = new StickerDownloadStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // MineStickerActivity
        public static final String ACTIVITY_MINESTICKER = "com.ixvirio.app.presentation.store.view.activity.MineStickerActivity";
        public static final String SCHEME_MINESTICKER = "ixvirio://";
        public static final String[] PATH_MINESTICKER = new String[]{"ixvirio.facestore.MineSticker"};

        /**
         * The user's own sticker list uses a plain BaseStation with path
         * "ixvirio.facestore.MineSticker".
         */
        public static BaseStation createMineStickerStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_MINESTICKER,
                    PATH_MINESTICKER[0],
                    ACTIVITY_MINESTICKER);
            return station;
        }

        static BaseStation createMineStickerStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_MINESTICKER,
                    path,
                    ACTIVITY_MINESTICKER);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getMineStickerStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    }

    public static class Album {

        public static String MODULE_NAME = "Album";

        // PhotoAlbumActivity
        public static final String ACTIVITY_PHOTOALBUM = "com.ixvirio.app.feature.photoalbum.view.activity.PhotoAlbumActivity";
        public static final String SCHEME_PHOTOALBUM = "ixvirio://";
        public static final String[] PATH_PHOTOALBUM = new String[]{"ixvirio.album"};

        public static BaseStation createPhotoAlbumStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_PHOTOALBUM,
                    PATH_PHOTOALBUM[0],
                    ACTIVITY_PHOTOALBUM);
            return station;
        }

        static BaseStation createPhotoAlbumStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_PHOTOALBUM,
                    path,
                    ACTIVITY_PHOTOALBUM);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getPhotoAlbumStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        // PostPhotoActivity
        public static final String ACTIVITY_POSTPHOTO = "com.ixvirio.app.feature.photoalbum.view.activity.PostPhotoActivity";
        public static final String SCHEME_POSTPHOTO = "ixvirio://";
        /**
         * Posting is the only Album route with a slash path, "/router/album/post".
         */
        public static final String[] PATH_POSTPHOTO = new String[]{"/router/album/post"};

        /**
         * Returns a PostPhotoStation subclass, while the album and restore routes use plain
         * BaseStations.
         */
        public static PostPhotoStation createPostPhotoStation() {
            PostPhotoStation station = new PostPhotoStation();
            station.set(MODULE_NAME,
                    SCHEME_POSTPHOTO,
                    PATH_POSTPHOTO[0],
                    ACTIVITY_POSTPHOTO);
            return station;
        }

        static PostPhotoStation createPostPhotoStation(Uri uri, String path, UriParamsParser parser) {
            PostPhotoStation station = new PostPhotoStation();
            station.set(MODULE_NAME,
                    SCHEME_POSTPHOTO,
                    path,
                    ACTIVITY_POSTPHOTO);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static PostPhotoStation getPostPhotoStation(Intent intent) {
            PostPhotoStation station = new PostPhotoStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // PhotoRestoreActivity
        public static final String ACTIVITY_PHOTORESTORE = "com.ixvirio.app.feature.photoalbum.view.activity.PhotoRestoreActivity";
        public static final String SCHEME_PHOTORESTORE = "ixvirio://";
        /**
         * Restore uses "ixvirio.album.restore" and targets PhotoRestoreActivity.
         */
        public static final String[] PATH_PHOTORESTORE = new String[]{"ixvirio.album.restore"};

        public static BaseStation createPhotoRestoreStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_PHOTORESTORE,
                    PATH_PHOTORESTORE[0],
                    ACTIVITY_PHOTORESTORE);
            return station;
        }

        static BaseStation createPhotoRestoreStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_PHOTORESTORE,
                    path,
                    ACTIVITY_PHOTORESTORE);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getPhotoRestoreStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    }

    /**
     * Local album activities live under com.ixvirio.localalbum rather than com.ixvirio.app; the
     * strings must keep that package.
     */
    public static class LocalAlbum {

        public static String MODULE_NAME = "LocalAlbum";

        // LocalAlbumActivity
        public static final String ACTIVITY_PICKPHOTO = "com.ixvirio.localalbum.view.activity.LocalAlbumActivity";
        public static final String SCHEME_PICKPHOTO = "ixvirio://";
        /**
         * The pick path repeats its segment as "ixvirio.localalbum.localalbum" and must be matched
         * as written.
         */
        public static final String[] PATH_PICKPHOTO = new String[]{"ixvirio.localalbum.localalbum"};

        public static PickPhotoStation createPickPhotoStation() {
            PickPhotoStation station = new PickPhotoStation();
            station.set(MODULE_NAME,
                    SCHEME_PICKPHOTO,
                    PATH_PICKPHOTO[0],
                    ACTIVITY_PICKPHOTO);
            return station;
        }

        static PickPhotoStation createPickPhotoStation(Uri uri, String path, UriParamsParser parser) {
            PickPhotoStation station = new PickPhotoStation();
            station.set(MODULE_NAME,
                    SCHEME_PICKPHOTO,
                    path,
                    ACTIVITY_PICKPHOTO);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static PickPhotoStation getPickPhotoStation(Intent intent) {
            PickPhotoStation station = new PickPhotoStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // CropImageActivity
        public static final String ACTIVITY_CROPIMAGE = "com.ixvirio.localalbum.cropper.CropImageActivity";
        public static final String SCHEME_CROPIMAGE = "ixvirio://";
        /**
         * Two crop routes exist: "ixvirio.localalbum.cropimage" targets CropImageActivity, while
         * "ixvirio.localalbum.crop" below targets UCropActivity; both sit in the cropper package.
         */
        public static final String[] PATH_CROPIMAGE = new String[]{"ixvirio.localalbum.cropimage"};

        public static CropImageStation createCropImageStation() {
            CropImageStation station = new CropImageStation();
            station.set(MODULE_NAME,
                    SCHEME_CROPIMAGE,
                    PATH_CROPIMAGE[0],
                    ACTIVITY_CROPIMAGE);
            return station;
        }

        static CropImageStation createCropImageStation(Uri uri, String path, UriParamsParser parser) {
            CropImageStation station = new CropImageStation();
            station.set(MODULE_NAME,
                    SCHEME_CROPIMAGE,
                    path,
                    ACTIVITY_CROPIMAGE);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static CropImageStation getCropImageStation(Intent intent) {
            CropImageStation station = new CropImageStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // UCropActivity
        public static final String ACTIVITY_CROP = "com.ixvirio.localalbum.cropper.UCropActivity";
        public static final String SCHEME_CROP = "ixvirio://";
        public static final String[] PATH_CROP = new String[]{"ixvirio.localalbum.crop"};

        /**
         * Returns a CropStation, a type separate from CropImageStation, for the UCrop route.
         */
        public static CropStation createCropStation() {
            CropStation station = new CropStation();
            station.set(MODULE_NAME,
                    SCHEME_CROP,
                    PATH_CROP[0],
                    ACTIVITY_CROP);
            return station;
        }

        static CropStation createCropStation(Uri uri, String path, UriParamsParser parser) {
            CropStation station = new CropStation();
            station.set(MODULE_NAME,
                    SCHEME_CROP,
                    path,
                    ACTIVITY_CROP);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static CropStation getCropStation(Intent intent) {
            CropStation station = new CropStation();
            station.setDataFromIntent(intent);
            return station;
        }
    }

    
    public static class Diary {

        public static String MODULE_NAME = "Diary";

        // DiaryDetailActivity
        public static final String ACTIVITY_DIARYDETAIL = "com.ixvirio.app.diary.controller.DiaryDetailActivity";
        public static final String SCHEME_DIARYDETAIL = "ixvirio://";
        public static final String[] PATH_DIARYDETAIL = new String[]{"ixvirio.todo.detail"};

        public static DiaryDetailStation createDiaryDetailStation() {
            DiaryDetailStation station = new DiaryDetailStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYDETAIL,
                    PATH_DIARYDETAIL[0],
                    ACTIVITY_DIARYDETAIL);
            return station;
        }

        static DiaryDetailStation createDiaryDetailStation(Uri uri, String path, UriParamsParser parser) {
            DiaryDetailStation station = new DiaryDetailStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYDETAIL,
                    path,
                    ACTIVITY_DIARYDETAIL);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static DiaryDetailStation getDiaryDetailStation(Intent intent) {
            DiaryDetailStation station = new DiaryDetailStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // DiaryListActivity
        public static final String ACTIVITY_DIARYLIST = "com.ixvirio.app.diary.controller.DiaryListActivity";
        public static final String SCHEME_DIARYLIST = "ixvirio://";
        public static final String[] PATH_DIARYLIST = new String[]{"ixvirio.todo"};

        public static BaseStation createDiaryListStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYLIST,
                    PATH_DIARYLIST[0],
                    ACTIVITY_DIARYLIST);
            return station;
        }

        static BaseStation createDiaryListStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYLIST,
                    path,
                    ACTIVITY_DIARYLIST);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getDiaryListStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // DeleteDiaryListActivity
        public static final String ACTIVITY_DIARYRESTORE = "com.ixvirio.app.diary.controller.DeleteDiaryListActivity";
        public static final String SCHEME_DIARYRESTORE = "ixvirio://";
        public static final String[] PATH_DIARYRESTORE = new String[]{"ixvirio.todo.delete"};

        public static BaseStation createDiaryRestoreStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYRESTORE,
                    PATH_DIARYRESTORE[0],
                    ACTIVITY_DIARYRESTORE);
            return station;
        }

        static BaseStation createDiaryRestoreStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYRESTORE,
                    path,
                    ACTIVITY_DIARYRESTORE);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getDiaryRestoreStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }
    }

    /**
     * Account routes target classes in com.dorrotro.feature.account, and the factories pass this
     * group's constants.
     */
    public static class Account {

        public static String MODULE_NAME = "Account";

        /**
         * The one-login activity string points into a view.fragment package while the other
         * account screens use view.activity; it must match that package exactly.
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
         * Every Account path is in slash form, starting "/router/".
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
        /**
         * The phone and password login paths sit under "/router/logoff/" rather than a login
         * prefix.
         */
        public static final String[] PATH_PHONELOGIN = {"/router/logoff/phonelogin"};
        public static final String[] PATH_PWDLOGIN = {"/router/logoff/pwdlogin"};
        public static final String[] PATH_SELECTTAG = {"/router/select/tag"};
        public static final String[] PATH_COMPLETEINFO = {"/router/complete/Info"};

        /**
         * The no-argument form records "/router/account" and returns an AccountStation subclass.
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
         * @param parser Uri参数map
         * @return AccountStation
         */
        static AccountStation createAccountStation(Uri uri, String targetPath, UriParamsParser parser) {
            AccountStation station = new AccountStation();
            station.set(MODULE_NAME, SCHEME_ACCOUNT, targetPath, ACTIVITY_ACCOUNT);
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 通过Intent获取Station
         *
         * @return AccountStation
         */
        public static AccountStation getAccountStation(Intent intent) {
            AccountStation station = new AccountStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createOneLoginStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_ONELOGIN, PATH_ONELOGIN[0], ACTIVITY_ONELOGIN);
            return station;
        }

        /**
         * Same steps as the Uri overload of createAccountStation. It is package-private, so only
         * classes in com.dorrotro.common.router can build stations from a Uri.
         */
        static BaseStation createOneLoginStation(Uri uri, String targetPath, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_ONELOGIN, targetPath, ACTIVITY_ONELOGIN);
            station.setDataFromUri(uri, parser);
            return station;
        }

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

        static BaseStation createLogoutStation(Uri uri, String targetPath, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_LOGOUT, targetPath, ACTIVITY_LOGOUT);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getLogoutStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Password check uses a CheckPasswdStation subclass with path "/router/check/passwd".
         */
        public static CheckPasswdStation createCheckPasswdStation() {
            CheckPasswdStation station = new CheckPasswdStation();
            station.set(MODULE_NAME, SCHEME_CHECKPASSWD, PATH_CHECKPASSWD[0], ACTIVITY_CHECKPASSWD);
            return station;
        }

        static CheckPasswdStation createCheckPasswdStation(Uri uri, String targetPath, UriParamsParser parser) {
            CheckPasswdStation station = new CheckPasswdStation();
            station.set(MODULE_NAME, SCHEME_CHECKPASSWD, targetPath, ACTIVITY_CHECKPASSWD);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static CheckPasswdStation getCheckPasswdStation(Intent intent) {
            CheckPasswdStation station = new CheckPasswdStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Password reset uses a ResetPasswdStation subclass with path "/router/reset/passwd".
         */
        public static ResetPasswdStation createResetPasswdStation() {
            ResetPasswdStation station = new ResetPasswdStation();
            station.set(MODULE_NAME, SCHEME_RESETPASSWD, PATH_RESETPASSWD[0], ACTIVITY_RESETPASSWD);
            return station;
        }

        static ResetPasswdStation createResetPasswdStation(Uri uri, String targetPath, UriParamsParser parser) {
            ResetPasswdStation station = new ResetPasswdStation();
            station.set(MODULE_NAME, SCHEME_RESETPASSWD, targetPath, ACTIVITY_RESETPASSWD);
            station.setDataFromUri(uri, parser);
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

        static BaseStation createUpdateNicknameStation(Uri uri, String targetPath, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_UPDATENICKNAME, targetPath, ACTIVITY_UPDATENICKNAME);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getUpdateNicknameStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The reset-by-email route uses path "/router/find/paswd", spelled as written.
         */
        public static BaseStation createResetByEmailStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RESETBYEMAIL, PATH_RESETBYEMAIL[0], ACTIVITY_RESETBYEMAIL);
            return station;
        }

        static BaseStation createResetByEmailStation(Uri uri, String targetPath, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RESETBYEMAIL, targetPath, ACTIVITY_RESETBYEMAIL);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getResetByEmailStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The auth route returns an AuthStation subclass with path "/router/auth".
         */
        public static AuthStation createAuthStation() {
            AuthStation station = new AuthStation();
            station.set(MODULE_NAME, SCHEME_AUTH, PATH_AUTH[0], ACTIVITY_AUTH);
            return station;
        }

        static AuthStation createAuthStation(Uri uri, String targetPath, UriParamsParser parser) {
            AuthStation station = new AuthStation();
            station.set(MODULE_NAME, SCHEME_AUTH, targetPath, ACTIVITY_AUTH);
            station.setDataFromUri(uri, parser);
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

        static BaseStation createLogoffStation(Uri uri, String targetPath, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_LOGOFF, targetPath, ACTIVITY_LOGOFF);
            station.setDataFromUri(uri, parser);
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

        static BaseStation createPhoneLoginStation(Uri uri, String targetPath, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PHONELOGIN, targetPath, ACTIVITY_PHONELOGIN);
            station.setDataFromUri(uri, parser);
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

        static BaseStation createPwdLoginStation(Uri uri, String targetPath, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_PWDLOGIN, targetPath, ACTIVITY_PWDLOGIN);
            station.setDataFromUri(uri, parser);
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

        static BaseStation createSelectTagStation(Uri uri, String targetPath, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_SELECTTAG, targetPath, ACTIVITY_SELECTTAG);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getSelectTagStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Info completion uses path "/router/complete/Info", with a capital I, and a
         * CompleteInfoStation subclass.
         */
        public static CompleteInfoStation createCompleteInfoStation() {
            CompleteInfoStation station = new CompleteInfoStation();
            station.set(MODULE_NAME, SCHEME_COMPLETEINFO, PATH_COMPLETEINFO[0], ACTIVITY_COMPLETEINFO);
            return station;
        }

        static CompleteInfoStation createCompleteInfoStation(Uri uri, String targetPath, UriParamsParser parser) {
            CompleteInfoStation station = new CompleteInfoStation();
            station.set(MODULE_NAME, SCHEME_COMPLETEINFO, targetPath, ACTIVITY_COMPLETEINFO);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static CompleteInfoStation getCompleteInfoStation(Intent intent) {
            CompleteInfoStation station = new CompleteInfoStation();
            station.setDataFromIntent(intent);
            return station;
        }
    }

    /**
     * 首页模块
     */
    public static class Home {

        public static String MODULE_NAME = "Home";

        /**
         * Activity class names are again plain strings, and some point into packages outside
         * com.dorrotro. The compiler cannot check any of them, so each string must match the target
         * activity's full class name exactly.
         */
        public static final String ACTIVITY_LAUNCHER = "com.dorrotro.feature.launcher.view.activity.LauncherActivity";
        public static final String ACTIVITY_HOME = "com.ixvirio.app.xlove.view.activity.XLoveMainActivity";
        public static final String ACTIVITY_BEAT = "com.ixvirio.app.xlove.view.activity.BeatTaActivity";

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

        public static final String[] PATH_LAUNCHER = {"ixvirio.launcher"};
        /**
         * Five entries. The no-argument factory records "xlove.router.fate"; a routed URI keeps
         * whichever of the five matched.
         */
        public static final String[] PATH_HOME = {"xlove.router.fate", "xlove.home", "ixvirio.home","ixvirio.home.notification","ixvirio.garden.index"};
        /**
         * The beat path "ixvirio.home.beat" targets the same BeatTa activity as the Xlove
         * "beat.index" route.
         */
        public static final String[] PATH_BEAT = {"ixvirio.home.beat"};
        /************************ 广告 ************************/
        public static final String[] PATH_AD = new String[]{
                // ixvirio://ixvirio.home.ad
                "ixvirio.home.ad"
        };
        /************************ 音乐 ************************/
        public static final String[] PATH_MUSIC = new String[]{
                // ixvirio://ixvirio.home.music
                "ixvirio.home.music"
        };
        /************************ 爱的唤醒模式 ************************/

        /**
         * 爱的唤醒模式
         */
        public static final String[] PATH_MODEWAKE = new String[]{
                // ixvirio://ixvirio.home.ModeWake
                "ixvirio.home.ModeWake"
        };
        /************************ 爱的睡眠模式 ************************/

        /**
         * 爱的睡眠模式
         */
        public static final String[] PATH_MODESLEEP = new String[]{
                // ixvirio://ixvirio.modeSleep
                "ixvirio.modeSleep"
        };
        /************************ 锁屏 ************************/
        /**
         * 锁屏
         */
        public static final String[] PATH_LOCKSCREEN = new String[]{
                // ixvirio://ixvirio.home.LockScreen
                "ixvirio.home.LockScreen"
        };
        /************************ 开锁设置 ************************/
        /**
         * 开锁设置
         */
        public static final String[] PATH_LOCKSETTINGOPEN = new String[]{
                // ixvirio://ixvirio.home.LockSettingOpen
                "ixvirio.home.LockSettingOpen"
        };
        /************************ 关锁设置 ************************/
        /**
         * 关锁设置
         */
        public static final String[] PATH_LOCKSETTINGCLOSE = new String[]{
                // ixvirio://ixvirio.home.LockSettingClose
                "ixvirio.home.LockSettingClose"
        };
        /************************ 设置头像预览 ************************/
        /**
         * 设置头像预览
         */
        public static final String[] PATH_SETTINGAVATARPREVIEWACTIVITY = new String[]{
                // ixvirio://ixvirio.home.SettingAvatarPreview
                "ixvirio.home.SettingAvatarPreview"
        };
        /************************ 专辑详情 ************************/
        /**
         * 专辑详情
         */
        public static final String[] PATH_TRACKDETAIL = new String[]{
                // ixvirio://ixvirio.home.TrackDetail
                "ixvirio.home.TrackDetail"
        };
        /************************ 新闻详情 ************************/
        /**
         * 新闻详情
         */
        public static final String[] PATH_NEWSDETAIL = new String[]{
                // ixvirio://ixvirio.home.NewsDetail
                "ixvirio.home.NewsDetail"
        };
        /************************ 首页回复列表 ************************/
        /**
         * 首页回复列表
         */
        public static final String[] PATH_HOMEREPLYLIST = new String[]{
                // ixvirio://ixvirio.home.HomeReplyList
                "ixvirio.home.HomeReplyList"
        };
        /************************ 新闻列表 ************************/
        /**
         * 新闻列表
         */
        public static final String[] PATH_HOMENEWSLIST = new String[]{
                // ixvirio://ixvirio.home.homenewslist
                "ixvirio.home.homenewslist"
        };
        /************************ 视频预览 ************************/
        /**
         * 视频预览
         */
        public static final String[] PATH_VIDEOPREVIEW = {"/router/video"};
        /************************ 图标排序 ************************/
        /**
         * 图标排序
         */
        public static final String[] PATH_HOMEICONSORT = new String[]{
                // ixvirio://ixvirio.home.IconSort
                "ixvirio.home.IconSort"
        };
        /************************ 交易记录 ************************/
        /**
         * 交易记录
         */
        public static final String[] PATH_TRANSACTIONRECORDS = new String[]{
                // ixvirio://ixvirio.trans
                "ixvirio.trans"
        };
        /************************ 欢迎 ************************/
        /**
         * 欢迎
         */
        public static final String[] PATH_WELCOME = new String[]{
                // ixvirio://ixvirio.welcome
                "ixvirio.welcome"
        };

        /**
         * The launcher route returns a LauncherStation with path "ixvirio.launcher".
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
         * @param parser Uri参数map
         * @return LauncherStation
         */
        static LauncherStation createLauncherStation(Uri uri, String targetPath, UriParamsParser parser) {
            LauncherStation station = new LauncherStation();
            station.set(MODULE_NAME, SCHEME_LAUNCHER, targetPath, ACTIVITY_LAUNCHER);
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 通过Intent获取Station
         *
         * @return LauncherStation
         */
        public static LauncherStation getLauncherStation(Intent intent) {
            LauncherStation station = new LauncherStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The type is fully qualified because the simple name HomeStation is imported from the
         * wucai package; without the prefix this method would build the Wucai home type.
         */
        public static com.dorrotro.common.router.home.HomeStation createHomeStation() {
            com.dorrotro.common.router.home.HomeStation station = new com.dorrotro.common.router.home.HomeStation();
            station.set(MODULE_NAME, SCHEME_HOME, PATH_HOME[0], ACTIVITY_HOME);
            return station;
        }

        /**
         * 通过Uri创建Station
         *
         * @param uri          Uri
         * @param targetPath   目标path
         * @param parser Uri参数map
         * @return HomeStation
         */
        static com.dorrotro.common.router.home.HomeStation createHomeStation(Uri uri, String targetPath, UriParamsParser parser) {
            // Built with whichever of the five PATH_HOME entries the dispatcher matched.
            com.dorrotro.common.router.home.HomeStation station = new com.dorrotro.common.router.home.HomeStation();
            station.set(MODULE_NAME, SCHEME_HOME, targetPath, ACTIVITY_HOME);
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 通过Intent获取Station
         *
         * @return HomeStation
         */
        public static com.dorrotro.common.router.home.HomeStation getHomeStation(Intent intent) {
            com.dorrotro.common.router.home.HomeStation station = new com.dorrotro.common.router.home.HomeStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The beat route uses a plain BaseStation.
         */
        public static BaseStation createBeatStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_BEAT, PATH_BEAT[0], ACTIVITY_BEAT);
            return station;
        }

        static BaseStation createBeatStation(Uri uri, String targetPath, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_BEAT, targetPath, ACTIVITY_BEAT);
            station.setDataFromUri(uri, parser);
            return station;
        }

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
            // Restores an AdStation from an Intent with no set call.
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
            adStation.setDataFromUri(uri, parser);

            return adStation;
        }

        /**
         * 创建MusicStation
         * @return MusicStation
         */
        public static MusicStation createMusicStation() {

            // The music route returns a MusicStation with path "ixvirio.home.music".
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
            MusicStation musicStation = new MusicStation();
            musicStation.setDataFromIntent(intent);
            return musicStation;
        }

        /**
         * 创建ModeWakeStation
         * @return ModeWakeStation
         */
        public static BaseStation createModeWakeStation() {

            // The wake mode route uses a plain BaseStation with path "ixvirio.home.ModeWake".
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

        /**
         * 创建LockScreenStation
         * @return LockScreenStation
         */
        public static BaseStation createLockScreenStation() {

            // The lock screen route uses a plain BaseStation with path "ixvirio.home.LockScreen".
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

        /**
         * 创建LockSettingOpenStation
         * @return LockSettingOpenStation
         */
        public static BaseStation createLockSettingOpenStation() {

            // The lock-open setting route uses path "ixvirio.home.LockSettingOpen" and a plain
            // BaseStation.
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

        /**
         * 创建SettingAvatarPreviewActivityStation
         * @return SettingAvatarPreviewActivityStation
         */
        public static SettingAvatarPreviewActivityStation createSettingAvatarPreviewActivityStation() {

            // The avatar preview activity sits in classes.settings.account, but the station is
            // built with the Home module name.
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

        /**
         * 创建TrackDetailStation
         * @return TrackDetailStation
         */
        public static TrackDetailStation createTrackDetailStation() {

            // The track detail route returns a TrackDetailStation with path
            // "ixvirio.home.TrackDetail".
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

        /**
         * 创建NewsDetailStation
         * @return NewsDetailStation
         */
        public static NewsDetailStation createNewsDetailStation() {

            // The news detail route's path is "ixvirio.home.NewsDetail", while the class it names
            // is HomeNewsDetailsActivity.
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

        /**
         * 创建HomeIconSortStation
         * @return HomeIconSortStation
         */
        public static HomeIconSortStation createHomeIconSortStation() {

            // The icon sort route returns a HomeIconSortStation with path "ixvirio.home.IconSort".
            HomeIconSortStation homeIconSortStation = new HomeIconSortStation();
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
        public static String MODULE_NAME = "Party";

        /************************ com.ixvirio.app.xlove.party.activity.HomePartyActivity ************************/
        /**
         * 派对（首页）
         */
        public static final String SCHEME_HOMEPARTYACTIVITY   = "wucai://";
        /**
         * Same class name as Xlove.ACTIVITY_HOMEPARTYACTIVITY, so the Party and Xlove home-party
         * routes open one activity.
         */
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
         * The room-number picker uses "wucai.party.create.pro", an extension of the create-room
         * path "wucai.party.create".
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
         * The song activity's path array is declared further down, after several factories; it
         * works the same as the others because static fields are set during class initialization.
         */
        public static final String ACTIVITY_PARTYMUSICSONGACTIVITY = "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity";

        /************************ com.ixvirio.app.xlove.party.music.activity.PartyMusicSongSearchActivity ************************/
        /**
         * 派对-点歌搜索
         */
        public static final String SCHEME_PARTYMUSICSONGSEARCHACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYMUSICSONGSEARCHACTIVITY = "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongSearchActivity";

        /************************ com.ixvirio.app.xlove.party.activity.NewPartyRoomFansActivity ************************/
        /**
         * 派对-房间- 粉丝列表
         */
        public static final String SCHEME_PARTYROOMFANSACTIVITY   = "wucai://";
        /**
         * The fans route's activity string is NewPartyRoomFansActivity.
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
         * Room settings and the update screens below live in the party.activity.settings package.
         */
        public static final String ACTIVITY_PARTYROOMSETTINGSACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomSettingsActivity";
        /* 房间设置 */
        public static final String[] PATH_PARTYROOMSETTINGSACTIVITY = new String[]{
                // wucai://wucai.party.room.setting
                "wucai.party.room.setting"
        };

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomAddAdminsActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMADDADMINSACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYROOMADDADMINSACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomAddAdminsActivity";

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateAdminsActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATEADMINSACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYROOMUPDATEADMINSACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateAdminsActivity";

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNoticeActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATENOTICEACTIVITY   = "wucai://";
        /**
         * The room update routes use slash paths starting "/router/room/update/".
         */
        public static final String ACTIVITY_PARTYROOMUPDATENOTICEACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNoticeActivity";
        // ====》修改公告
        public static final String[] PATH_PARTYROOMUPDATENOTICEACTIVITY = new String[]{
                "/router/room/update/notice"
        };

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNameActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATENAMEACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYROOMUPDATENAMEACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNameActivity";
        // ====》修改房间名称
        public static final String[] PATH_PARTYROOMUPDATENAMEACTIVITY = new String[]{
                "/router/room/update/name"
        };

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdatePasswordActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATEPASSWORDACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYROOMUPDATEPASSWORDACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdatePasswordActivity";

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBlackListActivity ************************/
        /**
         * 派对-房间设置-黑名单
         */
        public static final String SCHEME_PARTYROOMUPDATEBLACKLISTACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYROOMUPDATEBLACKLISTACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBlackListActivity";

        /************************ com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBackgroundActivity ************************/
        /**
         * 派对-房间设置
         */
        public static final String SCHEME_PARTYROOMUPDATEBACKGROUNDACTIVITY   = "wucai://";
        public static final String ACTIVITY_PARTYROOMUPDATEBACKGROUNDACTIVITY = "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBackgroundActivity";
        // ====》修改房间背景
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
        // ====》修改亲密座位
        public static final String[] PATH_PARTYROOMUPDATEINTIMATESEATACTIVITY = new String[]{
                "/router/room/update/intimate.seat"
        };

        /************************ com.ixvirio.app.xlove.party.teenager.TeenagerModeActivity ************************/
        /**
         * 派对-青少年模式
         */
        public static final String SCHEME_TEENAGERMODEACTIVITY   = "wucai://";
        public static final String ACTIVITY_TEENAGERMODEACTIVITY = "com.ixvirio.app.xlove.party.teenager.TeenagerModeActivity";

        /************************ com.ixvirio.app.xlove.party.teenager.TeenagerModeEditActivity ************************/
        /**
         * 派对-青少年模式-编辑
         */
        public static final String SCHEME_TEENAGERMODEEDITACTIVITY   = "wucai://";
        public static final String ACTIVITY_TEENAGERMODEEDITACTIVITY = "com.ixvirio.app.xlove.party.teenager.TeenagerModeEditActivity";

        /**
         * Returns a plain BaseStation whose path is "wucai.party.index".
         */
        public static BaseStation createHomePartyActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", PATH_HOMEPARTYACTIVITY[0], "com.ixvirio.app.xlove.party.activity.HomePartyActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static BaseStation createHomePartyActivityStation(Uri uri, String path, UriParamsParser parser) {
            // This is the URI overload. It is package-private, so only code in
            // com.dorrotro.common.router can reach it. It records the given path instead of
            // PATH_HOMEPARTYACTIVITY[0], so a station built from a URI carries the path the caller
            // passed in, which need not be element 0.
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.HomePartyActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getHomePartyActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Returns a PartyRoomFansActivityStation subclass with path "wucai.party.room.fans".
         */
        public static PartyRoomFansActivityStation createPartyRoomFansActivityStation() {

            PartyRoomFansActivityStation station = new PartyRoomFansActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMFANSACTIVITY[0], "com.ixvirio.app.xlove.party.activity.NewPartyRoomFansActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomFansActivityStation createPartyRoomFansActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomFansActivityStation station = new PartyRoomFansActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.NewPartyRoomFansActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static PartyRoomFansActivityStation getPartyRoomFansActivityStation(Intent intent) {
            PartyRoomFansActivityStation station = new PartyRoomFansActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The people list route returns a PartyRoomPeopleActivityStation with path
         * "wucai.party.room.people".
         */
        public static PartyRoomPeopleActivityStation createPartyRoomPeopleActivityStation() {

            PartyRoomPeopleActivityStation station = new PartyRoomPeopleActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMPEOPLEACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomPeopleActivityStation createPartyRoomPeopleActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomPeopleActivityStation station = new PartyRoomPeopleActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static PartyRoomPeopleActivityStation getPartyRoomPeopleActivityStation(Intent intent) {
            PartyRoomPeopleActivityStation station = new PartyRoomPeopleActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The room route returns a PartyRoomActivityStation with path "wucai.party.room".
         */
        public static PartyRoomActivityStation createPartyRoomActivityStation() {

            PartyRoomActivityStation station = new PartyRoomActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartyRoomActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomActivityStation createPartyRoomActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomActivityStation station = new PartyRoomActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.PartyRoomActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static PartyRoomActivityStation getPartyRoomActivityStation(Intent intent) {
            PartyRoomActivityStation station = new PartyRoomActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Create room uses a plain BaseStation, as does the room-number picker below.
         */
        public static BaseStation createPartyCreateRoomActivityStation() {

            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYCREATEROOMACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartyCreateRoomActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static BaseStation createPartyCreateRoomActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.PartyCreateRoomActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getPartyCreateRoomActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * The label route returns a PartyLabelActivityStation with path "wucai.party.label".
         */
        public static PartyLabelActivityStation createPartyLabelActivityStation() {

            PartyLabelActivityStation station = new PartyLabelActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYLABELACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartyLabelActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyLabelActivityStation createPartyLabelActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyLabelActivityStation station = new PartyLabelActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.PartyLabelActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static PartyLabelActivityStation getPartyLabelActivityStation(Intent intent) {
            PartyLabelActivityStation station = new PartyLabelActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static BaseStation createPartySelectRoomNumActivityStation() {

            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYSELECTROOMNUMACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartySelectRoomNumActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static BaseStation createPartySelectRoomNumActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.PartySelectRoomNumActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getPartySelectRoomNumActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomSettingsActivityStation createPartyRoomSettingsActivityStation() {
            // Room settings returns a PartyRoomSettingsActivityStation with path
            // "wucai.party.room.setting".
            PartyRoomSettingsActivityStation station = new PartyRoomSettingsActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMSETTINGSACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomSettingsActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomSettingsActivityStation createPartyRoomSettingsActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomSettingsActivityStation station = new PartyRoomSettingsActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomSettingsActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyRoomSettingsActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyRoomSettingsActivityStation getPartyRoomSettingsActivityStation(Intent intent) {
            PartyRoomSettingsActivityStation station = new PartyRoomSettingsActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateNameActivityStation createPartyRoomUpdateNameActivityStation() {
            // Name update returns its own station subclass with path "/router/room/update/name".
            PartyRoomUpdateNameActivityStation station = new PartyRoomUpdateNameActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATENAMEACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNameActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateNameActivityStation createPartyRoomUpdateNameActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomUpdateNameActivityStation station = new PartyRoomUpdateNameActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNameActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyRoomUpdateNameActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyRoomUpdateNameActivityStation getPartyRoomUpdateNameActivityStation(Intent intent) {
            PartyRoomUpdateNameActivityStation station = new PartyRoomUpdateNameActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateNoticeActivityStation createPartyRoomUpdateNoticeActivityStation() {
            // Notice update uses "/router/room/update/notice".
            PartyRoomUpdateNoticeActivityStation station = new PartyRoomUpdateNoticeActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATENOTICEACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNoticeActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateNoticeActivityStation createPartyRoomUpdateNoticeActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomUpdateNoticeActivityStation station = new PartyRoomUpdateNoticeActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNoticeActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyRoomUpdateNoticeActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyRoomUpdateNoticeActivityStation getPartyRoomUpdateNoticeActivityStation(Intent intent) {
            PartyRoomUpdateNoticeActivityStation station = new PartyRoomUpdateNoticeActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateBackgroundActivityStation createPartyRoomUpdateBackgroundActivityStation() {
            // Background update uses "/router/room/update/background".
            PartyRoomUpdateBackgroundActivityStation station = new PartyRoomUpdateBackgroundActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEBACKGROUNDACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBackgroundActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateBackgroundActivityStation createPartyRoomUpdateBackgroundActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomUpdateBackgroundActivityStation station = new PartyRoomUpdateBackgroundActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBackgroundActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyRoomUpdateBackgroundActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyRoomUpdateBackgroundActivityStation getPartyRoomUpdateBackgroundActivityStation(Intent intent) {
            PartyRoomUpdateBackgroundActivityStation station = new PartyRoomUpdateBackgroundActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateIntimateSeatActivityStation createPartyRoomUpdateIntimateSeatActivityStation() {
            PartyRoomUpdateIntimateSeatActivityStation station = new PartyRoomUpdateIntimateSeatActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEINTIMATESEATACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateIntimateSeatActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateIntimateSeatActivityStation createPartyRoomUpdateIntimateSeatActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomUpdateIntimateSeatActivityStation station = new PartyRoomUpdateIntimateSeatActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateIntimateSeatActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyRoomUpdateIntimateSeatActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyRoomUpdateIntimateSeatActivityStation getPartyRoomUpdateIntimateSeatActivityStation(Intent intent) {
            PartyRoomUpdateIntimateSeatActivityStation station = new PartyRoomUpdateIntimateSeatActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // ====》修改房间密码
        public static final String[] PATH_PARTYROOMUPDATEPASSWORDACTIVITY = {"/router/room/update/password"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdatePasswordActivityStation createPartyRoomUpdatePasswordActivityStation() {
            // PATH_PARTYROOMUPDATEPASSWORDACTIVITY is declared just above, after earlier
            // factories; its position is harmless because all static fields are set during class
            // initialization, before any factory runs.
            PartyRoomUpdatePasswordActivityStation station = new PartyRoomUpdatePasswordActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEPASSWORDACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdatePasswordActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdatePasswordActivityStation createPartyRoomUpdatePasswordActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomUpdatePasswordActivityStation station = new PartyRoomUpdatePasswordActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdatePasswordActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyRoomUpdatePasswordActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyRoomUpdatePasswordActivityStation getPartyRoomUpdatePasswordActivityStation(Intent intent) {
            PartyRoomUpdatePasswordActivityStation station = new PartyRoomUpdatePasswordActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // ====》修改房间管理员
        public static final String[] PATH_PARTYROOMUPDATEADMINSACTIVITY = {"/router/room/update/admins"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateAdminsActivityStation createPartyRoomUpdateAdminsActivityStation() {
            // Admin update uses "/router/room/update/admins"; adding admins below uses
            // "/router/room/update/admins.add", a dot inside the last slash segment.
            PartyRoomUpdateAdminsActivityStation station = new PartyRoomUpdateAdminsActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEADMINSACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateAdminsActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateAdminsActivityStation createPartyRoomUpdateAdminsActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomUpdateAdminsActivityStation station = new PartyRoomUpdateAdminsActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateAdminsActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyRoomUpdateAdminsActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyRoomUpdateAdminsActivityStation getPartyRoomUpdateAdminsActivityStation(Intent intent) {
            PartyRoomUpdateAdminsActivityStation station = new PartyRoomUpdateAdminsActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // ====》修改房间黑名单
        public static final String[] PATH_PARTYROOMUPDATEBLACKLISTACTIVITY = {"/router/room/update/black.list"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateBlackListActivityStation createPartyRoomUpdateBlackListActivityStation() {
            // The blacklist path "/router/room/update/black.list" also carries a dot inside its
            // last segment.
            PartyRoomUpdateBlackListActivityStation station = new PartyRoomUpdateBlackListActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEBLACKLISTACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBlackListActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateBlackListActivityStation createPartyRoomUpdateBlackListActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomUpdateBlackListActivityStation station = new PartyRoomUpdateBlackListActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBlackListActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyRoomUpdateBlackListActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyRoomUpdateBlackListActivityStation getPartyRoomUpdateBlackListActivityStation(Intent intent) {
            PartyRoomUpdateBlackListActivityStation station = new PartyRoomUpdateBlackListActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // ====》添加管理员
        public static final String[] PATH_PARTYROOMADDADMINSACTIVITY = {"/router/room/update/admins.add"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomAddAdminsActivityStation createPartyRoomAddAdminsActivityStation() {
            PartyRoomAddAdminsActivityStation station = new PartyRoomAddAdminsActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMADDADMINSACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomAddAdminsActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomAddAdminsActivityStation createPartyRoomAddAdminsActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyRoomAddAdminsActivityStation station = new PartyRoomAddAdminsActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomAddAdminsActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyRoomAddAdminsActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyRoomAddAdminsActivityStation getPartyRoomAddAdminsActivityStation(Intent intent) {
            PartyRoomAddAdminsActivityStation station = new PartyRoomAddAdminsActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        //================= 音乐
        // ====》歌曲点唱
        public static final String[] PATH_PARTYMUSICSONGACTIVITY = {"/router/room/music/request.songs"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyMusicSongActivityStation createPartyMusicSongActivityStation() {
            // Song requests use "/router/room/music/request.songs"; song search uses
            // "/router/room/music/search.songs".
            PartyMusicSongActivityStation station = new PartyMusicSongActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYMUSICSONGACTIVITY[0], "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param uri      URI
         * @param path  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyMusicSongActivityStation createPartyMusicSongActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyMusicSongActivityStation station = new PartyMusicSongActivityStation();
            station.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * 根据Intent解析出路由站台{@link PartyMusicSongActivityStation}
         *
         * @param intent
         * @return 路由站台
         */
        public static PartyMusicSongActivityStation getPartyMusicSongActivityStation(Intent intent) {
            PartyMusicSongActivityStation station = new PartyMusicSongActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // ====》歌曲搜索
        public static final String[] PATH_PARTYMUSICSONGSEARCHACTIVITY = {"/router/room/music/search.songs"};                                                                               // 搜索歌曲

        // ====》青少年模式
        public static final String[] PATH_TEENAGERMODEACTIVITY = {"wucai.party.teenager.mode"};                                                                               // 青少年模式
        /**
         * The teenager-mode edit path is in slash form, while teenager mode itself uses the dotted
         * "wucai.party.teenager.mode".
         */
        public static final String[] PATH_TEENAGERMODEEDITACTIVITY = {"/router/teenager/edit"};                                                                                             // 青少年模式编辑


        /**
         * Returns a PartyMusicSongSearchActivityStation with the first and only search path.
         */
        public static PartyMusicSongSearchActivityStation createPartyMusicSongSearchActivityStation() {
            PartyMusicSongSearchActivityStation sation = new PartyMusicSongSearchActivityStation();
            sation.set(MODULE_NAME, "wucai://", PATH_PARTYMUSICSONGSEARCHACTIVITY[0], "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongSearchActivity");
            return sation;
        }

        static PartyMusicSongSearchActivityStation createPartyMusicSongSearchActivityStation(Uri uri, String path, UriParamsParser parser) {
            PartyMusicSongSearchActivityStation sation = new PartyMusicSongSearchActivityStation();
            sation.set(MODULE_NAME, "wucai://", path, "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongSearchActivity");
            sation.setDataFromUri(uri, parser);
            return sation;
        }

        /**
         * android.content.Intent here is the same type as the imported Intent; the full name makes
         * no difference.
         */
        public static PartyMusicSongSearchActivityStation getPartyMusicSongSearchActivityStation(android.content.Intent intent) {
            PartyMusicSongSearchActivityStation station = new PartyMusicSongSearchActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Teenager mode uses a plain BaseStation; its edit route below has its own
         * TeenagerModeEditActivityStation type.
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
     * Store declares only its module name; there are no factories and no dispatcher branch for it.
     */
    public static class Store {
        public static String MODULE_NAME = "Store";
    }

    public static class Settings {
        public static String MODULE_NAME = "Settings";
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
         * Two entries; the no-argument factory records "wucai.router.setting", while a routed URI
         * may keep the unprefixed "router.setting".
         */
        public static final String[] PATH_SETTINGS = new String[] {"wucai.router.setting", "router.setting"};
        public static final String ACTIVITY_SETTINGS = "com.ixvirio.app.classes.settings.SettingsActivity";

        public static BaseStation createSettingsStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGS, PATH_SETTINGS[0], ACTIVITY_SETTINGS);
            return station;
        }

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
         * Four paths for one activity; the no-argument factory records
         * "wucai.router.setting.general".
         */
        public static final String[] PATH_SETTINGAPPCONFIG = new String[] {"wucai.router.setting.general", "wucai.router.setting.privacy", "wucai.router.blacklist", "wucai.router.setting.message"};
        public static final String ACTIVITY_SETTINGAPPCONFIG = "com.ixvirio.app.classes.settings.SettingAppConfigActivity";

        public static SettingAppConfigStation createSettingAppConfigStation() {
            SettingAppConfigStation station = new SettingAppConfigStation();
            station.set(MODULE_NAME, Router.Settings.SCHEME_SETTINGAPPCONFIG, PATH_SETTINGAPPCONFIG[0], ACTIVITY_SETTINGAPPCONFIG);
            return station;
        }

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
    
        /**
         * The alert and personal settings routes use "ixvirio.setting" paths under the wucai
         * scheme.
         */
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

        /**
         * The web page route returns a SettingWebPageStation subclass with path
         * "ixvirio.setting.SettingWebPage".
         */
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
    
        /**
         * Sign remind uses path "wucai.router.clock" and targets a class in the settings.sign365
         * package.
         */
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
        public static final String SCHEME_NATIVEGAME = "ixvirio://";
        public static final String SCHEME_WEBGAME = "ixvirio://";
        public static final String[] PATH_NATIVEGAME = new String[] {"ixvirio.entertainment.index"};
        public static final String ACTIVITY_NATIVEGAME = "com.ixvirio.app.feature.game.AppGameActivity";

        /**
         * Returns a NativeGameStation with path "ixvirio.entertainment.index".
         */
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
    
        public static final String[] PATH_WEBGAME = new String[] {"ixvirio.game"};
        /**
         * The web game activity lives in classes.common.webview, the same package as the web view
         * activity.
         */
        public static final String ACTIVITY_WEBGAME = "com.ixvirio.app.classes.common.webview.WebGameActivity";

        /**
         * Returns a WebGameStation with path "ixvirio.game".
         */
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
         * Two entries; the no-argument factory records "ixvirio.mens", while a routed URI may keep
         * "ixvirio.menses".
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
    
        public static final String[] PATH_MENSESSETTING = new String[] {"ixvirio.menses.MensesSetting"};
        public static final String ACTIVITY_MENSESSETTING = "com.ixvirio.app.classes.extentions.menses.MensesSettingActivity";

        /**
         * The settings route returns a MensesSettingStation with path
         * "ixvirio.menses.MensesSetting".
         */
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

        /**
         * The sex-edit route uses a plain BaseStation with path "ixvirio.menses.MensesEditSex".
         */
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

    @SuppressWarnings("WeakerAccess")
    public static class Forum {
        //模块名称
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
         * Each Forum path array ends with a trailing comma, which Java allows and which adds no
         * element; this one has length one.
         */
        public static final String[] PATH_FORUMGROUPDETAIL = new String[]{

                    "ixvirio.forum.topic.list",

            };
        /**
         * Two entries, the bare "ixvirio.forum" and "ixvirio.forum.notification"; the no-argument
         * factory records "ixvirio.forum".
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

                    "ixvirio.forum.review",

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
        /**
         * The college route's path is "ixvirio.university".
         */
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
            // Returns a ForumGroupDetailStation whose no-argument path is
            // "ixvirio.forum.topic.list".
            ForumGroupDetailStation station = new ForumGroupDetailStation();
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

        public static ForumGroupDetailStation getForumGroupDetailStation(Intent intent) {
            ForumGroupDetailStation station = new ForumGroupDetailStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * The notification route uses a plain BaseStation.
         */
        public static BaseStation createForumNotificationStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FORUMNOTIFICATION, PATH_FORUMNOTIFICATION[0], "com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity");
            return station;
        }


        static BaseStation createForumNotificationStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_FORUMNOTIFICATION, path, "com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getForumNotificationStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        /**
         * The post route returns a ForumPostStation with path "ixvirio.forum.ForumPost".
         */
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


        /**
         * The topic route returns a TopicStation with path "ixvirio.forum.topic".
         */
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


        /**
         * The review route targets ForumReviewActivity with path "ixvirio.forum.review".
         */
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


        /**
         * Event detail returns a ForumEventDetailStation; event list below uses a plain
         * BaseStation.
         */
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


        /**
         * The register route uses "ixvirio.forum.register" and a plain BaseStation.
         */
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


        public static BaseStation createForumEditUserInfoStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "ixvirio://", PATH_FORUMEDITUSERINFO[0], "com.ixvirio.app.feature.forum.view.activity.ForumEditUserInfoActivity");
            return station;
        }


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


        /**
         * Returns a ForumStation whose no-argument path is "ixvirio.forum.index".
         */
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


        /**
         * The user route returns a ForumUserStation with path "ixvirio.forum.ForumUser".
         */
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


        /**
         * The show-love route uses path "ixvirio.loveshow" and a plain BaseStation.
         */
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
     * Record routes are the first ones createStationWithUri tests.
     */
    @SuppressWarnings("unused")
    public static class Record {
        public static String MODULE_NAME = "Record";

        public static final String SCHEME_RECORDLOVE = "ixvirio://";
        public static final String SCHEME_RECORDLOVEMAIN = "ixvirio://";

        /**
         * Underscored paths "ixvirio.record_love" and "ixvirio.record_love_main" are separate
         * arrays for two activities.
         */
        public static final String[] PATH_RECORDLOVE = new String[]{

                "ixvirio.record_love",

        };
        public static final String[] PATH_RECORDLOVEMAIN = new String[]{

                "ixvirio.record_love_main",

        };

        /**
         * The plain record-love route targets the open-condition activity, while the main route
         * targets RecordLoveActivity.
         */
        public static final String ACTIVITY_RECORDLOVE = "com.ixvirio.app.presentation.record.view.activity.RecordLoveOpenConditionActivity";
        public static final String ACTIVITY_RECORDLOVEMAIN = "com.ixvirio.app.presentation.record.view.activity.RecordLoveActivity";


        /**
         * Plain BaseStation with path "ixvirio.record_love".
         */
        public static BaseStation createRecordLoveStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RECORDLOVE, PATH_RECORDLOVE[0], ACTIVITY_RECORDLOVE);
            return station;
        }


        static BaseStation createRecordLoveStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RECORDLOVE, path, ACTIVITY_RECORDLOVE);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getRecordLoveStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * Plain BaseStation with path "ixvirio.record_love_main".
         */
        public static BaseStation createRecordLoveMainStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, SCHEME_RECORDLOVEMAIN, PATH_RECORDLOVEMAIN[0], ACTIVITY_RECORDLOVEMAIN);
            return station;
        }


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

    /**
     * Ads declares only its module name; ad stations are built by the Home group instead.
     */
    @SuppressWarnings("unused")
    public static class Ads {
        public static String MODULE_NAME = "Ads";
    }
}
