/*
 * Binds each ServiceSetItem row: an arrow, an icon, a title, rolling tips in a ViewFlipper and a
 * red pointer. The tip views are rebuilt on every bind, with one inflated layout per RollTip.
 */
package com.ixvirio.app.xlove.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.view.model.ServiceSetItem;

import java.util.List;

public class MeRvAdapter extends BaseQuickAdapter<ServiceSetItem, BaseViewHolder> {

    public MeRvAdapter(@Nullable List<ServiceSetItem> data) {
        super(R.layout.xlove_fragment_me_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSetItem item) {

        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        // The arrow appears only when the item has a non-empty jumpUrl.
        iv_arrow.setVisibility(TextUtils.isEmpty(item.jumpUrl) ? View.GONE : View.VISIBLE);

        //设置图标
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideApp.with(iv_icon.getContext()).load(new GlideUriBuilder(item.icon_url).build()).into(iv_icon);

        //设置名称
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.title);

        //设置下面的滚条
        ViewFlipper vf = helper.getView(R.id.vf);

        // The flipper is cleared and stopped first, because a recycled row still holds the
        // previous item's tip views and may still be flipping.
        vf.removeAllViews();
        vf.stopFlipping();

        if (item.rollTips != null && item.rollTips.size() > 0) {//如果有数据
            vf.setVisibility(View.VISIBLE);
            for (ServiceSetItem.RollTip rt : item.rollTips) {
                // The view is inflated with the application context and no parent, so it gets its
                // layout params when the flipper adds it.
                View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.xlove_fragment_me_item_red_package, null);

                TextView tv_title2 = view.findViewById(R.id.tv_title);
                tv_title2.setText(rt.content);
                // An empty color keeps the layout's text color. A non-empty one must be a string
                // that Color.parseColor accepts, or the call throws.
                if (!TextUtils.isEmpty(rt.color)) {
                    tv_title2.setTextColor(Color.parseColor(rt.color));
                }

                ImageView iv_icon2 = view.findViewById(R.id.iv_icon);

                if (StringUtils.isEmpty(rt.icon)) {
                    iv_icon2.setVisibility(View.GONE);
                } else {
                    iv_icon2.setVisibility(View.VISIBLE);

                    // Glide loads the tip icon only when it does not contain
                    // XLConstant.serviceRedPackageIcon. A matching icon is made visible but
                    // nothing is loaded into it here.
                    if (!rt.icon.contains(XLConstant.serviceRedPackageIcon)) {
                        GlideApp.with(iv_icon.getContext()).load(new GlideUriBuilder(rt.icon).build()).into(iv_icon2);
                    }
                }

                vf.addView(view);
            }

            // Flipping starts only with two or more tips, so a single tip stays shown.
            if (item.rollTips.size() > 1) {
                vf.startFlipping();
            }

        } else {//没有数据就隐藏
            vf.setVisibility(View.GONE);
        }

        //设置小红点
        helper.getView(R.id.v_red_pointer).setVisibility(item.isRed ? View.VISIBLE : View.GONE);

    }
}
