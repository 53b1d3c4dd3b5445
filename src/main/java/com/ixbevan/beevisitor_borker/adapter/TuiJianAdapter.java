package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.TuiJianBean;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;

/**
 * 我要推荐
 */
public class TuiJianAdapter extends MYBaseAdapter {
    /**
     * A row's tick is kept in its bean's isSelect, as row views are recycled while the list
     * scrolls; each bind shows it on the row's check mark.
     */
    public TuiJianAdapter(Context context) {
	super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	ViewHolder holder = null;
	if (convertView == null) {
	    holder = new ViewHolder();
	    convertView = View.inflate(context, R.layout.item_tuijian_fangyuan, null);
	    holder.ivGou = (ImageView) convertView.findViewById(R.id.id_circles);
	    holder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
	    holder.tvSpace = (TextView) convertView.findViewById(R.id.pace);
	    holder.tvName = (TextView) convertView.findViewById(R.id.name);
	    holder.tvRuTime = (TextView) convertView.findViewById(R.id.tv_ruzhu_time);
	    holder.tvTel = (TextView) convertView.findViewById(R.id.tv_tel);
	    convertView.setTag(holder);
	} else {
	    holder = (ViewHolder) convertView.getTag();
	}

	final TuiJianBean bean = (TuiJianBean) data.get(position);
	if (bean.userNumber != null) {
	    holder.tvCode.setText(bean.userNumber);
	}

	// Shown when either part is present. A missing part prints as "null", e.g. areaName "A" with
	// no regionName gives "A/null".
	if (bean.areaName != null || bean.regionName != null) {
	    holder.tvSpace.setText(bean.areaName + "/" + bean.regionName);
	}

	if (bean.userName != null) {
	    holder.tvName.setText(bean.userName);
	}

	if (bean.inHouseTime != null) {
	    holder.tvRuTime.setText(TimeUtils.sdfTime2(bean.inHouseTime));
	}

	if (bean.telephone != null) {
	    holder.tvTel.setText(bean.telephone);
	}


	// The tag carries the row position so a reader of the check mark can map it back to data.
	holder.ivGou.setTag(position);
	holder.ivGou.setSelected(bean.isSelect);
	
	final ImageView iv=holder.ivGou;
	// Tapping anywhere on the row flips the row's tick and its check mark's selected state.
	convertView.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (iv.isSelected()) {
		    iv.setSelected(false);
		} else {
		    iv.setSelected(true);
		}
		bean.isSelect = iv.isSelected();
	    }
	});

	
	return convertView;
    }

    /**
     * Ticks every row; the rows on screen show it when they are bound again.
     */
    public void setAllTrue() {
	for (Object bean : data) {
	    ((TuiJianBean) bean).isSelect = true;
	}
	notifyDataSetChanged();
    }

    public void setAllFalse() {
	for (Object bean : data) {
	    ((TuiJianBean) bean).isSelect = false;
	}
	notifyDataSetChanged();
    }


    class ViewHolder {
	ImageView ivGou;
	TextView tvCode;
	TextView tvSpace;
	TextView tvName;
	TextView tvRuTime;
	TextView tvTel;
    }
}
