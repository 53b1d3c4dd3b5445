/*
 * Shows a paged, pull-to-refresh list of shared-rental listings for the current city, with popup
 * filters for position, price, rooms and roommates. The first page is requested in onCreate using
 * the "searchCon" extra. Replies come back to onSuccess under the REQUESTGETJOINTRENTLIST flag:
 * page 1 replaces the list, later pages append to it. onSuccess also advances pageNum and narrows
 * the pull mode once the last page has arrived. pageNum is shared between the request methods and
 * onSuccess. Opening a filter popup marks its tab selected and dims the window, and closing any
 * popup goes through onDismiss, which clears every tab and restores full opacity.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.ZhengZuAdapter;
import com.ixbevan.beevisitor_borker.bean.HouseBean;
import com.ixbevan.beevisitor_borker.bean.HouseList;
import com.ixbevan.beevisitor_borker.customview.popupwindow.JuShiPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MXiaoLaPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.PricePopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.ShiYouPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.WeizhiPopuWindow;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.tools.request.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 合租房
 */
public class HeZuActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,PopupWindow.OnDismissListener{

	@ViewInject(R.id.image_weizhi)
	private ImageView image_weizhi;  //位置  图片
	
	@ViewInject(R.id.tv_weizhi)
	private TextView tv_weizhi;       //位置  文字
	
	@ViewInject(R.id.image_price)
	private ImageView image_price;  //价格  图片
	
	@ViewInject(R.id.tv_price)
	private TextView tv_price;       //价格  文字
	
	@ViewInject(R.id.image_tiaojian)
	private ImageView image_tiaojian;  //条件  图片
	
	@ViewInject(R.id.tv_tiaojian)
	private TextView tv_tiaojian;       //条件  文字
	
	@ViewInject(R.id.image_shiyou)
	private ImageView image_shiyou;  //室友  图片
	
	@ViewInject(R.id.tv_shiyou)
	private TextView tv_shiyou;       //室友  文字
	
	@ViewInject(R.id.location)
	private ImageView location;       //地图
	
	@ViewInject(R.id.pull_Hezu)
	private PullToRefreshListView pull_Hezu;

	private List<HouseBean> list = new ArrayList<HouseBean>();

	private ZhengZuAdapter adapter;
	
	private WeizhiPopuWindow weizhiPopuWindow;  //位置弹窗
	
	private MXiaoLaPopuWindow mXiaoLaPopuWindow;   //模糊背景弹窗
	
	private PricePopuWindow pricePopuWindow;   //价格弹窗
	
	private JuShiPopuWindow juShiPopuWindow;   //居室弹窗
	
	private ShiYouPopuWindow shiYouPopuWindow;   //室友弹窗

	/**
	 * pageSize and pageNum are sent as strings on each request; pageNum names the next page a
	 * pull-up will fetch.
	 */
	public int pageSize = 5;
	public int pageNum = 1;
	public String amtType;
	public String positionId;
	public String positionType;
	public String roomCon;
	public String sex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hezu);
		ViewUtils.inject(this);
		try {
			init();
			
			// The first load carries only the search text from the launching intent; every filter
			// argument is null.
			getHouseListInfo(getIntent().getStringExtra("searchCon"), null, null, null, null, pageSize+"", pageNum+"", null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 发送网络请求
	 * @param searchCon         搜索条件
	 * @param amtType           租金
	 * @param positionId        位置
	 * @param positionType      位置类型
	 * @param orientation       方向
	 * @param pageSize          每页数据量
	 * @param pageNum           第几页
	 * @param sex               性别
	 * @param roomCon
	 */
	public void getHouseListInfo(String searchCon, String amtType,
			String positionId, String positionType, String orientation,
			String pageSize, String pageNum, String sex, String roomCon) {

		loading.show();
		// REQUESTGETJOINTRENTLIST is the flag onSuccess matches to handle this reply.
		HomeRequest.requestGetJointRentList(REQUESTGETJOINTRENTLIST, this, HouseList.class,
				App.cityId + "", searchCon, sex, amtType, positionId, positionType, "0", pageSize, pageNum, roomCon);
		
	}
	
	
	private void init() {
		
		// onSuccess mutates this same list in place and then calls notifyDataSetChanged, so it
		// must never be reassigned.
		adapter = new ZhengZuAdapter(this, 0);
		adapter.setData(list);
		
		pull_Hezu.getRefreshableView().setHeaderDividersEnabled(false);
		pull_Hezu.getRefreshableView().setFooterDividersEnabled(true);
		pull_Hezu.setOnRefreshListener(this);
		// BOTH enables pull-down (reload page 1) and pull-up (next page); onSuccess switches to
		// pull-down only when no further page is expected.
		pull_Hezu.setMode(PullToRefreshBase.Mode.BOTH);
		
		pull_Hezu.setAdapter(adapter);
		
		
		mXiaoLaPopuWindow = new MXiaoLaPopuWindow(this);
		weizhiPopuWindow = new WeizhiPopuWindow(this,"2");
		pricePopuWindow = new PricePopuWindow(this);
		juShiPopuWindow = new JuShiPopuWindow(this);
		shiYouPopuWindow = new ShiYouPopuWindow(this);
		
		// Every popup reports its dismissal to this activity, so closing any of them runs
		// onDismiss and resets the tabs and window alpha.
		mXiaoLaPopuWindow.setOnDismissListener(this);
		weizhiPopuWindow.setOnDismissListener(this);
		pricePopuWindow.setOnDismissListener(this);
		shiYouPopuWindow.setOnDismissListener(this);
		juShiPopuWindow.setOnDismissListener(this);
	}
	
	 
	/**
	 * 返回
	 * @param v
	 */
	@OnClick(R.id.image_fanhui)
	public void back(View v){
		finish();
	}
	/**
	 * 跳转地图视图
	 * @param v
	 */
	@OnClick(R.id.location)
	public void map(View v){
		Intent intent = new Intent(this,MapActivity.class);
		intent.putExtra("houseType", "2");
		intent.putExtra("shortRent", "0");
		intent.putExtra("shortR", 0);
		startActivity(intent);
	}
	
	
	
	@SuppressLint("ShowToast")
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// The refresh indicator is stopped before the flag is checked, so it ends for every reply,
		// not just list replies.
		pull_Hezu.onRefreshComplete();
		if(flag == REQUESTGETJOINTRENTLIST){
			HouseList houseList = (HouseList) result;
			if(houseList.res.size() == 0){
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			// With pageSize 5 and totalNum 12, page 1 holds 5 rows, 12 > 5 so pageNum becomes 2.
			// Page 2 returns 5 (not < 5) so pageNum becomes 3. Page 3 returns 2 < 5, so the mode
			// drops to pull-down only and pageNum stays 3. With totalNum 4, page 1 alone ends
			// paging.
			if(pageNum == 1){//首页网络请求
				list.clear();
				list.addAll(houseList.res);
				pull_Hezu.setMode(PullToRefreshBase.Mode.BOTH);
				if(houseList.totalNum>pageSize){
					pageNum ++;
				}else {
					pull_Hezu.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}
			}else{
				if(houseList.res .size()<pageSize){
					pull_Hezu.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}else {
					pageNum ++;
				}
				list.addAll(houseList.res);
			}
			adapter.notifyDataSetChanged();
		}
		
		// At most one of these four popups is closed per reply, checked in this order; closing it
		// triggers onDismiss.
		if(juShiPopuWindow.isShowing()){
			juShiPopuWindow.dismiss();
		}else if(pricePopuWindow.isShowing()){
			pricePopuWindow.dismiss();
		}else if(weizhiPopuWindow.isShowing()){
			weizhiPopuWindow.dismiss();
		}else if(shiYouPopuWindow.isShowing()){
			shiYouPopuWindow.dismiss();
		}
		
	}
	
	@Override
	public void onFail(int flag, String code) {
		super.onFail(flag, code);
		// Failures also stop the refresh indicator so the list can be pulled again; pageNum is
		// left unchanged, so a retry asks for the same page.
		pull_Hezu.onRefreshComplete();
	}
	
	@Override
	public void onError(int flag, String status) {
		super.onError(flag, status);
		pull_Hezu.onRefreshComplete();
	}
	
	/**
	 * 居室
	 * @param v
	 */
	@OnClick(R.id.layout_juse)
	public void juShi(View v){
		// The rooms tab reuses the "tiaojian" image and text views for its selected state.
		this.image_tiaojian.setSelected(true);
		tv_tiaojian.setSelected(true);
		setTouming();
		juShiPopuWindow.show(this, v);
	}
	
	
	/**
	 * touming 
	 */
	@ViewInject(R.id.touming)
	private View touming;
	
	
	/**
	 * 弹窗时背景变暗
	 */
	private void setTouming(){
		// Alpha 0.5 dims the window behind a popup; onDismiss restores it with 1.0.
		setWindowBack(0.5f);
	}
	
	/**
	 * 位置弹窗
	 * @param v
	 */
	@OnClick(R.id.layout_weizhi)
	public void weiZhi(View v){
		this.tv_weizhi.setSelected(true);
		this.image_weizhi.setSelected(true);
		this.mXiaoLaPopuWindow.setBack(this.getResources().getDrawable(R.drawable.pop_3));
		// The popup is anchored directly below the tapped tab.
		weizhiPopuWindow.showAsDropDown(v);
		setTouming();
		
	}
	
	/**
	 * 价格弹窗
	 * @param v
	 */
	@OnClick(R.id.layout_price)
	public void price(View v){
		tv_price.setSelected(true);
		image_price.setSelected(true);
		setTouming();
		pricePopuWindow.show(this, v);
	}
	
	/**
	 * 户型弹窗
	 * @param v
	 */
	@OnClick(R.id.layout_shiyou)
	public void huXing(View v){
		this.tv_shiyou.setSelected(true);
		this.image_shiyou.setSelected(true);
		setTouming();
		shiYouPopuWindow.show(this, v);
	}
	
	 /**
	  * Sets all eight tab views at once; onDismiss passes false so no tab stays highlighted after
	  * a popup closes.
	  */
	 protected void setSelector(boolean result){
			image_shiyou.setSelected(result);
			image_tiaojian.setSelected(result);
			image_price.setSelected(result);
			image_weizhi.setSelected(result);
			
			tv_shiyou.setSelected(result);
			tv_tiaojian.setSelected(result);
			tv_price.setSelected(result);
			tv_weizhi.setSelected(result);
		}
	
	@ViewInject(R.id.edit_find)
	private EditText edit_find;
	 /**
	 * 查找
	 * @param v
	 */
	@OnClick(R.id.image_sousuo)
	public void search(View v){
			Intent intent =new Intent(this,HisActivity.class);
			intent.putExtra("TYPE", "HEZU");
			// Request code 100 is the one onActivityResult matches to rerun the search.
			startActivityForResult(intent,100);
		
	}
	
	 @Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			   super.onActivityResult(requestCode, resultCode, data);
				 // Only an OK result for request 100 triggers a reload. Returned data resets
				 // paging to page 1 so onSuccess replaces the list; without data, searchCon is
				 // null and the current pageNum is reused.
				 if(resultCode==RESULT_OK && requestCode==100){
					 if(data!=null){
						 pageNum=1;
					 }
					 getHouseListInfo(data != null ? data.getStringExtra("searchCon") : null, null, null, null, null, pageSize+"", pageNum+"", null, null);
				 }
		}
	 
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 1 makes onSuccess take the replace branch and restore BOTH mode.
		pageNum = 1;
		getHouseListInfo(null, amtType, positionId, positionType, null, pageSize+"", pageNum+"", sex, roomCon);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses pageNum as last advanced by onSuccess, together with the currently stored filter
		// fields.
		getHouseListInfo(null, amtType, positionId, positionType, null, pageSize+"", pageNum+"", sex, roomCon);
	}
	

	@Override
	public void onDismiss() {
		setSelector(false);
		setWindowBack(1.0f);
	}

	/**
	 * After this, the next request fetches page 1 with no price, position, sex or room filters.
	 */
	public void clearValue() {
		pageNum = 1;
		amtType = null;
		positionType = null;
		sex = null;
		roomCon = null;
		positionId = null;
	}
}
