/*
 * A two-level location picker shown as a bottom popup. A tab click sets positionType and requests
 * the level-2 list for App.cityId. Tapping a level-2 row requests the level-3 list. Tapping a
 * level-3 row hands positionId and positionType to the host activity, which reloads its first
 * page, and then the popup is dismissed. Replies come back through onSuccess keyed by request
 * flag. onSuccess refills list_2 or list_3 in place, so the adapters bound in the constructor show
 * the new rows. A tab must be clicked before any level-3 request, because that request reads
 * positionType.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.DuanZuActivity;
import com.ixbevan.beevisitor_borker.activity.HeZuActivity;
import com.ixbevan.beevisitor_borker.activity.ZhengZuActivity;
import com.ixbevan.beevisitor_borker.adapter.PopSimpleAdapter;
import com.ixbevan.beevisitor_borker.bean.CanDanList_2;
import com.ixbevan.beevisitor_borker.bean.CanDanList_3;
import com.ixbevan.beevisitor_borker.bean.ERjicaidanBean;
import com.ixbevan.beevisitor_borker.bean.SanjicaidanBean;
import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup passes itself as the callback to every HomeRequest call, so onSuccess, onFail and
 * onError all run on this instance.
 */
public class WeizhiPopuWindow extends PopupWindow implements RequestConstant,ARequest.ARequestCallback{
	
	/**
	 * At most one of these three host fields is set, chosen by the runtime type of the context. If
	 * none matches, a level-3 click only changes the row selection states.
	 */
	public  ZhengZuActivity activity_zhengzu;
	private DuanZuActivity activity_duanzu;
	private HeZuActivity activity_hezu;
	private Context context;
    /**
     * This field is static, so the last initWidthHeight call on any instance sets the value every
     * instance reads.
     */
    public  static int columnCount = 2;
    /**
     * positionType stays null until a tab is clicked, and the level-3 request sends it as it is.
     */
    private String positionType,positionId;
    public String houseType;
	
	/**
	 * These lists are the same objects given to the adapters, so they must be cleared and
	 * refilled, never reassigned.
	 */
	private List<ERjicaidanBean> list_2 = new ArrayList<ERjicaidanBean>();
    private List<SanjicaidanBean> list_3 = new ArrayList<SanjicaidanBean>();
	
	LoadingDialog loadingDialog;
	private PopSimpleAdapter adapter,adapter_3;
	private ImageView ditie_arrow,shangjuan_arrow;
	private View ditie,shangquan,text_shangquan,text_ditie;
	private ListView list_pop_2,list_pop_3;
	
	@SuppressWarnings("deprecation")
	public WeizhiPopuWindow(Context context,String houseType) {
		this.context = context;
		this.houseType = houseType;
		if(context instanceof ZhengZuActivity){
			activity_zhengzu=(ZhengZuActivity) context;
		}else if(context instanceof DuanZuActivity){
			activity_duanzu=(DuanZuActivity) context;
		}else if(context instanceof HeZuActivity){
			activity_hezu=(HeZuActivity) context;
		}
		
		loadingDialog = new LoadingDialog(context);
		adapter = new PopSimpleAdapter(context);
		adapter_3 = new PopSimpleAdapter(context);
		View v = View.inflate(context, R.layout.weizhipopwindow, null);
		
		text_shangquan = v.findViewById(R.id.text_shangquan);
		text_ditie = v.findViewById(R.id.text_ditie);
		ditie_arrow = (ImageView) v.findViewById(R.id.ditie_arrow);
		shangjuan_arrow = (ImageView) v.findViewById(R.id.shangjuan_arrow);
		shangquan = v.findViewById(R.id.shangjuan);
		ditie = v.findViewById(R.id.ditie);
		
		list_pop_2 = (ListView) v.findViewById(R.id.list_pop_2);
		list_pop_3 = (ListView) v.findViewById(R.id.list_pop_3);
		adapter.setData(list_2);
		list_pop_2.setAdapter(adapter);
		adapter_3.setData(list_3);
		list_pop_3.setAdapter(adapter_3);
		
		setContentView(v);
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// The popup takes half the screen height.
		setHeight(App.screenHeight/2);
		setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(70000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.getContentView().setFocusable(true);  
        this.getContentView().setFocusableInTouchMode(true);  
        // The popup opens with two columns because the level-3 list is not shown yet.
        initWidthHeight(2);
        setListeners();
	}
	
	// Sizes the two top tabs to share the width among the given number of columns
	private void initWidthHeight(int count) {
		columnCount = count;
		// Each tab gets the screen width minus 20dp, divided by count. The height is a fifth of
		// half the screen, minus 20dp. For example, with width 1080, height 1920 and 20dp = 60px:
		// count 2 gives a width of 510, count 3 gives 340, and the height is (960-60)/5 = 180.
		// Integer division truncates.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((App.screenWidth - DisplayUtil.dip2px(context, 20))/count, 
				(App.screenHeight/2 - DisplayUtil.dip2px(context, 20))/5);
		text_ditie.setLayoutParams(lp);
		text_shangquan.setLayoutParams(lp);
	}

	private void setListeners() {
		text_ditie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The same "2" is stored for the later level-3 request and sent as the type of
				// this level-2 request.
				positionType = "2";
				ditie.setSelected(true);
				ditie_arrow.setSelected(true);
				shangjuan_arrow.setSelected(false);
				shangquan.setSelected(false);
				if(!text_ditie.isSelected()){
					text_ditie.setBackgroundColor(Color.parseColor("#DCDCDC"));
					text_shangquan.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_222));
				}
				// The width goes back to two columns because the level-3 list is about to be
				// hidden.
				initWidthHeight(2);
				// The level-3 list is hidden until a level-2 row is picked.
				if(list_pop_3.getVisibility()==View.VISIBLE){
					list_pop_3.setVisibility(View.GONE);
				}
				// getChildAt(0) is null when the list has no laid-out rows yet, for example before
				// the first reply arrives.
				if(list_pop_2.getChildAt(0) != null)
					list_pop_2.getChildAt(0).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_225));
				// The dialog is closed again by whichever of onSuccess, onFail or onError runs.
				loadingDialog.show();
				HomeRequest.requestGeterjicandan(REQUESTGETERJICANDAN, WeizhiPopuWindow.this,
						CanDanList_2.class, "2",String.valueOf(App.cityId));
			}
		});
		
		text_shangquan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This tab mirrors the other one but sends type "1".
				positionType = "1";
				shangquan.setSelected(true);
				shangjuan_arrow.setSelected(true);
				ditie_arrow.setSelected(false);
				ditie.setSelected(false);
				initWidthHeight(2);
				if(!text_shangquan.isSelected()){
					text_shangquan.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_22));
					text_ditie.setBackgroundColor(context.getResources().getColor(R.color.yiji));
				}
				if(list_pop_3.getVisibility()==View.VISIBLE){
					list_pop_3.setVisibility(View.GONE);
				}
				if(list_pop_2.getChildAt(0) != null)
					list_pop_2.getChildAt(0).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_225));
				loadingDialog.show();
				HomeRequest.requestGeterjicandan(REQUESTGETERJICANDAN, WeizhiPopuWindow.this,
						CanDanList_2.class, "1",String.valueOf(App.cityId));
			}
		});
		
		list_pop_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Showing the third list changes the layout to three columns.
				list_pop_3.setVisibility(View.VISIBLE);
				initWidthHeight(3);
				adapter.notifyDataSetChanged();
				// Highlights only rows that currently have a child view; child i shows the item at
				// the first visible position plus i.
				for (int i = 0; i < parent.getChildCount(); i++) {
					// Child views are recycled. For example, if the first visible position is 5
					// and position 7 is tapped, child index 2 is highlighted.
					if(position == parent.getFirstVisiblePosition() + i){
						View view_1 = parent.getChildAt(i).findViewById(R.id.top);
						parent.getChildAt(i).findViewById(R.id.textView).setSelected(true);
						parent.getChildAt(i).findViewById(R.id.arrow).setSelected(true);
						view_1.setBackgroundColor(Color.parseColor("#EEEEEE"));
					}else{
						View view_1 = parent.getChildAt(i).findViewById(R.id.top);
						parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
						parent.getChildAt(i).findViewById(R.id.arrow).setSelected(false);
						view_1.setBackgroundColor(Color.parseColor("#DCDCDC"));
					}
				}
				loadingDialog.show();
				// Here position indexes list_2, and that row's parentValue scopes the level-3
				// request.
				HomeRequest.requestGetsanjicandan(REQUESTGETSANJICANDAN, WeizhiPopuWindow.this, CanDanList_3.class
						, positionType,String.valueOf(App.cityId),list_2.get(position).parentValue,houseType);
			}
		});
		
		list_pop_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				list_pop_3.setVisibility(View.VISIBLE);
				// The result id is converted to a String by concatenation before it is passed to
				// the hosts.
				positionId = list_3.get(position).resultId+"";
				for (int i = 0; i < parent.getChildCount(); i++) {
					if(position == i){
						parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
						parent.getChildAt(position).findViewById(R.id.textView_1).setSelected(true);
					}else{
						parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
						parent.getChildAt(i).findViewById(R.id.textView_1).setSelected(false);
					}
				}
				// The duanzu host keeps two separate filter states. Its zhengzu view's selected
				// flag decides which page counter and which position fields are updated.
				if(activity_duanzu != null){
					if(activity_duanzu.zhengzu.isSelected()){
						// The page is reset to 1, so the reload starts from the first page under
						// the new position filter.
						activity_duanzu.pageNum = 1;
						activity_duanzu.clearValueZheng();
						activity_duanzu.positionId_zheng = positionId;
						activity_duanzu.positionType_zheng = positionType;
						activity_duanzu.getHouseListInfoZhengZu(null,null,positionId,positionType,null,
								String.valueOf(activity_duanzu.pageSize),String.valueOf(activity_duanzu.pageNum),null);
					}else{
						activity_duanzu.pageNum_ = 1;
						activity_duanzu.clearValueHe();
						activity_duanzu.positionId_he = positionId;
						activity_duanzu.positionType_he = positionType;
						activity_duanzu.getHouseListInfoHezu(null,null,null,positionId,positionType,
								String.valueOf(activity_duanzu.pageSize_),String.valueOf(activity_duanzu.pageNum_),null);
					}
					// The popup is dismissed only inside a host branch, so with no matching host
					// it stays open.
					dismiss();
				}else if(activity_hezu != null)
				{
					// The hezu and zhengzu hosts take the same steps: reset the page, clear
					// values, store the position, then reload.
					activity_hezu.pageNum = 1;
					activity_hezu.clearValue();
					activity_hezu.positionType = positionType;
					activity_hezu.positionId = positionId;
					activity_hezu.getHouseListInfo(null,null,positionId,positionType,null,
							String.valueOf(activity_hezu.pageSize),String.valueOf(activity_hezu.pageNum),
							null,null);
					dismiss();
				}else if(activity_zhengzu != null)
				{
					activity_zhengzu.pageNum = 1;
					activity_zhengzu.clearValue();
					activity_zhengzu.positionId = positionId;
					activity_zhengzu.positionType = positionType;
					activity_zhengzu.getHouseListInfo(null,null,positionId,positionType,null,
							String.valueOf(activity_zhengzu.pageSize),String.valueOf(activity_zhengzu.pageNum),
							null);
					dismiss();
				}
			}
		});
	}
	
	public void showAtBottom(Activity activity) {
		// The popup is anchored to the activity's content view at the bottom, with no offset.
		this.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onSuccess(int flag, Object result) {
		// The dialog is dismissed before the flag is checked, so it closes even for a flag this
		// method does not handle.
		loadingDialog.dismiss();
		if(flag == REQUESTGETERJICANDAN){
			// The list is cleared before the new rows are added, so each reply replaces the old
			// rows instead of appending to them.
			list_2.clear();
			CanDanList_2 canDanList=(CanDanList_2) result;
			list_2.addAll(canDanList.res);
			adapter.notifyDataSetChanged();
		}else if (flag == REQUESTGETSANJICANDAN) {
			// Each new level-3 reply replaces the previous level-3 rows, and list_2 is left as it
			// is.
			list_3.clear();
			CanDanList_3 canDanList=(CanDanList_3) result;
			list_3.addAll(canDanList.res);
			adapter_3.notifyDataSetChanged();
		}
	}

	@Override
	public void onFail(int flag, String msg) {
		// On failure the current lists and selections are kept, and only the loading dialog is
		// closed.
		loadingDialog.dismiss();
	}

	@Override
	public void onError(int flag, String msg) {
		// Errors are handled the same way as failures.
		loadingDialog.dismiss();
	}
}
