/*
 * Declares an event for the app's event bus; a receiver implements onRecvPhoto to get a list of
 * photo albums.
 */
package com.ixvirio.app.feature.photoalbum.view.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.domain.PhotoAlbum;

import java.util.List;

@Event
public interface AlbumPreviewEvent extends IEvent {
    void onRecvPhoto(List<PhotoAlbum> photoAlbumList);
}
