/*
 * Binds the top entrance grid from MainEntranceEntity.TopList items: an icon, a title and a red
 * hit badge found by module id in the shared XLConstant.mainRedHitList. For the xlove.wishtree
 * module, a tap first applies a real-name gate. A tap that passes marks the module's red hit read,
 * tells the bottom tab through EventBus to clear its main dot, and opens the item's jump URL
 * through the router.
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
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.event.BottomTabRedDotEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;
import com.ixvirio.app.xlove.utils.WCAuthHelper;

import java.util.List;

public class MainTopGvAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MainEntranceEntity.TopList> mData;

    public MainTopGvAdapter(Context context, List<MainEntranceEntity.TopList> list) {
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
        TopHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_top_gv, parent, false);
            holder = new TopHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopHolder) convertView.getTag();
        }
        // The icon URL comes from the nested URL object of the item's icon field and passes
        // through GlideUriBuilder before loading.
        GlideApp.with(context).load(new GlideUriBuilder(mData.get(position).getIconUrl().getUrl()).build()).into(holder.iv_pic);
        holder.tv_title.setText(mData.get(position).getTitle());
        final String moduleId = mData.get(position).getModuleId();
        // The entry is looked up only when XLConstant reports an unread red hit for this module.
        // Style 0 shows the plain dot. Any other style hides the dot with INVISIBLE, which keeps
        // its space, and shows the value as a number badge.
        if (XLConstant.checkMainRedHit(moduleId)) {
            MainEntranceEntity.RedHitList redHitEntity = getRedHitEntity(moduleId);
            if (redHitEntity != null) {
                if (redHitEntity.getStyle() == 0) {
                    holder.red_view.setVisibility(View.VISIBLE);
                    holder.tv_red_num.setVisibility(View.GONE);
                } else {
                    holder.red_view.setVisibility(View.INVISIBLE);
                    holder.tv_red_num.setVisibility(View.VISIBLE);
                    holder.tv_red_num.setText(redHitEntity.getValue());
                }
            }
        } else {
            // With no red hit, both badges are cleared here, because the recycled cell may still
            // carry a previous item's badge.
            holder.red_view.setVisibility(View.INVISIBLE);
            holder.tv_red_num.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("xlove.wishtree".equals(mData.get(position).getModule())) {
                    // For xlove.wishtree, when the cert_config_wishtree preference is on and
                    // real-name auth has not succeeded, the handler posts a RealNameCheckEvent and
                    // returns early. In that case the red hit stays unread and no screen opens.
                    if (SPTools.getAppSP().getBoolean("cert_config_wishtree") && !WCAuthHelper.isSuccessRealNameAuth()) {
                        //跳转实名认证
                        EventBus.postMain(RealNameCheckEvent.class).realName();
                        return;
                    }
                }
                XLConstant.readMainRedHit(moduleId);
                // Every tap that reaches this point passes false, after this module's red hit has
                // been marked read.
                EventBus.postMain(BottomTabRedDotEvent.class).updateMainRedDotEvent(false);
                // Any exception from building or starting the route is printed and swallowed, so
                // the click handler never throws.
                try {
                    Router.createStationWithUri(mData.get(position).getJumpUrl())
                            .start(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    public void setData(List<MainEntranceEntity.TopList> data) {
        mData = data;
        notifyDataSetChanged();
    }

    class TopHolder {
        public ImageView iv_pic = null;
        public TextView tv_title = null;
        public View red_view = null;
        public TextView tv_red_num = null;

        public TopHolder(View parent_view) {
            iv_pic = (ImageView) parent_view.findViewById(R.id.iv_pic);
            tv_title = (TextView) parent_view.findViewById(R.id.tv_title);
            red_view = parent_view.findViewById(R.id.red_view);
            tv_red_num = (TextView) parent_view.findViewById(R.id.tv_red_num);
        }
    }

    /**
     * Scans XLConstant.mainRedHitList in order and returns the first entry whose module id equals
     * the given one. A null or empty list, or no match, returns null.
     */
    public MainEntranceEntity.RedHitList getRedHitEntity(String moduleId) {
        if (XLConstant.mainRedHitList != null && XLConstant.mainRedHitList.size() != 0) {
            for (int i = 0; i < XLConstant.mainRedHitList.size(); i++) {
                if (XLConstant.mainRedHitList.get(i).getModuleId().equals(moduleId)) {
                    return XLConstant.mainRedHitList.get(i);
                }
            }
        }
        return null;
    }

}
