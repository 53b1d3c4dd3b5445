/*
 * Shows each customer record as one list row and hangs two actions on it. getView reuses or
 * inflates the row layout, finds four views through BaseViewHolder, and fills them from the
 * NewKeHuBean at that position in the inherited data list. Tapping the row opens
 * KeHuManagerActivity with the whole bean as a serializable extra under "new_kehu_list". Tapping
 * the call icon goes through doClick, which shows a FengkeDialog and dials only when the user
 * confirms.
 */
package com.ixbevan.beevisitor_borker.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.KeHuManagerActivity;
import com.ixbevan.beevisitor_borker.adapter.BaseViewHolder;
import com.ixbevan.beevisitor_borker.adapter.MYBaseAdapter;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.fragment.bean.NewKeHuBean;
import com.ixbevan.beevisitor_borker.utils.Toastutils;

public class NewKehuListAdapter extends MYBaseAdapter {

	public NewKehuListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound as it is; only a missing row is inflated, with no parent.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_weituo_kehu_new,
					null);
		}
		final TextView tvName = (TextView) BaseViewHolder.get(convertView,
				R.id.name);
		final TextView tvInTime = (TextView) BaseViewHolder.get(convertView,
				R.id.in_time);
		final TextView tvDay = (TextView) BaseViewHolder.get(convertView,
				R.id.day);
		ImageView ivCall = (ImageView) BaseViewHolder.get(convertView,
				R.id.call);
		
		// The cast expects every item in the inherited data list to be a NewKeHuBean.
		final NewKeHuBean bean = (NewKeHuBean) data.get(position);
		// A null field blanks its view, so a reused row keeps nothing of the customer it showed.
		if (bean.userName != null) {
			tvName.setText(bean.userName);
		} else {
			tvName.setText("");
		}
		if (bean.checkIn != null){
			// Keeps characters 0 through 9: a 19-character value becomes its first 10 characters,
			// and a value shorter than 10 makes substring throw.
			tvInTime.setText(bean.checkIn.substring(0, 10));
		} else {
			tvInTime.setText("");
		}
		if (bean.restDays != null) {
			tvDay.setText(bean.restDays);
		} else {
			tvDay.setText("");
		}
		// Both listeners are set again on each bind and replace those of the row's earlier item,
		// so each closure holds the bean now shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("new_kehu_list", bean);
				Intent intent = new Intent(context,KeHuManagerActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});		
		ivCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doClick(bean.telephone);
			}
		});		
		return convertView;
	}

	/**
	 * Each of the three callbacks closes the dialog through the static FengkeDialog.dialog field.
	 * Confirming with a null number shows a toast instead of calling. ACTION_CALL places the call
	 * at once rather than opening the dialer.
	 */
	protected void doClick(final String telephone) {
			new FengkeDialog(context, new FengkeDialog.FengKeOnListener() {			
				@Override
				public void quxiao() {
					FengkeDialog.dialog.cancel();
					FengkeDialog.dialog.dismiss();
				}
				
				@Override
				public void queren() {
					FengkeDialog.dialog.cancel();
					FengkeDialog.dialog.dismiss();
					if (telephone == null) {
						Toastutils.toast(context,"号码为空");
					}else{
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel://" + telephone));
						context.startActivity(intent);
					}
				}
				
				@Override
				public void dismiss() {
					FengkeDialog.dialog.cancel();
					FengkeDialog.dialog.dismiss();					
				}
			},telephone,FengkeDialog.ZHENGCHANG);
	}

}
