/*
 * Base list-item holder for college data. A tap on the whole item reaches onClick, which forwards
 * it to the listener stored by setOnClickListener. A long-press listener is attached straight to
 * the item view. dataPosition is only stored for callers, and render does nothing, so subclasses
 * override it to bind their own views.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;

public class ForumCollegeListItemBaseViewHolder extends RecyclerView.ViewHolder implements RenderView<ForumCollegeDataBaseModel>, View.OnClickListener {
    private View.OnClickListener mClickListener;
    private View.OnLongClickListener mLongClickListener;

    private int dataPosition = 0;

    public ForumCollegeListItemBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // Registered once in the constructor, so a listener set later still receives taps through
        // onClick without re-registering.
        itemView.setOnClickListener(this);
    }

    public final void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    public final void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
        // Unlike the click listener, this one is attached directly, and passing null removes
        // long-press handling from the item view.
        itemView.setOnLongClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            // With no listener set, taps are silently ignored.
            mClickListener.onClick(v);
        }
    }

    /**
     * Only logs the holder's class name; subclasses override it to add their own cleanup.
     */
    public void onViewRecycled() {
        LogUtil.d("onViewRecycled {}", this.getClass().getSimpleName());
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public void setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
    }

    @Override
    public void render(ForumCollegeDataBaseModel item, boolean bReLayout) {

    }
}
