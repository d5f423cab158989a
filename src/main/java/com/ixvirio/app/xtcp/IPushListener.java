/*
 * Binder interface through which one process pushes events to another: a received XTcpPack, a
 * connection-state int and a network-delay long. Stub decodes each incoming call in onTransact and
 * invokes the abstract method; Proxy parcels the arguments and calls transact. Unlike
 * IOnXtcpCallBack, every call here is synchronous. The Proxy passes flags 0 and a reply Parcel,
 * blocks until the receiver returns, and rethrows any exception written into the reply.
 */
package com.ixvirio.app.xtcp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPushListener extends IInterface {
    void onReceiveMsg(XTcpPack pack) throws RemoteException;

    void onConnectionState(int state) throws RemoteException;

    void onNetworkDelay(long time) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IPushListener {
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION: onReceiveMsg is +0,
         * onConnectionState +1 and onNetworkDelay +2. Both sides must use the same numbering.
         */
        static final int TRANSACTION_onReceiveMsg = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onConnectionState = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onNetworkDelay = (IBinder.FIRST_CALL_TRANSACTION + 2);
        /**
         * Compared against the interface token at the start of each incoming call.
         */
        private static final String DESCRIPTOR = "com.ixvirio.app.xtcp.IPushListener";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Lets queryLocalInterface in this process find this Stub by DESCRIPTOR.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.ixvirio.app.xtcp.IPushListener interface,
         * generating a proxy if needed.
         */
        public static IPushListener asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // A binder from this process resolves to the Stub itself and is called directly; a
            // remote one gets wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPushListener))) {
                return ((IPushListener) iin);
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onReceiveMsg: {
                    // Rejects the call if the token the Proxy wrote is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    XTcpPack _arg0;
                    // Reads the presence marker the Proxy wrote: 0 for a null pack, otherwise the
                    // pack's fields follow.
                    if ((0 != data.readInt())) {
                        _arg0 = XTcpPack.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onReceiveMsg(_arg0);
                    // Written after the method returns, so the Proxy's readException finds a clean
                    // status and returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConnectionState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // The state int is passed through unchanged; its values are not interpreted
                    // here.
                    _arg0 = data.readInt();
                    this.onConnectionState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNetworkDelay: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    // readLong matches the Proxy's writeLong; reading a different width would
                    // misread the parcel.
                    _arg0 = data.readLong();
                    this.onNetworkDelay(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IPushListener {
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
            public void onReceiveMsg(XTcpPack pack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                // A reply Parcel is needed because the call is synchronous and the Stub writes a
                // status into it.
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((pack != null)) {
                        _data.writeInt(1);
                        pack.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes transact block until the receiver's onTransact has finished.
                    mRemote.transact(Stub.TRANSACTION_onReceiveMsg, _data, _reply, 0);
                    // Rethrows an exception reported by the receiving side; after writeNoException
                    // it returns normally.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool in finally, even if transact or
                    // readException throws.
                    _data.recycle();
                    _reply.recycle();
                }
            }

            @Override
            public void onConnectionState(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    mRemote.transact(Stub.TRANSACTION_onConnectionState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _data.recycle();
                    _reply.recycle();
                }
            }

            @Override
            public void onNetworkDelay(long time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(time);
                    mRemote.transact(Stub.TRANSACTION_onNetworkDelay, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _data.recycle();
                    _reply.recycle();
                }
            }
        }
    }
}
