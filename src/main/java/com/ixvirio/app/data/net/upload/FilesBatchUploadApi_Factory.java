/*
 * Supplies FilesBatchUploadApi through one shared factory that holds no state; get,
 * provideInstance and newFilesBatchUploadApi each call the no-argument constructor and return a
 * new instance.
 */
package com.ixvirio.app.data.net.upload;

import dagger.internal.Factory;

public final class FilesBatchUploadApi_Factory implements Factory<FilesBatchUploadApi> {
  private static final FilesBatchUploadApi_Factory INSTANCE = new FilesBatchUploadApi_Factory();

  @Override
  public FilesBatchUploadApi get() {
    return provideInstance();
  }

  public static FilesBatchUploadApi provideInstance() {
    return new FilesBatchUploadApi();
  }

  public static FilesBatchUploadApi_Factory create() {
    return INSTANCE;
  }

  public static FilesBatchUploadApi newFilesBatchUploadApi() {
    return new FilesBatchUploadApi();
  }
}
