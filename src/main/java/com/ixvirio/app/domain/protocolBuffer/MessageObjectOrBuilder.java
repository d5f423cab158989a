/*
 * A read view over a message object: date, ids, send state and out flag, the type and message
 * strings (each also available as UTF-8 bytes), and an optional MessageContent whose presence
 * hasMessageContent reports.
 */
package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface MessageObjectOrBuilder extends MessageOrBuilder {
    int getDate();

    long getMId();

    String getMessage();

    ByteString getMessageBytes();

    MessageContent getMessageContent();

    MessageContentOrBuilder getMessageContentOrBuilder();

    boolean getOut();

    int getSendState();

    String getType();

    ByteString getTypeBytes();

    int getUserId();

    boolean hasMessageContent();
}
