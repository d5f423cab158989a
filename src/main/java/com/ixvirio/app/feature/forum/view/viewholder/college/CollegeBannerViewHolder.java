/*
 * Shows a full-width banner image in the college list. When the holder is built, it finds the
 * image view and sizes it to the screen width, with a height of 40/375 of that width. When
 * rendered, it loads the image URL of a CollegeDataBannerModel through Glide.
 */
package com.ixvirio.app.feature.forum.view.viewholder.college;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.utils.ScreenUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.CollegeDataBannerModel;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;
import com.ixvirio.app.feature.forum.view.viewholder.ForumCollegeListItemBaseViewHolder;

import java.lang.ref.WeakReference;

public class CollegeBannerViewHolder extends ForumCollegeListItemBaseViewHolder {

    /**
     * This is held weakly, so render checks get() for null before it starts a load.
     */
    private WeakReference<ImageView> mImageView;

    public CollegeBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        mImageView = new WeakReference<>(itemView.findViewById(R.id.iv_banner));
        // These params replace any size from the XML. For example, a 1080 px wide screen gives
        // 1080 × 40 / 375 = 115.2, which truncates to a height of 115 px.
        mImageView.get().setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 40.0f /375.0f)));
    }

    @Override
    public void render(ForumCollegeDataBaseModel item, boolean renderBefore) {
        super.render(item, renderBefore);
        // Items of any other model type get only the base render and no image load.
        if (item instanceof CollegeDataBannerModel) {
            String url = ((CollegeDataBannerModel) item).image_url;
            if (mImageView.get() != null) {
                GlideApp.with(mImageView.get().getContext())
                        .load(new GlideUriBuilder(url).build())
                        .defaultOptions(url)
                        .placeholder(R.color.transparent)
                        .into(mImageView.get());
            }
        }
    }
}
