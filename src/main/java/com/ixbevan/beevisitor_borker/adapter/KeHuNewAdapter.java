/*
 * Builds rows of the item_weituo_kehu_new layout, inflating only when no recycled view is given.
 * On each bind it looks up the name, in-time, day and call views by id through get. It then hands
 * them to the private helpers call, showViews and go2Details; getView never reads the position's
 * data item.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;

public class KeHuNewAdapter extends MYBaseAdapter {


	public KeHuNewAdapter(Context context) {
		super(context);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_weituo_kehu_new, null);
		}

		TextView tv_name;
		TextView in_time;
		TextView day;
		ImageView call;
		
		tv_name = (TextView) get(convertView, R.id.name);
		in_time = (TextView) get(convertView, R.id.in_time);
		day= (TextView) get(convertView, R.id.day);
		call= (ImageView) get(convertView, R.id.call);
	
		
		
		call("", call);

		showViews(tv_name, in_time,day);
		
		
		
		go2Details(convertView);
		
		

		return convertView;
	}

	private void go2Details(View view) {

		
	}


	private void showViews(TextView tv_name, TextView in_time,
			TextView day) {

		

	}



	/**
	 * Delegates the lookup of a child view by id within the row to BaseViewHolder.get.
	 */
	public View get(View convertView, int resId) {
		return BaseViewHolder.get(convertView, resId);
	}

	private void call(String phone, ImageView call) {

	}

}
