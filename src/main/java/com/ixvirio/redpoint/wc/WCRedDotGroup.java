package com.ixvirio.redpoint.wc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合小红点
 */

public class WCRedDotGroup extends MutableLiveData<WCRedDotGroup> {
    List<WCRedDot> redDotList = new ArrayList<>();

    private boolean hasRegister;
    /**
     * Bit mask of WCRedDotManager types, e.g. TYPE_UNREAD_MSG | TYPE_OTHER = 3 covers both.
     */
    private int types;

    private Observer<WCRedDot> observer = new Observer<WCRedDot>() {
        @Override
        public void onChanged(@Nullable WCRedDot wcRedDot) {
            // Each member emission publishes the group again. Members hold a value from creation,
            // so observeForever in register fires once per member at once.
            setValue(WCRedDotGroup.this);

        }
    };

    public WCRedDotGroup(int types) {
        this.types = types;
    }

    //注册监听小红点
    public void register() {
        // hasRegister stops repeated observe calls from attaching the member observer twice.
        if (!hasRegister) {
            //把需要观察的红点注册并且保存要用的到
            for (int type : WCRedDotManager.allTypeList) {
                // Picks each listed single-bit type present in the mask, e.g. mask 2 selects only
                // TYPE_OTHER. Bits not in allTypeList are ignored.
                if ((types & type) > 0) {
                    WCRedDot redDot = WCRedDotManager.getRedDot(type);
                    redDot.observeForever(observer);
                    redDotList.add(redDot);
                }
            }
            hasRegister = true;
        }
    }

    //注销监听小红点
    public void unregister() {
        for (WCRedDot redDot : redDotList) {
            redDot.removeObserver(observer);
        }
        // Clearing lets a later register start from an empty list.
        redDotList.clear();
        hasRegister = false;
    }

    //获取红点的新数量
    public int getNewCount() {
        // Sum over members; 0 when nothing is registered.
        int count = 0;
        for (WCRedDot redDot : redDotList) {
            count += redDot.getNewCount();
        }
        return count;
    }

    //是否存在小红点
    public boolean isHasDot() {
        boolean hasDot = false;
        for (WCRedDot redDot : redDotList) {
            hasDot |= redDot.isHasNew();
        }
        return hasDot;
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super WCRedDotGroup> observer) {
        // Members are attached on the first observer and detached when the last one is removed.
        register();
        super.observe(owner, observer);
    }

    @Override
    public void observeForever(@NonNull Observer<? super WCRedDotGroup> observer) {
        register();
        super.observeForever(observer);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super WCRedDotGroup> observer) {
        // LiveData also calls removeObserver when a lifecycle owner is destroyed, so
        // lifecycle-bound observers lead to unregister as well.
        super.removeObserver(observer);
        //当不存在任何的observer时， 取消注册
        if (!hasObservers()) {
            unregister();
        }
    }
}
