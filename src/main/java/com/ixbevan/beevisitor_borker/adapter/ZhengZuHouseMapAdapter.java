/*
 * Binds each HouseBean in the inherited data list to an item_list_zhengzu row. A row is inflated
 * once, its views are cached in a ViewHolder kept as the view's tag, and every call refills the
 * image, the texts and up to three tags. Clicking a row starts HouseInfoActivity with the house
 * type, the house id and the adapter-wide shortRent, all passed as String extras.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.HouseInfoActivity;
import com.ixbevan.beevisitor_borker.bean.HouseBean;
import com.ixbevan.tools.request.App;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ZhengZuHouseMapAdapter extends MYBaseAdapter {
	/**
	 * Set once by the constructor and sent unchanged with every row's click, whatever the row's
	 * own HouseBean.shortRent holds.
	 */
	private int shortRent;

	public ZhengZuHouseMapAdapter(Context context, int shortRent) {
		super(context);
		this.shortRent = shortRent;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// The data list must hold HouseBean objects. It is final so that the click listener below
		// can capture it.
		final HouseBean houseBean = (HouseBean) data.get(position);
		// Only a fresh row is inflated and searched for its views; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_list_zhengzu, null);
			holder.image_left = (ImageView) convertView.findViewById(R.id.image_left);
			holder.area = (TextView) convertView.findViewById(R.id.area);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.chaoxiang = (TextView) convertView.findViewById(R.id.chaoxiang);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.mianji = (TextView) convertView.findViewById(R.id.mianji);
			holder.tag_1 = (TextView) convertView.findViewById(R.id.tag_1);
			holder.tag_2 = (TextView) convertView.findViewById(R.id.tag_2);
			holder.tag_3 = (TextView) convertView.findViewById(R.id.tag_3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			// Set again on every call, because a recycled row's old listener captured a different
			// houseBean.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(context, HouseInfoActivity.class);
					intent.putExtra("type", String.valueOf(houseBean.houseType));
					intent.putExtra("houseId", String.valueOf(houseBean.houseId));
					intent.putExtra("shortRent", String.valueOf(shortRent));
					context.startActivity(intent);
				}
			});

		ImageLoader.getInstance().displayImage(houseBean.houseImgs, holder.image_left, App.instance.optionsMemory);
		if (houseBean.areaName != null) {
			holder.area.setText(houseBean.areaName);
		}
		if (houseBean.title != null) {
			holder.title.setText(houseBean.title);
		}
		// Integer division drops the remainder, so a releaseAmt of 250050 shows as 2500.
		holder.price.setText(String.valueOf(houseBean.releaseAmt / 100));
			holder.chaoxiang.setText(houseBean.towardTypeDesc);
			holder.mianji.setText(houseBean.acreage);
		if (houseBean.superTag != null) {
			// Tags are comma-separated and fill tag_1 to tag_3 in order (tags past the third are left
			// out); unused slots are hidden.
			String[] tags = houseBean.superTag.split(",");
			// split drops trailing empty strings, so "a,," gives one tag. An empty superTag gives
			// one empty string, so tag_1 is shown blank.
			if (tags.length == 1) {
				holder.tag_1.setText(tags[0]);
				holder.tag_1.setVisibility(View.VISIBLE);
				holder.tag_2.setVisibility(View.GONE);
				holder.tag_3.setVisibility(View.GONE);
			} else if (tags.length == 2) {
				holder.tag_1.setVisibility(View.VISIBLE);
				holder.tag_2.setVisibility(View.VISIBLE);
				holder.tag_3.setVisibility(View.GONE);
				holder.tag_1.setText(tags[0]);
				holder.tag_2.setText(tags[1]);
			} else if (tags.length >= 3) {
				holder.tag_1.setVisibility(View.VISIBLE);
				holder.tag_2.setVisibility(View.VISIBLE);
				holder.tag_3.setVisibility(View.VISIBLE);
				holder.tag_1.setText(tags[0]);
				holder.tag_2.setText(tags[1]);
				holder.tag_3.setText(tags[2]);
			}
		} else {
			// Hiding all three keeps tags from a recycled row's earlier house off screen.
			holder.tag_1.setVisibility(View.GONE);
			holder.tag_2.setVisibility(View.GONE);
			holder.tag_3.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the row views found once per inflated view and reused while that view is recycled.
	 */
	class ViewHolder {
		ImageView image_left;
		TextView price;
		TextView tag_1, tag_2, tag_3;
		TextView chaoxiang;
		TextView title;
		TextView area;
		TextView mianji;
	}
}
