/*
 * Callback like the grid click listener that also receives a gift id string.
 */
package com.example.gift.gridviewpager;

public interface GridItemLongClickListener {
    void click(int page, int position, String giftId);
}
