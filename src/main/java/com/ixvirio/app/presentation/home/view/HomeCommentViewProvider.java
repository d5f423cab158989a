/*
 * Contract for anything that can hand out its TrackCommentView instance.
 */
package com.ixvirio.app.presentation.home.view;

import com.ixvirio.app.presentation.home.view.widget.TrackCommentView;

public interface HomeCommentViewProvider {

    TrackCommentView getCommentView();

}
