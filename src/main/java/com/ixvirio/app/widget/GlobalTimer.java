/*
 * Drives many periodic callbacks from one java.util.Timer that fires every global period and hands
 * each tick to a Handler, so listeners run on the thread whose looper the Handler was built with.
 * Each registered listener keeps its own elapsed counter and is called when that counter reaches
 * the period it reported at registration. Listeners are held weakly and dropped on the first tick
 * after they are collected, and the timer stops itself once the context is collected. A lock
 * guards the listener list between register and the ticks.
 */
package com.ixvirio.app.widget;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GlobalTimer {
    public interface OnTickListener{
        /**
         * Tick事件
         */
        void OnTick();

        /**
         * Tick事件
         * @return 触发Tick时间间隔
         */
        long getPeriod();
    }

    /**
     * Tick事件
     */
    private class TickEvet{
        /**
         * Held weakly so registration does not keep a listener alive; a cleared reference marks
         * the entry for removal.
         */
        private WeakReference<OnTickListener> mListener;
        private long mPeriod = 0;
        private long mElapsed = 0;

        public TickEvet(OnTickListener oListener){
            // The period is read once here; later changes to getPeriod are not seen.
            setPeriod(oListener.getPeriod());
            setListener(oListener);
        }

        public void setListener(OnTickListener WeakListener) {
            mListener = new WeakReference<>(WeakListener);
        }

        public void setLastOnTickTime(long nLastOnTickTime){
        }

        public void setPeriod(long nPeriod){
            mPeriod = nPeriod;
        }

        public long getPeriod(){
            return mPeriod;
        }

        public OnTickListener getListener(){
            return mListener.get();
        }

    }

    private WeakReference<Context> mWeakContext = null;
    private Timer mTimer = null;
    private Lock mLock = new ReentrantLock();
    /**
     * Built with the constructing thread's looper, so the timer must be created on a thread that
     * has one.
     */
    private Handler mhandler = new Handler();
    private List<TickEvet> mList = new ArrayList<>();
    private long mGlobalTPeriod = 0;

    /**
     * contruct
     * @param oContext
     */
    public GlobalTimer(Context oContext){
        mWeakContext = new WeakReference<>(oContext);
        // Ticks default to every 1000 ms.
        mGlobalTPeriod = 1000;
    }

    /**
     *
     * @param oContext
     * @param nGlobalTPeriod 全局的定时
     */
    public GlobalTimer(Context oContext,long nGlobalTPeriod){
        mWeakContext = new WeakReference<>(oContext);
        mGlobalTPeriod = nGlobalTPeriod;
    }

    /**
     * 注册定时事件
     * @param listener
     */
    public void register(OnTickListener listener){
        boolean enroll = false;
        mLock.lock();
        try {
            //查找是否已经注册过
            for (TickEvet eT: mList){
                OnTickListener hT = eT.getListener();
                if(hT != null && hT.equals(listener)){
                    enroll = true;
                }
            }

            if(!enroll){
                mList.add(new TickEvet(listener));
            }
        }
        finally {
            mLock.unlock();
        }
    }

    /**
     * 启动定时器
     */
    public void startTimer(){
        // A second call while running is ignored; after stopTimer a new Timer starts, but entries
        // keep their elapsed counts.
        if(null == mTimer){
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The work moves to the handler's thread, so the list and the listeners are
                    // touched there rather than on the Timer thread.
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLock.lock();
                            Context oContext = mWeakContext.get();
                            if(null == oContext){
                                // This branch unlocks by hand because it sits outside the try
                                // block.
                                stopTimer();
                                mLock.unlock();
                            }
                            else{
                                try {
                                    Iterator<TickEvet> ii = mList.listIterator();
                                    while (ii.hasNext()) {
                                        TickEvet eT = ii.next();
                                        OnTickListener tickEvent = eT.getListener();
                                        if(null != tickEvent) {
                                            // Each tick adds the global period, so with 1000 ms
                                            // ticks and a 2500 ms period the counter reads 1000,
                                            // 2000, 3000 and fires on the third tick, then
                                            // restarts at 0; periods round up to whole ticks, and
                                            // a period of 0 fires every tick. The first tick runs
                                            // with no delay.
                                            eT.mElapsed += mGlobalTPeriod;
                                            if(eT.mElapsed >= eT.getPeriod()) {
                                                eT.mElapsed = 0;
                                                // The listener runs while the lock is held; the lock
                                                // is reentrant, so a listener calling register on
                                                // this thread does not block.
                                                tickEvent.OnTick();
                                            }
                                        }
                                        else{
                                            ii.remove();
                                        }
                                    }

                                } finally {
                                    mLock.unlock();
                                }
                            }
                        }
                    });

                }
            }, 0, mGlobalTPeriod);
        }
    }

    /**
     * 停止定时器
     */
    public void stopTimer(){
        if(null != mTimer) {
            // Runnables already posted to the handler are not removed, so one more tick can still
            // run after this.
            mTimer.cancel();
            mTimer = null;
        }
    }
}
