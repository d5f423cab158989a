/*
 * Backs a ViewPager that previews chat photos, with one page per Photo in the supplied list.
 * instantiateItem inflates each page and chooses how to show the image: from a local file, through
 * a direct Glide load, or behind a view-original button. It also wires the save, long-press and
 * tap handlers. showOriginImage downloads the full image on demand and rewrites the Photo's url to
 * the cached file path, so pages built later take the local-file branch. The Photo list is held by
 * reference and read by every handler, and a from code of 2 hides the save and original buttons.
 */
package com.ixvirio.app.classes.common.image.imagePreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.classes.chat.messagelist.message.model.PhotoMessage;
import com.ixvirio.app.ui.component.view.ProgressView;
import com.ixvirio.app.xlove.chat.model.Photo;

import java.io.File;
import java.util.List;

public class ChatImagePreviewController extends BaseImageController{

    private ViewPager viewPager;
    /**
     * Read by position from every page handler, so entries must stay at the index the pager was
     * given.
     */
    private List<Photo> photoMessages;
    /**
     * The activity kept as a plain Context so the save handler can test whether it is an
     * ImageViewPager.
     */
    private Context mContext;
    private int mFrom;

    /**
     * The activity goes both to the base class, which getContext() and context appear to read, and
     * to mContext.
     */
    public ChatImagePreviewController(List<Photo> photoMessages, Activity context, ViewPager viewPager, int from) {
        super(context, viewPager);
        this.mContext = context;
        this.viewPager = viewPager;
        this.photoMessages = photoMessages;
        this.mFrom = from;
    }


    @Override
    public int getCount() {
        // A null or empty list yields zero pages rather than failing.
        if (null != photoMessages && photoMessages.size() > 0) {
            return photoMessages.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        LogUtil.d("position = {}", position);
        // Guards the get() below; this placeholder view is returned without being added to the
        // container.
        if (photoMessages == null || photoMessages.isEmpty()){
            return new View(context);
        }
        final View itemView = getContext().getLayoutInflater().inflate(R.layout.common_image_imageviewpager_item, null);
        ((ViewPager) container).addView(itemView);
        final LargeImageView imageView = itemView.findViewById(R.id.imageViewPagerImage);
        final ImageButton saveToAlbumIcon = itemView.findViewById(R.id.image_save_to_album);
        final Button viewOriginButton = itemView.findViewById(R.id.image_get_origin_btn);
        final ProgressView progressView = itemView.findViewById(R.id.imageViewPagerProgressView);
        // The pager only asks for positions below getCount(), so this index is valid while the
        // list is unchanged.
        final Photo photo = photoMessages.get(position);


        String url = photo.getUrl();
        boolean isOriginal = false;

        if (photo.getUrl() != null && FileUtils.isFileExists(photo.getUrl())) {
            url = "file://" + photo.getUrl();
            viewOriginButton.setVisibility(View.GONE);
            isOriginal = true;
        } else {
            boolean hasCache = GlideAppTools.hasDiskCacheFile(url);
            isOriginal = hasCache;
            // For example, isOriginal false hides the button even without a cache, while
            // isOriginal true with no cache shows it.
            if (!photo.isOriginal() || hasCache) {
                viewOriginButton.setVisibility(View.GONE);
            } else {
                // The label is the view-original string followed by the formatted original size in
                // parentheses.
                viewOriginButton.setText(getContext().getString(R.string.common_album_get_original) + "(" + getFileString(photo.getOriginalSize()) + ")");
                viewOriginButton.setOnClickListener(view -> {

                    // showOriginImage loads from this url, so a blank url makes the tap do
                    // nothing.
                    if (StringUtils.isEmpty(photo.getUrl())) {
                        return;
                    }
                    showOriginImage(photo, imageView, viewOriginButton);
                });
                viewOriginButton.setVisibility(View.VISIBLE);
            }
        }
        LogUtil.d("origin:{} hasCache:{} v:{} url = {}", photo.isOriginal(), isOriginal, viewOriginButton.getVisibility(), url);
        // A visible button means the original has not been fetched, so the image goes to
        // showImageAlgorithm instead of this direct load. The mFrom check below runs after this
        // choice, so hiding the button later does not change which path was taken.
        if (!StringUtils.isEmpty(url) && imageView != null && viewOriginButton.getVisibility() != View.VISIBLE) {
            // Copied into a final local so the listener can look up the disk cache file for the
            // same url it loaded.
            final String loadUrl = url;
            GlideApp.with(imageView.getContext()).asBitmap().load(new GlideUriBuilder(url).build()).addListener(new SimpleLoadingListener<Bitmap>() {
                @Override
                public void onLoadingStarted() {
                    super.onLoadingStarted();
                    progressView.show();
                }

                @Override
                public void onLoadingFailed(Exception e) {
                    super.onLoadingFailed(e);
                    progressView.hide();
                    TipDialogTools.showError(context, R.string.load_failed, 1000);
                }

                @Override
                public void onLoadingComplete(Bitmap bitmap) {
                    super.onLoadingComplete(bitmap);
                    progressView.hide();
                    // Prefer the disk cache file keyed by the loaded URL, so LargeImageView can
                    // decode from the file. Fall back to the decoded bitmap when there is no such
                    // file.
                    final File file = GlideAppTools.getDiskCacheFile(loadUrl);
                    if(file != null && file.exists()){
                        imageView.setImage(new FileBitmapDecoderFactory(file));
                    }else {
                        imageView.setImage(bitmap);
                    }

                    LogUtil.d("正在用LargeImageView显示");
                }

            }).submit();
        } else {
            showImageAlgorithm(photo.getWidth(), photo.getHeight(), photo.isOriginal(), photo.getUrl(), imageView, progressView, getContext());
        }

        String finalUrl = url;
        saveToAlbumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlideApp.with(context).asBitmap().load(new GlideUriBuilder(finalUrl).build()).addListener(new SimpleLoadingListener<Bitmap>() {
                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        super.onLoadingComplete(bitmap);

                        final File file = GlideAppTools.getDiskCacheFile(finalUrl);
                        // The image counts as original when Glide has a disk cache file for the
                        // url.
                        boolean isCachedOriginal = file != null && file.exists();
                        int w = photoMessages.get(position).getWidth();
                        int h = photoMessages.get(position).getHeight();
                        // Real bitmap dimensions take precedence over the Photo's stored width and
                        // height.
                        if(bitmap != null){
                            w = bitmap.getWidth();
                            h = bitmap.getHeight();
                        }
                        ImageInfo info = new ImageInfo();
                        info.setW(w);
                        info.setH(h);
                        info.setOriginal(isCachedOriginal);
                        info.setUrl(finalUrl);
                        // Saving happens only when the page is hosted by an ImageViewPager; in
                        // that case the Photo's url is passed rather than finalUrl.
                        if(mContext instanceof ImageViewPager){
                            ((ImageViewPager)mContext).uploadToAlbum(photoMessages.get(position).getUrl(), info.getW(), info.getH(), info.isOriginal());
                        }

                    }
                }).submit();

            }
        });
        // Applied after the handlers are wired, so for this from code both buttons stay hidden
        // even though their listeners exist.
        if (mFrom == 2){
            saveToAlbumIcon.setVisibility(View.GONE);
            viewOriginButton.setVisibility(View.GONE);
        }
        if (imageView != null) {
            imageView.setOnLongClickListener(view -> {
                // With no url on the Photo, the entry at the same position in the shared
                // MessageList is used instead, passing its image key and url.
                if(photoMessages.get(position).getUrl() == null){
                    LogUtil.e("ChatImagePreviewController photoMessages = {}", photoMessages.get(position).getUrl());
                    PhotoMessage message = MessageList.getInstance().getAllPhoto().get(position);
                    if(message.getUrl() == null){
                        LogUtil.e("ChatImagePreviewController message = {}", message.getImageKey());
                        return false;
                    }
                    // Every branch returns false, so the long press is not reported as consumed.
                    showCommonDialog(message.getImageKey(), message.getUrl(), message.getWidth(), message.getHeight(), 1 == mFrom);

                    return false;
                }

                // The Photo url is passed as both the key argument and the url argument.
                showCommonDialog(photoMessages.get(position).getUrl(), photoMessages.get(position).getUrl(), photoMessages.get(position).getWidth(), photoMessages.get(position).getHeight(), 1 == mFrom);
                return false;
            });
            // A single tap closes the preview with the faster close animation.
            imageView.setOnClickListener(v -> {
                if (getContext() != null) {
                    getContext().finish();
                    getContext().overridePendingTransition(R.anim.activity_close_enter_faster, R.anim.activity_close_exit_faster);
                }
            });
            // Registers the view under its page position in the base class map.
            getViewHashMap().put(position, imageView);
        }
        return itemView;
    }

    protected void showOriginImage(Photo photoMessage, final View imageView, final Button button) {
        if (imageView == null){
            return;
        }

        final String url = photoMessage.getUrl();

        // Download progress is reported through the listener below while Glide fetches the full
        // image.
        GlideApp.with(imageView.getContext()).asBitmap().load(new GlideUriBuilder(url, true, new ImageProgressListener() {
            @Override
            public void onProgress(long current, long total, int percent) {
                // The button shows the percentage, so a percent of 42 reads "42%".
                button.setText(String.format("%s%%", String.valueOf(percent)));
                // When every byte has arrived, the button fades out and is set to GONE 200 ms
                // later.
                if (current == total) {
                    AppTools.mainHandler().postDelayed(() -> button.setVisibility(View.GONE), 200);
                    startFadeOutAnimation(button);
                }
            }
        }).build()).addListener(new SimpleLoadingListener<Bitmap>() {
            @Override
            public void onLoadingStarted() {
                super.onLoadingStarted();
                // Blocks repeat taps while a download is in flight; the complete and failed
                // callbacks re-enable it.
                button.setClickable(false);
            }

            @Override
            public void onLoadingComplete(Bitmap bitmap) {
                super.onLoadingComplete(bitmap);
                final File diskFile = GlideAppTools.getDiskCacheFile(url);
                // The view and the Photo are updated only when a cache file exists for the url.
                if (FileUtils.isFileExists(diskFile)) {
                    // A LargeImageView decodes straight from the file, while a PhotoView gets the
                    // decoded bitmap.
                    if (imageView instanceof LargeImageView) {
                        LargeImageView largeImageView = (LargeImageView) imageView;
                        if(diskFile.exists()){
                            largeImageView.setImage(new FileBitmapDecoderFactory(diskFile));
                        }else {
                            largeImageView.setImage(bitmap);
                        }
                    } else if (imageView instanceof PhotoView) {
                        ((PhotoView) imageView).setImageBitmap(bitmap);
                    }

                    photoMessage.setIsOriginal(true);
                    // Storing the absolute cache path makes the next instantiateItem for this
                    // Photo find the file, which hides the button and marks it original.
                    photoMessage.setUrl(diskFile.getAbsolutePath());
                    AppTools.mainHandler().postDelayed(() -> button.setVisibility(View.GONE), 200);
                    startFadeOutAnimation(button);
                }
                // Runs whether or not a cache file was found, so the button is hidden and the done
                // toast shows after any completed load.
                button.setClickable(true);
                button.setVisibility(View.GONE);
                Toast.makeText(imageView.getContext(), R.string.album_download_origin_done, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadingFailed(Exception e) {
                super.onLoadingFailed(e);
                // On failure the button is shown and enabled again so the user can retry.
                button.setVisibility(View.VISIBLE);
                button.setClickable(true);
            }
        }).submit();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are always treated as changed, so notifyDataSetChanged recreates them
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself, so the key and the view are
        // compared by identity.
        return view == object;
    }

}
