/*
 * Shared constants for the account feature: string keys, such as the PHONE and SID keys that
 * OneLoginManager puts into a Bundle, and integer codes for verification types, SMS platforms and
 * phone-status actions. The class only holds static values and cannot be instantiated.
 */
package com.dorrotro.feature.account.constant;

public class AccountConstant {

  /**
   * Private so the class is never instantiated; every member is static.
   */
  private AccountConstant() {
    // 空实现
  }

  /**
   * The key strings are spelled verity_, unlike the constant names, so any reader of these values
   * must match the strings exactly as written.
   */
  public static final String VERIFY_TYPE = "verity_type";
  public static final String VERIFY_PLATFORM = "verity_platform";
  public static final String VERIFY_CODE = "verity_code";
  public static final String ACCOUNT_LOGOFF_CHECK_RESULT = "account_logoff_check_result";
  public static final String ACCOUNT_LOGOFF_REASON_TYPE = "logoff_reason_type";
  public static final String ACCOUNT_LOGOFF_REASON_CONTENT = "logoff_reason_content";

  /**
   * 短信验证码类型： VERIFY_TYPE_BIND[绑定手机号], VERIFY_TYPE_FIND_PASSWD[找回密码],
   * VERIFY_TYPE_REGISTER[注册],VERIFY_TYPE_CHANGE[换绑手机], VERIFY_TYPE_LOGIN[登录],
   * VERIFY_TYPE_LOGOUT[注销], VERIFY_TYPE_MONEY[提现]
   */
  public static final int VERIFY_TYPE_BIND = 110;
  /**
   * Has the same value, 110, as VERIFY_TYPE_BIND, so the two cannot be told apart at runtime.
   */
  public static final int VERIFY_TYPE_BIND_THIRD = 110;
  public static final int VERIFY_TYPE_REGISTER = 210;
  public static final int VERIFY_TYPE_FIND_PASSWD = 310;
  public static final int VERIFY_TYPE_LOGIN = 410;
  public static final int VERIFY_TYPE_LOGOUT = 510;
  public static final int VERIFY_TYPE_CHANGE = 610;
  public static final int VERIFY_TYPE_MONEY = 710;

  public static final int VERIFY_TYPE_SELECT_LABEL = 10;
  public static final int VERIFY_TYPE_SET_USER_INFO = 20;
  public static final int VERIFY_TYPE_RELEASE = 10010; // 发布验证

  /** 短信平台类型 */
  public static final int SMS_PLATFORM_TYPE_YUNPIAN = 0;

  public static final int SMS_PLATFORM_TYPE_MOB = 1;

  public static final int SEND_VERIFY_CODE_INTERCAL_TS = 60;

  /** 用户手机号状态 */
  public static final String PHONE_STATUS = "phone_status";

  public static final String CLICK_PHONE_STATUS = "click_phone_status";
  public static final int BIND_PHONE_STATUS = 17; // 绑定手机号
  public static final int UPDATE_PHONE_STATUS = 18; // 更新手机号
  public static final int REGISTER_LOGIN_PHONE_STATUS = 19; // 注册或登录

  public static final String UPDATE_PHONE = "update_phone";
  public static final String PHONE = "phone";
  /**
   * The constant is named SID, but the key string it holds is sig.
   */
  public static final String SID = "sig";

  public static final String SEX = "sex";
  public static final String BIR = "bir";

  /** 第三方标记 */
  public static final String THIRD_TYPE = "third_type";

  public static final String THIRD_OPEN_ID = "third_open_id";
  public static final String THIRD_UNION_ID = "union_id";
  public static final String THIRD_NICKNAME = "third_nickname";
  public static final String THIRD_AVATER = "avater";
  public static final String THIRD_GEMDER = "gender";
  public static final String THIRD_TOKEN = "third_token";
}
