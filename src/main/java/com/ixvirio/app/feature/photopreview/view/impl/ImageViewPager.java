/*
 * Activity that shows preview images in a pager. It supplies the pager layout, and after the base
 * activity's onCreate has run it looks up the pager widget and calls the inherited initData.
 */
package com.ixvirio.app.feature.photopreview.view.impl;

import android.os.Bundle;

import com.ixvirio.app.feature.photopreview.R;
import com.ixvirio.app.feature.photopreview.view.ImageViewPagerWidget;
import com.ixvirio.app.feature.photopreview.view.PreviewActivity;

public class ImageViewPager extends PreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.preview_image_viewpager;
    }

    private void initView() {
        // The inherited viewPager field is assigned here, before initData runs.
        viewPager = (ImageViewPagerWidget) findViewById(R.id.image_pager);
        initData();
    }
}
