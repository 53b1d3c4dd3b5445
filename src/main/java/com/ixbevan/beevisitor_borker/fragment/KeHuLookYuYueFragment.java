/*
 * Shows one client's reservation details for the entrust held in ContainerActivity.yeZhuDetails,
 * and lets the agent act on one reserved package. Each onResume clears the selection and requests
 * the details with the KEHU_LOOK_YUYUE flag. onSuccess then fills the header views through setData
 * and rebuilds the reserved-package list. Tapping a row toggles its circle image, and the selected
 * circle's tag holds the row position. The follow-up and contract buttons turn that position into
 * yes_bean. Network results come back through onSuccess and onFail, split by the KEHU_LOOK_YUYUE,
 * FANGQI_QIANGDAN and CHECK_HETONG flags, and bean, list_yes, ivlist and yes_bean are shared by
 * all of these handlers.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.activity.outfang.ChufangHetongActivity_1;
import com.ixbevan.beevisitor_borker.adapter.KeHuYuYueAdapter;
import com.ixbevan.beevisitor_borker.bean.kehudetails.KeHuDetailsBean;
import com.ixbevan.beevisitor_borker.bean.kehudetails.YesReserveBean;
import com.ixbevan.beevisitor_borker.customview.MyListView;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.bean.BaseBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人 我的客户-》查看详情-》客户预约中
 */
public class KeHuLookYuYueFragment extends BaseFragment {
    //我的客户-》节点(客户预约中)-》点击客户下面预约的包

    @ViewInject(R.id.tv_look_fang_time)
    private TextView tv_looktime;

    @ViewInject(R.id.tv_kehu_code)
    private TextView tvCode;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_client_number)
    private TextView tvTelephone;
    @ViewInject(R.id.tv_time)
    private TextView tvRuzhuTime;
    @ViewInject(R.id.tv_day)
    private TextView tv_day;
    @ViewInject(R.id.tv_qiangdan_time)
    private TextView tvQiangdanTime;
    /**
     * This is bound to the same view id as tvRuzhuTime, so both fields point to one TextView, and
     * setData writes the move-in date through this one.
     */
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.sheng)
    private TextView sheng;
    @ViewInject(R.id.tian)
    private TextView tian;
    @ViewInject(R.id.pace)
    private TextView pace;
    @ViewInject(R.id.already_yuyue)
    private MyListView listViewYes;
    /**
     * Replaced on every successful load, and a circle's tag is an index into this list.
     */
    private ArrayList<YesReserveBean> list_yes;// 已预约列表
    private YesReserveBean yes_bean;// 已预约一条数据
    /**
     * 此Activity中用到的数据类型
     */
    private KeHuDetailsBean bean;
    /**
     * Set to the most recently created fragment in onActivityCreated; because it is static, it
     * stays set until another instance overwrites it.
     */
    public static KeHuLookYuYueFragment instance;
    public final static int NO_YUYUE = 1;// 没有预约的
    /**
     * Passed to KeHuYuYueAdapter in setYesAdapter to pick the adapter's reserved-package mode.
     */
    public final static int YES_YUYUE = 2;// 已预约的
    public final static int HISTORY_YUYUE = 3;// 历史的

    @Override
    public int setLayoutId() {
        return R.layout.layout_look_yuyue;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before setLiseners, because listViewYes and the other injected fields stay null
        // until xUtils binds them from this fragment's view.
        ViewUtils.inject(this, getView());
        try {
            instance = this;
            setLiseners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView iv;
    /**
     * Collects every visible circle the user has tapped, and the action buttons scan it for the
     * selected one. It is cleared on resume because the list is rebuilt with new row views.
     */
    private List<ImageView> ivlist = new ArrayList<ImageView>();

    private void setLiseners() {
        listViewYes.setFocusable(false);
        listViewYes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                iv = (ImageView) view.findViewById(R.id.id_circles);
                // A hidden circle makes the tap do nothing. A visible one is added on every tap,
                // so the same view can appear in ivlist more than once, and the loops only read or
                // reset its selected flag.
                if (iv.getVisibility() == View.VISIBLE) {

                    ivlist.add(iv);
                } else {
                    return;
                }
                // Example: tapping row 2 while its circle is unselected clears every tracked
                // circle, selects row 2 and tags it with 2. Tapping row 2 again deselects it and
                // leaves nothing selected. So at most one tracked circle is selected at a time.
                if (!iv.isSelected()) {
                    for (ImageView i : ivlist) {
                        i.setSelected(false);
                    }
                    iv.setSelected(true);
                    iv.setTag(position);
                } else
                    iv.setSelected(false);

            }
        });

    }

    /**
     * 返回
     *
     * @param v
     */
    @OnClick(R.id.detail_back)
    public void back(View v) {
        getActivity().finish();
    }

    /**
     * 设置页面上的数据
     */
    private void setData() {

        // 一.为View赋值
        // 1.客户编号
        if (bean.userNumber != null) {
            tvCode.setText(bean.userNumber);
        }
        // 2.看房时间
        if (bean.lookTime != null) {
            tv_looktime.setText(TimeUtils.sdfTime(bean.lookTime));
        }

        // 3.剩余时间
        if (ContainerActivity.yeZhuDetails.residualTime != null) {
            String str = ContainerActivity.yeZhuDetails.residualTime;
            if (str.equals("已过期")) {
                tv_day.setText(str);
                sheng.setVisibility(View.GONE);
                tian.setVisibility(View.GONE);
            } else {
                if (str.endsWith("分钟")) {
                    tv_day.setText(str);
                    tian.setVisibility(View.GONE);
                    sheng.setVisibility(View.VISIBLE);

                } else {
                    tv_day.setText(str);
                    tian.setVisibility(View.GONE);
                    sheng.setVisibility(View.VISIBLE);
                }
            }
        }
        // 4.客户姓名
        if (bean.userName != null) {
            tvName.setText(bean.userName);
        }
        // 5.客户电话
        if (bean.telephone != null) {
            tvTelephone.setText(bean.telephone);

        }
        /**
         * 入住时间
         */
        if (bean.inHouseTime != null) {
            // Keeps the first ten characters. A shorter value throws
            // StringIndexOutOfBoundsException, which onSuccess does not catch around setData.
            tvTime.setText(bean.inHouseTime.substring(0, 10));

        }
        /**
         * 抢单时间
         */
        if (bean.createTime != null) {
            tvQiangdanTime.setText(TimeUtils.sdfTime(bean.createTime));

        }
        /**
         * 地点
         */
        if (bean.areaName != null && bean.regionName != null) {
            // The place is shown only when both names are present, joined as "area/region".
            pace.setText(bean.areaName + "/" + bean.regionName);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clearing the pick and the tracked circles before reloading means a return from the
            // follow-up or contract screen starts with no package chosen and fresh data.
            yes_bean = null;
            ivlist.clear();
            loadKehuYeyueDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载客户预约的页面
     */

    private void loadKehuYeyueDetails() {
        loading.show();
        // ContainerActivity.yeZhuDetails must already be set. Otherwise this throws, and the try
        // in onResume catches it before any request is sent.
        String entrustId = String.valueOf(ContainerActivity.yeZhuDetails.entrustId);
        WeiTuoInfoRequest.lookYuyue(this, KEHU_LOOK_YUYUE, String.valueOf(App.mCurrenter.getUid()), App.mCurrenter.getToken(), entrustId);
    }

    @Override
    public void onSuccess(int flag, Object result) {
        super.onSuccess(flag, result);
        // These flags match the ones passed to the requests: KEHU_LOOK_YUYUE loads details,
        // FANGQI_QIANGDAN abandons, CHECK_HETONG checks the contract.
        if (flag == KEHU_LOOK_YUYUE) {
            bean = (KeHuDetailsBean) result;
            if (bean != null) {// 获取的数据不为空的时候
                setData();
                // Assigned after setData, so header views are filled even if building the adapter
                // fails and is caught below.
                list_yes = bean.yesReserveList;// 已预约

                try {

                    setYesAdapter();// 这个页面对已预约的进行适配
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (flag == FANGQI_QIANGDAN) {
            Toastutils.toast(getActivity(), "已放弃该受理,稍后会有新的经纪人为您联系！");
            getActivity().finish();
        } else if (flag == CHECK_HETONG) {
            Intent intent = new Intent(getActivity(), ChufangHetongActivity_1.class);
            intent.putExtra("YesYuYueBean", yes_bean);
            // bean is from the last details load and yes_bean is whatever next() picked. The
            // contract screen receives both the package and the entrust and client ids.
            intent.putExtra("entrustId", bean.entrustId);
            intent.putExtra("clienteleId", bean.entrustUid);
            getActivity().startActivity(intent);
        }


    }

    private void setYesAdapter() {
        // A new adapter is made on every load, so old rows and their circle tags are dropped.
        KeHuYuYueAdapter adapter = new KeHuYuYueAdapter(getActivity(), YES_YUYUE);
        adapter.setData(list_yes);
        listViewYes.setAdapter(adapter);
    }

    @Override
    public void onFail(int flag, String message) {
        super.onFail(flag, message);
        if (flag == KEHU_LOOK_YUYUE) {
            Toastutils.toast(getActivity(), "拿到客户详情预约数据失败了");
        } else if (flag == FANGQI_QIANGDAN) {
            Toastutils.toast(getActivity(), "放弃订单失败");
        } else if (flag == CHECK_HETONG) {
            // For the contract check, the server's own message is shown, while the other two flags
            // use fixed text.
            Toastutils.toast(getActivity(), message);
        }
    }

    /**
     * 推进
     */
    @OnClick(R.id.chakanjindu)
    public void intoGenJin(View v) {
        try {
            // Only a selected circle sets yes_bean, and the last selected one wins. With none
            // selected it stays null, so a package picked earlier and then deselected is not used.
            yes_bean = null;
            for (int i = 0; i < ivlist.size(); i++) {
                if (ivlist.get(i).isSelected()) {
                    int pos = (int) ivlist.get(i).getTag();
                    yes_bean = list_yes.get(pos);
                }
            }
            if (yes_bean == null) {
                Toastutils.toast(getActivity(), "请至少选择一个预约包哦");
                return;
            }
            // Concatenating with an empty string turns the numeric houseId into the string extra
            // read by the next screen.
            String houseId = yes_bean.houseId + "";
            Log.d("houseId", "客户预约中=" + houseId);
            //进入跟踪页面 并带上 followupType 区分跟踪类型
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("tag", 4);// 流程的下一步 4 输入带看反馈
            intent.putExtra("followupType", ContainerActivity.KEHU);// 跟进类型
            // These values come from bean, so the button works only after a successful load;
            // before that, the exception is caught below.
            intent.putExtra("weituoID", bean.entrustId);// 委托的id
            intent.putExtra("clienteleId", bean.entrustUid);// 存储客户的id方面点击查看房源用到
            intent.putExtra("KeHuhouseId", houseId);// 这个id是为发起合同用的方便点击房源列表中嗝某个房源是能知道到时候发起合同用哪一个房源
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 历史预约
     */

    @OnClick(R.id.history)
    public void intoHistory(View v) {
        try {
            // This dereferences bean, which is only set once KEHU_LOOK_YUYUE has succeeded. Until
            // then the catch block absorbs the failure.
            int clienteleId = bean.entrustUid;
            int entrustId = bean.entrustId;
            // Unlike follow-up and contract, history needs no package selection.
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("tag", 6);
            intent.putExtra("clienteleId", clienteleId);// 存储客户的id方面点击查看房源用到
            intent.putExtra("entrustId", entrustId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起合同
     */
    @OnClick(R.id.buildContact)
    public void next(View v) {
        try {
            // The pick is read when the button is clicked. The dialog callback then checks it
            // again at confirm time. A deselected package leaves it null.
            yes_bean = null;
            // Same scan as in intoGenJin: the last selected circle's tag indexes into list_yes.
            for (int i = 0; i < ivlist.size(); i++) {
                if (ivlist.get(i).isSelected()) {
                    int pos = (int) ivlist.get(i).getTag();
                    yes_bean = list_yes.get(pos);
                }
            }
            new FengkeDialog(getActivity(), new FengkeDialog.FengKeOnListener() {

                @Override
                public void quxiao() {
                    FengkeDialog.dialog.cancel();
                    FengkeDialog.dialog.dismiss();
                }

                @Override
                public void queren() {
                    FengkeDialog.dialog.cancel();
                    FengkeDialog.dialog.dismiss();

                    if (yes_bean != null) {
                        // A successful CHECK_HETONG response opens ChufangHetongActivity_1 with the
                        // chosen package.
                        WeiTuoInfoRequest.checkHeTong(KeHuLookYuYueFragment.this, CHECK_HETONG, String.valueOf(App.mCurrenter.getUid()), App.mCurrenter.getToken(), bean.entrustUid + "", String.valueOf(yes_bean.houseId));
                    } else {
                        Toastutils.toast(getActivity(), "请至少选择一个预约包发起合同!");
                    }
                }

                @Override
                public void dismiss() {
                    FengkeDialog.dialog.cancel();
                    FengkeDialog.dialog.dismiss();
                }
            }, "是否确认发起合同?", FengkeDialog.ZHENGCHANG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 放弃受理
     */

    @OnClick(R.id.fangqishouli)
    public void fangqishouli(View v) {
        // Built in code as the dialog's body, and its text is read only when the positive button
        // is pressed.
        final EditText edit = new EditText(getActivity());
        edit.setHint("您为什么想放弃订单?");
        edit.setHeight(DisplayUtil.dip2px(getActivity(), 100));
        edit.setLeft(30);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).
                setTitle("是否确认放弃受理?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String str = edit.getText().toString().trim();
                        // A blank or whitespace-only reason sends nothing. AlertDialog buttons
                        // close the dialog by default, so the user must tap the button again to
                        // retry.
                        if (str.equals("")) {
                            Toastutils.toast(getActivity(), "必须要填写放弃原因才能放弃订单");
                        } else {
                            loading.show();
                            // On FANGQI_QIANGDAN success the fragment shows a toast and finishes its
                            // activity.
                            HomeRequest.borker_qiangdan(FANGQI_QIANGDAN, KeHuLookYuYueFragment.this, BaseBean.class,
                                    String.valueOf(App.mCurrenter.getUid()),
                                    App.mCurrenter.getToken(),
                                    ContainerActivity.yeZhuDetails.entrustId + "", null, "1", "2", str);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setView(edit)
                .create();
        alertDialog.show();
    }

    public void fis() {
        getActivity().finish();
    }
}
