/*
 * Shows a list of image URLs full-screen in a ViewPager, starting at the index passed as "i". Each
 * page is an ImageView created on demand and filled by the ImageLoader singleton. A tap on any
 * image closes the screen.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 查看大图：左右滑动切换，点击图片关闭
 */
public class LookBigActivity extends BaseActivity {
	@ViewInject(R.id.view_pager)
	private ViewPager view_pager;

	private ArrayList<String> list;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_big);
		ViewUtils.inject(this);
		// May be null when no "image_list" extra was passed; getCount then reports zero pages.
		list = (ArrayList<String>) getIntent().getSerializableExtra("image_list");
		view_pager.setAdapter(new ImageAdapter());
		// 从点击的那张开始
		view_pager.setCurrentItem(getIntent().getIntExtra("i", 0));
	}

	class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// With a null list no pages exist, so instantiateItem is never reached with a null
			// list.
			return list == null ? 0 : list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new ImageView is built for every page shown; destroyItem removes it from the pager
			// when it scrolls out of range.
			ImageView imageView = new ImageView(LookBigActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(list.get(position), imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// The view must be added to the container here as well as returned, since
			// isViewFromObject compares the returned object with the pager's child views.
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
