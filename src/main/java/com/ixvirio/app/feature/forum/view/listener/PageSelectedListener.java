/*
 * Callback that receives the index of a newly selected page.
 */
package com.ixvirio.app.feature.forum.view.listener;

public interface PageSelectedListener {
    void onPageSelected(int i);
}
