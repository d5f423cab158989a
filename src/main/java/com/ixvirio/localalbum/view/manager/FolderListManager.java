/*
 * Shows the album's folders in a RecyclerView and passes a tapped folder back to
 * LocalAlbumActivity. initData must run before setFolders or bindView, because it creates the list
 * that both of them fill and share with the adapter. bindView must run before isShow,
 * showFolderList or any click. Tapping a folder hides the list and opens that folder's images, and
 * showFolderList brings the list back and refreshes it.
 */
package com.ixvirio.localalbum.view.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.model.ImgFolderModel;
import com.ixvirio.localalbum.view.activity.LocalAlbumActivity;
import com.ixvirio.localalbum.view.adapter.FolderListAdapter;

import java.util.LinkedList;

/**
 * Des:文件夹列表管理器
 */
public class FolderListManager implements FolderListAdapter.FolderListListener {
    private LocalAlbumActivity mActivity;
    private RecyclerView mFolderList;
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned.
     */
    private LinkedList<ImgFolderModel> mFolders;

    public void initData(LocalAlbumActivity activity) {
        mActivity = activity;
        mFolders = new LinkedList<>();
    }

    public void setFolders(LinkedList<ImgFolderModel> folders) {
        // Clearing and refilling keeps the adapter's reference valid. It does not notify the
        // adapter; showFolderList does that when the list is shown.
        mFolders.clear();
        mFolders.addAll(folders);
    }

    public void bindView() {
        mFolderList = mActivity.findViewById(R.id.rv_folders);
        mFolderList.setAdapter(new FolderListAdapter(mActivity, mFolders, this));
    }

    @Override
    public void onFolderClick(ImgFolderModel folder) {
        mFolderList.setVisibility(View.GONE);
        mActivity.openImgFolder(folder.getTitle(), folder.getImgUris());
    }

    /**
     * 文件夹列表是否正在显示
     */
    public boolean isShow() {
        return mFolderList.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示文件夹列表
     */
    public void showFolderList() {
        mFolderList.setVisibility(View.VISIBLE);
        mFolderList.getAdapter().notifyDataSetChanged();
    }
}
