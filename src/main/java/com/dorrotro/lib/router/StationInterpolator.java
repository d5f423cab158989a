package com.dorrotro.lib.router;

/**
 * 描述：路由跳转前拦截器
 */
public interface StationInterpolator<STATION extends Station> {

    /**
     * 拦截器
     * @param operator 跳转页面的Activity或Fragment
     * @param station 路由数据
     * @param requestCode 请求码
     * @return false-不拦截，true-拦截
     */
    boolean start(Object operator, STATION station, int requestCode);

}
