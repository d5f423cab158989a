package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.view.adapter.ForumImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the photos picked for a new post, four to a row. Below nine photos the last cell is the
 * "image_add" marker, which the adapter shows as the add-image button.
 */
public class ForumImageGridView extends RecyclerView {
    private static final String IMAGE_ADD = "image_add";
    private static final int MAX_COUNT = 9;

    private final List<String> mImageUrls = new ArrayList<>();
    private final List<String> mCells = new ArrayList<>();
    private ForumImageGridAdapter mAdapter;

    public ForumImageGridView(Context context) {
        this(context, null);
    }

    public ForumImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new ForumImageGridAdapter(context, mCells);
        setAdapter(mAdapter);
        refreshCells();
    }

    public void setListener(ForumImageGridAdapter.ImageOnClickListener listener) {
        mAdapter.setListener(listener);
    }

    /**
     * Adds the given photos after the ones already there, up to nine in all.
     */
    public void updateImageUrls(List<String> imageUrls) {
        if (imageUrls != null) {
            for (String url : imageUrls) {
                if (mImageUrls.size() < MAX_COUNT && url != null && !mImageUrls.contains(url)) {
                    mImageUrls.add(url);
                }
            }
        }
        refreshCells();
    }

    public void removeImageUrls(List<String> imageUrls) {
        if (imageUrls != null) {
            mImageUrls.removeAll(imageUrls);
        }
        refreshCells();
    }

    public List<String> getImageUrlList() {
        return new ArrayList<>(mImageUrls);
    }

    public String[] getImageUrls() {
        return mImageUrls.toArray(new String[0]);
    }

    private void refreshCells() {
        mCells.clear();
        mCells.addAll(mImageUrls);
        if (mImageUrls.size() < MAX_COUNT) {
            mCells.add(IMAGE_ADD);
        }
        mAdapter.notifyDataSetChanged();
    }
}
