/*
 * Shows a bottom popup with left, right and year wheels and tracks the text of each wheel's
 * current item. In plain mode the left and right lists are independent, and the year wheel shows
 * only the current calendar year. In linked mode the right list is looked up in a map by the
 * current left item. Every wheel change calls updateWheel, which refreshes the current-name fields
 * that the getters return. setData applies the visibleItems value it holds at that moment, so
 * setVisibleItems has to be called before it.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.customview.wheelview.ArrayWheelAdapter;
import com.ixbevan.beevisitor_borker.customview.wheelview.OnWheelChangedListener;
import com.ixbevan.beevisitor_borker.customview.wheelview.WheelView;
import com.ixbevan.tools.request.App;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 日期时间弹出选择框
 */
public class TwoWheelViewPopupWindow extends PopupWindow implements OnWheelChangedListener{

    public WheelView wheelLeft;
    public WheelView wheelRight;
	private WheelView queren;
	public WheelView wheelYear;
    private Context context;
    /**
     * The current names are written only by setData and updateWheel; getValue and the single-value
     * getters return them as stored.
     */
    private String currentLeftWheelName;
    private String currentRightWheelName;
	private String currentYearWheelName;
    private ArrayList<String> leftWheelDatas;
    private ArrayList<String> rightWheelDatas;
	private ArrayList<String> yearWheelDatas;
    /**
     * Linked mode only: maps each left item to its right items; a left item with no entry gives an
     * empty right wheel.
     */
    private Map<String,ArrayList<String>> rightWheelDatasMap=new HashMap<String,ArrayList<String>>();//联动关系建立数据Map
    /**
     * Selects the right-wheel source that updateWheel uses: the map when true, rightWheelDatas
     * when false.
     */
    private boolean isLinkage;//是否联动标志
    private View mainView;//主视图

    public TwoWheelViewPopupWindow(Context context) {
        super(context);
        // Without a later setData the wheels have no adapter and the data lists are null.
        init(context);
    }

    public TwoWheelViewPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwoWheelViewPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    //不需要联动构造器
    public TwoWheelViewPopupWindow(Context context, ArrayList<String> leftWheelDatas,
                                   ArrayList<String> rightWheelDatas, ArrayList<String> nianWheelDatas ) {
        // this(context) runs init first, so the wheels exist before setData; visibleItems is still
        // 0 at this point.
        this(context);
        setData(leftWheelDatas, rightWheelDatas,nianWheelDatas);
    }

    //需要联动构造器
    public TwoWheelViewPopupWindow(Context context, ArrayList<String> leftWheelDatas, HashMap<String,ArrayList<String>> rightWheelDatasMap, ArrayList<String> nianWheelDatas) {
        this(context);
        setData(leftWheelDatas, rightWheelDatasMap,nianWheelDatas);
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        this.context = context;
        // Inflated with a null parent, which is why InflateParams is suppressed on this method.
        mainView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_two_wheel_popup, null);
        //初始化各组件
        wheelLeft = (WheelView) mainView.findViewById(R.id.left_wheel);
        wheelRight = (WheelView) mainView.findViewById(R.id.right_wheel);
        wheelYear = (WheelView) mainView.findViewById(R.id.nian);
        setContentView(mainView);
        //设置宽度
        setWidth(LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(App.screenHeight/4);
        //设置焦点
        setFocusable(true);
        //设置动画
        setAnimationStyle(R.style.PopupAnimation);
        //半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // 触摸事件的处理
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
			@Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_UP above the top of pop_layout the popup closes. With that top at 120,
                // a release at y 80 dismisses and one at 200 does not. Every touch reaching
                // mainView is consumed.
                int height = mainView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
    //设置按钮监听器
    public void setOnClickListener(View.OnClickListener itemsOnClick){
        // The dianwo button's click handler comes from the caller, which would typically read the
        // getters below.
        mainView.findViewById(R.id.dianwo).setOnClickListener(itemsOnClick);
    }
    //设置左右数据源
    public void setData(ArrayList<String> leftWheelDatas,ArrayList<String> rightWheelDatas,ArrayList<String> nianWheelDatas) {
        // In plain mode leftWheelDatas must be non-empty, and rightWheelDatas must be too while no
        // right value is set, because updateWheel reads index 0 of each.
        this.leftWheelDatas = leftWheelDatas;
        this.rightWheelDatas = rightWheelDatas;
        this.yearWheelDatas = nianWheelDatas;
        isLinkage =false;

        wheelLeft.setViewAdapter(new ArrayWheelAdapter<String>(context,leftWheelDatas.toArray(new String[]{})));
        wheelRight.setViewAdapter(new ArrayWheelAdapter<String>(context,rightWheelDatas.toArray(new String[]{})));
		// In this mode the year wheel shows a single item, the current calendar year followed by
		// 年; the year value is that year, without 年, as the linked mode's year entries are.
		wheelYear.setViewAdapter(new ArrayWheelAdapter<String>(context,new String[]{Calendar.getInstance().get(Calendar.YEAR)+"年",}));
		currentYearWheelName = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Each setData call registers this window as a listener again on all three wheels.
        wheelLeft.addChangingListener(this);
        wheelRight.addChangingListener(this);
		wheelYear.addChangingListener(this);
        //设置显示可见item条目数
        wheelLeft.setVisibleItems(visibleItems);
        wheelRight.setVisibleItems(visibleItems);
		wheelYear.setVisibleItems(visibleItems);
        //为左侧滚动栏设置默认值
        updateWheel(wheelLeft);
    }

    //重载函数，设置左右数据源（含联动）
    public void setData(ArrayList<String> leftWheelDatas,HashMap<String,ArrayList<String>> rightWheelDatasMap,ArrayList<String> nianWheelDatas) {
        // In linked mode leftWheelDatas must be non-empty, since the first left item picks the
        // initial right list.
        this.leftWheelDatas = leftWheelDatas;
        this.rightWheelDatasMap = rightWheelDatasMap;
        this.yearWheelDatas = nianWheelDatas;
        isLinkage =true;

        wheelLeft.setViewAdapter(new ArrayWheelAdapter<String>(context,leftWheelDatas.toArray(new String[]{})));
        // In linkage mode yearWheelDatas must be non-empty; otherwise these lines throw. A first
        // left entry with no right list gives an empty right wheel.
        wheelRight.setViewAdapter(new ArrayWheelAdapter<String>(context,rightWheelDatasMap.get(leftWheelDatas.get(0)) == null ? new String[]{}
                : rightWheelDatasMap.get(leftWheelDatas.get(0)).toArray(new String[]{})));
		Log.d("arrayyear", yearWheelDatas.toString());
		wheelYear.setViewAdapter(new ArrayWheelAdapter<String>(context,yearWheelDatas.toArray(new String[]{})));
        wheelLeft.addChangingListener(this);
        wheelRight.addChangingListener(this);
		wheelYear.addChangingListener(this);
        //设置显示可见item条目数
        wheelLeft.setVisibleItems(visibleItems);
        wheelRight.setVisibleItems(visibleItems);
		wheelYear.setVisibleItems(visibleItems);
		// The year value starts as the first year entry, matching the wheel's initial item.
		currentYearWheelName = yearWheelDatas.get(0);
        //为左侧滚动栏设置默认值
        updateWheel(wheelLeft);
    }

    //每页显示条目数
    private int visibleItems;
    /**
     * Only stores the count; the wheels pick it up in the next setData.
     */
    public void setVisibleItems(int item) {
        visibleItems = item;
    }

    /**
     * 更新滚动条监听事件中的内容
     */
    private void updateWheel(WheelView wheel){
        // A left change reads the new left item. In linked mode it swaps the right adapter to that
        // item's list, returns the right wheel to 0 and takes its first item, or null when the
        // list is empty. For example, left "A" mapped to ["x","y"] gives a right wheel of x, y and
        // current value "x".
        if (wheel==wheelLeft){//更新左侧监听
            int position = wheelLeft.getCurrentItem();
            currentLeftWheelName = leftWheelDatas.get(position);
            if (isLinkage){//更新右侧数据
                ArrayList<String> rightItems = rightWheelDatasMap.get(currentLeftWheelName);
                if (rightItems == null) {
                    rightItems = new ArrayList<String>();
                }
                wheelRight.setViewAdapter(new ArrayWheelAdapter<String>(context, rightItems.toArray(new String[]{})));
                wheelRight.setCurrentItem(0);
                currentRightWheelName = rightItems.isEmpty() ? null : rightItems.get(0);
            }else {//不联动则显示普通，初次显示
                // In plain mode the right value is seeded only once, on the first left update, and
                // left scrolling never changes it afterwards.
                if (TextUtils.isEmpty(currentRightWheelName)){
                    currentRightWheelName = rightWheelDatas.get(0);
                }
            }
        }else if(wheel == wheelRight){//更新右侧监听
            int position = wheelRight.getCurrentItem();
            if (isLinkage){//若为联动则加上左侧
                // In linked mode the position indexes the right list of the current left item, the
                // same list the right adapter was built from.
                currentRightWheelName = rightWheelDatasMap.get(currentLeftWheelName).get(position);
            }else {
                currentRightWheelName = rightWheelDatas.get(position);
            }
        }else if (wheel == wheelYear){//更新年份

				int position = wheelYear.getCurrentItem();
			currentYearWheelName = yearWheelDatas.get(position);
			Log.d("currentYearWheelName", "currentYearWheelName ="+currentYearWheelName+" position = "+position);
			// In linked mode a year change returns both the left and right wheels to their first
			// item.
			if (isLinkage){//联动时左右滚动栏回到第一项
				wheelLeft.setCurrentItem(0);
				wheelRight.setCurrentItem(0);
			}else {
				currentYearWheelName = yearWheelDatas.get(position);

			}

		}
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateWheel(wheel);
    }

    //在底部显示
    public void show(View parent){
        // Anchors the popup to the bottom of the parent's window with no offset.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 获取值
     */
    public String[] getValue(){
        // Returns only the left and right names; the year is available through getYearValue.
        return new String[]{currentLeftWheelName,currentRightWheelName};
    }
	/**
	 * 获取左边值
	 */
	public String getLeftValue(){
		return currentLeftWheelName;
	}

	/**
	 * 获取右边值
	 */
	public String getRightValue(){
		return currentRightWheelName;
	}
	/**
	 *获取年值
	 */
	public String getYearValue(){
		return currentYearWheelName;
	}

    /**
     * 获取位置
     */
    public int[] getPosition(){
        // Positions are read live from the wheels rather than from the cached names.
        return new int[]{wheelLeft.getCurrentItem(),wheelRight.getCurrentItem()};
    }

    /**
     * 获取左侧位置
     */
    public int getLeftPosition(){
        return wheelLeft.getCurrentItem();
    }

    /**
     * 获取右侧位置
     */
    public int getRightPosition(){
        return wheelRight.getCurrentItem();
    }

   
}
