package com.dorrotro.common.framwork;

/**
 * 可以是网络数据源 {@link BaseRemoteDatasource} 或者本地 {@link BaseLocalDatasource}
 */
class BaseDatasource {

}
