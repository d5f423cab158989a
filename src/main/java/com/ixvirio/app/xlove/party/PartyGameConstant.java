/*
 * Holds the party game's constants and shared state. Fifteen string ids, "1" to "15", name
 * on-screen game elements. configMap and ratioMap are meant to hold a visibility flag and a ratio
 * for each id. Integer codes give the game type and player status, and isGameStart is a global
 * flag any caller can flip.
 */
package com.ixvirio.app.xlove.party;

import java.util.Map;

public class PartyGameConstant {


    /**
     * The ids are strings, so a lookup in configMap or ratioMap must use "1", not the integer 1.
     */
    public static final String GAME_LEFT_TOP_TEXT_SHOW_ID = "1";

    public static final String GAME_USER_PROFILE_SHOW_ID = "2";

    public static final String GAME_READY_INTRODUCE_SHOW_ID = "3";

    public static final String GAME_READY_SETTING_SHOW_ID = "4";

    public static final String GAME_RULE_SHOW_ID = "5";

    public static final String GAME_POSITION_SHOW_ID = "6";

    public static final String GAME_CAPTAIN_SHOW_ID = "7";

    public static final String GAME_KNOCK_USER_SHOW_ID = "8";

    public static final String GAME_ROBOT_SHOW_ID = "9";

    public static final String GAME_INVITE_SHOW_ID = "10";

    public static final String GAME_VERSION_SHOW_ID = "11";

    public static final String GAME_MAIN_BUTTON_SHOW_ID = "12";

    public static final String GAME_RUNNING_INTRODUCE_SHOW_ID = "13";

    public static final String GAME_RUNNING_SETTING_SHOW_ID = "14";

    public static final String GAME_RESULT_SHOW_ID = "15";

    /**
     * Both maps stay null until something assigns them, so every lookup must check for null first.
     */
    public static Map<String, Boolean> configMap = null;
    public static Map<String, Float> ratioMap = null;

    public static final int GAME_TYPE_GENERAL = 0x00;

    public static final int GAME_TYPE_ANSWER = 0x01;

    /**
     * Player status runs from 0 ready to 4 gaming; these values must match the codes compared
     * against them.
     */
    public static final int GAME_PLAYER_STATUS_READY = 0x00;

    public static final int GAME_PLAYER_STATUS_NOT_READY = 0x01;

    public static final int GAME_PLAYER_STATUS_NOT_GAME = 0x02;

    public static final int GAME_PLAYER_STATUS_START = 0x03;

    public static final int GAME_PLAYER_STATUS_GAMING = 0x04;

    public static boolean isGameStart = false;


}
