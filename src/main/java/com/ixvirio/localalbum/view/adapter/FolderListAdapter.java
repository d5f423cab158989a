/*
 * Shows a list of image folders, one row per ImgFolderModel, each with a cover image loaded
 * through Glide and a title. The adapter reads rows straight from the LinkedList it was given, so
 * the caller owns that list and must notify the adapter after changing it. Each row's holder keeps
 * the model it was last bound to and passes it to FolderListListener when the row is tapped.
 */
package com.ixvirio.localalbum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.model.ImgFolderModel;

import java.util.LinkedList;

/**
 * Des:文件夹列表
 */
public class FolderListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LinkedList<ImgFolderModel> mContents;
    private FolderListListener mListener;

    public FolderListAdapter(Context context, LinkedList<ImgFolderModel> contents, FolderListListener listener) {
        mContext = context;
        mContents = contents;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_local_album_folder, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FolderHolder) holder).setData(mContents.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter may be created with no list at all.
        return mContents == null ? 0 : mContents.size();
    }

    private class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mCoverIv;
        private TextView mTitleTv;
        private ImgFolderModel mData;

        FolderHolder(View itemView) {
            super(itemView);
            mCoverIv = itemView.findViewById(R.id.iv_cover);
            mTitleTv = itemView.findViewById(R.id.tv_title);
            // The whole row is the click target, and the holder is its own listener so it can
            // reach the model it last bound.
            itemView.setOnClickListener(this);
        }

        public void setData(ImgFolderModel data) {
            mData = data;
            // override with one value asks Glide for a square target the size of the cover view's
            // current height; the cover path is also passed to defaultOptions.
            GlideApp.with(mCoverIv.getContext())
                    .load(new GlideUriBuilder(data.getCover()).build())
                    .override(mCoverIv.getHeight())
                    .placeholder(android.R.color.darker_gray)
                    .defaultOptions(data.getCover())
                    .into(mCoverIv);
            mTitleTv.setText(data.getTitle());
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive before the first bind are ignored, because no model is held yet.
            if (mData != null) {
                mListener.onFolderClick(mData);
            }
        }
    }

    public interface FolderListListener {
        void onFolderClick(ImgFolderModel data);
    }
}
