package com.ixvirio.localalbum.cropper;

import java.util.concurrent.ExecutionException;

/**
 * A Cancelable object can be cancelled.
 */
public interface Cancelable<T> {
  /**
   * Tries to request the cancellation of this task.
   * @return true if the task can be cancelled, false otherwise.
   */
  boolean requestCancel();

  /**
   * Block and wait for this task to be done.
   * Returns immediately if this task is already done.
   */
  void await() throws InterruptedException;

  /**
   * Block and wait for this task to be done and return its result.
   * Returns immediately if this task is already done.
   */
  T get() throws InterruptedException, ExecutionException;
}
