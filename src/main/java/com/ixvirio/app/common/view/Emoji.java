/*
 * Holds one emoji's message tag and drawable file name; the picker's delete cell uses DELETE_TAG
 * with no file.
 */
package com.ixvirio.app.common.view;

public class Emoji {
    private String tag;
    private String file;
    public boolean isShow = true;
    public static String DELETE_TAG = "[删除]";

    public Emoji(String tag, String file) {
        this.tag = tag;
        this.file = file;
    }

    public String getTag() {
        return tag;
    }

    public String getFile() {
        return file;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isSystemEmoji() {
        if (tag.startsWith("{")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Drops the first and last character, so "[smile]" gives "smile"; the tag needs at least two
     * characters.
     */
    public String getContent() {
        return tag.substring(1, tag.length() - 1);
    }
}
