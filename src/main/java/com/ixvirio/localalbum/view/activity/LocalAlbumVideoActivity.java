/*
 * Activity that only sets the video album layout as its content after the superclass onCreate has
 * run. It declares the same picker fields as LocalAlbumActivity, but none of them are assigned in
 * the code here.
 */
package com.ixvirio.localalbum.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrotro.common.router.localalbum.PickPhotoStation;
import com.ixvirio.app.common.view.activity.LoveBaseActivity;
import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.cropper.CropHelper;
import com.ixvirio.localalbum.tool.LocalImgHelper;
import com.ixvirio.localalbum.tool.LocalVideoHelper;
import com.ixvirio.localalbum.view.manager.FolderListManager;
import com.ixvirio.localalbum.view.manager.ImgListManager;

import java.util.LinkedList;

public class LocalAlbumVideoActivity extends LoveBaseActivity {
    private FolderListManager mFolderListManager;
    private ImgListManager mImgListManager;
    private TextView mCountTv;
    private View mPreviewBtn;
    private TextView mEnterBtn;

    private LinkedList<String> mSelectedImg;
    private LinkedList<String> mOriginalImages;
    private LocalImgHelper mLocalImgHelper;
    private LocalVideoHelper mLocalVideoHelper;
    private PickPhotoStation mPickPhotoStation;
    private Button leftBtn;
    private CropHelper mCropHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass onCreate has already run by this point, and the layout is the only setup
        // this screen performs.
        setContentView(R.layout.activity_local_album_video);
    }
}
