/*
 * Declares the sticker store: remote lists, zip URLs and items as Observables, local writes of
 * StickerData lists or single entries, a zip download, and a synchronous list of downloaded
 * stickers.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.DownloadResult;
import com.ixvirio.app.domain.model.store.StickerData;
import com.ixvirio.app.domain.model.store.StickerItemData;

import java.util.List;

import rx.Observable;

public interface StoreStickerRepository {

    Observable<List<StickerData>> getStoreStickerList();

    Observable<String> getFaceZip(int stickerId);

    Observable<List<StickerItemData>> getAllStickerItem(int stickerId);

    void insertOrReplaceList(List<StickerData> list);

    void updateStickerList(List<StickerData> list);

    void updateSticker(StickerData data);

    /**
     * Emits the same DownloadResult type as DownloadRepository.
     */
    Observable<DownloadResult> downloadZip(String url, String savePath);

    List<StickerData> getDownloadedStickerList();
}
