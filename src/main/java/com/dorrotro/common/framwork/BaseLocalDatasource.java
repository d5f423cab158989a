/*
 * Local data source base that adds nothing to BaseDatasource.
 */
package com.dorrotro.common.framwork;

public class BaseLocalDatasource extends BaseDatasource {

}
