/*
 * Binder interface that lets one process hand another a received XTcpPack or a send-failure reason
 * string. Stub is the receiving side: onTransact decodes each incoming transaction and calls the
 * matching abstract method. Proxy is the sending side: it writes the arguments into a Parcel and
 * calls transact. Both calls are one-way, with FLAG_ONEWAY and no reply Parcel, so the caller does
 * not wait and nothing comes back. Both sides must agree on DESCRIPTOR and the transaction codes.
 */
package com.ixvirio.app.xtcp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnXtcpCallBack extends IInterface {
    void onReceiveResponse(XTcpPack pack) throws RemoteException;

    void onSendFailed(String reason) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IOnXtcpCallBack {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface in the Stub;
         * a mismatch makes the incoming call fail.
         */
        private static final String DESCRIPTOR = "com.ixvirio.app.xtcp.IOnXtcpCallBack";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.ixvirio.app.xtcp.IOnXtcpCallBack interface,
         * generating a proxy if needed.
         */
        public static IOnXtcpCallBack asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the binder is the Stub itself, so its methods are called
            // directly with no parceling. Across processes this lookup yields null, and a Proxy
            // wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnXtcpCallBack))) {
                return ((IOnXtcpCallBack) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query; this is the only case that writes to the reply,
                    // because both interface methods are one-way.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onReceiveResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    XTcpPack _arg0;
                    // A leading int says whether a pack follows: 0 means null, anything else means
                    // XTcpPack fields follow, matching the Proxy's 1/0 marker.
                    if ((0 != data.readInt())) {
                        _arg0 = XTcpPack.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onReceiveResponse(_arg0);
                    return true;
                }
                case TRANSACTION_onSendFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // readString mirrors the Proxy's writeString, so a null reason arrives as
                    // null.
                    _arg0 = data.readString();
                    this.onSendFailed(_arg0);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IOnXtcpCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onReceiveResponse(XTcpPack pack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((pack != null)) {
                        _data.writeInt(1);
                        pack.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A one-way transact returns without waiting for onReceiveResponse to run on
                    // the other side.
                    mRemote.transact(Stub.TRANSACTION_onReceiveResponse, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the pooled Parcel is returned even when transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public void onSendFailed(String reason) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(reason);
                    mRemote.transact(Stub.TRANSACTION_onSendFailed, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are assigned by position from FIRST_CALL_TRANSACTION; numbering them differently
         * on one side would route calls to the wrong method.
         */
        static final int TRANSACTION_onReceiveResponse = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onSendFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }
}
