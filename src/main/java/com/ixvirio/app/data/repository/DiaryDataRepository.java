/*
 * Exposes diary operations to the domain layer by delegating each one to the cloud source returned
 * by DiaryDataFactory.createDiaryCloud(), which is requested anew on every call. Results holding
 * diary entities pass through DiaryEntityMapper to become Diary models. delete hands back the
 * source's Boolean directly, and the three trash methods for permanent delete, restoring one and
 * restoring all return the source's untyped Observable with no mapping.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.diary.DiaryGeneralEntity;
import com.ixvirio.app.data.entity.mapper.diary.DiaryEntityMapper;
import com.ixvirio.app.data.repository.datasource.diary.DiaryDataFactory;
import com.ixvirio.app.domain.model.diary.Diary;
import com.ixvirio.app.domain.repository.DiaryRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class DiaryDataRepository implements DiaryRepository {
    private final DiaryDataFactory mDiaryDataFactory;
    /**
     * One mapper is created per repository and reused by every method.
     */
    private final DiaryEntityMapper mDiaryEntityMapper = new DiaryEntityMapper();

    @Inject
    public DiaryDataRepository(DiaryDataFactory mDiaryDataFactory) {
        this.mDiaryDataFactory = mDiaryDataFactory;
    }

    @Override
    public Observable<List<Diary>> getDiaryList(int page, int pageSize) {
        // The page and page size go to the cloud source unchanged; the returned entities are
        // mapped to a list of Diary models.
        return mDiaryDataFactory.createDiaryCloud()
                .getDiaryList(page, pageSize)
                .map(mDiaryEntityMapper::transformList)
                .toObservable();
    }

    @Override
    public Observable<Diary> getDiaryDetail(long diaryId) {
        return mDiaryDataFactory.createDiaryCloud()
                .getDiaryDetail(diaryId)
                .map(mDiaryEntityMapper::transform)
                .toObservable();
    }

    @Override
    public Observable<Boolean> delete(long diaryId) {
        // No mapping is needed because the source already yields the Boolean result.
        return mDiaryDataFactory.createDiaryCloud()
                .delete(diaryId)
                .toObservable();
    }

    @Override
    public Observable<Diary> add(String title, String content) {
        return mDiaryDataFactory.createDiaryCloud()
                .add(title, content)
                .map(mDiaryEntityMapper::transform)
                .toObservable();
    }

    @Override
    public Observable<Diary> update(long diaryId, String title, String content) {
        return mDiaryDataFactory.createDiaryCloud()
                .update(diaryId, title, content)
                .map(mDiaryEntityMapper::transform)
                .toObservable();
    }

    @Override
    public Observable<List<Diary>> getDiaryListTrash(int page) {
        // The trash result is a general entity; only its list field is mapped, and flatMap wraps
        // the mapped list in a one-item Observable.
        return mDiaryDataFactory.createDiaryCloud()
                .getDiaryListTrash(page)
                .flatMap(new Func1<DiaryGeneralEntity, Observable<List<Diary>>>() {
                    @Override
                    public Observable<List<Diary>> call(DiaryGeneralEntity diaryGeneralEntity) {
                        return Observable.just(mDiaryEntityMapper.transformList(diaryGeneralEntity.list));
                    }
                });
    }

    @Override
    public Observable deleteAndUnrecoverable(long diaryId) {
        // Untyped Observable; callers receive exactly what the cloud source emits.
        return mDiaryDataFactory.createDiaryCloud().deleteAndUnrecoverable(diaryId);
    }

    @Override
    public Observable restoreWithId(long diaryId){
        return mDiaryDataFactory.createDiaryCloud().restoreWithId(diaryId);
    }

    @Override
    public Observable restoreAll(){
          return mDiaryDataFactory.createDiaryCloud().restoreAll();
    }

}
