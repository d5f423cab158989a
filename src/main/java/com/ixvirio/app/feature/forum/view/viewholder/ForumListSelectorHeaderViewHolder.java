/*
 * Header row of the group selector list; it has no binding beyond what the base holder does.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.View;

public class ForumListSelectorHeaderViewHolder extends ForumListItemBaseViewHolder {

    public ForumListSelectorHeaderViewHolder(View itemView) {
        super(itemView);
    }

}
