/*
 * Checks what the home "me" presenter tells its page around each request: loading shown first,
 * loading hidden once the reply comes, then the result call, and nothing at all once the presenter
 * is destroyed. Each test builds a presenter whose page is a dynamic proxy that appends the name
 * of each page method called to one list. The assertions compare that list's printed form, so both
 * the order and the number of calls count. Tests whose replies come later wrap the work in
 * Standin.start() and end with settle() in a finally block.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetWeatherCacheUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetWeatherRemoteUseCase;
import com.ixvirio.app.presentation.home.view.NewHomeMeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.settle;
import static com.ixvirio.app.common.SharedTestSupport.answering;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The home "me" page's requests: what the page is told while they run and when they end. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeMePresenterImplTest {

    /**
     * A list that can be added to and read from different threads, since page calls may land off
     * the test thread while waitFor polls it.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * The one use case given fills four constructor slots, and null fills the third, so every
     * request run through those slots gets that use case's answer. The weather use cases are built
     * from nulls.
     */
    private NewHomeMePresenterImpl presenter(UseCase useCase) {
        NewHomeMePresenterImpl presenter = new NewHomeMePresenterImpl(useCase, useCase, null, useCase, useCase,
                new GetWeatherRemoteUseCase(null, null, null), new GetWeatherCacheUseCase(null, null, null));
        // The handler returns null for every method, so this works only while the page's methods
        // return void or objects; a primitive return would fail when unboxed.
        presenter.setView((NewHomeMeView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{NewHomeMeView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        return presenter;
    }

    @Test
    public void goingToSleepHidesTheLoadingOnceAnswered() {
        // No wait is made here, so the reply from the given use case must reach the page before
        // goToSleep returns.
        presenter(answering(Observable.just(true))).goToSleep();

        assertEquals("[showLoading, hideLoading, sleepSuccess]", calls.toString());
    }

    @Test
    public void openingTheHomeGameHidesTheLoadingOnceAnswered() throws Exception {
        Standin.start();
        try {
            // The use cases are null here, and the reply comes later, so the test waits for
            // onHomeGameClick before comparing the whole list.
            presenter(null).getHomeGamePath();
            waitFor(() -> calls.contains("onHomeGameClick"));

            assertEquals("[showLoading, hideLoading, onHomeGameClick]", calls.toString());
        } finally {
            settle();
        }
    }

    @Test
    public void repliesArrivingAfterThePageIsGoneReachNoView() throws Exception {
        Standin.start();
        try {
            NewHomeMePresenterImpl presenter = presenter(answering(Observable.just(true)));
            presenter.getHomeGamePath();
            presenter.getDefaultCouplePhoto();
            // Destroy comes right after the two requests, and settle() then lets their replies
            // arrive. Only the two showLoading calls may be recorded, so neither a hideLoading nor
            // a result call reaches the page after destroy.
            presenter.destroy();
        } finally {
            settle();
        }

        assertEquals("[showLoading, showLoading]", calls.toString());
    }
}
