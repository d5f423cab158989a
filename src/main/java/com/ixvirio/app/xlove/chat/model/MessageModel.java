/*
 * Wraps one chat message together with its contact and some display flags. The constructor sets
 * the contact, the message and the isMine flag. The link to another model and the delay and love
 * flags are set afterward through setters. needDelaySending starts false, isShowLove defaults to
 * false and preMessageModel starts null.
 */
package com.ixvirio.app.xlove.chat.model;

public class MessageModel {
    private boolean isMine = false;
    private boolean needDelaySending = false;
    private boolean isShowLove;

    public MessageModel(WCContactModel contactsModel, WCMessageObject messageObject, boolean isMine) {
        this.contactsModel = contactsModel;
        this.messageObject = messageObject;
        this.isMine = isMine;
    }

    private WCContactModel contactsModel;
    private WCMessageObject messageObject;


    /**
     * Holds a plain reference to another MessageModel, which stays null until setPreMessageModel
     * is called. Because it is a strong reference, a chain of these models keeps every earlier
     * model in the chain reachable.
     */
    private MessageModel preMessageModel;

    public WCContactModel getContactsModel() {
        return contactsModel;
    }

    public void setContactsModel(WCContactModel contactsModel) {
        this.contactsModel = contactsModel;
    }

    public WCMessageObject getMessageObject() {
        return messageObject;
    }

    public void setMessageObject(WCMessageObject messageObject) {
        this.messageObject = messageObject;
    }

    public MessageModel getPreMessageModel() {
        return preMessageModel;
    }

    public void setPreMessageModel(MessageModel preMessageModel) {
        this.preMessageModel = preMessageModel;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public boolean isNeedDelaySending() {
        return needDelaySending;
    }

    public boolean isShowLove() {
        return isShowLove;
    }

    public void setShowLove(boolean showLove) {
        isShowLove = showLove;
    }

    public void setNeedDelaySending(boolean needDelaySending) {
        this.needDelaySending = needDelaySending;
    }
}
