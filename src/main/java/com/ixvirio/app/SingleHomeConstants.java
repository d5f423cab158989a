/*
 * Constants for the two guide links, a web guide page and an intro video; the private constructor
 * blocks instances.
 */
package com.ixvirio.app;

public final class SingleHomeConstants {

    private SingleHomeConstants() {

    }

    /**
     * h5指引页
     */
    public final static String GUIDE_H5_URL = "https://h5.app.example/spaActive/#/raiders";

    /**
     * 视频指引页
     */
    public static final String GUIDE_VIDEO_URL = "https://static.app.example/about/intro_video_2.mp4";

}
