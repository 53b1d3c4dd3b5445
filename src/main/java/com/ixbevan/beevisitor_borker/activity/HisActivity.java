/*
 * Lets the user pick a search keyword from a server-supplied hot list, from locally saved history,
 * or by typing it. Hot keywords arrive through requestGetSearchWordList and are handled in
 * onSuccess. onSuccess refills hotList in place, so the adapter, which holds that same list, only
 * needs notifyDataSetChanged. Every chosen keyword, from any of the three sources, goes through
 * search(String). That method adds the keyword to the saved history set before the screen hands
 * the keyword on and finishes.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.HotSearchKeyAdapter;
import com.ixbevan.beevisitor_borker.bean.CanDanList_2;
import com.ixbevan.beevisitor_borker.bean.ERjicaidanBean;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.utils.ShareProferenceUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 关键字搜索：热门搜索 + 搜索记录。
 * 由列表页打开时返回 searchCon；由首页（extra "home"）打开时直接打开对应列表页
 */
public class HisActivity extends BaseActivity {
	@ViewInject(R.id.edit_search)
	private EditText edit_search;
	@ViewInject(R.id.grid_hot)
	private GridView grid_hot;
	@ViewInject(R.id.list_his)
	private ListView list_his;

	private HotSearchKeyAdapter hotAdapter;
	/**
	 * Same instance handed to hotAdapter in onCreate; it must be changed in place and never
	 * reassigned, or the grid would keep showing the old list.
	 */
	private List<ERjicaidanBean> hotList = new ArrayList<ERjicaidanBean>();
	private List<String> hisList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_his);
		ViewUtils.inject(this);
		hotAdapter = new HotSearchKeyAdapter(this);
		hotAdapter.setData(hotList);
		grid_hot.setAdapter(hotAdapter);
		grid_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes hotList directly, which matches the grid because the adapter
				// shows this very list.
				search(hotList.get(position).seachKey);
			}
		});
		// 搜索记录
		hisList.addAll(getHis());
		// Rows follow the iteration order of the saved HashSet, not the order in which keywords
		// were searched.
		list_his.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hisList));
		list_his.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				search(hisList.get(position));
			}
		});
		loading.show();
		HomeRequest.requestGetSearchWordList(REQUESTGETSEARCHWORDLIST, this, CanDanList_2.class);
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == REQUESTGETSEARCHWORDLIST) {
			hotList.clear();
			// The request for this flag was made with CanDanList_2.class, so its result is cast to
			// that type; its res entries replace the previous contents.
			hotList.addAll(((CanDanList_2) result).res);
			hotAdapter.notifyDataSetChanged();
		}
	}

	/** 读取本地搜索记录 */
	private Set<String> getHis() {
		// Returns an empty HashSet when nothing has been saved yet.
		return getSharedPreferences(ShareProferenceUtil.CONFIG, Context.MODE_PRIVATE)
				.getStringSet(ShareProferenceUtil.SOUSUOJILU, new HashSet<String>());
	}

	/** 记录关键字，然后返回结果或打开列表页 */
	private void search(String searchCon) {
		// Works on a copy because the set returned by getStringSet must not be modified in place;
		// adding a keyword already present leaves the set unchanged.
		Set<String> set = new HashSet<String>(getHis());
		set.add(searchCon);
		ShareProferenceUtil.saveDate(this, ShareProferenceUtil.CONFIG, ShareProferenceUtil.SOUSUOJILU, set);
		// Only the presence of a "home" extra matters, not its value; TYPE "HEZU" picks
		// HeZuActivity, and any other TYPE or none picks ZhengZuActivity.
		if (getIntent().getStringExtra("home") != null) {
			Intent intent = new Intent(this, "HEZU".equals(getIntent().getStringExtra("TYPE")) ? HeZuActivity.class
					: ZhengZuActivity.class);
			intent.putExtra("searchCon", searchCon);
			startActivity(intent);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("searchCon", searchCon));
		}
		finish();
	}

	@OnClick(R.id.search)
	public void search(View v) {
		search(edit_search.getText().toString().trim());
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}
}
