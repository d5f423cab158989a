/*
 * Adapters implement this to supply a swipe layout resource id for each list position.
 */
package com.ixvirio.app.widget.swipeLayout.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
