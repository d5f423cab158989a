// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library.adapter.base), not served by a reachable registry:
// the item of a BaseMultiItemQuickAdapter names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
