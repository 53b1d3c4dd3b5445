/*
 * Binds each RehouseBean to a row holding one image, loaded by Universal Image Loader with
 * App.instance.optionsMemory, and makes the whole row open HouseInfoActivity for that house. The
 * holder is stored as the view's tag on first inflation and read back on every call.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.HouseInfoActivity;
import com.ixbevan.beevisitor_borker.bean.RehouseBean;
import com.ixbevan.tools.request.App;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GuanLianHouseImageAdapter extends MYBaseAdapter {

	public GuanLianHouseImageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RehouseBean rehouseBean = (RehouseBean) data.get(position);
		if (convertView == null) {
			ViewHolder holderHeader = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_list__home_guanlian_image, null);
			holderHeader.imageview = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holderHeader);
		}
		ViewHolder holderHeader = (ViewHolder) convertView.getTag();
		if (rehouseBean.reHouseImg != null) {
			ImageLoader.getInstance().displayImage(rehouseBean.reHouseImg, holderHeader.imageview, App.instance.optionsMemory);
		}
		// Set on every bind, replacing the previous listener, so a recycled view opens the house
		// of its current row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, HouseInfoActivity.class);// 跳到详情页面
				// All three extras are sent as Strings through String.valueOf, whatever their
				// field types are here.
				intent.putExtra("houseId", String.valueOf(rehouseBean.reHouseId));
				intent.putExtra("type", String.valueOf(rehouseBean.reHouseType));
				intent.putExtra("shortRent", String.valueOf(rehouseBean.shortRent));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView imageview;
	}
}
