/*
 * Drives a RecyclerView for a forum topic page. mList holds the rows, each row's getType picks the
 * view holder built in onCreateAdapterViewHolder, and onBindAdapterViewHolder hands the matching
 * model to that holder's render. refresh and notifyDataChanged rebuild the list: they insert a
 * reply banner after the first topic row and, when recommendations are stored, a header plus the
 * recommendation rows at index 1. The other public methods insert or remove reply ads, topic ads
 * and recommendations in place, editing mList and then notifying the view. Holders that come on
 * screen report ad impressions through EventBus and pass attach events to the ViewListener.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.event.AdReportEvent;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.DividerItemModel;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ForumTopicAdModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ForumTopicRecommendHeaderModel;
import com.ixvirio.app.feature.forum.model.ForumTopicRecommendModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.TopicBaseModel;
import com.ixvirio.app.feature.forum.model.TopicReplyAdModel;
import com.ixvirio.app.feature.forum.model.TopicReplyBannerModel;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.view.viewholder.event.ForumEventDividerHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.ForumTopicHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumKDADReplyHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumReplyDividerHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumReplyHintDividerHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicADReplyHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicAdViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicCSJAdViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicContentHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicGDTAdViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicMOBAdViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicRecommendHeaderHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicRecommendHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicReplyBannerHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicReplyHolder;
import com.ixvirio.app.feature.forum.view.viewholder.topic.impl.ForumTopicReviewContentHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerViewAdapter;
import com.ixvirio.app.ui.component.view.textview.MultiActionTextViewClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ForumTopicAdapter extends RefreshRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Index just after the first row. Both constants equal 1, so each insertion at this index
     * pushes whatever already sits there further down.
     */
    public static final int TOPIC_AD_POSITION = 1;
    public static final int REPLY_BANNER_POSITION = 1;
    /**
     * Position of the last row bound to a ForumKDADReplyHolder; it is written only in
     * onBindAdapterViewHolder.
     */
    public int adPosition;
    /**
     * The rows shown; item count, view type and binding all read it, and refresh and
     * addReplyBanner replace it with a fresh copy.
     */
    private List<ItemModel> mList = new ArrayList<>();
    /**
     * Passed unchanged to every ForumTopicHolder render call.
     */
    private boolean mAutoLoad;
    private ViewListener mViewListener;
    private final LayoutInflater mLayoutInflater;

    private OnItemViewClick mOnItemViewClick;
    private ClassicFaceFactory mClassicFaceFactory;
    private MultiActionTextViewClickListener mMultiActionTextViewClickListener;
    private ForumRepository forumRepository;
    private AdRepository adRepository;
    /**
     * Last recommendations given to insertOrUpdateTopicRecommend; notifyDataChanged re-inserts
     * them after each rebuild, so a refresh keeps them.
     */
    private List<ForumTopicRecommendModel> recommendModelList;
    private Activity activity;

    @Inject
    public ForumTopicAdapter(Activity activity, ClassicFaceFactory classicFaceFactory) {
        mLayoutInflater = LayoutInflater.from(activity);
        this.mClassicFaceFactory = classicFaceFactory;
        recommendModelList = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * The follow button hooks run only when a holder is created, so set the listener before the
     * first rows are laid out.
     */
    public void setViewCreateListener(ViewListener listener) {
        this.mViewListener = listener;
    }

    public void setForumRepository(ForumRepository forumRepository) {
        this.forumRepository = forumRepository;
    }
    public void setAdRepository(AdRepository adRepository) {
        this.adRepository = adRepository;
    }

    /**
     * Holders receive this value when they are constructed, so only holders created after this
     * call see a new listener.
     */
    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        mOnItemViewClick = onItemViewClick;
    }

    /**
     * Copies the list so that later edits here leave the caller's list alone, then rebuilds
     * through notifyDataChanged. Passing isGroup as true skips the reply banner.
     */
    public void refresh(List<ItemModel> list, boolean autoLoad, boolean isGroup) {
        mList = new ArrayList<>(list);
        mAutoLoad = autoLoad;
        //当刷新回复列表的时候, 会清空之前的数据, 所以要加回评论的Banner
        notifyDataChanged(list,isGroup);
        LogUtil.d("refresh {} ", mList.size());
    }

    /**
     * Returns the live list rather than a copy, so edits through it show in the rows after the
     * next notify.
     */
    public List<ItemModel> getList() {
        return mList;
    }

    /**
     * Maps each row type to its holder and layout. Types 3 and 11 also hand the follow button and
     * its progress view to the ViewListener, and an unknown type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("topic type={}", viewType);
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new ForumTopicReplyHolder(activity,mLayoutInflater.inflate(R.layout.item_topic_reply, parent, false), mOnItemViewClick);
                break;
            case 1:
                viewHolder = new ForumTopicADReplyHolder( activity,mLayoutInflater.inflate(R.layout.item_topic_ad_reply, parent, false), mOnItemViewClick);
                break;
            case 4:
                viewHolder = new ForumEventDividerHolder(mLayoutInflater.inflate(R.layout.item_event_divider, parent, false), mOnItemViewClick);
                break;
            case DividerItemModel.ITEM_TYPE_ALL_REPLY_DIVIDER:
                viewHolder = new ForumReplyDividerHolder(mLayoutInflater.inflate(R.layout.item_reply_divider, parent, false), mOnItemViewClick);
                break;
            case DividerItemModel.ITEM_TYPE_NO_MORE_REPLY_DIVIDER:
                viewHolder = new ForumReplyHintDividerHolder(mLayoutInflater.inflate(R.layout.item_reply_no_more_divider, parent, false));
                break;
            case 7:
                viewHolder = new ForumTopicReplyBannerHolder(mLayoutInflater.inflate(R.layout.view_forum_topic_reply_banner,parent,false),mOnItemViewClick);
                break;
            case 8:
                viewHolder = new ForumTopicAdViewHolder(activity,
                        mLayoutInflater.inflate(R.layout.item_topic_ad, parent, false),
                        mOnItemViewClick);
                break;
            case 9:
                viewHolder = new ForumTopicRecommendHolder(activity, mLayoutInflater.inflate(R.layout.item_forum_topic_recommend, parent, false), mOnItemViewClick);
                break;
            case 10:
                viewHolder = new ForumTopicRecommendHeaderHolder(mLayoutInflater.inflate(R.layout.item_topic_recommend_header, parent, false));
                break;
            case 11:
                viewHolder = new ForumTopicReviewContentHolder(activity,
                        mLayoutInflater.inflate(R.layout.item_topic_review, parent, false),
                        mOnItemViewClick);
                ((ForumTopicReviewContentHolder)viewHolder).setMultiActionTextViewClickListener(mMultiActionTextViewClickListener);
                if(mViewListener != null){
                    mViewListener.onCreateFollowBtn((TextView) viewHolder.itemView.findViewById(R.id.btn_follow)
                            ,viewHolder.itemView.findViewById(R.id.progress_view_follow) );
                }
                break;
            case 12:
                LogUtil.d("topic type=ITEM_TYPE_TOPIC_GDT_AD");
                viewHolder = new ForumTopicGDTAdViewHolder(activity,mLayoutInflater.inflate(R.layout.item_topic_gdt_ad, parent, false),mOnItemViewClick);
                break;
            case 13:
                LogUtil.d("topic type=ITEM_TYPE_TOPIC_CSJ_AD");
                viewHolder = new ForumTopicCSJAdViewHolder(activity,mLayoutInflater.inflate(R.layout.item_topic_csj_ad, parent, false),mOnItemViewClick);
                break;
            case 14:
                LogUtil.d("topic type=ITEM_TYPE_TOPIC_MOB_AD");
                viewHolder = new ForumTopicMOBAdViewHolder(activity, mLayoutInflater.inflate(R.layout.item_topic_mob_ad, parent, false),mOnItemViewClick);
                break;
            case 15:
                LogUtil.d("topic type=ITEM_TYPE_TOPIC_KD_AD");
                viewHolder = new ForumKDADReplyHolder(activity, mLayoutInflater.inflate(R.layout.item_kd_ad_reply, parent, false), mOnItemViewClick);
                break;
            case 3:
                viewHolder = new ForumTopicContentHolder(activity,
                        mLayoutInflater.inflate(R.layout.item_topic, parent, false),
                        mOnItemViewClick);
                ((ForumTopicContentHolder)viewHolder).setMultiActionTextViewClickListener(mMultiActionTextViewClickListener);
                if(mViewListener != null){
                    mViewListener.onCreateFollowBtn((TextView) viewHolder.itemView.findViewById(R.id.btn_follow)
                            ,viewHolder.itemView.findViewById(R.id.progress_view_follow) );
                }
                break;
            default:
                viewHolder = null;
                break;
        }

        // Every holder that is a ForumTopicHolder gets the shared ClassicFaceFactory after
        // creation.
        if (viewHolder instanceof ForumTopicHolder) {
            ((ForumTopicHolder) viewHolder).setClassicFaceFactory(mClassicFaceFactory);
        }

        return viewHolder;
    }


    /**
     * Does nothing when the list is null or empty, or when index 1 already holds a
     * TopicReplyBannerModel, so repeated calls add no second banner. Otherwise mList becomes a
     * copy, with a banner built from the first row inserted at index 1 if that row is a
     * ForumTopicModel. For a one-item list the banner is appended, and if the first row is not a
     * topic, mList is just a plain copy.
     */
    private void addReplyBanner(List<ItemModel> list){
        if ((list != null && !list.isEmpty()) && !(list.size()>1 && list.get(REPLY_BANNER_POSITION) instanceof TopicReplyBannerModel)) {
            List<ItemModel> newList = new ArrayList<>();
            newList.addAll(list);
            if (list.get(0) instanceof ForumTopicModel) {
                TopicReplyBannerModel replyBannerModel = new TopicReplyBannerModel();
                replyBannerModel.init((ForumTopicModel) list.get(0));
                newList.add(REPLY_BANNER_POSITION, replyBannerModel);
            }
            mList = newList;
            LogUtil.d("addBanner {}", list.size());
        }
    }
    /**
     * Traced with stored recommendations r1, r2 and list [topic, reply]: the banner gives [topic,
     * banner, reply], adding the recommendations at 1 gives [topic, r1, r2, banner, reply], and
     * adding the header at 1 gives [topic, header, r1, r2, banner, reply]. The list argument only
     * feeds addReplyBanner; the recommendation step works on mList.
     */
    public void notifyDataChanged(List<ItemModel> list,boolean isGroup ) {

        if(!isGroup){
            addReplyBanner(list);
        }
        if (recommendModelList != null && !recommendModelList.isEmpty()) {
            // Old recommendation and header rows are removed first so that each rebuild yields
            // exactly one block.
            if (mList != null) {
                // 先移除已有的推荐内容, 避免重复加入
                removeTopicRecommend();
            }
            // Inserting at index 1 needs at least one row, otherwise adding at that index would
            // throw.
            if (mList != null && !mList.isEmpty() && mList.size() >=1) {
                mList.addAll(TOPIC_AD_POSITION, recommendModelList);
                ForumTopicRecommendHeaderModel headerModel = new ForumTopicRecommendHeaderModel();
                mList.add(TOPIC_AD_POSITION, headerModel);
            }
        }
        // Notifies the whole list, because rows may have moved anywhere.
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The row type is the model's own getType, the same number onCreateAdapterViewHolder
        // switches on.
        return mList.get(position).getType();
    }

    @Override
    public void onBindAdapterViewHolder(RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // Stores the bound position on the view so onViewAttachedToWindow can report comment rows
        // by index.
        holder.itemView.setTag(R.id.tag_item_index, position);

        // The first matching instanceof branch wins; a holder that matches no branch is left as
        // created.
        if (holder instanceof ForumTopicHolder) {
            // One adjusted current time per bind, handed to render.
            long currentTimeSecond = TimeTools.getAdjustCurrentSeconds();
            // Only the first payload is passed on, or null for a full bind.
            ItemModel item = mList.get(position);
            LogUtil.d("onBindAdapterViewHolder {} ",mAutoLoad);
            ((ForumTopicHolder) holder).render(item, currentTimeSecond, mAutoLoad,payloads.isEmpty() ? null : payloads.get(0));
        } else if (holder instanceof ForumEventDividerHolder) {
            ((ForumEventDividerHolder) holder).render(mList.get(position));
        } else if (holder instanceof ForumReplyDividerHolder) {
            ((ForumReplyDividerHolder) holder).render(mList.get(position));
        } else if (holder instanceof ForumTopicReplyBannerHolder) {
            ((ForumTopicReplyBannerHolder) holder).render(mList.get(position));
        } else if (holder instanceof ForumTopicAdViewHolder) {
            ((ForumTopicAdViewHolder)holder).render(mList.get(position));
        } else if (holder instanceof ForumTopicGDTAdViewHolder) {
            ((ForumTopicGDTAdViewHolder)holder).render(mList.get(position));
        }else if(holder instanceof ForumTopicCSJAdViewHolder){
            ((ForumTopicCSJAdViewHolder)holder).render(mList.get(position));
        }else if(holder instanceof ForumTopicMOBAdViewHolder){
            ((ForumTopicMOBAdViewHolder)holder).render(mList.get(position));
        }else if(holder instanceof ForumKDADReplyHolder){
            // Remembers where the last such ad row was bound.
            adPosition = position;
            LogUtil.d("科大广告评论位置={}",adPosition);
            ((ForumKDADReplyHolder)holder).render(mList.get(position));
        }
        else if(holder instanceof ForumTopicRecommendHolder){

            // True when a next row exists and its type is 8, 7 or 0, the ad view, reply banner and
            // reply types in onCreateAdapterViewHolder. For [header, r1, r2, banner], r1 gets
            // false and r2 gets true, so the last recommendation before the banner is flagged.
            boolean isChange = position + 1 <= mList.size() - 1
                    && (mList.get(position + 1).getType() == 8
                    || mList.get(position + 1).getType() == 7
                    || mList.get(position + 1).getType() == 0);
            ((ForumTopicRecommendHolder) holder).render(mList.get(position),  isChange);
        }
    }

    /**
     * Passed to holders when they are created, so set it before rows are laid out.
     */
    public void setmMultiActionTextviewClickListener(MultiActionTextViewClickListener mMultiActionTextViewClickListener) {
        this.mMultiActionTextViewClickListener = mMultiActionTextViewClickListener;
    }

    /**
     * Toggles the favor flag of each reply whose id is listed and moves its count by one in the
     * same direction; for example, a favored reply with 5 becomes unfavored with 4. A null or
     * empty id list changes nothing but still rebuilds.
     */
    public void refresh(ArrayList<Integer> mReplyFavorChangedIds) {
        ForumReplyModel model;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof ForumReplyModel) {
                if (mReplyFavorChangedIds != null && mReplyFavorChangedIds.size() > 0) {
                    model = (ForumReplyModel) mList.get(i);
                    if (mReplyFavorChangedIds.contains(model.getReplyId())) {
                        if (model.isFavor()) {
                            model.setFavor(false);
                            model.setFavorCount(model.getFavorCount()- 1);
                        } else {
                            model.setFavor(true);
                            model.setFavorCount(model.getFavorCount() + 1);
                        }

                        LogUtil.d("index {}", i);
                    }
                }
            }
        }
        LogUtil.d("mReplyFavorChangedIds {} " ,(mReplyFavorChangedIds != null ? mReplyFavorChangedIds.size() : 0));
        // Rebuilds with isGroup set to true, so no banner is added, while the recommendation rows
        // are removed and re-inserted.
        notifyDataChanged(mList,true);

    }


    /**
     * Runs as rows come on screen. It reports an ad impression for topic ad, reply ad and
     * recommendation holders, and tells the ViewListener about the content row, the comment rows
     * and every attached position.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ForumTopicContentHolder) {
            if (mViewListener != null) {
                mViewListener.onAttachContentItem(holder.itemView);
            }
        }
        if (holder instanceof ForumTopicAdViewHolder) {
            ForumTopicAdModel adModel = ((ForumTopicAdViewHolder) holder).getForumTopicAdModel();
            EventBus.postMain(AdReportEvent.class).onAdShowAction(activity, adModel.getAdInfo());
        }
        if (holder instanceof ForumTopicADReplyHolder) {
            TopicReplyAdModel replyAdModel = ((ForumTopicADReplyHolder) holder).getReplyAdModel();
            EventBus.postMain(AdReportEvent.class).onAdShowAction(activity, replyAdModel.getAdEntity());
        }
        if(holder instanceof ForumTopicReplyHolder || holder instanceof ForumTopicADReplyHolder ||  holder instanceof ForumTopicGDTAdViewHolder){
            // The index is the tag written in onBindAdapterViewHolder, so it is the position at
            // bind time.
            Object index = holder.itemView.getTag(R.id.tag_item_index);
            if (mViewListener != null) {
                mViewListener.onAttachCommentItem(holder.itemView, (Integer) index);
            }
        }
        if (holder instanceof ForumTopicRecommendHolder) {
            ForumTopicRecommendModel adModel =  ((ForumTopicRecommendHolder) holder).getRecommendModel();
            //推荐展示上报
            EventBus.postMain(AdReportEvent.class).onAdShowAction(activity, adModel.getAdEntity());
        }
        if (mViewListener != null) {
            // getAdapterPosition can be NO_POSITION when the holder's place in the adapter is not
            // known.
            mViewListener.onViewAttachedToWindowPosition(this,mList,holder.getAdapterPosition());
        }
    }

    /**
     * Callbacks to the hosting screen; every call site checks for a null listener, so setting one
     * is optional.
     */
    public interface ViewListener {
        void onAttachContentItem(View itemView);
        void onAttachCommentItem(View itemView, int itemIndex);
        void onCreateFollowBtn(TextView folllowBtn, View progressView);
        void onViewAttachedToWindowPosition(ForumTopicAdapter adapter,List<ItemModel> list,int position);
    }

    /**
     * 刷新回复信息流广告
     */
    public void refreshReplyAds(@NonNull List<TopicReplyAdModel> replyAdModels, int[] positions){
        // Pairs ads with positions by index, skips null ads, and stops once the ads outnumber the
        // positions. Each position is read against the list as already changed by earlier inserts:
        // with positions {3, 8}, the first ad lands at index 4 and the second at index 9 of the
        // grown list.
        removeOldReplyAd();
        for (int i = 0; i < replyAdModels.size(); i++) {
            if (i > positions.length - 1) {
                return;
            }
            TopicReplyAdModel replyAdModel = replyAdModels.get(i);
            if (replyAdModel == null) {
                continue;
            }
            insertReplyAd(replyAdModel, positions[i]);
        }
    }

    /**
     * 删除已经插入的回复信息流广告
     */
    public void removeOldReplyAd() {
        // Drops every type 1 row, the type shown by ForumTopicADReplyHolder, so ads from an
        // earlier call do not pile up.
        Iterator<ItemModel> iterator = mList.iterator();
        while (iterator.hasNext()) {
            ItemModel m = iterator.next();
            if (m.getType() == 1) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 将广告插入position后面
     */
    public void insertReplyAd(@NonNull TopicReplyAdModel adModel, int position) {
        // The ad goes just after the row at position; realPosition may equal the size, which
        // appends.
        int realPosition = position + 1;
        LogUtil.d("insert reply ad index = {} realIndex = {} adModel = {}", position, realPosition, adModel);
        if (realPosition < 0 || realPosition > mList.size()) {
            return;
        }
        //获取参考时间
        ItemModel item = mList.get(realPosition - 1);
        // The ad takes the time of the row it follows, or the adjusted current seconds when that
        // row is not a TopicBaseModel.
        if (item instanceof TopicBaseModel) {
            long time = ((TopicBaseModel) item).getTime();
            adModel.setTime(time);
        } else {
            adModel.setTime(TimeTools.getAdjustCurrentSeconds());
        }
        mList.add(realPosition, adModel);
        // A single-item notify keeps the other rows in place.
        notifyItemInserted(realPosition);
    }

    public void deleteTopicAd(int topicAdPosition){
        // NO_POSITION, which findPositionByType returns when nothing matches, is ignored; any
        // other index must lie inside the list.
        if(topicAdPosition == RecyclerView.NO_POSITION) return;
        mList.remove(topicAdPosition);
        notifyItemRemoved(topicAdPosition);
    }

    public void insertOrUpdateTopicRecommend(List<ForumTopicRecommendModel> recommendModels){
        // The copy is stored even when nothing is inserted now, so a later notifyDataChanged
        // inserts these once the list has rows.
        recommendModelList = new ArrayList<>(recommendModels);
        // An empty recommendation list returns before any removal, so the rows shown now stay.
        if (mList.isEmpty() || recommendModels.isEmpty())  return;

        //先将以前的头部和建议内容移除
        removeTopicRecommend();

        //加入新的头部和建议内容
        mList.addAll(TOPIC_AD_POSITION, recommendModels);
        ForumTopicRecommendHeaderModel headerModel = new ForumTopicRecommendHeaderModel();
        // The header is inserted last so it sits above the recommendations, matching the order in
        // notifyDataChanged.
        mList.add(TOPIC_AD_POSITION, headerModel);
        notifyDataSetChanged();
    }

    private void removeTopicRecommend() {
        // Removes recommendation (9) and header (10) rows without notifying; the callers notify
        // after re-inserting.
        Iterator<ItemModel> iterator = mList.iterator();
        while (iterator.hasNext()) {
            ItemModel next = iterator.next();
            if (9 == next.getType()
                    || 10 == next.getType()) {
                iterator.remove();
            }
        }
    }

    public void removeTopicRecommendAd(ForumTopicRecommendModel model) {
        // indexOf returns -1, the value of NO_POSITION, when the model is absent.
        int index = mList.indexOf(model);
        if (index != RecyclerView.NO_POSITION) {
            mList.remove(model);
            // Removing it from the stored list as well keeps the next rebuild from putting it
            // back.
            recommendModelList.remove(model);
            notifyItemRemoved(index);
        }
    }

    public int findPositionByType(int type) {
        // Returns the first row of the given type, or NO_POSITION when none matches.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getType() == type) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }


    /**
     * Click callbacks given to each holder at creation, together with the row position.
     */
    public interface OnItemViewClick {
        void onClick(View v, int position);

        void onLongClick(View v, int position);
    }
}
