/*
 * Reacts to account lifecycle callbacks by setting up and tearing down per-user state across the
 * app's singletons, caches, services and connections. onLogin loads what onLogout later releases:
 * the skin, the ShareSDK settings, the message list, the message service and the XTcp
 * registration, so the two methods should be edited as a pair. onUpdate compares the freshly
 * synced forum user with the account's couple info and drops forum caches when they disagree, then
 * tells open screens that the profile changed. onAuthFailed hands off to AccountManager.logout().
 */
package com.dorrotro.app.event;

import android.app.Activity;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.account.FunStatus;
import com.dorrotro.common.db.UserDatabase;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.common.event.account.AccountAuthFailedEvent;
import com.dorrotro.common.event.account.AccountLoginEvent;
import com.dorrotro.common.event.account.AccountLogoutEvent;
import com.dorrotro.common.event.account.AccountRegisterEvent;
import com.dorrotro.common.event.account.AccountUpdateEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ProcessUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.view.OnProfileChangedListener;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.net.face.FaceCollectionManager;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.model.HomeModeSettings;
import com.ixvirio.app.model.ShareSDKSettings;
import com.ixvirio.app.net.HttpHelper;
import com.ixvirio.app.net.socket.SocketManager;
import com.ixvirio.app.service.MessageAlarm;
import com.ixvirio.app.service.MessageService;
import com.ixvirio.app.utils.TimeIntervalUtil;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.widget.remindButton.RedHintManager;
import com.ixvirio.app.xlove.chat.manager.ProcessChatPushMsg;

public class AccountEventImpl implements AccountLoginEvent, AccountLogoutEvent, AccountRegisterEvent, AccountAuthFailedEvent, AccountUpdateEvent {

    @Override
    public void onRegister() {
        // Only logs; registration sets up no state here.
        LogUtil.d("onRegister");
    }

    @Override
    public void onLogin() {
        LogUtil.d("onLogin");
        ((BaseApplication) Utils.getApp()).getComponent().databaseFactory().getUserDaoSession();
        ((BaseApplication) Utils.getApp()).getComponent().forumUserRepository().evictAll();
        SPTools.getUserSP().remove("photo_album_upload_data");
        // Crash reports are tagged with the new uid; onLogout resets the tag to "unknown".
        CrashReport.setUserId(String.valueOf(AccountManager.getAccount().getUid()));
        SkinManager.getInstance().load();
        // The message list singleton is released and then requested again straight away; onLogout
        // clears it and releases it.
        MessageList.release();
        MessageList.getInstance();

        // share sdk 初始化
        FunStatus funStatus = AccountManager.getAccount().getCoupleInfo().getFunStatus();
        // With no fun status on the couple info, neither the ShareSDK settings nor home mode are
        // applied; an exception from either is printed and login continues.
        if (funStatus != null) {
            try {
                ShareSDKSettings.loadShareSDK(Utils.getApp());
                HomeModeSettings.handleFunStatus(funStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 启消息服务
        AppTools.startService(MessageService.class);
        // Passes true here, while the first resumed activity in ActivityLifecycleEventImpl passes
        // false for a user who is already logged in.
        new HttpHelper(Utils.getApp()).updateDeviceInfo(true);
        IxvirioUtils.setLocalLanguageAndDefaultFontSize(IxvirioUtils.getLanguageLocal());
        // Both application events go through the event bus to the main thread rather than being
        // called directly.
        EventBus.postMain(ApplicationEvent.class).onPreLoad();
        EventBus.postMain(ApplicationEvent.class).onDataUpload();
        DatabaseFactory databaseFactory = ((BaseApplication) Utils.getApp()).getComponent().databaseFactory();
        // The user database is created only in the main process and only when the factory exists;
        // other processes skip this step.
        if (ProcessUtils.isMainProcess() && databaseFactory != null) {
            // 创建用户数据库
            databaseFactory.createUserDatabase();
        }
        // Registers with the account's token, signature secret and uid plus the adjusted time in
        // seconds; onLogout undoes this with unregisterXTcp.
        XTcpManager.registerXTcp(AccountManager.getAccount().getAccessToken(), AccountManager.getAccount().getSigSecret(), TimeTools.getAdjustSeconds(), AccountManager.getAccount().getUid());
    }

    @Override
    public void onLogout() {
        LogUtil.d("onLogout");
        // Teardown roughly mirrors onLogin: the in-memory group ids, the user database and its
        // store are cleared before the caches, notifications and alarm.
        ProcessChatPushMsg.hasGroupIds.clear();
        UserDatabase.clear();
        ((BaseApplication) Utils.getApp()).getComponent().databaseFactory().resetUserDbStore();
        ((BaseApplication) Utils.getApp()).getComponent().forumUserRepository().evictAll();
        SPTools.getUserSP().remove("photo_album_upload_data");
        // 取消所有通知
        NotificationTools.cannelAll();
        MessageAlarm.cancelAlarm(Utils.getApp());
        try {
            // Saves the ShareSDK settings that onLogin loads; a failure is printed and logout
            // continues.
            ShareSDKSettings.saveShareSDK(Utils.getApp());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is emptied before its singleton is released.
        MessageList.getInstance().clear();
        MessageList.release();
        RedHintManager.release();
        FaceCollectionManager.release();
        TimeIntervalUtil.resetLast();
        // Restores the default skin in place of the one onLogin loaded.
        SkinManager.getInstance().getSkinCompatResources().restoreDefaultSkin();
        CrashReport.setUserId("unknown");
        // The per-user page index and both upload tokens are removed, so the next account starts
        // without them.
        SPTools.getUserSP().remove("main_page_index");
        AppTools.getAppCache().remove("user_upload_token");
        AppTools.getAppCache().remove("guest_upload_token");
        // Network teardown comes last, in this order: XTcp, then the message service, then the
        // socket manager.
        XTcpManager.unregisterXTcp();
        ServiceUtils.stopService(MessageService.class);
        SocketManager.release();
    }

    @Override
    public void onUpdate() {
        LogUtil.d("onUpdate");
        int loverId = ((BaseApplication) Utils.getApp()).getComponent().forumUserRepository().syncUserInfo().getLoverId();
        // Caches are dropped only when the synced forum user and the account disagree about having
        // a lover. A loverId of 42 with hasLover() false, or a loverId of 0 with hasLover() true,
        // clears them; a loverId of 42 with hasLover() true keeps them.
        if ((loverId > 0 && !AccountManager.getAccount().getCoupleInfo().hasLover()) || (loverId <= 0 && AccountManager.getAccount().getCoupleInfo().hasLover())) {
            LogUtil.d("remove forum user");
            ((BaseApplication) Utils.getApp()).getComponent().forumUserRepository().evictAll();

            LogUtil.d("clear forum notification list");
            ((BaseApplication) Utils.getApp()).getComponent().forumRepository().clearLocalNotification();
        }

        // Every live activity that implements OnProfileChangedListener is told to refresh;
        // activities already finishing are skipped.
        for (Activity activity : AppUtils.activities()) {
            if (activity instanceof OnProfileChangedListener && !activity.isFinishing()) {
                ((OnProfileChangedListener) activity).onProfileUpdate();
            }
        }
    }

    @Override
    public void onAuthFailed() {
        // An auth failure is handled as a logout through AccountManager.
        AccountManager.logout();
    }
}
