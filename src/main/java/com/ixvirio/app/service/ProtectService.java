package com.ixvirio.app.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.service.BaseService;

/**
 * 用于守护MessageService的服务
 */
public class ProtectService extends BaseService {
    //前台通知id
    private static final int GRAY_SERVICE_ID = 0;
    private static final int ALARM_INTERVAL = 5 * 60 * 1000;
    private static final int WAKE_REQUEST_CODE = 6001;

    private CheckThread mCheckThread;
    private volatile Handler mHandler;

    @Override
    public void onCreate() {
        IBinder binder = new Binder();
        notifyProcessDied(binder);
        //定时检查并拉起MessageService
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    startMessageService(ProtectService.this);
                    mCheckThread.doNotify();
                }
            }
        };

        mCheckThread = new CheckThread();
        mCheckThread.start();

        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startMessageService(ProtectService.this);
        if(intent != null){
            boolean adjustTime = intent.getBooleanExtra("adjustTime",false);
            if(adjustTime){
                AppTools.sendBroadcast(false,new Intent("com.ixvirio.mall.service.TIME_UPDATE"));
            }
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                startForeground(GRAY_SERVICE_ID, new Notification());
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    // 通过同进程的InnerService设置前台通知
                    startService(new Intent(ProtectService.this, InnerService.class));
                    startForeground(GRAY_SERVICE_ID, new Notification());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NotificationTools.cancel(GRAY_SERVICE_ID);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent woke = new Intent();
        woke.setAction("com.ixvirio.app.wakeup");
        PendingIntent pending = PendingIntent.getBroadcast(ProtectService.this,
                WAKE_REQUEST_CODE, woke, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), ALARM_INTERVAL, pending);
        return super.onStartCommand(intent, START_STICKY, startId);

    }

    public void startMessageService(Context context) {
        if (AccountManager.isLogin()) {
            Intent intent = new Intent();
            intent.setClass(context, MessageService.class);
            AppTools.startService(intent);
        }
    }

    public void stopMessageService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageService.class);
        context.stopService(intent);
    }

    @Override
    public void onDestroy() {
        //尝试拉起MessageService
        startMessageService(ProtectService.this);

        mCheckThread.stopThread();

        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
        mHandler = null;

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    private class MyServiceDeathHandler implements IBinder.DeathRecipient {
        private IBinder mBinder;


        public MyServiceDeathHandler(IBinder binder) {
            mBinder = binder;
        }

        public IBinder getBinder() {
            return mBinder;
        }

        @Override
        public void binderDied() {
        }

    }

    public boolean notifyProcessDied(IBinder binder) {
        MyServiceDeathHandler handler = new MyServiceDeathHandler(binder);
        try {
            binder.linkToDeath(handler, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    class CheckThread extends Thread {
        private volatile boolean isRun = true;

        public void stopThread() {
            this.isRun = false;
            this.interrupt();
        }

        @Override
        public void run() {
            while (isRun) {
                Handler handler = mHandler;
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    if (msg != null) {
                        msg.what = 1;
                        handler.sendMessageDelayed(msg, 1000 * 60 * 2);
                    }
                    doWait();
                } else {
                    isRun = false;
                }
            }
        }

        public synchronized void doWait() {
            try {
                this.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public synchronized void doNotify() {
            this.notify();
        }
    }

    public static class InnerService extends Service {
        /**
         * 设置前台通知后立即结束自身
         */

        @Override
        public void onCreate() {
            super.onCreate();
            LogUtil.i("InnerService -> onCreate");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            LogUtil.i("InnerService -> onStartCommand");
            try {
                startForeground(GRAY_SERVICE_ID, new Notification());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onDestroy() {
            LogUtil.i("InnerService -> onDestroy");
            super.onDestroy();
        }
    }

}
