/*
 * Binds search results to list rows: each row shows a name, an avatar loaded through Glide, and
 * content text built by KeyWordUtil from a fixed blue color and the current search word. Tapping a
 * row opens a chat screen for that result and then closes the screen hosting the list.
 */
package com.ixvirio.app.xlove.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.chat.model.SearchContentModel;
import com.ixvirio.app.xlove.utils.KeyWordUtil;

import java.util.List;

public class SearchContentAdapter extends BaseQuickAdapter<SearchContentModel, BaseViewHolder> {
    /**
     * Stays null until setSearchWorld is called; rows bound before then pass null to KeyWordUtil.
     */
    private String searchWorld;

    public SearchContentAdapter(int layoutResId, @Nullable List<SearchContentModel> data) {
        super(layoutResId, data);
    }

    public void setSearchWorld(String searchWorld) {
        // Only stores the word; no refresh is triggered, so rows already on screen keep their old
        // text until they are bound again.
        this.searchWorld = searchWorld;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchContentModel item) {
        helper.setText(R.id.tv_name, item.getName());
        ShapedImageView imgAvatar = helper.getView(R.id.img_avatar);
        GlideApp.with(imgAvatar.getContext())
                .load(new GlideUriBuilder(item.getAvatar()).build())
                .into(imgAvatar);
        String content = item.getContent();
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(KeyWordUtil.matcherSearchTitle(Color.parseColor("#007AFF"), content, searchWorld));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the user id and the group id from the row. The finish() call after
                // start casts mContext to Activity, so the adapter must be used with an Activity
                // context.
                Router.Wucai.createWCChatActivityStation()
                        .setUserId(item.getUserId())
                        .setGroupId(item.getGroupId())
                        .start(mContext);
                ((Activity)mContext).finish();
            }
        });
    }
}
