/*
 * Feeds a grid of service entries and reuses inflated cells through a ServiceHolder stored as the
 * view tag. Each cell shows an icon, a title and either a numbered badge, a plain dot or nothing.
 * A tap clears the entry's red hit in XLConstant and then routes by the module string of the entry
 * at the same position in XLConstant.logicServiceItems, so that list and mData are expected to
 * line up index for index.
 */
package com.ixvirio.app.xlove.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.model.ServiceSetItem;

import java.util.List;

public class GridViewLogicServiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<ServiceSetItem> mData;


    /**
     * Caches the cell's child views, so findViewById runs once per inflated cell rather than once
     * per bind.
     */
    class ServiceHolder {
        public View prent = null;
        public ImageView iv_icon = null;
        public TextView tv_title = null;
        public View red_view = null;
        public TextView tv_red_num_view = null;

        public ServiceHolder(View parent_view) {
            prent = parent_view.findViewById(R.id.rl_parent);
            iv_icon = (ImageView) parent_view.findViewById(R.id.iv_icon);
            tv_title = (TextView) parent_view.findViewById(R.id.tv_title);
            red_view = parent_view.findViewById(R.id.red_view);
            tv_red_num_view = (TextView) parent_view.findViewById(R.id.tv_red_num_view);
        }
    }

    public GridViewLogicServiceAdapter(Context context, List<ServiceSetItem> list) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServiceHolder holder = null;
        // A null convertView means a fresh cell, which is inflated without attaching because the
        // grid attaches it, and its holder is stored as the tag. Otherwise the holder saved in
        // that earlier step is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xlove_fragment_me_logic_item, parent, false);
            holder = new ServiceHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ServiceHolder) convertView.getTag();
        }

        GlideApp.with(context).load(new GlideUriBuilder(mData.get(position).icon_url).build()).into(holder.iv_icon);
        holder.tv_title.setText(mData.get(position).title);

        // Both badge views are set on every path because cells are recycled. With isRed set and
        // redValue 3, the dot hides and the text shows "3". With isRed set and redValue 0 or
        // below, only the dot shows. Without isRed, both are hidden.
        if (mData.get(position).isRed) {
            if (mData.get(position).redValue > 0) {
                holder.red_view.setVisibility(View.GONE);
                holder.tv_red_num_view.setVisibility(View.VISIBLE);
                holder.tv_red_num_view.setText(String.valueOf(mData.get(position).redValue));
            } else {
                holder.tv_red_num_view.setVisibility(View.GONE);
                holder.red_view.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_red_num_view.setVisibility(View.GONE);
            holder.red_view.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and replaces the one from the cell's previous
        // position.
        holder.prent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red hit is marked read before routing, so it is cleared even when no branch
                // below opens anything.
                XLConstant.readServiceRedHit(XLConstant.logicServiceItems.get(position).moduleId);
                // Module checks are substring matches tried in order, so the first one contained
                // wins. Each routed branch also logs an analytics event.
                if (XLConstant.logicServiceItems.get(position).module.contains("xlove.visit")) {
                    Router.Wucai.createSocialVisitActivityStation()
                            .start(context);

                    MobclickAgent.onEvent(Utils.getApp(), "B0109_Me_Visit_Click");
                } else if (XLConstant.logicServiceItems.get(position).module.contains("xlove.score")) {
                    Router.Wucai.createIncomeActivityStation().start(context);

                    MobclickAgent.onEvent(Utils.getApp(), "B0106_Me_Earnings_Click");
                } else if (XLConstant.logicServiceItems.get(position).module.contains("xlove.pay")) {
                    Router.Wucai.createRechargeCoinActivityStation().start(context);

                    MobclickAgent.onEvent(Utils.getApp(), "B0107_Me_Recharge_Click");
                } else if (XLConstant.logicServiceItems.get(position).module.contains("xlove.pursue")) {
                    // Opens the pursue screen on tab 0 for male users and on tab 1 otherwise.
                    Router.Wucai.createMyWooStation().setIndex(WCProfileDataHelper.isMale() ? 0 : 1).start(context);

                    MobclickAgent.onEvent(Utils.getApp(), "B0105_Me_Pursue_Click");
                } else {
                    // Entries outside the four known modules run their own callback with a null
                    // value, if a callback is set.
                    if (XLConstant.logicServiceItems.get(position).call != null){
                        XLConstant.logicServiceItems.get(position).call.onReceiveValue(null);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Replaces the list reference outright and redraws, so getCount and getView read the new list
     * from then on.
     */
    public void setData(List<ServiceSetItem> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
