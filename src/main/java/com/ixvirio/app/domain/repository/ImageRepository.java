/*
 * Declares two image saves that each take a local path and a GIF flag and emit an ImageResult.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.ImageResult;

import rx.Observable;

public interface ImageRepository {

    Observable<ImageResult> saveForumCloud(String path, boolean isGif );

    Observable<ImageResult> savePrivacyCloud(String path, boolean isGif );
}
