/*
 * Empty marker interface that, unlike the other presenter contracts here, does not extend
 * Presenter.
 */
package com.ixvirio.app.feature.forum.presenter;

public interface ForumSharePresenter {

}
