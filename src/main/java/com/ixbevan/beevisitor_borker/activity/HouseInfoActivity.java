/*
 * Shows one rental listing to a broker. It reads the house id, rent type, short-rent flag and area
 * from the launching intent, asks the server for the detail, and fills the screen when onSuccess
 * hands back a HouseBean. doSuccess spreads that bean over several parts: a photo pager with dot
 * indicators and a six-second auto-advance, a related-house gallery, tag and facility grids, a
 * roommate grid, and the price and description fields. The loaded bean stays in houseBean, where
 * the price-period toggles, the short-rent toggles, ShareSDK sharing and the map intent read it
 * later. The auto-advance runs on one background thread and moves pages through a Handler on the
 * main thread.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.GuanLianHouseImageAdapter;
import com.ixbevan.beevisitor_borker.adapter.HomeSetAdapter;
import com.ixbevan.beevisitor_borker.adapter.RoommateAdapter;
import com.ixbevan.beevisitor_borker.adapter.TagHouseInfoAdapter;
import com.ixbevan.beevisitor_borker.bean.HouseBean;
import com.ixbevan.beevisitor_borker.bean.RehouseBean;
import com.ixbevan.beevisitor_borker.bean.RoommateBean;
import com.ixbevan.beevisitor_borker.customview.CustomGridView;
import com.ixbevan.beevisitor_borker.customview.CustomRefreshScrollView;
import com.ixbevan.beevisitor_borker.customview.popupwindow.SharePopupWindow;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Also receives ShareSDK results through PlatformActionListener, and each of those callbacks only
 * closes the loading dialog.
 */
public class HouseInfoActivity extends BaseActivity implements PlatformActionListener {

    /**
     * These are intent strings. houseType "1" means whole rent and any other value means shared
     * rent; shortRent "1" means short rent. init reads them, and that must happen before setVis,
     * initTag or getHouseDetail runs.
     */
    String houseType = null;
    String houseId = null;
    String shortRent = null;
    /**
     * Compared with houseBean.houseType, a number from the server, while the intent's houseType is
     * a string compared with "1".
     */
    public static final int ZHENGZU = 1;
    public static final int HEZU = 2;

    /**
     * Null until a detail request succeeds. The price toggles check it before reading amounts.
     */
    private HouseBean houseBean;
    @ViewInject(R.id.tv_jiezhiriqi)
    private TextView tv_jiezhiriqi;

    @ViewInject(R.id.id_fenxiang)
    private ImageView right_iv;
    private GridView grid_home_set;
    private GridView grid_tag;
    @ViewInject(R.id.image_advert)
    private ImageView image_advert;
    /**
     * Height over which the title bar fades in; setHeadViewAlpha treats 0 as having no fade range.
     */
    private int circleFlowHeight;
    private Gallery gallery;
    private HomeSetAdapter adapter;
    private GuanLianHouseImageAdapter adapter2;
    private RoommateAdapter roommateAdapter;
    private CustomGridView list_shiyou;
    private TagHouseInfoAdapter adapter3;
    @ViewInject(R.id.banfu)
    private TextView banfu;// 半年租
    @ViewInject(R.id.jifu)
    private TextView jifu;// 季租
    @ViewInject(R.id.yuefu)
    private TextView yuefu;// 月租
    @ViewInject(R.id.nianfu)
    private TextView nianfu;// 年租
    @ViewInject(R.id.dingqi_duanzu)
    private TextView dingqi_duanzu; // 定期短租
    @ViewInject(R.id.budingqi_duanzu)
    private TextView budingqi_duanzu; // 不定期短租
    private ImageView down_up_xiaoqu;// 小区描述下拉更多
    private ImageView down_up_zhoubian;// 周边描述下拉更多
    @ViewInject(R.id.price)
    private TextView price;// 报价
    @ViewInject(R.id.price_)
    private TextView price_;// 不定期报价
    @ViewInject(R.id.home_title)
    private TextView home_title;// 房源名称
    @ViewInject(R.id.jushi)
    private TextView jushi;// 户型
    @ViewInject(R.id.mianji)
    private TextView mianji;// 面积
    @ViewInject(R.id.chaoxiang)
    private TextView chaoxiang;// 朝向
    @ViewInject(R.id.floor)
    private TextView floor;// 楼层
    @ViewInject(R.id.home_distance)
    private TextView home_distance;// 距离租客多远
    @ViewInject(R.id.bianhao)
    private TextView bianhao;// 房源编码
    private TextView xiaoqu_miaoshu;// 小区描述
    private TextView zhoubian_miaoshu;// 周边描述
    private ImageView image_ditu;// 地图图片
    private ImageView image_tuiguang;// 推广图片
    /**
     * One dot per photo, rebuilt by initHouseImage; setImageBackground walks it to mark the
     * current page.
     */
    private ImageView[] indicators;
    private AdImgAdapter mAdImgAdapter;
    /**
     * Same list object as AdImgAdapter.views, so filling it and calling notifyDataSetChanged
     * changes the pager's pages.
     */
    private List<ImageView> adImgs;
    @ViewInject(R.id.ll_add)
    private LinearLayout indicatorLayout;
    /**
     * A single thread that runs ViewPagerTask. It is created in init, scheduled in initHouseImage
     * and shut down in onDestroy.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Page the auto-advance moves to. ViewPagerTask changes it on the executor thread, and handler
     * applies it on the main thread.
     */
    private int currentItem;
    @ViewInject(R.id.viewPager)
    private ViewPager mImageSwitcher;
    private ImageView left;
    private ImageView right;

    /**
     * Index of the selected related house in the gallery; the arrow buttons keep it between 0 and
     * list_2.size() - 1.
     */
    private int current;
    /**
     * 面积
     */
    private String acreage;
    private SharePopupWindow sharePopupWindow;
    @ViewInject(R.id.tag_1)
    private TextView tag_1;
    @ViewInject(R.id.tag_2)
    private TextView tag_2;
    @ViewInject(R.id.tag_3)
    private TextView tag_3;
    @ViewInject(R.id.tag_4)
    private TextView tag_4;
    @ViewInject(R.id.tag_5)
    private TextView tag_5;
    @ViewInject(R.id.tag_6)
    private TextView tag_6;
    @ViewInject(R.id.duanzu_yes)
    private View duanzu_yes;// 是短租
    @ViewInject(R.id.duanzu_no)
    private View duanzu_no;// 否短租
    @ViewInject(R.id.jiezhiriqi)
    private View jiezhiriqi;// 截至日期
    @ViewInject(R.id.hezu)
    private View hezu;// 合租舍友
    /**
     * Filled by initRoommates and shown by roommateAdapter in the shared-rent section.
     */
    private List<RoommateBean> roommateBeans = new ArrayList<RoommateBean>();
    /**
     * 配置
     */
    private List<String> list = new ArrayList<String>();
    /**
     * 相关房源
     */
    private List<RehouseBean> list_2 = new ArrayList<RehouseBean>();
    /**
     * 标签
     */
    private List<String> list_3 = new ArrayList<String>();
    @ViewInject(R.id.scrollview)
    private CustomRefreshScrollView scrollview;// 自定义的scrollview
    @ViewInject(R.id.rl_title)
    private RelativeLayout rela_circleFlow;
    @ViewInject(R.id.rl)
    private RelativeLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_info);
        // The order of these steps matters. Injection fills the @ViewInject fields that init
        // (mImageSwitcher) and initViews (hezu) use. init reads the intent and creates adapter2
        // and adapter3 before initViews binds them, and setVis and getHouseDetail need the intent
        // values. An exception in any step is only printed.
        try {
            ViewUtils.inject(HouseInfoActivity.this);
            // 分享按钮
            right_iv.setOnClickListener(new View.OnClickListener() {
                // sharePopupWindow is created in initViews, which runs in onCreate before any tap
                // can reach this listener.
                @Override
                public void onClick(View v) {
                    // 显示窗口
                    sharePopupWindow.showAtLocation((View) HouseInfoActivity.this.getWindow().getDecorView().findViewById(
                            android.R.id.content), Gravity.BOTTOM, 0, 0);
                }
            });
            init();
            initViews();
            setListeners();
            setVis();
            getHouseDetail(houseType);
        } catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    /**
     * Shows either the short-rent block or the regular-rent block, plus the end-date row,
     * depending on shortRent. The roommate section appears for any houseType other than "1". Only
     * the matching block is made visible; the other keeps the visibility set in the layout.
     */
    private void setVis() {
        if (shortRent.equals("1"))
        {
            // 是短租
            duanzu_yes.setVisibility(View.VISIBLE);
            jiezhiriqi.setVisibility(View.VISIBLE);
            if (houseType.equals("1"))
            {
                // 整租
                hezu.setVisibility(View.GONE);
            } else
            {
                // 合租
                hezu.setVisibility(View.VISIBLE);
            }

        } else
        {
            // 不是短租
            duanzu_no.setVisibility(View.VISIBLE);
            jiezhiriqi.setVisibility(View.GONE);
            if (houseType.equals("1"))
            {
                // 整租
                hezu.setVisibility(View.GONE);
            } else
            {
                // 合租
                hezu.setVisibility(View.VISIBLE);
            }
        }
    };

    private void setListeners()
    {
        // Each arrow switches its description between 3 lines and 500 lines. The arrow's selected
        // state serves as the expanded flag, so its drawable can flip with it.
        down_up_xiaoqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!down_up_xiaoqu.isSelected())
                {
                    down_up_xiaoqu.setSelected(true);
                    xiaoqu_miaoshu.setMaxLines(500);
                } else
                {
                    down_up_xiaoqu.setSelected(false);
                    xiaoqu_miaoshu.setMaxLines(3);
                }
            }
        });
        down_up_zhoubian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!down_up_zhoubian.isSelected())
                {
                    down_up_zhoubian.setSelected(true);
                    zhoubian_miaoshu.setMaxLines(500);
                } else
                {
                    down_up_zhoubian.setSelected(false);
                    zhoubian_miaoshu.setMaxLines(3);
                }
            }
        });

        // The arrows move the related-house gallery one step and stop at either end; with 5
        // houses, current runs from 0 to 4.
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 左
                if (current > 0)
                {
                    current--;
                    gallery.setSelection(current);
                }

            }
        });
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 右
                if (current < list_2.size() - 1)
                {
                    current++;
                    gallery.setSelection(current);
                }

            }
        });
    }

    /**
     * Fades the title bar in as the page scrolls. For a 300 px header and a scroll of 150, alpha =
     * (150*100/300)*255/100 = 127. Past the header it is fully opaque (255). The percent is an
     * integer, so it rounds down before scaling.
     */
    private void setHeadViewAlpha(int scrolly) {
        scrolly = Math.abs(scrolly);
        int alpha = 0;
        if (circleFlowHeight != 0 && scrolly < circleFlowHeight)
        {
            alpha = (scrolly * 100 / circleFlowHeight) * 255 / 100;
        } else if (scrolly > circleFlowHeight)
        {
            alpha = 255;
        }
        title.getBackground().setAlpha(alpha);
    }

    // 分享的item的点击事件
    private void initViews() {
        // Positions 0 to 3 of the share window map to QQ, Qzone, WeChat chat and WeChat Moments;
        // any other position does nothing.
        sharePopupWindow = new SharePopupWindow(HouseInfoActivity.this, new SharePopupWindow.OnSelectItemListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        // qq列表项
                        setShare(ShareSDK.getPlatform(QQ.NAME));
                        break;
                    case 1:
                        // 空间
                        setShare(ShareSDK.getPlatform(QZone.NAME));
                        break;
                    case 2:
                        // 微信
                        setShare(ShareSDK.getPlatform(Wechat.NAME));
                        break;
                    case 3:
                        // 微信朋友圈
                        setShare(ShareSDK.getPlatform(WechatMoments.NAME));
                        break;
                }
            }
        });
        grid_tag = (GridView) findViewById(R.id.grid_tag);
        grid_home_set = (GridView) findViewById(R.id.grid_home_set);
        xiaoqu_miaoshu = (TextView) findViewById(R.id.xiaoqu_miaoshu);
        down_up_xiaoqu = (ImageView) findViewById(R.id.down_up);
        zhoubian_miaoshu = (TextView) findViewById(R.id.zhoubian_miaoshu);
        down_up_zhoubian = (ImageView) findViewById(R.id.iv_lashen_zhoubian);
        image_ditu = (ImageView) findViewById(R.id.image_ditu);
        gallery = (Gallery) findViewById(R.id.gallery);
        // 左右键
        left = (ImageView) findViewById(R.id.left);
        right = (ImageView) findViewById(R.id.right);
        image_tuiguang = (ImageView) findViewById(R.id.image_tuiguang);
        // The roommate grid is looked up inside the injected hezu view, so injection must have run
        // first.
        list_shiyou = (CustomGridView) hezu.findViewById(R.id.list_sheyou);

        adapter = new HomeSetAdapter(this);
        adapter.setData(list);
        grid_home_set.setAdapter(adapter);
        // adapter2 and adapter3 are created in init, which onCreate calls before this method.
        adapter2.setData(list_2);
        gallery.setAdapter(adapter2);
        adapter3.setData(list_3);
        grid_tag.setAdapter(adapter3);

        roommateAdapter = new RoommateAdapter(this);
        roommateAdapter.setData(roommateBeans);
        list_shiyou.setAdapter(roommateAdapter);
        list_shiyou.setFocusable(false);
        // 定期短租选中
        dingqi_duanzu.setSelected(true);
        // Default choices are periodic short rent and the monthly period, both text and icon.
        // onClick uses these states to ignore taps on the choice already made.
        yuefu.setSelected(true);
        yuefu_1.setSelected(true);
    }

    /**
     * Needs houseBean from a successful detail load; it is assigned only in onSuccess, and until
     * then nothing is shared. The same Wechat.ShareParams type is used for every platform.
     */
    protected void setShare(Platform platform) {
        if (houseBean == null) {
            return;
        }
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        if (houseBean.title != null) {
            shareParams.setTitle(houseBean.title);
        }
        if (houseBean.houseImgs != null) {
            // Only the first of the comma-separated photo URLs becomes the share image.
            String houseImgs[] = houseBean.houseImgs.split(",");// 房源图片字符串
            shareParams.setImageUrl(houseImgs[0]);
        }
        // The page link carries houseId and houseType exactly as received in the intent.
        String url = ARequest.DEBUG_URL + "reqHtml/shareHouse" + "?houseId=" + houseId + "&houseType=" + houseType;
        shareParams.setSiteUrl(url);
        // Amounts are divided by 100 for display, as everywhere in this class. The area is the
        // intent extra, or houseBean's when the entry passed none (doSuccess).
        shareParams.setText(acreage + "平米" + "\n" + houseBean.seasonAmt / 100 + "元" + "\n"
                + (houseBean.houseType == ZHENGZU ? "整租" : "合租"));
        shareParams.setExtInfo(url);
        shareParams.setExecuteUrl();
        shareParams.setTitleUrl(url); // 标题的超链接
        shareParams.setUrl(url);
        // Results come back to this activity's onComplete, onError or onCancel.
        platform.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        platform.share(shareParams);

    }

    /**
     * 房源详情
     * */
    private void getHouseDetail(String houseType)
    {
        // waitDialog stays up until onSuccess dismisses it.
        waitDialog.show();
        if (houseType.equals("1"))
        {
            // The request flags (whole rent, shared rent) must match the branches in
            // onSuccess. Any houseType other than "1" is sent as shared rent.
            HomeRequest.requestGetHouseDetail(REQUESTGETHOUSEDETAIL, HouseInfoActivity.this, HouseBean.class, houseId,
                    String.valueOf(App.lon), String.valueOf(App.lat), "1");
        } else
        {
            // 合租详情
            HomeRequest.requestGetJointRentInfo(REQUESTGETJOINTRENTINFO, HouseInfoActivity.this, HouseBean.class, houseId,
                    String.valueOf(App.lon), String.valueOf(App.lat), "2");
        }
    }

    private void init()
    {
        // All four values come from the launching intent. acreage may be null, and doSuccess then
        // takes it from the detail.
        houseType = getIntent().getStringExtra("type");
        houseId = getIntent().getStringExtra("houseId");
        shortRent = getIntent().getStringExtra("shortRent");
        acreage = getIntent().getStringExtra("acreage");

        adImgs = new ArrayList<ImageView>();

        // The pager adapter wraps adImgs, which is still empty here; photos are added once the
        // detail arrives.
        mAdImgAdapter = new AdImgAdapter(adImgs);
        adapter2 = new GuanLianHouseImageAdapter(this);
        adapter3 = new TagHouseInfoAdapter(this);
        mImageSwitcher.setAdapter(mAdImgAdapter);
        mImageSwitcher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int index, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page to its dot, so with 3 photos, page 2 fills dot 2. The page count
                // equals adImgs.size(), so the modulo leaves in-range positions unchanged.
                setImageBackground(position % adImgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mImageSwitcher.setCurrentItem(0);
        // Only created here; tasks are scheduled in initHouseImage.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onSuccess(int flag, Object result)
    {
        // Both request flags are handled the same way; the flag only tells which of the two
        // requests answered. For any other flag, the method just closes the dialog.
        if (waitDialog != null)
        {
            waitDialog.dismiss();
        }
        if (flag == REQUESTGETHOUSEDETAIL)
        {
            houseBean = (HouseBean) result;

            doSuccess(houseBean);
        }
        // 合租
        else if (flag == REQUESTGETJOINTRENTINFO)
        {
            houseBean = (HouseBean) result;
            doSuccess(houseBean);
        }

    }

    /**
     * Fills the photo pager, related houses, tags and facilities first, then the text fields. Each
     * text field is set only when its bean field is non-null, otherwise the layout's text stays.
     */
    private void doSuccess(HouseBean houseBean)
    {
        initHouseImage(houseBean);
        initRehouseImage(houseBean);
        initTag(houseBean);
        initHomeSetImage(houseBean);
        // 定期短租日期处理
        if (houseBean.shortRentEndDate != null)
        {
            tv_jiezhiriqi.setText(houseBean.shortRentEndDate);
        }
        if (houseBean.courtDesc != null)
        {
            xiaoqu_miaoshu.setText(houseBean.courtDesc);
        }
        if (houseBean.aroundDesc != null)
        {
            zhoubian_miaoshu.setText(houseBean.aroundDesc);
        }
        if (houseBean.towardTypeDesc != null)
        {
            chaoxiang.setText(houseBean.towardTypeDesc);
        }
        if (houseBean.floor != null)
        {
            floor.setText(houseBean.floor);
        }
        // A missing room type shows a fixed placeholder instead of the layout text.
        if (houseBean.roomTypeDesc != null)
        {
            jushi.setText(houseBean.roomTypeDesc);
        } else
        {
            jushi.setText("无居室信息");
        }
        if (acreage == null)
        {
            // Only the list rows pass the area; the other entries (recommended, map, related) do not.
            acreage = houseBean.acreage;
        }
        if (acreage != null)
        {
            mianji.setText(acreage + "平米");
        }
        // 价格处理
        price.setText(String.valueOf(houseBean.releaseAmt / 100));
        price_.setText(String.valueOf(houseBean.releaseAmt / 100));
        // distance is printed as received, followed by the kilometre unit.
        home_distance.setText("距您" + houseBean.distance + "公里");
        if (houseBean.houseNum != null)
        {
            bianhao.setText("房源编码:  " + houseBean.houseNum);
        }
        // 房源名字处理
        if ((houseBean.areaName != null) && (houseBean.title != null))
        {
            home_title.setText(houseBean.areaName + "  " + houseBean.title);
        }
        if (houseBean.mapUrl != null)
        {
            ImageLoader.getInstance().displayImage(houseBean.mapUrl, image_ditu, App.instance.optionsMemory);
        }
        if (houseBean.extensionImg != null)
        {
            ImageLoader.getInstance().displayImage(houseBean.extensionImg, image_tuiguang, App.instance.optionsMemory);
        }
        if (houseBean.roomTypeDesc != null)
        {
            jushi.setText(houseBean.roomTypeDesc);
        }
        initRoommates(houseBean);
    }

    /**
     * Appends the server's roommates to the shared list and refreshes the grid; a null list leaves
     * it unchanged.
     */
    private void initRoommates(HouseBean bean) {
        if (bean.roommateList != null)
        {
            roommateBeans.addAll(bean.roommateList);
            roommateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Splits the comma-separated facility string into one grid cell per item, so "a,b,c" gives
     * three cells.
     */
    private void initHomeSetImage(HouseBean houseBean)
    {
        if (houseBean.houseDeploy != null)
        {
            String strs[] = houseBean.houseDeploy.split(",");
            for (int i = 0; i < strs.length; i++)
            {
                list.add(strs[i]);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the tag row. For a non-short rent (shortRent "0") the rent type comes first, then
     * each comma-separated superTag. For example, whole rent with superTag "x,y" gives three tags.
     */
    private void initTag(HouseBean houseBean)
    {
        // 如果不是短租就把整租设为标签
        if (shortRent.equals("0"))
        {
            if (houseType.equals("1"))
            {
                list_3.add("整租");
            } else
            {
                list_3.add("合租");
            }
        }
        if (houseBean.superTag != null)
        {
            String strs[] = houseBean.superTag.split(",");
            for (int i = 0; i < strs.length; i++)
            {
                list_3.add(strs[i]);
            }
        }
        adapter3.notifyDataSetChanged();
    }

    /**
     * Adds the related houses and starts the gallery on the middle one: 5 houses select index 2, 4
     * select 2, and 1 selects 0. current follows, so the arrows step from there.
     */
    private void initRehouseImage(HouseBean houseBean) {
        list_2.addAll(houseBean.reHouseList);
        gallery.setSelection(list_2.size() / 2);
        current = list_2.size() / 2;
        adapter2.notifyDataSetChanged();
    }

    /**
     * 房源图片
     */
    @SuppressWarnings("deprecation")
    private void initHouseImage(HouseBean houseBean)
    {
        // The advert image is hidden whatever the detail contains.
        image_advert.setVisibility(View.GONE);
        if (houseBean.houseImgs != null)
        {
            // Each comma-separated URL becomes one full-size page, loaded through App.bitmapUtils.
            String houseImgs[] = houseBean.houseImgs.split(",");// 房源图片字符串
            int imgLen = houseImgs.length;
            indicators = new ImageView[imgLen];
            adImgs.clear();
            for (int i = 0; i < imgLen; i++)
            {
                String url = houseImgs[i];
                ImageView img = new ImageView(this);
                App.bitmapUtils.display(img, url);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                adImgs.add(img);
            }
            // Adds one 7 dp dot with 3 dp margins per photo to indicatorLayout.
            for (int i = 0; i < imgLen; i++)
            {
                ImageView mDot = new ImageView(this);
                mDot.setBackgroundResource(R.drawable.dot);
                indicators[i] = mDot;
                ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                mParams.rightMargin = DisplayUtil.dip2px(this, 3);
                mParams.leftMargin = DisplayUtil.dip2px(this, 3);
                mParams.bottomMargin = DisplayUtil.dip2px(this, 3);

                mParams.width = DisplayUtil.dip2px(this, 7);
                mParams.height = DisplayUtil.dip2px(this, 7);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mParams);
                indicatorLayout.addView(indicators[i], layoutParams);
            }

            // Dot 0 starts filled. The first auto-advance comes 6 seconds later, and each later
            // run starts 6 seconds after the previous one ends.
            setImageBackground(0);
            mAdImgAdapter.notifyDataSetChanged();
            scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 6, 6, TimeUnit.SECONDS);
        }
    }

    /* 内部类 */
    class AdImgAdapter extends PagerAdapter {
        /**
         * Shared with adImgs; the pages are the ImageViews themselves.
         */
        List<ImageView> views;

        public AdImgAdapter(List<ImageView> imgs)
        {
            this.views = imgs;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which is why isViewFromObject compares by
            // identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return views.size();
        }
    }

    /**
     * The selected index gets the filled dot (shixin) and the rest get the hollow one (kongxin).
     * An index outside the array leaves every dot hollow.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < indicators.length; i++)
        {
            if (i == selectItems)
            {
                indicators[i].setBackgroundResource(R.drawable.shixin);
            } else
            {
                indicators[i].setBackgroundResource(R.drawable.kongxin);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            mImageSwitcher.setCurrentItem(currentItem);
        }
    };

    /**
     * Runs on the executor thread. It advances currentItem, wrapping to 0 after the last photo
     * (with 3 photos: 0, 1, 2, 0). It then posts to handler, because views must change on the main
     * thread.
     */
    private class ViewPagerTask implements Runnable {
        @Override
        public void run()
        {
            // 到最后一张后回到第一张
            if (currentItem >= adImgs.size() - 1)
            {
                currentItem = 0;
            } else
            {
                currentItem++;
            }
            handler.obtainMessage().sendToTarget();
        }
    }

    /**
     * Icons paired with the period texts; each pair is selected and cleared together.
     */
    @ViewInject(R.id.jifu_1)
    private ImageView jifu_1;// 季度
    @ViewInject(R.id.yuefu_1)
    private ImageView yuefu_1;// 月度
    @ViewInject(R.id.banfu_1)
    private ImageView banfu_1;// 半年度
    @ViewInject(R.id.nianfu_1)
    private ImageView nianfu_1;// 年度

    /**
     * Month, quarter, half-year and year form one choice group, reachable from either the text or
     * its icon. The chosen pair is selected, the other three pairs are cleared, and price shows
     * that period's amount once the detail has loaded. Tapping the period already chosen does
     * nothing, because both text and icon cases test the text's state. The two short-rent cases
     * only swap selection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            case R.id.yuefu:
                if (!yuefu.isSelected())
                {
                    yuefu.setSelected(true);
                    jifu.setSelected(false);
                    banfu.setSelected(false);
                    nianfu.setSelected(false);
                    yuefu_1.setSelected(true);
                    jifu_1.setSelected(false);
                    banfu_1.setSelected(false);
                    nianfu_1.setSelected(false);
                    if (houseBean != null)
                    {
                        price.setText(houseBean.monthAmt / 100 + "");
                    }
                }
                break;
            case R.id.jifu:
                if (!jifu.isSelected())
                {
                    jifu.setSelected(true);
                    yuefu.setSelected(false);
                    banfu.setSelected(false);
                    nianfu.setSelected(false);
                    jifu_1.setSelected(true);
                    yuefu_1.setSelected(false);
                    banfu_1.setSelected(false);
                    nianfu_1.setSelected(false);
                    if (houseBean != null)
                    {
                        price.setText(houseBean.seasonAmt / 100 + "");
                    }

                }
                break;
            case R.id.banfu:
                if (!banfu.isSelected())
                {
                    banfu.setSelected(true);
                    jifu.setSelected(false);
                    yuefu.setSelected(false);
                    nianfu.setSelected(false);
                    banfu_1.setSelected(true);
                    jifu_1.setSelected(false);
                    yuefu_1.setSelected(false);
                    nianfu_1.setSelected(false);
                    if (houseBean != null)
                    {
                        price.setText(houseBean.halfYearAmt / 100 + "");
                    }
                }
                break;
            case R.id.nianfu:
                if (!nianfu.isSelected())
                {
                    nianfu.setSelected(true);
                    jifu.setSelected(false);
                    banfu.setSelected(false);
                    yuefu.setSelected(false);
                    nianfu_1.setSelected(true);
                    jifu_1.setSelected(false);
                    banfu_1.setSelected(false);
                    yuefu_1.setSelected(false);
                    if (houseBean != null)
                    {
                        price.setText(houseBean.yearAmt / 100 + "");
                    }
                }
                break;
            case R.id.yuefu_1:
                if (!yuefu.isSelected())
                {
                    yuefu.setSelected(true);
                    jifu.setSelected(false);
                    banfu.setSelected(false);
                    nianfu.setSelected(false);
                    yuefu_1.setSelected(true);
                    jifu_1.setSelected(false);
                    banfu_1.setSelected(false);
                    nianfu_1.setSelected(false);
                    if (houseBean != null)
                    {
                        price.setText(houseBean.monthAmt / 100 + "");
                    }
                }
                break;
            case R.id.jifu_1:
                if (!jifu.isSelected())
                {
                    jifu.setSelected(true);
                    yuefu.setSelected(false);
                    banfu.setSelected(false);
                    nianfu.setSelected(false);
                    jifu_1.setSelected(true);
                    yuefu_1.setSelected(false);
                    banfu_1.setSelected(false);
                    nianfu_1.setSelected(false);
                    if (houseBean != null)
                    {
                        price.setText(houseBean.seasonAmt / 100 + "");
                    }

                }
                break;
            case R.id.banfu_1:
                if (!banfu.isSelected())
                {
                    banfu.setSelected(true);
                    jifu.setSelected(false);
                    yuefu.setSelected(false);
                    nianfu.setSelected(false);
                    banfu_1.setSelected(true);
                    jifu_1.setSelected(false);
                    yuefu_1.setSelected(false);
                    nianfu_1.setSelected(false);
                    if (houseBean != null)
                    {
                        price.setText(houseBean.halfYearAmt / 100 + "");
                    }
                }
                break;
            case R.id.nianfu_1:
                if (!nianfu.isSelected())
                {
                    nianfu.setSelected(true);
                    jifu.setSelected(false);
                    banfu.setSelected(false);
                    yuefu.setSelected(false);
                    nianfu_1.setSelected(true);
                    jifu_1.setSelected(false);
                    banfu_1.setSelected(false);
                    yuefu_1.setSelected(false);
                    if (houseBean != null)
                    {
                        price.setText(houseBean.yearAmt / 100 + "");
                    }
                }
                break;
            case R.id.dingqi_duanzu:
                if (!dingqi_duanzu.isSelected())
                {
                    dingqi_duanzu.setSelected(true);
                    budingqi_duanzu.setSelected(false);
                }
                break;
            case R.id.budingqi_duanzu:
                if (!budingqi_duanzu.isSelected())
                {
                    budingqi_duanzu.setSelected(true);
                    dingqi_duanzu.setSelected(false);
                }
                break;
        }
    }

    // 定期短租
    @OnClick(R.id.dingqi_duanzu)
    public void dingqi_duanzu(View v) {
        // Shows the periodic short-rent amount in price_ once the detail has loaded; the selection
        // changes either way.
        if (!dingqi_duanzu.isSelected())
        {
            dingqi_duanzu.setSelected(true);
            budingqi_duanzu.setSelected(false);
            if (houseBean != null)
            {
                price_.setText(houseBean.periodicShortRentAmt + "");
            }

        }
    }

    // 不定期短租
    @OnClick(R.id.budingqi_duanzu)
    public void budingqi_duanzu(View v) {
        if (!budingqi_duanzu.isSelected())
        {
            budingqi_duanzu.setSelected(true);
            dingqi_duanzu.setSelected(false);
            if (houseBean != null)
            {
                // Shows the occasional short-rent amount once the detail has loaded.
                price_.setText(houseBean.occasionalShortRent + "");
            }
        }
    }

    // 调用地图
    @OnClick(R.id.image_ditu)
    public void ditu(View v) {
        try
        {
            // Builds a geo: URI with the house coordinates and the title as the query. If no app
            // can open it, the exception is caught and a toast asks the user to install a map app.
            Uri uri = Uri.parse("geo:" + houseBean.latitude + "," + houseBean.longitude + "?q=" + houseBean.title);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception e)
        {
            Toastutils.toast(this, "您还没有安装地图软件,请先安装!");
        }

    }

    // 推荐
    @OnClick(R.id.tv_tuijian)
    public void tuijian(View v) {

        try
        {
            // Dims the window to half while the dialog is up; the dismiss callback restores full
            // opacity.
            setWindowBack(0.5f);
            new FengkeDialog(HouseInfoActivity.this, new FengkeDialog.FengKeOnListener() {
                @Override
                public void quxiao()
                {
                    FengkeDialog.dialog.dismiss();
                    FengkeDialog.dialog.cancel();
                }

                @Override
                public void queren()
                {
                    FengkeDialog.dialog.dismiss();
                    FengkeDialog.dialog.cancel();
                    try
                    {
                        // Confirming opens ContainerMySpaceActivity with tag 11 and this house id.
                        Intent intent = new Intent(HouseInfoActivity.this, ContainerMySpaceActivity.class);
                        intent.putExtra("tag", 11);
                        intent.putExtra("houseId", houseId);
                        startActivity(intent);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void dismiss()
                {
                    FengkeDialog.dialog.dismiss();
                    FengkeDialog.dialog.cancel();
                    setWindowBack(1f);
                }
            }, "是否确定推荐此房源", 0);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    };

    @Override
    public void setWindowBack(float alpha)
    {
        // Changes the alpha of the whole window; 1f is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    // 关闭页面
    @OnClick(R.id.id_fanhui)
    public void fis(View v) {
        this.finish();
    }

    @Override
    public void onCancel(Platform pl, int act) {
        // Each share outcome only closes the loading dialog and reports nothing else.
        loading.dismiss();
    }

    @Override
    public void onComplete(Platform pl, int act, HashMap<String, Object> res) {

        loading.dismiss();

    }

    @Override
    public void onError(Platform pl, int act, Throwable t) {

        loading.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the auto-scroll of the pictures, which would otherwise hold this screen.
        if (scheduledExecutorService != null)
        {
            scheduledExecutorService.shutdownNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a loading dialog that is still open when the screen comes back to the front.
        if (loading != null)
        {
            loading.dismiss();
        }
    }

}
