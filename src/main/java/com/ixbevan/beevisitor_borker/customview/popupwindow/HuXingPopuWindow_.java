/*
 * Shows a list of bedRoomNum options at the bottom of an activity's content view. The constructor
 * itself sends the request through WeiTuoInfoRequest and shows a loading dialog at once, before
 * the window is displayed. onSuccess appends the returned DaiLiBean items to bean and passes them
 * to PopSimpleAdapter, which is attached to the ListView only at that point. showAtBottom and
 * setBack control where the window appears and how it looks.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.adapter.PopSimpleAdapter;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.ShouFangDaiLiFangListBean;
import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 户型
 *
 */
public class HuXingPopuWindow_ extends PopupWindow implements ARequest.ARequestCallback, RequestConstant {

    private PopSimpleAdapter adapter;
    private ListView listView;
    private View view;
    /**
     * Created in getHuXingList before the request is sent, so it already exists when a callback
     * dismisses it.
     */
    LoadingDialog loading;

    /**
     * Gathers reply items; onSuccess appends to it without clearing.
     */
    private List<DaiLiBean> bean = new ArrayList<DaiLiBean>();

    public HuXingPopuWindow_(Context context) {
        adapter = new PopSimpleAdapter(context);
        View convertView = View.inflate(context, R.layout.popuwindow_chaoxiang, null);
        view = convertView.findViewById(R.id.pop);
        listView = (ListView) convertView.findViewById(R.id.list_pop);

        // 设置视图
        this.setContentView(convertView);
        // 设置弹出窗体的宽和高
        this.setWidth(LayoutParams.MATCH_PARENT);
        // Half of App.screenHeight, e.g. 1920 gives 960 px.
        this.setHeight(App.screenHeight / 2);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        final ColorDrawable dw = new ColorDrawable(70000000);
        this.setBackgroundDrawable(dw);

        getContentView().setFocusable(true);
        getContentView().setFocusableInTouchMode(true);

        setListeners();
        // Runs during construction, so the loading dialog appears as soon as the object is built.
        getHuXingList(context);

    }

    /**
     * Takes a raw List, gives it to the adapter and then attaches the adapter, so the ListView
     * rebuilds its rows from this data.
     */
    public void setData(List data) {
        adapter.setData(data);
        listView.setAdapter(adapter);
    }

    private void getHuXingList(Context context) {
        loading = new LoadingDialog(context);
        loading.show();
        // The reply is matched by the HUXING_LIST code in onSuccess.
        WeiTuoInfoRequest.getdailiinfo(HuXingPopuWindow_.this, HUXING_LIST, "bedRoomNum");

    }

    /**
     * 初始化事件监听
     */
    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * 成功
     *
     * @param requestMethod
     * @param result
     */
    @Override
    public void onSuccess(int requestMethod, Object result) {
        loading.dismiss();
        if (requestMethod == HUXING_LIST) {
            ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;
            // The reply's res items are appended; res must be non-null for addAll.
            bean.addAll(res.res);
            setData(bean);
        }


    }

    /**
     * 失败
     *
     * @param requestMethod
     * @param msg
     */
    @Override
    public void onFail(int requestMethod, String msg) {
        loading.dismiss();
    }

    @Override
    public void onError(int requestType, String type) {
        loading.dismiss();
    }

    /**
     * Places the popup at the bottom of the activity's android.R.id.content view with zero x and y
     * offset.
     */
    public void showAtBottom(Activity activity) {
        // 显示在底部
        this.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0,
                0);
    }

    @SuppressLint("NewApi")
    public void setBack(Drawable drawable) {
        // Applies the drawable to the R.id.pop view only; the annotation silences lint's API check
        // for setBackground.
        view.setBackground(drawable);

    }
}
