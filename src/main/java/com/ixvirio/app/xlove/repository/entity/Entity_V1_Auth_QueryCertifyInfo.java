/*
 * Carries a certification status code and a fail_reason string, which stays null when absent.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Auth_QueryCertifyInfo {
    public int status;

    public String fail_reason;
}
