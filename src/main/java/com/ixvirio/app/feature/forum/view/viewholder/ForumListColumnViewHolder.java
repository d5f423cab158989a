/*
 * Binds a forum column row: it sets the title text and loads the icon through Glide at a URL sized
 * for 24dp. Models of other types leave the views as they are.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataColumnModel;
import com.ixvirio.app.utils.extras.ScreenUtils;

public class ForumListColumnViewHolder extends ForumListItemBaseViewHolder {
    private TextView mTextTitle;
    private ImageView mImageIcon;
    private final int mWidth;

    public ForumListColumnViewHolder(View itemView) {
        super(itemView);
        mImageIcon = itemView.findViewById(R.id.image_icon);
        mTextTitle = itemView.findViewById(R.id.txt_title);
        // 24dp in pixels, passed to ImageTools to size the icon URL.
        mWidth = ScreenUtils.dip2px(itemView.getContext(), 24);
    }

    @Override
    public void render(ForumDataBaseModel data, boolean isNewStyle) {
        super.render(data, isNewStyle);
        if (data instanceof ForumDataColumnModel) {
            ForumDataColumnModel model = (ForumDataColumnModel) data;
            mTextTitle.setText(model.getName());
            // The icon is loaded only when there is an image with a non-empty URL; otherwise the
            // icon view is left as it is.
            if (model.getImage() != null && !StringUtils.isEmpty(model.getImage().getUrl())) {
                String url = ImageTools.getImageUrl(model.getImage().getUrl(), mWidth);
                // Skips the load when the view's plain tag already equals the sized URL.
                if (!String.valueOf(mImageIcon.getTag()).equals(url)) {
                    GlideApp.with(mImageIcon.getContext())
                            .load(new GlideUriBuilder(url).build())
                            .defaultOptions(url)
                            .into(mImageIcon);
                }
            }
        }
    }
}
