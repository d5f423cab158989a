package com.ixvirio.redpoint.wc;

import androidx.lifecycle.MutableLiveData;

/**
 * 红点类
 */

public class WCRedDot extends MutableLiveData<WCRedDot> {
    //红点类型
    private int type;

    /**
     * A LiveData whose value is the dot itself. Observers get the same object each time, so only
     * the fact of a change is delivered.
     */
    public WCRedDot(int type) {
        this.type = type;
    }

    //新信息数量
    private int newCount = 0;

    //显示点的样式
    private boolean hasNew = false;

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        int lastNewCount = this.newCount;
        this.newCount = newCount;
        if (lastNewCount != newCount) {
            // LiveData requires setValue on the main thread, so setNewCount and setHasNew must be
            // called there too.
            setValue(WCRedDot.this);//新数量变化时刷新界面
        }
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        boolean lastHasNew = this.hasNew;
        this.hasNew = hasNew;
        if (lastHasNew != hasNew) {
            setValue(WCRedDot.this);//显示点样式变化时刷新界面
        }

    }

    public int getType() {
        return type;
    }
}
