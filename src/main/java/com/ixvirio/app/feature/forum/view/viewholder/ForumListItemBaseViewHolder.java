/*
 * Base for forum list rows: each row's itemView routes taps to onClick, which forwards them to the
 * listener set with setOnClickListener, if any. render does nothing here, so subclasses override
 * it and call super first; the holder also stores a long-click listener and a data position for
 * callers.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;

public class ForumListItemBaseViewHolder extends RecyclerView.ViewHolder implements RenderView<ForumDataBaseModel>, View.OnClickListener{

    private View.OnClickListener mClickListener;
    private View.OnLongClickListener mLongClickListener;

    /**
     * Position of the bound data, 0 until setDataPosition is called.
     */
    private int dataPosition = 0;

    public ForumListItemBaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void render(ForumDataBaseModel model, boolean autoLoad) {

    }

    /**
     * Final, so subclasses change click handling by overriding onClick rather than how the
     * listener is stored.
     */
    public final void setOnClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public final void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener clickListener = mClickListener;
        if (clickListener != null ) {
            clickListener.onClick(v);
        }
    }

    public void onViewRecycled() {
        LogUtil.d("onViewRecycled {}", getClass().getSimpleName());
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public void setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
    }
}
