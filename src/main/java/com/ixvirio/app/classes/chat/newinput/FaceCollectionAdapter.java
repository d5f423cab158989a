/*
 * Splits collected faces into pages of 8 grid cells. Cell 0 of page 0 is a manager icon, so every
 * collected item sits one cell later than its list index. The constructor works out the page's
 * cell count from the list size plus that extra cell. getItem and getView both map a cell to list
 * index startIndex + position - 1, and loaded cells carry their model as view tag with a 55dp
 * image loaded through Glide.
 */
package com.ixvirio.app.classes.chat.newinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.face.model.FaceCollectionModel;

import java.util.List;

public class FaceCollectionAdapter extends BaseAdapter {

    private Context context;
    private List<FaceCollectionModel> faceCollectionModels;
    private final int pageIndex;
    private final int startIndex;
    private final int mCount;

    public FaceCollectionAdapter(Context context, int pageIndex, List<FaceCollectionModel> faceCollectionModels) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.startIndex = pageIndex * 8;
        // The +1 counts the manager cell. With 10 models, page 0 gets lastSize 11, capped to 8,
        // and page 1 gets 10 + 1 - 8 = 3 cells showing list indexes 7–9.
        final int lastSize = faceCollectionModels.size() + 1 - startIndex;
        this.mCount = lastSize <= 8 ? lastSize : 8;
        this.faceCollectionModels = faceCollectionModels;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public FaceCollectionModel getItem(int position) {
        // Cell 0 of page 0 maps to -1, which is the manager cell, so it has no model.
        final int realPosition = position + startIndex - 1;
        if (realPosition < 0) {
            return null;
        }

        if (faceCollectionModels != null && realPosition < faceCollectionModels.size()) {
            return faceCollectionModels.get(realPosition);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_item_face_collection, parent, false);
        }
        ImageView ivSticker = convertView.findViewById(R.id.iv_sticker);
        final int realPosition = startIndex + position;
        // Only the first cell of the first page is the manager entry; on later pages cell 0 is an
        // ordinary face.
        if (pageIndex == 0 && position == 0) {
            ivSticker.setImageResource(R.drawable.icon_chat_face_collection_manager);
        } else if (faceCollectionModels != null && realPosition  >= 0 && realPosition<= faceCollectionModels.size()) {
            FaceCollectionModel model =  faceCollectionModels.get(realPosition-1);
            convertView.setTag(model);
            // The URL is requested at 55dp square, converted to pixels for this device.
            String imageUrl = ImageTools.getImageUrl(model.getUrl(), SizeUtils.dp2px(55f), SizeUtils.dp2px(55f));
            GlideApp.with(ivSticker.getContext()).asBitmap().load(new GlideUriBuilder(imageUrl).build()).decodeDefault().defaultOptions(imageUrl).into(ivSticker);
        } else {
            // Resource 0 clears the image so a recycled view does not keep a previous face.
            ivSticker.setImageResource(0);
            convertView.setTag(null);
            ivSticker.setClickable(false);
        }
        return convertView;
    }
}
