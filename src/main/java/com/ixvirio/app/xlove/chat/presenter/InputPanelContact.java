/*
 * Declares the presenter contract for the chat input panel: a presenter bound to a View, with
 * start and destroy hooks and sticker fetch, paging and search.
 */
package com.ixvirio.app.xlove.chat.presenter;

import android.view.View;

import com.ixvirio.app.common.presenter.HasView;

/**
 * @描述：聊天Activity输入面板特有的
 */
public interface InputPanelContact {

    interface Presenter extends HasView<View> {

        void start();

        /**
         * 界面销毁时调用的
         */
        void destory();

        void getStickers(String id, int packageType);

        void loadMoreStickers(int cursor, int length);

        void searchSticker(String search, int length);

    }
}
