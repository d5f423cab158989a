/*
 * Declares the diary data operations: paged listing, detail, delete, add and update return Single,
 * while trash listing, permanent delete and restores return Observable.
 */
package com.ixvirio.app.data.repository.datasource.diary;

import com.ixvirio.app.data.entity.diary.DiaryEntity;
import com.ixvirio.app.data.entity.diary.DiaryGeneralEntity;

import java.util.List;

import rx.Observable;
import rx.Single;

public interface DiaryStore {
    /**
     * Arguments are positional; CloudDiaryDataStore reads the first as the page and the second as
     * the size.
     */
    Single<List<DiaryEntity>> getDiaryList(int pageSize, int page);

    Single<DiaryEntity> getDiaryDetail(long id);

    Single<Boolean> delete(long id);

    Single<DiaryEntity> add(String diary, String pics);

    Single<DiaryEntity> update(long id, String diary, String pics);

    /**
     * 回收站，日记列表
     */
    Observable<DiaryGeneralEntity> getDiaryListTrash(int page);

    /**
     * 删除日记并永不恢复
     */
    Observable deleteAndUnrecoverable(long id);

    /**
     * 恢复某个日记
     */
    Observable restoreWithId(long id);

    /**
     * 恢复全部日记
     */
    Observable restoreAll();
}
