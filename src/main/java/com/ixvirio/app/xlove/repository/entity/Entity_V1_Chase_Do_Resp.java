/*
 * Holds two string values, coin and intimate, so callers must parse them before doing arithmetic.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Chase_Do_Resp {
    public String coin;
    public String intimate;
}
