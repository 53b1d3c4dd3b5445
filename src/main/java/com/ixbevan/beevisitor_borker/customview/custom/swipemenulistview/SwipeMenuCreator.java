/*
 * Callback whose create method is handed a SwipeMenu to fill in.
 */
package com.ixbevan.beevisitor_borker.customview.custom.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
