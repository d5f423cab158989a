package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.widget.ShopLoadMoreView;

/**
 * The load-more row of the party lists (fans, rooms): the app's load-more row.
 */
public class FansLoadMoreView extends ShopLoadMoreView {
}
