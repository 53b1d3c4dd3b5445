/*
 * Shows the signed-in user's paged list of spaces and lets them narrow it with a three-level
 * cascading picker (community, building, unit) and a status picker, each opened as a popup over a
 * dimmed window. Every filter pick resets paging and calls loadMySpaceInfo with the current
 * courtId, blockCode, unitCode and turfStatus. Results come back to onSuccess, keyed by request
 * flag, which replaces or extends the list and decides whether pull-up paging stays enabled. The
 * shared tag field ties a picker level's request to both its response handling and its item
 * clicks. setLinearDesc then writes the chosen labels, or a default, into the four header text
 * views.
 */
package com.ixbevan.beevisitor_borker.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.LocationAdapter;
import com.ixbevan.beevisitor_borker.adapter.MySpaceAdapter;
import com.ixbevan.beevisitor_borker.adapter.StatusAdapterForMySpace;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.LoactionBean;
import com.ixbevan.beevisitor_borker.bean.LocationListBean;
import com.ixbevan.beevisitor_borker.bean.MySpaceBean;
import com.ixbevan.beevisitor_borker.bean.ShouFangDaiLiFangListBean;
import com.ixbevan.beevisitor_borker.bean.WoDeDiPanListBean;
import com.ixbevan.beevisitor_borker.customview.CustomLinearLayoutWithTriangle;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MyPopupWindow;
import com.ixbevan.beevisitor_borker.home.MainActivity;
import com.ixbevan.beevisitor_borker.login.LoginActivity;
import com.ixbevan.beevisitor_borker.request.MySpaceRequest;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的空间
 *
 */
public class MySpaceActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Used only to log the status-list response.
     */
    private static final String TAG = MySpaceActivity.class.getSimpleName();

    /**
     * Request flag for the status list; the list uses 17, the levels THREE_MY_SPACE_REQUEST.
     */
    private static final int GET_STATUS_LIST = 1;

    @ViewInject(R.id.dian)
    private CustomLinearLayoutWithTriangle dian;
    @ViewInject(R.id.listViewe_myspace)
    private PullToRefreshListView plv;

    // 四个tv
    @ViewInject(R.id.tv_xiaoqu)
    private TextView tvXiaoqu;
    @ViewInject(R.id.tv_lou)
    private TextView tvLou;
    @ViewInject(R.id.tv_danyuan)
    private TextView tvDanyuan;
    @ViewInject(R.id.tv_status)
    private TextView tvStatus;

    /**
     * Window attributes reused by every popup: opening a popup sets alpha to 0.5 to dim the
     * screen, and each dismiss listener sets it back to 1.
     */
    private WindowManager.LayoutParams params;
    /**
     * One popup serves all three location levels; its list view has a single click listener that
     * branches on tag, while the status picker has its own popup and list view.
     */
    private MyPopupWindow popupwindow;
    private MyPopupWindow popupwindow_status;
    private ListView listView;
    private ListView listView_status;

    private StatusAdapterForMySpace statusAdapter;// 代理方状态
    private MySpaceAdapter adapter;
    private LocationAdapter locationAdapter;
    private LoactionBean locationBean_xiaoqu;// 小区
    private LoactionBean locationBean_lou;// 楼
    private LoactionBean locationBean_unit;// 单元
    private DaiLiBean statusBean;// 状态
    private ArrayList<LoactionBean> data_xiaoqu;
    private ArrayList<LoactionBean> data_lou;
    private ArrayList<LoactionBean> data_unit;

    /**
     * Labels shown in the header; null means nothing is picked at that level, and setLinearDesc
     * turns null into the default text.
     */
    private String courtDesc, blockCodeDesc, unitCodeDesc, tuefStatusDesc;// 要显示的文字
    /**
     * Values sent as filters with the list request; null means no filter at that level.
     */
    private String courtId, blockCode, unitCode, turfStatus;//用于标识level,在不同级别radio变化时传空

    /**
     * pageNum is the next page to request; it returns to 1 on every new filter or pull-down, and
     * onSuccess advances it only when more pages seem to exist.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * list backs MySpaceAdapter and is filled in place, so notifyDataSetChanged is enough; bean
     * holds the status options, headed by a synthetic "all" entry.
     */
    private List<MySpaceBean> list = new ArrayList<>();
    private List<DaiLiBean> bean = new ArrayList<>();
    /**
     * Current picker level: 5 is community, 1 is building, 2 is unit. Both the level list response
     * and the popup item click branch on it, so it must be set before loadData.
     */
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_space);
        ViewUtils.inject(this);
        // Both popups must exist before setAdapter and setLiseners, because those read their list
        // views.
        popupwindow = new MyPopupWindow(this);
        popupwindow_status = new MyPopupWindow(this);
        listView = popupwindow.listView;
        listView_status = popupwindow_status.listView;
        // The first request carries no filters, so the whole list loads; any setup exception is
        // only printed, which can leave the screen partly initialised.
        try {
            setAdapter();
            loadMySpaceInfo(null, null, null, null);
            setLiseners();
            setLinearDesc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * setlisneners
     */

    private void setLiseners() {
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity, undoing the 0.5 dimming applied when the popup was shown.
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        popupwindow_status.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        setOnItemClickListener();
    }


    /**
     * 加载数据
     */
    private void loadMySpaceInfo(String courtId, String blockCode, String unitCode, String turfStatus) {

        // A signed-in user's uid and token are sent with the request; otherwise the user is sent
        // to LoginActivity, this screen closes, and MainActivity.fis() is called if an instance
        // exists.
        if (App.instance.isLogin()) {

            loading.show();
            // Page size and number go as strings; the reply arrives in onSuccess with flag 17,
            // which hides the loading dialog only through the base class.
            MySpaceRequest.getVastHouseList(this, 17, String.valueOf(App.mCurrenter.getUid()), App.mCurrenter.getToken(), courtId, blockCode, unitCode,
                    String.valueOf(pageSize), String.valueOf(pageNum), turfStatus);

        } else {
            Toastutils.toast(this,"尚未登录");
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            finish();
            if (MainActivity.instance != null){
                MainActivity.instance.fis();
            }
        }

    }

    /**
     * init adapter
     */
    private void setAdapter() {
        // BOTH lets pull-down reload from page 1 and pull-up fetch the next page; onSuccess
        // narrows it to pull-down only once the last page is reached.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        plv.setOnRefreshListener(this);
        adapter = new MySpaceAdapter(this);
        adapter.setData(list);
        plv.setAdapter(adapter);
    }

    @Override
    public void onSuccess(int flag, Object result) {
        super.onSuccess(flag, result);
        // Paging trace: on page 1 with totalNum 25, 25 / 10 = 2 > 0, so pageNum becomes 2 and
        // pull-up stays on; with totalNum 7, 7 / 10 = 0, so only pull-down remains. The divisor is
        // the literal 10, not pageSize. With totalNum 10, pageNum advances, the next page returns
        // 0 items, the toast shows, and 0 < 10 switches pull-up off.
        if (flag == 17) {
            plv.onRefreshComplete();
            WoDeDiPanListBean infoBean = (WoDeDiPanListBean) result;
            // An empty page only shows a toast; it still goes through the paging branches below.
            if (infoBean.res.size() == 0) {
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_LONG).show();
            }
            // Page 1 replaces the list; later pages append, and a page shorter than pageSize is
            // taken as the last one.
            if (pageNum == 1) {
                list.clear();
                list.addAll(infoBean.res);
                plv.setMode(PullToRefreshBase.Mode.BOTH);
                if (infoBean.totalNum / 10 > 0) {
                    pageNum++;
                } else {
                    plv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                }
            } else {
                if (infoBean.res.size() < pageSize) {
                    plv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    pageNum++;
                }
                list.addAll(infoBean.res);
            }
            adapter.notifyDataSetChanged();

        } else if (flag == THREE_MY_SPACE_REQUEST) {
            // tag is read when the response arrives, so it decides which level the result belongs
            // to; it is set by the header click that opened the picker.
            if (tag == 5) {
                LocationListBean listInfo = (LocationListBean) result;
                data_xiaoqu = listInfo.res;
                // A non-empty result gets a fresh LocationAdapter for this level in the shared
                // popup; an empty one shows a toast and closes the popup after one second.
                if (data_xiaoqu.size() > 0) {
                    locationAdapter = new LocationAdapter(this, 5);
                    popupwindow.setMySpaceAdapter(data_xiaoqu, locationAdapter);
                } else {
                    Toastutils.toast(this, "当前并没有小区");
                    // The wait runs on a background thread so the UI thread is not blocked, and
                    // dismiss is posted back through runOnUiThread because view changes must
                    // happen on the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupwindow.dismiss();
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            } else if (tag == 1) {
                LocationListBean listInfo = (LocationListBean) result;
                data_lou = listInfo.res;
                if (data_lou.size() > 0) {
                    locationAdapter = new LocationAdapter(this, 1);
                    popupwindow.setMySpaceAdapter(data_lou, locationAdapter);
                } else {
                    Toastutils.toast(this, "当前小区并没有您的楼号");
                    // With no buildings, the cached community list is cleared and the adapter
                    // currently held is refreshed before the popup is closed.
                    data_xiaoqu.clear();
                    locationAdapter.notifyDataSetChanged();
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupwindow.dismiss();
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            } else if (tag == 2) {
                LocationListBean listInfo = (LocationListBean) result;
                data_unit = listInfo.res;
                if (data_unit.size() > 0) {
                    locationAdapter = new LocationAdapter(this, 2);
                    popupwindow.setMySpaceAdapter(data_unit, locationAdapter);
                } else {
                    Toastutils.toast(this, "当前小区并没有您的单元");
                    // With no units, the cached building list is cleared and the held adapter
                    // refreshed before the delayed dismiss.
                    data_lou.clear();
                    locationAdapter.notifyDataSetChanged();
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupwindow.dismiss();
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }


        } else if (flag == GET_STATUS_LIST) {
            ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;
            Log.d(TAG, "res;" + res.toString());
            // An empty status response leaves the previous options in place and only shows a
            // toast.
            if (res.res.size() == 0) {
                Toastutils.toast(this, "没有更多数据");
            } else {
                bean.clear();
                // The synthetic first entry sits at position 0 with a null keyValue; the status
                // click listener maps position 0 to turfStatus null, meaning no status filter.
                DaiLiBean firstBean = new DaiLiBean();
                firstBean.valDesc = "全部";
                firstBean.keyValue = null;
                bean.add(0, firstBean);
                bean.addAll(res.res);
                statusAdapter = new StatusAdapterForMySpace(this);
                // The cast holds because bean is created as an ArrayList.
                popupwindow_status.setStatusAdapter(statusAdapter, (ArrayList<DaiLiBean>) bean);
            }
        }


    }


    /**
     * back
     */
    @OnClick(R.id.myspace_back)
    public void back(View v) {
        finish();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down starts again from page 1 but keeps all current filters; each conditional
        // passes its value through unchanged.
        pageNum = 1;
        Log.e("下拉刷新", "courtId = " + courtId + "  blockCode = " + blockCode + "  unitCode = " + unitCode + "turfStatus=" + turfStatus);
        loadMySpaceInfo(courtId == null ? null : courtId, blockCode == null ? null : blockCode,
                unitCode == null ? null : unitCode, turfStatus != null ? turfStatus :
                        null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the following page with the current filters; onSuccess has already advanced pageNum.
        loadMySpaceInfo(courtId == null ? null : courtId, blockCode == null ? null : blockCode,
                unitCode == null ? null : unitCode, turfStatus != null ? turfStatus :
                        null);
        // The refresh indicator is closed after one second whether or not the response has
        // arrived; onSuccess also closes it for flag 17.
        plv.postDelayed(new Runnable() {
            @Override
            public void run() {
                plv.onRefreshComplete();
            }
        }, 1000);
    }


    /*******
     * 三级联动
     *******/
    @OnClick(R.id.tv_xiaoqu)
    public void xiaoqu(View v) {

        try {
            // The community level has no precondition; the request goes out before the popup
            // opens, and the popup is filled when the response arrives.
            tag = 5;
            loadData(tag);
            popupwindow.layout.setBackgroundResource(R.drawable.zuo);
            popupwindow.showAsDropDown(v, 0, 0);

            params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.tv_lou)
    public void loouhao(View v) {

        try {
            tag = 1;
            // Buildings can only be listed once a community is picked, so the popup opens only
            // when courtId is set.
            if (courtId != null) {
                loadData(tag);
                popupwindow.layout.setBackgroundResource(R.drawable.pop_2);
                popupwindow.showAsDropDown(v, 0, 0);

                params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
            } else {
                Toastutils.toast(this, "请根据小区选择楼号");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.tv_danyuan)
    public void danyuan(View v) {
        try {
            tag = 2;
            // Units need both a community and a building; otherwise only a hint toast is shown.
            if (courtId != null && blockCode != null) {
                loadData(tag);
                popupwindow.layout.setBackgroundResource(R.drawable.loc);
                popupwindow.showAsDropDown(v, 0, 0);
                params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
            } else {
                Toastutils.toast(this, "请根据小区,楼号,选择单元号");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 状态
     */
    @OnClick(R.id.tv_status)
    public void status(View view) {
        // Status options are requested again each time the popup opens; they arrive with flag
        // GET_STATUS_LIST.
        loadStatus();
        popupwindow_status.showAsDropDown(view, 0, 0);
        params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
    }

    private void loadStatus() {
        WeiTuoInfoRequest.getdailiinfo(this, GET_STATUS_LIST, "turfStatus");
    }

    /**
     * Builds the request for one picker level with its endpoint path: communities are queried by
     * the user's area id without uid or token, buildings by courtId, and units by courtId and
     * blockCode. Every reply uses THREE_MY_SPACE_REQUEST and is told apart in onSuccess by tag.
     */
    private void loadData(int tag) {
        loading.show();
        String uid = String.valueOf(App.mCurrenter.getUid());
        String token = App.mCurrenter.getToken();
        if (tag == 5) {
            String areaId = String.valueOf(App.mCurrenter.getAreaId());
            MySpaceRequest.getListInfoMySpace(this, THREE_MY_SPACE_REQUEST, null, null, areaId, null, null, "courtEnlarge/queryCourtEnlargeByAreaId");
        } else if (tag == 1) {
            if (courtId != null) {
                MySpaceRequest.getListInfoMySpace(this, THREE_MY_SPACE_REQUEST, uid, token, null, courtId, null, "courtEnlarge/queryBlockCodeByCourtId");
            }
        } else if (tag == 2) {
            if (courtId != null || blockCode != null) {
                MySpaceRequest.getListInfoMySpace(this, THREE_MY_SPACE_REQUEST, uid, token, null, courtId, blockCode, "courtEnlarge/queryUnitCodeByBlockCode");
            }
        }
    }


    /**
     * poppupwindow itemclick listener
     */
    private void setOnItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A community pick clears the status and lower-level labels, stores the new
                // courtId and its name, and reloads page 1 filtered by community only.
                if (tag == 5) {//小区

                    if (data_xiaoqu != null) {
                        locationBean_xiaoqu = data_xiaoqu.get(position);
                        if (courtId != null) {
                            if (courtId != String.valueOf(data_xiaoqu.get(position).courtId)) {
                                if (blockCode != null) {
                                    blockCode = null;
                                    if (unitCode != null) {
                                        unitCode = null;
                                    }
                                }
                            }
                        }
                        if (turfStatus != null) {
                            turfStatus = null;
                        }

                        if (tuefStatusDesc != null) {
                            tuefStatusDesc = null;
                        }


                        if (blockCodeDesc != null) {
                            blockCodeDesc = null;
                        }
                        if (unitCodeDesc != null) {
                            unitCodeDesc = null;
                        }
                        courtId = String.valueOf(locationBean_xiaoqu.courtId);
                        courtDesc = locationBean_xiaoqu.courtName;
                        loading.show();
                        pageNum = 1;
                        // Building and unit are passed as null, and turfStatus has just been
                        // cleared, so only the community filter applies.
                        loadMySpaceInfo(courtId, null, null, turfStatus);

                    }
                } else if (tag == 1) {//楼号
                    if (data_lou != null) {
                        // A building pick keeps the community, clears the status and unit label,
                        // and reloads with community and building.
                        locationBean_lou = data_lou.get(position);
                        if (blockCode != null) {
                            if (blockCode != String.valueOf(data_lou.get(position).blockCode)) {
                                if (unitCode != null) {
                                    unitCode = null;
                                }
                            }
                        }
                        if (turfStatus != null) {
                            turfStatus = null;
                        }
                        if (tuefStatusDesc != null) {
                            tuefStatusDesc = null;
                        }
                        if (unitCodeDesc != null) {
                            unitCodeDesc = null;
                        }
                        blockCode = String.valueOf(locationBean_lou.blockCode);
                        // The label is the raw blockCode, the same text that is sent as the
                        // filter.
                        blockCodeDesc = locationBean_lou.blockCode;
                        loading.show();
                        pageNum = 1;
                        loadMySpaceInfo(courtId, blockCode, null, turfStatus);

                    }
                } else if (tag == 2) {//单元号
                    if (data_unit != null) {
                        // A unit pick keeps community and building, clears only the status, and
                        // reloads with all three location filters.
                        locationBean_unit = data_unit.get(position);
                        if (turfStatus != null) {
                            turfStatus = null;
                        }
                        if (tuefStatusDesc != null) {
                            tuefStatusDesc = null;
                        }
                        unitCode = String.valueOf(locationBean_unit.unitCode);
                        unitCodeDesc = locationBean_unit.unitCode;
                        loading.show();
                        pageNum = 1;
                        loadMySpaceInfo(courtId, blockCode, unitCode, turfStatus);
                    }
                }
                // For every level the popup closes and the header is redrawn; setLinearDesc turns
                // each cleared label back into the default.
                popupwindow.dismiss();
                setLinearDesc();
            }
        });

        listView_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bean != null) {
                    // position indexes bean directly, and bean starts with the synthetic "all"
                    // entry, so list rows and options line up one to one.
                    statusBean = bean.get(position);
                    if (position == 0) {
                        turfStatus = null;
                    } else {
                        turfStatus = statusBean.keyValue;
                    }
                    tuefStatusDesc = statusBean.valDesc;
                    loading.show();
                    pageNum = 1;
                    loadMySpaceInfo(courtId, blockCode, unitCode, turfStatus);
                }
                if (popupwindow_status != null) {
                    popupwindow_status.dismiss();
                }
                setLinearDesc();

            }
        });
    }

    private void fourStatus() {
        if (turfStatus != null) {
            turfStatus = null;
        }

    }

    /**
     * Writes the default "全部" into any null label field, so a label stays non-null until a later
     * pick clears it, and then shows all four labels.
     */
    private void setLinearDesc() {
        if (courtDesc == null) {
            courtDesc = "全部";
        }
        if (blockCodeDesc == null) {
            blockCodeDesc = "全部";
        }
        if (unitCodeDesc == null) {
            unitCodeDesc = "全部";
        }
        if (tuefStatusDesc == null) {
            tuefStatusDesc = "全部";
        }
        tvXiaoqu.setText(courtDesc);
        tvLou.setText(blockCodeDesc);
        tvDanyuan.setText(unitCodeDesc);
        tvStatus.setText(tuefStatusDesc);

    }


}
