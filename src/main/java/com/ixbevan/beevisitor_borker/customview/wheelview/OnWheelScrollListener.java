package com.ixbevan.beevisitor_borker.customview.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when wheel scrolling
 * started The onScrollingFinished() method is called when wheel scrolling
 * </p>
 * ended.
 */
public interface OnWheelScrollListener {
    /**
     * 当滑动开始的时候调用
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 当滑动停止的时候调用
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
