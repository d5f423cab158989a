/*
 * Ties one LocationResponse to the shared LocationSdkManager. start registers it for the next
 * location result. cancel unregisters it, and the client is stopped once no other listener is
 * waiting.
 */
package com.dorrotro.lib.location;

/**
 * @description 定位请求
 */
public final class LocationRequest {

    private final LocationResponse response;

    public LocationRequest(LocationResponse response) {
        this.response = response;
    }

    public void start() {
        LocationSdkManager.getInstance().startLocation(response);
    }

    public void cancel() {
        LocationSdkManager.getInstance().stopLocation(response);
    }
}
