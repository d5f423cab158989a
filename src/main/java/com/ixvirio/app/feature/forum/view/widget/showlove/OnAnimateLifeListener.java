package com.ixvirio.app.feature.forum.view.widget.showlove;

/**
 * Told when the card stack's remove animation has ended.
 */
public interface OnAnimateLifeListener {
    void animateRemoveEnd();
}
