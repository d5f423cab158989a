/*
 * Declares sticker lookups that emit WebSticker lists by title, by search and by trend, each with
 * mode and format integers, plus a string white list.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.sticker.WebSticker;

import java.util.List;

import rx.Observable;

public interface StickerRepository {
    Observable<List<WebSticker>> getStickers(String title, int StickerMode, int format);
    Observable<List<WebSticker>> searchStickers(String title, int StickerMode, int format);
    Observable<List<WebSticker>> getTrendingStickers(int StickerMode, int format);
    Observable<List<String>> getStickerWhiteList();

}
