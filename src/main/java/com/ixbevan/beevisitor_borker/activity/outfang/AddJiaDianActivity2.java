/*
 * Collects one entry's name, count, guige, et_peisun text, a new/old radio choice and a grid of
 * uploaded image URLs, and returns them to the caller as a JiaJuBean. Tapping the trailing add
 * cell opens a popup that starts the camera or album through TakePhotoUtil. The pick arrives in
 * onActivityResult, which shows the inherited loading dialog and hands the data to
 * TakePhotoUtil.getBitMapForResult along with the handler. The handler dismisses loading and, on
 * success, appends the returned URL to list, which MyAdapter renders. Preset TextViews fill etName
 * with fixed labels, textView1 clears the form, and ok sends everything back with result code 20.
 */
package com.ixbevan.beevisitor_borker.activity.outfang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.customview.CustomGridView;
import com.ixbevan.beevisitor_borker.customview.popupwindow.SelectPopwindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.SelectPopwindow.OnSelectItemClick;
import com.ixbevan.beevisitor_borker.fragment.bean.JiaJuBean;
import com.ixbevan.beevisitor_borker.utils.TakePhotoUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddJiaDianActivity2 extends BaseActivity implements OnClickListener {
	/**
	 * Each preset TextView from here down to chuangtougui is wired to onClick, which writes a
	 * fixed label into etName.
	 */
	@ViewInject(R.id.chuang)
	private TextView chuang;
	@ViewInject(R.id.yigui)
	private TextView yigui;
	@ViewInject(R.id.sofa)
	private TextView sofa;
	@ViewInject(R.id.chaji)
	private TextView chaji;
	@ViewInject(R.id.zhuozi)
	private TextView zhuozi;
	@ViewInject(R.id.yizi)
	private TextView yizi;
	@ViewInject(R.id.textView1)
	private TextView tvClean;
	@ViewInject(R.id.chuangtougui)
	private TextView chuangtougui;
	@ViewInject(R.id.ok)
	private TextView ok;

	@ViewInject(R.id.et_count)
	private EditText etCount;
	@ViewInject(R.id.et_guige)
	private EditText etGuige;
	@ViewInject(R.id.et_name)
	private EditText etName;
	@ViewInject(R.id.et_peisun)
	private EditText et_peisun;
	@ViewInject(R.id.radioButton1)
	private RadioButton btnNew;
	@ViewInject(R.id.radioButton2)
	private RadioButton btnOld;

	@ViewInject(R.id.add_house)
	private CustomGridView gridView1;
	public MyAdapter adapter;
	/**
	 * Image URLs in the order they were uploaded. The handler appends to it, delete icons remove
	 * from it, clean empties it, setOK copies it, and MyAdapter reads it directly.
	 */
	private List<String> list = new ArrayList<String>();
	private SelectPopwindow imgPopwindow;
	/**
	 * Popup labels by position: 0 starts the camera, 1 opens the album, and 2 matches neither
	 * branch in onItemClick.
	 */
	private final String[] imgItems = new String[] { "拍照", "从手机相册选择", "取消" };
	private static final int[] res = new int[] {
			R.color.white,
			R.color.white,
			R.color.white,
			R.color.white, };
	private String imageurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_jiadian2);
		// Must run after setContentView so the @ViewInject fields resolve, and before setLiseners,
		// which dereferences them.
		com.lidroid.xutils.ViewUtils.inject(this);
		setLiseners();
		try {
			// Any exception here is printed and onCreate still completes.
			setAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回事件监听
	 */
	@OnClick(R.id.ll_back)
	public void back(View v) {
		this.finish();
	}

	/**
	 * 设置图片选择适配器
	 */
	private void setAdapter() {
		// 初始化adapter
		adapter = new MyAdapter();
		gridView1.setAdapter(adapter);
		// 初始化dialog
		imgPopwindow = new SelectPopwindow(this, imgItems, res,
				new OnSelectItemClick() {

					@Override
					public void onItemClick(int position) {
						// Positions other than 0 and 1, such as the cancel item, start nothing.
						if (position == 0) {
							// 调用相机
							TakePhotoUtil.paizhao(AddJiaDianActivity2.this,
									false, "");

						} else if (position == 1) {
							// 调用相册
							TakePhotoUtil.xiangce(AddJiaDianActivity2.this,
									false, "");
						}
					}
				});
		imgPopwindow.setAnimationStyle(android.R.style.Animation_Toast);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message kind, closing the dialog opened in onActivityResult.
			loading.dismiss();
			switch (msg.what) {
			case 0:
				try {
					// The reply must be JSON with a string under "res". For example, with two
					// images already in list, the new URL lands at index 2 and the add cell moves
					// to position 3. A JSONException leaves list unchanged.
					JSONObject jsobj = new JSONObject(msg.obj.toString());
					imageurl = jsobj.getString("res");
					list.add(imageurl);
					adapter.setData(list);
					adapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Kinds 1 and 2 both just toast the message object's text.
			case 1:
				Toastutils.toast(AddJiaDianActivity2.this, msg.obj.toString());
				break;
			case 2:
				Toastutils.toast(AddJiaDianActivity2.this, msg.obj.toString());
				break;
			}
		};
	};

	/**
	 * gridView 适配器
	 * 
	 */
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One extra cell for the add button, so an empty list still shows a single add cell.
			return list.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// Returns 0 instead of indexing when list is empty.
			return list.size() == 0 ? 0 : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final View view;
			// The cell just past the last image is the add button, with its delete icon hidden.
			if (position == list.size()) {
				// convertView is not reused; every call inflates a fresh item.
				view = View.inflate(AddJiaDianActivity2.this,
						R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				image.setImageResource(R.drawable.add);
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.GONE);
				image.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						imgPopwindow.showAtBottom(AddJiaDianActivity2.this);
					}
				});
			} else {
				view = View.inflate(AddJiaDianActivity2.this,
						R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageLoader.getInstance().displayImage(list.get(position),
						image, App.instance.optionsMemory);
				final ImageView del = (ImageView) view
						.findViewById(R.id.imageView1);
				del.setVisibility(View.VISIBLE);
				del.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The position is captured when the cell is built. Later images shift one
						// place left and the grid redraws.
						list.remove(position);
						adapter.notifyDataSetChanged();

					}
				});
			}
			return view;
		}

		public void setData(List<String> list2) {
			// The handler passes this same list field, so the reference does not change there.
			list = list2;
		}

	}

	private void setLiseners() {
		chuang.setOnClickListener(this);
		yigui.setOnClickListener(this);
		sofa.setOnClickListener(this);
		chaji.setOnClickListener(this);
		zhuozi.setOnClickListener(this);
		yizi.setOnClickListener(this);
		chuangtougui.setOnClickListener(this);
		tvClean.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.textView1:
			try {
				clean();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.chuang:
			// Each preset replaces whatever was typed into etName; the field stays editable.
			etName.setText("电视");
			break;
		case R.id.yigui:
			etName.setText("空调");
			break;
		case R.id.sofa:
			etName.setText("洗衣机");
			break;
		case R.id.chaji:
			etName.setText("热水器");
			break;
		case R.id.zhuozi:
			etName.setText("冰箱");
			break;
		case R.id.yizi:
			etName.setText("燃气灶");
			break;
		case R.id.chuangtougui:
			etName.setText("油烟机");
			break;

		case R.id.ok:
			try {
				setOK();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

	/**
	 * 清除已录数据
	 */
	private void clean() {
		// Hints are reset and texts emptied. Clearing list and notifying shrinks the grid back to
		// the lone add cell.
		etName.setHint("请输入");
		etCount.setHint("请输入");
		etGuige.setHint("请输入");
		et_peisun.setHint("请输入");
		etName.setText("");
		etCount.setText("");
		etGuige.setText("");
		et_peisun.setText("");

		list.clear();
		adapter.notifyDataSetChanged();
	}

	private void setOK() {
		// Copies the URLs in grid order into the array the bean takes.
		String[] str = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			str[i] = list.get(i);
		}

		// btnNew checked maps to 0, anything else to 1. Name and et_peisun are trimmed, while count
		// and guige are sent as typed.
		JiaJuBean b1 = new JiaJuBean(etName.getText().toString().trim(), etCount.getText()
				.toString(), etGuige.getText().toString(), btnNew.isChecked() ? 0 : 1, str, et_peisun.getText().toString().trim());

		Intent data = new Intent();
		// The caller must read the "jiadian" extra together with result code 20.
		data.putExtra("jiadian", b1);
		setResult(20, data);
		finish();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or album returns here before the loading
		// dialog is shown, so nothing needs dismissing.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Shown before the upload call; the handler dismisses it when a reply message arrives.
		loading.show();
		// requestCode and data are passed through unchanged, "deliveryImg" goes as the name
		// argument, and the outcome comes back to handler.
		TakePhotoUtil.getBitMapForResult(this, requestCode, data, "deliveryImg", handler);
	}

}
