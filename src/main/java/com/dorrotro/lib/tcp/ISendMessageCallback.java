/*
 * Binder interface through which a response packet is delivered to a callback, possibly in another
 * process. The caller's Proxy writes the packet into a parcel and sends it oneway. Stub.onTransact
 * reads it back and calls onResponse on the receiving side's implementation.
 */
package com.dorrotro.lib.tcp;

import android.os.IBinder;

/**
 * 发送消息的回包回调（跨进程，oneway）
 */
public interface ISendMessageCallback extends android.os.IInterface {

    /**
     * Receiving side: subclass this and implement onResponse; asInterface gives the sending side
     * an object to call.
     */
    abstract class Stub extends android.os.Binder implements ISendMessageCallback {
        private static final String DESCRIPTOR = "com.dorrotro.lib.tcp.ISendMessageCallback";

        /**
         * Transaction code that Proxy and onTransact must agree on.
         */
        static final int TRANSACTION_onResponse = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface can return it directly
         * when the caller is in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and
         * otherwise a Proxy that forwards calls over Binder.
         */
        public static ISendMessageCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISendMessageCallback))) {
                return ((ISendMessageCallback) iin);
            }
            return new ISendMessageCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // INTERFACE_TRANSACTION answers with the descriptor, and codes not handled here go to
            // Binder's default handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResponse: {
                    // Checks the interface token written by Proxy, which rejects a parcel meant
                    // for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    IMPacket packet = null;
                    // A leading 1 means a packet follows and 0 means null, mirroring how Proxy
                    // writes it.
                    if ((0 != data.readInt())) {
                        packet = IMPacket.CREATOR.createFromParcel(data);
                    }
                    this.onResponse(packet);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISendMessageCallback {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResponse(IMPacket packet) throws android.os.RemoteException {
                // The parcel layout is the interface token, a 1 or 0 presence flag, then the
                // packet; onTransact reads the same sequence.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((packet != null)) {
                        _data.writeInt(1);
                        packet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, which is
                    // why no reply parcel is passed.
                    mRemote.transact(Stub.TRANSACTION_onResponse, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Returns the pooled parcel even when transact throws.
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Called with null when the sender passed no packet.
     */
    void onResponse(IMPacket packet) throws android.os.RemoteException;
}
