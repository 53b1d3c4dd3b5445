/*
 * Runs an image carousel: a ViewPager of ImageViews built from a comma-separated URL list, a row
 * of dots marking the shown page, and a timer that advances the pager. init must run before
 * initRollAdView, because it creates the image list, the adapter and the executor that
 * initRollAdView fills and schedules. The timer task runs on the executor thread and only moves
 * currentItem and sends a message, and the handler then applies the page change. Every page
 * change, timed or swiped, reaches onPageSelected, which repaints the dots.
 */
package com.ixbevan.beevisitor_borker.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;
import com.ixbevan.tools.request.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CarouselImgUtil {

	private ViewPager mImageSwitcher;
	private ViewGroup indicatorLayout;

	private List<ImageView> adImgs;
	/**
	 * Page the timer last moved to; ViewPagerTask writes it on the executor thread and the handler
	 * reads it.
	 */
	private int currentItem;

	private ImageView[] indicators;

	private Context context;

	private AdImgAdapter mAdImgAdapter;
	/**
	 * 滚动定时器
	 */
	private ScheduledExecutorService scheduledExecutorService;

	public CarouselImgUtil(Context context, ViewPager mImageSwitcher, ViewGroup indicatorLayout) {

		this.context = context;
		this.indicatorLayout = indicatorLayout;
		this.mImageSwitcher = mImageSwitcher;
	}

	/**
	 * 广告图片适配器
	 */
	class AdImgAdapter extends PagerAdapter {
		/**
		 * The same list object as adImgs, so the clear and adds in initRollAdView change what the
		 * pager shows once notifyDataSetChanged runs.
		 */
		List<ImageView> views;

		public AdImgAdapter(List<ImageView> imgs) {
			views = imgs;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// Each page's key object is its own ImageView, which is why isViewFromObject compares
			// by identity.
			container.addView(views.get(position));

			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return views.size();
		}
	}

	public void init() {
		adImgs = new ArrayList<ImageView>();
		mAdImgAdapter = new AdImgAdapter(adImgs);
		mImageSwitcher.setAdapter(mAdImgAdapter);

		// 设置一个监听器，当ViewPager中的页面改变时调用
		mImageSwitcher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
				// The modulo maps the position into the image range; with 3 images, position 4
				// selects dot 1.
				int newPosition = position % adImgs.size();
				setImageBackground(newPosition);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});// 设置ViewPager的初始界面为第一个界面

		mImageSwitcher.setCurrentItem(0);

		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The thread goes when the pager leaves its window, as when the screen showing it closes.
		mImageSwitcher.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			public void onViewAttachedToWindow(View v) {
			}

			public void onViewDetachedFromWindow(View v) {
				scheduledExecutorService.shutdownNow();
			}
		});
	}

	public void initRollAdView(String extInfo, String keyValue) {

		// The page count comes from extInfo, while each URL is read from keyValue at the same
		// index, so keyValue needs at least as many entries; "a,b,c" gives three pages.
		String[] extArray = extInfo.split(",");
		String[] keyArray = keyValue.split(",");

		int imgLen = extArray.length;

		indicators = new ImageView[imgLen];

		adImgs.clear();

		for (int i = 0; i < imgLen; i++) {

			String url = keyArray[i];
			ImageView img = new ImageView(context);
			App.bitmapUtils.display(img, url);
			img.setScaleType(ImageView.ScaleType.FIT_XY);

			adImgs.add(img);

		}

		for (int i = 0; i < imgLen; i++) {
			ImageView mDot = new ImageView(context);
			mDot.setBackgroundResource(R.drawable.dot);
			indicators[i] = mDot;

			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Each dot is 7 dp square with 3 dp margins on the left, right and bottom, converted
			// through DisplayUtil.dip2px.
			layoutParams1.rightMargin = DisplayUtil.dip2px(context, 3);
			layoutParams1.leftMargin = DisplayUtil.dip2px(context, 3);
			layoutParams1.bottomMargin = DisplayUtil.dip2px(context, 3);

			layoutParams1.width = DisplayUtil.dip2px(context, 7);
			layoutParams1.height = DisplayUtil.dip2px(context, 7);

			indicatorLayout.addView(indicators[i], layoutParams1);

		}

		setImageBackground(0);
		mAdImgAdapter.notifyDataSetChanged();
		// The first advance comes 6 s after this call, then 6 s after each previous run ends; once
		// the screen has closed there is no timer left to advance.
		if (!scheduledExecutorService.isShutdown()) {
			scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 6, 6, TimeUnit.SECONDS);
		}

	}

	/**
	 * The dot at selectItems gets the shixin drawable and every other dot gets kongxin; an index
	 * outside the range leaves all dots kongxin.
	 */
	private void setImageBackground(int selectItems) {
		for (int i = 0; i < indicators.length; i++) {
			if (i == selectItems) {
				indicators[i].setBackgroundResource(R.drawable.shixin);
			} else {
				indicators[i].setBackgroundResource(R.drawable.kongxin);
			}
		}
	}

	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that creates
	 * CarouselImgUtil, and setCurrentItem runs there rather than on the timer thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mImageSwitcher.setCurrentItem(currentItem);
		}
	};

	private class ViewPagerTask implements Runnable {
		public void run() {

			// 到达最后一页后回到第一页
			if (currentItem >= adImgs.size() - 1) {
				// Wraps to the start: with 3 images the steps go 0, 1, 2, 0; with a single image
				// it stays at 0.
				currentItem = 0;
			} else {
				currentItem++;
			}
			// The message carries no data; the handler reads currentItem when it handles it.
			handler.obtainMessage().sendToTarget();
		}
	}

}
