/*
 * Renders party room rows with a room avatar, a lock icon for password rooms, a colored label, an
 * online count or offline text, an admin marker and an animated SVGA effect. The label colors come
 * from a comma-separated string. Each bind decodes the effect from assets and starts it once
 * decoding completes. onViewAttachedToWindow and onViewRecycled start and stop the same animation
 * as rows enter the window and are recycled.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;

import java.io.File;
import java.util.List;

public class PartyRoomListAdapter extends BaseQuickAdapter<RoomListInfoEntity.RoomList, BaseViewHolder> {
    /**
     * Used to build the SVGA parser and to decode the dynamic image resource.
     */
    private Context context;

    public PartyRoomListAdapter(@Nullable List<RoomListInfoEntity.RoomList> data, Context context) {
        super(R.layout.item_party_list, data);
        this.context = context;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svga = holder.getView(R.id.svga);
        if (svga != null) {
            svga.startAnimation();
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        SVGAImageView svga = holder.getView(R.id.svga);
        if (svga != null) {
            svga.stopAnimation();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListInfoEntity.RoomList item) {
        ShapedImageView iv_head = helper.getView(R.id.iv_head);

        // The Glide request is tied to the current activity, and the placeholder shows until the
        // room avatar loads.
        GlideApp.with(AppUtils.currentActivity()).load(item.getRoomInfo().getRoomAva()).placeholder(R.drawable.party_room_icon_placeholder).into(iv_head);

        ImageView iv_lock = helper.getView(R.id.iv_lock);
        if (item.getRoomInfo().isIsPassword()) {
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            iv_lock.setVisibility(View.GONE);
        }

        TextView tv_label = helper.getView(R.id.tv_label);
        // labelColor is read as "text,background": for "#FFFFFF,#FF0000" the text uses split[0]
        // and the background split[1]; with fewer than two parts both fall back to fixed defaults,
        // and parts after the second are ignored.
        String[] split = item.getLabelColor().split(",");
        GradientDrawable drawable = new GradientDrawable();
        // A fresh drawable per bind gives the label a 9dp corner radius, with its color set just
        // below.
        drawable.setCornerRadius(SizeUtils.dp2px(9));
        if (split.length < 2) {
            drawable.setColor(Color.parseColor("#FE945B"));
        } else {
            drawable.setColor(Color.parseColor(split[1]));
        }


        tv_label.setBackground(drawable);
        if (split.length < 2) {
            tv_label.setTextColor(Color.parseColor("#FFF9EC"));
        } else {
            tv_label.setTextColor(Color.parseColor(split[0]));
        }
        tv_label.setText(item.getRoomInfo().getLabel());

        ((TextView) helper.getView(R.id.tv_room_name)).setText(item.getRoomInfo().getRoomName());


        Group groupOnline = helper.getView(R.id.group_online);
        TextView tv_onlineNum = helper.getView(R.id.tv_onlineNum);
        TextView tv_offline = helper.getView(R.id.tv_offline);
        // The count is shown with a text suffix even when the room is offline; the group below
        // decides what is visible.
        tv_onlineNum.setText(item.getRoomInfo().getOnlineCnt() + "人");

        if (item.getRoomInfo().isOnline()) {
            groupOnline.setVisibility(View.VISIBLE);
            tv_offline.setVisibility(View.GONE);
        } else {
            groupOnline.setVisibility(View.GONE);
            tv_offline.setVisibility(View.VISIBLE);
        }

        TextView tv_admin = helper.getView(R.id.tv_admin);
        // Only identity 1 shows the admin marker; any other value hides it.
        if (item.getIdentity() == 1) {
            tv_admin.setVisibility(View.VISIBLE);
        } else {
            tv_admin.setVisibility(View.GONE);
        }

        SVGAImageView svga = helper.getView(R.id.svga);
        // A new parser decodes the asset on every bind. The callback writes into the view captured
        // here, so a late result lands on whichever item the holder shows by then.
        SVGAParser svgaParser = new SVGAParser(context);
        svgaParser.decodeFromAssets("effect_playing.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                // The bitmap is injected under key "img_15", replacing that image inside the
                // animation.
                dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_svga), "img_15");
                Drawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svga.setImageDrawable(drawable);
                svga.startAnimation();

            }

            // A failed decode leaves the view showing whatever it showed before.
            @Override
            public void onError() {
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {
            }
        });


    }
}
