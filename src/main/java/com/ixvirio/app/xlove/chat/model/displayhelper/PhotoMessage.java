/*
 * Binds a photo row. A full bind sizes the photo container between a maximum edge of 0.32 of the
 * screen width and a minimum edge of 56 dp. It then loads either the local source file, when it
 * still exists, or a remote URL built for that size. The progress view shows during loading and
 * hides on success; on failure the fail view appears over grey. Both edge limits are static,
 * shared by every photo row once computed.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.app.xlove.chat.model.ImageSize;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.model.Photo;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.chat.utils.ImageUtils;
import com.ixvirio.app.xlove.chat.viewholders.PhotoViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;

import java.io.File;
import java.util.List;

/**
 * 图片抽象，方便多态
 *
 */
public abstract class PhotoMessage<T extends PhotoViewHolder> extends BaseMessage<T> {
    /**
     * 图片最大、最小边长
     */
    private static int mMaxSize, mMinSize;

    @Override
    public void onBindViewHolder(@NonNull Context context, @NonNull T viewHolder, MessageModel data, int pos, @NonNull AbsRegisterRecyclerViewAdapter<T> adapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, viewHolder, data, pos, adapter, payloads);
        // Partial rebinds with payloads keep the current image and layout.
        if (!payloads.isEmpty()) {
            return;
        }

        // Must run before calculateSuitableImageSize, which reads the shared limits.
        initMaxMinSize(context);

        WCMessageObject messageObject = data.getMessageObject();
        Photo photo = messageObject.getMedia().getPhoto();
        // Without photo media, the container size and image from the holder's earlier bind stay as
        // they were.
        if (photo == null) {
            return;
        }
        ImageSize imageSize = this.calculateSuitableImageSize(photo.getWidth(), photo.getHeight());
       ViewGroup.LayoutParams layoutParams = viewHolder.mPhotoContainer.getLayoutParams();
        layoutParams.width = imageSize.getWidth();
        layoutParams.height = imageSize.getHeight();
        viewHolder.mPhotoContainer.setLayoutParams(layoutParams);

        // The local file at srcPath is used when the path is set and the file exists; otherwise a
        // remote URL is requested at the computed display size.
        if (!TextUtils.isEmpty(messageObject.getSrcPath()) && new File(messageObject.getSrcPath()).exists()) {
            LogUtil.d("karma Image srcPath = {}", messageObject.getSrcPath());
            this.setImage(context, messageObject.getSrcPath(), viewHolder);
        } else {
            String imageUrl = ImageUtils.getImageUrl(photo.getUrl(), imageSize.getWidth(), imageSize.getHeight());
            LogUtil.d("karma Image qiniuUrl = {}", imageUrl);
            this.setImage(context, imageUrl, viewHolder);
        }

        AutoRotateDrawable loadingDrawable = new AutoRotateDrawable(ContextCompat.getDrawable(context, R.drawable.widget_progress_view_grey_0), 1500);

    }

    /**
     * Starts a center-cropped Glide load with a grey placeholder. mFailView and mProgressView may
     * be absent from the holder, so each use is null-checked. The fail view is hidden up front so
     * a reused holder does not show an earlier failure.
     */
    public void setImage(final Context context, String url, final T viewHolder) {
        LogUtil.d("show url = {}", url);
        if (viewHolder.mFailView != null) {
            viewHolder.mFailView.setVisibility(View.GONE);
        }

        GlideApp.with(context).load(new GlideUriBuilder(url).build())
                .addListener(new SimpleLoadingListener<Drawable>() {

                    @Override
                    public void onLoadingStarted() {
                        super.onLoadingStarted();
                        if (viewHolder.mProgressView != null) {
                            viewHolder.mProgressView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadingComplete(Drawable data) {
                        super.onLoadingComplete(data);
                        loadComplete(viewHolder);
                    }

                    @Override
                    public void onLoadingFailed(Exception loadingFailException) {
                        super.onLoadingFailed(loadingFailException);
                        if (viewHolder.mProgressView != null) {
                            viewHolder.mProgressView.setVisibility(View.GONE);
                            viewHolder.mIvPhotoView.setImageResource(R.color.color_bg_grey);
                        }
                        if (viewHolder.mFailView != null) {
                            viewHolder.mFailView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .centerCrop()
                .placeholder(R.color.color_bg_grey)
                .defaultOptions(url)
                .into(viewHolder.mIvPhotoView);
    }

    private void loadComplete(final T holder) {
        if (holder.mFailView != null) {
            holder.mFailView.setVisibility(View.GONE);
        }
        if (holder.mProgressView != null) {
            holder.mProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化最大，最小尺寸
     *
     * @param context
     */
    private void initMaxMinSize(Context context) {
        // Computed once: while both limits are nonzero, later calls keep them, so a later
        // screen-width change does not update them; e.g. a 1080 px screen gives a max edge of
        // round(345.6) = 346.
        if (mMaxSize == 0 || mMinSize == 0) {
            int screenWidth = ScreenUtils.getScreenWidth(context);
            mMaxSize = Math.round(screenWidth * 0.32f);
            mMinSize = ScreenUtils.dip2px(context, 56f);
        }
        LogUtil.d("mMaxSize = {} mMinSize = {}", mMaxSize, mMinSize);
    }

    /**
     * Image ImageView大小要求：       <br>
     * <p>
     * 1. 屏幕宽的0.32倍作为最大边 <br>
     * <p>
     * 2. 56dp作为最小边<br>
     *
     * @param width  原始宽
     * @param height 原始高
     * @return 实际可使用的宽高
     */
    @NonNull
    private ImageSize calculateSuitableImageSize(int width, int height) {
        // A zero dimension gives no aspect ratio, so a square of the max edge is used.
        if (width == 0 || height == 0) {
            LogUtil.e("Image width or height  params error, height and width must > 0");
            return new ImageSize(mMaxSize, mMaxSize);
        }

        int realWidth, realHeight;
        // Landscape: the width is scaled down to the max edge keeping the ratio, then the height
        // is lifted to the min edge if needed; a width under the min edge is scaled up instead.
        // With max 346 and min 168: 1000x500 gives 346x173; 2000x300 gives 346x168, since 51 is
        // lifted without keeping the ratio; 100x50 gives 168x84. Integer division rounds down.
        if (width > height) {//横图
            if (width > mMaxSize) {
                realWidth = mMaxSize;
                realHeight = realWidth * height / width;

                if (realHeight < mMinSize) {
                    realHeight = mMinSize;
                }
            } else {
                realWidth = width;
                realHeight = height;
            }

            if (width < mMinSize) {
                realWidth = mMinSize;
                realHeight = realWidth * height / width;
            }

        } else {//竖图
            // Portrait and square images mirror the landscape rules with height as the long edge;
            // e.g. 500x1000 gives 173x346 with the same limits.
            if (height > mMaxSize) {
                realHeight = mMaxSize;
                realWidth = realHeight * width / height;

                if (realWidth < mMinSize) {
                    realWidth = mMinSize;
                }
            } else {
                realWidth = width;
                realHeight = height;
            }

            if (height < mMinSize) {
                realHeight = mMinSize;
                realWidth = realHeight * width / height;
            }
        }

        ImageSize suitableImageSize = new ImageSize(realWidth, realHeight);
        LogUtil.d("original : width = {} height = {}", width, height);
        LogUtil.d("actual ： width = {} height = {}", suitableImageSize.getWidth(), suitableImageSize.getHeight());
        return suitableImageSize;
    }

}
