/*
 * Drives the top bar of a preview screen that has no selection controls. onBindViews inflates the
 * layout and shows the starting position as "n / total". Page scrolls rewrite that title, and
 * image taps show or hide the bar. mActivity and mUris are inherited from ImagePreviewManager and
 * must be set before onBindViews runs.
 */
package com.ixvirio.localalbum.view.manager;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.design.ImagePreviewManager;

public class DefPreviewManager extends ImagePreviewManager {

    private TopBarLayout topBarLayout;

    @Override
    public void onBindViews(ViewGroup parentView) {
        // 加载布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_preview_from_def, parentView, true);
        topBarLayout = view.findViewById(R.id.tl_topbar);
        // The "current_index" extra is zero-based and defaults to 0, so the title reads "1 / N".
        // For example, index 2 with 5 uris gives "3 / 5".
        int current = mActivity.getIntent().getIntExtra("current_index", 0);
        StringBuilder init = new StringBuilder().append(current + 1).append(" / ").append(mUris.size());
        topBarLayout.setTitle(init.toString());
        // The title colour follows the skin: black on the default skin and white on any other.
        if (SkinManager.getInstance().isDefaultSkin()) {
            topBarLayout.setTitleTextColor(Color.BLACK);
        } else {
            topBarLayout.setTitleTextColor(Color.WHITE);
        }
    }

    @Override
    public void onImgClick(String uri) {
        // 隐藏或显示
        topBarLayout.setVisibility((topBarLayout.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onImgLongClick(String uri) {
    }

    @Override
    public void onImgPageScroll(int pos) {
        // 标题显示第几张/共多少张
        StringBuilder result = new StringBuilder().append(pos + 1).append(" / ").append(mUris.size());
        topBarLayout.setTitle(result.toString());
    }
}
