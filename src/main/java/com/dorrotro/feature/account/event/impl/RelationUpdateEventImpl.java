/*
 * Keeps at most one pending invite, both in a field and as Gson JSON under KEY_HISTORY in the user
 * preferences. The constructor restores the stored invite only for a logged-in account without a
 * lover, and deletes it otherwise. Each resume passes the cached invite to onShowInvite while
 * there is still no lover, and onLogin wipes both copies. onRelationChanged clears the saved main
 * page index and notifications, then restarts at spouse search or finishes all activities.
 */
package com.dorrotro.feature.account.event.impl;

import android.app.Activity;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.account.AccountLoginEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.event.RelationUpdateEvent;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.InviteUserEntity;
import com.dorrotro.feature.account.view.widget.InviteDialog;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.common.router.AnimalStation;

public class RelationUpdateEventImpl
    implements RelationUpdateEvent, AccountLoginEvent {
  private final String KEY_HISTORY = "single_history_invite_user_entity";
  private InviteUserEntity inviteUserEntity = null;
  private InviteDialog inviteDialog;
    private AccountApi accountApi;

  public RelationUpdateEventImpl() {

    // The cached invite is restored only when logged in and the couple info reports no lover. In
    // any other state it is deleted.
    if (AccountManager.isLogin() && !AccountManager.getAccount().getCoupleInfo().hasLover()) {
      String history = SPTools.getUserSP().getString(KEY_HISTORY, "");
      if (!StringUtils.isEmpty(history)) {
        inviteUserEntity = AppTools.getGson().fromJson(history, InviteUserEntity.class);
      }
    } else {
      SPTools.getUserSP().remove(KEY_HISTORY);
    }
      accountApi = new AccountApi();
  }


  @Override
  public void onRelationChanged() {
    LogUtil.d("清除所有用户数据");
    SPTools.getAppSP().remove("main_page_index");
    NotificationTools.cannelAll();
    // Restarts at spouse search with the stack cleared only when a live foreground activity
    // exists; in the background, every activity is finished instead.
    if (AppUtils.isAppForeground()) {
      Activity activity = AppUtils.currentActivity();
      if (activity != null && !activity.isFinishing()) {
        Router.Singleton.createSpouseSearchStation()
                .setFrom("com.dorrotro.feature.launcher.view.activity"
                        + ".LauncherActivity")
                .clearActivities()
                .setAnimal(AnimalStation.ANIMAL_FADE,
                        AnimalStation.ANIMAL_FADE)
                .start(activity);
      }
    } else {
      AppUtils.finishAllActivities();
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    LogUtil.d("onActivityResumed inviteUserEntity:{}", inviteUserEntity);
    // hasLover is checked again on each resume, because the constructor checked it only once.
    if (inviteUserEntity != null && !AccountManager.getAccount().getCoupleInfo().hasLover()) {
      onShowInvite(inviteUserEntity);
    }
  }

    /**
     * 屏蔽邀请弹窗
     */
  @Override
  public void onShowInvite(InviteUserEntity event) {
  }

  @Override
  public void onLogin() {
    // A new login drops the invite from the previous session, both in memory and in the user
    // preferences.
    inviteUserEntity = null;
    SPTools.getUserSP().remove(KEY_HISTORY);
  }
}
