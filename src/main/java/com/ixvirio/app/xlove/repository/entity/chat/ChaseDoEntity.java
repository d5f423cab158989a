/*
 * Mutable holder for two string values, intimacy and coin, each with a plain getter and setter and
 * no parsing or checks.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

public class ChaseDoEntity {

    private String intimate; //亲密度
    private String coin; //币

    public String getIntimate() {
        return intimate;
    }

    public void setIntimate(String intimate) {
        this.intimate = intimate;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
