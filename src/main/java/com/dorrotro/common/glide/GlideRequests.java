/*
 * Wraps one RequestManager and hands out its builders as GlideRequest. The as... methods choose
 * what the request decodes to. Every load overload goes through asDrawable(), so a plain load
 * gives a Drawable request. clear and the pause/resume pair pass straight to the manager.
 */
package com.dorrotro.common.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.net.URL;

/**
 * What Glide's annotation processor would generate (the build runs none): the requests of one
 * Glide RequestManager (tied to the lifecycle it was made for), handed out as {@link GlideRequest}.
 */
public class GlideRequests {
    /**
     * Every request built here belongs to this manager and follows its lifecycle.
     */
    private final RequestManager requestManager;

    GlideRequests(@NonNull RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // The manager's builder is copied into a GlideRequest of the same type, so options already
        // on it carry over.
        return new GlideRequest<>(Bitmap.class, requestManager.asBitmap());
    }

    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return new GlideRequest<>(GifDrawable.class, requestManager.asGif());
    }

    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return new GlideRequest<>(Drawable.class, requestManager.asDrawable());
    }

    @NonNull
    public GlideRequest<File> asFile() {
        return new GlideRequest<>(File.class, requestManager.asFile());
    }

    /**
     * Cancels the request running for the view and frees its resources for reuse.
     */
    public void clear(@NonNull View view) {
        requestManager.clear(view);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return asDrawable().load(model);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return asDrawable().load(drawable);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return asDrawable().load(string);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return asDrawable().load(uri);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return asDrawable().load(file);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Integer id) {
        return asDrawable().load(id);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return asDrawable().load(url);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return asDrawable().load(bytes);
    }

    /**
     * Pauses this manager's requests and those of the managers for its child fragments;
     * resumeRequestsRecursive undoes it.
     */
    public void pauseRequestsRecursive() {
        requestManager.pauseRequestsRecursive();
    }

    public void resumeRequestsRecursive() {
        requestManager.resumeRequestsRecursive();
    }
}
