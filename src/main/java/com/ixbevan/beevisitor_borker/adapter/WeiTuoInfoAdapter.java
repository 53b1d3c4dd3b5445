/*
 * Binds YeZhuKeHuBean rows to list items in one of two modes fixed at construction: mode 0
 * inflates one summary layout for every row, and mode 1 picks between two detail layouts by each
 * bean's inHouseBag. Tapping a row opens ContainerActivity with the bean. In mode 1, tapping a
 * phone number first records that row in callBean and then sends a CALL request with this adapter
 * as the callback. onSuccess then dials callBean's number and onFail shows a toast, so a tap must
 * set callBean before the reply arrives.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.bean.YeZhuKeHuBean;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.beevisitor_borker.utils.Utils;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;
import com.ixbevan.tools.request.bean.BaseBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WeiTuoInfoAdapter extends MYBaseAdapter implements RequestConstant, ARequest.ARequestCallback {

    /**
     * Layout mode from the constructor: 0 for the summary layout, 1 for the detail layouts; any
     * other value binds nothing and returns the view that getView was given.
     */
    private int tag;

    public WeiTuoInfoAdapter(Context context, int tag) {
	super(context);
	this.tag = tag;
    }

    @Override
    public int getItemViewType(int position) {
	YeZhuKeHuBean bean = (YeZhuKeHuBean) data.get(position);
	// Only inHouseBag 1 maps to type 1; 0 and every other value map to type 0. getView compares
	// this with the layout kind stored on a recycled view.
	return bean.inHouseBag != 1 ? 0 : 1;
    }

    @SuppressLint("CutPasteId")
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	int type = getItemViewType(position);

	// The switch is on the adapter-wide mode, not on the row type, so mode 0 ignores inHouseBag
	// entirely.
	switch (tag) {
	    case 0:
		ViewHolder holder = null;
		// Mode 0 has a single layout, so any recycled view can be reused, and its holder sits in
		// the plain tag.
		if (convertView == null) {
		    holder = new ViewHolder();
		    convertView = View.inflate(context, R.layout.item_weituo_boss, null);
		    holder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
		    holder.xiaoQuName = (TextView) convertView.findViewById(R.id.tv_qu_name);
		    holder.code = (TextView) convertView.findViewById(R.id.tv_client_code);
		    holder.number = (TextView) convertView.findViewById(R.id.tv_client_number);
		    holder.ivNext = (ImageView) convertView.findViewById(R.id.id_next);
		    convertView.setTag(holder);
		} else {
		    holder = (ViewHolder) convertView.getTag();
		}
		final YeZhuKeHuBean bean = (YeZhuKeHuBean) data.get(position);

		if (bean.createTime != null) {
		    holder.tvDay.setText(bean.createTime);
		}

		if (bean.courtName != null) {
		    holder.xiaoQuName.setText(bean.courtName);
		}

		if (bean.userNumber != null) {
		    holder.code.setText(bean.userNumber);

		}
		// The number is cleared when absent so a recycled row does not keep the previous row's
		// number; the other fields here are left as they were.
		if (bean.telephone != null) {
		    holder.number.setText(bean.telephone + "");
		} else {
		    holder.number.setText("");
		}
		// A new listener on each bind captures this row's bean and replaces the one from the
		// view's earlier row; ContainerActivity gets tag 2 and the bean as yezhuBean.
		convertView.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
			Intent intent = new Intent(context, ContainerActivity.class);
			intent.putExtra("tag", 2);
			intent.putExtra("yezhuBean", bean);
			context.startActivity(intent);
		    }
		});

		break;
	    case 1:

		// The row being bound; the row whose call request is out is kept in callBean, which
		// onSuccess reads when the request returns.
		YeZhuKeHuBean clientBean = (YeZhuKeHuBean) data.get(position);
		// inHouseBag 1 uses the yezhu layout and 0 the kehu_2 layout; any other value leaves
		// convertView unbound and returns it as given.
		if (clientBean.inHouseBag == 1) {
		    ViewHolder holder1 = null;
		    // A recycled view is reused only if the kind stored under the tv_day key matches this
		    // row's type; otherwise a fresh layout is inflated, since the two layouts carry
		    // different views. The holder goes under the ll_client_code key so the two tags do not
		    // collide.
		    if (convertView == null || (Integer) convertView.getTag(R.id.tv_day) != type) {
			holder1 = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_weituo_yezhu, null);
			holder1.code = (TextView) convertView.findViewById(R.id.tv_code);
			holder1.code2 = (TextView) convertView.findViewById(R.id.tv_code2);
			holder1.lastTime = (TextView) convertView.findViewById(R.id.tv_day);
			holder1.tvTime = (TextView) convertView.findViewById(R.id.tv_client_time);
			holder1.number = (TextView) convertView.findViewById(R.id.tv_client_number);
			holder1.tvName1 = (TextView) convertView.findViewById(R.id.name1);
			holder1.tvName2 = (TextView) convertView.findViewById(R.id.name2);
			holder1.place = (TextView) convertView.findViewById(R.id.pace);
			holder1.weituo_time = (TextView) convertView.findViewById(R.id.weituoshijian);
			holder1.qiangdan_time = (TextView) convertView.findViewById(R.id.tv_qiangdan_time);
			holder1.blue_phone = (TextView) convertView.findViewById(R.id.phone2);
			holder1.gridView = (GridView) convertView.findViewById(R.id.gridView);
			holder1.tian = (TextView) convertView.findViewById(R.id.tian);
			holder1.sheng = (TextView) convertView.findViewById(R.id.sheng);
			convertView.setTag(R.id.ll_client_code, holder1);
			convertView.setTag(R.id.tv_day, 1);

		    } else {
			holder1 = (ViewHolder) convertView.getTag(R.id.ll_client_code);
		    }

		    if (clientBean.userNumber != null) {
			holder1.code.setText(clientBean.userNumber);
		    }

		    if (clientBean.lookTime != null) {
			holder1.tvTime.setText(TimeUtils.sdfTime(clientBean.lookTime));
		    }
		    if (clientBean.residualTime != null) {
			String str = clientBean.residualTime;
			// The expired text hides both the tian and sheng labels; any other remaining time,
			// ending in 分钟 or not, shows sheng and hides tian.
			if (str.equals("已过期")) {
			    holder1.lastTime.setText(str);
			    holder1.sheng.setVisibility(View.GONE);
			    holder1.tian.setVisibility(View.GONE);
			} else if (str.endsWith("分钟")) {
			    holder1.lastTime.setText(str);
			    holder1.tian.setVisibility(View.GONE);
			    holder1.sheng.setVisibility(View.VISIBLE);
			} else {
			    holder1.lastTime.setText(clientBean.residualTime);
			    holder1.tian.setVisibility(View.GONE);
			    holder1.sheng.setVisibility(View.VISIBLE);
			}

		    }

		    // Each bind builds a fresh URL list and grid adapter. With houseImgUrls "a.jpg,b.jpg"
		    // the grid gets two URLs; with no URLs the grid's adapter is removed, so no pictures
		    // from a recycled row remain.
		    List<String> url_list = new ArrayList<String>();

		    if (clientBean.houseImgUrls != null) {
			String[] urls = clientBean.houseImgUrls.split(",");
			for (int i = 0; i < urls.length; i++) {
			    url_list.add(urls[i]);
			}

			InnerAdapter adapter = new InnerAdapter(context);
			adapter.setData(url_list);
			holder1.gridView.setAdapter(adapter);
		    } else {
			holder1.gridView.setAdapter(null);
		    }

		    holder1.tvName1.setText(clientBean.userName);

		    if (clientBean.telephone != null) {
			holder1.number.setText(clientBean.telephone);
			holder1.number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

			// The listener is set on every bind so a tap sends the request for the row this view
			// now shows. The request carries the current user's uid and token and the row's
			// entrustId, and the dial itself waits for onSuccess.
			holder1.number.setOnClickListener(new View.OnClickListener() {

			    @Override
			    public void onClick(View v) {
				// the call goes to the clicked row, not the last one bound
				callBean = (YeZhuKeHuBean) data.get(position);
				HomeRequest.requestcallPhone(CALL,
					WeiTuoInfoAdapter.this,
					BaseBean.class,
					String.valueOf(App.mCurrenter.getUid()),
					App.mCurrenter.getToken(),
					callBean.entrustId + "");
			    }
			});

			holder1.number.setText(clientBean.telephone);
		    } else {
			holder1.number.setText("");
			// Clearing the listener keeps a recycled view from calling the earlier row's client.
			holder1.number.setOnClickListener(null);
		    }

		    // The bean is looked up at tap time: a row with no residualTime does nothing, an
		    // expired one only shows a toast, and any other opens ContainerActivity with tag 5.
		    convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    YeZhuKeHuBean c = (YeZhuKeHuBean) data.get(position);
			    if (c.residualTime != null) {
				if (c.residualTime.equals("已过期")) {
				    Toastutils.toast(context, "抱歉,此房已过期");
				} else {
				    Intent intent = new Intent(context, ContainerActivity.class);
				    intent.putExtra("tag", 5);
				    intent.putExtra("yezhuBean", (YeZhuKeHuBean) data.get(position));
				    context.startActivity(intent);
				}
			    }
			}
		    });
		} else if (clientBean.inHouseBag == 0) {
		    ViewHolder holder2 = null;
		    // This is the same recycling check as in the type 1 branch; this branch stores kind 0,
		    // so a type 1 row will not reuse the view.
		    if (convertView == null || (Integer) convertView.getTag(R.id.tv_day) != type) {
			holder2 = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_weituo_kehu_2, null);
			holder2.code = (TextView) convertView.findViewById(R.id.tv_code);
			holder2.code2 = (TextView) convertView.findViewById(R.id.tv_code2);
			holder2.lastTime = (TextView) convertView.findViewById(R.id.tv_day);
			holder2.tvTime = (TextView) convertView.findViewById(R.id.tv_client_time);
			holder2.number = (TextView) convertView.findViewById(R.id.tv_client_number);
			holder2.tvName1 = (TextView) convertView.findViewById(R.id.name1);
			holder2.tvName2 = (TextView) convertView.findViewById(R.id.name2);
			holder2.place = (TextView) convertView.findViewById(R.id.pace);
			holder2.weituo_time = (TextView) convertView.findViewById(R.id.weituoshijian);
			holder2.qiangdan_time = (TextView) convertView.findViewById(R.id.tv_qiangdan_time);
			holder2.blue_phone = (TextView) convertView.findViewById(R.id.phone2);
			holder2.gridView = (GridView) convertView.findViewById(R.id.gridView);
			holder2.tvRuzhuTime = (TextView) convertView.findViewById(R.id.tv_ruzhu_time);
			convertView.setTag(R.id.ll_client_code, holder2);
			convertView.setTag(R.id.tv_day, 0);
		    } else {
			holder2 = (ViewHolder) convertView.getTag(R.id.ll_client_code);
		    }


		    if (clientBean.userNumber != null) {
			holder2.code2.setText(clientBean.userNumber);

		    }


		    if (clientBean.telephone != null) {
			// The number is shown underlined inside parentheses, so 123 becomes "( 123 )", and
			// tapping it sends the same CALL request as in the type 1 layout.
			holder2.blue_phone.setText(Html.fromHtml("<u>  ( " + clientBean.telephone + " )</u>"));
			holder2.blue_phone.setOnClickListener(new View.OnClickListener() {

			    @Override
			    public void onClick(View v) {
				// the call goes to the clicked row, not the last one bound
				callBean = (YeZhuKeHuBean) data.get(position);
				HomeRequest.requestcallPhone(CALL,
					WeiTuoInfoAdapter.this,
					BaseBean.class,
					String.valueOf(App.mCurrenter.getUid()),
					App.mCurrenter.getToken(),
					callBean.entrustId + "");
			    }
			});
		    } else {
			holder2.blue_phone.setText("");
			holder2.blue_phone.setOnClickListener(null);
		    }

		    if (clientBean.userName != null) {
			holder2.tvName2.setText(clientBean.userName);
		    }

		    holder2.place.setText(clientBean.areaName + " / " + clientBean.regionName);

		    if (clientBean.entrustTime != null) {
			holder2.weituo_time.setText(TimeUtils.sdfTime(clientBean.entrustTime));
		    }

		    if (clientBean.grabTime != null) {
			holder2.qiangdan_time.setText(TimeUtils.sdfTime(clientBean.grabTime));
		    }
		    if (clientBean.inTime != null) {
			holder2.tvRuzhuTime.setText(TimeUtils.sdfTime2(clientBean.inTime));
		    }
		}
		break;

	    default:
		break;
	}

	return convertView;
    }


    /**
     * Feeds a detail row's picture grid from a list of URL strings and always reports six cells,
     * whatever the list holds.
     */
    class InnerAdapter extends MYBaseAdapter {

	public InnerAdapter(Context context) {
	    super(context);

	}

	@Override
	public int getCount() {
	    // The count is fixed at six. With two URLs, cells 0 and 1 load pictures and cells 2 to 5
	    // show the placeholder; URLs past the sixth are never shown.
	    return 6;
	}

	@SuppressLint({"ResourceAsColor", "ViewHolder"})
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

	    convertView = View.inflate(context, R.layout.item_weituo_kehu, null);
	    ImageView iv = (ImageView) convertView.findViewById(R.id.imageView1);
	    if (data.size() > position) {
		String url = (String) data.get(position);
		if (url != null) {
		    ImageLoader.getInstance().displayImage(url, iv, App.instance.optionsMemory);
		}
	    } else {
		iv.setImageResource(R.drawable.lolo);
	    }

	    return convertView;
	}
    }

    /**
     * One holder type serves all three layouts; each layout fills only the fields it has, and the
     * others stay null.
     */
    class ViewHolder {
	TextView tvDay;
	TextView xiaoQuName;
	TextView number;
	ImageView ivNext;

	TextView code, code2;
	TextView lastTime;
	TextView tvTime;

	TextView tvName1, tvName2;
	TextView place;
	TextView weituo_time;
	TextView qiangdan_time;
	TextView blue_phone;
	TextView tvRuzhuTime;
	TextView tian;
	GridView gridView;
	TextView sheng;
    }

    /**
     * The row whose phone was last tapped. The phone listeners write it and onSuccess reads it, so
     * a second tap before the first reply makes both replies use the later row.
     */
    private YeZhuKeHuBean callBean;

    /**
     * CALL dials callBean.telephone with ACTION_CALL, which needs the CALL_PHONE permission;
     * without it the dialer opens with the number. Nothing happens when the number is null.
     */
    @Override
    public void onSuccess(int flag, Object result) {
	// The reply's result is not read; the flag alone selects the action.
	switch (flag) {
	    case CALL:
		if (callBean.telephone != null) {
		    Intent intent = new Intent(Utils.callAction(context), Uri.parse("tel:" + callBean.telephone));
		    context.startActivity(intent);
		}

		break;
	    default:
		break;
	}
    }


    /**
     * Left empty, so an error reply for CALL shows nothing and dials nothing.
     */
    @Override
    public void onError(int flag, String code) {
    }

    @Override
    public void onFail(int flag, String message) {
	// Only CALL failures give feedback, in the form of a busy-try-later toast.
	switch (flag) {
	    case CALL:
		Toastutils.toast(context, "系统繁忙,请稍后再试");
		break;

	    default:
		break;
	}
    }

}
