/*
 * Callback interface that receives an item position, a page index and a source string.
 */
package com.ixvirio.app.xlove.supei.view.gridviewpager;

public interface GridItemLongClickListener {
    void click(int position, int page, String source);
}
