package com.ixvirio.recycleradapter.loadmore;

import com.ixvirio.recycleradapter.AbsViewHolder;
import com.ixvirio.recycleradapter.DisplayItemHelper;

/**
 * 加载更多基类
 */
public abstract class AbsLoadMoreDisplayItemHelper<T extends AbsViewHolder, Data> extends DisplayItemHelper<T, Data> {

    /**
     * 切换到失败状态
     */
    public abstract void switchFailedState(int errorCode);

    /**
     * 切换到等待加载状态
     */
    public abstract void switchLoadingState();

    /**
     * 切换到没有更多状态
     */
    public abstract void switchNoMoreState();
}
