package com.ixvirio.app.service;

import android.content.Intent;
import android.os.IBinder;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.service.BaseService;
import com.ixvirio.app.domain.interactor.loveTrack.SyncLoveTrackUseCase;
import com.ixvirio.app.service.internal.di.components.DaggerMessageServiceComponents;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * Background service of a logged-in user: each start pulls the love track from the server into
 * local storage, and a repeating alarm (MessageAlarm) starts it again while the user stays logged
 * in; it starts ProtectService, which restarts it. notificationCount is the number of unread notifications shown on the launcher badge.
 */
public class MessageService extends BaseService {

    public static int notificationCount = 0;

    @Inject
    SyncLoveTrackUseCase syncLoveTrackUseCase;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerMessageServiceComponents.builder()
                .applicationComponent(BaseApplication.getApplicationComponent())
                .build()
                .inject(this);
        // ProtectService keeps this service running: it starts it again when it stops.
        startService(new Intent(this, ProtectService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (!AccountManager.isLogin()) {
            MessageAlarm.cancelAlarm(this);
            stopSelf();
            return START_NOT_STICKY;
        }
        MessageAlarm.setMessageAlarm(this);
        syncLoveTrackUseCase.execute(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(true, "sync love track fail {}", e.getMessage());
            }

            @Override
            public void onNext(Boolean result) {
                LogUtil.d("sync love track {}", result);
            }
        }, null);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new XEABinder(this);
    }

    @Override
    public void onDestroy() {
        syncLoveTrackUseCase.dispose();
        super.onDestroy();
    }
}
