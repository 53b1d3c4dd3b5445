/*
 * Fills a grid of facility labels, where each item is a plain String shown as text above or beside
 * an icon. The icon is picked by exact match against a fixed list of twenty names. Cells are
 * recycled through a ViewHolder kept as the view's tag.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;

public class HomeSetAdapter extends MYBaseAdapter {


	public HomeSetAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String s = (String) data.get(position);

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_grid_home_set,
					null);
			viewHolder.imageview = (ImageView) convertView
					.findViewById(R.id.image);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.tv);

			convertView.setTag(viewHolder);
		}

		// The holder is read back from the tag on both paths, so fresh and recycled cells are
		// handled alike.
		viewHolder = (ViewHolder) convertView.getTag();

		viewHolder.textView.setText(s);

		// Zero stays when the label matches none of the names, for example 洗碗机, and
		// setImageResource(0) then shows no icon. Because it is always called, a recycled cell
		// never keeps the previous item's icon.
		int resId = 0;

		if (s.equals("餐桌")) {
			resId = R.drawable.canzhuo;

		} else if (s.equals("电视")) {
			resId = R.drawable.dianshi;

		} else if (s.equals("锁")) {
			resId = R.drawable.menjin;

		} else if (s.equals("微波炉")) {
			resId = R.drawable.weibolu;

		} else if (s.equals("热水器")) {
			resId = R.drawable.reshuiqi;

		} else if (s.equals("冰箱")) {
			resId = R.drawable.bingxiang;

		} else if (s.equals("网络")) {
			resId = R.drawable.wangluo;

		} else if (s.equals("燃气")) {
			resId = R.drawable.ranqi;

		} else if (s.equals("供暖")) {
			resId = R.drawable.gongnuan;

		} else if (s.equals("电梯")) {
			resId = R.drawable.dianti;

		} else if (s.equals("车位")) {
			resId = R.drawable.chewei;

		} else if (s.equals("空调")) {
			resId = R.drawable.kongtiao;

		} else if (s.equals("书桌")) {
			resId = R.drawable.shuzhuo;

		} else if (s.equals("床")) {
			resId = R.drawable.chuang;

		} else if (s.equals("沙发")) {
			resId = R.drawable.shafa;

		} else if (s.equals("床头柜")) {
			resId = R.drawable.chuangtougui;

		} else if (s.equals("衣柜")) {
			resId = R.drawable.yigui;

		} else if (s.equals("油烟机")) {
			resId = R.drawable.youyanji;

		} else if (s.equals("洗衣机")) {
			resId = R.drawable.xiyiji;

		} else if (s.equals("椅子")) {
			resId = R.drawable.yizi;

		}

		viewHolder.imageview.setImageResource(resId);

		return convertView;
	}

	class ViewHolder {
		ImageView imageview;
		TextView textView;
	}
}
