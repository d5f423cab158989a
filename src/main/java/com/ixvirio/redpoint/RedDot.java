package com.ixvirio.redpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 红点类
 */

public class RedDot {
    /**
     * Observers are told only when the count really changes; setting the same value again is
     * silent.
     */
    private int type;//红点类型
    private int newCount = 0;//新信息数量
    private boolean hasNew = false;//显示点的样式

    //存放所有需要获取小红点数据的对象
    private List<RedDotDataObserver> redDotDataChangeListenerList = new ArrayList<>();

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        int lastNewCount = this.newCount;
        this.newCount = newCount;
        if (lastNewCount != newCount)
            notifyChange();//新数量变化时刷新界面
    }

    public boolean isHasNew() {
        return hasNew;
    }

    /**
     * Same rule as setNewCount: observers hear only a real change of the flag.
     */
    public void setHasNew(boolean hasNew) {
        boolean lastHasNew = this.hasNew;
        this.hasNew = hasNew;
        if (lastHasNew != hasNew)
            notifyChange();//显示点样式变化时刷新界面
    }

    //数据改变，通知注册的对象
    private void notifyChange() {
        // Observers run at once on the caller's thread, in the order they were added. They must
        // not add or remove listeners of this dot from inside the callback, because the list is
        // walked directly.
        for (RedDotDataObserver listener : redDotDataChangeListenerList)
            listener.onRedDotChanced(this);
    }

    /**
     * A listener added twice is kept once, so it gets each change only once.
     */
    public void addListener(RedDotDataObserver listener) {
        if (!redDotDataChangeListenerList.contains(listener))
            redDotDataChangeListenerList.add(listener);
    }

    public void removeListener(RedDotDataObserver listener) {
        redDotDataChangeListenerList.remove(listener);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
