/*
 * Binds a pinned-topic row by setting its title text after the base holder's shared rendering.
 */
package com.ixvirio.app.feature.forum.view.viewholder.group;

import android.view.View;
import android.widget.TextView;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopTopicModel;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;

public class ForumListTopTopicViewHolder extends ForumListItemBaseViewHolder {

    private TextView mTextViewTitle;

    public ForumListTopTopicViewHolder(View itemView) {
        super(itemView);

        mTextViewTitle = itemView.findViewById(R.id.txt_title);

    }

    @Override
    public void render(ForumDataBaseModel model, boolean isShowShadow) {
        super.render(model, isShowShadow);

        // Models of any other type leave the title unchanged, so the text from the previous bind
        // stays visible.
        if (model instanceof ForumDataTopTopicModel) {
            ForumDataTopTopicModel data = (ForumDataTopTopicModel) model;
            mTextViewTitle.setText(data.getTitle());
        }
    }
}
