/*
 * Each method calls the matching RequestBuilder method or app extension and casts the result back
 * to GlideRequest, so chains such as load(url).defaultOptions(path).circleCrop() compile without
 * casts at the call site. The casts on Glide's own methods hold because those return either this
 * builder or its clone, and a clone made through Object.clone keeps the runtime class. Instances
 * come from GlideRequests, which wraps a RequestManager's builder with the two-argument
 * constructor.
 */
package com.dorrotro.common.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * What Glide's annotation processor would generate from {@link AppGlideExtension} (the build runs
 * none): a RequestBuilder whose options keep the GlideRequest type, so the app's own options
 * (defaultOptions, preloadOptions, roundedCrop ...) can follow any other option in a chain.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // Copies the other builder's state into a builder of this transcode type; package-private, so
    // only code in this package creates these.
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @NonNull
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Used when a download-only request is built from this one: the File-typed copy keeps this
        // request's state, gets Glide's download-only options, and stays a GlideRequest.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    // ---- the app's own options (AppGlideExtension)

    @NonNull
    public GlideRequest<TranscodeType> miniThumb() {
        // The extension's result is cast back, so each of these methods needs the extension to
        // return this request or a GlideRequest copy of it.
        return (GlideRequest<TranscodeType>) AppGlideExtension.miniThumb(this);
    }

    @NonNull
    public GlideRequest<TranscodeType> circleCrop(int width) {
        // Takes a width for the extension; the circleCrop() with no argument further down is
        // Glide's own.
        return (GlideRequest<TranscodeType>) AppGlideExtension.circleCrop(this, width);
    }

    @NonNull
    public GlideRequest<TranscodeType> rotateCrop(int degrees) {
        return (GlideRequest<TranscodeType>) AppGlideExtension.rotateCrop(this, degrees);
    }

    @NonNull
    public GlideRequest<TranscodeType> decodeDefault() {
        return (GlideRequest<TranscodeType>) AppGlideExtension.decodeDefault(this);
    }

    @NonNull
    public GlideRequest<TranscodeType> roundedCrop(int width, int radius) {
        return (GlideRequest<TranscodeType>) AppGlideExtension.roundedCrop(this, width, radius);
    }

    @NonNull
    public GlideRequest<TranscodeType> roundedCrop(int radius) {
        return (GlideRequest<TranscodeType>) AppGlideExtension.roundedCrop(this, radius);
    }

    @NonNull
    public GlideRequest<TranscodeType> defaultOptions(String filePath) {
        return (GlideRequest<TranscodeType>) AppGlideExtension.defaultOptions(this, filePath);
    }

    @NonNull
    public GlideRequest<TranscodeType> preloadOptions() {
        return (GlideRequest<TranscodeType>) AppGlideExtension.preloadOptions(this);
    }

    // ---- Glide's options, typed as GlideRequest

    @Override
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true the request fails instead of fetching when the resource is not already cached.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> placeholder(int id) {
        return (GlideRequest<TranscodeType>) super.placeholder(id);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> fallback(int id) {
        return (GlideRequest<TranscodeType>) super.fallback(id);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(int id) {
        return (GlideRequest<TranscodeType>) super.error(id);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        // The given builder runs only when this request fails, and its result is shown in place of
        // the failed one.
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the size Glide decodes to, instead of the size of the target.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        // The same as override(size, size).
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so a changed key makes Glide load the model again
        // rather than reuse the cached result.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        // Glide's own circle crop; the extension's version with a width is circleCrop(int) above.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    // The method is final because the language allows @SafeVarargs only on methods that cannot be
    // overridden.
    @Override
    @NonNull
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are applied one after another, in the order given.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // The class names the resource type the transformation is for, such as Bitmap; an optional
        // transform is skipped for resource types it does not fit, where transform would fail.
        return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        // Drops every transformation set so far, including those from earlier calls in the chain.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Options in the argument overwrite what this builder had already set.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Replaces every listener set before; addListener below appends instead.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Glide rejects multipliers outside 0 to 1; 0.25 first shows a version at a quarter of the
        // size.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // The Object overload takes models without a typed overload, such as the GlideUriBuilder
        // result that ImageTools.downloadImage passes.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Integer id) {
        return (GlideRequest<TranscodeType>) super.load(id);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
        // Glide's byte-array load turns disk caching off and memory-cache skipping on, unless the
        // chain set those options earlier.
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> clone() {
        // A clone lets one configured request branch into several without the branches sharing
        // later options.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
