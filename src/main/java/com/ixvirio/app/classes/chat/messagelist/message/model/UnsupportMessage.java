/*
 * Placeholder message type whose send always throws UnsupportedOperationException.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;

/**
 * 不支持的类型
 */
public class UnsupportMessage extends Message {

	@Override
	public void send() {
		throw new UnsupportedOperationException("不支持发送");
	}

}
