/*
 * Declares an avatar upload from a local path that emits an ImageResult.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.ImageResult;

import rx.Observable;

public interface SingleProfileRepository {

    Observable<ImageResult> uploadAvatar(String path);
}
