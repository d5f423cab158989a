/*
 * Presenter contract with a single profile fetch call.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;

public interface ShowLovePresenter extends Presenter {

    public void getProfile();
}
