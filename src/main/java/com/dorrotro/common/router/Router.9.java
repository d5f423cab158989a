package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.party.PartyLabelActivityStation;
import com.dorrotro.common.router.party.PartyMusicSongActivityStation;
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
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * Holds the static routing tables. Each route has a path constant and three factories: a no-arg
 * creator for outgoing navigation, a package-private overload that builds from a URI, and a reader
 * that rebuilds the station from a received Intent.
 */
public class Router {

    public static class Party {
        /**
         * This field is public static and not final. Every creator reads it at call time, so
         * reassigning it changes the module name of every station created afterwards, across all
         * Party routes.
         */
        public static String MODULE_NAME = "Party";

        /**
         * Each path is a one-element array. The no-arg creator always uses element 0. The array
         * reference is final but its element is not, so writing element 0 changes the path of
         * every station created afterwards.
         */
        public static final String[] PATH_HOMEPARTYACTIVITY = {"wucai.party.index"};

        /**
         * Builds a route to the home party screen from the fixed path. Each call returns a fresh
         * station, so parameters one caller adds never leak into another caller's station.
         */
        public static BaseStation createHomePartyActivityStation() {
            BaseStation station = new BaseStation();
            // The arguments are module, scheme, path and target, in that order. The target is the
            // activity's fully qualified class name given as a string. The compiler does not check
            // it, so renaming or moving the activity breaks this route unless the string is
            // changed to match exactly.
            station.set(MODULE_NAME, "wucai://", PATH_HOMEPARTYACTIVITY[0], "com.ixvirio.app.xlove.party.activity.HomePartyActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static BaseStation createHomePartyActivityStation(Uri u, String ra, UriParamsParser parser) {
            // This is the URI overload. It is package-private, so only code in
            // com.dorrotro.common.router can reach it. It records ra as the path instead of
            // PATH_HOMEPARTYACTIVITY[0], so a station built from a URI carries the path the caller
            // passed in, which need not be element 0.
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.HomePartyActivity");
            // The URI data is applied after set(...), on the same station that is returned. Every
            // URI overload in this class keeps that order.
            station.setDataFromUri(u, parser);
            return station;
        }

        /**
         * Reads a station back from an Intent. Unlike the creators, this method never calls
         * set(...), so module, scheme, path and target class hold only what setDataFromIntent
         * fills in. The station is a new instance each call, so reading it does not touch any
         * station that was used to send the Intent.
         */
        public static BaseStation getHomePartyActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * This path begins with the PATH_PARTYROOMACTIVITY path "wucai.party.room", as do the
         * people path and the settings path. Only the full string tells these routes apart.
         */
        public static final String[] PATH_PARTYROOMFANSACTIVITY = {"wucai.party.room.fans"};

        /**
         * Same three-factory pattern as the home route, but it builds the fans-specific station
         * type. The no-arg creator and the URI overload must name the same activity string.
         */
        public static PartyRoomFansActivityStation createPartyRoomFansActivityStation() {

            PartyRoomFansActivityStation station = new PartyRoomFansActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMFANSACTIVITY[0], "com.ixvirio.app.xlove.party.activity.NewPartyRoomFansActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomFansActivityStation createPartyRoomFansActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomFansActivityStation station = new PartyRoomFansActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.NewPartyRoomFansActivity");
            station.setDataFromUri(u, parser);
            return station;
        }

        public static PartyRoomFansActivityStation getPartyRoomFansActivityStation(Intent intent) {
            PartyRoomFansActivityStation station = new PartyRoomFansActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static final String[] PATH_PARTYROOMPEOPLEACTIVITY = {"wucai.party.room.people"};

        /**
         * People-list route. Its activity string has no ".settings" segment, unlike the
         * room-settings routes further down.
         */
        public static PartyRoomPeopleActivityStation createPartyRoomPeopleActivityStation() {

            PartyRoomPeopleActivityStation station = new PartyRoomPeopleActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMPEOPLEACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomPeopleActivityStation createPartyRoomPeopleActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomPeopleActivityStation station = new PartyRoomPeopleActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity");
            station.setDataFromUri(u, parser);
            return station;
        }

        public static PartyRoomPeopleActivityStation getPartyRoomPeopleActivityStation(Intent intent) {
            PartyRoomPeopleActivityStation station = new PartyRoomPeopleActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static final String[] PATH_PARTYROOMACTIVITY = {"wucai.party.room"};

        /**
         * Room route, built on the shortest "wucai.party.room" path. The Intent reader for this
         * route also skips set(...).
         */
        public static PartyRoomActivityStation createPartyRoomActivityStation() {

            PartyRoomActivityStation station = new PartyRoomActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartyRoomActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomActivityStation createPartyRoomActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomActivityStation station = new PartyRoomActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.PartyRoomActivity");
            station.setDataFromUri(u, parser);
            return station;
        }

        public static PartyRoomActivityStation getPartyRoomActivityStation(Intent intent) {
            PartyRoomActivityStation station = new PartyRoomActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static final String[] PATH_PARTYCREATEROOMACTIVITY = {"wucai.party.create"};

        /**
         * The create-room route uses the plain BaseStation, like the home and select-room-number
         * routes. It has no route-specific station type.
         */
        public static BaseStation createPartyCreateRoomActivityStation() {

            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYCREATEROOMACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartyCreateRoomActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static BaseStation createPartyCreateRoomActivityStation(Uri u, String ra, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.PartyCreateRoomActivity");
            station.setDataFromUri(u, parser);
            return station;
        }

        public static BaseStation getPartyCreateRoomActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        public static final String[] PATH_PARTYLABELACTIVITY = {"wucai.party.label"};

        public static PartyLabelActivityStation createPartyLabelActivityStation() {

            PartyLabelActivityStation station = new PartyLabelActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYLABELACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartyLabelActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyLabelActivityStation createPartyLabelActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyLabelActivityStation station = new PartyLabelActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.PartyLabelActivity");
            station.setDataFromUri(u, parser);
            return station;
        }

        public static PartyLabelActivityStation getPartyLabelActivityStation(Intent intent) {
            PartyLabelActivityStation station = new PartyLabelActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /**
         * This path differs from PATH_PARTYCREATEROOMACTIVITY only by the trailing ".pro". When
         * editing either one, keep the two full strings distinct.
         */
        public static final String[] PATH_PARTYSELECTROOMNUMACTIVITY = {"wucai.party.create.pro"};

        public static BaseStation createPartySelectRoomNumActivityStation() {

            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYSELECTROOMNUMACTIVITY[0], "com.ixvirio.app.xlove.party.activity.PartySelectRoomNumActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static BaseStation createPartySelectRoomNumActivityStation(Uri u, String ra, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.PartySelectRoomNumActivity");
            station.setDataFromUri(u, parser);
            return station;
        }

        public static BaseStation getPartySelectRoomNumActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        /* 房间设置 */
        public static final String[] PATH_PARTYROOMSETTINGSACTIVITY = {"wucai.party.room.setting"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomSettingsActivityStation createPartyRoomSettingsActivityStation() {
            PartyRoomSettingsActivityStation station = new PartyRoomSettingsActivityStation();
            // The settings activities live in the ".settings" subpackage, and the class name
            // string must include that segment. The URI overload below repeats the same string, so
            // both must change together.
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMSETTINGSACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomSettingsActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomSettingsActivityStation createPartyRoomSettingsActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomSettingsActivityStation station = new PartyRoomSettingsActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomSettingsActivity");
            station.setDataFromUri(u, parser);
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

        // ====》修改房间名称
        public static final String[] PATH_PARTYROOMUPDATENAMEACTIVITY = {"/router/room/update/name"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateNameActivityStation createPartyRoomUpdateNameActivityStation() {
            PartyRoomUpdateNameActivityStation station = new PartyRoomUpdateNameActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATENAMEACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNameActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateNameActivityStation createPartyRoomUpdateNameActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomUpdateNameActivityStation station = new PartyRoomUpdateNameActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNameActivity");
            station.setDataFromUri(u, parser);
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

        // ====》修改公告
        public static final String[] PATH_PARTYROOMUPDATENOTICEACTIVITY = {"/router/room/update/notice"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateNoticeActivityStation createPartyRoomUpdateNoticeActivityStation() {
            PartyRoomUpdateNoticeActivityStation station = new PartyRoomUpdateNoticeActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATENOTICEACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNoticeActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateNoticeActivityStation createPartyRoomUpdateNoticeActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomUpdateNoticeActivityStation station = new PartyRoomUpdateNoticeActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNoticeActivity");
            station.setDataFromUri(u, parser);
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
        // ====》修改房间背景
        public static final String[] PATH_PARTYROOMUPDATEBACKGROUNDACTIVITY = {"/router/room/update/background"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateBackgroundActivityStation createPartyRoomUpdateBackgroundActivityStation() {
            PartyRoomUpdateBackgroundActivityStation station = new PartyRoomUpdateBackgroundActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEBACKGROUNDACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBackgroundActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateBackgroundActivityStation createPartyRoomUpdateBackgroundActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomUpdateBackgroundActivityStation station = new PartyRoomUpdateBackgroundActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBackgroundActivity");
            station.setDataFromUri(u, parser);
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

        // ====》修改亲密座位
        public static final String[] PATH_PARTYROOMUPDATEINTIMATESEATACTIVITY = {"/router/room/update/intimate.seat"};

        /**
         * 创建Activity的路由对象
         *
         * @return 站台对象
         */
        public static PartyRoomUpdateIntimateSeatActivityStation createPartyRoomUpdateIntimateSeatActivityStation() {
            PartyRoomUpdateIntimateSeatActivityStation station = new PartyRoomUpdateIntimateSeatActivityStation();
            // The dot in "intimate.seat" belongs to the last path segment. It is not a separator
            // between segments.
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEINTIMATESEATACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateIntimateSeatActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateIntimateSeatActivityStation createPartyRoomUpdateIntimateSeatActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomUpdateIntimateSeatActivityStation station = new PartyRoomUpdateIntimateSeatActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateIntimateSeatActivity");
            station.setDataFromUri(u, parser);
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
            PartyRoomUpdatePasswordActivityStation station = new PartyRoomUpdatePasswordActivityStation();
            // The password route follows the same pattern. The station is created empty of
            // parameters here, and anything the target screen needs is added by the caller
            // afterwards.
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEPASSWORDACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdatePasswordActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdatePasswordActivityStation createPartyRoomUpdatePasswordActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomUpdatePasswordActivityStation station = new PartyRoomUpdatePasswordActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdatePasswordActivity");
            station.setDataFromUri(u, parser);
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
            PartyRoomUpdateAdminsActivityStation station = new PartyRoomUpdateAdminsActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEADMINSACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateAdminsActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateAdminsActivityStation createPartyRoomUpdateAdminsActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomUpdateAdminsActivityStation station = new PartyRoomUpdateAdminsActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateAdminsActivity");
            station.setDataFromUri(u, parser);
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
            PartyRoomUpdateBlackListActivityStation station = new PartyRoomUpdateBlackListActivityStation();
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMUPDATEBLACKLISTACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBlackListActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomUpdateBlackListActivityStation createPartyRoomUpdateBlackListActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomUpdateBlackListActivityStation station = new PartyRoomUpdateBlackListActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateBlackListActivity");
            station.setDataFromUri(u, parser);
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
            // This path extends the admins path "/router/room/update/admins" with ".add". The two
            // routes point to different activities, so their full strings must stay distinct.
            station.set(MODULE_NAME, "wucai://", PATH_PARTYROOMADDADMINSACTIVITY[0], "com.ixvirio.app.xlove.party.activity.settings.PartyRoomAddAdminsActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyRoomAddAdminsActivityStation createPartyRoomAddAdminsActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyRoomAddAdminsActivityStation station = new PartyRoomAddAdminsActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.activity.settings.PartyRoomAddAdminsActivity");
            station.setDataFromUri(u, parser);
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
            PartyMusicSongActivityStation station = new PartyMusicSongActivityStation();
            // The music activity is in the party.music.activity package, not party.activity. The
            // string must keep that package.
            station.set(MODULE_NAME, "wucai://", PATH_PARTYMUSICSONGACTIVITY[0], "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity");
            return station;
        }

        /**
         * URI路由创建站台
         *
         * @param u      URI
         * @param ra  协议
         * @param parser 参数parser
         * @return station
         */
        static PartyMusicSongActivityStation createPartyMusicSongActivityStation(Uri u, String ra, UriParamsParser parser) {
            PartyMusicSongActivityStation station = new PartyMusicSongActivityStation();
            station.set(MODULE_NAME, "wucai://", ra, "com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity");
            station.setDataFromUri(u, parser);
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
        public static final String[] PATH_PARTYMUSICSONGSEARCHACTIVITY = {"/router/room/music/search.songs"};

        // ====》青少年模式
        public static final String[] PATH_TEENAGERMODEACTIVITY = {"wucai.party.teenager.mode"};
        /**
         * Slash-style path outside "/router/room". This class declares no station factory for it.
         */
        public static final String[] PATH_TEENAGERMODEEDITACTIVITY = {"/router/teenager/edit"};

    }
}
