/*
 * Shows the stored QiangDan records in a list, or a placeholder text when the database gives no
 * result. queryData reads every QiangDanBean row from App.dbUtils on a new background thread,
 * keeps those whose lookTime is empty or later than now, in reverse of the order findAll returns,
 * and posts the visibility change and the filtered rows to the main thread through handler.
 * Opening the fragment also zeroes MyReceiver.count and hides MainActivity's badge.
 */
package com.ixbevan.beevisitor_borker.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.adapter.QiangDanAdapter;
import com.ixbevan.beevisitor_borker.bean.QiangDanBean;
import com.ixbevan.beevisitor_borker.receiver.MyReceiver;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QiangDanFragment extends BaseFragment {
	@ViewInject(R.id.listView)
	public ListView listView;
	@ViewInject(R.id.tv_qiangdan)
	private TextView tv_qiangdan;

	private QiangDanAdapter adapter;
	private List<QiangDanBean> list = new ArrayList<>();

	/**
	 * Created along with the fragment, which MainActivity builds on the main thread, so the
	 * runnables posted to it run there.
	 */
	private Handler handler = new Handler();

	@Override
	public int setLayoutId() {
		return R.layout.fragment_first_page2_qiangdan;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());

		// initViews must run before queryData, because the posted update calls
		// adapter.notifyDataSetChanged.
		initViews();

		try {
			queryData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Opening this fragment counts as seeing the new items, just as selecting its page in
		// MainActivity does.
		if (MainActivity.instance != null) {
			MyReceiver.count = 0;
			MainActivity.instance.tv_red_point.setVisibility(View.GONE);
		}
		Log.d("tag", "1 = " + (int) Thread.currentThread().getId());

	}

	/**
	 * 查询所有数据
	 */
	public void queryData() {
		try {
			new Thread(new Runnable() {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void run() {
					try {
						final List<QiangDanBean> beans = App.dbUtils.findAll(QiangDanBean.class);
						// A null result shows the placeholder; an empty, non-null list shows the
						// list view with no rows.
						if (beans != null) {
							handler.post(new Runnable() {

								@Override
								public void run() {
									tv_qiangdan.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
								}
							});

							// The rows are gathered apart and handed to the shown list on the main
							// thread, where the list view reads it.
							final List<QiangDanBean> rows = new ArrayList<>();
							for (int i = 0; i < beans.size(); i++) {
								Date now = new Date();
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								String time = sdf.format(now);
								Log.d("time", "time= " + time);
								// Walks beans from the end, so rows come out in reverse of
								// findAll's order.
								QiangDanBean bean = beans.get(beans.size() - 1 - i);
								if (bean.lookTime != null && !bean.lookTime.equals("")) {
									// The first 19 characters fit the yyyy-MM-dd HH:mm:ss pattern;
									// anything after them is dropped before parsing.
									String lookTime = bean.lookTime.substring(0, 19);
									Log.d("time", "lookTime= " + lookTime);
									Date lookDate = sdf.parse(lookTime);
									long n = now.getTime() - lookDate.getTime();
									// n is negative only when lookTime is later than now: a
									// lookTime one hour ahead is kept, and one an hour past is
									// skipped.
									if (n < 0) {
										rows.add(bean);
									}
								} else {
									rows.add(bean);
								}
							}

							handler.post(new Runnable() {

								@Override
								public void run() {
									list.clear();
									list.addAll(rows);
									adapter.notifyDataSetChanged();

								}
							});
						} else {
							handler.post(new Runnable() {
								public void run() {
									tv_qiangdan.setVisibility(View.VISIBLE);
									listView.setVisibility(View.GONE);
								}
							});
						}
					} catch (DbException e) {

						e.printStackTrace();
					} catch (ParseException e) {

						// One lookTime that fails to parse ends the thread here, so the shown list
						// keeps its previous rows.
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private void initViews() {
		adapter = new QiangDanAdapter(getActivity());
		// The adapter holds this same list instance, which queryData clears and refills in place, on
		// the main thread.
		adapter.setData(list);
		listView.setAdapter(adapter);
	}
}
