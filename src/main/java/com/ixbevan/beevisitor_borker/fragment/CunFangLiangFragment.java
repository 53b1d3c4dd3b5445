/*
 * Shows the details of one house entrust and offers the actions on it: editing the owner info,
 * opening the location in a map app, adding a follow-up and starting a contract. The house comes
 * from static fields of ContainerMySpaceActivity when the activity is created; every onResume
 * sends a details request, and onSuccess stores the returned CunfangBean in bean and fills the
 * views. The map, follow-up and contract actions read bean, so they depend on that request having
 * finished. Two arrow images toggle how many lines the court and surroundings descriptions show.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.bean.MySpaceBean;
import com.ixbevan.beevisitor_borker.bean.cfl.CunfangBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.request.MySpaceRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.GlobalConstan;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 发起存房源
 */
public class CunFangLiangFragment extends BaseFragment {

    @ViewInject(R.id.iv_lashen_xiaoqu)
    private ImageView ivMore_xiaoqu;
    @ViewInject(R.id.iv_lashen_zhoubian)
    private ImageView ivvMore_zhoubian;
    @ViewInject(R.id.tv_change)
    private TextView tvChange;
    @ViewInject(R.id.room_code)
    private TextView tvCode;
    @ViewInject(R.id.room_address)
    private TextView tvAddress;
    @ViewInject(R.id.room_sex)
    private TextView tvSex;
    @ViewInject(R.id.room_number)
    private TextView tvNumber;
    @ViewInject(R.id.room_chaoxiang)
    private TextView tvChaoXiang;
    @ViewInject(R.id.room_count)
    private TextView tvCount;
    @ViewInject(R.id.room_floor)
    private TextView tvFloor;
    @ViewInject(R.id.room_mianji)
    private TextView tvMianji;
    @ViewInject(R.id.tv_content)
    private TextView tvXiaoQuMiaoShu;
    @ViewInject(R.id.tv_content_zhoubian)
    private TextView tvZhouBianMiaoShu;
    @ViewInject(R.id.imageView_map)
    private ImageView ivMap;

    private CunfangBean bean;
    /**
     * Expansion state of the court description; zb below is the same for the surroundings
     * description; both start collapsed.
     */
    private boolean xq = false;
    private boolean zb = false;

    private MySpaceBean spaceBean;

    private int enuid;
    private int id;

    @Override
    public int setLayoutId() {
        return R.layout.layout_cunfang_details;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ViewUtils.inject(this, getView());
        try {
            spaceBean = ContainerMySpaceActivity.spaceBean;
            enuid = ContainerMySpaceActivity.uid;
            id = ContainerMySpaceActivity.id;
            // Publishing the instance in this public static field lets other code call fis() to
            // close this screen's activity.
            instance = this;
            setLiseners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fis() {
        getActivity().finish();
    }

    public static CunFangLiangFragment instance;

    private void setLiseners() {
        // These two use the fragment itself as the listener, so their clicks arrive in the onClick
        // override further down.
        ivMore_xiaoqu.setOnClickListener(this);
        ivvMore_zhoubian.setOnClickListener(this);
        tvChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContainerMySpaceActivity.class);
                // On return, onResume reloads the details, so whatever was changed on the started
                // screen shows up here.
                intent.putExtra("tag", 8);
                intent.putExtra("spaceDetailsBean", spaceBean);
                getActivity().startActivity(intent);

            }
        });

        ivMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // For example latitude 31.2, longitude 121.5 and court name A give
                    // geo:31.2,121.5?q=A; any exception here, including when no app handles the
                    // intent, shows the install-a-map-app toast.
                    Uri uri = Uri.parse("geo:" + bean.latitude + "," + bean.longitude + "?q=" + bean.courtName);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                } catch (Exception e) {
                    Toastutils.toast(getActivity(), "您还没有安装地图软件,请先安装!");
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the details stay current after returning
        // from the screens started here.
        try {
            loadDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDetails() {
        loading.show();
        if (spaceBean != null) {
            // The request carries the device uuid, a fresh sequence number from App.getSeqNum()
            // and the logged-in user's uid and token alongside the house ids.
            String uuid = App.uuid;
            String seqNum = App.getSeqNum();
            String uid = String.valueOf(App.mCurrenter.getUid());
            String token = String.valueOf(App.mCurrenter.getToken());
            String doorId = String.valueOf(spaceBean.doorId);
            String entrustUid = String.valueOf(spaceBean.entrustUid);
            String entrustId = String.valueOf(spaceBean.entrustId);
            // An entrustId of 0 counts as no entrust and is sent as null. CUNFANGLIANG_DETAILS
            // matches the branch in onSuccess.
            MySpaceRequest.getCunfangliangInfo(this, CUNFANGLIANG_DETAILS, uuid, seqNum, uid,
                    token, entrustId.equals("0") ? null : entrustId, null,
                    doorId);
        }
    }

    @Override
    public void onSuccess(int flag, Object result) {
        super.onSuccess(flag, result);
        if (flag == CUNFANGLIANG_DETAILS) {
            // Kept in the field because the map, follow-up and contract handlers read it later;
            // until this runs it stays null.
            bean = (CunfangBean) result;
            try {
                // An exception while filling the views is printed and swallowed, leaving any views
                // set before it in place.
                setData(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setData(CunfangBean bean) {
        if (bean.houseNum != null) {
            tvCode.setText(bean.houseNum);
        }
        // The four parts are joined with no separator, so court, block, unit and house codes
        // appear as one run of text.
        tvAddress.setText(bean.courtName + bean.blockCode + bean.unitCode
                + bean.houseCode);
        // Shows the owner name, or 未知 when null, followed by the sex in brackets: owrSex 0 shows 女
        // and any other value 男.
        tvSex.setText((bean.userName == null ? "未知" : bean.userName) + " ( " + (bean.owrSex == 0 ? "女" : "男") + " )");
        tvNumber.setText((bean.telephone == null ? "未知" : bean.telephone));
        if (bean.towardTypeDesc != null) {
            tvChaoXiang.setText(bean.towardTypeDesc);
        }
        if (bean.roomTypeDesc != null) {
            tvCount.setText(bean.roomTypeDesc);
        }
        // Floor 5 of 18, for example, shows as 5/18层.
        tvFloor.setText(bean.floor + "/" + bean.floorCnt + "层");
        tvMianji.setText(bean.acreage + "平米");
        if (bean.aroundDesc != null) {
            tvZhouBianMiaoShu.setText(bean.aroundDesc);
        }
        if (bean.courtDesc != null) {
            tvXiaoQuMiaoShu.setText(bean.courtDesc);
        }
        ImageLoader.getInstance().displayImage(bean.mapUrl, ivMap,
                App.instance.optionsMemory);
    }

    // 展开或收起小区描述和周边描述
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lashen_xiaoqu:
                // Each click flips xq and switches between 10 lines expanded and 3 collapsed, with
                // the arrow's selected state following it.
                if (!xq) {
                    xq = true;
                    ivMore_xiaoqu.setSelected(true);
                    tvXiaoQuMiaoShu.setMaxLines(10);
                } else {
                    xq = false;
                    ivMore_xiaoqu.setSelected(false);
                    tvXiaoQuMiaoShu.setMaxLines(3);
                }
                break;
            case R.id.iv_lashen_zhoubian:
                if (!zb) {
                    zb = true;
                    ivvMore_zhoubian.setSelected(true);
                    tvZhouBianMiaoShu.setMaxLines(10);
                } else {
                    zb = false;
                    ivvMore_zhoubian.setSelected(false);
                    tvZhouBianMiaoShu.setMaxLines(3);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btnScanFolllow})
    public void intoGenJin(View v) {
        Intent intent = new Intent(getActivity(),
                ContainerActivity.class);
        intent.putExtra("tag", 4);

        // The follow-up screen opens even before details load; it then just gets no mp extra.
        if (bean != null)
            intent.putExtra("mp", bean);

        intent.putExtra("followupType", ContainerActivity.MYSPACE);
        startActivity(intent);
    }

    @OnClick({R.id.btn_start})
    public void start(View v) {
        // The contract only starts after the user confirms in a ZHENGCHANG dialog; all three
        // callbacks cancel and dismiss the shared static dialog first.
        new FengkeDialog(getActivity(),
                new FengkeDialog.FengKeOnListener() {
                    @Override
                    public void queren() {
                        FengkeDialog.dialog.cancel();
                        FengkeDialog.dialog.dismiss();
                        // Until the details have loaded there is no house to start a contract for.
                        if (bean == null) {
                            Toastutils.toast(getActivity(), "房源详情还没有加载,请稍后再试!");
                            return;
                        }

                        Intent intent = new Intent(getActivity(),
                                ContainerActivity.class);
                        Log.d("wei", "cunfangliang=" + bean.toString());
                        intent.putExtra("cunfangBean", bean);
                        intent.putExtra("tag", 3);
                        // houseId travels both inside cunfangBean and as a separate string extra.
                        intent.putExtra("houseId", bean.houseId + "");
                        intent.putExtra("type", GlobalConstan.SHOUFANG_TYPE_START);
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void quxiao() {
                        FengkeDialog.dialog.cancel();
                        FengkeDialog.dialog.dismiss();
                    }

                    @Override
                    public void dismiss() {
                        FengkeDialog.dialog.cancel();
                        FengkeDialog.dialog.dismiss();
                    }
                }, "是否确认发起合同?", FengkeDialog.ZHENGCHANG);

    }

    @OnClick(R.id.detail_back)
    public void back(View v) {
        getActivity().finish();
    }

}
