/*
 * Shows a single-choice list of DaiLiBean items fetched by WeiTuoInfoRequest.getdailiinfo under
 * the key "agent" and returns the chosen one to the caller. onCreate hands the empty choices list
 * to the adapter before sending the request, and onSuccess appends the reply and refreshes the
 * list. Tapping a row clears every icon in clickedIcons, selects the row's icon and tags it with
 * the row position. ok finds a selected icon, maps its tag back into choices and sends that bean
 * back under "bean".
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.annotation.SuppressLint;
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

public class ShouFangDaiLiFangActivity extends BaseActivity{

	@ViewInject(R.id.listView1)
	private ListView listView;
	private List<DaiLiBean> choices = new ArrayList<DaiLiBean>();
	private InnerAdapter adapter;
	/**
	 * Every tapped icon is appended, repeats included, and each new selection clears all of them,
	 * so at most one stays selected.
	 */
	private List<ImageView> clickedIcons = new ArrayList<ImageView>();
	private DaiLiBean bean_item;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dailifang_info);
		try {
			ViewUtils.inject(this);
			adapter = new InnerAdapter(this);
			adapter.setData(choices);
			listView.setAdapter(adapter);
			getInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getInfo(){
		loading.show();
		// onSuccess matches on DAILIFANG to pick out this reply.
		WeiTuoInfoRequest.getdailiinfo(this, DAILIFANG, "agent");
	}
	
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if(flag == DAILIFANG){
			ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;
			choices.addAll(res.res);
			adapter.notifyDataSetChanged();
		}
	}
	
	class InnerAdapter extends MYBaseAdapter{

		public InnerAdapter(Context context) {
			super(context);
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so each row gets its
			// own icon and click listener.
			View view = View.inflate(context, R.layout.item_dailifang, null);
			final ImageView iv = (ImageView) view.findViewById(R.id.id_circles);
			TextView tv = (TextView) view.findViewById(R.id.textView1);
			
			final DaiLiBean bean = (DaiLiBean) data.get(position);
			tv.setText(bean.valDesc);
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The icon is added before the clearing loop, so it is cleared too before
					// being selected. Tapping row 2 and then row 5 clears both and leaves row 5
					// selected with tag 5.
					clickedIcons.add(iv);
					if (!iv.isSelected()) {
						for(ImageView i : clickedIcons){
							i.setSelected(false);
						}
						iv.setSelected(true);
						iv.setTag(position);//记录下标，给确认按钮点击对比使用
					}else{
						iv.setSelected(false);
					}
				}
			});
			return view;
		}
		
	}

	@OnClick(R.id.id_back)
	public void back(View v){
		finish();
	}
	/**
	 * 通过记录的下表来取出对应的对象
	 * @param v
	 */
	@OnClick(R.id.id_btn_ok)
	public void ok(View v){
		// Any icon found selected here was tagged when it was selected, so getTag is not null.
		for(int i =0;i < clickedIcons.size();i++){
			if (clickedIcons.get(i).isSelected()) {
				int pos = (Integer) clickedIcons.get(i).getTag();
				bean_item = choices.get(pos);
			}
		}
		Intent intent = new Intent();
		intent.putExtra("bean", bean_item);
		setResult(RESULT_OK, intent);
		// Without a selection the activity stays open and shows a toast.
		if (bean_item != null) {
			finish();
		}else{
			Toastutils.toast(this, "您没有选择");
		}
	}
	
}
