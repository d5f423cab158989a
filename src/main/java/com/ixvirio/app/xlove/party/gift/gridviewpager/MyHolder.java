/*
 * Caches the views of one gift cell, found once by id in the inflated item layout and stored as
 * that view's tag. The constructor parameter is the inflated root, while the field of the same
 * name receives the child with id ll_parent, which is the view that gets the selection background.
 * tv_charm and tv_present come from the ids tv_giftCharm and tv_giftPresent.
 */
package com.ixvirio.app.xlove.party.gift.gridviewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.app.R;

public class MyHolder {
    public View ll_parent = null;
    public ImageView iv_gift = null;
    public ImageView iv_label = null;
    public TextView tv_giftName = null;
    public TextView tv_coin = null;
    public TextView tv_charm = null;
    public TextView tv_present = null;
    public View ll_total = null;
    public TextView tv_total  = null;

    public MyHolder(View ll_parent) {
        this.ll_parent = ll_parent.findViewById(R.id.ll_parent);
        this.iv_gift = ll_parent.findViewById(R.id.iv_gift);
        this.iv_label = ll_parent.findViewById(R.id.iv_label);
        this.tv_giftName = ll_parent.findViewById(R.id.tv_giftName);
        this.tv_coin = ll_parent.findViewById(R.id.tv_coin);
        this.tv_charm = ll_parent.findViewById(R.id.tv_giftCharm);
        this.tv_present = ll_parent.findViewById(R.id.tv_giftPresent);
        this.ll_total = ll_parent.findViewById(R.id.ll_total);
        this.tv_total = ll_parent.findViewById(R.id.tv_total);
    }
}
