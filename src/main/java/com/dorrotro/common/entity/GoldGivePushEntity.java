/*
 * Serializable holder of a single count, which toString prints as count=value.
 */
package com.dorrotro.common.entity;

import java.io.Serializable;

public class GoldGivePushEntity implements Serializable {
    public int count;

    @Override
    public String toString() {
        return "GoldGivePushEntity{" +
                "count=" + count +
                '}';
    }
}
