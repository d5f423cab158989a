/*
 * Reports whether a one-to-one audio call or a quick match is under way by comparing the shared
 * static status fields in ConsOfAudio against fixed enum states. Each call reads those fields
 * afresh, so the answer reflects their current values.
 */
package com.ixvirio.app.xlove.chat.utils;

import com.ixvirio.app.xlove.chat.audiochat.utils.AudioChatStatusEnum;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.QuickMatchStatusU;

public class StatusUtils {

  /**
   * Calling, called, connecting and in-line count as active. Any other state, including null,
   * gives false.
   */
  public static boolean is1v1() {
    return ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLING
        || ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLED
        || ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CONNECTING
        || ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE;
  }

  /**
   * Counts the same four call states for the quick-match field, plus checking and pairing.
   */
  public static boolean isFastMatching() {
    return ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CHECKING
        || ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.PAIRING
        || ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CALLING
        || ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CALLED
        || ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CONNECTING
        || ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE;
  }

}
