/*
 * Binds HouseBean rows to list items that show a picture, text fields, a price and up to three
 * tags, and opens HouseInfoActivity for the tapped row. The shortRent value fixed at construction
 * is passed on to every page it opens.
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

/**
 * 整租的adapter
 */
public class ZhengZuAdapter extends MYBaseAdapter {

	/**
	 * Not used for binding; it is only forwarded as a string extra when a row is tapped.
	 */
	private int shortRent;

	public ZhengZuAdapter(Context context, int shortRent) {
		super(context);
		this.shortRent=shortRent;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final HouseBean houseBean = (HouseBean) data.get(position);

		ViewHolder holder = null;
		// Views are looked up once per inflated row and kept in the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_list_zhengzu,
					null);
			holder.image_left = (ImageView) convertView
					.findViewById(R.id.image_left);
			holder.area = (TextView) convertView.findViewById(R.id.area);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.chaoxiang = (TextView) convertView
					.findViewById(R.id.chaoxiang);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.mianji = (TextView) convertView.findViewById(R.id.mianji);
			holder.tag_1 = (TextView) convertView.findViewById(R.id.tag_1);
			holder.tag_2 = (TextView) convertView.findViewById(R.id.tag_2);
			holder.tag_3 = (TextView) convertView.findViewById(R.id.tag_3);
			convertView.setTag(holder);
		}
		// Reads the holder back on both paths, including just after setting it on a fresh view.
		holder = (ViewHolder) convertView.getTag();

		// A new listener on each bind captures this row's bean; houseType, houseId and shortRent
		// go as strings, and acreage goes as the bean holds it.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(ZhengZuAdapter.this.context,HouseInfoActivity.class);
				intent.putExtra("type", String.valueOf(houseBean.houseType));
				intent.putExtra("houseId",String.valueOf(houseBean.houseId));
				intent.putExtra("acreage",houseBean.acreage);
				intent.putExtra("shortRent",String.valueOf(shortRent));
				ZhengZuAdapter.this.context.startActivity(intent);
			}
		});

		// Only the first comma-separated URL is shown, e.g. "a.jpg,b.jpg" shows "a.jpg"; no URL
		// shows no picture.
		if (houseBean.houseImgs != null) {
			ImageLoader.getInstance().displayImage(
					houseBean.houseImgs.split(",")[0], holder.image_left,
					App.instance.optionsMemory);
		} else {
			// The null URL still goes to ImageLoader instead of the call being skipped, so the
			// loader handles the empty case on this view rather than leaving the recycled picture.
			ImageLoader.getInstance().displayImage(null, holder.image_left, App.instance.optionsMemory);
		}

		if (houseBean.areaName != null) {
			holder.area.setText(houseBean.areaName);

		}

		if (houseBean.title != null) {
			holder.title.setText(houseBean.title);
		}

		// Zero counts as no price and shows none. Any other value is shown divided by 100.
		if (houseBean.releaseAmt != 0) {
			holder.price.setText(String.valueOf(houseBean.releaseAmt / 100));
		} else {
			holder.price.setText("");
		}

		if (houseBean.towardTypeDesc != null) {
			holder.chaoxiang.setText(houseBean.towardTypeDesc);
		}


		if (houseBean.acreage != null) {
			holder.mianji.setText(houseBean.acreage);
		}

		// tag_1 is shown on every row: houseType 1 gets the 整租 label and every other type gets the
		// 合租 label.
		holder.tag_1.setVisibility(View.VISIBLE);
		if (houseBean.houseType == 1) {
			holder.tag_1.setText("整租");
		} else {
			holder.tag_1.setText("合租");
		}

		// At most the first two tags are shown: "a,b,c" fills tag_2 with a and tag_3 with b, "a"
		// fills tag_2 and hides tag_3, and no superTag hides both.
		if(houseBean.superTag != null) {
			String[] tags = houseBean.superTag.split(",");

			if(tags.length == 1) {
				holder.tag_2.setVisibility(View.VISIBLE);
				holder.tag_3.setVisibility(View.GONE);
				holder.tag_2.setText(tags[0]);
			}else if(tags.length >= 2) {
				holder.tag_2.setVisibility(View.VISIBLE);
				holder.tag_3.setVisibility(View.VISIBLE);
				holder.tag_2.setText(tags[0]);
				holder.tag_3.setText(tags[1]);
			}
		} else {
			holder.tag_2.setVisibility(View.GONE);
			holder.tag_3.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView image_left;
		TextView area;
		TextView title;
		TextView price;
		TextView chaoxiang;
		TextView mianji;
		TextView tag_1;
		TextView tag_2;
		TextView tag_3;

	}
}
