/*
 * A college list row that adds nothing of its own: the constructor and render both hand straight
 * to the base holder, so what it shows comes wholly from the inflated view.
 */
package com.ixvirio.app.feature.forum.view.viewholder.college;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;
import com.ixvirio.app.feature.forum.view.viewholder.ForumCollegeListItemBaseViewHolder;

public class CollegeEmptyViewHolder extends ForumCollegeListItemBaseViewHolder {

    public CollegeEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void render(ForumCollegeDataBaseModel item, boolean renderBefore) {
        super.render(item, renderBefore);
    }
}
