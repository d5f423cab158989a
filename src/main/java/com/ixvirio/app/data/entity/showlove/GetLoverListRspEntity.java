/*
 * Wraps a list of love-show detail entries.
 */
package com.ixvirio.app.data.entity.showlove;

import java.util.List;

public class GetLoverListRspEntity {
    private List<LoveShowDetailEntity> love_show_list;

    /**
     * Returns the stored list itself, which is null until it is set.
     */
    public List<LoveShowDetailEntity> getLove_show_list() {
        return love_show_list;
    }

    public void setLove_show_list(List<LoveShowDetailEntity> love_show_list) {
        this.love_show_list = love_show_list;
    }
}
