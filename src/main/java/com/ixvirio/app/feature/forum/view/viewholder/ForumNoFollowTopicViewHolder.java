/*
 * Row holder with no views of its own; all binding is left to the base holder.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.View;

import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;

public class ForumNoFollowTopicViewHolder extends ForumListItemBaseViewHolder {

    public ForumNoFollowTopicViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only delegates to the base render; there is nothing extra to bind.
     */
    @Override
    public void render(ForumDataBaseModel model, boolean isLogin) {
        super.render(model, isLogin);
    }
}
