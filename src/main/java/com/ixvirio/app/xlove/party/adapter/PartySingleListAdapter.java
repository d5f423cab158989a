/*
 * Fills user rows with an avatar, a nickname colored by VIP status, a sex icon, distance text and
 * an optional party status. Taps on the avatar and on the status are passed to the listener with
 * the bound item. The avatar frame is a still image loaded by Glide when its address contains
 * ".png" or ".jpg". Otherwise it is fetched and decoded as an SVGA from the URL. The view's tag
 * holds the frame address of the current bind, so a decode finishing after the row was rebound is
 * dropped.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.utils.AppUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.entity.PartySingleListEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class PartySingleListAdapter extends BaseQuickAdapter<PartySingleListEntity.ListBean, BaseViewHolder> {
    /**
     * Needed to construct the SVGA parser for frame decoding.
     */
    private Context context;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read when a tap happens, so it must be set before the user taps a row.
     */
    private OnItemClickListener clickListener;

    public PartySingleListAdapter(@Nullable List<PartySingleListEntity.ListBean> data, Context context) {
        super(R.layout.item_party_single_list, data);
        this.context = context;
    }

    /**
     * Carries the bound item, not its position, for both the avatar tap and the status tap.
     */
    public interface OnItemClickListener {
        void onAvatarClick(PartySingleListEntity.ListBean item);

        void onPartyClick(PartySingleListEntity.ListBean item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartySingleListEntity.ListBean item) {
        ShapedImageView iv_avatar = helper.getView(R.id.iv_avatar);
        GlideApp.with(AppUtils.currentActivity()).load(item.getAvatar()).into(iv_avatar);
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onAvatarClick(item);
            }
        });


        TextView tv_nickname = helper.getView(R.id.tv_nickname);

        tv_nickname.setText(item.getNickname());
        if (item.isIs_vip()) {
            tv_nickname.setTextColor(Color.parseColor("#F35B2C"));
        } else {
            tv_nickname.setTextColor(Color.parseColor("#333333"));
        }

        ImageView iv_sex = helper.getView(R.id.iv_sex);
        // Only 0 selects the woman icon; any other value, including unknown ones, shows the man
        // icon.
        if (item.getSex() == 0) {
            iv_sex.setImageResource(R.drawable.social_ic_woman);
        } else {
            iv_sex.setImageResource(R.drawable.social_ic_man);
        }

        TextView tv_distance = helper.getView(R.id.tv_distance);
        tv_distance.setText(item.getDistance());


        TextView tv_party_status = helper.getView(R.id.tv_party_status);
        // A null or empty status hides the view, and a non-empty one shows it with that text.
        if (!TextUtils.isEmpty(item.getStatus())) {
            tv_party_status.setVisibility(View.VISIBLE);
            tv_party_status.setText(item.getStatus());
        } else {
            tv_party_status.setVisibility(View.GONE);
        }

        // The listener is attached even when the status is hidden; a hidden view cannot be tapped.
        tv_party_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onPartyClick(item);
            }
        });

        SVGAImageView svga_avatar = helper.getView(R.id.svga_avatar);
        // The tag is set on every bind, null or empty included, so a pending decode for a previous
        // item fails the check in onComplete.
        svga_avatar.setTag(R.id.svga_avatar, item.getHead_box());
        if (item.getHead_box() != null && !item.getHead_box().isEmpty()) {
            String headBox = item.getHead_box();
            // The match is a substring test, so "x.png?v=2" also goes to Glide rather than the
            // SVGA parser.
            if (headBox.contains(".png") || headBox.contains(".jpg")) {
                GlideApp.with(AppUtils.currentActivity()).load(headBox).into(svga_avatar);
                svga_avatar.setVisibility(View.VISIBLE);
            } else {
                // The previous frame's animation is stopped and hidden until the new decode
                // succeeds, so it never shows on this item.
                svga_avatar.stopAnimation();
                svga_avatar.setVisibility(View.GONE);
                URL url = null;
                try {
                     // A malformed address is logged and the frame stays hidden.
                     url = new URL(headBox);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }

                // A parser is created per bind, and the download and decode finish asynchronously.
                SVGAParser svgaParser = new SVGAParser(context);
                svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        // Example: bound to A, then rebound to B before A decodes; the tag now
                        // holds B, so A's result returns here unused.
                        if (!headBox.equals(svga_avatar.getTag(R.id.svga_avatar))) {
                            return;
                        }
                        Drawable drawable = new SVGADrawable(videoItem);
                        svga_avatar.setImageDrawable(drawable);
                        svga_avatar.startAnimation();
                        svga_avatar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                }, new SVGAParser.PlayCallback() {
                    @Override
                    public void onPlay(@NonNull List<? extends File> list) {
                    }
                });
            }

        }else {
            // A null or empty head_box hides the frame view.
            svga_avatar.setVisibility(View.GONE);
        }

    }
}
