package com.ixvirio.app.presentation.face.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.presentation.face.model.mapper.FaceModelMapper;
import com.ixvirio.app.presentation.face.view.FaceCollectionManagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Deleting collected faces: what the screen is told for the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class FaceCollectionPresenterImplTest {

    @Test
    public void failedDeleteIsNotShownAsRemoved() {
        UseCase deleteAnswersFalse = new UseCase(Runnable::run, Schedulers::immediate) {
            @Override
            protected Observable buildUseCaseObservable(UseCaseParams parameters) {
                return Observable.just(false);
            }
        };
        List<String> calls = new ArrayList<>();
        FaceCollectionManagerView view = (FaceCollectionManagerView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{FaceCollectionManagerView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        FaceCollectionPresenterImpl presenter = new FaceCollectionPresenterImpl(null, deleteAnswersFalse, null, new FaceModelMapper());
        presenter.setView(view);

        presenter.delFaceCollection(Collections.singletonList("https://example.com/face.gif"));

        assertTrue(calls.toString(), calls.contains("hideRemovingDialog"));
        assertFalse(calls.toString(), calls.contains("showRemoveSuccess"));
    }

    @Test
    public void aDeleteAnsweredAfterTheScreenIsGoneReachesNoView() {
        PublishSubject<Boolean> answer = PublishSubject.create();
        UseCase delete = new UseCase(Runnable::run, Schedulers::immediate) {
            @Override
            protected Observable buildUseCaseObservable(UseCaseParams parameters) {
                return answer;
            }
        };
        List<String> calls = new ArrayList<>();
        FaceCollectionPresenterImpl presenter = new FaceCollectionPresenterImpl(delete, delete, null, new FaceModelMapper());
        presenter.setView((FaceCollectionManagerView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{FaceCollectionManagerView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        presenter.delFaceCollection(Collections.singletonList("https://example.com/face.gif"));

        presenter.destroy();
        answer.onNext(true);

        assertEquals("[showRemovingDialog]", calls.toString());
    }
}
