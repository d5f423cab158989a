/*
 * Holds a list of carousel entries, each pairing a cash string with a nickname.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.ArrayList;

//轮播图
public class Entity_V1_Profit_Carousel {
    public ArrayList<_Carousel> list;

    /**
     * A non-static inner class, so each entry belongs to an enclosing Entity_V1_Profit_Carousel
     * instance.
     */
    public class _Carousel {
        public String cash;
        public String nickname;
    }
}
