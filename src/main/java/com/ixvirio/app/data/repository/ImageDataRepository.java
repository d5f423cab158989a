/*
 * Uploads an image from a local path to one of two cloud targets and turns the raw upload result
 * into a domain ImageResult. Both save methods take the same path. Each wraps the chosen upload
 * API in a new data store factory, calls upload on the store that factory creates, and maps every
 * emitted value through the shared mapper.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.ImageResultDataMapper;
import com.ixvirio.app.data.net.image.ForumUploadApi;
import com.ixvirio.app.data.net.image.PrivacyUploadApi;
import com.ixvirio.app.data.repository.datasource.image.ImageDataStoreFactory;
import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.repository.ImageRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ImageDataRepository implements ImageRepository {
    private final ImageResultDataMapper mImageResultDataMapper;
    private final ForumUploadApi mForumUploadApi;
    private final PrivacyUploadApi mPrivacyUploadApi;

    @Inject
    public ImageDataRepository(ForumUploadApi forumUploadApi, PrivacyUploadApi privacyUploadApi, ImageResultDataMapper mapper) {
        mImageResultDataMapper = mapper;
        mForumUploadApi = forumUploadApi;
        mPrivacyUploadApi = privacyUploadApi;
    }

    @Override
    public Observable<ImageResult> savePrivacyCloud(String imagePath, boolean isOriginal) {
        // A new factory is built on every call, so no store is kept between uploads. Only the API
        // passed in differs from saveForumCloud.
        ImageDataStoreFactory imageDataStoreFactory = new ImageDataStoreFactory(mPrivacyUploadApi);
        return imageDataStoreFactory.creator().upload(imagePath, isOriginal).map(mImageResultDataMapper::transform);
    }

    @Override
    public Observable<ImageResult> saveForumCloud(String imagePath, boolean isOriginal) {
        ImageDataStoreFactory imageDataStoreFactory = new ImageDataStoreFactory(mForumUploadApi);
        return imageDataStoreFactory.creator().upload(imagePath, isOriginal).map(mImageResultDataMapper::transform);
    }
}
