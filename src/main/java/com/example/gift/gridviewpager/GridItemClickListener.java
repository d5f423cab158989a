/*
 * Callback that receives a page index and a position as two ints.
 */
package com.example.gift.gridviewpager;

public interface GridItemClickListener {
    void click(int page, int position);
}
