/*
 * Callback that reports an item moving from one position to another during reordering.
 */
package com.ixvirio.app.presentation.home.view;

public interface HomeIconSortMoveListener {

    void onItemMove(int fromPosition, int toPosition);

}
