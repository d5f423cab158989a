/*
 * Hands ImageResultDataMapper to Dagger: create() returns a single shared factory, and get(),
 * provideInstance() and newImageResultDataMapper() each create a new mapper.
 */
package com.ixvirio.app.data.entity.mapper;

import dagger.internal.Factory;

public final class ImageResultDataMapper_Factory implements Factory<ImageResultDataMapper> {
    private static final ImageResultDataMapper_Factory INSTANCE = new ImageResultDataMapper_Factory();

    @Override
    public ImageResultDataMapper get() {
        return provideInstance();
    }

    public static ImageResultDataMapper provideInstance() {
        return new ImageResultDataMapper();
    }

    public static ImageResultDataMapper_Factory create() {
        return INSTANCE;
    }

    public static ImageResultDataMapper newImageResultDataMapper() {
        return new ImageResultDataMapper();
    }
}
