package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
	 * The amount of each row by position, kept as typed, so that a row scrolled off screen (its
	 * view then shows another year) keeps its amount. Callers read and fill it for every year.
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
				holder.etPrice.addTextChangedListener(new PriceWatcher(holder));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String year = (String) data.get(position);
			// Unlike DailiJiaGeAdapter, the year text comes from the data item itself, not from
			// the position. etPrice shows the amount kept for this position.
			holder.tvYear.setText("第  " + year + "  年");
			holder.position = position;
			holder.etPrice.setText(hashMap.get(position));
			break;
		case 2:
			ViewHolder holder_2;
			if (convertView == null) {
				holder_2 = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_daili_price, null);
				holder_2.tvYear = (TextView) convertView.findViewById(R.id.tv_dijinian);
				holder_2.etPrice = (EditText) convertView.findViewById(R.id.et_kouchu);
				holder_2.etPrice.addTextChangedListener(new PriceWatcher(holder_2));
				convertView.setTag(holder_2);
			} else {
				holder_2 = (ViewHolder) convertView.getTag();
			}
			String year_2 = (String) data.get(position);
			holder_2.tvYear.setText("第  " + year_2 + "  年");
			holder_2.position = position;
			holder_2.etPrice.setText(hashMap.get(position));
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
		int position;
	}

	/** Keeps what is typed in a row under the position the row shows now. */
	class PriceWatcher implements TextWatcher {
		private final ViewHolder holder;

		PriceWatcher(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			hashMap.put(holder.position, s.toString());
		}
	}
}
