/*
 * Shows up to 8 stickers per page starting at startIndex, keeping a ViewHolder in each row's tag.
 * A sticker image loads directly when Glide has it on disk. Otherwise, if the sticker's whole
 * category file exists locally, a per-sticker cache is written on an io thread and the image loads
 * back on the main thread; with neither, the image is cleared. The holder's currentSticker records
 * what a recycled row now shows, so a background result that arrives late is dropped when the row
 * has moved on.
 */
package com.ixvirio.app.classes.chat.newinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.newinput.model.Sticker;
import com.ixvirio.app.chatcommon.face.BigFaceUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StickerAdapter extends BaseAdapter {

    private Context context;
    private List<Sticker> stickerList;
    private final int startIndex;
    private final int mCount;

    public StickerAdapter(Context context, int startIndex, List<Sticker> stickerList) {
        this.context = context;
        this.startIndex = startIndex;
        // Count is what remains after startIndex, capped at 8. For example, 19 stickers with
        // startIndex 16 give 3 cells.
        this.mCount = stickerList.size() - startIndex > 8 ? 8 : stickerList.size() - startIndex;
        this.stickerList = stickerList;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    @Nullable
    public Sticker getItem(int position) {
        // Cell position is offset by startIndex; positions past the list give null.
        final int realPosition = position + startIndex;
        if (stickerList != null && realPosition  < stickerList.size()) {
            return stickerList.get(realPosition);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Row holder kept as the view tag; currentSticker lets an async callback check whether this
     * row still shows the sticker it started loading.
     */
    private class ViewHolder {
        ImageView ivSticker;
        TextView tvStickerName;
        Sticker currentSticker;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.chat_item_sticker, parent, false);
            viewHolder.ivSticker = view.findViewById(R.id.iv_sticker);
            viewHolder.tvStickerName = view.findViewById(R.id.tv_sticker_name);
            view.setTag(viewHolder);
        } else {
            // Recycled rows reuse the holder stored when they were first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final int realPosition = position + startIndex;
        if (realPosition  < stickerList.size()) {
            Sticker sticker = stickerList.get(realPosition);
            // Set before any async work starts, so a callback from an earlier binding of this row
            // can see that the sticker has changed.
            viewHolder.currentSticker = sticker;
            //Sticker动图优先使用本地磁盘缓存
            if (GlideAppTools.hasDiskCacheFile(sticker.getUrl())) {
                GlideApp.with(viewHolder.ivSticker.getContext()).asBitmap().load(new GlideUriBuilder(sticker.getUrl()).build()).defaultOptions(sticker.getUrl()).into(viewHolder.ivSticker);
            } else if (BigFaceUtils.getFile(sticker.getCategory()).exists()) {
                //本地存在整个Category文件但没对应单个文件的缓存，需要另存
                final ViewHolder currentViewholder = viewHolder;
                // Writing the per-sticker cache runs on Schedulers.io(); its URL is then handed to
                // the main thread for display.
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        BigFaceUtils.createStickerDiskCache(sticker);
                        subscriber.onNext(sticker.getUrl());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {
                        // Matches by URL: if the row was rebound to another sticker or to an empty
                        // cell (currentSticker null), the load is skipped so the image does not
                        // land on the wrong row.
                        if (currentViewholder.currentSticker != null && url.equals(currentViewholder.currentSticker.getUrl())) {
                            GlideApp.with(currentViewholder.ivSticker.getContext()).asBitmap().load(new GlideUriBuilder(url).build()).defaultOptions(url).into(currentViewholder.ivSticker);
                        }
                    }
                });
            } else {
                // Clearing the Glide request stops an earlier load for this recycled view from
                // filling it after it is blanked.
                GlideApp.with(viewHolder.ivSticker.getContext()).clear(viewHolder.ivSticker);
                viewHolder.ivSticker.setImageDrawable(null);
            }

            if (StringUtils.isEmpty(sticker.getName())) {
                // INVISIBLE keeps the label's space in the layout, unlike the GONE used for cells
                // past the end.
                viewHolder.tvStickerName.setVisibility(View.INVISIBLE);
            } else {
                // Needed because a recycled row may have been hidden by an earlier binding.
                viewHolder.tvStickerName.setVisibility(View.VISIBLE);
            }

            viewHolder.tvStickerName.setText(sticker.getName());
        } else {
            // Cells past the end drop the label from the layout, clear the image and
            // currentSticker so pending loads for this row are ignored, and turn off clicks.
            viewHolder.tvStickerName.setText(null);
            viewHolder.tvStickerName.setVisibility(View.GONE);
            viewHolder.currentSticker = null;
            GlideApp.with(viewHolder.ivSticker.getContext()).clear(viewHolder.ivSticker);
            viewHolder.ivSticker.setImageDrawable(null);
            viewHolder.ivSticker.setClickable(false);
        }

        return view;
    }
}
