/*
 * Drives the photo album screen. It pages album items from the repository in chunks of 30, running
 * the query on the network executor and receiving results on the main thread, into one shared
 * in-memory list, and tells the registered list and empty-state listeners after each change.
 * Selection is kept by list position to photo id in selectMap and by group key in selectGroup,
 * which doDelAction joins into comma-separated strings for the repository delete. Uploads resume
 * from a JSON record in user preferences: the presenter either subscribes again to an upload that
 * is still running or hands the work to CompressHelp, and finished uploads are put at the head of
 * the list. init must run before callbacks can reach the activity, and onDestroy drops the list,
 * the selection and the activity.
 */
package com.ixvirio.app.feature.photoalbum.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.album.CompressPhoto;
import com.ixvirio.app.data.entity.album.UploadData;
import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.PhotoAlbum;
import com.ixvirio.app.domain.repository.PhotoAlbumRepository;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoAlbumActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * @Description: PhotoAlbumActivity的presenter
 */
public class AlbumPresenter {


    /**
     * 最多支持的照片数
     */
    public static final int maxPhotoSize = 5000;
    /**
     * 默认照片数
     */
    public int photoSize = 0;
    //临时存放的压缩好的 path url thumbpath 集合;
    private UploadData mUploadData;
    /**
     * Null before init and after onDestroy, so the callbacks check it, usually together with
     * isFinishing, before they touch the activity.
     */
    private PhotoAlbumActivity mPhotoAlbumActivity;
    protected PhotoAlbumRepository mPhotoAlbumRepository;
    private Subscriber<ImageResult> uploadSubscriber;
    private UploadDataSubscriber uploadDataSubscriber;
    /**
     * Offset of the next page. initData resets it to 0; otherwise it is read back from the
     * repository after each page, so the repository owns the paging position.
     */
    private int dataOffset = 0;
    /**
     * Set while a page request is in flight so that loadMore cannot start overlapping requests.
     */
    private boolean isLoadingData = false;
    /**
     * Becomes false once a page arrives empty and goes back to true on any request at offset 0.
     */
    private boolean hasMoreData = true;
    /**
     * Count of uploaded photos as read from the stored upload record. UploadSubscriber refreshes
     * it and UploadDataSubscriber resets it to 0.
     */
    private int uploadCount = 0;
    private int totalCount = 0;
    private CompressHelp compressHelp = null;
    /**
     * Maps a position in mDataList to the photo id that doDelAction sends for deletion.
     */
    private Map<Integer, Integer> selectMap = new HashMap<>();
    private List<PhotoAlbum> mDataList = new ArrayList<>();
    /**
     * Maps a group key to a state value; doDelAction sends only the groups whose value is -1.
     */
    private Map<Long, Integer> selectGroup = new HashMap<>();
    private OnSelectDataChangeListener onSelectDataChangeListener;
    private List<OnDataListChangeListener> mListenerList = new ArrayList<>();
    private List<OnDataEmptyListener> emptyList = new ArrayList<>();
    private static final int LIMIT = 30;

    public interface OnSelectDataChangeListener {
        void onChange(Map<Integer, Integer> selectMap);
    }

    public interface OnDataListChangeListener {
        void onChange(List<PhotoAlbum> dataList);
    }

    public interface OnDataEmptyListener {
        void onChange(boolean isEmpty);
    }

    @Inject
    public AlbumPresenter(PhotoAlbumRepository photoAlbumRepository) {
        this.mPhotoAlbumRepository = photoAlbumRepository;
    }

    /**
     * 初始化操作
     *
     * @param photoAlbumActivity
     */
    public void init(PhotoAlbumActivity photoAlbumActivity) {
        this.mPhotoAlbumActivity = photoAlbumActivity;
        initData();
    }

    /**
     * Resetting both the local and the repository offset makes handleData clear the old rows when
     * the first page arrives.
     */
    public void initData() {
        dataOffset = 0;
        mPhotoAlbumRepository.setDataOffset();
        getData(0, LIMIT, null);
    }

    public void addOnDataEmptyListener(OnDataEmptyListener listener) {
        emptyList.add(listener);
    }

    public void setPhotoSize(int photoSize) {
        this.photoSize = photoSize;
    }

    /**
     * If the RecyclerView tag is set it must be a View. It is shown when the request starts and
     * hidden on result or error. Later pages also scroll the list by 80 pixels so the new rows
     * come into view.
     */
    private void getData(final int offset, final int limit, final RecyclerView recyclerView) {
        isLoadingData = true;
        if (offset == 0) {
            hasMoreData = true;
        }
        Subscriber<List<PhotoAlbum>> subscriber = new Subscriber<List<PhotoAlbum>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (mPhotoAlbumActivity == null || mPhotoAlbumActivity.isFinishing()) {
                    return;
                }
                if (recyclerView != null && recyclerView.getTag() != null) {
                    ((View) recyclerView.getTag()).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(true, e, "getData {} {} ", offset, limit);
                isLoadingData = false;
                // An error is handled like an empty page, so the empty listeners fire and
                // hasMoreData becomes false.
                handleData(new ArrayList<PhotoAlbum>());
                if (mPhotoAlbumActivity == null || mPhotoAlbumActivity.isFinishing()) {
                    return;
                }
                if (recyclerView != null && recyclerView.getTag() != null) {
                    ((View) recyclerView.getTag()).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNext(List<PhotoAlbum> list) {
                isLoadingData = false;
                // handleData runs before dataOffset is refreshed, so its dataOffset == 0 test
                // still describes the page that just loaded.
                handleData(list);
                photoSize = mPhotoAlbumRepository.getUsedCount();
                dataOffset = mPhotoAlbumRepository.getDataOffset();
                if (mPhotoAlbumActivity == null || mPhotoAlbumActivity.isFinishing()) {
                    return;
                }
                if (mPhotoAlbumActivity != null && !mPhotoAlbumActivity.isFinishing()) {
                    if (recyclerView != null && recyclerView.getTag() != null) {
                        ((View) recyclerView.getTag()).setVisibility(View.INVISIBLE);
                    }
                }
                if (recyclerView != null && offset != 0) {
                    recyclerView.smoothScrollBy(0, 80);
                }
            }
        };
        mPhotoAlbumRepository.get(offset, limit)
                .subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()))
                .subscribe(subscriber);
    }


    /**
     * A photoSize of 0 is taken to mean "not known yet", so the repository count is read instead.
     */
    public int getPhotoSize() {
        if (photoSize == 0) {
            return mPhotoAlbumRepository.getUsedCount();
        }
        return photoSize;
    }

    /**
     * A non-empty first page replaces the list and later pages append to it, and both paths notify
     * through addMoreData. A null or empty page only notifies the empty listeners. Only an empty
     * non-null page sets hasMoreData to false; a null page leaves it as it was.
     */
    private void handleData(List<PhotoAlbum> list) {
        //获取相册数据
        if (list != null && list.size() > 0) {
            if (dataOffset == 0) {
                getDataList().clear();
            }
            addMoreData(list);
        } else {
            for (OnDataEmptyListener listener : emptyList) {
                listener.onChange(getDataList().isEmpty());
            }
        }
        if (list != null && list.size() == 0) {
            hasMoreData = false;
        }
    }


    //照片删除
    public void delPhoto(final String ids, String groupIds) {
        Subscriber<Integer> subscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(true, e, "delPhoto {} {} ", ids, groupIds);
                // Clears the isDelete flag that doDelAction set on each selected position still
                // within the list.
                for (Integer pos : selectMap.keySet()) {
                    if (pos < mDataList.size()) {
                        mDataList.get(pos).setIsDelete(false);
                    }
                }
            }

            @Override
            public void onNext(Integer photoSize) {
                // Stores the photo count returned by the repository. onDataChanged then calls
                // getDataList, which removes the rows flagged as deleted.
                AlbumPresenter.this.photoSize = photoSize;
                selectMap.clear();
                selectGroup.clear();
                onDataChanged();
                if (mPhotoAlbumActivity == null || mPhotoAlbumActivity.isFinishing()) {
                    return;
                }
                mPhotoAlbumActivity.updatePhotoGridView(-1);
                mPhotoAlbumActivity.switchTopbarState("normal");
                TipDialogTools.showOk(mPhotoAlbumActivity, R.string.delete_done, 1000);
            }
        };
        mPhotoAlbumRepository.del(ids, groupIds)
                .subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()))
                .subscribe(subscriber);
    }


    /**
     * Copies the CompressPhoto list into a List<Object> for the repository, and a null list stays
     * null. The repository gets only weak references, so the uploadSubscriber and
     * uploadDataSubscriber fields are what keep both subscribers reachable.
     */
    private void uploadPhotos(String feeling, List<CompressPhoto> uploadFileList,
                              WeakReference<Subscriber<ImageResult>> weakSubscriber) {

        uploadDataSubscriber = new UploadDataSubscriber();
        ArrayList<Object> listUploadData = null;
        if (uploadFileList != null) {
            listUploadData = new ArrayList<>(uploadFileList);
        }
        mPhotoAlbumRepository.uploadPhotos(feeling, listUploadData, weakSubscriber,
                new WeakReference<Subscriber<List<PhotoAlbum>>>(uploadDataSubscriber));
    }

    /**
     * 加载下一页回调
     */
    public void loadMore(RecyclerView recyclerView) {

        LogUtil.d("loadMore {} {}", hasMoreData, isLoadingData);
        // Does nothing while a page is loading or after an empty page has arrived.
        if (hasMoreData && !isLoadingData) {
            getData(dataOffset, LIMIT, recyclerView);
        }

    }


    public void setOnSelectDataChangeListener(OnSelectDataChangeListener onSelectDataChangeListener) {
        this.onSelectDataChangeListener = onSelectDataChangeListener;
    }

    /**
     * 返回被选中的分组集合
     *
     * @return
     */
    public Map<Long, Integer> getSelectGroup() {
        return selectGroup;
    }


    // 更新被选中的数据集合
    public void putSelectPhoto(Integer k, Integer v) {
        // The listener receives the live map, not a snapshot, so any later change is visible
        // through it.
        selectMap.put(k, v);
        if (onSelectDataChangeListener != null) {
            onSelectDataChangeListener.onChange(selectMap);
        }
    }

    /**
     * 移除被选中的数据
     */
    public void removeSelectPhoto(Integer k) {
        selectMap.remove(k);
        if (onSelectDataChangeListener != null) {
            onSelectDataChangeListener.onChange(selectMap);
        }
    }

    /**
     * 返回被选中的照片数
     *
     * @return size
     */
    public int getSelectPhotoSize() {
        return selectMap.size();
    }

    public void addOnDataListChangeListener(OnDataListChangeListener listener) {
        mListenerList.add(listener);
    }

    public void addData(PhotoAlbum photoAlbum) {
        mDataList.add(photoAlbum);
        onDataChanged();
    }

    /**
     * Only flags the row as deleted; the row leaves the list the next time getDataList runs.
     * Positions past the end are ignored.
     */
    public void deleteData(int position, boolean isUpdate) {
        if (position < mDataList.size()) {
            PhotoAlbum photoAlbum = mDataList.get(position);
            photoAlbum.setIsDelete(true);
            mDataList.set(position, photoAlbum);
            if (isUpdate) {
                onDataChanged();
            }
        }
    }

    public void deleteDatas(int[] positions, boolean isUpdate) {
        if (positions == null || positions.length <= 0) {
            return;
        }
        // Only the last position passes isUpdate through, so the listeners are notified at most
        // once for the whole batch.
        for (int i = 0; i < positions.length; i++) {
            if (i == positions.length - 1) {
                deleteData(positions[i], isUpdate);
                return;
            } else {
                deleteData(positions[i], false);
            }
        }
    }

    public void addDatas(List<PhotoAlbum> dataList) {
        // Inserts at the front, which is how newly uploaded photos appear first.
        mDataList.addAll(0, dataList);
        onDataChanged();
    }

    public void addMoreData(List<PhotoAlbum> list) {
        mDataList.addAll(list);
        onDataChanged();
    }

    /**
     * Each listener receives the same list object, and each getDataList call first removes the
     * flagged rows.
     */
    private void onDataChanged() {
        for (OnDataListChangeListener listener : mListenerList) {
            listener.onChange(getDataList());
        }
        for (OnDataEmptyListener listener : emptyList) {
            listener.onChange(getDataList().isEmpty());
        }
    }


    /**
     * Removes the flagged rows in place. If that empties a list that had rows, it asks for the
     * next page through loadMore(null), which the loading and no-more-data guards may skip. For
     * example, a list of 3 rows that are all flagged becomes empty and triggers loadMore.
     */
    public List<PhotoAlbum> getDataList() {
        if (mDataList.size() > 0) {
            Iterator<PhotoAlbum> ls = mDataList.iterator();
            while (ls.hasNext()) {
                PhotoAlbum data = ls.next();
                if (data.getIsDelete()) {
                    ls.remove();
                }
            }
            if (mDataList.isEmpty()) {
                loadMore(null);
            }
        }
        return mDataList;
    }

    /**
     * 开始上传任务
     * 正在上传时重新订阅上传进度, 否则重新压缩图片
     */
    public void startUpLoadAction() {
        // An empty string means there is no pending upload record. uploadImages holds paths
        // separated by ';', and their count is the number of photos expected.
        String json = SPTools.getUserSP().getString("photo_album_upload_data", "");
        LogUtil.json(json);
        if (!StringUtils.isEmpty(json)) {
            mUploadData = AppTools.getGson().fromJson(json, UploadData.class);
            String feeling = mUploadData.getFeeling();
            String uploadImages = mUploadData.getUploadImages();

            List<String> uploadImagesList = Arrays.asList(uploadImages.split(";"));

            // While the repository is still uploading, this only subscribes again, passing a null
            // file list and the expected count.
            if (mPhotoAlbumRepository.isPhotouploading()) {
                LogUtil.d("isPhotoUploading");
                uploadPhoto(feeling, null, uploadImagesList.size());
            } else {
                int uploadCount = mUploadData.getUploadedCount();
                List<CompressPhoto> uploadFileList =
                        AppTools.getGson().fromJson(mUploadData.getUploadJson(),
                                new TypeToken<List<CompressPhoto>>() {
                                }.getType());
                // Compresses again when the uploaded count differs from the path count or the
                // stored file list is null. For example, 3 paths with 1 uploaded leads to
                // compression; a matching count with a file list present leads to no action.
                if (uploadCount != uploadImagesList.size() || uploadFileList == null) {
                    if (compressHelp == null) {
                        compressHelp = new CompressHelp(new WeakReference<>(this));
                    }
                    compressHelp.compress();
                }
            }
        }
    }

    public void onUploadStart(List<String> photoPathList) {
        if (mPhotoAlbumActivity != null && !mPhotoAlbumActivity.isFinishing()) {
            mPhotoAlbumActivity.onUploadStart(photoPathList);
        }
    }

    void uploadPhoto(final String feeling, List<CompressPhoto> uploadFileList, final int num) {
        // Keeping the subscriber in a field stops the weak reference passed on by uploadPhotos
        // from losing it.
        uploadSubscriber = new UploadSubscriber(feeling, num);
        uploadPhotos(feeling, uploadFileList, new WeakReference<>(uploadSubscriber));
    }

    public void saveAlbumStatus(int behavior) {
        // Stored as an int under "albumstatus"; getAlbumStatus reads it back with 0 as the
        // default.
        SPTools.getUserSP().put("albumstatus", behavior);
    }

    public int getAlbumStatus() {
        return SPTools.getUserSP().getInt("albumstatus", 0);
    }


    public void cleanSelected() {
        // Clears isSelected on positions inside the list, skips positions past the end, and then
        // empties both selection maps.
        for (Map.Entry<Integer, Integer> entry : selectMap.entrySet()) {
            Integer pos = entry.getKey();
            List<PhotoAlbum> list = getDataList();
            if (pos < list.size()) {
                PhotoAlbum data = list.get(pos);
                data.setIsSelected(false);
            }
        }
        selectGroup.clear();
        selectMap.clear();
    }


    public void doDelAction() {
        //如果没有选中任何照片
        if (selectMap.size() == 0) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder groupIds = new StringBuilder();
        // For example, selectMap {0→11, 3→42} gives "11,42" in HashMap iteration order. The rows
        // are flagged without notifying anyone; listeners hear about it only from delPhoto's
        // success.
        for (Map.Entry<Integer, Integer> entry : selectMap.entrySet()) {
            ids.append(entry.getValue()).append(",");
            deleteData(entry.getKey(), false);
        }
        //值为 -1 的分组一并删除
        for (Map.Entry<Long, Integer> entry : selectGroup.entrySet()) {
            Integer v = entry.getValue();
            if (-1 == v) {
                groupIds.append(entry.getKey()).append(",");
            }
        }
        // Groups with value -1 keyed 7 and 9 give "7,9". When no group qualifies, "0" is sent in
        // place of an empty string.
        delPhoto(ids.substring(0, ids.length() - 1), groupIds.length() == 0 ? "0" : groupIds.substring(0, groupIds.length() - 1));

    }


    //清除保存的上传数据
    public void cleanUploadData() {
        SPTools.getUserSP().remove("photo_album_upload_data");
    }

    /**
     * Reports the progress of one upload batch, where num is the number of photos expected in it.
     */
    private class UploadSubscriber extends Subscriber<ImageResult> {
        private String mFeeling;
        private List<CompressPhoto> uploadFileList;
        private int num;

        public UploadSubscriber(String feeling, int num) {
            this.mFeeling = feeling;
            this.num = num;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e(true, e, "UploadSubscriber {}  ", mFeeling);
            if (mPhotoAlbumActivity != null && !mPhotoAlbumActivity.isFinishing()) {
                mPhotoAlbumActivity.onUploadError();
            }

        }

        @Override
        public void onNext(ImageResult imageResult) {
            if (mPhotoAlbumActivity == null) {
                return;
            }
            LogUtil.d("UploadSubscriber uploadCount:{} num:{} ", uploadCount, num);
            if (imageResult != null) {
                if ((mPhotoAlbumActivity != null && !mPhotoAlbumActivity.isFinishing())) {
                    // A result that carries an image model, or the state where nothing has been
                    // counted yet, reloads the stored record to refresh totalCount, uploadCount
                    // and the file list.
                    if (imageResult.getImageModel() != null || uploadCount == 0) {
                        String json = SPTools.getUserSP().getString("photo_album_upload_data", "");
                        if (!StringUtils.isEmpty(json)) {
                            mUploadData = AppTools.getGson().fromJson(json, UploadData.class);
                            totalCount = mUploadData.getUploadtotalCount();
                            uploadCount = mUploadData.getUploadedCount();
                            String jsonFile = mUploadData.getUploadJson();
                            uploadFileList = AppTools.getGson().fromJson(jsonFile,
                                    new TypeToken<List<CompressPhoto>>() {
                                    }.getType());
                            LogUtil.d("UploadSubscriber uploadCount:{} num:{} ", uploadCount, num);
                        }
                    }
                    //上传完成删除临时的文件
                    if (uploadCount == num && uploadFileList != null) {
                        for (int i = 0; i < uploadFileList.size(); i++) {
                            //判断是否有压缩并且删除压缩过的文件
                            if (!uploadFileList.get(i).getOriginPath().equals(uploadFileList.get(i).getPath())) {
                                FileUtils.deleteFile(new File(uploadFileList.get
                                        (i).getPath()));
                            }
                        }
                    }
                    if (imageResult.getImagePath() != null) {
                        if (mPhotoAlbumActivity != null && !mPhotoAlbumActivity.isFinishing()) {
                            // The index passed is uploadCount, capped at num - 1 once all photos
                            // are done. For example, num 3 and uploadCount 3 gives index 2.
                            mPhotoAlbumActivity.onUploadProcess(imageResult.getProgress(),
                                    imageResult.getImagePath(), uploadCount == num ? uploadCount - 1 : uploadCount);
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the album items created by the upload. It refreshes the photo count, drops the
     * stored record, resets uploadCount, puts the items at the front of the list and reports that
     * the upload finished.
     */
    private class UploadDataSubscriber extends Subscriber<List<PhotoAlbum>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e(true, e.getMessage());

        }

        @Override
        public void onNext(List<PhotoAlbum> list) {
            photoSize = mPhotoAlbumRepository.getUsedCount();
            if (mPhotoAlbumActivity != null) {
                mPhotoAlbumActivity.updatePhotoGridView(0);
            }
            cleanUploadData();
            uploadCount = 0;
            addDatas(list);
            if (mPhotoAlbumActivity != null && !mPhotoAlbumActivity.isFinishing()) {
                mPhotoAlbumActivity.onUploadFinish(true, 0);
            }
        }
    }

    /**
     * 相册页面是否已结束
     */
    public boolean isFinish() {
        return mPhotoAlbumActivity == null || mPhotoAlbumActivity.isFinishing();
    }

    public void onDestroy() {
        // The list is cleared first, so the position loop in cleanSelected finds nothing in range
        // and only empties the selection maps.
        mDataList.clear();
        cleanSelected();
        mPhotoAlbumActivity = null;
    }
}
