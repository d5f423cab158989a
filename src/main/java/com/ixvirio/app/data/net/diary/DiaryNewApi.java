/*
 * Calls the note recycle-bin endpoints (listing, permanent deletion, and restoring one note or all
 * notes) through the httpExecutor inherited from BaseApi. Each method returns an Observable from
 * postWithObservable. Parameters are kept as objects, so numbers and arrays are passed without
 * converting them to strings.
 */
package com.ixvirio.app.data.net.diary;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.data.entity.diary.DiaryGeneralEntity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use new api and new net processor
 */
public class DiaryNewApi extends BaseApi {

    @Inject
    public DiaryNewApi() {
    }

    @Override
    protected String createUrl(String funcPath) {
        // Joins the server address and the path with "/", so the function paths passed in have no
        // leading slash.
        return httpExecutor.getServerAddress() + "/" + funcPath;
    }

    /**
     * 回收站-列表
     */
    public Observable<DiaryGeneralEntity> getDiaryListTrash(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        // The page index is passed unchanged as an int.
        params.put("page_index", pageIndex);
        return httpExecutor.postWithObservable(createUrl("recycle/v1/note/note_list"), params, DiaryGeneralEntity.class, false, true);
    }


    /**
     * 不可恢复的删除一条日记
     * /recycle/v1/note/del_note
     */
    public Observable deleteAndUnrecoverable(long note_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("note_id", note_id);

        // The response type is String.class and the Observable is raw, so callers get no typed
        // result.
        return httpExecutor.postWithObservable(createUrl("recycle/v1/note/del_note"), params, String.class, false, true);
    }

    /**
     * 根据note_id恢复一株日记到原来标签
     */
    public Observable restoreWithId(long note_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", 1);
        // A single id is still sent as a one-element array, matching the shape restoreAll uses.
        long[] ids = {note_id};
        params.put("note_ids", ids);

        return httpExecutor.postWithObservable(createUrl("recycle/v1/note/re_note"), params, String.class, false, true);
    }

    /**
     * 恢复所有日记到原来标签
     */
    public Observable restoreAll() {
        Map<String, Object> params = new HashMap<>();
        //action 2恢复所有 1恢复单条
        params.put("action", 2);
        // The note_ids key is still sent, as an empty array.
        long[] ids = new long[0];
        params.put("note_ids", ids);
        return httpExecutor.postWithObservable(createUrl("recycle/v1/note/re_note"), params, String.class, false, true);
    }

}
