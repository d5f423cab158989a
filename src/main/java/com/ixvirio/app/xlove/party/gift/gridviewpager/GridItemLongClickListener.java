package com.ixvirio.app.xlove.party.gift.gridviewpager;

/**
 * name is the gift name at index in the full list.
 */
public interface GridItemLongClickListener {
    /**
     * @param position 每个子页内的point
     *                 index 在总的数据中的索引位置（包括跳页显示的区域）
     */
    void click(int position, int index, String name);
}
