/*
 * Builds a ShareInfo from a topic and opens the share sheet for it; shareTopic and shareEvent
 * differ only in the share type number they pass to the one private share method. The page address
 * comes from the HTTP executor's forum share server address, and the picture comes from the
 * topic's images, banner or avatar.
 */
package com.ixvirio.app.feature.forum.utils;

import android.app.Activity;

import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ImageModel;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareHelper;
import com.ixvirio.app.share.ShareInfo;

import javax.inject.Inject;

/**
 * Shares a topic or an event of the forum through the app's share sheet. The page address is the
 * server's forum share address with the topic id.
 */
public class ForumShare {
    /**
     * The same platform list is passed for topics and events.
     */
    private static final String[] PLATFORMS = new String[]{"wxs", "wxt", "qq", "qzone", "sinawb", "copyURL"};

    private final AppSettingsRepository mAppSettingsRepository;

    @Inject
    public ForumShare(AppSettingsRepository appSettingsRepository) {
        mAppSettingsRepository = appSettingsRepository;
    }

    public void shareTopic(Activity activity, ForumTopicModel topic, PlatformShareActionListener listener) {
        share(activity, topic, listener, 2);
    }

    public void shareEvent(Activity activity, ForumTopicModel event, PlatformShareActionListener listener) {
        share(activity, event, listener, 3);
    }

    private void share(Activity activity, ForumTopicModel topic, PlatformShareActionListener listener, int shareType) {
        // With no activity or no topic the call returns quietly and the listener is never called.
        if (activity == null || topic == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(topic.getTitle());
        shareInfo.setContent(topic.getText());
        // The topic id is appended as a query parameter, so topic 42 gives the server address
        // followed by ?topic_id=42.
        shareInfo.setShareUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress(Constant.SERVER_ADDRESS_KEY_FORUM_SHARE) + "?topic_id=" + topic.getTopicId());
        String imageUrl = topic.getAvatar();
        // First image wins, then the banner, then the poster's avatar: a topic with no images and
        // a banner shares the banner's url, used as both image and thumb.
        if (topic.getImage() != null && !topic.getImage().isEmpty()) {
            ImageModel image = topic.getImage().get(0);
            imageUrl = image.getUrl();
        } else if (topic.getBanner() != null) {
            imageUrl = topic.getBanner().getUrl();
        }
        shareInfo.setImageUrl(imageUrl);
        shareInfo.setThumbUrl(imageUrl);
        shareInfo.setShareType(shareType);
        shareInfo.setPlatforms(PLATFORMS);
        new ShareHelper(activity, shareInfo, listener).showShare(R.string.forum_share);
    }
}
