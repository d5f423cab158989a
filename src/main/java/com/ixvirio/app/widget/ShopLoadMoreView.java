/*
 * Supplies the layout and the view ids for the load-more row. The loadmore base class shows the
 * loading, failed or ended view, whichever fits the list's state.
 */
package com.ixvirio.app.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ixvirio.app.R;

/**
 * The load-more row of the app's BaseQuickAdapter lists.
 */
public class ShopLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_shop_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    /**
     * The failed view has to exist in view_shop_load_more, like the other ids here.
     */
    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
