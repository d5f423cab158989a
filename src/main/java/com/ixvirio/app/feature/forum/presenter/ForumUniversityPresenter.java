/*
 * Presenter contract whose single action opens an introduction dialog using a Context passed in by
 * the caller.
 */
package com.ixvirio.app.feature.forum.presenter;

import android.content.Context;

import com.ixvirio.app.common.presenter.Presenter;

public interface ForumUniversityPresenter extends Presenter {
    void goToIntroductionDialog(Context context);
}
