/*
 * A binder interface. A client calls asInterface on the IBinder it received and gets either the
 * local Stub itself, when it is in the same process, or a Proxy that writes each call into a
 * Parcel and transacts it. On the serving side, onTransact reads the same layout and calls the
 * implementing Stub. Both sides depend on the same four transaction codes, the descriptor and the
 * argument order, so any change must be made in Stub and Proxy together.
 */
package com.ixvirio.app.xtcp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The game process's view of the main process's xtcp connection: send a request with a callback
 * for its reply, pause and resume, and register the listener for pushes and connection states.
 */
public interface IXGameTcp extends IInterface {
    /**
     * The callback travels as a binder, so the remote side can call it back across processes. A
     * null callback is sent as a null binder and arrives as null.
     */
    void gameSend(XTcpPack pack, IOnXtcpCallBack callBack) throws RemoteException;

    void gamePause() throws RemoteException;

    void gameResume() throws RemoteException;

    /**
     * The listener is sent as a binder, like the callback of gameSend; null arrives as null.
     */
    void registerReceiveListener(IPushListener listener) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IXGameTcp {
        /**
         * The codes count up from FIRST_CALL_TRANSACTION in a fixed order. Renumbering them makes
         * a caller and a server built with different numbers run the wrong method.
         */
        static final int TRANSACTION_gameSend = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_gamePause = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_gameResume = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_registerReceiveListener = (IBinder.FIRST_CALL_TRANSACTION + 3);
        /**
         * Proxy writes this string as the interface token, onTransact checks it with
         * enforceInterface, and queryLocalInterface looks it up.
         */
        private static final String DESCRIPTOR = "com.ixvirio.app.xtcp.IXGameTcp";

        public Stub() {
            // Registering this object under the descriptor lets asInterface in the same process
            // return it directly, with no parcels.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IXGameTcp interface, generating a proxy if needed.
         */
        public static IXGameTcp asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local hit means caller and Stub share a process, so calls are plain method calls.
            // Otherwise every call goes through the Proxy.
            if (((iin != null) && (iin instanceof IXGameTcp))) {
                return ((IXGameTcp) iin);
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
                    // Answers the framework's descriptor query.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_gameSend: {
                    // enforceInterface throws a SecurityException when the token differs from
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    XTcpPack _arg0;
                    // A leading int of 0 or 1 marks a null or present pack, matching what
                    // Proxy.gameSend writes.
                    if ((0 != data.readInt())) {
                        _arg0 = XTcpPack.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IOnXtcpCallBack _arg1 = IOnXtcpCallBack.Stub.asInterface(data.readStrongBinder());
                    this.gameSend(_arg0, _arg1);
                    // Writing no exception lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_gamePause: {
                    data.enforceInterface(DESCRIPTOR);
                    this.gamePause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_gameResume: {
                    data.enforceInterface(DESCRIPTOR);
                    this.gameResume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerReceiveListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IPushListener _arg0 = IPushListener.Stub.asInterface(data.readStrongBinder());
                    this.registerReceiveListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Binder handles codes it knows and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IXGameTcp {
            /**
             * The binder of the remote Stub; every call is sent through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of IXGameTcp; it reports the descriptor this Proxy writes.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void gameSend(XTcpPack pack, IOnXtcpCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((pack != null)) {
                        _data.writeInt(1);
                        pack.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder((((callBack != null)) ? (callBack.asBinder()) : (null)));
                    // Flags 0 make the call synchronous: it blocks until the remote onTransact
                    // returns.
                    mRemote.transact(Stub.TRANSACTION_gameSend, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Parcels come from a pool, so they are recycled in finally, even when
                    // transact throws.
                    _data.recycle();
                    _reply.recycle();
                }
            }

            @Override
            public void gamePause() throws RemoteException {
                // Pause and resume carry no arguments, so both share call().
                call(Stub.TRANSACTION_gamePause);
            }

            @Override
            public void gameResume() throws RemoteException {
                call(Stub.TRANSACTION_gameResume);
            }

            @Override
            public void registerReceiveListener(IPushListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerReceiveListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _data.recycle();
                    _reply.recycle();
                }
            }

            /**
             * Sends only the interface token and waits for the reply.
             */
            private void call(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _data.recycle();
                    _reply.recycle();
                }
            }
        }
    }
}
