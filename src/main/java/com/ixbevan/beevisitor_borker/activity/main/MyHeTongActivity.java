/*
 * Contracts screen with two tabs, current and history, each a TextView that swaps its fragment
 * into one container. Both fragments are created once as fields and reused on every switch.
 * onCreate shows the current tab first, then registers the tabs' click handling. onClick keeps one
 * tab selected and puts the matching fragment in the container.
 */
package com.ixbevan.beevisitor_borker.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.fragment.CurrentHeTongFragment;
import com.ixbevan.beevisitor_borker.fragment.HistoryHeTongFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 我的合同
 * 
 */
public class MyHeTongActivity extends BaseActivity
{

	protected void onCreate(Bundle saveInstanceState)
	{
		super.onCreate(saveInstanceState);
		setContentView(R.layout.layout_mime_hetong);
		ViewUtils.inject(this);
		try
		{
			showFirstFragment();
			setLiseners();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Field initializers run at construction, before onCreate, so both fragments exist by the time
	 * showFirstFragment uses them.
	 */
	private CurrentHeTongFragment current_fragment = new CurrentHeTongFragment();
	private HistoryHeTongFragment his_fragment = new HistoryHeTongFragment();
	@ViewInject(R.id.current_hetong)
	private TextView current_hetong;//正在执行合同
	@ViewInject(R.id.history_hetong)
	private TextView history_hetong;//历史合同

	private void setLiseners()
	{
		// The activity itself is the listener; its onClick below dispatches by view id.
		current_hetong.setOnClickListener(this);
		history_hetong.setOnClickListener(this);
	}

	private void showFirstFragment()
	{
		// replace rather than add, so the container holds only one fragment at a time.
		getSupportFragmentManager().beginTransaction().replace(R.id.weituo_framlayout, current_fragment).commit();
		// Marks the starting tab as selected so it matches the fragment just shown.
		current_hetong.setSelected(true);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.current_hetong:// 正在执行合同
			current_hetong.setSelected(true);
			history_hetong.setSelected(false);
			getSupportFragmentManager().beginTransaction().replace(R.id.weituo_framlayout, current_fragment).commit();
			break;
		case R.id.history_hetong:// 历史合同
			current_hetong.setSelected(false);
			history_hetong.setSelected(true);
			// Clicking a tab that is already selected runs the same replace again with the same
			// fragment instance.
			getSupportFragmentManager().beginTransaction().replace(R.id.weituo_framlayout, his_fragment).commit();
			break;
		}
	}

	@OnClick(R.id.title_back)
	public void back(View v)
	{
		finish();
	}
}
