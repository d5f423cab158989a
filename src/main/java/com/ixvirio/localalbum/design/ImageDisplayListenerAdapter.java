/*
 * Gives SimpleLoadingListener a concrete Bitmap subclass that adds no behavior of its own.
 */
package com.ixvirio.localalbum.design;

import android.graphics.Bitmap;

import com.dorrotro.common.glide.listener.SimpleLoadingListener;

public class ImageDisplayListenerAdapter extends SimpleLoadingListener<Bitmap> {
}
