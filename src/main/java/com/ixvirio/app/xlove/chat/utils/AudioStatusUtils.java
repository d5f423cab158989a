/*
 * Turns integer call-status codes into the Chinese prompt texts shown in chat, with an empty
 * string as the fallback. getSenderDescShouldShow depends on the code alone, while swith also
 * picks between two texts by whether the sender and receiver ids are equal. isAudioActivityCreated
 * is a public mutable static flag that nothing here reads.
 */
package com.ixvirio.app.xlove.chat.utils;

public class AudioStatusUtils {

  public static boolean isAudioActivityCreated = false;

  /**
   * Codes -1 and 1, and any code outside -1 to 10, return an empty string. Codes 0 and 6 return
   * the same text.
   */
  public static String getSenderDescShouldShow(int status) {
    String statusDesp;
    switch (status) {
      case -1:
        statusDesp = "";
        break;
      case 0:
        statusDesp = "正在响铃";
        break;
      case 1:
        statusDesp = "";
        break;
      case 2:
        statusDesp = "对方不在线";
        break;
      case 3:
        statusDesp = "对方正忙,请稍后再试";
        break;
      case 4:
        statusDesp = "对方正在通话中,请稍后再试";
        break;
      case 5:
        statusDesp = "对方设置了呼叫免打扰,先去跟TA聊聊天吧";
        break;
      case 6:
        statusDesp = "正在响铃";
        break;
      case 7:
        statusDesp = "对方暂时无法接通,请稍后再试";
        break;
      case 8:
        statusDesp = "对方版本过低";
        break;
      case 9:
        statusDesp = "对方无应答";
        break;
      case 10:
        statusDesp = "对方已挂断";
        break;
      default:
        statusDesp = "";
    }
    return statusDesp;
  }

  /**
   * For codes 2 to 8, the first text applies when sender equals receiver and the second otherwise.
   * Codes -1, 0 and 1 give the same text either way. Code 8 with unequal ids returns an empty
   * string, as does any code outside -1 to 8, including 9 and 10.
   */
  public static String swith(int status, int sender, int receiver) {
    String statusDesc;
    switch (status) {
      case -1:
        statusDesc = "已接通";
        break;
      case 0:
        statusDesc = "已接通";
        break;
      case 1:
        statusDesc = "已接通";
        break;
      case 2:
        statusDesc = (sender == receiver) ? "对方离线" : "未接语音来电";
        break;
      case 3:
        statusDesc = (sender == receiver) ? "对方已拒绝" : "已拒绝";
        break;
      case 4:
        statusDesc = sender == receiver ? "对方正忙" : "对方已取消";
        break;
      case 5:
        statusDesc = sender == receiver ? "对方开启免打扰" : "已取消";
        break;
      case 6:
        statusDesc = sender == receiver ? "已取消" : "对方已取消";
        break;
      case 7:
        statusDesc = sender == receiver ? "对方无应答" : "对方已取消";
        break;
      case 8:
        if (sender == receiver) {
          statusDesc = "对方版本过低";
          break;
        } else {
          statusDesc = "";
          break;
        }
      default:
        statusDesc = "";
    }
    return statusDesc;
  }
}
