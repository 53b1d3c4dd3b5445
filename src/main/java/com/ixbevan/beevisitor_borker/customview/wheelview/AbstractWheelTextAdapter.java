package com.ixbevan.beevisitor_borker.customview.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字条目适配器的基类
 * <p>
 * Each item is a TextView inflated from the item resource (see {@link #setItemResource(int)}),
 * whose text comes from {@link #getItemText(int)}. Subclasses only supply the texts and the count.
 * </p>
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	// 没有设置条目布局时的值
	private static final int NO_RESOURCE = 0;

	protected Context context;
	protected LayoutInflater inflater;

	// 条目布局，根节点必须是 TextView
	private int itemResourceId = NO_RESOURCE;

	// 数据变更观察者
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	/**
	 * Constructor
	 * @param context the current context
	 */
	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 设置条目布局
	 * @param layoutId layout resource whose root is a TextView
	 */
	public void setItemResource(int layoutId) {
		this.itemResourceId = layoutId;
	}

	/**
	 * 返回指定索引的条目文字
	 * @param index the item index
	 * @return the text of the item, or null
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		TextView view = getTextView(convertView, parent);
		CharSequence text = getItemText(index);
		view.setText(text == null ? "" : text);
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = getTextView(convertView, parent);
		view.setText("");
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (observer != null && !observers.contains(observer)) {
			observers.add(observer);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	/**
	 * Reuses convertView when it is a TextView, otherwise inflates the item resource
	 * (a plain TextView when no resource was set).
	 */
	private TextView getTextView(View convertView, ViewGroup parent) {
		if (convertView instanceof TextView) {
			return (TextView) convertView;
		}
		if (itemResourceId == NO_RESOURCE) {
			return new TextView(context);
		}
		return (TextView) inflater.inflate(itemResourceId, parent, false);
	}
}
