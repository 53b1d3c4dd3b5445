/*
 * Binds a mixed list of popup-menu items to rows, choosing layout and size by the runtime class of
 * each element in the inherited data: plain strings, ERjicaidanBean, SanjicaidanBean, CityBean,
 * and anything else treated as LoftBean. Row widths and heights are derived from App.screenWidth
 * and App.screenHeight. Binding an ERjicaidanBean or SanjicaidanBean row appends its views to the
 * public textViews, arrowViews and countViews lists so other code can reach them. City rows also
 * read the static cityHalfWidth flag and the per-instance isFirst flag, which toggles the first
 * city row's selection once.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.CityBean;
import com.ixbevan.beevisitor_borker.bean.ERjicaidanBean;
import com.ixbevan.beevisitor_borker.bean.LoftBean;
import com.ixbevan.beevisitor_borker.bean.SanjicaidanBean;
import com.ixbevan.beevisitor_borker.customview.popupwindow.WeizhiPopuWindow;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;

import java.util.ArrayList;
import java.util.List;

public class PopSimpleAdapter extends MYBaseAdapter implements ARequest.ARequestCallback,
		RequestConstant {

	public PopSimpleAdapter(Context context) {
		super(context);
	}

	/**
	 * Cleared the first time position 0 is bound as a city row, so the selection toggle there runs
	 * once per adapter instance.
	 */
	private boolean isFirst=true;
	
	/**
	 * Filled by getView and not cleared here: each bind of an ERjicaidanBean or SanjicaidanBean
	 * row adds its text view, so a row bound again is added again; arrowViews gets ERjicaidanBean
	 * arrows and countViews SanjicaidanBean counts.
	 */
	public List<TextView> textViews = new ArrayList<TextView>();
	public List<ImageView> arrowViews = new ArrayList<ImageView>();
	public List<TextView> countViews = new ArrayList<TextView>();

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		// Each branch tests the element's class; a holder is built only when no view is given,
		// otherwise the holder tagged at inflation is reused.
		if (data.get(position) instanceof String) {
			String text = (String) data.get(position);
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.item_list_pop_text, null);
				holder.textView = (TextView) view.findViewById(R.id.textView);
				view.setTag(holder);
			}
			holder = (ViewHolder) view.getTag();
			holder.textView.setText(text);

		}

		else if (data.get(position) instanceof ERjicaidanBean) {
			ERjicaidanBean erBean = (ERjicaidanBean) data.get(position);
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.item_list_pop_text_, null);
				holder.textView = (TextView) view.findViewById(R.id.textView);
				holder.imageView = (ImageView) view.findViewById(R.id.arrow);
				view.setTag(holder);
			}
			holder = (ViewHolder) view.getTag();
			// Width splits the screen minus 20dp into WeizhiPopuWindow.columnCount columns, so it must
			// not be 0. Height is a fifth of half the screen minus 20dp. At 1080x1920 with 20dp =
			// 40px, 2 columns give 520 x 184.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					(App.screenWidth - DisplayUtil.dip2px(context, 20)) / WeizhiPopuWindow.columnCount,
					(App.screenHeight/2 - DisplayUtil.dip2px(context,20)) / 5);
			view.setLayoutParams(lp);
			// A null parentValue leaves whatever text the view already held.
			if (erBean.parentValue != null) {
				holder.textView.setText(erBean.parentValue);
			}
				textViews.add(holder.textView);
				arrowViews.add(holder.imageView);
		} 
		else if (data.get(position) instanceof SanjicaidanBean) {
			SanjicaidanBean sanBean = (SanjicaidanBean) data.get(position);
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.item_list_pop_text_1, null);
				holder.textView = (TextView) view.findViewById(R.id.textView);
				holder.textView_1 = (TextView) view.findViewById(R.id.textView_1);
				
				view.setTag(holder);
			}
			holder = (ViewHolder) view.getTag();
			// Three fixed columns: at 1080x1920 with 20dp = 40px this gives 346 x 184, integer
			// division dropping the fraction of 1040 / 3.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					(App.screenWidth - DisplayUtil.dip2px(context, 20)) / 3,
					(App.screenHeight/2 - DisplayUtil.dip2px(context,20)) / 5);
			view.setLayoutParams(lp);
			if (sanBean.desc != null) {
				holder.textView.setText(sanBean.desc);
			}
			// Concatenating with an empty string turns totalNum into its text form.
			holder.textView_1.setText(sanBean.totalNum+"");
			textViews.add(holder.textView);
			countViews.add(holder.textView_1);
		}
		else if (data.get(position) instanceof CityBean) {
			CityBean cityBean = (CityBean) data.get(position);
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.item_list_pop_text_, null);
				holder.textView = (TextView) view.findViewById(R.id.textView);
				holder.imageView = (ImageView) view.findViewById(R.id.arrow);
				view.setTag(holder);
			}
			
			holder = (ViewHolder) view.getTag();
			AbsListView.LayoutParams lp;
			// cityHalfWidth is static, so it sets city width for all instances. True gives half the
			// screen minus 10dp (540 - 20 = 520 at the example size), false a third as above.
			if(cityHalfWidth){
				 lp= new AbsListView.LayoutParams(
						App.screenWidth/2-DisplayUtil.dip2px(context, 10),
						(App.screenHeight/2 - DisplayUtil.dip2px(context,20)) / 5);
			}else {
				 lp = new AbsListView.LayoutParams(
						(App.screenWidth - DisplayUtil.dip2px(context, 20)) / 3,
						(App.screenHeight/2 - DisplayUtil.dip2px(context,20)) / 5);
			}
			
			view.setLayoutParams(lp);
			logBottomAndHeight(view);
			
			
			// Text comes from regionName when areaName is null and from areaName when regionName
			// is null; with both set neither line runs and the text stays as it was.
			if (cityBean.areaName == null) {
				holder.textView.setText(cityBean.regionName);
			}
			if(cityBean.regionName == null){
				holder.textView.setText(cityBean.areaName);
			}
			// The arrow is hidden for any item with an areaName and is not made visible again in
			// this method.
			if(cityBean.areaName != null ){
				holder.imageView.setVisibility(View.GONE);
			}
			
			//第一次显示时切换第一项的选中状态
			if (position == 0 && isFirst) {
				// The arrow follows the text view's state, so both end up with the same selected
				// value.
				if (holder.textView.isSelected()) {
					holder.textView.setSelected(false);
					holder.imageView.setSelected(false);
				} else {
					holder.textView.setSelected(true);
					holder.imageView.setSelected(true);
				}
				isFirst = false;
			}
			
		}
		else{
			// Any element that is not one of the types above is cast to LoftBean, so another type
			// throws ClassCastException.
			LoftBean loftBean= (LoftBean) data.get(position);
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.item_list_pop_text, null);
				holder.textView = (TextView) view.findViewById(R.id.textView);
				view.setTag(holder);
			}
			holder = (ViewHolder) view.getTag();
			// Full width minus 20dp, and a third of a third of the screen height minus 20dp: at
			// the example size 1040 x (640 - 40) / 3 = 1040 x 200.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					(App.screenWidth - DisplayUtil.dip2px(context, 20)),
					(App.screenHeight/3 - DisplayUtil.dip2px(context,20)) / 3);
			view.setLayoutParams(lp);
			if (loftBean.loftName != null) {
				holder.textView.setText(loftBean.loftName);
			}
		
		}
			

		return view;
	}

	/**
	 * Logs the view's bottom and the row height the city branch uses, only when ARequest.ISDUBUG
	 * is set; getBottom reflects the last layout pass, not the params just set.
	 */
	private void logBottomAndHeight(View view) {
		int bottom = view.getBottom();
		int height = (App.screenHeight/2 - DisplayUtil.dip2px(context,20)) / 5;
		
		if(ARequest.ISDUBUG){
			Log.i("Jun", "bottom"+bottom);
			Log.i("Jun", "height"+height);
		}
	}
	
	


	/**
	 * Holds the views found at inflation; textView_1 is set only for SanjicaidanBean rows and
	 * imageView only for ERjicaidanBean and CityBean rows.
	 */
	class ViewHolder {
		TextView textView, textView_1;
		ImageView imageView;
		
	}

	public static boolean cityHalfWidth = true; // 城市项宽度：true 为半屏宽，false 为三分之一屏宽

	@Override
	public void onSuccess(int flag, Object result) {

	}

	@Override
	public void onFail(int flag, String message) {

	}

	@Override
	public void onError(int flag, String code) {

	}


}
