package com.ixbevan.beevisitor_borker.customview.custom.swipemenulistview;

/**
 * 侧滑菜单，由 SwipeMenuCreator 填充
 */
public class SwipeMenu {
}
