/*
 * Hands out one shared AdOrchardManager, creating an OAdsManagerApiImpl on the first call under a
 * lock and returning that same object on later calls.
 */
package com.dorrotro.lib.ads.orchard;

public class OAdsManagerFactory {
    private static AdOrchardManager instance;

    /**
     * 单例创建广告管理api对象
     */
    public static AdOrchardManager createXAdsManagerApiImpl() {
        if (instance == null) {
            synchronized (AdOrchardManager.class) {
                if (instance == null) {
                    instance = new OAdsManagerApiImpl();
                }
            }
        }
        return instance;
    }
}
