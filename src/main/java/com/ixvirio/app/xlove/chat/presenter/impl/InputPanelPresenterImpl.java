/*
 * Implements the input panel presenter with an injectable no-argument constructor, but every
 * method body is empty, so each call returns without effect.
 */
package com.ixvirio.app.xlove.chat.presenter.impl;

import android.view.View;

import com.ixvirio.app.xlove.chat.presenter.InputPanelContact;

import javax.inject.Inject;

public class InputPanelPresenterImpl implements InputPanelContact.Presenter {

    /**
     * Marked for injection so a Dagger factory can build it with no dependencies.
     */
    @Inject
    public InputPanelPresenterImpl() {
    }

    /**
     * The passed view is not stored, so later calls cannot reach it.
     */
    @Override
    public void setView(View view) {

    }

    @Override
    public void start() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void getStickers(String id, int packageType) {

    }

    @Override
    public void loadMoreStickers(int cursor, int length) {

    }

    @Override
    public void searchSticker(String search, int length) {

    }

}
