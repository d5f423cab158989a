/*
 * Response bundle that holds one guide-video entity.
 */
package com.ixvirio.app.data.entity.single;

import com.ixvirio.app.data.entity.base.BaseEntity;

public class GuideVideoBundleEntity extends BaseEntity {

    /**
     * Has no SerializedName, so its key is the field name itself.
     */
    private GuideVideoEntity guideVideo;

    public GuideVideoEntity getGuideVideo() {
        return guideVideo;
    }

    public void setGuideVideo(GuideVideoEntity guideVideo) {
        this.guideVideo = guideVideo;
    }
}
