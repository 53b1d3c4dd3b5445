/*
 * Base for the list adapters. It supplies the count, item and id methods from a shared list, so
 * subclasses only implement getView.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：setData 保存调用者的列表本身，调用者改动列表后 notifyDataSetChanged 即可
 */
public abstract class MYBaseAdapter extends BaseAdapter {
	protected Context context;
	protected List<?> data;

	public MYBaseAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<?> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setData is called.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not handle a null list.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
