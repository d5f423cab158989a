/*
 * Sets the presenter field of a ForumCollegeFragment from a Provider, as a dagger MembersInjector.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import com.ixvirio.app.feature.forum.presenter.ForumCollegePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumCollegeFragment_MembersInjector implements MembersInjector<ForumCollegeFragment> {

    private final Provider<ForumCollegePresenter> mPresenterProvider;

    public ForumCollegeFragment_MembersInjector(Provider<ForumCollegePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ForumCollegeFragment> create(Provider<ForumCollegePresenter> mPresenterProvider) {
        return new ForumCollegeFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ForumCollegeFragment instance) {
        // Takes a value from the provider on each call; whether that is a new instance depends on
        // the provider's binding.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static, so a component can set the field directly; it writes the protected field, which this
     * class can reach from the fragment's package.
     */
    public static void injectMPresenter(ForumCollegeFragment instance, ForumCollegePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
