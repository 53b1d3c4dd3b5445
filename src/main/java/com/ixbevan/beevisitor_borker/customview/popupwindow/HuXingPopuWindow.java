/*
 * Shows a drop-down of bedRoomNum options below an anchor view and reruns the calling screen's
 * house search with the picked value. show stores the activity and, while isFirst is true, sends
 * the options request through TongYongRequest. onSuccess refills list, and onFail or onError set
 * isFirst back so the request is retried. A pick highlights the row, flags the item, resets the
 * matching page counter to 1 and passes keyValue into a different argument slot for each query.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.DuanZuActivity;
import com.ixbevan.beevisitor_borker.activity.ZhengZuActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.MiscTypeAdapter;
import com.ixbevan.beevisitor_borker.bean.MiscTypeBean;
import com.ixbevan.beevisitor_borker.bean.MiscTypeList;
import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.request.TongYongRequest;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 户型
 */
public class HuXingPopuWindow extends PopupWindow implements RequestConstant, ARequest.ARequestCallback {
    private MiscTypeAdapter adapter;
    private ListView listView;
    private View view;
    LoadingDialog loading;

    /**
     * Options for the ListView, refilled in place by onSuccess; each item's isSelect flag records
     * the last pick.
     */
    private List<MiscTypeBean> list = new ArrayList<MiscTypeBean>();
    /**
     * Set by each show call; while it is null, a pick only dismisses the window.
     */
    private BaseActivity activity;
    private DuanZuActivity duanZuActivity;
    private ZhengZuActivity zhengZuActivity;
    /**
     * False from the moment a request is sent until onFail or onError sets it back, which blocks
     * duplicate requests while one is pending.
     */
    private boolean isFirst = true;

    /**
     * Builds the bedroom-count drop-down. Its option list is filled by the first call to show()
     * whose request succeeds.
     */
    public HuXingPopuWindow(Context context) {
        loading = new LoadingDialog(context);

        adapter = new MiscTypeAdapter(context);
        View convertView = View.inflate(context, R.layout.popuwindow_huxing, null);
        view = convertView.findViewById(R.id.pop);
        listView = (ListView) convertView.findViewById(R.id.list_pop);
        list = new ArrayList<MiscTypeBean>(0);
        adapter.setData(list);
        listView.setAdapter(adapter);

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
        // With a background set and outside touches enabled, a tap outside the popup closes it.
        this.setBackgroundDrawable(dw);

        this.setFocusable(true);
        getContentView().setFocusable(true);
        getContentView().setFocusableInTouchMode(true);

        // Attached after listView already holds the adapter.
        setListeners();
    }

    /**
     * 初始化事件监听
     */
    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter position selects the bean, and the same position is used as the
                // index into list below.
                MiscTypeBean bean = (MiscTypeBean) parent.getItemAtPosition(position);
                // The clicked row is highlighted among the rows attached to the ListView, and the
                // clicked item is flagged in list while every other item is cleared.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    // child i shows the item at the first visible position plus i
                    if (position == parent.getFirstVisiblePosition() + i) {
                        parent.getChildAt(i).findViewById(R.id.textView).setSelected(true);
                    } else {
                        parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
                    }
                }
                // Records the choice on every item, because the row loop above reaches only
                // attached rows, e.g. 3 items and position 0 give true, false, false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = position == i;
                }
                if (activity instanceof ZhengZuActivity) {
                    ZhengZuActivity zhengZuActivity = (ZhengZuActivity) activity;

                    zhengZuActivity.pageNum = 1;
                    zhengZuActivity.clearValue();
                    // Stored in bedRoomNum and sent as the first argument, unlike the towardType
                    // popup, which uses the fifth.
                    zhengZuActivity.bedRoomNum = bean.keyValue;
                    zhengZuActivity.getHouseListInfo(bean.keyValue, null, null, null, null,
                            String.valueOf(zhengZuActivity.pageSize), String.valueOf(zhengZuActivity.pageNum), null);
                } else if (activity instanceof DuanZuActivity) {
                    DuanZuActivity duanZuActivity = (DuanZuActivity) activity;
                    // The zhengzu view's selected state picks which tab's counters, clear method
                    // and query are used.
                    if (duanZuActivity.zhengzu.isSelected()) {
                        duanZuActivity.pageNum = 1;
                        duanZuActivity.clearValueZheng();
                        duanZuActivity.bedRoomNum = bean.keyValue;
                        duanZuActivity.getHouseListInfoZhengZu(bean.keyValue, null, null, null, null,
                                String.valueOf(duanZuActivity.pageSize), String.valueOf(duanZuActivity.pageNum), null);
                    } else {
                        duanZuActivity.pageNum_ = 1;
                        duanZuActivity.clearValueHe();
                        // On the hezu tab, the value is stored in roomCon and sent as the eighth,
                        // last argument, while the first stays null.
                        duanZuActivity.roomCon = bean.keyValue;
                        duanZuActivity.getHouseListInfoHezu(null, null, null, null, null,
                                String.valueOf(duanZuActivity.pageSize_), String.valueOf(duanZuActivity.pageNum_),
                                bean.keyValue);
                    }

                }

                // Closes after every pick, whether or not a search was started.
                HuXingPopuWindow.this.dismiss();
            }
        });
    }

    // 显示在控件下面
    public void show(BaseActivity activity, View parent) {
        // Stored every time, so a pick acts on the activity from the latest show.
        this.activity = activity;
        // The options are fetched on the first show; if that request fails, the next show asks
        // again.
        if (isFirst) {
            loading.show();
            // The reply reaches onSuccess, onFail or onError of this window, and each of them
            // closes the loading dialog.
            TongYongRequest.requestGetMiscInfo(REQUESTGETMISCINFO, this, MiscTypeList.class, "bedRoomNum");
            isFirst = false;
        }
        // Opens immediately; if the options arrive later, notifyDataSetChanged fills the rows in.
        this.showAsDropDown(parent);
    }

    @SuppressLint("NewApi")
    public void setBack(Drawable drawable) {
        // The annotation silences lint's API-level check for View.setBackground, which was added
        // in API 16.
        view.setBackground(drawable);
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
        if (requestMethod == REQUESTGETMISCINFO) {
            // Cleared first so a retried request replaces the options rather than appending to
            // them.
            list.clear();
            MiscTypeList miscTypeList = (MiscTypeList) result;
            list.addAll(miscTypeList.res);
            adapter.notifyDataSetChanged();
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
        // Setting isFirst back lets the next show resend the request; list keeps whatever it held
        // before.
        isFirst = true;
    }

    @Override
    public void onError(int requestType, String type) {
        loading.dismiss();
        // Same recovery as onFail.
        isFirst = true;
    }

}
