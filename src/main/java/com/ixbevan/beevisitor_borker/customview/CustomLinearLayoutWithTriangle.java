/*
 * A LinearLayout that paints a filled #EEEEEE triangle, apex up, 20dp wide and half that high,
 * before its children draw. The base lies at y = getBottom(). Its left corner sits at the screen
 * width minus the right margin minus mTriangleTranslationX, which is read from the triangleOffset
 * attribute. This view's own width and left edge play no part in the position.
 */
package com.ixbevan.beevisitor_borker.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;

/**
 * 带小三角的linearLayout
 */
public class CustomLinearLayoutWithTriangle extends LinearLayout {

	private int mLeftWidth, mRightWidth;
	
	private View mLeftListView, mRightListView;
	
	/**内置屏幕的宽**/
	private int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
	
	/**小三角形**/
	private int mTriangleWidth;
	private Paint mPaint = new Paint();
	
	/**小三角形距右侧的偏移**/
	private float mTriangleTranslationX;
	
	public CustomLinearLayoutWithTriangle(Context context) {
		this(context, null);
	}
	
	public CustomLinearLayoutWithTriangle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomLinearLayoutWithTriangle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#EEEEEE"));
		
		mTriangleWidth = DisplayUtil.dip2px(getContext(), 20);//单位dp
		
	TypedArray  typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLinearLayoutWithTriangle);
	// When the attribute is absent the default is three triangle widths, e.g. 40px gives 120px.
	mTriangleTranslationX = typedArray.getDimension(R.styleable.CustomLinearLayoutWithTriangle_triangleOffset, mTriangleWidth * 3);
	typedArray.recycle();
	}

	/**
	 * Drawn first, so children painted by super.dispatchDraw cover the triangle where they
	 * overlap.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		//小三角用paint绘制
		drawTriangle(canvas);
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();//布局加载完成后执行
	}

	/**
	 * 绘制三角形
	 * @param canvas
	 */
	private void drawTriangle(Canvas canvas) {
		canvas.save();
		// This cast needs the view to sit in a LinearLayout, because another parent's layout
		// params would throw ClassCastException.
		LinearLayout.LayoutParams lp = (LayoutParams) getLayoutParams();
		Path mPath = new Path();
		mPath.moveTo(0, 0);
		mPath.lineTo(mTriangleWidth, 0);
		mPath.lineTo(mTriangleWidth / 2, -mTriangleWidth / 2);//顶点朝上的三角
		mPath.close();
		// With a 1080px screen, no right margin, a 40px triangle and the default 120px offset, the
		// base spans x 960 to 1000 and the apex is 20px above it.
		canvas.translate( mScreenWidth - lp.rightMargin - mTriangleTranslationX	, getBottom());//设置坐标系原点位置
		canvas.drawPath(mPath, mPaint);
		canvas.restore();
	}
}
