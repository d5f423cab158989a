/*
 * No-op implementation of all six MultiUploadListener callbacks, so a caller can subclass it and
 * override only the events it needs.
 */
package com.dorrotro.lib.uploader.listener;

import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadResponse;

import java.util.List;

/**
 * MultiUploadListener 的空实现，按需重写
 */
public class SimpleMultiUploadListener implements MultiUploadListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onStart(String file, int index) {
    }

    @Override
    public void onSuccess(String file, UploadResponse response, int index) {
    }

    @Override
    public void onError(String file, UploadException e, int index) {
    }

    @Override
    public void onCancel(String file, int index) {
    }

    @Override
    public void onCompleted(List<String> files, List<UploadResponse> responses) {
    }
}
