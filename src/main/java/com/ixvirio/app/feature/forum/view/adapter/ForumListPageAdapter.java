/*
 * Adapts a list of ForumDataBaseModel for a refreshable RecyclerView. getAdapterItemViewType maps
 * each model to a view type, and onCreateAdapterViewHolder builds the holder for that type through
 * ForumViewHolderFactory, giving it the face factory, the ad repository and click listeners.
 * Binding renders the model and tags the item view with its position and model. onClick,
 * onLongClick and the avatar listener read those tags back and pass the model to the
 * OnItemClickListener. refresh replaces the list and refreshMore appends to it, and both then
 * decide again which topic shows its packet. Ad rows post report events when they are attached.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrotro.common.base.BaseFragment;
import com.dorrotro.common.event.AdReportEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.event.AdRequestEvent;
import com.ixvirio.app.feature.forum.model.ForumDataAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListAdViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListRecommendViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListTopicViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumViewHolderFactory;
import com.ixvirio.app.feature.forum.view.viewholder.HasAdRepository;
import com.ixvirio.app.feature.forum.view.viewholder.HasFaceFactory;
import com.ixvirio.app.feature.forum.view.viewholder.HasSyncServerAdjust;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerViewAdapter;

import java.util.List;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumListPageAdapter extends RefreshRecyclerViewAdapter<ForumListItemBaseViewHolder> implements
        View.OnClickListener, View.OnLongClickListener {
    private final Context mContext;
    private final ClassicFaceFactory mFaceFactory;
    private final AdRepository adRepository;
    private OnItemClickListener mListener;
    /**
     * Kept as the caller passed it, without a copy, so refreshMore, removeData and clearAd change
     * the caller's list in place.
     */
    private List<ForumDataBaseModel> mModelList;

    private int mLastRenderPosition = 0;
    /**
     * Stays 0 when the three-argument constructor is used; it decides the follow-category create
     * time and the hot-category packet rule.
     */
    private int categoryId = 0;
    /**
     * Holds the last position that getAdapterItemViewType found with data type 36.
     */
    public int position;
    /**
     * Null with the short constructor, which makes onViewAttachedToWindow report ads without any
     * visibility check.
     */
    private Fragment fragment = null;

    public ForumListPageAdapter(Context context, ClassicFaceFactory faceFactory, int id, Fragment fragment, AdRepository adRepository) {
        this.mContext = context;
        this.mFaceFactory = faceFactory;
        this.categoryId = id;
        this.fragment = fragment;
        this.adRepository = adRepository;
    }

    public ForumListPageAdapter(Context context, ClassicFaceFactory faceFactory, AdRepository adRepository) {
        this.mContext = context;
        this.mFaceFactory = faceFactory;
        this.adRepository = adRepository;
    }

    /**
     * Passed to every holder.render call; it starts as true.
     */
    private boolean mAutoLoad = true;

    public List<ForumDataBaseModel> getModelList() {
        return mModelList;
    }

    @Override
    public ForumListItemBaseViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("viewType = {}", viewType);
        ForumListItemBaseViewHolder viewHolder = ForumViewHolderFactory.createViewHolder(parent, viewType);
        if (viewHolder instanceof HasFaceFactory) {
            ((HasFaceFactory) viewHolder).setFaceFactory(mFaceFactory);
        }
        if (viewHolder instanceof HasAdRepository) {
            ((HasAdRepository) viewHolder).setAdRepository(adRepository);
        }
        if (viewHolder instanceof ForumListTopicViewHolder) {
            if (categoryId == ForumDataBaseModel.CATEGORY_ID_FOLLOW) {
                ((ForumListTopicViewHolder) viewHolder).shouldShowCreateTime(true);
            }
            // The icon keeps a reference to its item view, so a click reads the model that was
            // bound most recently from tag_item_data, not the one present when the holder was
            // created.
            View iconView = viewHolder.itemView.findViewById(R.id.image_icon);
            iconView.setTag(R.id.id_view, viewHolder.itemView);
            iconView.setOnClickListener(v -> {
                if (mListener != null) {
                    View itemView = (View) v.getTag(R.id.id_view);
                    mListener.onItemClick(ForumConstant.CLICK_TYPE_AVATAR,
                            (ForumDataBaseModel) itemView.getTag(R.id.tag_item_data));
                }
            });
        }
        // An avatar tap opens the user station for the tapped userId; the item-click callback does
        // nothing.
        if (viewHolder instanceof ForumListRecommendViewHolder) {
            ((ForumListRecommendViewHolder) viewHolder).setAvatarClickListener(new ForumListRecommendViewHolder.ClickListener() {
                @Override
                public void onClick(View v, int userId) {
                    Router.Forum.createForumUserStation().setUserId(userId).start(mContext);
                }

                @Override
                public void onItemClick() {
                }
            });
        }
        // Registers this adapter for clicks and long clicks through the holder; the handlers find
        // the model through the id_key_1 tag.
        if (viewHolder != null) {
            viewHolder.setOnClickListener(this);
            viewHolder.setOnLongClickListener(this);
        }
        return viewHolder;
    }

    @Override
    public int getAdapterItemCount() {
        // A list that has not been set yet, or was set to null, counts as zero rows.
        return mModelList != null ? mModelList.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(ForumListItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ForumListAdViewHolder) {
            ForumDataAdModel target = ((ForumListAdViewHolder) holder).getForumDataAdModel();
            // Only a BaseFragment that is visible by all three checks counts as resumed, so a
            // fragment of any other class never reports ads.
            boolean stateResumed = fragment instanceof BaseFragment && (((BaseFragment) fragment).isVisibleToUser() && fragment.isVisible() && fragment.getUserVisibleHint());
            if ((fragment == null || stateResumed) && target.getAdEntity() != null) {
                LogUtil.d("categoryId:{} 广告上报:{}", categoryId, target.getAdEntity().getEffect().getShowType());
                // 进行广告上报
                EventBus.postMain(AdRequestEvent.class).onAdViewAttachedToWindow(categoryId, target);
                EventBus.postMain(AdReportEvent.class).onAdShowAction(mContext, target.getAdEntity());
            }
        }
        // Each attached holder posts its data position, whether or not it is an ad.
        EventBus.postMain(AdRequestEvent.class).onViewAttachedToWindowPosition(this, mModelList, holder.getDataPosition());
    }

    @Override
    public int getAdapterItemViewType(int position) {
        int viewType = 0;
        if (mModelList != null && position < mModelList.size()) {
            ForumDataBaseModel model = mModelList.get(position);
            viewType = model.getDataType();
            // Data type 2 is narrowed by getTopicType, other types pass through unchanged, and a
            // position outside the list gives 0.
            if (2 == viewType) {
                viewType = getTopicType((ForumDataTopicModel) model);
            } else if (36 == viewType) {
                this.position = position;
            }
        }
        return viewType;
    }

    private int getTopicType(ForumDataTopicModel model) {
        // For example, a topic with three images gives 514, and one whose image list is null or
        // empty gives 258.
        return (model.getImages() != null && !model.getImages().isEmpty()) ? 514 : 258;
    }

    @Override
    public void onBindAdapterViewHolder(ForumListItemBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        LogUtil.d("position = {} holder = {}", position, holder);
        // Positions past the end of the list are not bound at all.
        if (mModelList != null && position < mModelList.size()) {
            ForumDataBaseModel model = mModelList.get(position);
            LogUtil.d("position = {} type = {}", position, model.getDataType());
            if (holder instanceof HasSyncServerAdjust) {
                ((HasSyncServerAdjust) holder).setServerAdjust(TimeTools.getAdjustSeconds());
            }
            holder.render(model, mAutoLoad);
            // onClick and onLongClick look up id_key_1 as an index into mModelList, and the avatar
            // listener reads tag_item_data.
            holder.itemView.setTag(R.id.id_key_1, position);
            holder.itemView.setTag(R.id.tag_item_data, model);
            holder.setDataPosition(position);
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        mAutoLoad = autoLoad;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The list may be null, in which case the adapter shows no rows.
     */
    public void refresh(List<ForumDataBaseModel> modelList) {
        mLastRenderPosition = 0;
        mModelList = modelList;
        if (mModelList != null) {
            // Only the first topic with a packet may show it; later ones are hidden
            boolean hasShowPacket = true;
            for (ForumDataBaseModel model : mModelList) {
                if (model instanceof ForumDataTopicModel) {
                    if (((ForumDataTopicModel) model).hasPacket()) {
                        if (hasShowPacket) {
                            // The first entries of stores 1 and 2 are compared. In the hot
                            // category, winner [5] and reveal [3] show the packet, and so does an
                            // empty reveal. In other categories, an empty winner shows it, and
                            // winner [5] with reveal [7] shows it, but reveal [5] does not because
                            // the test is strict.
                            List<Integer> winner = ((ForumDataTopicModel) model).getPacket().getStore(1);
                            List<Integer> reveal = ((ForumDataTopicModel) model).getPacket().getStore(2);
                            if (ForumDataBaseModel.CATEGORY_ID_HOT == categoryId) {
                                if (reveal.isEmpty() || !winner.isEmpty() && winner.get(0) >= reveal.get(0)) {
                                    ((ForumDataTopicModel) model).setNeedShowPacket(true);
                                }
                            } else if (winner.isEmpty() || !reveal.isEmpty() && reveal.get(0) > winner.get(0)) {
                                ((ForumDataTopicModel) model).setNeedShowPacket(true);
                            }
                            // Every later topic with a packet is forced to hide it.
                            hasShowPacket = false;
                        } else {
                            ((ForumDataTopicModel) model).setNeedShowPacket(false);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so refresh must have set a non-null list and the argument must
     * be non-null. The packet pass then scans the whole combined list, so the first packet topic
     * overall still wins.
     */
    public void refreshMore(List<ForumDataBaseModel> modelList) {
        LogUtil.d("refreshMore size = {}", modelList.size());
        mModelList.addAll(modelList);
        boolean hasShowPacket = true;
        for (ForumDataBaseModel model : mModelList) {
            if (model instanceof ForumDataTopicModel) {
                if (((ForumDataTopicModel) model).hasPacket()) {
                    if (hasShowPacket) {
                        List<Integer> winner = ((ForumDataTopicModel) model).getPacket().getStore(1);
                        List<Integer> reveal = ((ForumDataTopicModel) model).getPacket().getStore(2);
                        if (ForumDataBaseModel.CATEGORY_ID_HOT == categoryId) {
                            if (reveal.isEmpty() || !winner.isEmpty() && winner.get(0) >= reveal.get(0)) {
                                ((ForumDataTopicModel) model).setNeedShowPacket(true);
                            }
                        } else if (winner.isEmpty() || !reveal.isEmpty() && reveal.get(0) > winner.get(0)) {
                            ((ForumDataTopicModel) model).setNeedShowPacket(true);
                        }
                        hasShowPacket = false;
                    } else {
                        ((ForumDataTopicModel) model).setNeedShowPacket(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first element equal to model, and does nothing when either the list or
     * model is null.
     */
    public void removeData(ForumDataBaseModel model) {
        if (mModelList == null || model == null) {
            return;
        }
        mModelList.remove(model);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The key_1 tag holds either a position or a model. The action comes from the key_2 tag
        // when it is an Integer, and defaults to 0 here and to 1 on long click.
        Object extra = v.getTag(R.id.id_key_1);
        int action = ForumConstant.CLICK_ACTION_TYPE_OPEN;
        Object actionTag = v.getTag(R.id.id_key_2);
        if (actionTag instanceof Integer) {
            action = (int) actionTag;
        }

        // An Integer tag is resolved against the current list, a model tag is passed as it is, and
        // a tag of any other type is ignored.
        if (mListener != null && extra != null && mModelList != null) {
            if (extra instanceof Integer) {
                mListener.onItemClick(action, mModelList.get((int) extra));
            } else if (extra instanceof ForumDataBaseModel) {
                mListener.onItemClick(action, (ForumDataBaseModel) extra);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Object extra = v.getTag(R.id.id_key_1);
        // Works like onClick except that the default action is CLICK_ACTION_TYPE_CLOSE.
        int action = ForumConstant.CLICK_ACTION_TYPE_CLOSE;
        Object actionTag = v.getTag(R.id.id_key_2);
        if (actionTag instanceof Integer) {
            action = (int) actionTag;
        }

        if (mListener != null && extra != null && mModelList != null) {
            if (extra instanceof Integer) {
                mListener.onItemClick(action, mModelList.get((int) extra));
            } else if (extra instanceof ForumDataBaseModel) {
                mListener.onItemClick(action, (ForumDataBaseModel) extra);
            }
        }
        // Returning true consumes the long press, so the view does not also deliver a normal
        // click.
        return true;
    }

    /**
     * Receives the action code and the model for clicks, long clicks and avatar taps, which use
     * CLICK_TYPE_AVATAR as the action.
     */
    public interface OnItemClickListener {
        void onItemClick(int action, ForumDataBaseModel model);
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Removes models of the five ad data types from the shared list in place.
     */
    public void clearAd() {
        List<ForumDataBaseModel> modelList = getModelList();
        if (modelList == null) {
            return;
        }
        for (int i = 0; i < modelList.size(); i++) {
            ForumDataBaseModel model = modelList.get(i);
            // A null element ends the method at once, so later items are kept and
            // notifyDataSetChanged is not called.
            if (model == null) {
                return;
            }
            switch (model.getDataType()) {
                case ForumDataBaseModel.FORUM_MODEL_TYPE_AD:
                case ForumDataBaseModel.FORUM_MODEL_TYPE_GDT_AD:
                case ForumDataBaseModel.FORUM_MODEL_TYPE_CSJ_AD:
                case ForumDataBaseModel.FORUM_MODEL_TYPE_MOB_AD:
                case ForumDataBaseModel.FORUM_MODEL_TYPE_KD_AD:
                    modelList.remove(i);
                    // The index steps back so that the element shifted into slot i is checked too.
                    // For example, [ad, ad, topic] removes both ads and keeps the topic.
                    i--;
                    break;
                default:
                    break;
            }
        }
        notifyDataSetChanged();
    }
}
