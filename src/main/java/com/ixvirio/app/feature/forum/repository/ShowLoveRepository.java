/*
 * Sends the show-love screen's profile, tip, bless and lover-list requests to the remote
 * datasource, subscribing each Subscriber at once and registering the Subscription.
 * startUpLoadAction parses a JSON upload record of semicolon-joined image paths and origin flags,
 * skips images already uploaded, and turns each remaining path into a CompressPhoto through
 * resizePhoto. Photos marked as original are only rotated into a cache copy when needed. The
 * others are resized into a cache file.
 */
package com.ixvirio.app.feature.forum.repository;

import android.graphics.BitmapFactory;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.dorrotro.common.framwork.BaseRepository;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.ixvirio.app.data.entity.album.CompressPhoto;
import com.ixvirio.app.data.entity.album.UploadData;
import com.ixvirio.app.data.entity.showlove.DoBlessRspEntity;
import com.ixvirio.app.data.entity.showlove.GetLoverListRspEntity;
import com.ixvirio.app.data.entity.showlove.ShowLoveTips;
import com.ixvirio.app.data.entity.showlove.UserProfileEntity;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

public class ShowLoveRepository extends BaseRepository {

    private final RemoteDatasource remoteDatasource;

    public ShowLoveRepository(BaseRemoteDatasource remoteDatasource) {
        super(remoteDatasource);
        // The cast throws ClassCastException unless the argument is a RemoteDatasource, so callers
        // must pass that type.
        this.remoteDatasource = (RemoteDatasource) remoteDatasource;
    }

    public void getUserProfile(Subscriber<UserProfileEntity> subscriber) {
        addSubscription(remoteDatasource.getUserProfile().subscribe(subscriber));
    }

    public void getTip(Subscriber<String> subscriber) {
        addSubscription(remoteDatasource.getTip().subscribe(subscriber));
    }

    public void getTopTip(Subscriber<ShowLoveTips> subscriber) {
        addSubscription(remoteDatasource.getTopTip().subscribe(subscriber));
    }

    public void doBless(Subscriber<DoBlessRspEntity> subscriber, int uid) {
        addSubscription(remoteDatasource.doBless(uid).subscribe(subscriber));
    }

    public void getLoverList(Subscriber<GetLoverListRspEntity> subscriber, int page) {
        addSubscription(remoteDatasource.getLoverList(page).subscribe(subscriber));
    }

    public void uploadPhoto(List<CompressPhoto> photos) {
        // Unlike the other requests, this one registers no Subscription and takes no Subscriber.
        remoteDatasource.uploadPhoto(photos);
    }

    public List<CompressPhoto> startUpLoadAction(String value) {
        UploadData data = AppTools.getGson().fromJson(value, UploadData.class);
        // The images and origin fields are split on ";", and index i in each list refers to the
        // same photo.
        String[] mImages = data.getUploadImages().split(";");
        String[] mOrigins = data.getOrigin().split(";");
        int mUploadedCount = data.getUploadedCount();

        List<String> mImagePaths = Arrays.asList(mImages);
        List<CompressPhoto> photos = new ArrayList<>();
        if (!mImagePaths.isEmpty()) {
            List<Boolean> mIsOrigin = new ArrayList<>();
            for (String s : mOrigins) {
                mIsOrigin.add(Boolean.valueOf(s));
            }
            final int mCount = mImagePaths.size();
            boolean isOrigin = false;
            LogUtil.d("uploadCount:{} mCount：{}", mUploadedCount, mCount);
            // Starts at the uploaded count, so already uploaded images are skipped. A count equal
            // to or above the number of paths gives an empty list.
            for (int i = mUploadedCount; i < mCount; i++) {
                String path = mImagePaths.get(i);
                if (path.contains("file://")) {
                    path = path.substring(7);
                }
                // When the origin list is shorter than the path list, the last flag read carries
                // over. It starts as false.
                if (i < mIsOrigin.size()) {
                    isOrigin = mIsOrigin.get(i);
                }
                CompressPhoto photo = resizePhoto(path, isOrigin);
                photos.add(photo);
            }
        }
        return photos;
    }

    /**
     * The target file is named by the MD5 of the source file path, so sources with the same name
     * in different folders get separate cache files.
     */
    private CompressPhoto resizePhoto(String path, boolean isOrigin) {
        CompressPhoto photo = new CompressPhoto();
        BitmapFactory.Options opts;
        File tempFile = new File(path);
        if (isOrigin) {
            File target = new File(AppTools.getFileCachePath(), Md5Utils.encrypt(tempFile.getAbsolutePath()));
            // When rotation reports true, the target copy is used for the size, path and length
            // below. Otherwise the source file is used as it is.
            boolean isRotate = ImageTools.rotateOriginImage(tempFile.getAbsolutePath(), target.getAbsolutePath());
            opts = new BitmapFactory.Options();
            // Only the image bounds are decoded, to read width and height without loading pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(isRotate ? target.getAbsolutePath() : path, opts);
            photo.setHeight(opts.outHeight);
            photo.setWidth(opts.outWidth);
            photo.setPath(isRotate ? target.getAbsolutePath() : path);
            photo.setSize(isRotate ? target.length() : tempFile.length());
            photo.setOrigin(true);
            LogUtil.d("resizePhoto OriginPath: {}", photo.getOriginPath());
            LogUtil.d("resizePhoto fileSize: {}", photo.getSize());
        } else {
            File target = new File(AppTools.getFileCachePath(), Md5Utils.encrypt(tempFile.getAbsolutePath()));
            // The resize writes into the MD5-named cache file, and the photo's path and size then
            // refer to that file.
            photo.transform(ImageTools.resizeImageExByConfig(path, target.getAbsolutePath()));
            photo.setPath(target.getAbsolutePath());
            photo.setSize(target.length());
            photo.setOrigin(false);
        }
        photo.setOriginPath(path);
        return photo;
    }

}
