/*
 * Lists the messages stored in the app database, newest first, with a text view shown when there
 * are none. onCreate sets the layout and injects views, then init binds an adapter to the shared
 * static list before queryData fills it. That order matters because queryData calls
 * notifyDataSetChanged on the adapter and sets the static text view. queryData is public and
 * static so other code can refresh the list, but it relies on those static fields having been set
 * by an earlier onCreate.
 */
package com.ixbevan.beevisitor_borker.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.MessageAdapter;
import com.ixbevan.beevisitor_borker.bean.MessageBean;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 * 
 */
public class MessageActivity extends BaseActivity
{
	@ViewInject(R.id.plv_message)
	private ListView plv_message;
	@ViewInject(R.id.text)
	private static TextView text;

	/**
	 * The adapter holds this same list instance through setData, so edits made in queryData show
	 * once the adapter is notified.
	 */
	private static List<MessageBean> list = new ArrayList<MessageBean>();
	public static MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_message_tongzhi);
		// Injection must follow setContentView so the annotated fields find their views in the
		// inflated layout.
		ViewUtils.inject(this);
		try
		{
			init();
			queryData();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void queryData()
	{
		try
		{
			// A null result or an empty list shows the empty-state text; any stored message hides it.
			List<MessageBean> mList = App.dbUtils.findAll(MessageBean.class);
			if (mList != null)
			{
				text.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
				// Clearing first means repeated refreshes rebuild the list instead of appending
				// the same records again.
				list.clear();
				// 倒序显示，最新的消息在最前
				for (int i = 0; i < mList.size(); i++)
				{
					// With stored records [a, b, c], i=0 takes index 2, i=1 index 1 and i=2 index
					// 0, giving [c, b, a].
					list.add(mList.get(mList.size() - 1 - i));
				}
				adapter.notifyDataSetChanged();

			} else
			{
				text.setVisibility(View.VISIBLE);
			}
		} catch (DbException e)
		{
			e.printStackTrace();
		}
	}

	private void init()
	{
		adapter = new MessageAdapter(MessageActivity.this);
		adapter.setData(list);
		plv_message.setAdapter(adapter);
	}

	@OnClick(R.id.message_back)
	public void back(View v)
	{
		finish();
	}
}
