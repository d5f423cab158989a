package com.dorrotro.common.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * The app's entry to Glide, as Glide's annotation processor would generate it (the build runs
 * none). On first use it sets Glide up with the app's disk cache ({@link GlideAppTools}, the image
 * cache folder), so the app's cache lookups find what Glide stores.
 */
public final class GlideApp {
    private static volatile boolean initialized;

    private GlideApp() {
    }

    private static void init(@NonNull Context context) {
        if (!initialized) {
            synchronized (GlideApp.class) {
                if (!initialized) {
                    Glide.init(context.getApplicationContext(),
                            new GlideBuilder().setDiskCache(GlideAppTools.getDiskCacheFactory()));
                    initialized = true;
                }
            }
        }
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        init(context);
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        init(context);
        return new GlideRequests(Glide.with(context));
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        init(activity);
        return new GlideRequests(Glide.with(activity));
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        init(activity);
        return new GlideRequests(Glide.with(activity));
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        init(fragment.requireContext());
        return new GlideRequests(Glide.with(fragment));
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        init(view.getContext());
        return new GlideRequests(Glide.with(view));
    }
}
