/*
 * Lists photos that can be restored as a sectioned timeline and lets the user restore them. A
 * PhotoRestorePresenter built in initView loads the first page and later pages, then calls back
 * into loadData or loadMoreData. Those callbacks hand the beans to the adapter and switch between
 * the list and the empty view. More pages are requested when scrolling settles at the bottom or
 * when the refresh layout reports a load. The title-bar button restores everything for VIP users
 * only, and the adapter restores or deletes single photos through restoreSinglePhoto and
 * deletePhoto.
 */
package com.ixvirio.app.feature.photoalbum.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.entity.VipEntity;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;
import com.tonicartos.superslim.LayoutManager;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.api.PhotoApi;
import com.ixvirio.app.feature.photoalbum.api.PhotoRemoteDatasource;
import com.ixvirio.app.feature.photoalbum.api.PhotoRepository;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;
import com.ixvirio.app.feature.photoalbum.internal.di.components.DaggerPhotoAlbumComponent;
import com.ixvirio.app.feature.photoalbum.internal.di.components.PhotoAlbumComponent;
import com.ixvirio.app.feature.photoalbum.internal.di.modules.PhotoAlbumModules;
import com.ixvirio.app.feature.photoalbum.presenter.PhotoRestorePresenter;
import com.ixvirio.app.feature.photoalbum.presenter.PhotoRestoreViewInterface;
import com.ixvirio.app.feature.photoalbum.view.adapter.PhotoRestoreAdapter;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.ui.component.view.SwipeRefreshLayout;
import com.ixvirio.app.ui.dialog.VipDialog;

import java.util.ArrayList;
import java.util.List;

public class PhotoRestoreActivity extends LoveTitleBarActivity implements SwipeRefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, PhotoRestoreViewInterface {

    private static final String KEY_MARGINS_FIXED = "key_margins_fixed";
    private static final String KEY_HEADER_POSITIONING = "key_header_mode";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PhotoRestoreAdapter mPhotoRestoreAdapter;
    /**
     * The adapter receives this list at construction, so it starts out empty.
     */
    private List<PhotoRestoreData.TimelinesBean> mDataList = new ArrayList<>();
    private View mEmptyView;
    private boolean mAreMarginsFixed;
    private int mHeaderDisplay;
    private PhotoAlbumComponent mPhotoAlbumComponent;

    protected PhotoRestorePresenter mPhotoRestorePresenter;

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the feature component from the activity's and the application's modules, then
        // injects this activity.
        this.mPhotoAlbumComponent = DaggerPhotoAlbumComponent.builder()
                .activityModule(this.getActivityModule())
                .applicationComponent(this.getApplicationComponent())
                .photoAlbumModules(new PhotoAlbumModules())
                .build();
        this.mPhotoAlbumComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void back() {
        // Sets RESULT_OK with an empty intent before leaving, so the screen that started this one
        // gets a success result.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.back();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        Button rightBtn = topBarLayout.addRightTextButton(R.string.restore, R.id.diarydelete_restore_text);
        rightBtn.setOnClickListener(onClickRestoreListener);

        // The text colour follows the skin: black on the default skin and white on any other.
        if (SkinManager.getInstance().isDefaultSkin()) {
            rightBtn.setTextColor(Color.BLACK);
        } else {
            rightBtn.setTextColor(Color.WHITE);
        }
    }

    /**
     * Held as a field and attached in initTitleBar. A VIP user gets a confirmation, and confirming
     * asks the presenter to restore every photo. Anyone else gets the VIP dialog and nothing is
     * restored.
     */
    private View.OnClickListener onClickRestoreListener = v -> {
        if (isVip()) {

            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.hasCancelButton();
            confirmDialog.setMessage(R.string.diary_sure_restore);
            confirmDialog.setConfirmText(R.string.diary_restore);
            confirmDialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog));
            confirmDialog.setCancelTextColor(Utils.getApp().getResources().getColor(R.color.color_cancel_dialog));
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    mPhotoRestorePresenter.restoreAllPhotos();
                }
            });
            confirmDialog.show();

        } else {
            VipDialog dialog = new VipDialog(this);
            dialog.show();
        }
    };

    private boolean isVip() {
        // Reads the stored VIP JSON from the user preferences and parses it with Gson. Only a
        // status of exactly 1 counts as VIP.
        VipEntity vipEntity = AppTools.getGson().fromJson(SPTools.getUserSP().getString("key_vip_data"), VipEntity.class);
        return vipEntity.status == 1;
    }

    private void initView() {
        // The presenter is wired by hand from a new PhotoApi, remote data source and repository.
        // It must exist before loadData below and before any scroll, load or adapter callback
        // reaches it.
        mPhotoRestorePresenter = new PhotoRestorePresenter(new PhotoRepository(new PhotoRemoteDatasource(new PhotoApi())), this);
        mRecyclerView = findViewById(R.id.album_list_recyclerview);
        mEmptyView = findViewById(R.id.emptyLayout);
        mSwipeRefreshLayout = findViewById(R.id.album_list_SwipeRefreshLayout);
        // Every refresh-indicator colour is set to transparent, and the mode is set to DISABLED.
        // Further pages are requested by onScrollListener instead.
        mSwipeRefreshLayout.setTopColor(android.R.color.transparent, android.R.color.transparent,
                android.R.color.transparent, android.R.color.transparent);
        mSwipeRefreshLayout.setBottomColor(android.R.color.transparent, android.R.color.transparent,
                android.R.color.transparent, android.R.color.transparent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadListener(this);
        mSwipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.DISABLED);
        initRecyclerView();
        // Runs last, after the adapter is attached, so the presenter's loadData callback has an
        // adapter to fill.
        mPhotoRestorePresenter.loadData();
    }


    /**
     * Passed through RecyclerViewPauseOnScrollListener in initRecyclerView, so its callbacks
     * arrive through that wrapper.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 判断是否滚动到底部
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    //加载更多功能的代码
                    View child = ((LayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItem();
                    View view = child.findViewById(R.id.item_album_progressView);
                    if (view != null) {
                        // The last item's progress view, if it has one, is kept as the
                        // RecyclerView's tag before the next page is requested.
                        mRecyclerView.setTag(view);
                    }
                    mPhotoRestorePresenter.loadMoreData();
                }
            }
        }
    };

    private void initRecyclerView() {
        // Must be the superslim LayoutManager, because the scroll and load paths cast to it in
        // order to call findLastVisibleItem.
        mRecyclerView.setLayoutManager(new LayoutManager(this));
        mPhotoRestoreAdapter = new PhotoRestoreAdapter(this, mDataList);
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(this,
                true, true, onScrollListener));
        mRecyclerView.setAdapter(mPhotoRestoreAdapter);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_photo_restore;
    }

    /**
     * Shows the empty layout and hides the list when isEmpty is true, and the other way round
     * otherwise.
     */
    public void onChange(boolean isEmpty) {
        LogUtil.d("RXZ onChange(" + isEmpty + ")");
        if (isEmpty) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Only stops the refresh indicator and logs; no data is reloaded.
        mSwipeRefreshLayout.setRefreshing(false);
        LogUtil.d("相册恢复页面刷新");
    }

    @Override
    public void onLoad() {
        LogUtil.d("相册恢复页面加载更多");
        View child = ((LayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItem();
        View view = child.findViewById(R.id.item_album_progressView);
        if (view != null) {
            mSwipeRefreshLayout.setTag(view);
        }
        mPhotoRestorePresenter.loadMoreData();
    }

    /**
     * Presenter callback for the first page. After the adapter takes the beans, an item count of 0
     * switches the screen to the empty view.
     */
    @Override
    public void loadData(List<PhotoRestoreData.TimelinesBean> beans) {
            mPhotoRestoreAdapter.initData(beans);
            onChange(mPhotoRestoreAdapter.getItemCount() == 0);
    }

    @Override
    public void loadMoreData(List<PhotoRestoreData.TimelinesBean> beans) {
        mPhotoRestoreAdapter.initData(beans);
        onChange(mPhotoRestoreAdapter.getItemCount() == 0);
    }

    /**
     * Called by the adapter for one item. The position and the adapter's listener go unchanged to
     * the presenter, which reports the outcome through that listener.
     */
    public void restoreSinglePhoto(int pos, PhotoRestoreAdapter.onImageRestoreListener onImageRestoreListener) {
        mPhotoRestorePresenter.restorephoto(pos, onImageRestoreListener);
    }

    /**
     * Deletion counterpart of restoreSinglePhoto, also passing the position and listener straight
     * to the presenter.
     */
    public void deletePhoto(int pos, PhotoRestoreAdapter.onImageDeleteListener onImageDeleteListener) {
        mPhotoRestorePresenter.deletePhoto(pos, onImageDeleteListener);
    }
}
