package com.ixvirio.app.xlove.dynamic.view;

import com.ixvirio.app.xlove.dynamic.entity.DynamicTopicInfo;

/**
 * Publish contract: told whether a post was published, with the published post (may be null).
 */
public interface PublishView {
    void dealPublishResult(boolean publishFlag, DynamicTopicInfo publishDynamics);
}
