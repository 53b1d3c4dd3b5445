/*
 * Shows an AMap centred on the stored device position and asks the server for houses matching the
 * houseType and shortRent extras. onSuccess adds one marker per returned bean and attaches the
 * bean to the marker. A marker tap copies that bean's querySet into a static field and opens
 * MapPopuWindow, which reads querySet and shortR from this class. The MapView lifecycle calls are
 * forwarded from the activity's own callbacks.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.bean.HouseMapBean;
import com.ixbevan.beevisitor_borker.bean.HouseMapList;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MapPopuWindow;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 地图找房：以当前位置为中心，每个小区一个标记，点击标记在底部弹出该小区的房源列表
 */
public class MapActivity extends BaseActivity implements AMap.OnMarkerClickListener {
	/** 房源列表点击时传给详情页的 shortRent（MapPopuWindow 读取） */
	public static int shortR;
	/** 当前点击标记的查询条件（MapPopuWindow 请求房源列表时读取） */
	public static String querySet;

	@ViewInject(R.id.map_view)
	private MapView map_view;

	private AMap aMap;
	private String houseType;
	private String shortRent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		ViewUtils.inject(this);
		// MapView needs the activity's onCreate forwarded before getMap is used.
		map_view.onCreate(savedInstanceState);
		houseType = getIntent().getStringExtra("houseType");
		shortRent = getIntent().getStringExtra("shortRent");
		// 短租页面只传 shortRent，由它推出 shortR
		shortR = getIntent().getIntExtra("shortR", "1".equals(shortRent) ? 1 : 0);
		aMap = map_view.getMap();
		aMap.setOnMarkerClickListener(this);
		// 以当前定位为中心，城市级缩放，周边各区的小区都在视野内
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(App.lat, App.lon), 11));
		loading.show();
		// Longitude is passed before latitude here, the reverse of the LatLng order used for the
		// camera.
		HomeRequest.requestGetZhengZuHouseMap(REQUESTGETZHENGZUHOUSEMAP, this, HouseMapList.class,
				String.valueOf(App.lon), String.valueOf(App.lat), houseType, shortRent);
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == REQUESTGETZHENGZUHOUSEMAP) {
			HouseMapList houseMapList = (HouseMapList) result;
			// 每个小区一个标记：套数和最低价
			for (HouseMapBean bean : houseMapList.res) {
				// Each bean's latitude and longitude must be numeric strings, since they are
				// parsed with Double.parseDouble.
				Marker marker = aMap.addMarker(new MarkerOptions()
						.position(new LatLng(Double.parseDouble(bean.latitude), Double.parseDouble(bean.longitude)))
						.title(bean.totalNum + "套 ¥" + bean.minPrice / 100 + "起"));
				// The bean travels with the marker so onMarkerClick can read its querySet without
				// a lookup.
				marker.setObject(bean);
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		HouseMapBean bean = (HouseMapBean) marker.getObject();
		querySet = bean.querySet;
		new MapPopuWindow(this).showAtBottom(this);
		// Returning true marks the click as handled, so the map's default marker behaviour does
		// not run.
		return true;
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView must receive onResume, onPause and onDestroy from the activity.
		map_view.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		map_view.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		map_view.onDestroy();
	}
}
