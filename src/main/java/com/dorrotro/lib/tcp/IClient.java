/*
 * Defines a Binder interface through which one process registers with a remote service,
 * unregisters, sends packets, reports foreground state and triggers two diagnostic calls. Stub is
 * the receiving side: it decodes each incoming Parcel by transaction code and calls the matching
 * abstract method. Proxy is the calling side: it writes the arguments into a Parcel in the same
 * order and sends them. Every Proxy call uses FLAG_ONEWAY, so the caller does not wait and gets no
 * reply. asInterface returns the local Stub when the binder lives in the same process and wraps a
 * remote binder in a Proxy.
 */
package com.dorrotro.lib.tcp;

import android.os.IBinder;

public interface IClient extends android.os.IInterface
{
  public static abstract class Stub extends android.os.Binder implements IClient
  {
    /**
     * Interface token written first into every Proxy Parcel and checked by enforceInterface in
     * Stub, so both sides must use the same string or the call is rejected.
     */
    private static final String DESCRIPTOR = "com.dorrotro.lib.tcp.IClient";
    /**
     * attachInterface makes queryLocalInterface return this object, which lets same-process
     * callers skip Parcel encoding.
     */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * A null binder gives null. A local IClient is returned directly and its methods run
     * synchronously; any other binder is wrapped in a Proxy.
     */
    public static IClient asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IClient))) {
        return ((IClient)iin);
      }
      return new IClient.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
        // Answers a query for the interface descriptor; every other known code must pass
        // enforceInterface before its arguments are read.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_register: {
          data.enforceInterface(DESCRIPTOR);
          RegisterInfo _arg0;
          // Proxy writes a 1 or 0 flag before each Parcelable: 0 means null and no object data
          // follows. The reads must therefore stay in exactly the order Proxy writes them.
          if ((0!=data.readInt())) {
            _arg0 = RegisterInfo.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }
          DeviceInfo _arg1;
          if ((0!=data.readInt())) {
            _arg1 = DeviceInfo.CREATOR.createFromParcel(data);
          } else {
            _arg1 = null;
          }
          boolean _arg2;
          // Booleans travel as ints, and any non-zero value reads as true.
          _arg2 = (0!=data.readInt());
          IMessageReceivedCallback _arg3;
          // The callback arrives as a binder. asInterface turns it into a local object or a Proxy,
          // or into null when the caller passed none.
          _arg3 = IMessageReceivedCallback.Stub.asInterface(data.readStrongBinder());
          // Nothing is written to reply, because the matching Proxy method sends with FLAG_ONEWAY
          // and passes no reply Parcel.
          this.register(_arg0, _arg1, _arg2, _arg3);
          return true;
        }
        case TRANSACTION_unRegister: {
          data.enforceInterface(DESCRIPTOR);
          this.unRegister();
          return true;
        }
        case TRANSACTION_send: {
          data.enforceInterface(DESCRIPTOR);
          IMPacket _arg0;
          if ((0!=data.readInt())) {
            _arg0 = IMPacket.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }
          ISendMessageCallback _arg1;
          _arg1 = ISendMessageCallback.Stub.asInterface(data.readStrongBinder());
          this.send(_arg0, _arg1);
          return true;
        }
        case TRANSACTION_notifyAppBackgroundChange: {
          data.enforceInterface(DESCRIPTOR);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.notifyAppBackgroundChange(_arg0);
          return true;
        }
        case TRANSACTION_testException: {
          data.enforceInterface(DESCRIPTOR);
          this.testException();
          return true;
        }
        case TRANSACTION_printInfo: {
          data.enforceInterface(DESCRIPTOR);
          this.printInfo();
          return true;
        }
      }
      // Unknown codes go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements IClient
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void register(RegisterInfo registerinfo, DeviceInfo dev, boolean isRebuild, IMessageReceivedCallback cb) throws android.os.RemoteException
      {
        // The Parcel comes from a pool, and recycling it in finally returns it even when transact
        // throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((registerinfo!=null)) {
            _data.writeInt(1);
            registerinfo.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          if ((dev!=null)) {
            _data.writeInt(1);
            dev.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          _data.writeInt(((isRebuild)?(1):(0)));
          _data.writeStrongBinder((((cb!=null))?(cb.asBinder()):(null)));
          // With FLAG_ONEWAY, transact returns without waiting for register to run, and nothing
          // the receiving side throws reaches this caller.
          mRemote.transact(Stub.TRANSACTION_register, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void unRegister() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_unRegister, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void send(IMPacket packet, ISendMessageCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((packet!=null)) {
            _data.writeInt(1);
            packet.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          // A null callback is sent as a null binder, and Stub turns that back into null.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_send, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void notifyAppBackgroundChange(boolean isAppOnForeground) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isAppOnForeground)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_notifyAppBackgroundChange, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void testException() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_testException, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void printInfo() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_printInfo, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
    }
    /**
     * Transaction codes are offsets from FIRST_CALL_TRANSACTION. Stub and Proxy in both processes
     * must use the same numbering, or calls reach the wrong method.
     */
    static final int TRANSACTION_register = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_unRegister = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_notifyAppBackgroundChange = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_testException = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_printInfo = (IBinder.FIRST_CALL_TRANSACTION + 5);
  }
  public void register(RegisterInfo registerinfo, DeviceInfo dev, boolean isRebuild, IMessageReceivedCallback cb) throws android.os.RemoteException;
  public void unRegister() throws android.os.RemoteException;
  public void send(IMPacket packet, ISendMessageCallback callback) throws android.os.RemoteException;
  public void notifyAppBackgroundChange(boolean isAppOnForeground) throws android.os.RemoteException;
  public void testException() throws android.os.RemoteException;
  public void printInfo() throws android.os.RemoteException;
}
