package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by Extra and Extra.Builder, so callers can read fields from either without
 * building.
 */
public interface ExtraOrBuilder
        extends MessageOrBuilder {
    /**
     * <code>string score = 1;</code>
     */
    String getScore();

    /**
     * <code>string score = 1;</code>
     */
    ByteString getScoreBytes();

    long getHide();

    int getMult();

    long getExpire();

    int getBag();

    int getSchema();

    /**
     * <code>string hides = 7;</code>
     */
    String getHides();

    /**
     * <code>string hides = 7;</code>
     */
    ByteString getHidesBytes();
}
