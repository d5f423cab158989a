/*
 * Holds one history result, a timestamp value curTs and a Vector of messages, exposed through
 * plain getters and setters with no checks.
 */
package com.ixvirio.app.classes.chat.history;

import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;

import java.util.Vector;

public class HistoryJsonBean {
	private long curTs;
	public long getCurTs() {
		return curTs;
	}
	public void setCurTs(long curTs) {
		this.curTs = curTs;
	}
	public Vector<Message> getMsgList() {
		return msgList;
	}
	public void setMsgList(Vector<Message> msgList) {
		this.msgList = msgList;
	}
	private Vector<Message> msgList;
	
}
