/*
 * Converts web sticker entities into WebSticker domain objects, either one at a time or as a whole
 * list by mapping each element in order.
 */
package com.ixvirio.app.data.entity.mapper;

import androidx.annotation.NonNull;

import com.ixvirio.app.data.entity.sticker.WebStickerEntity;
import com.ixvirio.app.domain.model.sticker.WebSticker;

import java.util.ArrayList;
import java.util.List;

public class WebStickerMapper {

    /**
     * 实体类转换为底层实体类
     */
    public WebSticker mapperItem(@NonNull WebStickerEntity webStickerEntity) {
        // A WebSticker is always returned; for a null entity its fields stay at their defaults
        // instead of the call failing.
        WebSticker webSticker = new WebSticker();
        if (webStickerEntity != null) {
            webSticker.setText(webStickerEntity.getText());
            webSticker.setThumb(webStickerEntity.getThumb());
            webSticker.setGifThumb(webStickerEntity.getGifThumb());
            webSticker.setMain(webStickerEntity.getMain());
            webSticker.setfSize(webStickerEntity.getfSize());
            webSticker.setHeight(webStickerEntity.getHeight());
            webSticker.setWidth(webStickerEntity.getWidth());
            webSticker.setAnimated(webStickerEntity.isAnimated());
        }
        return webSticker;
    }

    /**
     * 实体类数组转换为底层实体类数组
     */
    public List<WebSticker> mapperList(@NonNull List<WebStickerEntity> list) {
        // Presizes the result to the input size. The output keeps input order with one entry per
        // input, and null elements map to default stickers.
        List<WebSticker> resultList = new ArrayList<>(list.size());
        for (WebStickerEntity item : list) {
            resultList.add(mapperItem(item));
        }
        return resultList;
    }
}
