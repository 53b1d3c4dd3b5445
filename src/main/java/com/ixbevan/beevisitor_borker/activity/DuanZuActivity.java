/*
 * Shows short-rent house listings in two tabs, zhengzu and hezu, that share one pull-to-refresh
 * list and one adapter. Each tab keeps its own filter fields, page counter, result list and saved
 * pull mode, and the selected state of the zhengzu view decides which set is used. Requests go out
 * through HomeRequest with a flag. The reply comes back to onSuccess, which uses that flag to page
 * the right list. Filter popups dim the window when opened, and each reports its dismissal to
 * onDismiss, which clears the header highlights and restores brightness.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.ZhengZuAdapter;
import com.ixbevan.beevisitor_borker.bean.HouseBean;
import com.ixbevan.beevisitor_borker.bean.HouseList;
import com.ixbevan.beevisitor_borker.customview.popupwindow.ChaoXiangPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.HuXingPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.JuShiPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MXiaoLaPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.PricePopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.ShiYouPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.WeizhiPopuWindow;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.tools.request.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class DuanZuActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, PopupWindow.OnDismissListener {

	@ViewInject(R.id.touming)
	private View touming;
	/**
	 * The four filter headers, each a label plus an icon; a header's selected state marks that its
	 * popup is open.
	 */
	@ViewInject(R.id.first)
	private TextView first;
	@ViewInject(R.id.second)
	private TextView second;
	@ViewInject(R.id.third)
	private TextView third;
	@ViewInject(R.id.forth)
	private TextView forth;
	@ViewInject(R.id.first_)
	private ImageView first_;
	@ViewInject(R.id.second_)
	private ImageView second_;
	@ViewInject(R.id.third_)
	private ImageView third_;
	@ViewInject(R.id.forth_)
	private ImageView forth_;

	/**
	 * Its selected state is the single source of truth for which tab is active; every
	 * tab-dependent branch in this class tests it.
	 */
	@ViewInject(R.id.zhengzu)
	public TextView zhengzu;

	@ViewInject(R.id.hezu)
	private TextView hezu;

	/**
	 * Created once in init; onSuccess calls isShowing on them without null checks, so init must
	 * run before any reply arrives.
	 */
	private WeizhiPopuWindow weizhiPopuWindow;
	private MXiaoLaPopuWindow mXiaoLaPopuWindow;
	private PricePopuWindow pricePopuWindow;
	private HuXingPopuWindow huXingPopuWindow;
	private ChaoXiangPopuWindow chaoXiangPopuWindow;
	private JuShiPopuWindow juShiPopuWindow;
	private ShiYouPopuWindow shiYouPopuWindow;

	@ViewInject(R.id.pull_duanzu)
	private PullToRefreshListView pull_duanzu;

	private ZhengZuAdapter adapter;
	/**
	 * Filter values reused by pull refresh; the _he fields feed the hezu request and the _zheng
	 * fields (plus sex, roomCon, towardType and bedRoomNum for their tabs) are reset to null by
	 * the clearValue methods.
	 */
	public String positionId_he;
	public String amtType_he;
	public String positionType_he;
	public String sex;
	public String roomCon;
	public String positionId_zheng;
	public String amtType_zheng;
	public String positionType_zheng;
	public String towardType;
	public String bedRoomNum;
	/**
	 * pageNum and pageNum_ hold the next page to fetch for zhengzu and hezu; onSuccess advances
	 * them only when more rows remain.
	 */
	public int pageSize = 5;
	public int pageNum = 1;
	public int pageSize_ = 5;
	public int pageNum_ = 1;

	/**
	 * Owned by the activity; the adapter is handed one of these lists with setData and shows
	 * whichever it was given last.
	 */
	private List<HouseBean> list_zhengzu = new ArrayList<HouseBean>();
	private List<HouseBean> list_hezu = new ArrayList<HouseBean>();
	/** The pull mode that each tab's paging left, set again when that tab shows. */
	private Mode mode_zheng = Mode.BOTH;
	private Mode mode_he = Mode.BOTH;
	/**
	 * True until the hezu tab first fetches, so the first switch to hezu loads page 1 and later
	 * switches only rebind list_hezu.
	 */
	private boolean frist = true;
	
	@ViewInject(R.id.location)
	private ImageView right_iv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duanzhu);
		ViewUtils.inject(this);
		// init runs first because the reply handler relies on the adapter and popups it creates.
		try {
			init();
			right_iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(DuanZuActivity.this,MapActivity.class));
				}
			});
			// Initial load is zhengzu page 1 with every filter null.
			getHouseListInfoZhengZu(null, null,
					null, null, null, String.valueOf(pageSize),
					String.valueOf(pageNum), null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the loading dialog and sends the zhengzu query with the current city id; the result is
	 * delivered to onSuccess under REQUESTDUANZUHOUSEINFO_ZHENGZU.
	 */
	public void getHouseListInfoZhengZu(String bedRoomNum,String amtType,String positionId,
			String positionType,String toward1Type,
			String pageSize, String pageNum,String searchCon) {
		loading.show();
		HomeRequest.requestZhengZuHouseInfo(REQUESTDUANZUHOUSEINFO_ZHENGZU, this, HouseList.class,
				String.valueOf(App.cityId),bedRoomNum,amtType,positionId,positionType,toward1Type,"1",pageSize, pageNum,searchCon);
	}

	@OnClick(R.id.back)
	// 返回
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.xiaoqu_map)
	public void map(View v) {
		Intent intent = new Intent(this, MapActivity.class);
		intent.putExtra("shortRent", "1");
		startActivity(intent);
	}

	@Override
	@SuppressLint("ShowToast")
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// Stops the refresh spinner before any branch, so it ends even on an empty page.
		pull_duanzu.onRefreshComplete();
		// The flag tells the zhengzu list reply from the hezu one; each branch pages only
		// its own list and counters.
		if (flag == REQUESTDUANZUHOUSEINFO_ZHENGZU) {
			final HouseList houseList = (HouseList) result;
			if(houseList.res.size() == 0){
				Toast.makeText(DuanZuActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			adapter.setData(list_zhengzu);
			// Example with pageSize 5 and totalNum 12: page 1 replaces the list and pageNum
			// becomes 2; page 2 returns 5 rows and pageNum becomes 3; page 3 returns 2 rows, fewer
			// than 5, so pull-up is turned off and pageNum stays 3. With totalNum 4, page 1
			// already switches to pull-down only.
			if (pageNum == 1) {
				list_zhengzu.clear();
				list_zhengzu.addAll(houseList.res);
				pull_duanzu.setMode(Mode.BOTH);
				if (houseList.totalNum > pageSize) {
					pageNum++;
				} else {
					pull_duanzu.setMode(Mode.PULL_DOWN_TO_REFRESH);
				}
			} else {
				// Later pages append; a short page is taken as the last one, so pull-up is
				// disabled and the counter is not advanced.
				if (houseList.res.size() < pageSize) {
					pull_duanzu.setMode(Mode.PULL_DOWN_TO_REFRESH);
				} else {
					pageNum++;
				}
				list_zhengzu.addAll(houseList.res);
			}
			adapter.notifyDataSetChanged();
		} else if(flag == REQUESTGETJOINTRENTLIST){
			// Same paging rules as the zhengzu branch, but using pageNum_, pageSize_ and
			// list_hezu.
			adapter.setData(list_hezu);
			final HouseList houseList = (HouseList) result;
			if(houseList.res.size() == 0){
				Toast.makeText(DuanZuActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			if (pageNum_ == 1) {
				list_hezu.clear();
				list_hezu.addAll(houseList.res);
				pull_duanzu.setMode(Mode.BOTH);
				if (houseList.totalNum > pageSize_) {
					pageNum_++;
				} else {
					pull_duanzu.setMode(Mode.PULL_DOWN_TO_REFRESH);
				}
			} else {
				if (houseList.res.size() < pageSize_) {
					pull_duanzu.setMode(Mode.PULL_DOWN_TO_REFRESH);
				} else {
					pageNum_++;
				}
				list_hezu.addAll(houseList.res);
			}
			adapter.notifyDataSetChanged();
		}
		// After any reply, the first open popup in this chain is dismissed, which fires onDismiss
		// and resets the headers and window dimming.
		if (chaoXiangPopuWindow.isShowing()) {
			chaoXiangPopuWindow.dismiss();
		} else if (pricePopuWindow.isShowing()) {
			pricePopuWindow.dismiss();
		} else if (weizhiPopuWindow.isShowing()) {
			weizhiPopuWindow.dismiss();
		} else if (huXingPopuWindow.isShowing()) {
			huXingPopuWindow.dismiss();
		} else if (juShiPopuWindow.isShowing()) {
			juShiPopuWindow.dismiss();
		} else if (weizhiPopuWindow.isShowing()) {
			weizhiPopuWindow.dismiss();
		} else if (shiYouPopuWindow.isShowing()) {
			shiYouPopuWindow.dismiss();
		}
	}

	@Override
	public void onFail(int flag, String code) {
		// Failure only stops the spinner; page counters are untouched, so the next pull asks for
		// the same page again.
		super.onFail(flag, code);
		pull_duanzu.onRefreshComplete();
	}

	@Override
	public void onError(int flag, String status) {
		super.onError(flag, status);
		pull_duanzu.onRefreshComplete();
	}

	/**
	 * zhengzu is selected before setText so the headers start with the zhengzu labels; every popup
	 * reports its dismissal back to this activity.
	 */
	private void init() {
		zhengzu.setSelected(true);
		setText();
		adapter = new ZhengZuAdapter(this, 1);
		adapter.setData(list_zhengzu);
		pull_duanzu.getRefreshableView().setHeaderDividersEnabled(false);
		pull_duanzu.getRefreshableView().setFooterDividersEnabled(true);
		pull_duanzu.setMode(Mode.BOTH);
		pull_duanzu.setOnRefreshListener(this);
		pull_duanzu.setAdapter(adapter);
		mXiaoLaPopuWindow = new MXiaoLaPopuWindow(this);
		weizhiPopuWindow = new WeizhiPopuWindow(this, "1");
		pricePopuWindow = new PricePopuWindow(this);
		huXingPopuWindow = new HuXingPopuWindow(this);
		chaoXiangPopuWindow = new ChaoXiangPopuWindow(this);
		juShiPopuWindow = new JuShiPopuWindow(this);
		shiYouPopuWindow = new ShiYouPopuWindow(this);
		
		mXiaoLaPopuWindow.setOnDismissListener(this);
		weizhiPopuWindow.setOnDismissListener(this);
		pricePopuWindow.setOnDismissListener(this);
		huXingPopuWindow.setOnDismissListener(this);
		chaoXiangPopuWindow.setOnDismissListener(this);
		juShiPopuWindow.setOnDismissListener(this);
		shiYouPopuWindow.setOnDismissListener(this);
	}

	/**
	 * Sets all four headers' labels and icons together, used to clear every highlight once a popup
	 * closes.
	 */
	public void setSelector(boolean b) {
		first.setSelected(b);
		first_.setSelected(b);
		second.setSelected(b);
		second_.setSelected(b);
		third.setSelected(b);
		third_.setSelected(b);
		forth.setSelected(b);
		forth_.setSelected(b);
	}

	/**
	 * The first and fourth headers change meaning with the tab, while the second and third stay
	 * the same.
	 */
	private void setText() {
		if (zhengzu.isSelected()) {
			first.setText("户型");
			forth.setText("朝向");
		} else {
			first.setText("室友");
			forth.setText("居室条件");
		}
	}

	/**
	 * Switching to zhengzu saves the hezu list's pull mode, restores the one zhengzu left, and
	 * rebinds the cached list without a new request.
	 */
	@OnClick(R.id.zhengzu)
	public void zhengzu(View v) {
		if (!zhengzu.isSelected()) {
			zhengzu.setSelected(true);
			hezu.setSelected(false);
			setText();
			if(weizhiPopuWindow != null){
				// The position popup is told which tab is active through houseType.
				weizhiPopuWindow.houseType = "1";
			}
			mode_he = pull_duanzu.getMode();
			pull_duanzu.setMode(mode_zheng);
			adapter.setData(list_zhengzu);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Hezu counterpart of the zhengzu request; note its parameter order differs, with searchCon
	 * first and roomCon last, and its reply arrives under REQUESTGETJOINTRENTLIST.
	 */
	public void getHouseListInfoHezu(String searchCon, String sex,
			String amtType, String positionId, String positionType, String pageSize,
			String pageNum,String roomCon) {
		loading.show();
		HomeRequest.requestGetJointRentList(REQUESTGETJOINTRENTLIST, this, HouseList.class,
				String.valueOf(App.cityId), searchCon, sex, amtType, positionId,positionType,"1", pageSize,
				pageNum,roomCon);
	}
	@OnClick(R.id.hezu)
	public void hezu(View v) {
		if (!hezu.isSelected()) {
			hezu.setSelected(true);
			zhengzu.setSelected(false);
			setText();
			if(weizhiPopuWindow != null){
				weizhiPopuWindow.houseType = "2";
			}
			// Saves zhengzu's pull mode so it can be restored when the user switches back.
			mode_zheng = pull_duanzu.getMode();
			pull_duanzu.setMode(mode_he);
			if(frist){
				getHouseListInfoHezu(null, null, null,
						null, null, String.valueOf(pageSize_),
						String.valueOf(pageNum_), null);
				frist = false;
			}else{
				adapter.setData(list_hezu);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A selected fourth header means its popup is open, so a second tap closes it; otherwise it
	 * opens the popup that belongs to the active tab.
	 */
	@OnClick(R.id.choose_toward)
	public void caoxiang(View v) {
		if (forth.isSelected()) {
			chaoXiangPopuWindow.dismiss();
			juShiPopuWindow.dismiss();
		} else {
			forth.setSelected(true);
			forth_.setSelected(true);
			// Dims the activity window to half while a popup shows; onDismiss sets it back to 1.0.
			setWindowBack(0.5f);
			if (zhengzu.isSelected()) {
				chaoXiangPopuWindow.show(this, v);
			}else{
				juShiPopuWindow.show(this, v);
			}
		}
	}

	private void setTouming() {
		setWindowBack(0.5f);
	}

	/**
	 * A second tap on the position header closes its popup; otherwise the popup drops down under
	 * the tapped view and the window is dimmed.
	 */
	@OnClick(R.id.choose_position)
	public void weiZhi(View v) {
		if (third.isSelected()) {
			weizhiPopuWindow.dismiss();
		} else {
			third.setSelected(true);
			third_.setSelected(true);
			mXiaoLaPopuWindow.setBack(getResources()
					.getDrawable(R.drawable.pop_3));
			weizhiPopuWindow.showAsDropDown(v);
			setTouming();
		}
	}

	/**
	 * A second tap closes the price popup; otherwise it highlights the header, dims the window and
	 * shows the popup at the tapped view.
	 */
	@OnClick(R.id.choose_price)
	public void price(View v) {
		if (second.isSelected()) {
			pricePopuWindow.dismiss();
		} else {
			second.setSelected(true);
			second_.setSelected(true);
			setWindowBack(0.5f);
			pricePopuWindow.show(this, v);
		}
	}

	/**
	 * Opens the room-type popup on the zhengzu tab or the roommate popup on the hezu tab.
	 */
	@OnClick(R.id.choose_roomtype)
	public void huXing(View v) {
		if (!first.isSelected()) {
			first.setSelected(true);
			first_.setSelected(true);
			setWindowBack(0.5f);
			if (zhengzu.isSelected()) {
				huXingPopuWindow.show(this, v);
			} else {
				shiYouPopuWindow.show(this, v);
			}
		}
	}

	/**
	 * Resets the active tab's page to 1 so onSuccess replaces its list, keeping the tab's stored
	 * filters.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(zhengzu.isSelected()){
			pageNum = 1;
			getHouseListInfoZhengZu(bedRoomNum,amtType_zheng,positionId_zheng,positionType_zheng,
					towardType,String.valueOf(pageSize),String.valueOf(pageNum), null);
		}else{
			pageNum_ = 1;
			getHouseListInfoHezu(null,sex,amtType_he,positionId_he,
					positionType_he,String.valueOf(pageSize_),String.valueOf(pageNum_), roomCon);
		}
	}

	/**
	 * Asks for the page onSuccess already advanced to, with the same filters, so rows are
	 * appended.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(zhengzu.isSelected()){
			getHouseListInfoZhengZu(bedRoomNum,amtType_zheng,positionId_zheng,positionType_zheng,
					towardType,String.valueOf(pageSize),String.valueOf(pageNum), null);
		}else{
			getHouseListInfoHezu(null,sex,amtType_he,positionId_he,
					positionType_he,String.valueOf(pageSize_),String.valueOf(pageNum_), roomCon);
		}
	}
	
	@Override
	public void onDismiss() {
		setSelector(false);
		setWindowBack(1.0f);
	}

	/**
	 * Resets hezu filters and its page counter to 1; it sends no request itself.
	 */
	public void clearValueHe() {
		pageNum_ = 1;
		amtType_he = null;
		positionType_he = null;
		sex = null;
		roomCon = null;
		positionId_he = null;
	}
	
	/**
	 * Resets zhengzu filters and its page counter to 1 without fetching.
	 */
	public void clearValueZheng() {
		pageNum = 1;
		amtType_zheng = null;
		positionType_zheng = null;
		bedRoomNum = null;
		towardType = null;
		positionId_zheng = null;
	}
}
