/*
 * Follow-up record list for one of three subjects chosen by ContainerActivity.followupType: owner,
 * client or my space. onResume reloads on every return, so records written in
 * BianJiGengJinActivity show up. loadGengJin picks the request and its ids from ContainerActivity
 * statics, and onSuccess replaces the whole list with the reply. write() hands the same ids to the
 * editor under type-specific extra keys.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.BianJiGengJinActivity;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.adapter.GengJinIntoAdapter;
import com.ixbevan.beevisitor_borker.bean.GengJinBean;
import com.ixbevan.beevisitor_borker.bean.GengjinListBean;
import com.ixbevan.beevisitor_borker.request.BaseRequest;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 跟进记录：业主、客户、我的空间三种跟进，类型见 ContainerActivity.followupType
 */
public class IntoJILuFragment extends BaseFragment {

	@ViewInject(R.id.list_gengjin)
	private ListView listView;
	private List<GengJinBean> list = new ArrayList<GengJinBean>();
	private GengJinIntoAdapter adapter;

	@Override
	public int setLayoutId() {
		return R.layout.fragment_into_jilu;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());
		// The adapter is created here, before onResume sends any request, so onSuccess always has
		// an adapter to notify.
		adapter = new GengJinIntoAdapter(getActivity());
		adapter.setData(list);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 编辑跟进返回后重新加载
		try {
			// Exceptions from loadGengJin, for example when the ContainerActivity bean for the
			// chosen type is null, are printed rather than crashing the screen.
			loadGengJin();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadGengJin() {
		String uid = String.valueOf(App.mCurrenter.getUid());
		String token = App.mCurrenter.getToken();
		String type = String.valueOf(ContainerActivity.followupType);
		// There is no default branch, so any other followupType sends no request and leaves the
		// list as it is.
		switch (ContainerActivity.followupType) {
		case ContainerActivity.YEZHU:
			// 业主跟进的委托id和业主id取自业主详情
			loading.show();
			// The owner request is tagged KEHU_INTO, which is why onSuccess handles the owner
			// reply through the same check as the client reply.
			WeiTuoInfoRequest.yezhuintoInfo(this, KEHU_INTO, App.uuid, App.getSeqNum(), uid, token,
					String.valueOf(ContainerActivity.yeZhubean.entrustId),
					String.valueOf(ContainerActivity.yeZhubean.entrustUid), type);
			break;
		case ContainerActivity.KEHU:
			// 客户跟进的签名由调用方生成，参数与请求中的相同
			String entrustId = String.valueOf(ContainerActivity.entrustId);
			String clienteleId = String.valueOf(ContainerActivity.clienteleId);
			// The map carries the same values that kehuintoInfo sends, so the signature computed
			// from it matches the request's parameters.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uuid", App.uuid);
			map.put("seqNum", App.getSeqNum());
			map.put("uid", uid);
			map.put("token", token);
			map.put("followupType", type);
			map.put("entrustId", entrustId);
			map.put("clienteleId", clienteleId);
			map.put("houseId", ContainerActivity.KeHuHouseId);
			map.put("telephone", ContainerActivity.telephone);
			// BaseRequest.fields is passed along with signData so the request can name the signed
			// fields.
			String signData = Sign.getSign(map);
			loading.show();
			WeiTuoInfoRequest.kehuintoInfo(this, KEHU_INTO, uid, token, entrustId, clienteleId, type,
					signData, BaseRequest.fields, ContainerActivity.KeHuHouseId, ContainerActivity.telephone);
			break;
		case ContainerActivity.MYSPACE:
			loading.show();
			WeiTuoInfoRequest.mysapceGengjin(this, MYSPACE_INTO, uid, token,
					String.valueOf(ContainerActivity.spaceBean.doorId), type);
			break;
		}
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// Covers all three request types, since the owner and client requests share KEHU_INTO.
		if (flag == KEHU_INTO || flag == MYSPACE_INTO) {
			// Clearing before adding makes each reload replace the records instead of duplicating
			// them.
			list.clear();
			list.addAll(((GengjinListBean) result).res);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 写跟进
	 */
	@OnClick(R.id.tv_write)
	public void write(View v) {
		Intent intent = new Intent(getActivity(), BianJiGengJinActivity.class);
		// The extra keys differ per type: client ids go under the _kehu suffixed names, while the
		// owner's entrustUid is sent as clienteleId.
		intent.putExtra("followupType", ContainerActivity.followupType);
		switch (ContainerActivity.followupType) {
		case ContainerActivity.YEZHU:
			intent.putExtra("entrustId", ContainerActivity.yeZhubean.entrustId);
			intent.putExtra("clienteleId", ContainerActivity.yeZhubean.entrustUid);
			break;
		case ContainerActivity.KEHU:
			intent.putExtra("entrustId_kehu", String.valueOf(ContainerActivity.entrustId));
			intent.putExtra("clienteleId_kehu", String.valueOf(ContainerActivity.clienteleId));
			intent.putExtra("houseId", ContainerActivity.KeHuHouseId);
			intent.putExtra("telephone", ContainerActivity.telephone);
			break;
		case ContainerActivity.MYSPACE:
			intent.putExtra("doorId", String.valueOf(ContainerActivity.spaceBean.doorId));
			break;
		}
		startActivity(intent);
	}

	@OnClick(R.id.call_back)
	public void back(View v) {
		getActivity().finish();
	}

	/**
	 * 借用 BaseRequest 的签名规则，签名后的字段名在 BaseRequest.fields 中
	 */
	private static class Sign extends BaseRequest {
		/**
		 * Lives in a subclass so that this fragment can call BaseRequest's getSignData.
		 */
		static String getSign(HashMap<String, String> map) {
			return getSignData(map);
		}
	}
}
