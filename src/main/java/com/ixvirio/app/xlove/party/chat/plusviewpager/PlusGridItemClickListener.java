/*
 * Callback for a tap in the tools grid, giving the page and the cell position.
 */
package com.ixvirio.app.xlove.party.chat.plusviewpager;

public interface PlusGridItemClickListener {
    void click(int page, int position);
}
