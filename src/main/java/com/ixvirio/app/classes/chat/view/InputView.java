/*
 * View contract for the chat input panel: rendering sticker search results, an empty-search state,
 * a whitelist of other items, short tips, and an observable stream of search text changes.
 */
package com.ixvirio.app.classes.chat.view;

import androidx.annotation.NonNull;

import com.ixvirio.app.domain.model.sticker.WebSticker;
import com.ixvirio.app.xlove.repository.entity.chat.ShortTipsEntity;

import java.util.List;

import rx.Observable;

/**
 * 聊天输入面板：表情搜索、白名单与快捷提示。
 */
public interface InputView {

    void updateWhiteList(List<String> otherItemList);

    void renderStickers(@NonNull List<WebSticker> stickerList, boolean bIsRefresh);

    void showSearchEmptyUi(boolean show);

    Observable<CharSequence> searchTextChanges();

    void autoHideWebStickerList(int triggerWidgetResId);

    void showShortTips(ShortTipsEntity data);

    void hideShortTips();
}
