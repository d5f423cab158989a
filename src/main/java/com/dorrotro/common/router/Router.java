package com.dorrotro.common.router;

import android.net.Uri;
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
public class Router {
    /**
     * Optional. When null, URIs are routed exactly as the caller passed them. Only init writes
     * this field.
     */
    private static UriTransformer staticUriTransformer;
    /**
     * Optional fallback for URIs that no branch matches. When null, an unmatched URI yields null.
     */
    private static StationUnRegisterHandler<BaseStation> staticUnRegisterStationHandler;
    /**
     * Needed by every routing call, because createStationWithUri asks it for a parser before any
     * branch is tested. init also hands the same factory to Jumper.
     */
    private static UriParamsParserFactory staticUriParamsFactory;

    /**
     * Sets the process-wide routing state and must run before createStationWithUri. Calling it
     * again replaces all three fields and Jumper's settings, and the earlier values are dropped.
     * The transformer and the unregistered handler may be null. The parser factory is dereferenced
     * on every routing call, so a null factory makes each call throw NullPointerException.
     */
    public static void init(UriTransformer uriTransformer,
                            UriParamsParserFactory paramsParserFactory,
                            StationInterpolator<BaseStation> interpolator,
                            StationUnRegisterHandler<BaseStation> stationUnRegisterHandler) {
        Router.staticUriTransformer = uriTransformer;
        Router.staticUnRegisterStationHandler = stationUnRegisterHandler;
        Router.staticUriParamsFactory = paramsParserFactory;

        // The interpolator is not kept in Router. Only Jumper receives it.
        Jumper.setInterpolator(interpolator);
        // Router and Jumper get the same factory instance.
        Jumper.setUriParamsParserFactory(paramsParserFactory);
    }

    /**
     * Maps a URI string to the station that builds its page. If no branch matches, it returns
     * whatever the unregistered handler gives, or null when there is no handler. Nothing here
     * catches, so any exception from the transformer, the parser factory or a station factory
     * reaches the caller unchanged.
     */
    public static BaseStation createStationWithUri(String uriString) throws Exception {
        // The transformer runs before parsing. Every scheme and path check below therefore sees
        // the transformed string, not the caller's original.
        if (staticUriTransformer != null) uriString = staticUriTransformer.transform(uriString);
        Uri _uri = Uri.parse(uriString);
        // Only this extracted path is compared against the PATH_ constants. Query parameters reach
        // the stations through the parser instead.
        String path = Utils.getRouterPath(_uri);
        String schemeHost = _uri.getScheme() + "://";
        // Created once, before any match is tried. It is built even for URIs that no branch
        // handles, and the same instance is passed to the unregistered handler.
        final UriParamsParser parser = staticUriParamsFactory.createUriParamsParser(_uri);
        // Branches are tested top to bottom, and the first one whose scheme and path checks both
        // pass wins. Moving a branch changes routing for any path that satisfies more than one
        // check. Schemes are compared with String.equals, which is case-sensitive. A scheme that
        // differs only in letter case selects no branch here.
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
            // FORUMREPLIES is tested before FORUMREPLY. If a path satisfies both checks, it
            // reaches only the replies station.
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
            // No route and no fallback handler are available. Callers must handle a null station.
            return null;
        }
    }


}
