package com.ixvirio.app.feature.forum.view.widget.showlove;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the show-love card stack; tells its listener when a removed card's animation
 * has ended.
 */
public class CustomDefaultItemAnimator extends DefaultItemAnimator {
    private OnAnimateLifeListener mListener;

    public void setOnAnimateLifeListener(OnAnimateLifeListener listener) {
        mListener = listener;
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        super.onRemoveFinished(item);
        if (mListener != null) {
            mListener.animateRemoveEnd();
        }
    }
}
