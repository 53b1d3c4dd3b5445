/*
 * Binds each message bean to a title and content row and makes the whole row open
 * MessageInfoActivity with that bean.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.main.MessageInfoActivity;
import com.ixbevan.beevisitor_borker.bean.MessageBean;

/**
 * 通知列表，点击一行打开消息详情
 */
public class MessageAdapter extends MYBaseAdapter {

	public MessageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled one; otherwise the holder cached in
		// its tag avoids repeated findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_message, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MessageBean bean = (MessageBean) data.get(position);
		holder.tvTitle.setText("【" + bean.title + "】");
		holder.tvContent.setText(bean.content);
		// The listener is replaced on every bind because a recycled row would otherwise open the
		// bean of the position it showed earlier.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MessageInfoActivity.class);
				// The bean is put in the Intent under the key "Message".
				intent.putExtra("Message", bean);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tvTitle;
		TextView tvContent;
	}
}
