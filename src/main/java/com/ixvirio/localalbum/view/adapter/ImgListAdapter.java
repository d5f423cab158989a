/*
 * Shows image paths in cells whose height is a third of the screen width, loading each through
 * Glide. When a checked list is given, each cell also shows a select button whose state mirrors
 * membership in that list. The checked list is shared with the caller: the adapter only reads it,
 * and after onImgCheck returns true it reads the list again to refresh the button. Taps on the
 * image go to onImgClick and taps on the select button go to onImgCheck. setScrolling pauses
 * binding: while the flag is set, binding does nothing.
 */
package com.ixvirio.localalbum.view.adapter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.localalbum.R;

import java.io.File;
import java.util.LinkedList;

/**
 * Des:图片列表
 */
public class ImgListAdapter extends RecyclerView.Adapter {

    /**
     * 屏幕是否正在滚动中
     */
    protected boolean isScrolling = false;

    private Context mContext;
    private LinkedList<String> mContents;
    private LinkedList<String> mCheckedImg;
    private ImgListListener mListener;
    private int mItemHeight;

    public ImgListAdapter(Context context, LinkedList<String> contents,
                          LinkedList<String> checkedImg, ImgListListener listener) {
        this.mContext = context;
        // Three cells per screen width; for example, a 1080-pixel-wide screen gives 360-pixel
        // rows, and the same value is the Glide target size.
        mItemHeight = ScreenUtils.getScreenWidth(context) / 3;
        this.mContents = contents;
        mCheckedImg = checkedImg;
        this.mListener = listener;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_local_album_img, parent, false);
        return new ImgHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImgHolder) holder).setData(mContents.get(position));
    }

    @Override
    public int getItemCount() {
        return mContents == null ? 0 : mContents.size();
    }

    private class ImgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mImgIv;
        private View mSelectBtn;
        private String mData;

        ImgHolder(View itemView) {
            super(itemView);
            mImgIv = itemView.findViewById(R.id.iv_img);
            mSelectBtn = itemView.findViewById(R.id.btn_select);
            // Row height is set once per holder, so every recycled view keeps the one-third-width
            // height; inflating with a parent and attachToRoot false is what supplies these layout
            // params.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = mItemHeight;
            itemView.setLayoutParams(params);
            mImgIv.setOnClickListener(this);
            // Without a checked list the select button is hidden and never gets a click listener,
            // so onClick can only reach the image branch.
            if (mCheckedImg == null) {
                mSelectBtn.setVisibility(View.GONE);
            } else {
                mSelectBtn.setOnClickListener(this);
            }
        }

        public void setData(String data) {
            // An empty path leaves the holder exactly as it was.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // While scrolling nothing is loaded and mData is not updated, so the cell keeps what
            // it showed before until it is bound again.
            if (isScrolling) {
                return;
            }
            mData = data;
            File file = new File(Environment.getExternalStorageDirectory(), mData);
            // override(mItemHeight) requests a square of the row height, and fitCenter keeps the
            // whole image visible inside it.
            GlideApp.with(mImgIv.getContext())
                    .load(new GlideUriBuilder(mData).build())
                    .override(mItemHeight)
                    .fitCenter()
                    .placeholder(android.R.color.darker_gray)
                    .defaultOptions(mData)
                    .into(mImgIv);
            if (mCheckedImg != null) {
                // Selection is decided by string equality through contains, so duplicate paths in
                // the content list all show the same state.
                mSelectBtn.setSelected(mCheckedImg.contains(data));
            }
        }

        @Override
        public void onClick(View v) {
            LogUtil.d("onClick:{}", v);
            int id = v.getId();
            if (id == R.id.iv_img) {
                mListener.onImgClick(mData);
            } else if (id == R.id.btn_select) {
                // The button is refreshed only when the listener returns true, and it reads
                // membership again instead of toggling, so it shows whatever the listener left in
                // the shared list.
                if (mListener.onImgCheck(mData)) {
                    mSelectBtn.setSelected(mCheckedImg.contains(mData));
                }
            }
        }
    }

    public interface ImgListListener {
        void onImgClick(String data);

        boolean onImgCheck(String data);
    }
}
