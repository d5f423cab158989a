/*
 * Defines the one-way binder callback that the service uses to push registration replies,
 * messages, connection state and network delay to a bound client. It has the usual AIDL stub and
 * proxy shape: the client extends Stub, and the service gets a Proxy from asInterface that writes
 * each call into a Parcel for transact. Every call is sent with FLAG_ONEWAY, so the sender does
 * not wait for the client and no reply is read. Packets travel as a presence int followed by the
 * packet, which lets a null packet arrive as null.
 */
package com.dorrotro.lib.tcp;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * TCP相关的回调
 *
 */
public interface IMessageReceivedCallback extends android.os.IInterface {


    abstract class Stub extends android.os.Binder implements com.dorrotro.lib.tcp.IMessageReceivedCallback {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact;
         * both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.dorrotro.lib.tcp.IMessageReceivedCallback";

        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION. Proxy and Stub must agree on each
         * number, so renumbering breaks a peer built with the old values.
         */
        static final int TRANSACTION_onReceiveRegisterMessage = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onReceiveMessage = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_onConnectionState = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_onNetworkDelay = (IBinder.FIRST_CALL_TRANSACTION + 3);


        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }


        /**
         * Cast an IBinder object into an com.dorrotro.lib.tcp.IMessageReceivedCallback interface,
         * generating a proxy if needed.
         */
        public static com.dorrotro.lib.tcp.IMessageReceivedCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dorrotro.lib.tcp.IMessageReceivedCallback))) {
                return ((com.dorrotro.lib.tcp.IMessageReceivedCallback) iin);
            }
            return new com.dorrotro.lib.tcp.IMessageReceivedCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onReceiveRegisterMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    IMPacket packet = null;
                    // A 0 flag means the sender passed null; a 1 means an IMPacket follows in the
                    // parcel.
                    if ((0 != data.readInt())) {
                        packet = IMPacket.CREATOR.createFromParcel(data);
                    }
                    this.onReceiveRegisterMessage(packet);
                    return true;
                }

                case TRANSACTION_onReceiveMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    IMPacket packet = null;
                    if ((0 != data.readInt())) {
                        packet = IMPacket.CREATOR.createFromParcel(data);
                    }
                    this.onReceiveMessage(packet);
                    return true;
                }

                case TRANSACTION_onConnectionState: {
                    data.enforceInterface(DESCRIPTOR);
                    int state = data.readInt();
                    this.onConnectionState(state);
                    return true;
                }

                case TRANSACTION_onNetworkDelay: {
                    data.enforceInterface(DESCRIPTOR);
                    long microSecond = data.readLong();
                    this.onNetworkDelay(microSecond);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.dorrotro.lib.tcp.IMessageReceivedCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            @Override
            public void onReceiveRegisterMessage(IMPacket packet) throws RemoteException {
                // Taken from the Parcel pool and recycled in finally, even when transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((packet != null)) {
                        _data.writeInt(1);
                        packet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent with no reply parcel because the call is one-way and returns as soon as
                    // it is queued.
                    mRemote.transact(Stub.TRANSACTION_onReceiveRegisterMessage, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onReceiveMessage(IMPacket packet) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((packet != null)) {
                        _data.writeInt(1);
                        packet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onReceiveMessage, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onConnectionState(int state) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The state int is passed raw, with no mapping on either end.
                    _data.writeInt(state);
                    mRemote.transact(Stub.TRANSACTION_onConnectionState, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onNetworkDelay(long microSecond) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a long to match readLong in onTransact.
                    _data.writeLong(microSecond);
                    mRemote.transact(Stub.TRANSACTION_onNetworkDelay, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

    }

    /**
     * 收到注册信息的回调
     */
    void onReceiveRegisterMessage(IMPacket packet) throws RemoteException;

    /**
     * 收到信息的回调
     */
    void onReceiveMessage(IMPacket packet) throws RemoteException;

    /**
     * 连接状态改变的回调
     */
    void onConnectionState(int state) throws RemoteException;

    /**
     * 网络延迟回调
     *
     * @param microSecond 延迟时间
     */
    void onNetworkDelay(long microSecond) throws RemoteException;
}
