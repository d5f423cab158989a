/*
 * Binds friend entries to item_playing rows with an avatar, a nickname (server color or a default
 * grey), a location, an intro line with a fallback, and a status pill. The pill's style depends on
 * two ids from the user status: a positive homeId gives the home style, a positive rid gives the
 * party style, and otherwise the layout's own style is restored from values cached in the view
 * tag. Tapping a row opens that friend's home page. Tapping the pill follows the status jump URL,
 * unless a real-name check is required first.
 */
package com.ixvirio.app.xlove.view.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.utils.RouterCommon;
import com.ixvirio.app.xlove.utils.WCAuthHelper;

import java.util.List;

public class XloveMainAdapter extends BaseQuickAdapter<HiFriendEntity.FriendInfo, BaseViewHolder> {

    public XloveMainAdapter(@Nullable List<HiFriendEntity.FriendInfo> data) {
        super(R.layout.item_playing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HiFriendEntity.FriendInfo data) {

        ImageView imgAvatar = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvContent = helper.getView(R.id.tv_content);
        View llStatus = helper.getView(R.id.ll_status);
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView tvArrow = helper.getView(R.id.iv_arrow);

        GlideApp.with(imgAvatar.getContext()).load(data.getAvatar()).into(imgAvatar);
        tvName.setText(data.getNickname());

        // 昵称颜色
        if (TextUtils.isEmpty(data.getNicknameColor())) {
            tvName.setTextColor(Color.parseColor("#333333"));
        } else {
            // Color.parseColor throws IllegalArgumentException if the server sends a string it
            // cannot parse.
            tvName.setTextColor(Color.parseColor(data.getNicknameColor()));
        }

        tvAddress.setText(data.getLocation());
        // Covers both null and empty intro text.
        tvContent.setText(TextUtils.isEmpty(data.getShowInfo()) ? "Ta很神秘" : data.getShowInfo());

        // getUserStatus() is dereferenced without a check, so every entry must carry a status
        // object.
        HiFriendEntity.FriendInfo.UserStatus userStatus = data.getUserStatus();
        String status = userStatus.getStatus();
        final long homeId = userStatus.getHomeId();
        final int rid = userStatus.getRid();

        tvStatus.setText(status);

        // 首次绑定时记录布局中的默认状态样式
        Object[] defaults = llStatus.getTag() instanceof Object[] ? (Object[]) llStatus.getTag() : null;
        // Rows are recycled, so the layout defaults are read only while the views are untouched
        // and are kept in the tag for later binds.
        if (defaults == null) {
            defaults = new Object[]{llStatus.getBackground(), tvArrow.getDrawable(), tvStatus.getTextColors()};
            llStatus.setTag(defaults);
        }
        // A recycled row may still carry the home or party style from an earlier item, so rows
        // with neither id are reset to the cached defaults.
        if (homeId <= 0 && rid <= 0) {
            llStatus.setBackground((Drawable) defaults[0]);
            tvArrow.setImageDrawable((Drawable) defaults[1]);
            tvStatus.setTextColor((ColorStateList) defaults[2]);
        }

        // 在家园
        if (homeId > 0) {
            llStatus.setBackgroundResource(R.drawable.bg_main_item_status_home);
            tvArrow.setImageResource(R.drawable.ic_main_arrow_home);
            tvStatus.setTextColor(Color.parseColor("#30D395"));
        }

        // 聚会
        if (rid > 0) {
            // This runs after the home branch, so when both ids are positive the party style wins.
            // For example, homeId=5 and rid=3 gives the party background, arrow and red text.
            llStatus.setBackgroundResource(R.drawable.bg_main_item_status_party);
            tvArrow.setImageResource(R.drawable.ic_main_arrow_party);
            tvStatus.setTextColor(Color.parseColor("#FD5068"));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from AppUtils.currentActivity() rather than the adapter context.
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(data.getUid())
                        .start(AppUtils.currentActivity());
            }
        });

        llStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 配置要求时，进入家园需先实名认证
                if (homeId > 0 && SPTools.getAppSP().getBoolean("cert_config_visit_room")) {
                    // The check applies only when homeId > 0 and the stored flag is true. A
                    // party-only row goes straight to its URL even when the flag is set.
                    if (!WCAuthHelper.isSuccessRealNameAuth()) {
                        EventBus.postMain(RealNameCheckEvent.class).realName();
                        return;
                    }
                }
                // The URL is read from the entry when the click happens, not captured at bind
                // time.
                RouterCommon.jump(data.getUserStatus().getJumpUrl());
            }
        });
    }
}
