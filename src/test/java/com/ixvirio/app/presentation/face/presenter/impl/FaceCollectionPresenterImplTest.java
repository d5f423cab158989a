/*
 * Tests how FaceCollectionPresenterImpl deletes collected faces, using a view built as a dynamic
 * proxy that only records method names. A false answer must close the removing dialog without
 * reporting success. An answer arriving after destroy must reach no view method.
 */
package com.ixvirio.app.presentation.face.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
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
import rx.subjects.PublishSubject;

import static com.ixvirio.app.common.SharedTestSupport.answering;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Deleting collected faces: what the screen is told for the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class FaceCollectionPresenterImplTest {

    /**
     * Names of the view methods called, in order. Each test starts with a new list because JUnit
     * makes a new instance for each test.
     */
    private final List<String> calls = new ArrayList<>();

    /** The presenter, with a screen that records the names of the calls it gets. */
    private FaceCollectionPresenterImpl presenter(UseCase list, UseCase delete) {
        FaceCollectionPresenterImpl presenter = new FaceCollectionPresenterImpl(list, delete, null, new FaceModelMapper());
        presenter.setView((FaceCollectionManagerView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{FaceCollectionManagerView.class}, (proxy, method, args) -> {
                    // Arguments are ignored; only the method name is kept.
                    calls.add(method.getName());
                    return null;
                }));
        return presenter;
    }

    @Test
    public void failedDeleteIsNotShownAsRemoved() {
        presenter(null, answering(Observable.just(false)))
                .delFaceCollection(Collections.singletonList("https://example.com/face.gif"));

        assertTrue(calls.toString(), calls.contains("hideRemovingDialog"));
        // The dialog is closed, but no success is shown for the false answer.
        assertFalse(calls.toString(), calls.contains("showRemoveSuccess"));
    }

    @Test
    public void aDeleteAnsweredAfterTheScreenIsGoneReachesNoView() {
        // A PublishSubject lets the test send the answer only after destroy.
        PublishSubject<Boolean> answer = PublishSubject.create();
        UseCase delete = answering(answer);
        FaceCollectionPresenterImpl presenter = presenter(delete, delete);
        presenter.delFaceCollection(Collections.singletonList("https://example.com/face.gif"));

        presenter.destroy();
        answer.onNext(true);

        // Only the dialog opened before the answer was recorded; the late true answer produced no
        // call.
        assertEquals("[showRemovingDialog]", calls.toString());
    }
}
