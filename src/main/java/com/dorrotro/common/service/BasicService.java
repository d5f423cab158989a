package com.dorrotro.common.service;

/**
 * <p>统一服务访问接口</p>
 *
 */
public abstract class BasicService {
}
