package com.ixvirio.app.xlove.dynamic.widget.dragview;

/**
 * 自定义close listener
 */
public interface DragCloseListener {

    /**
     * 判断ContentView是否需要接受触摸事件
     *
     * @return ContentView需要接受触摸事件时返回true
     */
    boolean contentViewNeedTouchEvent();

    /**
     * 滑动开始
     */
    void moveStart();

    /**
     * 关闭动画开始
     */
    void onCloseAnimationStart();

    /**
     * 关闭动画结束
     */
    void onCloseAnimationEnd();

    /**
     * 拖动已经回到了原来的位置
     */
    void onRollBackToNormalAnimationEnd();

}
