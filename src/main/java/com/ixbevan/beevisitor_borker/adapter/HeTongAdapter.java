/*
 * Renders a list of contract rows from HeTongBean items, picking one of two layouts per row from
 * the bean's contractType. Type 1 uses item_list__mine_hetong_2 with ViewHolderSale, and any other
 * value uses item_list__mine_hetong with ViewHolderRent. getView reuses a recycled row only when
 * its stored type tag matches, then fills the holder from the bean. It also attaches a click
 * listener that opens ContainerMySpaceActivity with a numeric tag extra chosen from the contract's
 * status text. setStatus and getStatus share the same mapping from status codes 1 to 12 to text,
 * and setStatus also sets the status icon and colour through setDrawable.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.bean.HeTongBean;
import com.ixbevan.tools.request.App;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 合同
 */
public class HeTongAdapter extends MYBaseAdapter {

	
	public HeTongAdapter(Context context) {
		super(context);
		
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * Values returned by getItemViewType, and also stored in each row under the tag_tag key so
	 * getView can tell which holder a recycled row carries.
	 */
	public static final int SHOUFANGHETONG = 1;
	public static final int CHUFANGHETONG = 2;

	
	@Override
	public int getItemViewType(int position) {
		// Only contractType 1 maps to SHOUFANGHETONG; any other value, such as 0 or 3, falls
		// through to CHUFANGHETONG.
		HeTongBean bean =(HeTongBean) data.get(position);
		
		int type;
		if (bean.contractType==1) {
			type = SHOUFANGHETONG;

		} else
			type = CHUFANGHETONG;

		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int type;
		final HeTongBean heTongBean = (HeTongBean) data.get(position);

		// After the branch below, only the holder matching the type is non-null, and the later
		// switch dereferences only that one.
		ViewHolderRent viewHolderRent = null;
		ViewHolderSale viewHolderSale = null;

		type = getItemViewType(position);
		// A recycled row is reused only when the type it was built for equals this row's type;
		// otherwise a fresh layout is inflated, because the two layouts hold different child views
		// and the holder casts would not match. The stored tag is an Integer because the int type
		// is autoboxed by setTag.
		if (convertView == null
				|| ((Integer) convertView.getTag(R.id.tag_tag)).intValue() != type) {
			switch (type) {
			case SHOUFANGHETONG:
				viewHolderSale = new ViewHolderSale();
				convertView = View.inflate(context,
						R.layout.item_list__mine_hetong_2, null);

				viewHolderSale.fangyuanbianma = (TextView) convertView
						.findViewById(R.id.fangyuanbianma);
				viewHolderSale.louhao = (TextView) convertView
						.findViewById(R.id.louhao);
				viewHolderSale.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolderSale.tv_sex = (TextView) convertView
						.findViewById(R.id.tv_sex);
				viewHolderSale.tv_phone = (TextView) convertView
						.findViewById(R.id.tv_phone);
				viewHolderSale.status = (TextView) convertView
						.findViewById(R.id.status);

				viewHolderSale.tv_guanxi = (TextView) convertView
						.findViewById(R.id.tv_guanxi);
				viewHolderSale.tv_chakan_can = (TextView) convertView
						.findViewById(R.id.tv_chakan_can);
				viewHolderSale.tv_hetongbianma= (TextView) convertView
						.findViewById(R.id.tv_hetongbianma);
				
				
				
				// Both holder kinds are stored under the same shoufanghetong key; the tag_tag
				// value set after the switch is what tells them apart on reuse.
				convertView.setTag(R.id.shoufanghetong, viewHolderSale);
				break;
			case CHUFANGHETONG:
				viewHolderRent = new ViewHolderRent();
				convertView = View.inflate(context,
						R.layout.item_list__mine_hetong, null);

				viewHolderRent.image_left = (ImageView) convertView
						.findViewById(R.id.image_left);
				viewHolderRent.title = (TextView) convertView
						.findViewById(R.id.title);
				viewHolderRent.mianji = (TextView) convertView
						.findViewById(R.id.mianji);
				viewHolderRent.chaoxiang = (TextView) convertView
						.findViewById(R.id.chaoxiang);
				viewHolderRent.price = (TextView) convertView
						.findViewById(R.id.price);

				viewHolderRent.tag_1 = (TextView) convertView
						.findViewById(R.id.tag_1);
				viewHolderRent.tag_2 = (TextView) convertView
						.findViewById(R.id.tag_2);
				viewHolderRent.tag_3 = (TextView) convertView
						.findViewById(R.id.tag_3);		
				viewHolderRent.status = (TextView) convertView
						.findViewById(R.id.status);
				viewHolderRent.hetongbianma = (TextView) convertView
						.findViewById(R.id.hetongbianma);
				
				
				viewHolderRent.tv_chakan = (TextView) convertView
						.findViewById(R.id.chakan);
				
				convertView.setTag(R.id.shoufanghetong, viewHolderRent);
				break;

			}
			convertView.setTag(R.id.tag_tag, type);
		} else {
			// 复用已有的 ViewHolder
			switch (type) {
			case SHOUFANGHETONG:
				viewHolderSale = (ViewHolderSale) convertView
						.getTag(R.id.shoufanghetong);
				break;
			case CHUFANGHETONG:
				viewHolderRent = (ViewHolderRent) convertView
						.getTag(R.id.shoufanghetong);
				break;
			}
		}

		// 赋值
		switch (type) {

		case SHOUFANGHETONG:
			// A new listener replaces the previous one on every bind, so the closure always refers
			// to the bean for the current position.
			viewHolderSale.tv_chakan_can
					.setOnClickListener(new View.OnClickListener() {
						Intent intent;

						@Override
						public void onClick(View v) {
							intent = new Intent(context,
									ContainerMySpaceActivity.class);

							// The status text chooses the screen tag. 待支付 sends 13; 待签约, 未通过 and
							// 待确认 send 15; 已失效, 已签约, 合同中, 退租中 and 待审核 send 16. Statuses such as
							// 已完成 (code 4) or 待交割 (code 12) match no branch and start nothing.
							// contractType is passed as the string "1".
							if (getStatus(heTongBean).equals("待支付")) {

								intent.putExtra("tag", 13);
								intent.putExtra("contractId",
										heTongBean.contractId);
								intent.putExtra("contractType", "1");

								context.startActivity(intent);

							} else if (getStatus(heTongBean).equals("待签约")
									|| getStatus(heTongBean).equals("未通过")
									|| getStatus(heTongBean).equals("待确认")) {

								intent.putExtra("tag", 15);
								intent.putExtra("contractId",
										heTongBean.contractId);
								intent.putExtra("contractType", "1");

								context.startActivity(intent);

							} else if (getStatus(heTongBean).equals("已失效")
									|| getStatus(heTongBean).equals("已签约")
									|| getStatus(heTongBean).equals("合同中")||getStatus(heTongBean).equals("退租中")
									|| getStatus(heTongBean).equals("待审核")) {

								intent.putExtra("tag", 16);
								intent.putExtra("contractId",heTongBean.contractId);
									intent.putExtra("contractType", "1");
									
									context.startActivity(intent);
								

							}

						}
					});

			if (heTongBean.houseCode != null) {
				viewHolderSale.fangyuanbianma.setText(heTongBean.houseNum);
			}

			// Joins court name and block code with no separator, then unit and house code with two
			// spaces each; court A, block 3, unit 2, house 801 gives "A3  2  801".
			if (heTongBean.courtName != null) {
				viewHolderSale.louhao.setText(heTongBean.courtName
						+ heTongBean.blockCode + "  " + heTongBean.unitCode
						+ "  " + heTongBean.houseCode);
			}

			if (heTongBean.userName != null) {
				viewHolderSale.tv_name.setText(heTongBean.userName);
			} else {
				viewHolderSale.tv_name.setText("未知");
			}

			// Any owrSex value other than 1, including 0, shows 女.
			viewHolderSale.tv_sex.setText(heTongBean.owrSex == 1 ? "男" : "女");

			if (heTongBean.telephone != null) {
				viewHolderSale.tv_phone.setText(heTongBean.telephone);
			}

			if (heTongBean.identityDesc != null) {
				viewHolderSale.tv_guanxi.setText(heTongBean.identityDesc);
			}

			viewHolderSale.status.setText(setStatus(heTongBean, viewHolderSale.status));

			// 合同编码
			if (heTongBean.contracCode != null) {
				viewHolderSale.tv_hetongbianma.setText("合同编码"
						+ heTongBean.contracCode);
			}

			break;
		case CHUFANGHETONG:

			viewHolderRent.tv_chakan
					.setOnClickListener(new View.OnClickListener() {
						Intent intent;

						@Override
						public void onClick(View v) {
							intent = new Intent(context,
									ContainerMySpaceActivity.class);

							// Rent-side routing: 待支付 sends tag 13 plus the fee extra. 待签约, 待审核,
							// 未通过, 待确认, 退租中, 已失效 and 已签约 all send tag 16. 合同中 and the remaining
							// statuses start nothing. contractType is passed as "2".
							if (getStatus(heTongBean).equals("待支付")) {
								intent.putExtra("tag", 13);
								intent.putExtra("contractId",
										heTongBean.contractId);
								intent.putExtra("fee", heTongBean.fee);
								intent.putExtra("contractType", "2");

								context.startActivity(intent);

							} else if (getStatus(heTongBean).equals("待签约")
									|| getStatus(heTongBean).equals("待审核")
									|| getStatus(heTongBean).equals("未通过")
									|| getStatus(heTongBean).equals("待确认")
									|| getStatus(heTongBean).equals("退租中")) {

								intent.putExtra("tag", 16);
								intent.putExtra("contractId",
										heTongBean.contractId);
								intent.putExtra("contractType", "2");

								context.startActivity(intent);

							} else if (getStatus(heTongBean).equals("已失效")
									|| getStatus(heTongBean).equals("已签约")) {

								intent.putExtra("tag", 16);
								intent.putExtra("contractId",
										heTongBean.contractId);
								intent.putExtra("contractType", "2");

								context.startActivity(intent);

							}

						}
					});

			if (heTongBean.houseImgs != null) {
				// Shows only the first entry of the comma-separated image list; for "a.jpg,b.jpg"
				// it loads a.jpg with the app's shared optionsMemory display options.
				ImageLoader.getInstance().displayImage(
						heTongBean.houseImgs.split(",")[0],
						viewHolderRent.image_left, App.instance.optionsMemory);
			}

			if (heTongBean.acreage != null) {
				viewHolderRent.mianji.setText(heTongBean.acreage);
			}

			if (heTongBean.title != null) {
				viewHolderRent.title.setText(heTongBean.areaName + " | "
						+ heTongBean.title);
			}

			// Divides the stored price by 100 before display, so a stored 250000 is shown as a
			// value of 2500.
			viewHolderRent.price.setText(String.valueOf(heTongBean.price / 100));

			if (heTongBean.towardTypeDesc != null) {
				viewHolderRent.chaoxiang.setText(heTongBean.towardTypeDesc);
			}

			viewHolderRent.status.setText(setStatus(heTongBean, viewHolderRent.status));

			// 合同编码
			viewHolderRent.hetongbianma.setText("合同编码:" + heTongBean.contracCode);

			// superTag is a comma-separated list shown in up to three tag views. The one-, two-
			// and three-entry branches each set visibility on all three views. With four or more
			// entries no branch runs, and the views keep their previous state.
			if (heTongBean.superTag != null) {
				String[] tag = heTongBean.superTag.split(",");

				if (tag.length == 1) {
					viewHolderRent.tag_1.setText(tag[0]);
					viewHolderRent.tag_1.setVisibility(View.VISIBLE);
					viewHolderRent.tag_2.setVisibility(View.GONE);
					viewHolderRent.tag_3.setVisibility(View.GONE);
				} else if (tag.length == 2) {
					viewHolderRent.tag_1.setVisibility(View.VISIBLE);
					viewHolderRent.tag_2.setVisibility(View.VISIBLE);
					viewHolderRent.tag_3.setVisibility(View.GONE);

					viewHolderRent.tag_1.setText(tag[0]);
					viewHolderRent.tag_2.setText(tag[1]);

				} else if (tag.length == 3) {
					viewHolderRent.tag_1.setVisibility(View.VISIBLE);
					viewHolderRent.tag_2.setVisibility(View.VISIBLE);
					viewHolderRent.tag_3.setVisibility(View.VISIBLE);

					viewHolderRent.tag_1.setText(tag[0]);
					viewHolderRent.tag_2.setText(tag[1]);
					viewHolderRent.tag_3.setText(tag[2]);
				}

			} else {
				// With no tags all three views are hidden, so a recycled row shows none.
				viewHolderRent.tag_1.setVisibility(View.GONE);
				viewHolderRent.tag_2.setVisibility(View.GONE);
				viewHolderRent.tag_3.setVisibility(View.GONE);
			}

			break;
		}

		return convertView;
	}

	protected void getUrl(int contractId) {
	}

	// 按状态设置图标和文字颜色，并返回状态文字
	private String setStatus(HeTongBean heTongBean, TextView textView) {

		// For codes 1, 2, 3, 6, 7, 10, 11 and 12 this uses the wait_orange icon with title_base
		// colour. Codes 4 and 9 use yiwancheng with green, and 5 and 8 use shixiao with red. For a
		// code outside 1 to 12 it returns null and leaves the icon and colour unchanged.
		String statusText = null;

		if (heTongBean.status == 1) {
			statusText = "待支付";
			setDrawable(textView, R.drawable.wait_orange);
			textView.setTextColor(context.getResources().getColor(
					R.color.title_base));
		} else if (heTongBean.status == 2) {
			statusText = "合同中";
			setDrawable(textView, R.drawable.wait_orange);
			textView.setTextColor(context.getResources().getColor(
					R.color.title_base));
		} else if (heTongBean.status == 3) {
			statusText = "退租中";
			setDrawable(textView, R.drawable.wait_orange);
			textView.setTextColor(context.getResources().getColor(
					R.color.title_base));
		} else if (heTongBean.status == 4) {
			statusText = "已完成";
			setDrawable(textView, R.drawable.yiwancheng);
			textView.setTextColor(context.getResources().getColor(
					R.color.green));
		}

		else if (heTongBean.status == 5) {
			statusText = "已失效";
			setDrawable(textView, R.drawable.shixiao);
			textView.setTextColor(context.getResources().getColor(
					R.color.red));
		} else if (heTongBean.status == 6) {
			statusText = "待确认";
			setDrawable(textView, R.drawable.wait_orange);
			textView.setTextColor(context.getResources().getColor(
					R.color.title_base));
		} else if (heTongBean.status == 7) {
			statusText = "待审核";
			setDrawable(textView, R.drawable.wait_orange);
			textView.setTextColor(context.getResources().getColor(
					R.color.title_base));
		} else if (heTongBean.status == 8) {
			statusText = "未通过";
			setDrawable(textView, R.drawable.shixiao);
			textView.setTextColor(context.getResources().getColor(
					R.color.red));
		} else if (heTongBean.status == 9) {
			statusText = "已签约";
			setDrawable(textView, R.drawable.yiwancheng);
			textView.setTextColor(context.getResources().getColor(
					R.color.green));
		} else if (heTongBean.status == 10) {
			statusText = "待签约";
			setDrawable(textView, R.drawable.wait_orange);
			textView.setTextColor(context.getResources().getColor(
					R.color.title_base));
		}else if (heTongBean.status == 11) {
			statusText = "已提交";
			setDrawable(textView, R.drawable.wait_orange);
			textView.setTextColor(context.getResources().getColor(
					R.color.title_base));
		} else if (heTongBean.status == 12) {
			statusText = "待交割";
			setDrawable(textView, R.drawable.wait_orange);
			textView.setTextColor(context.getResources().getColor(
					R.color.title_base));
		}
		


		return statusText;
	}

	/**
	 * setCompoundDrawables draws with the drawable's current bounds, so the bounds are first set
	 * to its minimum size; an unsized drawable has empty bounds and would not show. The null
	 * arguments clear any top, right or bottom drawable.
	 */
	private void setDrawable(TextView textView, int res) {
		Drawable drawable_Status; // 状态
		drawable_Status = context.getResources().getDrawable(res);
		drawable_Status.setBounds(0, 0,
				drawable_Status.getMinimumWidth(),
				drawable_Status.getMinimumHeight());

		textView.setCompoundDrawables(drawable_Status, null, null, null);
	}

	// 获取状态
	private String getStatus(HeTongBean heTongBean) {

		// Same code-to-text mapping as setStatus, but with no view side effects, so the click
		// handlers can read the status; it returns null for codes outside 1 to 12.
		String statusText = null;

		if (heTongBean.status == 1) {
			statusText = "待支付";

		} else if (heTongBean.status == 2) {
			statusText = "合同中";

		} else if (heTongBean.status == 3) {
			statusText = "退租中";
		} else if (heTongBean.status == 4) {
			statusText = "已完成";

		} else if (heTongBean.status == 5) {
			statusText = "已失效";

		} else if (heTongBean.status == 6) {
			statusText = "待确认";

		} else if (heTongBean.status == 7) {
			statusText = "待审核";

		} else if (heTongBean.status == 8) {
			statusText = "未通过";

		} else if (heTongBean.status == 9) {
			statusText = "已签约";

		} else if (heTongBean.status == 10) {
			statusText = "待签约";
		}else if (heTongBean.status == 11) {
			statusText = "已提交";
		} else if (heTongBean.status == 12) {
			statusText = "待交割";
		}
		
		

		return statusText;
	}

	/**
	 * Child views of the contractType 1 layout, looked up once per inflation and kept under the
	 * row's shoufanghetong tag.
	 */
	class ViewHolderSale {

		TextView fangyuanbianma;
		TextView louhao;
		TextView tv_name;
		TextView tv_sex;
		TextView tv_phone;
		TextView status;
		TextView tv_guanxi;
		TextView tv_chakan_can;

		TextView tv_hetongbianma;
	}

	/**
	 * Child views of the other contract layout, including the three tag views filled from
	 * superTag.
	 */
	class ViewHolderRent {
		ImageView image_left;
		TextView title;
		TextView mianji;
		TextView tv_chakan;
		TextView price;
		TextView chaoxiang;

		TextView status;
		TextView hetongbianma;
		
		TextView tag_1;
		TextView tag_2;
		TextView tag_3;

	}
}
