/*
 * A plain holder for the user's coin balance as a single int.
 */
package com.ixvirio.app.presentation.home.model;

/**
 * 用户的恩爱币余额。
 */
public class CoinModel {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
