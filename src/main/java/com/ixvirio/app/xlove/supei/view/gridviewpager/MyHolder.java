/*
 * Looks up the three child views of one inflated grid cell once, so getView can reuse them through
 * the view tag instead of searching again.
 */
package com.ixvirio.app.xlove.supei.view.gridviewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.app.R;

public class MyHolder {
    public View ll_parent = null;
    public ImageView iv_game_icon = null;
    public TextView tv_gameName = null;

    public MyHolder(View itemView) {
        ll_parent = itemView.findViewById(R.id.ll_parent);
        iv_game_icon = (ImageView) itemView.findViewById(R.id.iv_game_icon);
        tv_gameName = (TextView) itemView.findViewById(R.id.tv_gameName);
    }
}
