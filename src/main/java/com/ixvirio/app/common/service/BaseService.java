package com.ixvirio.app.common.service;

/**
 * Base of the app's services; logs their lifecycle through the common base service.
 */
public abstract class BaseService extends com.dorrotro.common.base.BaseService {
}
