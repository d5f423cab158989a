/*
 * Bundles the media payload of one chat message, which may be a Photo, Voice, ShortVideo,
 * DisposableImage, Face, UserInfo, VoiceCall, LocalH5Url, GiftModel or Invite. Callers get a
 * builder from newBuilder, set any payloads, and call build, which copies every setting into a new
 * instance. The instance has getters but no setters. getUrl then picks a single URL from whichever
 * payload is present.
 */
package com.ixvirio.app.xlove.chat.model;

import java.io.Serializable;

/**
 * 具体媒体对象实体
 */
public class WCMessageMedia implements Serializable {
    private Photo photo;
    private Voice voice;
    private ShortVideo shortVideo;
    private DisposableImage disposableImage;
    private Face face;
    private UserInfo userInfo;
    private VoiceCall voiceCall;
    private LocalH5Url localH5Url; //通知类h5
    private GiftModel mGiftModel;
    private Invite mInvite;

    /**
     * Private, so instances come only from Builder.build. Later builder calls do not alter an
     * object already built, although the payload objects themselves are shared by reference.
     */
    private WCMessageMedia(Builder builder) {
        photo = builder.photo;
        voice = builder.voice;
        shortVideo = builder.shortVideo;
        disposableImage = builder.disposableImage;
        face = builder.face;
        userInfo = builder.userInfo;
        voiceCall = builder.voiceCall;
        localH5Url = builder.localH5Url;
        mGiftModel = builder.mGiftModel;
        mInvite = builder.mInvite;
    }

    public Photo getPhoto() {
        return photo;
    }

    public Voice getVoice() {
        return voice;
    }

    public ShortVideo getShortVideo() {
        return shortVideo;
    }

    public DisposableImage getDisposableImage() {
        return disposableImage;
    }

    public Face getFace() {
        return face;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public VoiceCall getVoiceCall() {
        return voiceCall;
    }

    public LocalH5Url getLocalH5Url() {
        return localH5Url;
    }

    public GiftModel getGiftModel() {
        return mGiftModel;
    }

    public Invite getInvite() {
        return mInvite;
    }

    /**
     * Checks payloads in a fixed order (photo, voice, short video, disposable image, face, local
     * H5, then gift icon) and returns from the first non-null one, even if that payload's own URL
     * is null. For example, with both photo and face set, the photo URL wins. User info, voice
     * call and invite are never checked, so a media holding only those returns null.
     */
    public String getUrl() {
        if (photo != null) {
            return photo.getUrl();
        }
        if (voice != null) {
            return voice.getUrl();
        }
        if (shortVideo != null) {
            return shortVideo.getUrl();
        }
        if (disposableImage != null) {
            return disposableImage.getUrl();
        }
        if (face != null) {
            return face.getUrl();
        }
        if (localH5Url != null) {
            return localH5Url.getUrl();
        }
        if (mGiftModel != null) {
            return mGiftModel.getIcon();
        }
        return null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mutable staging object: each setter returns the builder for chaining and unset payloads stay
     * null. build may be called more than once, and each call makes a new WCMessageMedia from the
     * current settings.
     */
    public static final class Builder {
        private Photo photo;
        private Voice voice;
        private ShortVideo shortVideo;
        private DisposableImage disposableImage;
        private Face face;
        public UserInfo userInfo;
        private VoiceCall voiceCall;
        private LocalH5Url localH5Url; //通知类h5
        private GiftModel mGiftModel;
        private Invite mInvite;

        private Builder() {
        }

        public Builder photo(Photo val) {
            photo = val;
            return this;
        }

        public Builder voice(Voice val) {
            voice = val;
            return this;
        }

        /**
         * Sets the gift payload, which getUrl reads through GiftModel.getIcon.
         */
        public Builder gif(GiftModel val) {
            mGiftModel = val;
            return this;
        }

        public Builder invite(Invite val) {
            mInvite = val;
            return this;
        }

        public Builder voiceCall(VoiceCall val) {
            voiceCall = val;
            return this;
        }

        public Builder shortVideo(ShortVideo val) {
            shortVideo = val;
            return this;
        }

        public Builder disposableImage(DisposableImage val) {
            disposableImage = val;
            return this;
        }

        public Builder face(Face val) {
            face = val;
            return this;
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder localH5Url(LocalH5Url val) {
            localH5Url = val;
            return this;
        }

        public WCMessageMedia build() {
            return new WCMessageMedia(this);
        }
    }

}
