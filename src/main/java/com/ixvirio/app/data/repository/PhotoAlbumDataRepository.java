/*
 * Serves photo album lists by combining a local disk store with a remote one, and passes delete,
 * add, upload and paging calls to the store the factory creates. A paged read emits the disk copy
 * first, for the first page only, then the remote page, which is also written back to disk on a
 * background executor. The size of the last disk read is kept as a fallback count.
 */
package com.ixvirio.app.data.repository;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.repository.datasource.photoalbum.CloudPhotoAlbumDataStore;
import com.ixvirio.app.data.repository.datasource.photoalbum.DiskPhotoAlbumDataStore;
import com.ixvirio.app.data.repository.datasource.photoalbum.PhotoAlbumDataStoreFactory;
import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.PhotoAlbum;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.PhotoAlbumRepository;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

@PerActivity
public class PhotoAlbumDataRepository implements PhotoAlbumRepository {

    /**
     * Size of the album list last read from disk on a first-page load. It stays zero until such a
     * read returns a list.
     */
    private int usedCount = 0;
    private final PhotoAlbumDataStoreFactory mPhotoAlbumDataStoreFactory;

    @Inject
    public PhotoAlbumDataRepository(PhotoAlbumDataStoreFactory factory) {
        mPhotoAlbumDataStoreFactory = factory;
    }

    @Override
    public Observable<List<PhotoAlbum>> get(int offset, final int limit) {
        int finalOffset = offset;
        // concat subscribes to the remote source only after the disk source completes, so a
        // first-page subscriber sees the cached albums before the fresh ones.
        return Observable.concat(Observable.create(subscriber -> {
                                             List<PhotoAlbum> photoAlbums = null;
                                             // Only offset 0 reads the disk copy; later pages go
                                             // straight to the remote source.
                                             if (finalOffset == 0) {
                                             try {
                                             photoAlbums = mPhotoAlbumDataStoreFactory.createDisk().getPhotoAlbumEntityDetails();
                                             } catch (Exception e) {
                                             // A failed disk read is logged and leaves photoAlbums
                                             // null, so the stream still completes and the remote
                                             // load goes ahead.
                                             e.printStackTrace();
                                             LogUtil.e("error messges = {}", e.getMessage());
                                             }
                                             if (photoAlbums != null) {
                                             usedCount = photoAlbums.size();
                                             if (usedCount > 0) {
                                             subscriber.onNext(photoAlbums);
                                             }
                                             }
                                             }
                                             // Completion is sent on every path, offsets above
                                             // zero included, because concat moves on to the
                                             // remote page only after this source completes.
                                             subscriber.onCompleted();
                                         }),
                mPhotoAlbumDataStoreFactory.create().getPhotoAlbumEntityDetails(offset, limit).doOnNext(photoAlbums -> AppTools.getAppExecutors().diskIO().execute(() -> {

                                                                                                                  DiskPhotoAlbumDataStore diskPhotoAlbumDataStore = mPhotoAlbumDataStoreFactory.createDisk();
                                                                                                                  // A first page replaces the whole disk copy, while
                                                                                                                  // later pages are added to it. For example, offset 0
                                                                                                                  // then offset 20 leaves both pages on disk.
                                                                                                                  if (finalOffset == 0) diskPhotoAlbumDataStore.delAllPhoto();
                                                                                                                  try {
                                                                                                                      diskPhotoAlbumDataStore.addPhotoAlbumEntityDetails(photoAlbums);
                                                                                                                  } catch (Exception e) {
                                                                                                                      LogUtil.d("error = {}", e.getMessage());
                                                                                                                  }
                                                                                                                  LogUtil.d(" {} ", photoAlbums);
                                                                                                              })));
    }

    @Override
    public Observable<Integer> del(String instanceId, String permanentId) {
        // The local copy is deleted, by instanceId only, after the remote delete emits and on a
        // background thread. A failed remote delete therefore leaves the local album in place.
        return mPhotoAlbumDataStoreFactory.create().delPhotoAlbumEntityDetails(instanceId, permanentId).doOnNext(integer -> AppTools.getAppExecutors().backThread().execute(() -> mPhotoAlbumDataStoreFactory.createDisk().delPhotoAlbumEntityDetails(instanceId)));
    }

    @Override
    public Observable<Boolean> addFromChat(String jsonData) {
        return mPhotoAlbumDataStoreFactory.create().addPhotoAlbumEntityDetailsFromChat(jsonData);
    }

    @Override
    public void uploadPhotos(String type, List<Object> list, WeakReference<Subscriber<ImageResult>> imageResultSubscriber, WeakReference<Subscriber<List<PhotoAlbum>>> resultSubscriber) {
        mPhotoAlbumDataStoreFactory.create().uploadPhotos(type, list, imageResultSubscriber, resultSubscriber);
    }

    @Override
    public boolean isPhotouploading() {
        // Relies on create() returning a CloudPhotoAlbumDataStore; any other store type makes the
        // cast throw ClassCastException.
        return ((CloudPhotoAlbumDataStore) mPhotoAlbumDataStoreFactory.create()).getIsUploading();
    }

    @Override
    public int getUsedCount() {
        int count = mPhotoAlbumDataStoreFactory.create().getUsedCount();
        // A value of -1 from the remote store falls back to the last disk count. For example,
        // after a disk read of 12 albums, -1 yields 12, while 30 is returned as is.
        return (-1 == count) ? usedCount : count;
    }

    @Override
    public int getDataOffset() {
        return mPhotoAlbumDataStoreFactory.create().getDataOffset();
    }

    @Override
    public void setDataOffset() {
        mPhotoAlbumDataStoreFactory.create().setDataOffset();
    }
}
