package com.ixvirio.app.ui.component.view.recyclerview;

/**
 * Told how far a RefreshRecyclerView has scrolled, and whether this is the first scroll of the
 * current gesture.
 */
public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll);
}
