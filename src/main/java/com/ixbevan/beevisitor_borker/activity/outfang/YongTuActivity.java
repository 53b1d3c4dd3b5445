/*
 * Lets the user pick one DaiLiBean from a list fetched by WeiTuoInfoRequest and hands it back to
 * the caller. onCreate injects the views, binds InnerAdapter over the empty bean list and starts
 * the request, and onSuccess appends the results. A row click selects that row's circle image,
 * clears the others recorded in list, and tags the image with its row position. Submit turns the
 * selected image's tag into an index into bean and returns that item, or toasts when nothing is
 * chosen.
 */
package com.ixbevan.beevisitor_borker.activity.outfang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.MYBaseAdapter;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.ShouFangDaiLiFangListBean;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class YongTuActivity extends BaseActivity {

	@ViewInject(R.id.listView1)
	private ListView listView;

	private InnerAdapter adapter;

	private List<DaiLiBean> bean = new ArrayList<DaiLiBean>();
	/**
	 * Each row click appends that row's image, repeats included; the click handler and ok() only
	 * see images recorded here.
	 */
	private List<ImageView> list = new ArrayList<ImageView>();
	private DaiLiBean bean_item;
	private int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_choose_yongtu);

		try {
			ViewUtils.inject(this);

			adapter = new InnerAdapter(this);
			adapter.setData(bean);
			listView.setAdapter(adapter);

			getInfo();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getInfo() {
		loading.show();
		// The request flag YONG_TU must match the case in onSuccess, or the result is ignored.
		WeiTuoInfoRequest.getdailiinfo(this, YONG_TU, "usesType");

	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		switch (flag) {
		case YONG_TU:
			ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;
			bean.addAll(res.res);
			adapter.notifyDataSetChanged();
			break;

		}
	}

	@OnClick(R.id.top_back)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.btn_submit)
	public void ok(View v) {

		// A click clears every recorded image before selecting one, so at most one image here is
		// selected.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isSelected()) {
				int pos = (Integer) list.get(i).getTag();
				bean_item = bean.get(pos);
			}
		}

		Intent intent = new Intent();
		intent.putExtra("bean", bean_item);
		// The result is set before the null check, so it stays set even when the toast path keeps
		// the activity open.
		setResult(Activity.RESULT_OK, intent);
		if (bean_item != null) {
			finish();
		} else {
			Toastutils.toast(this, "您没有选择");
		}
	}

	class InnerAdapter extends MYBaseAdapter {

		public InnerAdapter(Context context) {
			super(context);
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// A new view is inflated on every call and convertView is never reused, so each row's
			// image is a distinct object.
			View view = View.inflate(context, R.layout.item_dailifang, null);
			final ImageView iv = (ImageView) view
					.findViewById(R.id.id_circles);
			TextView tv = (TextView) view.findViewById(R.id.textView1);

			DaiLiBean bean = (DaiLiBean) data.get(position);

			tv.setText(bean.valDesc);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					list.add(iv);
					if (!iv.isSelected()) {
						for (ImageView i : list) {
							i.setSelected(false);
						}
						iv.setSelected(true);
						iv.setTag(position);
					}else{
						// Tapping the selected row again deselects it, which leaves nothing for
						// ok() to find.
						iv.setSelected(false);
					}

				}
			});
			return view;
		}

	}
}
