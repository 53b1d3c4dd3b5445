/*
 * Shows one roommate entry per row, inflating a fresh item_list_hezu_friend_info view on every
 * call and ignoring the recycled view.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.RoommateBean;

public class RoommateAdapter extends MYBaseAdapter {

	public RoommateAdapter(Context context) {
		super(context);
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View view, ViewGroup arg2) {

		RoommateBean roommateBean = (RoommateBean) data.get(position);
		view = View.inflate(context, R.layout.item_list_hezu_friend_info, null);

		// A sex of "0" picks the zhuwo icon and any other non-null value ciwo; a null sex keeps
		// the layout's default image.
		if (roommateBean.sex != null) {
			if(roommateBean.sex.equals("0")){
				((ImageView) view.findViewById(R.id.sex))
						.setImageResource(R.drawable.zhuwo);
			}else{
				((ImageView) view.findViewById(R.id.sex))
						.setImageResource(R.drawable.ciwo);
			}
			
		}

		// The room number is written twice with two spaces between, e.g. "3" shows "3  3".
		if (roommateBean.roomNum != null) {
			if (roommateBean.roomNum != null) {
				((TextView) view.findViewById(R.id.fangjian)).setText(roommateBean.roomNum+"  "+roommateBean.roomNum);
			}
		}

		// Because the view is always new, fields left null keep the layout's default text rather
		// than a previous row's.
		if (roommateBean.age != null) {
			
			((TextView) view.findViewById(R.id.age)).setText(roommateBean.age);
		}

		
		if (roommateBean.vocation != null) {
			((TextView) view.findViewById(R.id.zhiye)).setText(roommateBean.vocation);
		}
		return view;
	}
}
