package com.ixvirio.redpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合小红点
 */

public class RedDotGroup{
    List<RedDot> redDotList = new ArrayList<>();
    private RedDotGroupDataChangeListener groupDataChangeListener;

    /**
     * One shared observer serves every member dot. Any member change reports the whole group, not
     * which dot changed.
     */
    private RedDotDataObserver changeListener = new RedDotDataObserver() {
        @Override
        public void onRedDotChanced(RedDot redDot) {
            if(groupDataChangeListener != null){
                //监听数据并同步给需要的对象
                groupDataChangeListener.notifyDataChange(RedDotGroup.this);
            }
        }
    };

    //注册监听小红点
    public void register(int[] types){
        //把需要观察的红点注册并且保存要用的到
        for (int type:types) {
            // Dots are shared per type through RedDotManager, so other holders see the same
            // values. A type repeated in the array puts its dot in the list twice, so its count is
            // added twice.
            RedDot redDot = RedDotManager.register(changeListener, type);
            redDotList.add(redDot);
        }
    }

    //注销监听小红点
    public void unregister(){
        // Only the observer is detached; redDotList keeps its dots.
        for (RedDot redDot:redDotList) {
            redDot.removeListener(changeListener);
        }
    }

    //获取红点的新数量
    public int getNewCount(){
        // Sum over all members, e.g. counts 2 and 3 give 5; an empty group gives 0.
        int count = 0;
        for (RedDot redDot:redDotList){
            count += redDot.getNewCount();
        }
        return count;
    }

    //是否存在小红点
    public boolean isHasDot(){
        // True if any member has the flag set; false for an empty group.
        boolean hasDot = false;
        for (RedDot redDot:redDotList){
            hasDot |= redDot.isHasNew();
        }
        return hasDot;
    }

    public void setListener(RedDotGroupDataChangeListener groupDataChangeListener){
        this.groupDataChangeListener = groupDataChangeListener;
    }
}
