package com.ixvirio.app.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorrotro.common.tools.AppTools;

public class ServiceHelper {
    private boolean isBind = false;
    private Context context;
    private ServiceBindListener bindListener;
    private ServiceConnection srvConn = new ServiceConnection() {
        // 连接服务成功的回调
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof XEABinder) {
                // 获得通过Binder对象传送的Service对象
                Service service = ((XEABinder) binder).getService();
                bindListener.onServiceConnected(service);
            }
        }

        // 断开服务的回调
        @Override
        public void onServiceDisconnected(ComponentName name) {
            bindListener.onServiceDisconnected();
        }
    };

    public ServiceHelper(Context context, ServiceBindListener bindListener) {
        this.context = context;
        this.bindListener = bindListener;
    }

    public synchronized void bind(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.setPackage(AppTools.getApplicationId());
        context.bindService(intent, srvConn, Context.BIND_AUTO_CREATE);
        isBind = true;
    }

    public synchronized void unbind() {
        if (isBind) {
            context.unbindService(srvConn);
            isBind = false;
        }
    }

    public static class ServiceBindListener {
        public void onServiceConnected(Service service) {
        }

        public void onServiceDisconnected() {
        }
    }
}
