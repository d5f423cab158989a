/*
 * Serves photo album data from the remote album API, and uploads new photos in a batch before
 * adding them to an album. Reads, adds and deletes go straight to AlbumApi, and list or count
 * results pass through AlbumEntityDataMapper. uploadPhotos sets up the shared FilesBatchUploadApi
 * with two hooks: a progress callback that updates the resumable upload state in user preferences
 * after each file, and a completion listener that builds a JSON array from the uploaded files. The
 * listener posts that array with addPhotoToAlbum and hands the mapped album list to the caller's
 * subscriber. The offset and used-count accessors delegate to AlbumApi.
 */
package com.ixvirio.app.data.repository.datasource.photoalbum;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.listener.SimpleMultiUploadListener;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.album.AlbumGroupEntity;
import com.ixvirio.app.data.entity.album.CompressPhoto;
import com.ixvirio.app.data.entity.album.UploadData;
import com.ixvirio.app.data.entity.mapper.AlbumEntityDataMapper;
import com.ixvirio.app.data.net.apps.AlbumApi;
import com.ixvirio.app.data.net.upload.FilesBatchUploadApi;
import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.PhotoAlbum;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * {@link PhotoAlbumDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudPhotoAlbumDataStore implements PhotoAlbumDataStore {
    private final AlbumApi mRepository;
    /**
     * The factory passes this same uploader instance to every store it creates; uploadPhotos
     * reconfigures it on each call and getIsUploading reads its index.
     */
    private final FilesBatchUploadApi mFilesBatchUploadApi;
    private final AlbumEntityDataMapper mAlbumEntityDataMapper;

    /**
     * Construct a {@link PhotoAlbumDataStore} based on connections to the api (Cloud).
     *
     * @param albumApi The {@link AlbumApi} implementation to use.
     */
    public CloudPhotoAlbumDataStore(AlbumApi albumApi,
                             FilesBatchUploadApi filesBatchUploadApi,
                             AlbumEntityDataMapper albumEntityDataMapper) {
        this.mRepository = albumApi;
        this.mFilesBatchUploadApi = filesBatchUploadApi;
        this.mAlbumEntityDataMapper = albumEntityDataMapper;
    }

    /**
     * The page and count are sent as strings, e.g. page 2 and count 20 become "2" and "20", and
     * the album group result is mapped to domain albums.
     */
    @Override
    public Observable<List<PhotoAlbum>> getPhotoAlbumEntityDetails(int page, int count) {
        return mRepository.getAlbum(String.valueOf(page), String.valueOf(count))
                .map(mAlbumEntityDataMapper::transform);
    }

    @Override
    public Observable<List<PhotoAlbum>> addPhotoAlbumEntityDetails(String feeling, String photos) {
        return mRepository.addPhotoToAlbum(feeling, photos)
                .map(mAlbumEntityDataMapper::transform);
    }

    /**
     * Returns the API's Boolean observable without mapping, unlike the other add and delete calls.
     */
    @Override
    public Observable<Boolean> addPhotoAlbumEntityDetailsFromChat(String photo_ids) {
        return mRepository.addPhotoFromChat(photo_ids);
    }

    /**
     * The mapper overload used here yields an Integer rather than a list of albums.
     */
    @Override
    public Observable<Integer> delPhotoAlbumEntityDetails(String feeling, String photos) {
        return mRepository.delPhoto(feeling, photos).map(mAlbumEntityDataMapper::transform);
    }

    @Override
    public void uploadPhotos(final String feeling,
                             List<Object> photos,
                             WeakReference<Subscriber<ImageResult>> weakReference,
                             final WeakReference<Subscriber<List<PhotoAlbum>>> photoAlbumSubscriber) {

        // Records each finished upload in the saved upload progress so it can be resumed
        FilesBatchUploadApi.OnSaveUploadStatus onSaveUploadStatus = status -> {
            // Progress is saved only for statuses that carry an image model, since its key and
            // base URL are the values stored.
            if (status.getImageModel() == null) {
                return;
            }

            String uploadDataJson = SPTools.getUserSP().getString("photo_album_upload_data", "");

            Gson gson = AppTools.getGson();
            // With no saved upload state, the status is ignored and nothing is written.
            if (!StringUtils.isEmpty(uploadDataJson)) {
                UploadData uploadData = gson.fromJson(uploadDataJson, UploadData.class);

                int uploadedCount = uploadData.getUploadedCount();
                // The file list is stored as a JSON string nested inside UploadData, so it is
                // parsed a second time with a TypeToken to keep the CompressPhoto element type.
                List<CompressPhoto> uploadFileList = gson.fromJson(uploadData.getUploadJson(), new TypeToken<List<CompressPhoto>>() {
                }.getType());

                LogUtil.d("uploadedCount:{}", uploadedCount);
                // uploadedCount is the index of the next entry to fill; once it reaches the list
                // size, e.g. 3 of 3, every entry is already filled and the status is only logged.
                if (uploadFileList == null || uploadedCount >= uploadFileList.size()) {
                    LogUtil.e("uploadPhotos uploadedCount:{} uploadFileList.size():{}", uploadedCount,
                            uploadFileList == null ? "uploadFileList is null" : uploadFileList.size());
                    return;
                }
                // Fills the entry at uploadedCount, e.g. index 1 of 3, with the server key and
                // base URL; the count then moves to 2 so the next status fills index 2.
                uploadFileList.get(uploadedCount).setUrl(status.getImageModel().getKey());
                uploadFileList.get(uploadedCount).setBaseUrl(status.getImageModel().getBase_url());
                String upload_json = gson.toJson(uploadFileList);
                // For original-quality photos, the local file path is passed to
                // GlideAppTools.cacheToDisc under the full remote address built from base URL plus
                // key.
                if (uploadFileList.get(uploadedCount).isOrigin()) {
                    GlideAppTools.cacheToDisc(status.getImageModel().getBase_url() + status.getImageModel().getKey(), uploadFileList.get(uploadedCount).getOriginPath());
                }
                uploadedCount += 1;
                uploadData.setUploadJson(upload_json);
                uploadData.setUploadedCount(uploadedCount);
                uploadDataJson = gson.toJson(uploadData);
                LogUtil.d("uploadData : {}", uploadDataJson);
                // The updated list and count are written back under the same key, so the next
                // status continues from the new index.
                SPTools.getUserSP().put("photo_album_upload_data", uploadDataJson, true);
            }
        };
        // The uploader is configured first, then given its listener, and upload runs last, so both
        // are in place before the batch starts.
        mFilesBatchUploadApi.setParams("api_type_image", photos, weakReference, onSaveUploadStatus);
        mFilesBatchUploadApi.setUploadListener(new SimpleMultiUploadListener() {
            @Override
            public void onCompleted(List<String> resultList, List<UploadResponse> responseList) {
                super.onCompleted(resultList, responseList);
                // Photo metadata comes from the uploader's own list and is matched by index to
                // responseList; with no list, nothing is posted and the album subscriber gets no
                // call.
                List<CompressPhoto> files = mFilesBatchUploadApi.getList();
                if (files == null) {
                    return;
                }
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject;
                // Each entry pairs the photo's height, width and size with the key from the
                // response at the same position; is_origin is sent as 1 or 0.
                for (int i = 0; i < files.size(); i++) {
                    CompressPhoto photo = files.get(i);
                    jsonObject = (new JSONObject());
                    try {
                        com.dorrotro.lib.uploader.ImageResult imageResult = responseList.get(i).parseImageResult();
                        jsonObject.put("height", photo.getHeight());
                        jsonObject.put("is_origin", photo.isOrigin() ? 1 : 0);
                        jsonObject.put("width", photo.getWidth());
                        jsonObject.put("url", imageResult.getKey());
                        jsonObject.put("fsize", photo.getSize());
                        LogUtil.json(jsonObject);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The finished array goes out as the photos argument of the same addPhotoToAlbum
                // call that addPhotoAlbumEntityDetails uses.
                mRepository.addPhotoToAlbum(feeling, jsonArray.toString())
                        .subscribe(new Subscriber<AlbumGroupEntity>() {
                            // Left empty because completion is signalled to the album subscriber
                            // from onNext.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors reach the caller only while the weak reference still
                                // holds its subscriber; otherwise they are dropped.
                                if (photoAlbumSubscriber != null) {
                                    Subscriber subscriber = photoAlbumSubscriber.get();
                                    if (subscriber != null) {
                                        subscriber.onError(e);
                                    }
                                }
                            }

                            @Override
                            public void onNext(AlbumGroupEntity albumGroupEntity) {
                                // The album group is mapped to domain albums, then delivered with
                                // onNext followed at once by onCompleted.
                                List<PhotoAlbum> datas = mAlbumEntityDataMapper.transform(albumGroupEntity);

                                if (photoAlbumSubscriber != null) {
                                    Subscriber subscriber = photoAlbumSubscriber.get();
                                    if (subscriber != null) {
                                        subscriber.onNext(datas);
                                        subscriber.onCompleted();
                                    }
                                }
                            }
                        });
            }
        });
        mFilesBatchUploadApi.upload();
    }

    /**
     * Reports an upload in progress whenever the uploader's index is zero or more.
     */
    public boolean getIsUploading() {
        return mFilesBatchUploadApi.getIndex() >= 0;
    }

    @Override
    public int getUsedCount() {
        return mRepository.getUsedCount();
    }

    @Override
    public int getDataOffset() {
        return mRepository.getDataOffset();
    }

    @Override
    public void setDataOffset() {
        // Takes no argument and always resets the API's data offset to 0.
        this.mRepository.setDataOffset(0);
    }
}
