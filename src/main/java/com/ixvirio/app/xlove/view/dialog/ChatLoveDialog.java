/*
 * Shows a centered popup summarizing intimacy between the current user and a chat contact: both
 * avatars, the current intimacy value, how much is still needed to level up, an animated progress
 * bar, and a list of perks marked unlocked or locked. All data comes from the contact model and
 * love-info entity passed to the constructor and is read only in onCreate, so both must be
 * populated before the popup is shown. Width is fixed to a fraction of the screen.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.repository.entity.chat.LoveInfoEntity;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.widget.BubbleProgressView;

public class ChatLoveDialog extends CenterPopupView {
    private LoveInfoEntity mLoveInfoEntity;
    private ImageView mImgOther;
    private ImageView mImgMe;
    private TextView mTvLoveDesc;
    private BubbleProgressView mProgressView;
    private RecyclerView mRecyclerView;
    private WCContactModel mWCContactModel;
    /**
     * Only stores the data; no view work happens here because the layout is inflated when the
     * popup is created.
     */
    public ChatLoveDialog(@NonNull Context context, WCContactModel wcContactModel, LoveInfoEntity loveInfoEntity) {
        super(context);
        this.mLoveInfoEntity = loveInfoEntity;
        this.mWCContactModel = wcContactModel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_love;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.frameLayout_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mImgOther = (ImageView) findViewById(R.id.img_other);
        mImgMe = (ImageView) findViewById(R.id.img_me);
        mTvLoveDesc = (TextView) findViewById(R.id.tv_love_desc);
        mProgressView = (BubbleProgressView) findViewById(R.id.progressView);
        mTvLoveDesc.setText("亲密度:"+mLoveInfoEntity.getBasic().getIntimate()+"℃");
        String differStr = "仅差:"+mLoveInfoEntity.getBasic().getDiffer()+"℃升级";
        mProgressView.setProgressStr(differStr);
        // Progress is current intimacy divided by the next level threshold, both parsed from
        // strings; for example intimacy "30" and next_degree "120" give 0.25, so the bar animates
        // to a quarter full.
        mProgressView.setProgressWithAnim(Float.parseFloat(mLoveInfoEntity.getBasic().getIntimate())/ Float.parseFloat(mLoveInfoEntity.getBasic().getNext_degree()));
        // The other party's avatar is requested at 56dp square so the image URL matches the view
        // size, then cropped to a circle, with the gift icon shown while loading and on error.
        GlideApp.with(mImgOther.getContext())
                .load(new GlideUriBuilder(ImageTools.getImageUrl(mWCContactModel.getAvatar(), SizeUtils.dp2px(56), SizeUtils.dp2px(56)))
                        .build())
                .circleCrop()
                .error(R.drawable.wc_chat_gift_icon)
                .placeholder(R.drawable.wc_chat_gift_icon)
                .into(mImgOther);


        // The current user's avatar comes from the stored profile data instead of the contact
        // model, loaded with the same size and fallbacks.
        GlideApp.with(mImgMe.getContext())
                .load(new GlideUriBuilder(ImageTools.getImageUrl(WCProfileDataHelper.getProfileData().avatar, SizeUtils.dp2px(56), SizeUtils.dp2px(56)))
                        .build())
                .circleCrop()
                .error(R.drawable.wc_chat_gift_icon)
                .placeholder(R.drawable.wc_chat_gift_icon)
                .into(mImgMe);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each perk row shows its description and a check icon if unlocked or a lock icon
        // otherwise, stacked vertically.
        mRecyclerView.setAdapter(new BaseRecyclerAdapter<LoveInfoEntity.ListBean>(getContext(),mLoveInfoEntity.getList(),R.layout.dialog_center_love_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, LoveInfoEntity.ListBean itemModel, int position, boolean isScrolling) {
                ImageView img_lock = (ImageView) holder.getView(R.id.img_lock);
                // Both branches set the image so a recycled holder never keeps the previous row's
                // icon.
                if (itemModel.isIs_unlock()){
                    img_lock.setImageResource(R.drawable.wc_icon_green_right);
                }else {
                    img_lock.setImageResource(R.drawable.wc_icon_lock);
                }
                holder.setText(R.id.tv_desc,itemModel.getDesc());
            }
        });
    }

    @Override
    protected int getPopupWidth() {
        // Width is 70 percent of the screen width truncated to an int; a 1080 px screen gives 756
        // px.
        return new Double(ScreenUtils.getScreenWidth()*0.7).intValue();
    }
}
