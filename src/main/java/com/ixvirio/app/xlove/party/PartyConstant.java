/*
 * Holds the string keys, integer codes and process-wide mutable state shared by the party feature.
 * The string constants name stored settings and caches. The integer constants code room types,
 * room modes, seat states, follow and report targets, microphone states and user roles. The static
 * fields hold the current room's screen messages, seats, settings, online counts and identity. Any
 * caller can read or write them directly or through the paired getters and setters, so each write
 * replaces the value for every later reader. Two helpers check whether a uid is the logged-in
 * account and whether a role code grants owner or admin rights.
 */
package com.ixvirio.app.xlove.party;

import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.OnlineUserListEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class PartyConstant {

    /**
     * The key texts are all distinct, so no two constants share a stored value; a new key must not
     * reuse an existing text.
     */
    public static final String SP_FIRST_APPLY_IN_ACTIVITY = "sp_first_apply_in_activity";

    public static final String SP_INVITE_DIALOG_TIME = "sp_invite_dialog_time";

    public static final String SP_FIRST_SHOW_GIFT = "sp_first_show_gift";

    public static final String SP_MICROPHONE_SWITCH = "sp_microphone_switch";

    public static final String SP_AUDIO_PERMISSION_REFUSE = "sp_audio_permission_refuse";

    public static final String SP_ROOM_GIFT_SOUND_EFFECT = "sp_room_gift_sound_effect";

    public static final String SP_CACHE_ROOM_CONFIG = "sp_cache_config_room";

    public static final String SP_FORBID_WORD_VERSION = "sp_forbid_word_version";

    public static final String SP_CACHE_COMMON_ROOM = "sp_cache_common_room";

    public static final String SP_CACHE_HEIGHT_ROOM = "sp_cache_height_room";

    public static final String SP_SOUND_ROOM_RID = "sp_sound_room_rid";

    public static final String SP_MUSIC_VOLUME = "sp_music_volume";

    public static final String SP_CACHE_GENERAL_ROOM = "sp_cache_general_room";

    public static final String SP_MUSIC_SHOW_LYRIC = "sp_music_lyric";

    public static final String SP_CACHE_LATELY_SONGS = "sp_cache_lately_songs";

    public static final String SP_SCROLL_GUIDE_FIRST = "sp_scroll_guide_first";

    /**
     * Heart-line states run 0 (dark), 1 (light), 2 (cp); code that compares states must use these
     * exact values.
     */
    public static final int PARTY_HEART_LINE_STATUS_DARK = 0;

    public static final int PARTY_HEART_LINE_STATUS_LIGHT = 1;

    public static final int PARTY_HEART_LINE_STATUS_CP = 2;

    public static final int LABEL_RESULT_CODE = 1;

    public static final String LABEL_KEY = "label";

    public static final int CREATE_ROOM_REQUEST_CODE = 0x00;

    /**
     * ROOM_TYPE defaults to 0, so until setRoomType runs it reads as ROOM_TYPE_GENERAL.
     */
    public static final int ROOM_TYPE_GENERAL = 0x00;

    public static final int ROOM_TYPE_HEIGHT = 0x01;

    public static final int PARTY_ROOM_MODE_NORMAL = 0x01;

    public static final int PARTY_ROOM_MODE_MUSIC = 0x02;

    public static final int PARTY_ROOM_MODE_GAME = 0x03;

    /**
     * Seat status and room seat setting are separate code sets: 0 means open for
     * PARTY_SEAT_STATUS_OPEN but close for PARTY_ROOM_SEAT_CLOSE, so a value must be checked
     * against its own group.
     */
    public static final int PARTY_SEAT_STATUS_OPEN = 0x00;

    public static final int PARTY_SEAT_STATUS_CLOSE = 0x01;

    public static final int PARTY_ROOM_SEAT_CLOSE = 0x00;

    public static final int PARTY_ROOM_SEAT_ADMIN = 0x01;

    public static final int PARTY_ROOM_SEAT_NORMAL = 0x02;

    public static final int PARTY_ROOM_SEAT_ALL = 0x03;

    public static final int PARTY_FOLLOW_ACTION_DO = 0x01;

    public static final int PARTY_FOLLOW_ACTION_CANCEL = 0x02;

    public static final int PARTY_FOLLOW_TO_ROOM = 0x00;

    public static final int PARTY_FOLLOW_TO_USER = 0x01;

    public static final int PARTY_ALLOW_CALL_PUSH = 0x00;

    public static final int PARTY_DENY_CALL_PUSH = 0x01;

    public static final int PARTY_REPORT_TO_ROOM = 0x01;

    public static final int PARTY_REPORT_TO_USER = 0x02;

    public static final int TASK_GAME = 101;

    public static final int TASK_MUSIC = 102;

    /**
     * Starts as an empty list rather than null, so callers can add to it straight away; every
     * caller shares this one list.
     */
    public static List<PublicScreenMsgEntity> screenMsgList = new ArrayList<>();

    /**
     * roomSettingsInfoEntity, seatsEntity and roomInfoEntity start null until assigned, so readers
     * must check for null.
     */
    public static PartyRoomSettingsInfoEntity roomSettingsInfoEntity;

    public static GetSeatsEntity seatsEntity;

    public static OnlineUserListEntity onlineUserListEntity = null;

    /**
     * Despite its constant-style name this is a mutable int starting at 9, so any writer changes
     * it for all readers.
     */
    public static int SP_INVITE_TIME = 9;

    public static boolean isFromMinimize = false;

    public static boolean isInActivity = false;

    public static boolean party_isOnMicro = false;

    public static String pullStream = "";

    public static int onMicNum = 0;

    public static int roomOnlineNum = 0;

    public static int onMicNumSend = 0;

    public static int roomOnlineNumSend = 0;

    public static int goldHave = 0;

    /**
     * 60 * 1000 is computed in int as 60000 and then widened to long.
     */
    public static long list_refresh_interval = 60 * 1000;

    public static RoomInfoEntity roomInfoEntity;

    public static int BACKGROUND_ID = 0;

    public static String ROOM_NAME = "";

    public static String ROOM_AVATAR_URL = "";

    public static int ROOM_RID = 0;

    public static int ROOM_TYPE = 0;

    public static long ROOM_OWN_UID = 0;

    /**
     * running_rid is kept separately from ROOM_RID, and neither setter updates the other.
     */
    public static int running_rid = 0;

    public static final int PARTY_MICROPHONE_STATUS_OPEN = 0x00;

    public static final int PARTY_MICROPHONE_STATUS_CLOSE = 0x01;

    /**
     * Role codes: 0 owner, 1 admin, 2 normal; isRoomOwnerOrAdmin depends on these values.
     */
    public static final int PARTY_USER_IDENTIFY_OWNER = 0x00;

    public static final int PARTY_USER_IDENTIFY_ADMIN = 0x01;

    public static final int PARTY_USER_IDENTIFY_NORMAL = 0x02;

    public static int getBackgroundId() {
        return BACKGROUND_ID;
    }

    public static void setBackgroundId(int backgroundId) {
        PartyConstant.BACKGROUND_ID = backgroundId;
    }

    public static String getRoomName() {
        return ROOM_NAME;
    }

    public static void setRoomName(String name) {
        PartyConstant.ROOM_NAME = name;
    }

    public static String getRoomAvatarUrl() {
        return ROOM_AVATAR_URL;
    }

    public static void setRoomAvatarUrl(String avatarUrl) {
        PartyConstant.ROOM_AVATAR_URL = avatarUrl;
    }

    public static int getRoomRid() {
        return ROOM_RID;
    }

    public static void setRoomRid(int rid) {
        PartyConstant.ROOM_RID = rid;
    }

    public static int getRoomType() {
        return ROOM_TYPE;
    }

    public static void setRoomType(int type) {
        PartyConstant.ROOM_TYPE = type;
    }

    /**
     * Returns ROOM_OWN_UID, the value stored by setRoomOwnId.
     */
    public static long getRoom_own_id() {
        return ROOM_OWN_UID;
    }

    public static void setRoomOwnId(long ownId) {
        PartyConstant.ROOM_OWN_UID = ownId;
    }

    /**
     * Compares the argument with the logged-in account's uid and does not read ROOM_OWN_UID; pass
     * ROOM_OWN_UID to test whether the current user owns the room.
     */
    public static boolean isRoomOwner(long uid) {
        return AccountManager.getAccount().getUid() == uid;
    }

    /**
     * Example: identify 1 (admin) gives true, and 2 (normal) gives false.
     */
    public static boolean isRoomOwnerOrAdmin(int identify) {
        return identify == PARTY_USER_IDENTIFY_OWNER || identify == PARTY_USER_IDENTIFY_ADMIN;
    }
}
