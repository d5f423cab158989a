/*
 * Caches the child views of one inflated item_gift layout, so GridViewAdapter looks each one up
 * once per view and then reuses the holder through the view's tag.
 */
package com.example.gift.gridviewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gift.R;

public class MyHolder {
    public View ll_parent = null;
    public ImageView iv_gift = null;
    public ImageView iv_label = null;
    public TextView tv_giftName = null;
    public TextView tv_coin = null;

    public MyHolder(View convertView) {
        // ll_parent is kept as a plain View because only its background is changed.
        ll_parent = convertView.findViewById(R.id.ll_parent);
        iv_gift = (ImageView) convertView.findViewById(R.id.iv_gift);
        iv_label = (ImageView) convertView.findViewById(R.id.iv_label);
        tv_giftName = (TextView) convertView.findViewById(R.id.tv_giftName);
        tv_coin = (TextView) convertView.findViewById(R.id.tv_coin);
    }
}
