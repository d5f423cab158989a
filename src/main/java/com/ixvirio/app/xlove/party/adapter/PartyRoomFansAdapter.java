/*
 * Fills each fan row with the user's avatar and nickname, coloring the nickname by VIP status.
 * Tapping the avatar opens that user's home page, and fast repeat taps are ignored.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.PartyRoomFansEntity;

import java.util.List;

public class PartyRoomFansAdapter extends BaseQuickAdapter<PartyRoomFansEntity.FansList, BaseViewHolder> {
    public PartyRoomFansAdapter(@Nullable List<PartyRoomFansEntity.FansList> data) {
        super(R.layout.item_party_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyRoomFansEntity.FansList item) {

        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        GlideApp.with(Utils.getApp()).load(item.getUserInfo().getAvatar()).into(iv_avatar);
        tvName.setText(item.getUserInfo().getNickname());
        // Both branches set a color, so a recycled row never keeps the previous user's VIP color.
        if (item.getUserInfo().isIsVip()) {
            tvName.setTextColor(Color.parseColor("#F35B2C"));
        } else {
            tvName.setTextColor(Color.parseColor("#333333"));
        }
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within PartyCommon's fast-click window are dropped, so only one
                // home page opens.
                if (PartyCommon.isFastClick()) {
                    return;
                }
                // The uid is narrowed to int for setTargetId, and the avatar address is passed
                // along as the banner image.
                Router.Wucai.createMyHomePageStation()
                        .setTargetId((int) item.getUserInfo().getUid())
                        .setBannerImgUrl(item.getUserInfo().getAvatar())
                        .start(iv_avatar.getContext());
            }
        });

    }
}
