/*
 * Shows a drop-down of roomCon options below an anchor view. On a pick, it restarts the hezu house
 * search on HeZuActivity or DuanZuActivity with that value. The options load on the first show
 * through TongYongRequest, and onSuccess refills list and notifies the adapter. show must come
 * before a pick, because it supplies the activity that the click handler casts; with no activity,
 * a pick only dismisses the window.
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
 * 居室
 */
public class JuShiPopuWindow extends PopupWindow implements RequestConstant, ARequest.ARequestCallback {

    private MiscTypeAdapter adapter;
    private ListView listView;
    private View view;
    private LoadingDialog loading;
    /**
     * Replaced by an empty list in the constructor and refilled in place by onSuccess; each item's
     * isSelect marks the last pick.
     */
    private List<MiscTypeBean> list = new ArrayList<MiscTypeBean>();
    private BaseActivity activity;
    /**
     * Only show sets this to false, so the options are requested at most once per instance, even
     * after a failure.
     */
    private boolean isFirst = true;
    private DuanZuActivity duanZuActivity;
    private HeZuActivity heZuActivity;

    public JuShiPopuWindow(Context context) {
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
        // A third of App.screenHeight, e.g. 1920 gives 640 px, which is shorter than the
        // half-height popups.
        this.setHeight(App.screenHeight / 3);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        final ColorDrawable dw = new ColorDrawable(70000000);
        // With a background set and outside touches enabled, a tap outside closes the popup.
        this.setBackgroundDrawable(dw);

        this.setFocusable(true);
        getContentView().setFocusable(true);
        getContentView().setFocusableInTouchMode(true);

        setListeners();
    }

    /**
     * 初始化事件监听
     */
    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position picks the bean here and also indexes list below.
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
                // Keeps the pick on every item, since the row loop reaches only attached rows,
                // e.g. 5 items and position 4 give only the last flag true.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = position == i;
                }
                // HeZuActivity restarts at page 1, stores roomCon and receives keyValue as the
                // ninth, last argument, with all other filters null.
                if (activity instanceof HeZuActivity) {
                    HeZuActivity heZuActivity = (HeZuActivity) activity;

                    heZuActivity.pageNum = 1;
                    heZuActivity.clearValue();
                    heZuActivity.roomCon = bean.keyValue;
                    heZuActivity.getHouseListInfo(null, null, null, null, null,
                            String.valueOf(heZuActivity.pageSize), String.valueOf(heZuActivity.pageNum), null,
                            bean.keyValue);
                } else if (activity instanceof DuanZuActivity) {
                    // Unlike the other windows, zhengzu is not checked here: this popup opens on the
                    // hezu tab only, so it uses clearValueHe and the hezu request and counters.
                    DuanZuActivity duanZuActivity = (DuanZuActivity) activity;

                    duanZuActivity.pageNum_ = 1;
                    duanZuActivity.clearValueHe();
                    duanZuActivity.roomCon = bean.keyValue;
                    // pageSize_ and pageNum_ are sent as strings, e.g. a reset pageNum_ goes as
                    // "1", and keyValue goes as the eighth argument.
                    duanZuActivity.getHouseListInfoHezu(null, null, null, null, null,
                            String.valueOf(duanZuActivity.pageSize_), String.valueOf(duanZuActivity.pageNum_),
                            bean.keyValue);

                }

                // Dismissed after every pick.
                JuShiPopuWindow.this.dismiss();
            }
        });
    }

    // 显示在控件下面
    public void show(BaseActivity activity, View parent) {
        // Replaced on each show, so a pick acts on the latest caller.
        this.activity = activity;
        if (isFirst) {
            loading.show();
            // The reply reaches onSuccess, onFail or onError of this window, and each one closes
            // the loading dialog.
            TongYongRequest.requestGetMiscInfo(REQUESTGETMISCINFO, this, MiscTypeList.class, "roomCon");
            // Set before the reply arrives, so repeated shows send no further request.
            isFirst = false;
        }
        // Opens at once; rows appear after onSuccess notifies the adapter.
        this.showAsDropDown(parent);
    }

    @SuppressLint("NewApi")
    public void setBack(Drawable drawable) {
        // The annotation silences lint's API-level check for View.setBackground.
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
            // Clearing first makes the reply replace the options; miscTypeList.res must be
            // non-null for addAll.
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
        // Only the dialog closes; isFirst stays false, so later shows do not ask again.
        loading.dismiss();
    }

    @Override
    public void onError(int requestType, String type) {
        loading.dismiss();
    }
}
