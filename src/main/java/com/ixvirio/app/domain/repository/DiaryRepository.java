package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.diary.Diary;

import java.util.List;

import rx.Observable;

/**
 * The trash list takes only a limit, with no offset. The restore and permanent-delete calls return
 * untyped Observables.
 */
public interface DiaryRepository {
    /**
     * 日记列表
     * @param limit
     * @param offset
     * @return
     */
    Observable<List<Diary>> getDiaryList(int limit, int offset);

    /**
     * 日记回收站列表
     * @param limit
     * @return
     */
    Observable<List<Diary>> getDiaryListTrash(int limit);

    /**
     * 新增日记
     * @param title
     * @param content
     * @return
     */
    Observable<Diary> add(String title, String content);

    /**
     * 更新日记
     * @param diaryId
     * @param title
     * @param content
     * @return
     */
    Observable<Diary> update(long diaryId, String title, String content);

    /**
     * 删除日记
     * @param diaryId
     * @return
     */
    Observable<Boolean> delete(long diaryId);

    /**
     * 日记详情
     *
     * @param diaryId 日记id
     * @return
     */
    Observable<Diary> getDiaryDetail(long diaryId);

    /**
     * 恢复单个
     *
     * @param diaryId
     * @return
     */
    Observable restoreWithId(long diaryId);

    /**
     * 恢复所有
     *
     * @return
     */
    Observable restoreAll();

    /**
     * 删除并不可恢复
     *
     * @param diaryId
     * @return
     */
    Observable deleteAndUnrecoverable(long diaryId);
}
