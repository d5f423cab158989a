/*
 * Carries one user's game state: uid, whether that user owns the game, and an int status code,
 * read and changed through plain getters and setters.
 */
package com.ixvirio.app.xlove.party.entity.game;

public class GameStatusBean {
    private int uid;
    private boolean isGameOwner = false;
    private int gameStatus;

    /**
     * Leaves uid and gameStatus at 0 and isGameOwner false until the setters run.
     */
    public GameStatusBean(){

    }

    /**
     * Sets all three fields at once, with no checks on the values.
     */
    public GameStatusBean(int uid, boolean isGameOwner, int gameStatus) {
        this.uid = uid;
        this.isGameOwner = isGameOwner;
        this.gameStatus = gameStatus;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isGameOwner() {
        return isGameOwner;
    }

    public void setGameOwner(boolean gameOwner) {
        isGameOwner = gameOwner;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }
}
