/*
 * Implements DiaryStore entirely over the network. List, detail, delete, add and update go to
 * DiaryApi and come back as Single, while the trash operations (listing, permanent delete, single
 * restore and restore all) go to DiaryNewApi as Observable. It keeps only the two API references
 * and adds no caching, retry or error mapping.
 */
package com.ixvirio.app.data.repository.datasource.diary;

import com.ixvirio.app.data.entity.diary.DiaryEntity;
import com.ixvirio.app.data.entity.diary.DiaryGeneralEntity;
import com.ixvirio.app.data.net.diary.DiaryApi;
import com.ixvirio.app.data.net.diary.DiaryNewApi;

import java.util.List;

import rx.Observable;
import rx.Single;

public class CloudDiaryDataStore implements DiaryStore {
    private final DiaryApi mDiaryApi;
    private final DiaryNewApi mDirayNewApi;

    public CloudDiaryDataStore(DiaryApi diaryApi, DiaryNewApi diaryNewApi) {
        this.mDiaryApi = diaryApi;
        this.mDirayNewApi = diaryNewApi;
    }

    /**
     * Passes the first argument as the page and the second as the size to DiaryApi, matching the
     * order of this method's own parameters.
     */
    @Override
    public Single<List<DiaryEntity>> getDiaryList(int page, int size) {
        return this.mDiaryApi.getDiaryList(page, size);
    }

    @Override
    public Single<DiaryEntity> getDiaryDetail(long diaryId) {
        return this.mDiaryApi.getDiaryDetail(diaryId);
    }


    @Override
    public Single<Boolean> delete(long diaryId) {
        return this.mDiaryApi.delete(diaryId);
    }

    @Override
    public Single<DiaryEntity> add(String content, String pics) {
        return this.mDiaryApi.add(content, pics);
    }

    @Override
    public Single<DiaryEntity> update(long id, String content, String pics) {
        return this.mDiaryApi.update(id, content, pics);
    }

    @Override
    public Observable<DiaryGeneralEntity> getDiaryListTrash(int page) {
        return this.mDirayNewApi.getDiaryListTrash(page);
    }

    /**
     * The raw Observable is passed straight through, so callers get no typed payload from this and
     * the two restore methods.
     */
    @Override
    public Observable deleteAndUnrecoverable(long id) {
        return this.mDirayNewApi.deleteAndUnrecoverable(id);
    }

    @Override
    public Observable restoreWithId(long id) {
        return this.mDirayNewApi.restoreWithId(id);
    }

    @Override
    public Observable restoreAll() {
        return this.mDirayNewApi.restoreAll();
    }
}
