package com.dorrotro.lib.location;

/**
 * @description 定位回调
 */
public interface LocationResponse {

    /**
     * 定位回调
     */
    void onResult(LocationInfo info);
}
