/*
 * Lets the user pick a party room background from a horizontal list of options and save it.
 * onCreate must run initView, then initSettingApi, then initData, because initData writes the room
 * id into the update entity that initSettingApi creates. Each list tap updates the shared
 * settingInfo and the large preview. The title-bar save button either finishes at once when the
 * choice equals the room's current background, or sends the update first. Either way it posts the
 * new background on two event channels. The update entity, settings info, repository and room info
 * live in static fields.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomSettingsEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PartyRoomUpdateBackgroundActivity extends LoveTitleBarActivity {
    private RecyclerView mRecyclerView;
    /**
     * Read from the router intent and passed to PartyRoomSettings.updateRoomSettingByAPI after a
     * successful save.
     */
    private int roomType;
    private Button top_rightBtn;
    /**
     * These static fields are shared by every instance of the activity and are reassigned on each
     * onCreate by initSettingApi and initData.
     */
    private static PartyRoomSettingsUpdateEntity partyRoomSettingsUpdateEntity;
    private static PartyRoomSettingsUpdateEntity.SettingInfo settingInfo;
    private static PartySettingsRepository settingRepository;
    private static RoomInfoEntity roomInfoEntity;
    private static RoomInfoEntity.RoomInfo roomInfo;
    private ImageView imageViewBackground;
    private PartyRoomUpdateBackgroundAdapter mAdapter;
    /**
     * Small (thumbnail) URL of the chosen background, sent with PartyRoomEvent when saving; stays
     * null if no option matched the room's current background.
     */
    private String backgroundUrl;
    /**
     * Replaced by the room config's list in initData; the adapter is handed the same list object,
     * so click positions index both identically.
     */
    private List<RoomConfigEntity.BackGround> mDataList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_update_background;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomType = Router.Party.getPartyRoomUpdateBackgroundActivityStation(getIntent()).getRoomType();
        initView();
        initSettingApi();
        initData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.removeAllRightViews();
        // Right button labelled "Save"; replaces any right-side views the base title bar added.
        top_rightBtn = topBarLayout.addRightTextButton("保存", R.id.ui_topbar_item_rgiht);
        top_rightBtn.setPadding(0, 0, SizeUtils.dp2px(16), 0);
        top_rightBtn.setTextColor(Color.parseColor("#333333"));
        top_rightBtn.setTextSize(17);
        top_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        TextView viewById = topBarLayout.setTitle("房间背景");
        viewById.setTextColor(Color.BLACK);
        viewById.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        top_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save path always copies the current selection into the request entity and
                // PartyConstant first, even when no network call follows.
                partyRoomSettingsUpdateEntity.setSetting_info(settingInfo);
                PartyConstant.setBackgroundId(settingInfo.getBack_ground());
                // Unchanged selection, e.g. current background 3 and selection 3: post both
                // success events and finish without calling the API.
                if (settingInfo.getBack_ground() == roomInfo.getBackGround()) {
                    EventBus.postMain(PartyRoomSettingsEvent.class).updateRoomBackgroundSuccess(PartyRoomSettings.getRoomBackground(settingInfo.getBack_ground()));
                    EventBus.postMain(PartyRoomEvent.class).updateRoomBackgroundSuccess(roomInfo.getRid(), backgroundUrl);
                    finish();
                    return;
                }
                // Changed selection: the events and finish happen only in onNext, so on error the
                // screen stays open with the choice kept.
                settingRepository.updateRoomSettingsInfo(new DefaultSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        // Applies the saved fields locally before the events are posted, so
                        // listeners see settings that already match the server.
                        PartyRoomSettings.updateRoomSettingByAPI(partyRoomSettingsUpdateEntity, roomType);
                        EventBus.postMain(PartyRoomSettingsEvent.class).updateRoomBackgroundSuccess(PartyRoomSettings.getRoomBackground(settingInfo.getBack_ground()));
                        EventBus.postMain(PartyRoomEvent.class).updateRoomBackgroundSuccess(roomInfo.getRid(), backgroundUrl);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }, partyRoomSettingsUpdateEntity);
            }
        });
    }

    private void initView() {
        imageViewBackground = (ImageView) findViewById(R.id.iv_RoomBackground);
        mRecyclerView = (RecyclerView) findViewById(R.id.rlv_background);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PartyRoomUpdateBackgroundAdapter();
        mAdapter.setClickListener(new PartyRoomUpdateBackgroundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Adapter positions map straight into mDataList because both refer to the same
                // list.
                selectBackground(mDataList.get(position));
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Needs a cached room (PartyCommon.getCommonRoomCache) and the entity from initSettingApi. A
     * cached room config fills the list at once. Otherwise the config is fetched, saved to the
     * cache, then used the same way.
     */
    private void initData() {
        roomInfoEntity = PartyCommon.getCommonRoomCache();
        roomInfo = roomInfoEntity.getRoomInfo();
        partyRoomSettingsUpdateEntity.setRid(roomInfo.getRid());
        RoomConfigEntity roomConfig = PartyCommon.getRoomConfig();
        if (null != roomConfig && null != roomConfig.getBackGround()) {
            mDataList = roomConfig.getBackGround();
            // Decoration spacing of 12dp and 5.5dp; the item count lets it treat the list ends
            // differently from inner items.
            mRecyclerView.addItemDecoration(new BackgroundDecoration(SizeUtils.dp2px(12), SizeUtils.dp2px(5.5f), mDataList.size()));
            // The room's current background id is the initial selection, so its row is highlighted
            // without a tap.
            mAdapter.setDataList(mDataList, roomInfo.getBackGround());
            // The loop does not break; if several options share the id, each loads the preview and
            // the last one's URL and request win.
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == roomInfo.getBackGround()) {
                    selectBackgroundInit(mDataList.get(i));
                }
            }
        } else {
            PartyMixerRepository mixerRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
            mixerRepository.getGeneralRoomConfig(new DefaultSubscriber<RoomConfigEntity>() {
                @Override
                public void onNext(RoomConfigEntity roomConfigEntity) {
                    super.onNext(roomConfigEntity);
                    if (roomConfigEntity != null) {
                        PartyCommon.saveRoomConfig(roomConfigEntity);
                        mDataList = roomConfigEntity.getBackGround();
                        mAdapter.setDataList(mDataList, roomInfo.getBackGround());
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getId() == roomInfo.getBackGround()) {
                                selectBackgroundInit(mDataList.get(i));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the settings repository and an empty update request; update_fields lists only
     * "back_ground", so the request names just that field.
     */
    private void initSettingApi() {
        settingRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
        partyRoomSettingsUpdateEntity = new PartyRoomSettingsUpdateEntity();
        settingInfo = new PartyRoomSettingsUpdateEntity.SettingInfo();
        List<String> list = new ArrayList<>();
        list.add("back_ground");
        partyRoomSettingsUpdateEntity.setUpdate_fields(list);
    }

    /**
     * Tap handler: moves the adapter highlight, records the id and thumbnail URL, and loads the
     * full image into the preview.
     */
    private void selectBackground(RoomConfigEntity.BackGround background) {
        mAdapter.setSelectId(background.getId());
        backgroundUrl = background.getSmall();
        settingInfo.setBack_ground(background.getId());
        // 8dp rounded corners on all sides; the current preview drawable is the placeholder so the
        // old image stays until the new one loads.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
        GlideApp.with(PartyRoomUpdateBackgroundActivity.this)
                .load(background.getUrl())
                .apply(requestOptions)
                .dontAnimate()
                .placeholder(imageViewBackground.getDrawable())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageViewBackground);
    }

    /**
     * Same as selectBackground but leaves the adapter alone, since setDataList already set the
     * initial highlight.
     */
    private void selectBackgroundInit(RoomConfigEntity.BackGround background) {
        backgroundUrl = background.getSmall();
        settingInfo.setBack_ground(background.getId());
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
        GlideApp.with(PartyRoomUpdateBackgroundActivity.this)
                .load(background.getUrl())
                .apply(requestOptions)
                .dontAnimate()
                .placeholder(imageViewBackground.getDrawable())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageViewBackground);
    }

    /**
     * Shows each background as a thumbnail and name. The item whose id equals selectId gets a
     * visible overlay and pink text; the others get a hidden overlay and grey text.
     */
    static class PartyRoomUpdateBackgroundAdapter extends RecyclerView.Adapter<PartyRoomUpdateBackgroundAdapter.PartyRoomUpdateBackgroundViewHolder> {
        List<RoomConfigEntity.BackGround> dataList = new ArrayList<>();
        private OnItemClickListener clickListener;
        private Context mContext;
        private int selectId;

        public PartyRoomUpdateBackgroundAdapter() {
        }

        public void setDataList(List<RoomConfigEntity.BackGround> dataList, int selectId) {
            this.dataList = dataList;
            this.selectId = selectId;
            notifyDataSetChanged();
        }

        /**
         * Rebinds every row because the previously selected position is not tracked.
         */
        public void setSelectId(int selectId) {
            this.selectId = selectId;
            notifyItemRangeChanged(0, dataList.size());
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public PartyRoomUpdateBackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Keeps the parent's context for Glide loads in onBindViewHolder, which therefore
            // relies on a holder having been created first.
            mContext = parent.getContext();
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_room_update_background, parent, false);
            return new PartyRoomUpdateBackgroundViewHolder(mView);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull PartyRoomUpdateBackgroundViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (dataList.get(position).getId() == selectId) {
                holder.fl_background.setVisibility(View.VISIBLE);
                holder.textViewBackgroundItem.setTextColor(Color.parseColor("#FD5068"));
            } else {
                // INVISIBLE rather than GONE keeps the overlay's space, so rows stay the same size
                // whether selected or not.
                holder.fl_background.setVisibility(View.INVISIBLE);
                holder.textViewBackgroundItem.setTextColor(Color.parseColor("#999999"));
            }

            holder.textViewBackgroundItem.setText(dataList.get(position).getName());
            GlideApp.with(mContext)
                    .load(dataList.get(position).getSmall())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageViewBackgroundItem);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; the click listener must be set
                    // before any tap, which initView does.
                    clickListener.onItemClick(position);
                }
            });
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class PartyRoomUpdateBackgroundViewHolder extends RecyclerView.ViewHolder {

            ShapedImageView imageViewBackgroundItem;
            TextView textViewBackgroundItem;
            private View fl_background;
            private RelativeLayout relativeLayoutImageItem;

            public PartyRoomUpdateBackgroundViewHolder(@NonNull View itemView) {
                super(itemView);
                relativeLayoutImageItem = itemView.findViewById(R.id.re_background);
                fl_background = itemView.findViewById(R.id.fl_background);
                imageViewBackgroundItem = itemView.findViewById(R.id.iv_background);
                textViewBackgroundItem = itemView.findViewById(R.id.tv_background);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }

    /**
     * Glide target that puts the loaded drawable into the ImageView and does nothing on failure or
     * clear.
     */
    static class ImageViewTarget extends CustomViewTarget<ImageView, Drawable> {

        public ImageViewTarget(@NonNull ImageView view) {
            super(view);
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            view.setImageDrawable(resource);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {

        }

        @Override
        protected void onResourceCleared(@Nullable Drawable placeholder) {

        }
    }
}
