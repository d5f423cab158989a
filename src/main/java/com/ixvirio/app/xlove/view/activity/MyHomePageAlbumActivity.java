/*
 * Shows the user's own photo album as a three-column grid of slots, padded with empty "add" slots
 * up to six, where photos can be dragged into a new order, replaced, deleted or added. The
 * starting data comes from the launching intent; if it holds no photos, the home page presenter
 * fetches them from the server. One list, items, backs the adapter, and the album presenter's
 * success callbacks change it in place and then redraw the grid. Before each drag swap the list is
 * copied into temps, so a failed sort can be rolled back. On back, the activity returns the
 * current photo order and an isRefresh flag to its caller.
 */
package com.ixvirio.app.xlove.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.presenter.WCMyHomePageAlbumPresenter;
import com.ixvirio.app.xlove.presenter.WCMyHomePagePresenter;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.view.MyHomePageAlbumView;
import com.ixvirio.app.xlove.view.MyHomePageView;
import com.ixvirio.app.xlove.view.MyProfileView;
import com.ixvirio.app.xlove.view.dialog.MyAssistantTipDialog;
import com.ixvirio.app.xlove.view.dialog.MyHomePageAlbumActionDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的主页 - 相册
 *
 */
public class MyHomePageAlbumActivity extends LoveTitleBarActivity {

    /**
     * Album data from the launching intent; it is read once, in initData.
     */
    private Entity_V1_Photo_GetList mLastentity;

    /**
     * Slot count that items is padded to. If there are already six or more entries, the padding
     * loops run zero times because MAX_ALBUM_NUMBERS - length is zero or negative.
     */
    public final int MAX_ALBUM_NUMBERS = 6;

    private final int columns = 3;
    /**
     * Set once in initData from the padded item count and read by SpaceItemDecoration; for
     * example, six slots give ceil(6 / 3) = 2 rows.
     */
    private int rows = 0;
    /**
     * Spacing in dp, converted to pixels when the item decoration is added.
     */
    private final int spacing = 5;

    private RecyclerView rv;
    /**
     * The same list instance is handed to the adapter, so changes made here appear in the grid
     * after a notify call.
     */
    private List<Item<Entity_V1_Photo_GetList._Photo>> items = new ArrayList<>();
    /**
     * Copy of items taken before each drag swap; sortAlbumFail copies it back into items.
     */
    private List<Item<Entity_V1_Photo_GetList._Photo>> temps = new ArrayList<>();
    private MyBaseRecyclerAdapter<Item<Entity_V1_Photo_GetList._Photo>> baseRecyclerAdapter;
    private ItemTouchHelper itemTouchHelper;

    private WCMyHomePagePresenter wcMyHomePagePresenter = new WCMyHomePagePresenter();
    private WCMyHomePageAlbumPresenter mPresenter = new WCMyHomePageAlbumPresenter();
    private XLProfilePresenter XLProfilePresenter = new XLProfilePresenter();

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_home_page_aibum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The album result from this presenter rebuilds items with fromnet true, so an empty
        // server response does not start another fetch.
        wcMyHomePagePresenter.setView(new MyHomePageView.AbsMyHomePageView() {
            @Override
            public void updateAlbumData(Entity_V1_Photo_GetList rsp) {
                super.updateAlbumData(rsp);
                initAlbumData(rsp,true);
            }

            @Override
            public void showModifyLoading() {
                super.showModifyLoading();
                showBlockLoading("加载中...");
            }

            @Override
            public void hideLoading() {
                super.hideLoading();
                hideBlockLoading();
            }

            @Override
            public void unRegister() {

            }
        });
        mPresenter.setView(new SimpleMyHomePageAlbumView());
        XLProfilePresenter.setView(new SimpleMyProfileView());
        // initView must run first, because initData sets the layout manager and adapter on rv.
        initView();
        initData();
    }

    private void initView() {
        rv = findViewById(R.id.rv);
    }

    /**
     * Builds one slot per entry. An empty url gives an add slot. A photo with nonzero status that
     * is not the avatar can be dragged. Any other photo stays fixed. The list is then padded with
     * add slots. Example: an avatar plus one status-1 photo gives a fixed head, one draggable
     * photo and four empty slots.
     */
    private void initAlbumData(Entity_V1_Photo_GetList entity_v1_photo_getList, boolean fromnet) {
        items.clear();

        boolean isAdd;
        boolean isDrag;

        if (entity_v1_photo_getList != null && entity_v1_photo_getList.list != null && entity_v1_photo_getList.list.size() > 0) {
            for (Entity_V1_Photo_GetList._Photo photo : entity_v1_photo_getList.list) {
                isAdd = false;
                isDrag = false;
                // 如果url为空，那么就是添加按钮
                if (photo.url != null && photo.url.length() > 0) {
                    if (photo.status != 0 && !photo.is_avatar) {
                        isAdd = false;
                        isDrag = true;
                    } else {
                        isAdd = false;
                        isDrag = false;
                    }
                } else {
                    isAdd = true;
                    isDrag = false;
                }
                // isHead comes from is_avatar, so the avatar cell shows the head badge and opens
                // the profile screen when tapped.
                items.add(new Item(photo.is_avatar, photo.url, isAdd, isDrag, photo));
            }
        }
        // Measured before padding, so length is the number of entries the data supplied.
        int length = items.size();
        for (int i = 0; i < MAX_ALBUM_NUMBERS - length; i++) {
            items.add(new Item(false, "", true, false, null));
        }
        // Only an empty list that came from the intent triggers a server fetch, and its answer
        // returns through updateAlbumData. During the first call from initData the adapter is
        // still null, so nothing is notified; the adapter reads the padded list when it is
        // created.
        if (length == 0 && !fromnet) {
            //如果个数为0
            wcMyHomePagePresenter.get_v1_photo_getlist(AccountManager.getAccount().getUid());
        } else {
            if (baseRecyclerAdapter != null) {
                baseRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initData() {
        mLastentity = (Entity_V1_Photo_GetList) Router.Wucai.getMyHomePageAlbumStation(getIntent()).getAlbumData();
        initAlbumData(mLastentity, false);
        // Uses the padded size and is not recomputed when items later grows or shrinks.
        rows = (int) Math.ceil(items.size() * 1.0f / columns);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columns);
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(spacing)));
        baseRecyclerAdapter = new MyBaseRecyclerAdapter<Item<Entity_V1_Photo_GetList._Photo>>(MyHomePageAlbumActivity.this, items, R.layout.wucai_activity_my_home_page_aibum_item) {

            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                // A move onto the first slot makes no swap. MyItemTouchHelperCallback.onMove does
                // not use this return value.
                if (toPosition == 0) {
                    return false;
                }
                // Swaps only when both slots are draggable. It snapshots the list, swaps, animates
                // and then calls sortAlbum, so the new order is sent to the server on every step
                // of a drag.
                if (items.get(fromPosition).isDrag && items.get(toPosition).isDrag) {
                    //保存交换前的顺序，排序失败时恢复
                    temps.clear();
                    for (Item item : items) {
                        temps.add(item);
                    }
                    Collections.swap(items, fromPosition, toPosition);
                    notifyItemMoved(fromPosition, toPosition);
                    sortAlbum();
                }
                return true;
            }

            @Override
            public boolean onItemRemove(int position) {
                return true;
            }

            @Override
            public int getItemViewType(int position) {
                // Each position gets its own view type, so a holder is never reused for a
                // different position.
                return position;
            }

            @Override
            public void convert(final BaseRecyclerHolder holder, final Item<Entity_V1_Photo_GetList._Photo> item, final int position, boolean isScrolling) {
                ImageView iv_header_tip = (ImageView) holder.getView(R.id.iv_header_tip);
                iv_header_tip.setVisibility(item.isHead ? View.VISIBLE : View.GONE);
                ImageView iv_header = (ImageView) holder.getView(R.id.iv_header);
                LogUtil.d("图片地址：{}", item.url);
                // An empty url loads the empty-slot drawable as both placeholder and error image.
                if (StringUtils.isEmpty(item.url)) {
                    GlideApp.with(MyHomePageAlbumActivity.this).load(item.url).placeholder(R.drawable.empty_avatar_loading).error(R.drawable.empty_avatar_loading).into(iv_header);
                } else {
                    GlideApp.with(MyHomePageAlbumActivity.this).load(item.url).placeholder(R.drawable.avatar_loading).error(R.drawable.avatar_loading).into(iv_header);
                }
                ImageView iv_header_action = (ImageView) holder.getView(R.id.iv_header_action);
                View tv_check = holder.getView(R.id.tv_check);
                if (item.isHead) {
                    //如果是首图，隐藏其他的菜单
                    iv_header_action.setVisibility(View.GONE);
                } else {
                    //如果不是首图，显示相关操作
                    iv_header_action.setVisibility(View.VISIBLE);
                    // The action icon is shown for empty slots and draggable photos: add for empty
                    // slots, close for photos. Other non-head photos show tv_check instead. For
                    // example, a status-0 photo that is not the avatar has isDrag false and a url,
                    // so it shows the check label.
                    if (item.url == null || item.url.length() == 0 || item.isDrag) {
                        //如果是图片那么是删除item
                        //如果是新增那么是新增
                        tv_check.setVisibility(View.GONE);
                        if (item.isAdd) {
                            iv_header_action.setImageResource(R.drawable.wc_ic_homepage_aibum_add);
                        } else {
                            iv_header_action.setImageResource(R.drawable.wc_ic_homepage_aibum_close);
                        }
                    } else {
                        iv_header_action.setVisibility(View.GONE);
                        tv_check.setVisibility(View.VISIBLE);
                    }
                    //都是点击事件，但是图片是删除，新增是上传
                    iv_header_action.setOnClickListener(v -> {
                        handleCallback(item, position);
                    });
                }
            }

        };
        // A head cell opens the profile. A draggable photo opens the action dialog, where choice 0
        // replaces the photo and choice 1 deletes it. An add slot starts an upload from a cell tap
        // only at position 5; other add slots rely on the action icon.
        baseRecyclerAdapter.setOnItemClickListener((recyclerView, view, pos) -> {
            final Item item = items.get(pos);
            if (item.isHead) {
                Router.Wucai.createMyProfileStation().start(MyHomePageAlbumActivity.this);
            } else if (!item.isHead && item.isDrag) {
                MyHomePageAlbumActionDialog.showDialog(MyHomePageAlbumActivity.this, which -> {
                    if (which == 0) {
                        updateAlbum(((Entity_V1_Photo_GetList._Photo) item.entity).pid);
                    } else if (which == 1) {
                        deleteAlbum(((Entity_V1_Photo_GetList._Photo) item.entity).pid);
                    }
                });
            } else if (pos == 5 && item.isAdd) {
                handleCallback(item, pos);
            }
        });
        // Dragging starts only here, from a long press on a draggable item, because the callback
        // turns off its own long-press drag.
        baseRecyclerAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener2() {
            @Override
            public boolean onItemLongClick(RecyclerView parent, View view, int pos) {
                return false;
            }

            @Override
            public boolean onItemLongClick(RecyclerView parent, View view, int pos, RecyclerView.ViewHolder holder) {
                if (items.get(pos).isDrag) {
                    // itemTouchHelper is assigned later in initData, before any long press can
                    // reach this line.
                    itemTouchHelper.startDrag(holder);
                }
                return false;
            }
        });
        rv.setAdapter(baseRecyclerAdapter);

        // The adapter is the move listener, so drag moves reach onItemMove.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(baseRecyclerAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv);
    }

    private void handleCallback(Item<Entity_V1_Photo_GetList._Photo> item, int pos) {
        if (item.isAdd) {
            // Adding a photo requires a successful real-person check; otherwise the auth dialog is
            // shown and nothing is uploaded.
            if (!WCAuthHelper.isSuccessRealPersonAuth()) {
                WCAuthHelper.showUploadPhotoAuthDialog(this);
            } else {
                // The tip dialog appears until its callback runs once. The flag is saved only in
                // that callback, right before addAlbum, so dismissing the dialog another way shows
                // it again next time.
                if (!SPTools.getAppSP().getBoolean("sp_wc_is_show_my_assistant_tip_dialog", false)) {
                    MyAssistantTipDialog dialog = new MyAssistantTipDialog(this);
                    SpannableString ss = new SpannableString("心语社交版提倡真诚交友，请上传本人照片。\n上传5张照片还可以获得系统奖励红包哦~");
                    // The colored span runs from the character after the last "传" up to the last
                    // "照", which covers "5张".
                    int start = "心语社交版提倡真诚交友，请上传本人照片。\n上传5张照片还可以获得系统奖励红包哦~".lastIndexOf("传");
                    int end = "心语社交版提倡真诚交友，请上传本人照片。\n上传5张照片还可以获得系统奖励红包哦~".lastIndexOf("照");
                    ss.setSpan(new ForegroundColorSpan(Color.rgb(255, 104, 154)), start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dialog.setContent(ss);
                    dialog.setCallback(result -> {
                        SPTools.getAppSP().put("sp_wc_is_show_my_assistant_tip_dialog", true);
                        addAlbum();
                    });
                    dialog.show();
                } else {
                    addAlbum();
                }
            }
        } else {
            // Reached only by slots that are not add slots. Confirming deletes by the pid of the
            // item's entity.
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("确定删除照片吗");
            dialog.hasCancelButton();
            dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    deleteAlbum(((Entity_V1_Photo_GetList._Photo) item.entity).pid);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches each presenter view set in onCreate.
        mPresenter.setView(null);
        XLProfilePresenter.setView(null);
        wcMyHomePagePresenter.setView(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cl_header:
                break;
        }
    }

    /**
     * Fields from here down hold the state of the pick, crop and upload flow, shared by addAlbum,
     * updateAlbum and the crop callback.
     */
    private BottomSheet upLoadDialog;
    private FileExplorerHelper fileExplorerHelper;
    private CropHelper cropHelper;
    private CameraHelper mCameraHelper;
    private String photoFilePath;
    /**
     * 操作类型：添加或编辑
     */
    private int albumAction = -1;
    /**
     * Set only by updateAlbum, so an add reuses whatever pid the last edit left here.
     */
    private int albumPid = -1;
    /**
     * Set by addAlbum to the padded item count, for example 6.
     */
    private int orderVal = 0;

    /**
     * If storage permission is missing, it is requested, and onPermissionAllowWithStorage
     * continues with the gallery pick.
     */
    private void showUpLoadDialog() {
        if (!checkPermissionStorage()) {
            requestPermissionStorage();
        } else {
            takePicFromPhoto();
        }
    }

    /**
     * After a crop, the file is uploaded only if it exists. The upload uses the action, pid and
     * order that addAlbum or updateAlbum set beforehand.
     */
    private void startCropImage(String imgPath) {
        if (cropHelper == null) {
            cropHelper = new CropHelper();
        }
        cropHelper.start(this, imgPath, true, path -> {
            if (FileUtils.isFileExists(path)) {
                photoFilePath = path;

                mPresenter.get_v1_photo_edit(albumAction, photoFilePath, albumPid, orderVal);
            }
        });
    }

    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        // Asks for one file and crops the first one returned; an empty result does nothing.
        fileExplorerHelper.start(this, 1, false, files -> {
            if (files != null && !files.isEmpty()) {
                String img = ((FileExplorerHelper.ExploreFile) files.get(0)).getPath();
                startCropImage(img);
            }
        });
    }

    /**
     * Reached through onPermissionAllowWithCamera; an empty url returned by the camera ends the
     * flow.
     */
    private void takePicFromCamera() {
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
        }
        mCameraHelper.start(this, url -> {
            if (StringUtils.isEmpty(url)) {
                return;
            } else {
                startCropImage(url);
            }
        });
    }

    private void deleteAlbum(int pid) {
        mPresenter.get_v1_photo_delete(pid);
    }

    private void addAlbum() {
        albumAction = WCMyHomePageAlbumPresenter.ALBUM_PHOTO_ADD;
        // items.size() counts the padding slots as well as photos.
        orderVal = items.size();
        showUpLoadDialog();
    }

    private void updateAlbum(int pid) {
        // Uses the fixed action code 2 together with the chosen pid.
        albumAction = 2;
        albumPid = pid;
        showUpLoadDialog();
    }

    /**
     * Gives each photo an order_val equal to its grid index and skips slots without an entity.
     * Example: photos at indices 0, 1 and 3 are sent with 0, 1 and 3.
     */
    private void sortAlbum() {
        Entity_V1_Photo_GetList entity = new Entity_V1_Photo_GetList();
        entity.list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (item.entity != null) {
                ((Entity_V1_Photo_GetList._Photo) item.entity).order_val = i;
                entity.list.add((Entity_V1_Photo_GetList._Photo) item.entity);
            }
        }
        // The result returns through sortAlbumSuccess or sortAlbumFail.
        mPresenter.get_v1_photo_sort(entity);
    }

    @Override
    public void onPermissionAllowWithCamera() {
        super.onPermissionAllowWithCamera();
        takePicFromCamera();
    }

    @Override
    public void onPermissionAllowWithStorage() {
        super.onPermissionAllowWithStorage();
        takePicFromPhoto();
    }

    /**
     * On a successful face check, it sends the same edit again using the stored action, file path,
     * pid and order.
     */
    private class SimpleMyProfileView extends MyProfileView.AbsMyProfileView {

        @Override
        public void faceCheckResult(String message, boolean isSuccess) {
            super.faceCheckResult(message, isSuccess);
            if (isSuccess) {
                mPresenter.get_v1_photo_edit(albumAction, photoFilePath, albumPid, orderVal);
            } else {
                ToastUtils.showShort("你提交的头像与本人差距过大");
            }
        }
    }

    private class SimpleMyHomePageAlbumView extends MyHomePageAlbumView.AbsMyHomePageAlbumView {

        @Override
        public void sortAlbumSuccess() {
            super.sortAlbumSuccess();
            refreshAlbum();
        }

        /**
         * Restores the order saved before the last swap and redraws.
         */
        @Override
        public void sortAlbumFail() {
            super.sortAlbumFail();
            items.clear();
            for (Item item : temps) {
                items.add(item);
            }
            refreshAlbum();
        }

        /**
         * Turns the matching photo into an empty add slot and moves it to the end of the list.
         * Example: deleting index 2 of six removes it and reinserts it at index 5.
         */
        @Override
        public void deleteAlbumSuccess(int pid) {
            // Reported to the caller in back, so it knows the album changed.
            isRefresh = true;
            for (int i = 0; i < baseRecyclerAdapter.list.size(); i++) {
                Item item = baseRecyclerAdapter.list.get(i);
                if (item.entity != null && ((Entity_V1_Photo_GetList._Photo) item.entity).pid == pid) {
                    item.url = "";
                    item.isAdd = true;
                    item.isDrag = false;
                    item.entity = null;
                    //把item移到末尾
                    LogUtil.d("图片删除位置 {} {}", i, baseRecyclerAdapter.list.size());
                    baseRecyclerAdapter.delete(i);
                    LogUtil.d("图片个数 {}", baseRecyclerAdapter.list.size());
                    baseRecyclerAdapter.insert(item, baseRecyclerAdapter.list.size());
                    LogUtil.d("图片插入个数 {}", baseRecyclerAdapter.list.size());
                    break;
                }
            }
        }

        /**
         * Updates every entry with the same pid and makes it non-draggable. It then removes
         * non-draggable empty slots and pads the list back to six.
         */
        @Override
        public void updateAlbumSuccess(Entity_V1_Photo_GetList._Photo data) {
            isRefresh = true;
            for (Item item : baseRecyclerAdapter.list) {
                if (item.entity != null && ((Entity_V1_Photo_GetList._Photo) item.entity).pid == data.pid) {
                    item.url = data.url;
                    item.isAdd = false;
                    item.isDrag = false;
                    item.entity = data;
                }
            }
            for (int i = 0; i < items.size(); i++) {
                // Decrementing i after a removal makes the loop check the element that moved into
                // this index.
                if (!items.get(i).isDrag && (items.get(i).url == null || items.get(i).url.length() == 0)) {
                    items.remove(i);
                    --i;
                }
            }
            int length = items.size();
            for (int i = 0; i < MAX_ALBUM_NUMBERS - length; i++) {
                items.add(new Item(false, "", true, false, null));
            }
            refreshAlbum();
        }

        @Override
        public void addAlbumSuccess(Entity_V1_Photo_GetList._Photo data) {
            isRefresh = true;
            LogUtil.d("addAlbumSuccess()");
            // Appended after the padding, then the empty slots are dropped and the list is padded
            // again. Example: 2 photos and 4 empties plus the new photo make 7; removing the
            // empties leaves 3, and padding gives 6, with the new photo at index 2.
            items.add(new Item(false, data.url, false, false, data));
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).isDrag && (items.get(i).url == null || items.get(i).url.length() == 0)) {
                    items.remove(i);
                    --i;
                }
            }
            int length = items.size();
            for (int i = 0; i < MAX_ALBUM_NUMBERS - length; i++) {
                items.add(new Item(false, "", true, false, null));
            }
            refreshAlbum();
        }

        @Override
        public void showLoading() {
            showBlockLoading("加载中...");
        }

        @Override
        public void hideLoading() {
            hideBlockLoading();
        }
    }


    private abstract class MyBaseRecyclerAdapter<T> extends BaseRecyclerAdapter<T> implements ItemTouchMoveListener {

        public MyBaseRecyclerAdapter(Context context, List<T> list, int layoutId) {
            super(context, list, layoutId);
        }

    }

    /**
     * Redraws the whole grid, because the callbacks change several positions at once.
     */
    private void refreshAlbum() {
        baseRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a bottom gap to every cell except those in the row rows - 1. Example: position 4 gives
     * floor(4 / 3) = 1, which equals rows - 1 when rows is 2, so its gap is 0.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            if ((int) Math.floor(parent.getChildLayoutPosition(view) * 1.0f / columns) == rows - 1) {
                outRect.bottom = 0;
            }
        }
    }

    /**
     * Display state of one grid slot; entity is null for empty add slots.
     */
    private class Item<E> {
        public boolean isHead = false;
        public String url;
        public boolean isDrag = false;
        public boolean isAdd;
        public E entity;

        public Item(boolean isHead, String url, boolean isAdd, boolean isDrag, E entity) {
            this.isHead = isHead;
            this.url = url;
            this.isAdd = isAdd;
            this.isDrag = isDrag;
            this.entity = entity;
        }
    }

    private boolean isRefresh;

    /**
     * Writes order_val from the current grid index of each photo, returns that list with isRefresh
     * as a RESULT_OK result, and only then calls super.back.
     */
    @Override
    public void back() {
        // 需要获取item子项的最新排序，拿到位置
        Intent intent = new Intent();
        Entity_V1_Photo_GetList entity = new Entity_V1_Photo_GetList();
        entity.list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (item.entity != null) {
                ((Entity_V1_Photo_GetList._Photo) item.entity).order_val = i;
                entity.list.add((Entity_V1_Photo_GetList._Photo) item.entity);
            }
        }
        intent.putExtra("arg_album_data", entity);
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
        super.back();
    }

    /**
     * Drag events that MyItemTouchHelperCallback forwards to the adapter.
     */
    public interface ItemTouchMoveListener {
        //RecyclerView从旧位置拖动到新位置
        boolean onItemMove(int fromPosition, int toPosition);

        //Item滑动删除
        boolean onItemRemove(int position);
    }


    /**
     * Allows dragging in all four directions and no swiping, because the swipe flags are 0.
     */
    private class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

        private ItemTouchMoveListener moveListener;

        public MyItemTouchHelperCallback(ItemTouchMoveListener moveListener) {
            this.moveListener = moveListener;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlag, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Forwards the adapter positions and returns true whatever onItemMove returns.
            moveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder source, int direction) {
            moveListener.onItemRemove(source.getAdapterPosition());
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            LogUtil.d("clearView({},{})", viewHolder);
        }
    }
}
