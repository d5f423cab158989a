/*
 * Static holder for a shared sticker list, with 8 stickers per page; getStickerList returns that
 * static field.
 */
package com.ixvirio.app.classes.chat.newinput.manager;

import com.ixvirio.app.classes.chat.newinput.model.Sticker;

import java.util.List;

public class StickerManager {
   public static final int  PRE_PAGE_NUM = 8;

    private static List<Sticker> stickerList;

    public static void load() {

    }


    public static List<Sticker> getStickerList() {
        return stickerList;
    }
}
