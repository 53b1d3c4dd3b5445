/*
 * Shows a single-choice list of DaiLiBean items and returns the chosen one. The "tag" extra picks
 * the list: 1, which is also the default, loads "IdcType" and 2 loads "hsCardType". Any other
 * value sends no request and leaves the list empty. The adapter is bound to choices first, and
 * onSuccess appends the reply. Row taps keep one icon selected through clickedIcons, and ok
 * returns the chosen bean under "bean_paper".
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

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

public class ShouFangPaperActivity extends BaseActivity{

	@ViewInject(R.id.listView1)
	private ListView listView;
	private List<DaiLiBean> choices = new ArrayList<DaiLiBean>();
	private InnerAdapter adapter;
	private List<ImageView> clickedIcons = new ArrayList<ImageView>();
	private DaiLiBean bean_item;
	/**
	 * Read once in onCreate, and it decides which list is requested.
	 */
	private int tag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_paper);
		try {
			ViewUtils.inject(this);
			tag = getIntent().getIntExtra("tag", 1);
			adapter = new InnerAdapter(this);
			adapter.setData(choices);
			listView.setAdapter(adapter);
			if (tag == 1) {
				loadIdcTypes();
			}else if(tag ==2){
				loadHsCardTypes();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadHsCardTypes(){
		loading.show();
		// Both loaders use PAPER_ZHENGJIAN, so onSuccess treats either reply the same way.
		WeiTuoInfoRequest.getdailiinfo(this, PAPER_ZHENGJIAN, "hsCardType");
	}
	
	private void loadIdcTypes(){
		loading.show();
		WeiTuoInfoRequest.getdailiinfo(this, PAPER_ZHENGJIAN, "IdcType");
	}
	
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if(flag == PAPER_ZHENGJIAN){
			ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;
			// The reply is added to any rows already in choices and does not replace them.
			choices.addAll(res.res);
			adapter.notifyDataSetChanged();
		}
	}
	
	class InnerAdapter extends MYBaseAdapter{

		public InnerAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			// A fresh row is inflated per call without reuse, so every row has its own icon and
			// click listener.
			View view = View.inflate(context, R.layout.item_dailifang, null);
			final ImageView iv = (ImageView) view.findViewById(R.id.id_circles);
			TextView tv = (TextView) view.findViewById(R.id.textView1);
			
			final DaiLiBean bean = (DaiLiBean) data.get(position);
			tv.setText(bean.valDesc);
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Because the icon is recorded before the loop, the loop clears it along with
					// the rest. Tapping row 0 and then row 3 leaves only row 3 selected, with tag
					// 3.
					clickedIcons.add(iv);
					if (!iv.isSelected()) {
						for(ImageView i : clickedIcons){
							i.setSelected(false);
						}
						iv.setSelected(true);
						// ok uses this tag as an index into choices.
						iv.setTag(position);//记录下标，给确认按钮点击对比使用
					}else{
						// Tapping the selected row again leaves no row selected.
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
		// If more than one tracked icon were selected, the last one in the list would set
		// bean_item.
		for(int i =0;i < clickedIcons.size();i++){
			if (clickedIcons.get(i).isSelected()) {
				int pos = (Integer) clickedIcons.get(i).getTag();
				bean_item = choices.get(pos);
			}
		}
		Intent intent = new Intent();
		intent.putExtra("bean_paper", bean_item);
		setResult(RESULT_OK, intent);
		// Without a selection the screen stays open and a toast is shown.
		if (bean_item != null) {
			finish();
		}else{
			Toastutils.toast(this, "您没有选择");
		}
	}
}
