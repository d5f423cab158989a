/*
 * Presenter contract for a short-video preview bound to a ShortVideoPreviewView, with one call to
 * download the video at a path.
 */
package com.ixvirio.app.classes.chat.persenter;

import com.ixvirio.app.classes.chat.view.ShortVideoPreviewView;
import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;

public interface ShortVideoPreviewPresenter extends Presenter, HasView<ShortVideoPreviewView> {

    void downloadShortVideo(String path);
}
