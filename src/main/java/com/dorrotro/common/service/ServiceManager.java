/*
 * Non-instantiable holder class; the private constructor blocks creating instances.
 */
package com.dorrotro.common.service;

/**
 * <p>服务管理器</p>
 *
 */
public final class ServiceManager {
    private ServiceManager(){

    }
}
