/*
 * Shows each string in data as a single tag text view, reusing recycled rows through a ViewHolder
 * kept in the tag.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;

/**
 * 房源详情的标签（整租/合租 + superTag）
 */
public class TagHouseInfoAdapter extends MYBaseAdapter {

	public TagHouseInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every element of data must be a String, or this cast throws.
		String tag = (String) data.get(position);

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_list_tag_text, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(viewHolder);
		}

		// Read back from the tag in both branches, so a fresh row and a recycled row follow the
		// same path.
		viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.textView.setText(tag);

		return convertView;
	}

	class ViewHolder {
		TextView textView;
	}

}
