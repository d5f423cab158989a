package com.ixvirio.app.xlove.chat.utils;

/**
 * chat group utils
 */
public class GroupUtils {
  /**
   * xms group id
   */
  public static final String XMS_GROUP_ID = "xms";
  /**
   * xma group id
   */
  public static final String XMA_GROUP_ID = "xma";
  /**
   * event xma group id
   */
  public static final String EVENT_XMA_GROUP_ID = "exma";

  /**
   * True only for the three fixed group ids. Calling equals on the constant makes a null id return
   * false instead of throwing.
   */
  public static boolean groupUserIsOperator(String groupId) {
    return XMS_GROUP_ID.equals(groupId)
        || XMA_GROUP_ID.equals(groupId)
        || EVENT_XMA_GROUP_ID.equals(groupId);
  }

}
