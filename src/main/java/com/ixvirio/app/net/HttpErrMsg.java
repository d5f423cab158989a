/*
 * Plain holder of an HTTP error's status, error code, parameters and content.
 */
package com.ixvirio.app.net;

public class HttpErrMsg {
    public int httpStatusCode;
    public int errCode;
    public String params;
    public int contentInt;
    public String contentString;
}
