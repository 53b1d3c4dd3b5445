package com.ixbevan.beevisitor_borker.customview.wheelview;

/**
 * wheelView的适配器接口
 * <p>
 * WheelAdapter interface. Can be implemented by the client apps, if needed
 * </p>
 */
public interface WheelAdapter {
	/**
	 * 获取当前数据源有多少条数据
	 */
	int getItemsCount();

	/**
	 * 根据索引获取相应item的数据<br>
	 * 注意索引的范围 <br>
	 * int index 代表索引 <br>
	 * 传入的索引一定要在 0 - getItemsCount()范围之内
	 */
	String getItem(int index);

	/**
	 * 获取最大长度<br>
	 * 即获取item中的字符的最大长度
	 */
	int getMaximumLength();
}
