/*
 * Shows a list of entries fetched for the logged-in user, lets the user tick rows, and sends the
 * ticked IDs as a recommendation for the house whose ID comes from
 * ContainerMySpaceActivity.houseId. onActivityCreated starts the FANGYUAN_TUIJIAN fetch and binds
 * list to a TuiJianAdapter, and onSuccess appends each reply and refreshes the adapter. The "all"
 * text toggles every row through the adapter. The title button opens a FengkeDialog, and its
 * confirm calls tuijian(), which sends the request with flag TUIJIAN_OK. onSuccess tells the two
 * replies apart by that flag.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.adapter.TuiJianAdapter;
import com.ixbevan.beevisitor_borker.bean.TuiJianBean;
import com.ixbevan.beevisitor_borker.bean.TuiJianListBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.request.MySpaceRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.bean.BaseBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类描述:房源推荐</P>
 */
public class FangYuanTuiJianFragment extends BaseFragment {

	/**
	 * Tag for the Log line that prints the collected IDs in tuijian().
	 */
	private final static String TAG = FangYuanTuiJianFragment.class.getSimpleName();
	@ViewInject(R.id.pull_tuiijan)
	private ListView plv;
	
	private int pageNum = 1;
	private int pageSize = 10;
	/**
	 * Handed to the adapter in setAdapter and grown in onSuccess; tuijian() reads isSelect from
	 * these same TuiJianBean rows.
	 */
	private List<TuiJianBean> list = new ArrayList<TuiJianBean>();
	private TuiJianAdapter adapter;
	
	/**
	 * Starts false, so the first tap on "all" selects every row.
	 */
	private boolean isAllSelected = false;
	/**
	 * Both ID strings are reset to "" at the start of each tuijian() call, so IDs from an earlier
	 * send do not pile up.
	 */
	private String entrustUid ="";
	private String entrustId = "";
	/**
	 * Read once from a static field when the fragment is created, then sent as the house in the
	 * recommend request.
	 */
	private String houseId;
	
	@ViewInject(R.id.all)
	private TextView tvAll;

	@Override
	public int setLayoutId() {
		return R.layout.layout_fangyuan_tuijian;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fills the @ViewInject fields and binds the @OnClick methods, so it must run before plv
		// or tvAll is used.
		ViewUtils.inject(this, getView());
		try {
			houseId = ContainerMySpaceActivity.houseId;
			if (App.instance.isLogin()) {
				getTuiJianListInfo();
			}else{
				Toastutils.toast(getActivity(), "尚未登录");
			}
			// Runs even when not logged in, because onSuccess for FANGYUAN_TUIJIAN calls
			// adapter.notifyDataSetChanged and needs the adapter to exist.
			setAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	
	//更新界面
		private void setAdapter(){
			// Called once from onActivityCreated; a second call would replace the adapter bound to
			// plv.
			adapter = new TuiJianAdapter(getActivity());
			adapter.setData(list);
			plv.setAdapter(adapter);
			
		}
	
	private void getTuiJianListInfo(){
		
		loading.show();
		// FANGYUAN_TUIJIAN routes the reply to the list branch of onSuccess.
		MySpaceRequest.tuijian(this, FANGYUAN_TUIJIAN, String.valueOf(App.mCurrenter.getUid()), App.mCurrenter.getToken());
		
	}
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == FANGYUAN_TUIJIAN) {
			TuiJianListBean bean = (TuiJianListBean) result;
			// Rows are appended, not replaced: a reply of 10 rows followed by one of 0 rows leaves
			// 10 rows and shows the "no more" toast.
			list.addAll(bean.res);
			if (bean.res.size() == 0) {
				Toast.makeText(getActivity(), "没有更多用户", Toast.LENGTH_SHORT).show();
			}
			// Runs on empty replies too, so the view always matches list.
			adapter.notifyDataSetChanged();
		}else if(flag ==TUIJIAN_OK){
			// TUIJIAN_OK is the recommend reply: an empty result means success and closes the screen,
			// any other text is shown as the message.
			if (result.toString().equals("")||result.toString()==null) {
				Toastutils.toast(getActivity(), "推荐成功!");
				getActivity().finish();
			}else {
				
				// Any non-empty reply text is shown as-is, and the screen stays open so the user
				// can retry.
				Toastutils.toast(getActivity(), result.toString());
			}
			
		}
		
		
	}



	@OnClick(R.id.all)
	public void allTrueOrFalse(View v){
		// Flips between the two states: the first tap sets "取消全选" and ticks all rows, and the next
		// tap sets "全选" and clears them.
		if (!isAllSelected) {
			isAllSelected = true;
			tvAll.setText("取消全选");
			adapter.setAllTrue();
		}else if (isAllSelected) {
			isAllSelected = false;
			tvAll.setText("全选");
			adapter.setAllFalse();
		}
	}


	@OnClick(R.id.title_three)
	public void tuijian(View v){
		// Only a logged-in user gets the dialog; otherwise a toast is shown and nothing is sent.
		if (App.instance.isLogin()) {
			// Dims the window to half opacity behind the dialog; in the shown code, only the
			// listener's dismiss() sets it back to 1.
			setWindowBack(0.5f);
			new FengkeDialog(getActivity(), new FengkeDialog.FengKeOnListener() {
				
				@Override
				public void quxiao() {
					FengkeDialog.dialog.dismiss();
					FengkeDialog.dialog.cancel();
					
				}
				
				@Override
				public void queren() {
					// The dialog is closed before the request starts; an exception from tuijian()
					// is printed and not shown to the user.
					FengkeDialog.dialog.dismiss();
					FengkeDialog.dialog.cancel();
					try {
						tuijian();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void dismiss() {
					FengkeDialog.dialog.dismiss();
					FengkeDialog.dialog.cancel();
					setWindowBack(1f);
				}
			}, "确定推荐?", FengkeDialog.ZHENGCHANG);
		}else {
			Toastutils.toast(getActivity(), "您还未登录");
		}
		
	}
	
	protected void tuijian() {

		//收集选中的客户ID和委托ID,以逗号分隔
		this.entrustUid = "";
		this.entrustId = "";
		// The ticked rows of list, also those scrolled off screen; IDs are joined with a trailing
		// comma, e.g. uids 7 and 9 give "7,9,".
		for (TuiJianBean bean : list) {
			if (bean.isSelect) {
				this.entrustUid += bean.entrustUid+",";
				this.entrustId += bean.entrustId +",";
			}
		}
		Log.i(TAG, "客户ID:"+entrustUid+"\n委托ID:"+entrustId);
		// An empty string means no row was ticked; the check must come before the substring calls,
		// which need at least one character.
		if (entrustUid == null || entrustUid.length() == 0) {
			Toastutils.toast(getActivity(), "您没有选择,不能推荐");
		}else {
			loading.show();
			// substring drops the trailing comma, so "7,9," is sent as "7,9", and the entrust IDs
			// are trimmed the same way.
			HomeRequest.tuijian(TUIJIAN_OK, this, BaseBean.class, String.valueOf(App.mCurrenter.getUid()), App.mCurrenter.getToken(), 
					houseId, entrustUid.substring(0, entrustUid.length()-1), entrustId.substring(0, entrustId.length()-1));
		}
		
		
	}
	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void setWindowBack(float bgAlpha){
		// Alpha goes from 0 (transparent) to 1 (opaque) and applies to the host activity's whole
		// window.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	@OnClick(R.id.call_back)
	public void back(View v){
		// Closes the host activity, not just this fragment.
		getActivity().finish();
	}

}
