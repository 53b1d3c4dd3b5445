/*
 * Shows a list of QitaBean entries under a fixed header view, each row showing mingcheng and
 * miaoshu text with a delete icon. The inner MyAdapter reads qitaListBean on every call and is
 * kept in a static field for outside refreshes. Once the list is set up, the fragment calls pandan
 * on ChufangHetongActivity_3 and pandan2 on ShouFangJiaoGeActivity through their static instance
 * fields, if those are set.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.activity.outfang.ChufangHetongActivity_3;
import com.ixbevan.beevisitor_borker.fragment.bean.QitaBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他_fragment
 *
 */
public class QiTaFragment extends BaseFragment {

	public List<QitaBean> qitaListBean = new ArrayList<QitaBean>();//其他信息
	@ViewInject(R.id.qita_listView)
	private ListView qita_listView;
	public static MyAdapter adapter;

	@Override
	public int setLayoutId() {
		return R.layout.fragment_qita;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Not inside the try block, so an injection failure propagates out of onActivityCreated.
		ViewUtils.inject(this, getView());
		adapter = new MyAdapter();
		View headerView = View.inflate(getActivity(), R.layout.qita_header_view, null);
		// The header is added before setAdapter, as ListView requires on older Android versions.
		qita_listView.addHeaderView(headerView);
		qita_listView.setAdapter(adapter);
		try {
			// Either static instance may be null, and only set ones are called; exceptions from
			// these calls are printed and swallowed, after the list is already set up.
			if(ChufangHetongActivity_3.instance!=null){
				ChufangHetongActivity_3.instance.pandan();
			}
			if(ShouFangJiaoGeActivity.instance!=null){
				ShouFangJiaoGeActivity.instance.pandan2();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return qitaListBean.size();
		}

		@Override
		public Object getItem(int position) {
			return qitaListBean.size() == 0 ? 0 : qitaListBean.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.item_qita, null);
				holder.name = (TextView) convertView.findViewById(R.id.tv_mingcheng);
				// The count field holds the miaoshu view here, not a count.
				holder.count = (TextView) convertView.findViewById(R.id.tv_miaoshu);
				holder.shanchu = (ImageView) convertView.findViewById(R.id.delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final QitaBean bean = qitaListBean.get(position);
			holder.name.setText(bean.mingcheng);
			holder.count.setText(bean.miaoshu);
			holder.shanchu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Removes by the bind-time position; the refresh rebinds the rows, so the
					// following rows' listeners get their shifted indexes.
					qitaListBean.remove(position);
					adapter.notifyDataSetChanged();
				}
			});

			return convertView;
		}

		public void setData(List<QitaBean> list) {
			// Only the reference is replaced; the caller must call notifyDataSetChanged to redraw.
			qitaListBean = list;
		}
	}

	class ViewHolder {
		TextView name, count;
		ImageView shanchu;

	}

}
