/*
 * Declares one Observable that emits a NoteDetailData for the given last note id.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.home.note.NoteDetailData;

import rx.Observable;

public interface NoteRepository {
    /**
     * 抽取小纸条详情
     *
     * @param lastNoteId
     * @return
     */
    Observable<NoteDetailData> getNoteDetail(int lastNoteId);

}
