package com.ixvirio.app.feature.forum.utils;

import android.content.Context;

/**
 * Glide blur with the older (context, radius, sampling) constructor; the work is done by the
 * glide-transformations library's BlurTransformation.
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {

    public BlurTransformation(Context context, int radius, int sampling) {
        super(radius, sampling);
    }
}
