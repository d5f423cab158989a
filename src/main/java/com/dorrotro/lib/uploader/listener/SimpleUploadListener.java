/*
 * Gives empty bodies to all four UploadListener callbacks; subclass it and override only the ones
 * needed.
 */
package com.dorrotro.lib.uploader.listener;

import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadResponse;

/**
 * UploadListener 的空实现，按需重写
 */
public class SimpleUploadListener implements UploadListener {
    @Override
    public void onStart(String file) {
    }

    @Override
    public void onSuccess(String file, UploadResponse response) {
    }

    @Override
    public void onError(String file, UploadException e) {
    }

    @Override
    public void onCancel(String file) {
    }
}
