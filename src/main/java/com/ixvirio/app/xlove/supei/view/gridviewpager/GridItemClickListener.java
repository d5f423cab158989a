/*
 * Callback interface that receives an item position and a page index.
 */
package com.ixvirio.app.xlove.supei.view.gridviewpager;

public interface GridItemClickListener {
    void click(int position, int page);
}
