/*
 * Remote data source that keeps the BaseApi passed at construction for its subclasses.
 */
package com.dorrotro.common.framwork;

/**
 * 远程数据源
 */
public class BaseRemoteDatasource extends BaseDatasource{
    protected final BaseApi api;

    public BaseRemoteDatasource(BaseApi api) {
        this.api = api;
    }
}
