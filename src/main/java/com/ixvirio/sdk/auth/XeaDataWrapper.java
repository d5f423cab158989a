package com.ixvirio.sdk.auth;

/**
 * Shared forwarder. While no source is set, every getter returns an empty string; otherwise it
 * returns whatever the source returns.
 */
public final class XeaDataWrapper implements IXeaDataInterface {
    private XeaDataWrapper() {

    }

    private static XeaDataWrapper sInstance;

    /**
     * Created on first call; the lock is taken only while the instance is still null.
     */
    public static XeaDataWrapper getInstance() {
        if (sInstance == null) {
            synchronized (XeaDataWrapper.class) {
                if (sInstance == null) {
                    sInstance = new XeaDataWrapper();
                }
            }
        }

        return sInstance;
    }

    private IXeaDataInterface mDataInterface;

    /**
     * Replaces any earlier source. Passing null makes every getter return empty strings again.
     */
    public void setDataInterface(IXeaDataInterface dataInterface) {
        mDataInterface = dataInterface;
    }

    @Override
    public String getServiceAddr() {
        if (mDataInterface != null) {
            return mDataInterface.getServiceAddr();
        }
        return "";
    }

    @Override
    public String getServerAjust() {
        if (mDataInterface != null) {
            return mDataInterface.getServerAjust();
        }
        return "";
    }

    @Override
    public String getUserToken() {
        if (mDataInterface != null) {
            return mDataInterface.getUserToken();
        }
        return "";
    }

    @Override
    public String getUserSecret() {
        if (mDataInterface != null) {
            return mDataInterface.getUserSecret();
        }
        return "";
    }

    @Override
    public String getChannel() {
        if (mDataInterface != null) {
            return mDataInterface.getChannel();
        }
        return "";
    }
}
