/*
 * Shows a list of JiaJuBean entries under a fixed header view. Each entry shows its name, count
 * and guige text, and carries an array of photo URLs. The inner MyAdapter reads the fragment's
 * jiajuBeanList on every call, and setData can swap that list for another. The adapter also sits
 * in a static field, so code outside the fragment can reach it to ask for a refresh. Each row's
 * delete icon removes its entry and redraws the list, and its look button opens LookBigActivity
 * with the entry's photos.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.LookBigActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.fragment.bean.JiaJuBean;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 家具_fragment
 *
 */
public class JiaJuFragment extends BaseFragment {

	/**
	 * Null until ViewUtils.inject runs in onActivityCreated.
	 */
	@ViewInject(R.id.jiaju_listView)
	private ListView jiaju_listView;
	
	public List<JiaJuBean> jiajuBeanList = new ArrayList<JiaJuBean>();//家具信息
	/**
	 * Static, so it is replaced each time any instance runs onActivityCreated and points at the
	 * newest instance's adapter.
	 */
	public static MyAdapter adapter;

	@Override
	public int setLayoutId() {
		return R.layout.fragment_jiaju;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Injection must come first, since jiaju_listView stays null until it runs; if any
			// step here throws, the trace is printed and the list may be left without an adapter.
			ViewUtils.inject(this, getView());
			adapter = new MyAdapter();
			View headerView = View.inflate(getActivity(), R.layout.jiaju_header_view, null);
			// The header is added before setAdapter, because older Android versions reject
			// addHeaderView once an adapter is set.
			jiaju_listView.addHeaderView(headerView);
			jiaju_listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The header is not counted here; ListView offsets row positions past the header by
			// itself.
			return jiajuBeanList.size();
		}

		@Override
		public Object getItem(int position) {
			return jiajuBeanList.size() == 0 ? 0 : jiajuBeanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			// A new row inflates its views once and keeps them in a holder stored as the tag; a
			// recycled row takes the holder back from its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.item_jiaoge_jiaju, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.count = (TextView) convertView.findViewById(R.id.count);
				holder.guige  = (TextView) convertView.findViewById(R.id.guige);
				holder.look = (TextView) convertView.findViewById(R.id.look);
				holder.shanchu = (ImageView) convertView.findViewById(R.id.delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final JiaJuBean bean = jiajuBeanList.get(position);
			holder.name.setText(bean.name);
			holder.count.setText(bean.count);
			holder.guige.setText(bean.guige);
			
			holder.shanchu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The position is the one captured at bind time; notifyDataSetChanged rebinds
					// the rows, so with 3 entries, deleting index 1 moves the old index 2 to 1 and
					// its listener then removes index 1.
					jiajuBeanList.remove(position);
					adapter.notifyDataSetChanged();
				}
			});
			
			// The photos are copied into an ArrayList<String> so they can be passed as a
			// serializable Intent extra.
			final String images[] = bean.str;
			final ArrayList<String> urlList = new ArrayList<String>();
			for (int i = 0; i < images.length; i++) {
				urlList.add(images[i]);
			}
			holder.look.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With no photos, a toast is shown and the viewer is not opened. Else it opens
					// at the item's first photo, as JiaDianFragment's does.
					if (bean.str.length < 1) {
						Toastutils.toast(getActivity(), "暂时没有照片信息");
					}
					else {
						Intent intent = new Intent(getActivity(), LookBigActivity.class);
						intent.putExtra("image_list", urlList);
						// Index of the photo to show first.
						intent.putExtra("i", 0);
						getActivity().startActivity(intent);
					}
				}
			});
			return convertView;
		}

		public void setData(List<JiaJuBean> list) {
			// Only the reference is swapped; nothing is redrawn until notifyDataSetChanged is
			// called.
			jiajuBeanList = list;
		}
	}

	class ViewHolder {
		TextView name, count,guige;
		TextView look;
		ImageView shanchu;
	}
}
