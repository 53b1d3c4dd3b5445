/*
 * Lets the user pick a building, unit, floor and door number in cascading order and then submit
 * that door as the new address of the entrust passed in the intent. Each picker sets `tag`,
 * requests its list from the server and shows the shared popup with the window dimmed. When the
 * request succeeds, `onSuccess` stores the list and attaches it to the popup. Choosing an item
 * writes its code into the matching TextView and resets the lower levels to "请选择" when the value
 * changes. The update button sends the last picked door's `doorId`.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.LocationAdapter;
import com.ixbevan.beevisitor_borker.bean.LoactionBean;
import com.ixbevan.beevisitor_borker.bean.LocationListBean;
import com.ixbevan.beevisitor_borker.bean.YeZhuDetailsBean;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MyPopupWindow;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.DESUtils;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class YeZhuLocationActivity extends BaseActivity {

	/**
	 * Entrust details from the "detailsInfo" extra; `courtId` feeds every list request and
	 * `entrustId` feeds the address update.
	 */
	private YeZhuDetailsBean bean;
	private MyPopupWindow popupwindow;
	@ViewInject(R.id.id_louhao) private TextView tvLouHao;
	@ViewInject(R.id.id_unit) private TextView tvUnit;
	@ViewInject(R.id.id_ceng) private TextView tvCeng;
	@ViewInject(R.id.id_menpai) private TextView tvMenPai;
	private LocationAdapter adapter;
	private ListView listView;
	private WindowManager.LayoutParams params;
	/**
	 * Last item picked at each level; only `locationBean_men` is read later, for its `doorId` on
	 * submit.
	 */
	private LoactionBean  locationBean,locationBean_unit,locationBean_ceng,locationBean_men;
	/**
	 * Last list fetched for each level, filled in `onSuccess` and indexed by the popup's item
	 * position.
	 */
	private ArrayList<LoactionBean> data,data_unit,data_ceng,data_men;
	/**
	 * Which picker opened the popup (1 building, 2 unit, 3 floor, 4 door), so one shared item
	 * listener knows which list and TextView to use.
	 */
	private int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_details_location);
		// Views must be injected before any click or listener code touches the TextViews.
		ViewUtils.inject(this);
		bean = (YeZhuDetailsBean) getIntent().getSerializableExtra("detailsInfo");
		popupwindow = new MyPopupWindow(this);
       try {
    	   // The popup's list must be fetched before `setLiseners`, which registers the item
    	   // listener on it.
    	   listView = popupwindow.listView;
    	   this.setLiseners();
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	private void setLiseners() {
             // Undoes the 0.5 dimming applied by each picker, however the popup closes.
             popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					params = getWindow().getAttributes();
					params.alpha = 1f;
					getWindow().setAttributes(params);
				}
			 });
             listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					//拿到楼号信息
					if(tag==1){
						if(data!=null){
							locationBean  = data.get(position);
							// If building "A" was shown and "B" is picked, unit, floor and door
							// reset to "请选择"; picking "A" again keeps them.
							if(!tvLouHao.getText().toString().equals(locationBean.blockCode)){
								tvUnit.setText("请选择");
								   tvCeng.setText("请选择");
								   tvMenPai.setText("请选择");
							}
							tvLouHao.setText(locationBean.blockCode);
						}
					}else if(tag==2) {    //单元好
						if(data_unit!=null){
							locationBean_unit = data_unit.get(position);
							// A new unit makes the chosen floor and door stale, so both are reset.
							if(!tvUnit.getText().toString().equals(locationBean_unit.unitCode)){
								   tvCeng.setText("请选择");
								   tvMenPai.setText("请选择");
							}
							tvUnit.setText(locationBean_unit.unitCode);
						}
					}else if(tag==3){  //楼层
						try {
							if(data_ceng!=null){
								locationBean_ceng =  data_ceng.get(position);
								// Only the door depends on the floor, so only it is reset.
								if(!tvCeng.getText().toString().equals(locationBean_ceng.floor)){
									   tvMenPai.setText("请选择");
								}
								tvCeng.setText(locationBean_ceng.floor);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if(tag==4){ //门牌号
						if(data_men!=null){
							locationBean_men =  data_men.get(position);
							tvMenPai.setText(locationBean_men.houseCode);
						}
					}
					// Closes the popup for every tag, which also triggers the alpha reset in the
					// dismiss listener.
					popupwindow.dismiss();
				}
			});
	}
	
	@OnClick(R.id.id_louhao) public void pickLouHao(View v){
		try {
			tag=1;
			loadLouNumber();
			// The popup opens right after the request call; its entries are set later in
			// `onSuccess`.
			popupwindow.showAsDropDown(v,0,0);
			params = getWindow().getAttributes();
			params.alpha = 0.5f;
			getWindow().setAttributes(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.id_unit) public void pickUnit(View v){
		try {
			// A unit list needs a building, so the picker stays closed while the building still
			// reads "请选择".
			if(!tvLouHao.getText().toString().equals("请选择")){
				tag=2;
				loadUnit();
				popupwindow.showAsDropDown(v,0,0);
				params = getWindow().getAttributes();
				params.alpha = 0.5f;
				getWindow().setAttributes(params);
			}else{
				Toastutils.toast(YeZhuLocationActivity.this, "请选择楼号");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@OnClick(R.id.id_ceng) public void pickCeng(View v){
		try {
			if(!tvLouHao.getText().toString().equals("请选择")&&!tvUnit.getText().toString().equals("请选择")){
				tag=3;
				loadCeng();
				popupwindow.showAsDropDown(v,0,0);
				params = getWindow().getAttributes();
				params.alpha = 0.5f;
				getWindow().setAttributes(params);
			}else{
				Toastutils.toast(YeZhuLocationActivity.this, "请填写楼号,单元号");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@OnClick(R.id.id_menpai) public void pickMenPai(View v){
		try {
			// Door numbers need all three upper levels; any one still reading "请选择" blocks the
			// picker.
			if(!tvLouHao.getText().toString().equals("请选择")&&!tvUnit.getText().toString().equals("请选择")&&!tvCeng.getText().toString().equals("请选择")){
				tag=4;
				loadMenPai();
				popupwindow.showAsDropDown(v,0,0);
				params = getWindow().getAttributes();
				params.alpha = 0.5f;
				getWindow().setAttributes(params);
			}else{
				Toastutils.toast(YeZhuLocationActivity.this, "请选择楼号,单元号,以及您的楼层");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
  //加载楼号 列表
	private void loadLouNumber() {
		loading.show();
		String courtId = String.valueOf(bean.courtId);
		String uid = String.valueOf(App.mCurrenter.getUid());
		WeiTuoInfoRequest.LouNumber(this,LOUHAO_NUMBER,uid, App.mCurrenter.getToken(),courtId);
	}
	//加载单元号列表
	private void  loadUnit(){
		loading.show();
			String courtId = String.valueOf(bean.courtId);
			String uid = String.valueOf(App.mCurrenter.getUid());
			// The building code is the text last written by the item listener, so it equals the
			// chosen item's `blockCode`.
			String blockCode = tvLouHao.getText().toString();
			WeiTuoInfoRequest.unitNumber(this,UNIT_NUMBER,uid,App.mCurrenter.getToken(),courtId,blockCode);
	}
	//加载楼层列表
	private void loadCeng(){
		loading.show();
	 	String courtId = String.valueOf(bean.courtId);
		String uid = String.valueOf(App.mCurrenter.getUid());
		String blockCode = tvLouHao.getText().toString();
		String unitCode = tvUnit.getText().toString();
		StringBuffer str = new StringBuffer();
		// Builds pipe-separated "name:value" pairs and DES-encrypts them with a fixed key, sending
		// the result along with the plain fields.
		str.append("uuid:").append(App.uuid)
		   .append("|seqNum:").append(App.getSeqNum())
		   .append("|uid:").append(uid)
		   .append("|token:").append(App.mCurrenter.getToken())
		   .append("|courtId:").append(courtId)
		   .append("|blockCode:").append(blockCode)
		   .append("|unitCode:").append(unitCode);
		String cc = DESUtils.securyString("YOUR_DES_KEY",str.toString());
		// Lists the field names in the same order as the pairs in the encrypted string.
		String areaStr = "uuid,seqNum,uid,token,courtId,blockCode,unitCode";
		WeiTuoInfoRequest.ceng(this,CENG_NUMBER,App.uuid,App.getSeqNum(),uid,App.mCurrenter.getToken(),courtId,blockCode,unitCode,cc,areaStr);
	}
	//加载门牌号列表
	private void loadMenPai(){
		loading.show();
		String courtId = String.valueOf(bean.courtId);
		String uid = String.valueOf(App.mCurrenter.getUid());
		String blockCode = tvLouHao.getText().toString();
		String unitCode = tvUnit.getText().toString();
		String ceng = tvCeng.getText().toString();
		WeiTuoInfoRequest.menpaiRequest(this,MENPAI_NUMBER,uid,App.mCurrenter.getToken(),courtId,blockCode,unitCode,ceng);
	}
	

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// Each flag stores its list in its own field and attaches a new adapter built with the
		// matching level number (1–4) to the popup.
		if(flag==LOUHAO_NUMBER){
			LocationListBean  info = (LocationListBean) result;
			data = info.res;
			adapter = new LocationAdapter(this, 1);
			popupwindow.setAdapter(data, adapter);
		}else if(flag==UNIT_NUMBER){
			LocationListBean  info = (LocationListBean) result;
			data_unit = info.res;
			adapter = new LocationAdapter(this, 2);
			popupwindow.setAdapter(data_unit, adapter);
		}else if(flag==CENG_NUMBER){
			try {
				LocationListBean  info = (LocationListBean) result;
				data_ceng = info.res;
				adapter = new LocationAdapter(this, 3);
				popupwindow.setAdapter(data_ceng, adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(flag==MENPAI_NUMBER){
			LocationListBean  info = (LocationListBean) result;
			data_men= info.res;
			adapter = new LocationAdapter(this, 4);
			popupwindow.setAdapter(data_men, adapter);
		}else if(flag==9){  //修改地址
			Toastutils.toast(YeZhuLocationActivity.this, "地址已更新");
			finish();
		}
	}

	@Override
	public void onFail(int flag, String message) {
		super.onFail(flag, message);
	}
		
	@OnClick(R.id.location_back) public void back(View v){
		finish();
	}


	@OnClick(R.id.id_updatelocation) public void updateLocation(View v){
		loading.show();
		try {
			// Submission needs all four levels chosen; otherwise the spinner shown above is
			// dismissed here because no request is sent.
			if(!tvLouHao.getText().toString().equals("请选择")&&!tvUnit.getText().toString().equals("请选择")&&!tvCeng.getText().toString().equals("请选择")&&!tvMenPai.getText().toString().equals("请选择")){
				String uid = String.valueOf(App.mCurrenter.getUid());
				String token = App.mCurrenter.getToken();
				String enId = String.valueOf(bean.entrustId);
				// `doorId` comes from the last door item picked in the popup.
				String doorId = locationBean_men.doorId + "";
				WeiTuoInfoRequest.updateLocation(this,9,uid,token,enId,doorId);
			}else{
				Toastutils.toast(YeZhuLocationActivity.this, "填写不完整不能提交");
				loading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
}
