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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Opens the shared code's screens the way the app does, and runs the main thread. */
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
}
