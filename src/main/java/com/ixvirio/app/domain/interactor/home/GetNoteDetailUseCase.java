/*
 * Builds the stream that loads one note's detail data from NoteRepository, using the noteId held
 * in Params. Params come from forNoteDetail, and the thread executor and post-execution thread go
 * straight to NewUseCase.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.home.note.NoteDetailData;
import com.ixvirio.app.domain.repository.NoteRepository;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

public class GetNoteDetailUseCase extends NewUseCase<NoteDetailData, GetNoteDetailUseCase.Params> {
    private NoteRepository noteRepository;

    @Inject
    public GetNoteDetailUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                NoteRepository noteRepository) {
        super(threadExecutor, postExecutionThread);
        this.noteRepository = noteRepository;
    }

    @Override
    protected Observable<NoteDetailData> buildUseCaseObservable(Params params) {
        // Null Params give an empty, immediately completing stream, and NoteRepository is not
        // consulted.
        if (params == null) {
            return Completable.complete().toObservable();
        }

        return noteRepository.getNoteDetail(params.noteId);
    }

    public static class Params {

        /**
         * Forwarded unchanged to getNoteDetail; no range check happens here.
         */
        public int noteId;


        public Params(int noteId) {
            this.noteId = noteId;
        }

        public static Params forNoteDetail(int noteId) {
            return new Params(noteId);
        }

    }

}
