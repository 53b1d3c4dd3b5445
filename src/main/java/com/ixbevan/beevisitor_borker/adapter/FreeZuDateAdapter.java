package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;

import java.util.HashMap;

/**
 * tag picks the row layout: 1 uses item_free_price and 2 uses item_daili_price. Any other value
 * returns convertView untouched.
 */
public class FreeZuDateAdapter extends MYBaseAdapter{

	/**
	 * Not read or written by this class.
	 */
	public HashMap<Integer,String> hashMap=new HashMap<Integer, String>();
	private int tag;
	public FreeZuDateAdapter(Context context,int tag) {
		super(context);
        this.tag=tag;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		switch (tag) {
		case 1:
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_free_price, null);
				holder.tvYear = (TextView) convertView.findViewById(R.id.tv_dijinian);
				holder.etPrice = (EditText) convertView.findViewById(R.id.et_kouchu);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String year = (String) data.get(position);
			// Unlike DailiJiaGeAdapter, the year text comes from the data item itself, not from
			// the position. etPrice is left unfilled in both cases.
			holder.tvYear.setText("第  " + year + "  年");
			break;
		case 2:
			ViewHolder holder_2;
			if (convertView == null) {
				holder_2 = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_daili_price, null);
				holder_2.tvYear = (TextView) convertView.findViewById(R.id.tv_dijinian);
				holder_2.etPrice = (EditText) convertView.findViewById(R.id.et_kouchu);
				convertView.setTag(holder_2);
			} else {
				holder_2 = (ViewHolder) convertView.getTag();
			}
			String year_2 = (String) data.get(position);
			holder_2.tvYear.setText("第  " + year_2 + "  年");
			break;
			
		default:
			// With no matching tag, a fresh row gets a null view back.
			break;
		}
		
		return convertView;
	}
	
	class ViewHolder{
		TextView tvYear;
		EditText etPrice;
	}
}
