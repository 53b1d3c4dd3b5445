/*
 * Shows a ListView of JiaJuBean rows beneath an inflated header, each row with name, count and
 * guige texts, a delete icon and a look button. MyAdapter reads the fragment's jiajuBeanList at
 * call time, and setData swaps that list reference. A delete click removes the row's item and
 * refreshes the adapter. A look click toasts when the item has no image strings, or else opens
 * LookBigActivity with them.
 */
package com.ixbevan.beevisitor_borker.activity.outfang;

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

public class JiaJuFragment2 extends BaseFragment {

	@ViewInject(R.id.jiaju_listView)
	private ListView jiaju_listView;


    public List<JiaJuBean> jiajuBeanList = new ArrayList<JiaJuBean>();
	/**
	 * Static, so it is replaced on every onActivityCreated. Delete clicks notify the adapter of
	 * their own list, not this field.
	 */
	public static MyAdapter adapter;
	
	
	@Override
	public int setLayoutId() {
		return R.layout.fragment_jiaju2;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fills the @ViewInject fields from the inflated layout, so jiaju_listView stays null
		// until this has run.
		ViewUtils.inject(this, getView());
		adapter = new MyAdapter();
		View view = View.inflate(getActivity(), R.layout.jiaju_header_view, null);
		// Added before setAdapter, which older Android versions require for header views; the
		// ListView then wraps the adapter, so MyAdapter still gets positions counted from the
		// first data row.
		jiaju_listView.addHeaderView(view);
		jiaju_listView.setAdapter(adapter);
	}
	
	    public class MyAdapter extends BaseAdapter{

			@Override
			public int getCount() {
				return   jiajuBeanList.size();
			}

			@Override
			public Object getItem(int position) {
				// On an empty list this returns the boxed Integer 0 rather than a bean.
				return jiajuBeanList.size()==0?0:jiajuBeanList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder vh = new ViewHolder();
				if(convertView==null){
					vh = new ViewHolder();
					convertView  = View.inflate(getActivity(),R.layout.item_jiaoge_jiaju, null);
					vh.name = (TextView) convertView.findViewById(R.id.name);
					vh.count = (TextView) convertView.findViewById(R.id.count);
					vh.guige = (TextView) convertView.findViewById(R.id.guige);
					vh.look = (TextView) convertView.findViewById(R.id.look);
					vh.shanchu = (ImageView) convertView.findViewById(R.id.delete);
					convertView.setTag(vh);
				}else{
					vh = (ViewHolder) convertView.getTag();
				}
				
				final JiaJuBean bean = jiajuBeanList.get(position);
				vh.name.setText(bean.name);
				vh.count.setText(bean.count);
				vh.guige.setText(bean.guige);
			    vh.shanchu.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// position was fixed at bind time; notifyDataSetChanged rebinds the
						// visible rows, so shifted items get fresh positions. E.g. removing index
						// 1 of three items makes the old index 2 rebind as 1.
						jiajuBeanList.remove(position);
						MyAdapter.this.notifyDataSetChanged();
					}
				});
			   String[] str = bean.str;
			   final ArrayList<String> urlList = new ArrayList<String>();
			   for (int i = 0; i < str.length; i++) {
				urlList.add(str[i]);
			}
			  vh.look.setOnClickListener(new View.OnClickListener() {
										
				@Override
				public void onClick(View v) {
					if(bean.str.length<1){
						Toastutils.toast(getActivity(), "暂时没有照片信息");
					   }else{
						   Intent intent = new Intent(getActivity(),LookBigActivity.class);    
						   intent.putExtra("image_list", urlList);
						  intent.putExtra("i", 0);
						  getActivity().startActivity(intent);    
						                               
					   }
				}
			});
				return convertView;
			}
			class ViewHolder{
				TextView name;
				TextView count;
				TextView guige;
				ImageView shanchu;
				TextView look;
			}
			 
			/**
			 * Only swaps the reference, so the caller must call notifyDataSetChanged for the
			 * ListView to show the new list.
			 */
			public void setData(List<JiaJuBean> list){
				jiajuBeanList = list;
			}
	    }
}
