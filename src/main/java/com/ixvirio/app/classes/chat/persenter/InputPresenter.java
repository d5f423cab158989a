/*
 * Contract for the chat input's sticker presenter bound to an InputView. It loads the keyword
 * white list, trending and searched stickers by offset, and keyword-matched stickers. It also
 * cancels those requests and shows or hides short tips.
 */
package com.ixvirio.app.classes.chat.persenter;

import com.ixvirio.app.classes.chat.view.InputView;
import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;

public interface InputPresenter extends Presenter, HasView<InputView> {

    public void getWhiteList();

    public void getTrendingSticker(int offset);

    public void searchSticker(String key, int offset);

    public void getStickers(String key, int offset);

    public void loadMoreStickers(int offset, int searchMode);

    void cancelAllTask();

    void cancelStickerSearch();

    void cancelWhiteListMatching();

    public void loadShortTips();

    public void hideShortTips();
}
