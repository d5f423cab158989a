/*
 * Manages the grid of images in the current folder and routes taps and check toggles to
 * LocalAlbumActivity. initData creates the uri list that bindView hands to the adapter together
 * with the activity's selected set. disPlayImage refills that same list in place, refreshes it and
 * scrolls back to the top. A tap opens a preview, starts a crop or selects the image, depending on
 * the activity's mode, and a check toggles the image in the selected set.
 */
package com.ixvirio.localalbum.view.manager;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.tool.AlbumTools;
import com.ixvirio.localalbum.view.activity.LocalAlbumActivity;
import com.ixvirio.localalbum.view.adapter.ImgListAdapter;

import java.io.File;
import java.util.LinkedList;

/**
 * Des:显示照片列表
 */
public class ImgListManager implements ImgListAdapter.ImgListListener {

    private LocalAlbumActivity mActivity;
    private RecyclerView mImgList;
    /**
     * Shared with the adapter and only ever refilled in place, so the adapter always sees the
     * current folder.
     */
    private LinkedList<String> mUris;

    public ImgListManager() {
    }

    public void initData(LocalAlbumActivity activity) {
        mActivity = activity;
        mUris = new LinkedList<>();
    }


    public void bindView() {
        mImgList = mActivity.findViewById(R.id.rv_img);
        mImgList.setHasFixedSize(true);
        ImgListAdapter imgListAdapter = new ImgListAdapter(mActivity, mUris,
                mActivity.getSelectedImg(), this);
        mImgList.setAdapter(imgListAdapter);
    }

    /**
     * Replaces the shown images. Scrolling to 0 keeps a new folder from opening at the old
     * folder's scroll offset.
     */
    public void disPlayImage(LinkedList<String> uris) {
        mUris.clear();
        mUris.addAll(uris);
        mImgList.getAdapter().notifyDataSetChanged();
        mImgList.getLayoutManager().scrollToPosition(0);
    }

    public void refreshList() {
        mImgList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onImgClick(String uri) { // 预览
        LogUtil.d("onImgClick:{}", uri);
        // Images rejected by AlbumTools.checkImageSize are ignored, both for taps and for checks.
        if (!AlbumTools.checkImageSize(mActivity, uri)) {
            return;
        }
        // The checks run in order: preview, then crop, then single select. When none of these
        // modes applies, a tap does nothing.
        if (mActivity.needPreview()) {
            // The whole list is passed with the tapped image's index, so the preview can page
            // through the folder starting from that image.
            mActivity.previewImg(mUris, mUris.indexOf(uri), true);
        } else {
            if (mActivity.isCropAvatarModel()) {
                mActivity.startCrop(Uri.fromFile(new File(uri)));
            } else if (mActivity.isSingleMode()) {
                mActivity.selectImage(uri);
            }
        }
    }


    @Override
    public boolean onImgCheck(String uri) { // 选中
        if (!AlbumTools.checkImageSize(mActivity, uri)) {
            return false;
        }
        // Returns true after a removal; otherwise the activity's addSelectedImg decides whether
        // the check is accepted.
        if (mActivity.getSelectedImg().contains(uri)) {
            mActivity.removeSelectedImg(uri);
            return true;
        } else {
            return mActivity.addSelectedImg(uri);
        }
    }

}
