/*
 * Shows grab-order list rows of two kinds, chosen per item by entrustType: a value of 0 maps to
 * YEZHU and its layout, any other value to ZUKE and a second layout. When App.instance reports a
 * login, clicking a row's ll_qiangdan shows the shared loading dialog and sends
 * HomeRequest.borker_qiangdan with the user's uid and token, the entry's entrustId and "0" or "1"
 * matching the row type. Success and failure both dismiss the loading dialog and open a
 * single-button FengkeDialog whose confirm removes the entry from the list and from App.dbUtils;
 * an error only shows a toast. Without a login the user is sent to LoginActivity.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.QiangDanBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.login.LoginActivity;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;
import com.ixbevan.tools.request.bean.BaseBean;
import com.lidroid.xutils.exception.DbException;

public class QiangDanAdapter extends MYBaseAdapter implements RequestConstant {
	public QiangDanAdapter(Context context) {
		super(context);
		// Built once here and shared by the click handlers of all rows.
		loading = new LoadingDialog(context);

	}

	/**
	 * The two row types; the same numbers are sent as the type argument of the grab request, "0"
	 * for YEZHU and "1" for ZUKE.
	 */
	public static final int ZUKE = 1;
	public static final int YEZHU = 0;

	/**
	 * YEZHU rows fill tvCreatTime, name, tvCode and ll_qiangdan; ZUKE rows fill count, tvCode,
	 * lookTime, tvIntime and ll_qiangdan; the other fields stay null for that type.
	 */
	class ViewHolder {
		TextView tvCode;
		TextView name;
		TextView tvCreatTime;
		TextView tvIntime;

		TextView lookTime;
		TextView count;
		LinearLayout ll_qiangdan;
	}

	protected LoadingDialog loading;

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		// An entrustType whose integer value is 0 gives YEZHU; every other value, such as 1 or 2,
		// gives ZUKE.
		QiangDanBean qiangBean = (QiangDanBean) data.get(position);
		return Integer.valueOf(qiangBean.entrustType) == 0 ? YEZHU : ZUKE;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final QiangDanBean qiangBean = (QiangDanBean) data.get(position);
		ViewHolder holder = null;

		int type = getItemViewType(position);

		// A recycled view is reused only when the type stored under R.id.tag equals this row's
		// type; otherwise a fresh layout is inflated, since the two layouts hold different views.
		if ((convertView != null)
				&& ((Integer) convertView.getTag(R.id.tag) == type)) {
			switch (type) {
			case YEZHU:
				holder = (ViewHolder) convertView.getTag(R.id.ll_tag);
				break;
			case ZUKE:
				holder = (ViewHolder) convertView.getTag(R.id.ll_tag);
				break;
			default:
				break;
			}

		}

		else {

			switch (type) {
			case YEZHU:
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_qiang_dan,
						null);
				holder.tvCreatTime = (TextView) convertView
						.findViewById(R.id.time);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.tvCode = (TextView) convertView.findViewById(R.id.code);
				holder.ll_qiangdan = (LinearLayout) convertView
						.findViewById(R.id.ll_qiangdan);

				convertView.setTag(R.id.ll_tag, holder);
				break;
			case ZUKE:
				holder = new ViewHolder();

				convertView = View.inflate(context, R.layout.item_qiang_dan2,
						null);
				holder.count = (TextView) convertView
						.findViewById(R.id.tv_count);
				holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
				holder.lookTime = (TextView) convertView
						.findViewById(R.id.look_time);
				holder.ll_qiangdan = (LinearLayout) convertView
						.findViewById(R.id.ll_qiangdan);
				holder.tvIntime = (TextView) convertView
						.findViewById(R.id.look_in_time);
				convertView.setTag(R.id.ll_tag, holder);
				break;
			}
			// Stored after either inflation so the reuse test above can compare types on the next
			// bind.
			convertView.setTag(R.id.tag, type);
		}

		switch (type) {
		case YEZHU:
			// A new listener is set on every bind, replacing the one from the row this view showed
			// before, so the captured position and qiangBean match the current row.
			holder.ll_qiangdan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						// Login is checked when the row is clicked, not when it is bound.
						if (App.instance.isLogin()) {

							// Shown before the request; each of the three callbacks dismisses it.
							loading.show();
							// After the callback come the result class BaseBean, the current
							// user's uid as a string and token, the entry's entrustId, then fixed
							// values in which "0" marks this YEZHU row.
							HomeRequest.borker_qiangdan(QIANGDAN, new ARequest.ARequestCallback() {
										@Override
										public void onSuccess(int flag,
												Object result) {
											loading.dismiss();
											// The dialog opens only when the callback flag is
											// QIANGDAN, the flag passed to the request.
											if (flag == QIANGDAN) {
												new FengkeDialog(
														context,
														new FengkeDialog.FengKeOnListener() {
															@Override
															public void quxiao() {
																// FengkeDialog.dialog is a static field, so these
																// calls act on whatever dialog that field holds.
																FengkeDialog.dialog.dismiss();
																FengkeDialog.dialog.cancel();
															}

															@Override
															public void queren() {
																FengkeDialog.dialog.dismiss();
																FengkeDialog.dialog.cancel();
																try {
																	// Removes by the position captured at bind time,
																	// refreshes the list, then deletes the same bean
																	// from the local database; a DbException is only
																	// printed, by which point the row is already gone
																	// from the list.
																	data.remove(position);
																	notifyDataSetChanged();
																	App.dbUtils
																			.delete(qiangBean);
																} catch (DbException e) {
																	e.printStackTrace();
																}
															}

															@Override
															public void dismiss() {

																FengkeDialog.dialog.dismiss();
																FengkeDialog.dialog.cancel();

															}
														},
														"抢单成功 \n请在个人中心 - 委托受理查看",
														FengkeDialog.SINGLE);
												
												
											}
										}

										@Override
										public void onFail(int flag,
												String message) {
											loading.dismiss();
											if (flag == QIANGDAN) {
												new FengkeDialog(
														context,
														new FengkeDialog.FengKeOnListener() {
															@Override
															public void quxiao() {
																FengkeDialog.dialog.dismiss();
																FengkeDialog.dialog.cancel();
															}

															@Override
															public void queren() {
																FengkeDialog.dialog.dismiss();
																FengkeDialog.dialog.cancel();
																try {
																	// On failure the confirm also drops the entry, so a
																	// taken order leaves both the list and the database
																	// just as after a success.
																	data.remove(position);
																	notifyDataSetChanged();
																	App.dbUtils.delete(qiangBean);
																} catch (DbException e) {
																	e.printStackTrace();
																}
															}

															@Override
															public void dismiss() {

																FengkeDialog.dialog.dismiss();
																FengkeDialog.dialog.cancel();
															}
														},
														"抢单未成功 \n\n此单已被抢走!",
														FengkeDialog.SINGLE);
													
											}
										}

										@Override
										public void onError(int flag,
												String code) {
											// An error neither opens a dialog nor changes the
											// list, so the row stays and can be clicked again.
											loading.dismiss();
											Toastutils.toast(context, "系统繁忙,请稍后再试");
										}

									}, BaseBean.class,
									String.valueOf(App.mCurrenter.getUid()),
									App.mCurrenter.getToken(),
									qiangBean.entrustId, null, "0", "1", null);

						} else {
							// Without a login the user gets a toast and LoginActivity is started
							// from this adapter's context.
							Toastutils.toast(context, "你还未登录!");
							context.startActivity(new Intent(context,
									LoginActivity.class));
						}
					} catch (Exception e) {
						// Any exception thrown in the click, including while reading
						// App.mCurrenter, is printed and swallowed.
						e.printStackTrace();
					}
				}
			});
			if (qiangBean.createTime != null) {
				// Keeps the first 16 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
				// HH:mm"; a shorter string throws StringIndexOutOfBoundsException.
				holder.tvCreatTime.setText(qiangBean.createTime.substring(0, 16));
			}
			if (qiangBean.courtName != null) {
				holder.name.setText(qiangBean.courtName);
			}
			if (qiangBean.userNumber != null) {
				holder.tvCode.setText(qiangBean.userNumber);
			}
			break;
		case ZUKE:
			// Same flow as the YEZHU listener; only the type argument "1" and the not-logged-in
			// toast text differ.
			holder.ll_qiangdan.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							try {
								if (App.instance.isLogin()) {
									loading.show();
									HomeRequest.borker_qiangdan(QIANGDAN, new ARequest.ARequestCallback() {
												@Override
												public void onSuccess(int flag, Object result) {
													loading.dismiss();
													if (flag == QIANGDAN) {
														new FengkeDialog(
																context,
																new FengkeDialog.FengKeOnListener() {
																	@Override
																	public void quxiao() {
																		FengkeDialog.dialog.dismiss();
																		FengkeDialog.dialog.cancel();
																	}

																	@Override
																	public void queren() {
																		FengkeDialog.dialog.dismiss();
																		FengkeDialog.dialog.cancel();
																		try {
																			data.remove(position);
																			notifyDataSetChanged();
																			App.dbUtils.delete(qiangBean);
																		} catch (DbException e) {
																			e.printStackTrace();
																		}
																	}

																	@Override
																	public void dismiss() {
																		FengkeDialog.dialog.dismiss();
																		FengkeDialog.dialog.cancel();
																	}
																},
																"抢单成功 \n请在个人中心 - 委托受理查看",
																FengkeDialog.SINGLE);
													}
												}

												@Override
												public void onFail(int flag,
														String message) {
													loading.dismiss();
													if (flag == QIANGDAN) {
														new FengkeDialog(
																context,
																new FengkeDialog.FengKeOnListener() {
																	@Override
																	public void quxiao() {
																		FengkeDialog.dialog.dismiss();
																		FengkeDialog.dialog.cancel();
																	}

																	@Override
																	public void queren() {
																		FengkeDialog.dialog.dismiss();
																		FengkeDialog.dialog.cancel();
																		try {
																			data.remove(position);
																			notifyDataSetChanged();
																			App.dbUtils.delete(qiangBean);
																		} catch (DbException e) {
																			e.printStackTrace();
																		}
																	}

																	@Override
																	public void dismiss() {
																		FengkeDialog.dialog.dismiss();
																		FengkeDialog.dialog.cancel();
																	}
																},
																"抢单未成功 \n\n此单已被抢走!",
																FengkeDialog.SINGLE);
														
													}
												}
												@Override
												public void onError(int flag,
														String code) {
													loading.dismiss();
													Toastutils.toast(context, "系统繁忙,请稍后再试");
												}
											}, BaseBean.class,
											String.valueOf(App.mCurrenter.getUid()),
											App.mCurrenter.getToken(),
											qiangBean.entrustId, null, "1", "1",
											null);
								} else {
									Toastutils.toast(context, "您还未登录");
									context.startActivity(new Intent(context,
											LoginActivity.class));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			if (qiangBean.count != null) {
				// The count is shown with a unit suffix appended.
				holder.count.setText(qiangBean.count + "套");
			}
			if (qiangBean.userNumber!= null) {
				holder.tvCode.setText(qiangBean.userNumber);
			}
			// lookTime must not be null here; an empty value switches the label to move-in time
			// and shows inTime instead.
			if (!qiangBean.lookTime.equals("")) {
				holder.tvIntime.setText("看房时间：");
				holder.lookTime.setText(qiangBean.lookTime);

			} else {
				holder.tvIntime.setText("入住时间：");
				holder.lookTime.setText(qiangBean.inTime);
			}
			break;
		}

		return convertView;
	}

	/** 设置屏幕背景透明效果 */
	public void setWindowBack(float bgAlpha) {
		// The adapter's context must be an Activity or the cast throws ClassCastException; the
		// attributes are read, changed and written back because the change takes effect only
		// through setAttributes.
		WindowManager.LayoutParams params = ((Activity) context).getWindow()
				.getAttributes();
		/**
		 * alpha (float) 窗口的不透明度，0和1之间.
		 */
		params.alpha = bgAlpha;
		((Activity) context).getWindow().setAttributes(params);
	}
}
