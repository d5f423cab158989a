/*
 * Renders rows for rooms with a room avatar, name, online count and an animated SVGA effect.
 * Tapping a row does not open the room here. It posts an EnterRoomCheckEvent on the main thread
 * with the room id, and subscribers to that event handle it. The effect is decoded from assets on
 * each bind, with a row-specific image injected. The view is made visible only once decoding
 * completes.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.event.EnterRoomCheckEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.AppUtils;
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

public class PartyRoomOwnerOfflineAdapter extends BaseQuickAdapter<RoomListInfoEntity.RoomList, BaseViewHolder> {

    /**
     * Used to create the SVGA parser and to decode the injected bitmap.
     */
    private Context context;

    public PartyRoomOwnerOfflineAdapter(@Nullable List<RoomListInfoEntity.RoomList> data, Context context) {
        super(R.layout.item_party_owner_offline, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListInfoEntity.RoomList item) {
        ShapedImageView iv_room_head = helper.getView(R.id.iv_room_head);
        // Glide is scoped to the current activity, and the placeholder shows until the room avatar
        // loads.
        GlideApp.with(AppUtils.currentActivity()).load(item.getRoomInfo().getRoomAva()).placeholder(R.drawable.party_room_icon_placeholder).into(iv_room_head);
        ((TextView)helper.getView(R.id.tv_room_name)).setText(item.getRoomInfo().getRoomName());
        ((TextView)helper.getView(R.id.online_num)).setText(item.getRoomInfo().getOnlineCnt() + "人在线");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries true and the room id; the click only posts it through
                // EventBus.postMain.
                EventBus.postMain(EnterRoomCheckEvent.class).enterRoomCheckEvent(true, item.getRoomInfo().getRid());
            }
        });

        SVGAImageView svga = helper.getView(R.id.svga);
        // A new parser per bind decodes the same asset; the callback writes into the view captured
        // at bind time.
        SVGAParser svgaParser = new SVGAParser(context);
        svgaParser.decodeFromAssets("effect_playing.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

                // Uses the same "img_15" key as the room list effect but a different drawable.
                dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_offline_svga), "img_15");
                Drawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svga.setImageDrawable(drawable);
                svga.startAnimation();
                    // Visibility is switched on only here, so an effect whose decode fails is
                    // never revealed by this code.
                    svga.setVisibility(View.VISIBLE);

            }

            // Decode errors are ignored, leaving the view in its earlier state.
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
