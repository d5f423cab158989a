/*
 * Centered popup that shows the current user's avatar, the other party's avatar, and the first
 * product from a LoverInfoEntity with its name and coin price. It hands the confirm action back to
 * the caller through a ValueCallback. Everything is bound in onCreate from the entity passed to
 * the constructor, and the close button only dismisses.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.repository.entity.LoverInfoEntity;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

public class BecomeLoverDialog extends CenterPopupView {
    private ValueCallback callback;
    private LoverInfoEntity mLoverInfoEntity;

    public BecomeLoverDialog(@NonNull Context context, LoverInfoEntity loverInfoEntity, ValueCallback callback) {
        super(context);
        mLoverInfoEntity = loverInfoEntity;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_become_lover;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView imgMe = findViewById(R.id.img_me);
        ImageView imgOther = findViewById(R.id.img_other);
        ImageView img = findViewById(R.id.img);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCoin = findViewById(R.id.tv_coin);
        ImageView imgSelect = findViewById(R.id.img_select);
        TextView tvBtn = findViewById(R.id.tv_btn);
        ImageView imgClose = findViewById(R.id.img_close);
        // All three images are requested at 56dp square, circle-cropped, with the same gift icon
        // as placeholder and error image.
        GlideApp.with(imgOther.getContext()).load(new GlideUriBuilder(ImageTools.getImageUrl(mLoverInfoEntity.getTarget_avatar(),
                SizeUtils.dp2px(56), SizeUtils.dp2px(56))).build()).circleCrop()
                .error(R.drawable.wc_chat_gift_icon)
                .placeholder(R.drawable.wc_chat_gift_icon).into(imgOther);
        // The current user's avatar comes from the profile held by WCProfileDataHelper, not from
        // the entity.
        GlideApp.with(imgMe).load(new GlideUriBuilder(ImageTools.getImageUrl(WCProfileDataHelper.getProfileData().avatar, SizeUtils.dp2px(56),
                SizeUtils.dp2px(56))).build()).circleCrop()
                .error(R.drawable.wc_chat_gift_icon)
                .placeholder(R.drawable.wc_chat_gift_icon).into(imgMe);
        // Only the first product_info entry is shown, so the entity must carry at least one
        // product; an empty list throws here.
        GlideApp.with(img).load(new GlideUriBuilder(ImageTools.getImageUrl(mLoverInfoEntity.getProduct_info().get(0).getIcon(), SizeUtils.dp2px(56),
                SizeUtils.dp2px(56))).build()).circleCrop()
                .error(R.drawable.wc_chat_gift_icon)
                .placeholder(R.drawable.wc_chat_gift_icon).into(img);
        tvTitle.setText(mLoverInfoEntity.getProduct_info().get(0).getName());
        // Appending an empty string makes the argument a String, so the CharSequence overload of
        // setText is used for the coin value.
        tvCoin.setText(mLoverInfoEntity.getProduct_info().get(0).getCoin() + "");
        // The selection mark is always shown for the single displayed product.
        imgSelect.setVisibility(VISIBLE);
        imgClose.setOnClickListener(v -> {
            dismiss();
        });
        tvBtn.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                // With no callback the button does nothing; otherwise the popup is dismissed first
                // and the callback then receives null.
                if (callback != null) {
                    dismiss();
                    callback.onReceiveValue(null);
                }
            }
        });
    }
}
