/*
 * Holds one int min for a recharge check, 0 unless set, which toString prints as min=N.
 */
package com.ixvirio.app.xlove.supei.entity;

/**
 * @Desc 充值检查
 */
public class QuickMatchLogicCheckEntity {

    public int min;

    @Override
    public String toString() {
        return "QuickMatchLogicCheckEntity{" +
                "min=" + min +
                '}';
    }
}
