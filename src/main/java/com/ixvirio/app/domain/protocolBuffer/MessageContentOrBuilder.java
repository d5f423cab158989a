/*
 * A read view over a message content with optional photo, text, video and voice parts; each has
 * method reports presence, and each OrBuilder getter gives a read-only view.
 */
package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.MessageOrBuilder;

public interface MessageContentOrBuilder extends MessageOrBuilder {
    Photo getPhoto();

    PhotoOrBuilder getPhotoOrBuilder();

    Text getText();

    TextOrBuilder getTextOrBuilder();

    Video getVideo();

    VideoOrBuilder getVideoOrBuilder();

    Voice getVoice();

    VoiceOrBuilder getVoiceOrBuilder();

    boolean hasPhoto();

    boolean hasText();

    boolean hasVideo();

    boolean hasVoice();
}
