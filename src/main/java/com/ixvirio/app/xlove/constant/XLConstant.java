/*
 * Keeps the app-wide red-dot (badge) state in public static counters and lists, and decides from
 * them whether each tab or entry shows a dot. The server setting config is cached as JSON in the
 * per-user preferences. The update methods turn it into three ServiceSetItem lists (more, mine,
 * logic), and each item's dot comes from checkServiceRedHit. That method matches the item against
 * serviceRedHitList and a per-entry read flag kept in the app-wide preferences. The refresh
 * methods recompute the dots on lists already built, and the check methods re-parse the cache to
 * set the 0/1 counters that showMineBadge reads. Main-screen entries use a parallel check/read
 * pair over mainRedHitList, and both hit lists must be filled before any check can return true.
 */
package com.ixvirio.app.xlove.constant;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.TimeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.xlove.dynamic.entity.TabRedPointEntity;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLogicSettingConfig;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;
import com.ixvirio.app.xlove.repository.entity.new_entity.CheckTaskStatusEntity;
import com.ixvirio.app.xlove.view.model.ServiceSetItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XLConstant {


  /**
   * 判断是否显示 用户 动态Tab 红点
   *
   * @return
   */
  public static boolean showSquareBadge() {
    // Combines the two checks below, so either is enough. For example, trendsNoticeCnt of 0 with a
    // one-element red-point list still returns true.
    return trendsNoticeCnt > 0 || (squareRedPointEntity != null && squareRedPointEntity.getList() != null && squareRedPointEntity.getList().size() > 0);
  }

  public static boolean showSquareCountBadge() {
    return trendsNoticeCnt > 0;
  }

  public static boolean showSquareViewCountBadge() {
    return squareRedPointEntity != null && squareRedPointEntity.getList() != null && squareRedPointEntity.getList().size() > 0;
  }

  /**
   * 判断我的Tab是否需要红点
   *
   * @return
   */
  public static boolean showMineBadge() {
   // Any single counter above zero turns the dot on. activeBadgeCnt is not part of this sum.
   return visitBadgeCnt > 0 || taskBadgeCnt > 0 || authBadgeCnt > 0 || serviceBadgeCnt > 0 || logicServiceBadgeCnt > 0 || moreBadgeCnt > 0;
  }

  /**
   * 是否显示 用户 来访Tab
   *
   * @return
   */
  public static boolean isShowVisitTab() {
    // Read from the app-wide preferences, not the per-user ones. A missing or empty value leaves
    // isShow true, so the visit tab shows by default.
    String hideSwitch = SPTools.getAppSP().getString("hide_switch_config_new");
    LogUtil.d("hideSwitch:{}", hideSwitch);
    boolean isShow = true;
    if (!StringUtils.isEmpty(hideSwitch)) {
      // Malformed JSON is not caught here, so the Gson exception reaches the caller.
      JsonObject object = AppTools.getGson().fromJson(hideSwitch, JsonObject.class);
      if (object != null) {
        JsonElement visitElement = object.get("hide_visit");
        if (visitElement != null) {
          // A hide_visit value of true hides the tab. A missing hide_visit key keeps the default
          // of showing it.
          isShow = !visitElement.getAsBoolean();
        }
      }
    }
    return isShow;
  }

  /**
   * 配置功能列表是否红点提示了
   *
   * @return
   */
  public static boolean checkServiceRedHit(String moduleId) {
    // Only the first entry whose module_id matches decides the result. Its read flag is keyed by
    // the entry id, so a new id from the server for the same module shows the dot again. For
    // example, id 7 uses key "key_wc_setting_data_red_hit_read_7".
    if (serviceRedHitList != null && serviceRedHitList.size() > 0 && moduleId != null) {
      for (Entity_V1_Conf_GetLogicSettingConfig._Red_hit item : serviceRedHitList) {
        if (moduleId.equals(item.module_id)) {
          boolean hasRead = SPTools.getAppSP().getBoolean("key_wc_setting_data_red_hit_read_" + item.id, false);
          return !hasRead;
        }
      }
    }
    // A null moduleId, an empty or null list, or no matching entry all mean no dot.
    return false;
  }

  /**
   * 设置为已读
   */
  public static void readServiceRedHit(String moduleId) {
    // Marks every entry carrying this module id as read, not just the first one. This keeps
    // duplicate entries consistent with whichever one checkServiceRedHit finds first.
    if (serviceRedHitList != null && serviceRedHitList.size() > 0) {
      for (Entity_V1_Conf_GetLogicSettingConfig._Red_hit item : serviceRedHitList) {
        if (item != null && item.module_id != null && moduleId.equals(item.module_id)) {
          SPTools.getAppSP().put("key_wc_setting_data_red_hit_read_" + item.id, true);
        }
      }
    }
  }


  /**
   * Unread trend-notice count, read by showSquareBadge and showSquareCountBadge.
   */
  public static int trendsNoticeCnt = 0;


  /**
   * 检测是否有更多入口是否需要显示红点
   *
   * @return
   */
  public static boolean checkMoreIsRedHit() {
    // Parses the cached per-user config on every call. On the first module with an unread dot, it
    // sets moreBadgeCnt to 1 and returns. Every other path resets the counter to 0, so a stale 1
    // is cleared once the dot is read.
    String cache = SPTools.getUserSP().getString("key_wc_setting_data");
    if (cache != null && !cache.isEmpty()) {
      Entity_V1_Conf_GetLogicSettingConfig entity_v1_conf_getLogicSettingConfig = AppTools.getGson().fromJson(cache, Entity_V1_Conf_GetLogicSettingConfig.class);
      if (entity_v1_conf_getLogicSettingConfig != null && entity_v1_conf_getLogicSettingConfig.more_service_list != null) {
        for (Entity_V1_Conf_GetLogicSettingConfig._LogicConfigService service : entity_v1_conf_getLogicSettingConfig.more_service_list) {
          // A service with a null module_id yields false here and never lights the badge.
          boolean result = XLConstant.checkServiceRedHit(service.module_id);
          if (result) {
            moreBadgeCnt = 1;
            return true;
          }
        }
        moreBadgeCnt = 0;
      } else {
        moreBadgeCnt = 0;
      }
    } else {
      moreBadgeCnt = 0;
    }
    return false;
  }

  /**
   * 检测我的的service列表是否需要显示红点
   *
   * @return
   */
  public static boolean checkMineServiceIsRedHit() {
    // Same pattern as checkMoreIsRedHit, but over service_list, and it drives serviceBadgeCnt.
    String cache = SPTools.getUserSP().getString("key_wc_setting_data");
    if (cache != null && !cache.isEmpty()) {
      Entity_V1_Conf_GetLogicSettingConfig entity_v1_conf_getLogicSettingConfig = AppTools.getGson().fromJson(cache, Entity_V1_Conf_GetLogicSettingConfig.class);
      if (entity_v1_conf_getLogicSettingConfig != null && entity_v1_conf_getLogicSettingConfig.service_list != null) {
        for (Entity_V1_Conf_GetLogicSettingConfig._LogicConfigService service : entity_v1_conf_getLogicSettingConfig.service_list) {
          boolean result = XLConstant.checkServiceRedHit(service.module_id);
          if (result) {
            serviceBadgeCnt = 1;
            return true;
          }
        }
        serviceBadgeCnt = 0;
      } else {
        serviceBadgeCnt = 0;
      }
    } else {
      serviceBadgeCnt = 0;
    }
    return false;
  }

  /**
   * 检测我的的logic service列表是否需要显示红点
   *
   * @return
   */
  public static boolean checkMineLogicServiceIsRedHit() {
    // Same pattern again, over top_service_list, and it drives logicServiceBadgeCnt.
    String cache = SPTools.getUserSP().getString("key_wc_setting_data");
    if (cache != null && !cache.isEmpty()) {
      Entity_V1_Conf_GetLogicSettingConfig entity_v1_conf_getLogicSettingConfig = AppTools.getGson().fromJson(cache, Entity_V1_Conf_GetLogicSettingConfig.class);
      if (entity_v1_conf_getLogicSettingConfig != null && entity_v1_conf_getLogicSettingConfig.top_service_list != null) {
        for (Entity_V1_Conf_GetLogicSettingConfig._LogicConfigService service : entity_v1_conf_getLogicSettingConfig.top_service_list) {
          boolean result = XLConstant.checkServiceRedHit(service.module_id);
          if (result) {
            logicServiceBadgeCnt = 1;
            return true;
          }
        }
        logicServiceBadgeCnt = 0;
      } else {
        logicServiceBadgeCnt = 0;
      }
    } else {
      logicServiceBadgeCnt = 0;
    }
    return false;
  }

  // 第一次启动时判断用
  public final static String SP_FIRST_LAUNCH = "sp_first_launch_" + TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

  // 当日第一次开启铃铛体验页判断用
  public final static String SP_BELL_DAILY_FIRST_REQUEST = "sp_bell_daily_first_request_" + TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

  // 缓存铃铛ID，用户上报打开铃铛次数
  public final static String SP_BELL_UID = "sp_bell_uid_" + TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

  // 当日第一次开启我们的取悦体验页判断用
  public final static String SP_PARTY_DAILY_FIRST_REQUEST = "sp_party_daily_first_request_" + TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

  // 当日第一次开启主界面的取悦体验页判断用
  public final static String SP_HOME_DAILY_FIRST_REQUEST = "sp_home_daily_first_request_" + TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));


// 双人铃铛状态记录，如果没开过，出现提示
  public final static String SP_BELL_STATUS_REC = "sp_status_bell_rec";
  /**
   * 双人铃铛状态记录，如果没开过，出现提示
   */
  public final static String SP_BELL_STATUS_VOICE_REC = "sp_status_bell_voice_rec";

  // 双人铃铛是否长时间与用户交互
  public final static String SP_BELL_ACTIVE_TIME_SEC = "sp_bell_active_time_sec";

  // 我们取悦是否长时间与用户交互
  public final static String SP_PARTY_ACTIVE_TIME_SEC = "sp_party_active_time_sec";

  // 主界面是否长时间与用户交互
  public final static String SP_HOME_ACTIVE_TIME_SEC = "sp_home_active_time_sec";





  /**
   * Counters read by showMineBadge. serviceBadgeCnt, moreBadgeCnt and logicServiceBadgeCnt are
   * only ever set to 0 or 1 by the check methods, and taskBadgeCnt by refreshLogicRedPointer.
   * visitBadgeCnt is also shown as the number on the visit item.
   */
  public static int authBadgeCnt = 0;
  public static int visitBadgeCnt = 0;
  public static int taskBadgeCnt = 0;
  public static int serviceBadgeCnt = 0;
  public static int moreBadgeCnt = 0;
  public static int logicServiceBadgeCnt = 0;
  public static int activeBadgeCnt = 0;    // 首页活动入口的未读数
  public static long goldReceiveTm = 0;    // 金币领取时间
  public static long taskRewardId = 0;    // 金币领取记录

  public static void setGoldReceiveTm(long goldReceiveTm) {
  }

  public static long getGoldReceiveTm() {
    return goldReceiveTm;
  }
  public static void setTaskRewardId(long rewardId) {
  }

  public static long getTaskRewardId() {
    return taskRewardId;
  }


  /**
   * 话题tab栏的红色原点
   */
  public static long squareFollowListRequestLastTs = 0L;   // 记录动态页面关注人请求的时间戳
  /**
   * Null means no square red points. Every reader checks for null and for an empty list before
   * counting.
   */
  public static TabRedPointEntity squareRedPointEntity;

  /**
   * 配置功能列表是是否红点提示的数据
   */
  public static List<Entity_V1_Conf_GetLogicSettingConfig._Red_hit> serviceRedHitList = new ArrayList<>();
  /**
   * 配置更多功能列表总集
   */
  public static List<ServiceSetItem> moreItems = new ArrayList<>();
  /**
   * 配置功能（我的）列表总集
   */
  public static List<ServiceSetItem> serviceItems = new ArrayList<>();
  /**
   * 配置功能（我们）列表总集
   */
  public static List<ServiceSetItem> logicServiceItems = new ArrayList<>();


  /**
   * 领现金红包缓存覆盖使用
   */
  public static  String serviceRedPackageIcon = "red_packet_icon";

  /**
   * 个人任务红点
   */
  public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * 刷新我们的tab页红点提示
   * 1、首先更新所有的红点（除了任务中心）
   * 2、当日未点击过任务中心时，任务未完成则显示任务中心的红点，已完成则去掉
   * 3、当日已点击过任务中心时，去掉任务中心的红点
   */
  public static void refreshLogicRedPointer() {
    // Does nothing when the logic list is empty. In that case taskBadgeCnt keeps its previous
    // value.
    if (logicServiceItems != null && logicServiceItems.size() > 0) {
      for (ServiceSetItem item : logicServiceItems) {
        // Uses contains, not equals, so any module name that includes "xlove.visit" takes the
        // visit count as its dot and number.
        if (item.module.contains("xlove.visit")) {
          item.isRed = visitBadgeCnt > 0;
          item.redValue = visitBadgeCnt;
        } else if ("xlove.task".equals(item.module)) {
          // The task item is skipped here because its dot depends on the click date and task
          // status handled below.
          continue;
        } else {
          boolean result = XLConstant.checkServiceRedHit(item.moduleId);
          if (result) {
            item.isRed = true;
          } else {
            item.isRed = false;
          }
        }
      }

      // 完成任务领取奖励之后，并且今天已经点击过任务中心也可以把任务中心的红点去掉
      String lastClickDate = SPTools.getUserSP().getString("key_wc_first_click_task_center_redpointer_on_me_fragment_with_date", "");
      // Compares today's "yyyy-MM-dd" string with the date saved when the task item was clicked.
      // Any mismatch, including the empty default when the item was never clicked, counts as not
      // clicked today.
      String currentDate = simpleDateFormat.format(new Date());
      if (!currentDate.equals(lastClickDate)) {
        // Gson returns null when the stored status string is null. A missing status therefore
        // falls through to the branch that turns the task dot on.
        CheckTaskStatusEntity checkTaskStatusEntity = AppTools.getGson().fromJson(SPTools.getUserSP().getString("sp_xlove_me_task_status"), CheckTaskStatusEntity.class);
        if (checkTaskStatusEntity != null) {
          if (checkTaskStatusEntity.is_finish) {
            // Only the first task item is updated, and the method returns right away.
            for (ServiceSetItem item : logicServiceItems) {
              if ("xlove.task".equals(item.module)) {
                item.isRed = false;
                XLConstant.taskBadgeCnt = 0;
                return;
              }
            }
          }
        }

        // Reached when the item was not clicked today and the task is unfinished or its status is
        // unknown. In that case the dot stays on and taskBadgeCnt becomes 1.
        for (ServiceSetItem item : logicServiceItems) {
          if ("xlove.task".equals(item.module)) {
            item.isRed = true;
            XLConstant.taskBadgeCnt = 1;
            return;
          }
        }
      } else {
        // Clicked today, so the dot goes off whatever the task status is.
        for (ServiceSetItem item : logicServiceItems) {
          if ("xlove.task".equals(item.module)) {
            item.isRed = false;
            taskBadgeCnt = 0;
            return;
          }
        }
      }
    }
  }

  /**
   * 刷新我的service列表红点提示
   */
  public static void refreshServiceRedPointer() {
    // Recomputes only isRed. redValue and the other fields set at build time are left as they are.
    if (serviceItems != null && serviceItems.size() > 0) {
      for (ServiceSetItem item : serviceItems) {
        boolean result = false;
        result = XLConstant.checkServiceRedHit(item.moduleId);
        if (result) {
          item.isRed = true;
        } else {
          item.isRed = false;
        }
      }
    }
  }

  /**
   * 刷新更多service列表红点提示
   */
  public static void refreshMoreServiceRedPointer() {
    // Same recomputation for the More list, without rebuilding it.
    if (moreItems != null && moreItems.size() > 0) {
      for (ServiceSetItem item : moreItems) {
        boolean result = false;
        result = XLConstant.checkServiceRedHit(item.moduleId);
        if (result) {
          item.isRed = true;
        } else {
          item.isRed = false;
        }
      }
    }
  }

  /**
   * 处理More数据
   *
   * @param entity_v1_conf_getLogicSettingConfig
   */
  public static void updateMoreItems(Entity_V1_Conf_GetLogicSettingConfig entity_v1_conf_getLogicSettingConfig) {
    // Cleared first so each call replaces the list instead of appending to it.
    moreItems.clear();
    if (entity_v1_conf_getLogicSettingConfig == null || entity_v1_conf_getLogicSettingConfig.more_service_list == null
      || entity_v1_conf_getLogicSettingConfig.more_service_list.size() <= 0) {
      // With no config, the list holds a single Settings entry with no dot, which opens the
      // settings screen on click.
      moreItems.add(new ServiceSetItem("https://static.vendor.example/wc_setting@3x.png", "router.setting", "router.setting", "", "设置", null, false, 0, (v) -> {
        Router.Settings.createSettingsStation().start(AppUtils.currentActivity());
      }));
    } else {
      for (Entity_V1_Conf_GetLogicSettingConfig._LogicConfigService service : entity_v1_conf_getLogicSettingConfig.more_service_list) {
        // A null roll is replaced with an empty list, so items in this list never receive a null
        // roll.
        List roll = service.roll;
        if (roll == null) {
          roll = new ArrayList<>();
        }

        // The dot state is captured once at build time. refreshMoreServiceRedPointer updates it
        // later without rebuilding.
        boolean result = XLConstant.checkServiceRedHit(service.module_id);


        // Each service must have a non-null icon_url. The click handler captures this service
        // instance.
        moreItems.add(new ServiceSetItem(service.icon_url.url, service.jump_url, service.module, service.module_id, service.title, roll, result, 0, (v) -> {

          try {
            LogUtil.d("service.jump_url:{} title:{}", service.jump_url, service.title);

            // The cert module shows a toast instead of navigating.
            if (service.module.equals("xlove.cert")) {
              ToastUtils.showShort("你已实名认证");
            } else {
              Router.createStationWithUri(service.jump_url).start(AppUtils.currentActivity());
            }

            Map<String, String> params = new HashMap<>();
            params.put("TagKey", service.title);
            // The analytics event is sent after navigation, inside the same try. If navigation
            // throws, the event is skipped.
            MobclickAgent.onEvent(Utils.getApp(), "B0108_Me_ConfigCell_Click", params);

          } catch (Exception e) {
            e.printStackTrace();
          }

          // Runs outside the try, so the auth flag is cleared even when navigation fails.
          if ("xlove.auth".equals(service.module)) {
            SPTools.getUserSP().put("key_wc_first_click_auth_on_me_fragment", false);
          }
        }));
      }
    }
  }

  /**
   * 处理Me的service数据
   *
   * @param entity_v1_conf_getLogicSettingConfig
   */
  public static void updateServiceItems(Entity_V1_Conf_GetLogicSettingConfig entity_v1_conf_getLogicSettingConfig) {
    // Unlike updateMoreItems, a missing or empty service_list leaves the list empty with no
    // fallback entry.
    serviceItems.clear();
    if (entity_v1_conf_getLogicSettingConfig != null && entity_v1_conf_getLogicSettingConfig.service_list != null && entity_v1_conf_getLogicSettingConfig.service_list.size() > 0) {
      for (Entity_V1_Conf_GetLogicSettingConfig._LogicConfigService service : entity_v1_conf_getLogicSettingConfig.service_list) {
        List roll = service.roll;
        if (roll == null) {
          roll = new ArrayList<>();
        }

        boolean result = XLConstant.checkServiceRedHit(service.module_id);

        // Same click handling as the More list, including the same analytics event name. The
        // TagKey title is the only thing that tells the two lists apart in that event.
        serviceItems.add(new ServiceSetItem(service.icon_url.url, service.jump_url, service.module, service.module_id, service.title, roll, result, 0, (v) -> {

          try {
            LogUtil.d("service.jump_url:{} title:{}", service.jump_url, service.title);

            if (service.module.equals("xlove.cert")) {
              ToastUtils.showShort("你已实名认证");
            } else {
              Router.createStationWithUri(service.jump_url).start(AppUtils.currentActivity());
            }

            Map<String, String> params = new HashMap<>();
            params.put("TagKey", service.title);
            MobclickAgent.onEvent(Utils.getApp(), "B0108_Me_ConfigCell_Click", params);

          } catch (Exception e) {
            e.printStackTrace();
          }

          if ("xlove.auth".equals(service.module)) {
            SPTools.getUserSP().put("key_wc_first_click_auth_on_me_fragment", false);
          }
        }));
      }
    }
  }

  /**
   * 处理LogicService数据
   *
   * @param entity_v1_conf_getLogicSettingConfig
   */
  public static void updateLogicServiceItems(Entity_V1_Conf_GetLogicSettingConfig entity_v1_conf_getLogicSettingConfig) {
    // The list is cleared before the early return, so an empty config removes any old logic items.
    logicServiceItems.clear();
    if (entity_v1_conf_getLogicSettingConfig == null || entity_v1_conf_getLogicSettingConfig.top_service_list == null || entity_v1_conf_getLogicSettingConfig.top_service_list.size() <= 0) {
      return;
    } else {
      for (Entity_V1_Conf_GetLogicSettingConfig._LogicConfigService service : entity_v1_conf_getLogicSettingConfig.top_service_list) {
        if (service.module.contains("xlove.visit")) {
          // Visit items start with a dot and number taken from visitBadgeCnt at build time. Here
          // roll is passed as null, unlike the other two lists.
          logicServiceItems.add(new ServiceSetItem(service.icon_url.url, service.jump_url, service.module, service.module_id, service.title, null, visitBadgeCnt > 0, visitBadgeCnt, (v) -> {
            try {
              Router.createStationWithUri(service.jump_url).start(AppUtils.currentActivity());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }));
        } else {

          // Other items start without a dot. refreshLogicRedPointer sets their dots afterwards.
          logicServiceItems.add(new ServiceSetItem(service.icon_url.url, service.jump_url, service.module, service.module_id, service.title, null, false, 0, (v) -> {
            try {

              if (service.module.equals("xlove.cert")) {
                ToastUtils.showShort("你已实名认证");
              } else {
                Router.createStationWithUri(service.jump_url).start(AppUtils.currentActivity());
              }
            } catch (Exception e) {
              e.printStackTrace();
            }

            // Saves today's date when the task item is clicked, outside the try.
            // refreshLogicRedPointer reads this date to hide the task dot for the rest of the day.
            if ("xlove.task".equals(service.module)) {
              SPTools.getUserSP().put("key_wc_first_click_task_center_redpointer_on_me_fragment_with_date", simpleDateFormat.format(new Date()));
            }
          }));
        }
      }
    }
  }



  /**
   * 主界面栏是否需要显示红点
   *
   * @return
   */
  public static boolean showMainBadge() {
    // This checks entries through checkMainRedHit, so a dot shows only when mainRedHitList
    // has an unread entry for the same module ID. Read flags use the
    // "sp_xlove_main_top_red_hit_read" keys.
    for (MainEntranceEntity.RedHitList item : mainRedHitList) {
      // Returns on the first entry whose module is unread. An empty mainRedHitList gives false.
      if (XLConstant.checkMainRedHit(item.getModuleId())) {
        return true;
      }
    }
    return false;
  }
  /**
   * Starts empty, so no main-screen dot shows until the list is filled.
   */
  public static List<MainEntranceEntity.RedHitList> mainRedHitList = new ArrayList<>();

  /**
   * 主界面入口是否红点提示了
   *
   * @return
   */
  public static boolean checkMainRedHit(String moduleId) {
    // Only the first entry with a matching module id decides. The key joins the prefix and id with
    // no separator, so id 12 uses key "sp_xlove_main_top_red_hit_read12".
    if (mainRedHitList != null && mainRedHitList.size() > 0 && moduleId != null) {
      for (MainEntranceEntity.RedHitList item : mainRedHitList) {
        if (moduleId.equals(item.getModuleId())) {
          boolean hasRead = SPTools.getAppSP().getBoolean("sp_xlove_main_top_red_hit_read" + item.getId(), false);
          return !hasRead;
        }
      }
    }
    return false;
  }

  /**
   * 设置为已读
   */
  public static void readMainRedHit(String moduleId) {
    // Marks every matching entry as read in the app-wide preferences, the same store that
    // checkMainRedHit reads from.
    if (mainRedHitList != null && mainRedHitList.size() > 0) {
      for (MainEntranceEntity.RedHitList item : mainRedHitList) {
        if (item != null && item.getModuleId() != null && moduleId.equals(item.getModuleId())) {
          SPTools.getAppSP().put("sp_xlove_main_top_red_hit_read" + item.getId(), true);
        }
      }
    }
  }
}
