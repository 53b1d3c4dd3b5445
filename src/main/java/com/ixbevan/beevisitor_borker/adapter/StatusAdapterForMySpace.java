/*
 * Shows DaiLiBean.valDesc in the item_location row layout and leaves its second text field empty.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;

/**
 * 我的空间的状态筛选，每行显示 valDesc（第 0 行为"全部"），点击由列表的 OnItemClickListener 处理
 */
public class StatusAdapterForMySpace extends MYBaseAdapter {

	public StatusAdapterForMySpace(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_location, null);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
			holder.tvNo = (TextView) convertView.findViewById(R.id.tv_no);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every element of data must be a DaiLiBean, or this cast throws.
		DaiLiBean bean = (DaiLiBean) data.get(position);
		holder.tvNumber.setText(bean.valDesc);
		// Cleared on every bind so a recycled row shows no leftover text in this field.
		holder.tvNo.setText("");
		return convertView;
	}

	class ViewHolder {
		TextView tvNumber;
		TextView tvNo;
	}
}
