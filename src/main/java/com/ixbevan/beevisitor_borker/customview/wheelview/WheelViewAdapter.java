package com.ixbevan.beevisitor_borker.customview.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * the {@link WheelView}适配器接口
 */
public interface WheelViewAdapter {
	/**
	 * 返回当前adapter中一共有多少条目
	 * @return the items count
	 */
	int getItemsCount();

	/**
	 * 返回给定索引的视图对象
	 * @param index 该条目应位于的适配器数据集中的索引 (0 <= index < getItemsCount())
	 * @param convertView the old view to reuse if possible. Note: You should check that this view is
	 *        non-null and of an appropriate type before using.放在适配器中的旧的视图对象，以用来重复使用
	 * @param parent 视图最终将附加到的父视图
     *            (like a convertView), if necessary
	 * @return 对应于数据集中指定位置的视图
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取一个空的条目视图，给定视图将用来描述不存在的项，如果有
	 * @param convertView the old view to reuse if possible. Note: You should check that this view is
     *        非空并且为应用前的适当类型
	 * @param parent 视图最终将附加到的父视图
     *            (like a convertView), if necessary
	 * @return Empty item view, or null
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册一个wheelView的数据变更观察者
	 * @param observer The observer to register
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 取消注册指定的观察者
	 * @param observer 从通知列表中删除的观察者
	 * 如果注册给定的观察者是不存在的
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
