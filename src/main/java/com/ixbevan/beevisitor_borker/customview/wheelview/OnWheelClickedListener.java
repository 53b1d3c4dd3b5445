package com.ixbevan.beevisitor_borker.customview.wheelview;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener {

	/**
	 * Callback method to be invoked when current item clicked
	 * 当点击wheelview中的item的时候调用，会获得 paramterWheelView对象 ，和当前点击item的索引
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
