/*
 * Feeds a RecyclerView with a list of forum models followed by one extra footer row.
 * getItemViewType gives each model its data type, splits type 2 into 514 or 258 depending on
 * whether the topic has images, and returns 0 for the position past the list, which
 * onCreateViewHolder turns into a holder wrapping the supplied footer view. Item holders come from
 * ForumViewHolderFactory. onBindViewHolder stores each model as a tag on its item view, and the
 * click handlers read it back to pass to the listener. Attaching the footer to the window calls
 * the listener's onFootShow, which the caller can use to load more.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListTopicViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumViewHolderFactory;

import java.util.LinkedList;

public class UserContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type 0 is the footer; getItemViewType returns it for the extra position that
     * getItemCount adds past the list.
     */
    private static final int VIEW_TYPE_FOOTER = 0x0;

    private View mFooterView;

    /**
     * The reference is stored as given, so changes the caller makes to this list show up here once
     * the adapter is notified.
     */
    private LinkedList<ForumDataBaseModel> mContents;
    private UserContentListListener mListener;
    /**
     * Passed back to the listener's content and footer callbacks; a value of 1 also makes topic
     * holders show creation time.
     */
    private int mType;
    /**
     * Starts true and is passed to render on every bind.
     */
    private boolean mAutoLoad;

    public UserContentAdapter(@NonNull LinkedList<ForumDataBaseModel> mContents, int type, UserContentListListener mListener, View footerView) {
        this.mContents = mContents;
        this.mListener = mListener;
        this.mFooterView = footerView;
        this.mType = type;
        mAutoLoad = true;
    }


    public void setAutoLoad(boolean mAutoLoad) {
        this.mAutoLoad = mAutoLoad;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays 0, the footer type, for the position at or past the list size.
        int type = 0;
        if (position < mContents.size()) {
            ForumDataBaseModel model = mContents.get(position);
            type = model.getDataType();
            // topic entries are split into image and text view types
            if (2 == type) {
                type = getTopicType((ForumDataTopicModel) model);
            }
        }
        return type;
    }

    /**
     * A topic with at least one image returns 514; a null or empty image list returns 258.
     */
    private int getTopicType(ForumDataTopicModel topicModel) {
        if (topicModel.getImages() != null && !topicModel.getImages().isEmpty()) {
            return 514;
        }
        return 258;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType != VIEW_TYPE_FOOTER) {
            holder = ForumViewHolderFactory.createViewHolder(parent, viewType);
            if (holder instanceof ForumListTopicViewHolder && 1 == mType) {
                ((ForumListTopicViewHolder) holder).shouldShowCreateTime(true);
            }
            // The model is read from the view's tag when clicked, so a recycled holder reports
            // whatever was bound last, not what existed at creation.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onContentClick((ForumDataBaseModel) v.getTag(R.id.tag_item_data), v, mType);
                }
            });
            view = holder.itemView.findViewById(R.id.image_icon);
            // The avatar view keeps the root item view as a tag, so its handler can reach the
            // model tagged on the root.
            view.setTag(R.id.tag_item_view, holder.itemView);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    View root = (View) v.getTag(R.id.tag_item_view);
                    mListener.onAvatarClick((ForumDataBaseModel) root.getTag(R.id.tag_item_data), root, v);
                }
            });
        } else {
            // ViewHolder is abstract, so the shared footer view is wrapped in an anonymous
            // subclass.
            holder = new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer position has no model and gets nothing bound.
        if (position < mContents.size()) {
            ForumDataBaseModel model = mContents.get(position);
            holder.itemView.setTag(R.id.tag_item_data, model);
            ((ForumListTopicViewHolder) holder).render(model, mAutoLoad);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // An identity check against mFooterView picks out the footer holder.
        if (holder.itemView == mFooterView) {
            if (mListener != null) {
                mListener.onFootShow(mType);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adding 1 for the footer means an empty list still shows one row, the footer.
        return mContents.size() + 1;
    }

    public interface UserContentListListener {

        void onContentClick(ForumDataBaseModel model, View view, int type);

        void onAvatarClick(ForumDataBaseModel model, View root, View view);

        void onFootShow(int type);
    }


}
