/*
 * Binds each data item, a numeric string, to a row that shows a year label taken from its position
 * and an EditText holding the amount divided by 100; the views are recycled through a ViewHolder
 * tag.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;

public class DailiJiaGeAdapter extends MYBaseAdapter {

	public DailiJiaGeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_daili_price, null);
			holder.tvYear = (TextView) convertView.findViewById(R.id.tv_dijinian);
			holder.etPrice = (EditText) convertView.findViewById(R.id.et_kouchu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String amount = (String) data.get(position);
		holder.tvYear.setText("第  " + (position + 1) + "  年");
		// Integer division drops the remainder, so "12345" shows 123; a non-numeric string throws
		// NumberFormatException.
		holder.etPrice.setText(""+Integer.valueOf(amount)/100);
		return convertView;
	}

	class ViewHolder {
		TextView tvYear;
		EditText etPrice;
	}
}
