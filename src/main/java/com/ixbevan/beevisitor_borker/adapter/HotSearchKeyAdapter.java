/*
 * Lists hot search keywords, showing each ERjicaidanBean item's seachKey in one TextView kept
 * through a ViewHolder tag on the recycled row.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.ERjicaidanBean;

public class HotSearchKeyAdapter extends MYBaseAdapter {

	public HotSearchKeyAdapter(Context context) {
		super(context);
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ERjicaidanBean bean= (ERjicaidanBean) data.get(position);

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_list_tag_text, null);

			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			
			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) convertView.getTag();

		// When seachKey is null the text is left unset, so a recycled row keeps the keyword of the
		// item it last showed.
		if (bean.seachKey!=null) {
			viewHolder.textView.setText(bean.seachKey);
		}
		

		return convertView;
	}

	class ViewHolder {
		TextView textView;
		
	}

}
