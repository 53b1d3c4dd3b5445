/*
 * Shows a drop-down list of towardType options below an anchor view. When one is picked, it
 * restarts the house search on the screen that opened it. The options are fetched once, on the
 * first show, through TongYongRequest, and onSuccess refills list and notifies the adapter. show
 * must run before any pick, because it stores the activity that the click handler casts to
 * ZhengZuActivity or DuanZuActivity. On DuanZuActivity, the zhengzu view's selected state decides
 * whether the zhengzu or the hezu paging and filter fields are reset and reused.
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
import com.ixbevan.beevisitor_borker.activity.HeZuActivity;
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
 * 朝向弹出窗口公共类
 */
public class ChaoXiangPopuWindow extends PopupWindow implements RequestConstant, ARequest.ARequestCallback {

    private MiscTypeAdapter adapter;
    private ListView listView;
    /**
     * The R.id.pop view inside the inflated layout; setBack paints only this view, not the window
     * itself.
     */
    private View view;
    private LoadingDialog loading;
    /**
     * Options shown in the ListView, each with a keyValue and an isSelect flag. The constructor
     * replaces it with an empty list before handing it to the adapter, and onSuccess refills it in
     * place.
     */
    private List<MiscTypeBean> list = new ArrayList<MiscTypeBean>();
    /**
     * Set by each show call and read by the click handler. It is null until show runs, and then a
     * pick only dismisses the window.
     */
    private BaseActivity activity;
    /**
     * Only show sets this to false and nothing here sets it back, so the options are requested at
     * most once per instance.
     */
    private boolean isFirst = true;
    private DuanZuActivity duanZuActivity;
    private ZhengZuActivity zhengZuActivity;
    private HeZuActivity heZuActivity;

    public ChaoXiangPopuWindow(Context context) {
        loading = new LoadingDialog(context);
        adapter = new MiscTypeAdapter(context);
        View convertView = View.inflate(context, R.layout.popuwindow_chaoxiang_, null);
        view = convertView.findViewById(R.id.pop);
        listView = (ListView) convertView.findViewById(R.id.list_pop);
        list = new ArrayList<MiscTypeBean>(0);
        adapter.setData(list);
        listView.setAdapter(adapter);

        // 设置视图
        this.setContentView(convertView);
        // 设置弹出窗体的宽和高
        this.setWidth(LayoutParams.MATCH_PARENT);
        // Half of App.screenHeight, e.g. 1920 gives 960 px, while the width matches the parent.
        this.setHeight(App.screenHeight / 2);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        final ColorDrawable dw = new ColorDrawable(70000000);
        // With a background set and outside touches enabled, a tap outside the popup dismisses it.
        this.setBackgroundDrawable(dw);

        this.setFocusable(true);
        getContentView().setFocusable(true);
        getContentView().setFocusableInTouchMode(true);

        setListeners();
    }

    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItemAtPosition maps the adapter position to its MiscTypeBean; the same
                // position indexes list below.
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
                // The row loop reaches only attached rows, so the choice is also stored on every
                // item, e.g. 4 items and position 2 give false, false, true, false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = position == i;
                }

                // The search restarts at page 1; towardType is both stored and sent as the fifth
                // argument, and the other filters go as null.
                if (activity instanceof ZhengZuActivity) {
                    ZhengZuActivity zhengZuActivity = (ZhengZuActivity) activity;

                    zhengZuActivity.pageNum = 1;
                    zhengZuActivity.clearValue();

                    zhengZuActivity.towardType = bean.keyValue;

                    zhengZuActivity.getHouseListInfo(null, null, null, null, bean.keyValue,
                            String.valueOf(zhengZuActivity.pageSize), String.valueOf(zhengZuActivity.pageNum), null);
                } else if (activity instanceof DuanZuActivity) {
                    DuanZuActivity duanZuActivity = (DuanZuActivity) activity;
                    // Selected zhengzu means the pageNum, pageSize, clearValueZheng and towardType
                    // set is used; otherwise the hezu set pageNum_, pageSize_, clearValueHe and
                    // positionType_he is used.
                    if (duanZuActivity.zhengzu.isSelected()) {
                        duanZuActivity.pageNum = 1;
                        duanZuActivity.clearValueZheng();

                        duanZuActivity.towardType = bean.keyValue;

                        duanZuActivity.getHouseListInfoZhengZu(null, null, null, null, bean.keyValue,
                                String.valueOf(duanZuActivity.pageSize), String.valueOf(duanZuActivity.pageNum), null);
                    } else {
                        duanZuActivity.pageNum_ = 1;
                        duanZuActivity.clearValueHe();

                        duanZuActivity.positionType_he = bean.keyValue;

                        duanZuActivity.getHouseListInfoHezu(null, null, null, null, bean.keyValue,
                                String.valueOf(duanZuActivity.pageSize_), String.valueOf(duanZuActivity.pageNum_),
                                null);
                    }
                }
                // Dismissed after any pick, even when activity is neither screen type.
                ChaoXiangPopuWindow.this.dismiss();
            }
        });
    }

    // 显示在控件下面
    public void show(BaseActivity activity, View parent) {
        // Stored on every show, so a pick acts on the activity passed most recently.
        this.activity = activity;
        if (isFirst) {
            loading.show();
            // The reply comes back through onSuccess, onFail or onError of this window, each of
            // which closes the loading dialog.
            TongYongRequest.requestGetMiscInfo(REQUESTGETMISCINFO, this, MiscTypeList.class, "towardType");
            // Cleared right after sending, so a second show before the reply sends nothing new.
            isFirst = false;
        }
        // Opens at once even if the options have not arrived yet; the rows appear when onSuccess
        // notifies the adapter.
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
            // Cleared first so a reply replaces the options instead of extending them;
            // miscTypeList.res must be non-null for addAll.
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
        // list keeps what it held, which is empty on the first load, and isFirst stays false, so
        // later shows open without requesting again.
        loading.dismiss();
    }

    @Override
    public void onError(int requestType, String type) {
        loading.dismiss();
    }
}
