/*
 * Holds the state of a party chat room's bottom bar: room and identity numbers, seat flags, four
 * sound and expression toggles, and the lists behind the plus panel and the expression panel.
 * Every method is a plain getter or setter with no checks, so each getter returns whatever was
 * last set. The object fields, including both lists, stay null until their setters run.
 */
package com.ixvirio.app.xlove.party.entity.chat;

import java.util.List;

public class PartyChatBottomBean {

    /**
     * Null until setFlag is called; nothing in this class compares it with PLUS_BTN or EXP_BTN.
     */
    private String flag;
    private int rid;
    private int identity;
    private boolean isPublishScreen;
    private boolean isSeat;
    private boolean isSeatForbid;
    //表情麦序位
    private int seatIndex;
    /**
     * Only soundOpen starts true, so a new bean reports sound on and expression play, sound effect
     * and music off.
     */
    private boolean soundOpen = true;
    private  boolean isPlayExpression = false;
    private  boolean soundEffect = false;
    private  boolean isMusicOpen = false;
    /**
     * The setters store the caller's list reference, so later changes to that list show through
     * the getters.
     */
    private List<PartyChatPlusToolsEntity.ListBean> plusList;
    private List<PartyChatExpressionEntity.ListBean> expList;
    /**
     * PLUS_BTN and EXP_BTN are instance fields that are neither static nor final, so each bean
     * holds its own pair and a caller can reassign them.
     */
    public String PLUS_BTN = "plus";
    public String EXP_BTN = "exp";


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public boolean isPublishScreen() {
        return isPublishScreen;
    }

    /**
     * Fields named isX are exposed as isX() and setX(), the JavaBean pattern for booleans.
     */
    public void setPublishScreen(boolean publishScreen) {
        isPublishScreen = publishScreen;
    }

    public boolean isSeat() {
        return isSeat;
    }

    public void setSeat(boolean seat) {
        isSeat = seat;
    }

    public boolean isSeatForbid() {
        return isSeatForbid;
    }

    public void setSeatForbid(boolean seatForbid) {
        isSeatForbid = seatForbid;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    public void setSoundOpen(boolean soundOpen) {
        this.soundOpen = soundOpen;
    }

    public boolean isPlayExpression() {
        return isPlayExpression;
    }

    public void setPlayExpression(boolean playExpression) {
        isPlayExpression = playExpression;
    }

    public boolean isSoundEffect() {
        return soundEffect;
    }

    public void setSoundEffect(boolean soundEffect) {
        this.soundEffect = soundEffect;
    }

    public boolean isMusicOpen() {
        return isMusicOpen;
    }

    public void setMusicOpen(boolean musicOpen) {
        isMusicOpen = musicOpen;
    }

    public List<PartyChatPlusToolsEntity.ListBean> getPlusList() {
        return plusList;
    }

    public void setPlusList(List<PartyChatPlusToolsEntity.ListBean> plusList) {
        this.plusList = plusList;
    }

    public List<PartyChatExpressionEntity.ListBean> getExpList() {
        return expList;
    }

    public void setExpList(List<PartyChatExpressionEntity.ListBean> expList) {
        this.expList = expList;
    }
}
