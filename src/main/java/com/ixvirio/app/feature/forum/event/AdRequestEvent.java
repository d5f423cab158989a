/*
 * Event-bus callbacks for forum list items attaching to the window: one carries the adapter, its
 * model list and a position, the other an ad model and its position.
 */
package com.ixvirio.app.feature.forum.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.feature.forum.model.ForumDataAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumListPageAdapter;

import java.util.List;

@Event
public interface AdRequestEvent extends IEvent {
    void onViewAttachedToWindowPosition(ForumListPageAdapter adapter, List<ForumDataBaseModel> models, int position);

    void onAdViewAttachedToWindow(int position, ForumDataAdModel model);
}
