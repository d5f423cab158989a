/*
 * Keeps a send queue of socket packages in a database. push stores a package and then calls
 * doWork, which, while the socket connect status is 2, reads the next row, sends it, and deletes
 * the row once the send succeeds. Only one package is in flight at a time, guarded by isWorking. A
 * failed send leaves its row in place and calls doWork again after 5 seconds on the main handler.
 * A broadcast receiver, registered when the singleton is created, calls doWork when the connect
 * status changes to 2.
 */
package com.ixvirio.app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.db.SocketQueueDB;
import com.ixvirio.app.db.base.DatabaseHelper;
import com.ixvirio.app.net.socket.SocketManager;
import com.ixvirio.app.net.socket.SocketPackage;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketPackageManager {

    /**
     * Created lazily by getInstance; creating it registers the receiver.
     */
    private static SocketPackageManager socketPackageManager = null;


    private boolean isWorking = false;
    /**
     * Set when doWork is called while a package is in flight, and read when the queue runs empty
     * to start one more pass. It is volatile because the query callback reads it outside the
     * synchronized doWork.
     */
    private volatile boolean pendingWork = false;
    private SocketReceiver socketReceiver;

    private SocketPackageManager() {
        socketReceiver = new SocketReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SocketManager.ACTION_SOCKET_CONNECT_STATUS_CHANGED);
        // Only connect-status broadcasts reach the receiver.
        AppTools.registerReceiver(false, socketReceiver, intentFilter);
    }

    /**
     * The method is synchronized, so concurrent first calls create, and register, only one
     * instance.
     */
    public static synchronized SocketPackageManager getInstance() {
        if (socketPackageManager == null) {
            socketPackageManager = new SocketPackageManager();
        }
        return socketPackageManager;
    }

    public void push(final SocketPackage socketPackage) {
        LogUtil.i("新消息进入队列: {}", socketPackage.getRequstString());
        SocketQueueDB socketQueueDB = new SocketQueueDB();
        // doWork is started only from the insert's success callback, after the package is stored.
        socketQueueDB.push(socketPackage, new DatabaseHelper.ExecListener() {
            @Override
            public void onSuccess(long id) {
                doWork();
            }
        });
    }

    /**
     * isWorking allows one package in flight. It is cleared after the sent row is deleted, 5
     * seconds after a send error, or when the queue is empty; the first two then call doWork
     * again, and the last does so if a call arrived meanwhile.
     */
    public synchronized void doWork() {
        if (SocketManager.getInstance().getConnectStatus() == 2 && isWorking == false) {
            isWorking = true;
            // Cleared at the start of each pass, so only a call that arrives during this pass sets
            // it again.
            pendingWork = false;
            final SocketQueueDB db = new SocketQueueDB();
            db.QueryNext(new DatabaseHelper.QueryListener<SocketPackage>() {
                @Override
                public void onQueryFinished(final long rowId, final SocketPackage socketPackage) {
                    if (socketPackage != null) {
                        LogUtil.i("发送消息：{}", socketPackage.getRequstString());
                        socketPackage.setResponse(new SocketResponse() {
                            @Override
                            public void onSuccess(JSONObject result) throws JSONException {
                                // The row is deleted only after a successful response, so a failed
                                // send leaves the package in the database.
                                db.del(rowId, new DatabaseHelper.ExecListener() {
                                    @Override
                                    public void onSuccess(long id) {
                                        LogUtil.i("发送成功");
                                        // Clearing the flag before the call lets doWork start the
                                        // next pass instead of only marking pendingWork.
                                        isWorking = false;
                                        doWork();
                                    }
                                });
                            }

                            @Override
                            public void onError() {

                                //自己设置定时器，5秒后继续发送
                                LogUtil.i("发送失败，5秒后继续下个队列");
                                // isWorking stays set during the delay, so calls made in those 5
                                // seconds only mark pendingWork.
                                AppTools.mainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isWorking = false;
                                        doWork();
                                    }
                                }, 5000);
                            }
                        });
                        socketPackage.send();

                    } else {
                        LogUtil.i("队列发送完毕");
                        // An empty queue ends the pass. pendingWork restarts it if doWork was
                        // called while this pass was busy, e.g. a package pushed after the pass
                        // began but before QueryNext found the queue empty.
                        isWorking = false;
                        if (pendingWork) {
                            doWork();
                        }
                    }
                }
            });
        } else {
            // Logs only when idle; a call during a send is remembered for the next pass.
            if (!isWorking)
                LogUtil.i("网络断开，停止发送");
            else
                pendingWork = true;
        }
    }

    private class SocketReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SocketManager.ACTION_SOCKET_CONNECT_STATUS_CHANGED.equals(action)) {
                // Other statuses are ignored; if a send is in flight, doWork only marks
                // pendingWork.
                if (SocketManager.getInstance().getConnectStatus() == 2) {
                    LogUtil.i("网络恢复，继续发送...");
                    doWork();
                }
            }

        }
    }
}
