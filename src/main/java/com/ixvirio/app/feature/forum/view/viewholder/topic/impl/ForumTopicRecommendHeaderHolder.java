/*
 * Wraps a supplied header view as a recycler holder that does no binding or click handling.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ForumTopicRecommendHeaderHolder extends RecyclerView.ViewHolder {

    public ForumTopicRecommendHeaderHolder(View headerView) {
        super(headerView);
    }

}
