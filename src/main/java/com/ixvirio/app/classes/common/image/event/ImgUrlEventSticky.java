/*
 * Wraps an array of image urls as an event payload; the array reference is stored as given.
 */
package com.ixvirio.app.classes.common.image.event;

public class ImgUrlEventSticky {
    private String[] mImgUrls;
    public ImgUrlEventSticky(String[] imgUrls) {
        mImgUrls = imgUrls;
    }

    public String[] getmImgUrls() {
        return mImgUrls;
    }
}
