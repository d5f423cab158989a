package com.ixvirio.app.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.common.view.activity.PublicFragmentActivity;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import rx.Observable;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** Opens the shared code's screens the way the app does, runs the main thread and makes use cases that answer at once. */
public final class SharedTestSupport {
    private SharedTestSupport() {
    }

    /** A fragment of the app's kind, showing the label it is given. */
    public static class LabelFragment extends BaseFragment {
        @Override
        protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText(getArguments().getString("label"));
            return view;
        }
    }

    /** The app's fragment host screen, opened through its router station, showing LABEL. */
    public static Intent hostIntent(String label) {
        return Router.Common.createPublicFragmentStation()
                .setIntentFragmentName(LabelFragment.class.getName())
                .createIntent(RuntimeEnvironment.getApplication())
                .putExtra("label", label);
    }

    public static PublicFragmentActivity openHost(String label) {
        PublicFragmentActivity activity = Robolectric.buildActivity(PublicFragmentActivity.class, hostIntent(label)).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The class name of the next activity the app started, or null. */
    public static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** A use case that answers with the given stream, on the calling thread. */
    public static UseCase answering(Observable<?> answer) {
        return new UseCase(Runnable::run, Schedulers::immediate) {
            @Override
            protected Observable buildUseCaseObservable(UseCaseParams parameters) {
                return answer;
            }
        };
    }
}
