/*
 * Shows a list of web stickers as square thumbnails in a RecyclerView, reports a tapped sticker to
 * a selection listener, and asks a load-more listener for the next page when an item near the end
 * of a list of at least ten comes on screen. The caller supplies data through refreshData,
 * addNewData and resetData, which all edit the same backing list that getItemCount and binding
 * read. Each view holder sizes its item from a dimension resource and loads the best available
 * image with Glide.
 */
package com.ixvirio.app.classes.chat.input.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.domain.model.sticker.WebSticker;

import java.util.ArrayList;
import java.util.List;

public class WebStickerAdapter extends RecyclerView.Adapter<WebStickerAdapter.WebStickerViewHolder> {
    /**
     * Holds the caller's own list when one is passed, so refreshData, addNewData and resetData
     * change that list in place; a null argument is replaced by a new empty list.
     */
    private List<WebSticker> mData;
    private OnStickerSelectedListener mSelectedStickerListener;
    private OnLoadMoreStickerListener mLoadMoreListener;
    //滑动自动加载的阈值（剩余Item数量等于Threshold时自动触发加载）
    private int mAutoLoadThreshold = 1;


    /**
     * One object may implement either listener interface, both or neither; each one is stored only
     * if the object implements it, and the setters can replace them later.
     */
    public WebStickerAdapter(@NonNull List<WebSticker> stickers, Object listener) {
        this.mData = stickers == null ? new ArrayList<>() : stickers;
        if (listener instanceof OnStickerSelectedListener) {
            mSelectedStickerListener = (OnStickerSelectedListener) listener;
        }
        if (listener instanceof OnLoadMoreStickerListener) {
            mLoadMoreListener = (OnLoadMoreStickerListener) listener;
        }
    }


    @Override
    public WebStickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_simple_draweeview, parent, false);
        return new WebStickerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final WebStickerViewHolder holder, int position) {
        holder.mIvSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedStickerListener == null || mData.isEmpty()) {
                    return;
                }
                // Reads the position at click time, not the bound one, because items may have
                // moved since binding; the checks ignore clicks on items that are no longer in the
                // list.
                int itemPosition = holder.getLayoutPosition();
                if (itemPosition == RecyclerView.NO_POSITION || itemPosition >= mData.size()) {
                    return;
                }
                WebSticker sticker = mData.get(itemPosition);
                mSelectedStickerListener.onStickerSelected(sticker);
            }
        });
        holder.render(mData.get(position));
    }


    public void refreshData(@NonNull List<WebSticker> stickers) {
        mData.clear();
        mData.addAll(stickers);
        notifyDataSetChanged();
    }


    public void addNewData(@NonNull List<WebSticker> stickers) {
        // Taken before adding so the inserted range starts at the old end: with 10 items and 5 new
        // ones, RecyclerView is told that 5 items were inserted from index 10.
        int startIndex = mData.size();
        mData.addAll(stickers);
        notifyItemRangeInserted(startIndex, stickers.size());
    }


    @Override
    public void onViewAttachedToWindow(WebStickerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Fires when the distance from this item to the end equals the threshold and the list has
        // at least 10 items: with 20 items and a threshold of 1, attaching position 19 gives 20 -
        // 19 = 1 and requests more. The same position attaching again makes another request.
        if (mData.size() >= 10 && mData.size() - holder.getAdapterPosition() == mAutoLoadThreshold) {
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMoreSticker();
            }
        }
    }


    public void setAutoLoadThreshold(int autoLoadThreshold) {
        mAutoLoadThreshold = autoLoadThreshold;
    }


    public void setLoadMoreListener(OnLoadMoreStickerListener listener) {
        mLoadMoreListener = listener;
    }


    public void setSelectedStickerListener(OnStickerSelectedListener selectedStickerListener) {
        mSelectedStickerListener = selectedStickerListener;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void resetData() {
        mData.clear();
        notifyDataSetChanged();
    }


    static class WebStickerViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvSticker;

        private final int mMaxHeight;


        WebStickerViewHolder(View itemView) {
            super(itemView);
            mIvSticker = itemView.findViewById(R.id.iv_sticker);
            Context context = itemView.getContext();
            mMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.web_sticker_height);
        }


        public void render(WebSticker sticker) {
            // Forces each item to a square whose side is the web_sticker_height dimension in
            // pixels.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    mMaxHeight,
                    mMaxHeight);

            itemView.setLayoutParams(params);
            String url;
            // Picks gifThumb, then thumb if gifThumb is empty, then main if the chosen value is
            // still empty.
            if (StringUtils.isEmpty(sticker.getGifThumb())) {
                url = sticker.getThumb();
            } else {
                url = sticker.getGifThumb();
            }
            if (StringUtils.isEmpty(url)) {
                url = sticker.getMain();
            }
            CenterCrop transformation = new CenterCrop();

            WebpDrawableTransformation webpDrawableTransformation =
                    new WebpDrawableTransformation(transformation);

            // optionalTransform applies CenterCrop to static images and, through the WebP wrapper,
            // to each frame of an animated WebP; for resource types with no matching
            // transformation it is skipped instead of failing.
            GlideApp.with(mIvSticker.getContext()).load(url)
                    .optionalTransform(transformation)
                    .optionalTransform(WebpDrawable.class, webpDrawableTransformation)
                    .into(mIvSticker);
        }
    }


    /**
     * Receives the sticker behind a tapped item.
     */
    public interface OnStickerSelectedListener {
        void onStickerSelected(WebSticker sticker);
    }


    /**
     * Called when an item at the threshold distance from the end is attached, as checked in
     * onViewAttachedToWindow.
     */
    public interface OnLoadMoreStickerListener {
        void onLoadMoreSticker();
    }
}
