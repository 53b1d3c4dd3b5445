package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.FreeZuDateAdapter;
import com.ixbevan.beevisitor_borker.bean.MotifyHeTongBean;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects one price per agency year. Each typed value is multiplied by 100 and returned as a
 * string list under "dailijiage".
 */
public class ShouFangPriceActivity extends BaseActivity{

	private FreeZuDateAdapter adapter;
	private List<String> data = new ArrayList<String>();
	private String agency_year;
	public MotifyHeTongBean motifyBean;
	public ArrayList<String> listPirce = new ArrayList<String>();
	
	@ViewInject(R.id.listView1)
	private ListView listView_zhu_nian;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_daili_price);
		ViewUtils.inject(this);
		try {
			motifyBean = (MotifyHeTongBean) this.getIntent().getSerializableExtra("MotifyHeTongBean");
			
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setDefauleData(){
		// Every year is filled, matched to agentAmtlist by index from 0, through the adapter, which
		// keeps the amounts of the rows that are not on screen.
		listView_zhu_nian.post(new Runnable() {

		@Override
			public void run() {
			int count = data.size();
			for(int i = 0;i <count; i++){
				// The contract gives its amounts in yuan (ShouFangActivity_3 sends them back ×100),
				// so they show as they are; getListData multiplies what is typed by 100.
				String str = "" +motifyBean.agentAmtlist.get(i).agentAmt;
				adapter.hashMap.put(i, str);
			}
			adapter.notifyDataSetChanged();
			}
		});
	}
	
	private void initData() {
		agency_year = getIntent().getStringExtra("dailiyear");
		// "dailiyear" must be a whole number, e.g. "3" gives rows "1", "2", "3". A null or
		// non-numeric value throws, and onCreate catches it.
		for(int i = 1;i <= Integer.valueOf(agency_year);i++){
			data.add(String.valueOf(i));
			adapter = new FreeZuDateAdapter(this, 2);
			adapter.setData(data);
			listView_zhu_nian.setAdapter(adapter);
		}
		if(motifyBean != null){
			// Saved prices are filled in only when the year count equals the number of saved
			// amounts; otherwise the user is asked to enter them again.
			if(agency_year.equals(String.valueOf(motifyBean.agentAmtlist.size()))){
				setDefauleData();
			}else{
				Toastutils.toast(this, "您修改了代理年限请重新输入代理年限");
			}
		}
	}
	
	@OnClick(R.id.id_btn_ok)
	public void next(View v){
		// Prices are read only when no row is blank, so Integer.valueOf never gets an empty
		// string.
		if(panduan() != 0){
			getListData();
		}
		int yes_no = panduan();
		if(yes_no == 0){
			Toastutils.toast(this, "您没有填写完整");
		}else{
			Intent intent = new Intent();
			intent.putStringArrayListExtra("dailijiage", listPirce);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	private void getListData(){
		int count = data.size();

		for(int i = 0;i <count; i++){
			String str = adapter.hashMap.get(i).trim();
			// An entry of "15" is stored as "1500".
			listPirce.add("" +Integer.valueOf(str) *100);
		}
	}
	
	/**
	 * Returns 0 if any year's row is blank, on screen or not, otherwise 1. With no rows it returns 1.
	 */
	private int panduan(){
		int count = data.size();
		
		for(int i = 0;i <count; i++){
			String str = adapter.hashMap.containsKey(i) ? adapter.hashMap.get(i).trim() : "";
			if(str.equals("")){
				return 0;
			}
		}
		return 1;
	}
	
	@OnClick(R.id.id_back)
	public void back(View v){
		finish();
	}
}
