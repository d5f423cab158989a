/*
 * Wraps a result with a Status, optional data and an optional error, so callers handle success,
 * failure and loading through one type. The static factories set the matching status, and only
 * error() sets a throwable. Instances are immutable and compare by value over all three fields.
 */
package com.dorrotro.common.executor.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 使用资源包装返回的数据,为了统一异常处理
 *
 * @param <T>
 */
public final class Resource<T> {
    @NonNull
    private final Status status;
    @Nullable
    private final T      data;
    @Nullable
    private final Throwable errorThrowable;

    public Resource(@NonNull Status status, @Nullable T data, @Nullable Throwable errorThrowable) {
        this.status = status;
        this.data = data;
        this.errorThrowable = errorThrowable;
    }

    @NonNull
    public final Status getStatus() {
        return status;
    }

    @Nullable
    public final T getData() {
        return data;
    }

    @Nullable
    public final Throwable getErrorThrowable() {
        return errorThrowable;
    }

    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Keeps any data passed in alongside the error, so a failed result can still carry data.
     */
    public static <T> Resource<T> error(@NonNull Throwable error, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, error);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) return false;
        if (data != null ? !data.equals(resource.data) : resource.data != null) return false;
        // Throwable does not override equals, so two error resources are equal only when they hold
        // the same exception instance, or both hold none.
        return errorThrowable != null ? errorThrowable.equals(resource.errorThrowable) : resource.errorThrowable == null;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (errorThrowable != null ? errorThrowable.hashCode() : 0);
        return result;
    }
}
