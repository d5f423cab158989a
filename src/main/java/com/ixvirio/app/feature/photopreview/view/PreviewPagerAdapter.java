/*
 * Pager adapter that inflates one page per preview item from the given layout, binds it through a
 * BaseImagePreviewPresenterImpl built over the list, and forwards taps and long presses on the
 * page image to an ImageViewListener. A SparseArray maps each live position to its image view so
 * the activity can reset zoom on a selected page; entries are removed when pages are destroyed.
 * notifyDataSetChanged and getItemPosition together make the pager rebuild existing pages after a
 * data change.
 */
package com.ixvirio.app.feature.photopreview.view;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixvirio.app.feature.photopreview.R;
import com.ixvirio.app.feature.photopreview.model.PreviewData;
import com.ixvirio.app.feature.photopreview.presenter.PreviewPresenter;
import com.ixvirio.app.feature.photopreview.presenter.impl.BaseImagePreviewPresenterImpl;
import com.ixvirio.app.feature.photopreview.view.impl.PreviewItemView;
import com.ixvirio.app.ui.component.view.ProgressView;

import java.util.List;

/**
 * 图片预览 页面适配器
 */
public class PreviewPagerAdapter extends PagerAdapter {

    private ImageViewListener mListener;
    private final int itemLayoutId;

    public interface ImageViewListener {
        void onClick();

        void onLongClick(String imageUrl);
    }

    private PreviewPresenter mPreviewPresenter;

    private Activity context;
    /**
     * Holds only the pages currently instantiated, keyed by position.
     */
    private SparseArray<View> imageViewHashMap = new SparseArray<>();

    public PreviewPagerAdapter(Activity context, List<PreviewData> list, int itemLayoutId) {
        this.context = context;
        this.mPreviewPresenter = new BaseImagePreviewPresenterImpl(list);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // The page count comes from the presenter, i.e. the list size.
        if (mPreviewPresenter != null)
            return mPreviewPresenter.getDataCount();
        return 0;
    }

    public List<PreviewData> getList() {
        return mPreviewPresenter.getList();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Dropping the entry keeps getPhotoView and updateImageState from returning a removed
        // page's view.
        imageViewHashMap.remove(position);
        container.removeView((View) obj);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The layout's root must be a PreviewItemView, or this cast fails; it is inflated without
        // a parent and then added to the container.
        final PreviewItemView photoView = (PreviewItemView) getContext().getLayoutInflater().inflate(itemLayoutId, null);
        container.addView(photoView);

        // Child views are looked up and the save and origin buttons hidden before the presenter
        // binds data to the page.
        photoView.imageView = photoView.findViewById(R.id.imageViewPagerImage);
        photoView.imageButton = (ImageButton) photoView.findViewById(R.id.image_save_to_album);
        photoView.button = (Button) photoView.findViewById(R.id.image_get_origin_btn);
        photoView.progressView = (ProgressView) photoView.findViewById(R.id.imageViewPagerProgressView);

        photoView.button.setVisibility(View.GONE);
        photoView.imageButton.setVisibility(View.GONE);

        mPreviewPresenter.setItemView(photoView, position);

        photoView.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });

        photoView.imageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    // Passes the URI of this page's item, with position captured when the page was
                    // created; returning true consumes the press.
                    mListener.onLongClick(mPreviewPresenter.getList().get(position).getImageUri());
                }
                return true;
            }
        });

        imageViewHashMap.put(position, photoView.imageView);

        return photoView;
    }


    public void updateImageState(int position) {
        View view = imageViewHashMap.get(position);
        // Only a PhotoView has zoom to reset; its scale returns to the minimum without animation,
        // so a page revisited after zooming starts unzoomed.
        if (view instanceof PhotoView) {
            PhotoView photoView = (PhotoView) view.findViewById(R.id.imageViewPagerImage);
            if (photoView != null) {
                photoView.setScale(photoView.getMinimumScale(), false);
            }

        }
    }

    public View getPhotoView(int position) {
        return imageViewHashMap.get(position);
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setImageViewListener(ImageViewListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page root itself, so the key object is the view.
        return view == object;
    }

    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // Records how many pages exist now, so the following getItemPosition calls can invalidate
        // that many.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Answers POSITION_NONE until the recorded count runs out, making the pager destroy and
        // re-create existing pages with fresh data; after that the default answer applies.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

}
