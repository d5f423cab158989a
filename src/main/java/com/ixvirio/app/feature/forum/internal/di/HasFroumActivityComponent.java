package com.ixvirio.app.feature.forum.internal.di;

import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;

/**
 * Interface for classes that contain a {@link ForumActivityComponent}.
 */
public interface HasFroumActivityComponent {

    /**
     * Hands the component to the implementer instead of returning it, despite the get prefix.
     */
    void getFroumActivityComponent(ForumActivityComponent activityComponent);
}
