package com.ixvirio.sdk.auth;

/**
 * Source of the values that XeaDataWrapper passes on.
 */
public interface IXeaDataInterface {
    String getServiceAddr();

    String getServerAjust();

    String getUserToken();

    String getUserSecret();

    String getChannel();
}
