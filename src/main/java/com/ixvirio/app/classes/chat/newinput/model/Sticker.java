/*
 * Input-panel sticker type that adds nothing to the chatcommon Sticker, passing all four values to
 * its constructor.
 */
package com.ixvirio.app.classes.chat.newinput.model;

/**
 * 表情：与 {@link com.ixvirio.app.chatcommon.face.Sticker} 相同（名称、图片地址、文件名与所属分类）。
 */
public class Sticker extends com.ixvirio.app.chatcommon.face.Sticker {

    public Sticker(String name, String url, String fileName, String category) {
        super(name, url, fileName, category);
    }
}
