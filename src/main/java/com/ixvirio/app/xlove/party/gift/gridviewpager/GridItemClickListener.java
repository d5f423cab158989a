package com.ixvirio.app.xlove.party.gift.gridviewpager;

/**
 * Example with pageSize 10: the third cell on the second page gives position 2 and index 12.
 */
public interface GridItemClickListener {
    /**
     * position 每个子页内的point
     * <p>
     * index 在总的数据中的索引位置（包括跳页显示的区域）
     */
    void click(int position, int index);
}
