/*
 * Callback for a long press in the tools grid, with the page, the position and a name.
 */
package com.ixvirio.app.xlove.party.chat.plusviewpager;

public interface PlusGridItemLongClickListener {
    void click(int page, int position, String name);
}
