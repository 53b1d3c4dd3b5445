/*
 * Lists JiaJuBean items under a header row, each showing name, count and spec text, with a delete
 * icon and a photo button that opens LookBigActivity. The adapter sits in a public static field,
 * and its setData swaps the backing list, so code holding the adapter can replace the rows. After
 * the list is set up, the fragment calls pandan or pandan2 on whichever of ChufangHetongActivity_3
 * and ShouFangJiaoGeActivity has a live instance.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.LookBigActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.activity.outfang.ChufangHetongActivity_3;
import com.ixbevan.beevisitor_borker.fragment.bean.JiaJuBean;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class JiaDianFragment extends BaseFragment {

	@ViewInject(R.id.jiaju_listView)
	private ListView jiaju_listView;
	/**
	 * Static, so each onActivityCreated replaces it and the most recently created fragment's
	 * adapter wins.
	 */
	public static MyAdapter adapter;
	/**
	 * setData swaps this reference rather than copying, so later edits to the passed list show on
	 * the next refresh.
	 */
	public List<JiaJuBean> jiajuBeanList = new ArrayList<JiaJuBean>();

	@Override
	public int setLayoutId() {
		return R.layout.fragment_jiadian;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());
		Log.i("TAG", "vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
		adapter = new MyAdapter();
		// The header is added before setAdapter. The ListView wraps the adapter, so getView
		// positions still index jiajuBeanList directly.
		jiaju_listView.addHeaderView(View.inflate(getActivity(),
				R.layout.jiaju_header_view, null));
		jiaju_listView.setAdapter(adapter);
		try {
			// Runs after setAdapter, so the static adapter is already assigned when these
			// callbacks run; any exception from them is caught and printed.
			if (ChufangHetongActivity_3.instance != null) {
				ChufangHetongActivity_3.instance.pandan();
			}
			if (ShouFangJiaoGeActivity.instance != null) {
				ShouFangJiaoGeActivity.instance.pandan2();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return jiajuBeanList.size();
		}

		@Override
		public Object getItem(int position) {
			// An empty list yields the Integer 0 instead of an item.
			if (jiajuBeanList.size() == 0) {
				return 0;
			} else {
				return jiajuBeanList.get(position);
			}

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// For a recycled row this holder is replaced by the one stored in the view's tag.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(),
						R.layout.item_jiaoge_jiaju, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.count = (TextView) convertView.findViewById(R.id.count);
				holder.guige = (TextView) convertView.findViewById(R.id.guige);
				holder.look = (TextView) convertView.findViewById(R.id.look);
				holder.shanchu = (ImageView) convertView
						.findViewById(R.id.delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final JiaJuBean item = jiajuBeanList.get(position);
			holder.name.setText(item.name);
			holder.count.setText(item.count);
			holder.guige.setText(item.guige);
			// Removes the row's item by its bound position and refreshes through the static
			// adapter.
			holder.shanchu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					jiajuBeanList.remove(position);
					adapter.notifyDataSetChanged();
				}
			});
			holder.look.setTag(position);
			// The photo listener is attached only when item.str is non-null. An empty array shows
			// a toast; otherwise the full URL list opens at index 0.
			if (item.str != null) {
				String[] urls = item.str;
				final ArrayList<String> urlList = new ArrayList<String>();
				for (int i = 0; i < urls.length; i++) {
					String url = urls[i];
					urlList.add(url);
				}
				holder.look.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (item.str.length < 1) {
							Toastutils.toast(getActivity(), "暂无照片信息");
						} else {
							Intent intent = new Intent(getActivity(),
									LookBigActivity.class);
							intent.putExtra("image_list", urlList);
							intent.putExtra("i", 0);
							getActivity().startActivity(intent);
						}
					}
				});
			}
			return convertView;
		}

		/**
		 * This does not notify the list; the caller must call notifyDataSetChanged.
		 */
		public void setData(List<JiaJuBean> list) {
			jiajuBeanList = list;
		}
	}

	class ViewHolder {
		TextView name;
		TextView count;
		TextView guige;
		TextView look;
		ImageView shanchu;
	}
}
