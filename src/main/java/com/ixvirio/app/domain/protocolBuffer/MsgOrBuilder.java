/*
 * A read view over a Msg: sender id, sequence, timestamps, type and meta numbers, plus content,
 * group id and target URI strings, each also available as raw bytes, and optional Extra and Notice
 * parts whose presence hasExtra and hasNotice report.
 */
package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface MsgOrBuilder extends MessageOrBuilder {
    String getContent();

    ByteString getContentBytes();

    long getCreatedAt();

    Extra getExtra();

    ExtraOrBuilder getExtraOrBuilder();

    String getGroupId();

    ByteString getGroupIdBytes();

    int getMeta();

    Notice getNotice();

    NoticeOrBuilder getNoticeOrBuilder();

    long getSenderId();

    long getSeq();

    String getTargetUri();

    ByteString getTargetUriBytes();

    int getType();

    long getUpdatedAt();

    boolean hasExtra();

    boolean hasNotice();
}
