/*
 * Injects the presenter into ForumReplyActivity. It stores one Dagger provider, and on
 * injectMembers it fetches a presenter and writes it into the activity's package-visible field,
 * which must be filled before the activity first uses its presenter.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.feature.forum.presenter.ForumReplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumReplyActivity_MembersInjector implements MembersInjector<ForumReplyActivity> {
    private final Provider<ForumReplyPresenter> mPresenterProvider;

    public ForumReplyActivity_MembersInjector(Provider<ForumReplyPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ForumReplyActivity> create(
            Provider<ForumReplyPresenter> mPresenterProvider) {
        return new ForumReplyActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ForumReplyActivity instance) {
        // The single get() per call means each injected activity receives whatever instance the
        // binding's scope yields.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(ForumReplyActivity instance,
                                        ForumReplyPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
