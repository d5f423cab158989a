/*
 * Hooks into activity lifecycle callbacks to run app-wide steps tied to screens: first-screen
 * startup work, teenager-mode redirects, analytics resume and pause, refresh events on each
 * resume, and top bar theming. Two flags carry state between callbacks of this one instance.
 * isFirstPageFirstShow makes the first resume do startup work only once. isNeedLock is set when
 * the launcher is created and lets a later new intent to XLoveMainActivity with no notify id
 * trigger the teenager-mode check. Every created activity has its volume keys bound to the
 * notification stream.
 */
package com.dorrotro.app.event;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import com.dorrotro.app.R;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.ActivityEvent;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.common.event.LoveBankEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.feature.account.event.RelationUpdateEvent;
import com.dorrotro.feature.launcher.view.activity.LauncherActivity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.net.HttpHelper;
import com.ixvirio.app.service.MessageService;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.dorrotro.common.router.AnimalStation;

public class ActivityLifecycleEventImpl implements Application.ActivityLifecycleCallbacks, ActivityEvent {

    //第一个页面是否首次显示
    private boolean isFirstPageFirstShow = true;

    /**
     * Set when a LauncherActivity is created and cleared in onNewIntent once XLoveMainActivity
     * handles a qualifying intent; nothing else resets it.
     */
    private boolean isNeedLock = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        LogUtil.d("ActivityLifecycleEventImpl onActivityCreated：{}", activity);

        // When XLoveMainActivity is opened with a "from" extra containing "launcher" while
        // teenager mode is on, the app sends the user to the teenager mode screen, clearing the
        // existing task and starting a new one.
        if (activity instanceof XLoveMainActivity) {
            String from = activity.getIntent().getStringExtra("from");
            // A missing extra skips the redirect.
            if (from != null) {
                if (from.contains("launcher") && IxvirioUtils.isTeenagerModeOpen()) {
                    Router.Party
                            .createTeenagerModeActivityStation()
                            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addIntentFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_LEFT2RIGHT)
                            .start(activity);
                }
            }
        } else if (activity instanceof LauncherActivity) {
            isNeedLock = true;
        } else {
            // Other activities only log the pin lock setting; no redirect happens for them.
            LogUtil.d("ActivityLifecycleEventImpl ：else {}", IxvirioUtils.isSetPinScreenLockPwd());
        }

        setVolumeMode(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.d("ActivityLifecycleEventImpl onActivityStarted：{}", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs once per instance, on whichever activity resumes first; later resumes skip it.
        if (this.isFirstPageFirstShow) {
            this.isFirstPageFirstShow = false;
            // Logged-out users get no message service or device info update here; onLogin in
            // AccountEventImpl starts both instead.
            if (AccountManager.isLogin()) {
                AppTools.startService(MessageService.class);
                //第一页面启动后调用
                new HttpHelper(activity).updateDeviceInfo(false);
            }
            EventBus.postMain(ApplicationEvent.class).onFirstPageCreate(activity);
        }
        // Every resume is reported to MobclickAgent and is paired with onPause in
        // onActivityPaused.
        MobclickAgent.onResume(activity);
        // Relation and love bank refresh events are posted on each resume of any non-launcher
        // activity while the user is logged in.
        if (!(activity instanceof LauncherActivity)) {//启动页面不做刷新
            if (AccountManager.isLogin()) {
                EventBus.postMain(RelationUpdateEvent.class).onActivityResumed(activity);
                EventBus.postMain(LoveBankEvent.class).onActivityResumed(activity);
            }
        }

    }

    @Override
    public void onActivityViewCreated(Activity activity, View view) {
        // Receives the content view, so the top bar can be themed once it exists.
        initTopBarTheme(activity, view);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.d("ActivityLifecycleEventImpl onActivityPaused:{} ", activity);
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    //设置声音模式
    private void setVolumeMode(Activity activity) {
        // Hardware volume keys in this activity adjust the notification volume rather than the
        // default stream.
        activity.setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LogUtil.d("ActivityLifecycleEventImpl onNewIntent activity = {}", activity);
        // Only XLoveMainActivity reacts; a null intent is ignored.
        if (activity instanceof XLoveMainActivity && intent != null) {
            int notifyId = intent.getIntExtra("notifyId", 0);
            LogUtil.d("ActivityLifecycleEventImpl onNewIntent notifyId = {}", notifyId);
            // Notify ids 1000 and 1007 always qualify. Id 0, the default when the extra is
            // missing, qualifies only if a launcher was created since the last check. For example,
            // notifyId 0 after the launcher is created sets isNeedLock to false and may redirect;
            // a second notifyId 0 then does nothing.
            if (1000 == notifyId || 1007 == notifyId || (notifyId == 0 && isNeedLock)) {
                LogUtil.d("ActivityLifecycleEventImpl onNewIntent IxvirioUtils.isSetPinScreenLockPwd() = {} {}", IxvirioUtils.isSetPinScreenLockPwd(), activity);
                // Cleared before the teenager check, so the lock request is used up even when
                // teenager mode is off.
                isNeedLock = false;
                if (IxvirioUtils.isTeenagerModeOpen()) {
                    Router.Party
                            .createTeenagerModeActivityStation()
                            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addIntentFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_LEFT2RIGHT)
                            .start(activity);
                }
            }
        }
    }

    // 初始化topbar皮肤
    private void initTopBarTheme(Activity activity, View view) {
        // Only BaseCompatActivity screens are themed.
        if (!(activity instanceof BaseCompatActivity)) {
            return;
        }

        TopBarLayout topBarView;
        // Searches the given view first and falls back to the whole activity if the id is not
        // found there.
        View vTopBarView = view.findViewById(R.id.tl_topbar);
        if (vTopBarView == null) {
            vTopBarView = activity.findViewById(R.id.tl_topbar);
        }

        // If the view with that id is not a TopBarLayout, theming is left undone.
        if (vTopBarView instanceof TopBarLayout) {
            topBarView = (TopBarLayout) vTopBarView;
        } else {
            return;
        }

        // Without a lover, or with the default skin, the stock drawable is used; only a user with
        // a lover and a custom skin gets the skin's title bar colour.
        if (!AccountManager.getAccount().getCoupleInfo().hasLover()) {
            topBarView.setBackgroundResource(R.drawable.xea_top_bar_bg);
        } else {
            if (SkinManager.getInstance().isDefaultSkin()) {
                topBarView.setBackgroundResource(R.drawable.xea_top_bar_bg);
            } else {
                topBarView.setBackgroundColor(SkinManager.getInstance().getSkinCompatResources().getColor(R.color.bg_title_bar));
            }
        }
    }
}
