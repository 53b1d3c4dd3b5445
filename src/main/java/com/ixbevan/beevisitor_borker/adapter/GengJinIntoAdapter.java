/*
 * Binds GengJinBean items to rows with a date header, a clock time, the current user's number and
 * name, and the content text. The header text and the section key both come from
 * TimeUtils.intoTime on createTime. A row shows its header only when it is the first row in data
 * with the same key, which getPositionForSection finds by scanning data from the start.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.GengJinBean;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.tools.request.App;

public class GengJinIntoAdapter extends MYBaseAdapter {

	public GengJinIntoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_into_gengjin, null);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tvMin = (TextView) convertView.findViewById(R.id.min);
			holder.tvCode = (TextView) convertView.findViewById(R.id.num);
			holder.tvName = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GengJinBean bean = (GengJinBean) data.get(position);
		if (bean.createTime!=null) {
			holder.tvTime.setText(TimeUtils.intoTime(bean.createTime));
			Log.i("creatTime", bean.createTime.substring(14, 19));
			// Takes indexes 11 to 15 of createTime, five characters; shorter strings throw
			// StringIndexOutOfBoundsException, as does the logged substring that ends at 19.
			holder.tvMin.setText(bean.createTime.substring(11, 16));
			// Taken from App.mCurrenter, so every row shows the same number and name whatever the
			// bean holds.
			holder.tvCode.setText(App.mCurrenter.getUserNumber()+"/");
			holder.tvName.setText(App.mCurrenter.getUserName()+"/");
		}
		
		// only the first item of each day shows the date header
		String section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.tvTime.setVisibility(View.VISIBLE);
		} else {
			holder.tvTime.setVisibility(View.GONE);
		}
		if (bean.content!=null) {
			holder.tvContent.setText(bean.content);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvTime;
		TextView tvContent;
		TextView tvMin;
		TextView tvCode;
		TextView tvName;
	}

	public String getSectionForPosition(int position) {
		GengJinBean bean = (GengJinBean) data.get(position);
		return TimeUtils.intoTime(bean.createTime);
	}

	/**
	 * For a key from getSectionForPosition(p) this returns an index no greater than p. E.g. keys
	 * A, A, B map positions 0, 1, 2 to 0, 0, 2, so rows 0 and 2 show headers.
	 */
	public int getPositionForSection(String section) {
		for (int i = 0; i < data.size(); i++) {
			GengJinBean b = (GengJinBean) data.get(i);
			String time = TimeUtils.intoTime(b.createTime);
			if (time.equals(section)) {
				return i;
			}
		}
		return -1;
	}
}
