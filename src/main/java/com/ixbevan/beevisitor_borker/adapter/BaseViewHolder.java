/*
 * Finds a child view by id once per row view, then returns it from a SparseArray cached in that
 * row's tag.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项控件缓存，保存在 convertView 的 tag 中
 */
public class BaseViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		// Precondition: the row's tag must be null or a SparseArray<View>; any other tag object
		// makes this cast throw.
		SparseArray<View> views = (SparseArray<View>) convertView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			convertView.setTag(views);
		}
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}
}
