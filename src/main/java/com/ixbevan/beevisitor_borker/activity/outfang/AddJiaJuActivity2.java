/*
 * Gathers one entry's name, count, guige, et_peisun text, a new/old radio choice and uploaded
 * image URLs, then returns them as a JiaJuBean. The add cell at the end of the grid opens a popup
 * that starts the camera or album via TakePhotoUtil. onActivityResult shows the inherited loading
 * dialog and forwards the pick to TakePhotoUtil.getBitMapForResult with the handler. The handler
 * closes the dialog and, on success, appends the URL to list, which MyAdapter displays. Preset
 * TextViews copy their own displayed text into etName, textView1 resets the form, and ok returns
 * the bean under result code 10.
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

public class AddJiaJuActivity2 extends BaseActivity implements OnClickListener {
	/**
	 * The preset TextViews down to chuangtougui go through onClick, which copies each one's
	 * displayed text into etName.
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
	 * Uploaded image URLs in pick order. It is shared by the handler (append), delete icons
	 * (remove), clean (clear), setOK (copy) and MyAdapter (read).
	 */
	private List<String> list = new ArrayList<String>();
	private SelectPopwindow imgPopwindow;
	/**
	 * Index 0 starts the camera, 1 the album; index 2 has no branch in onItemClick.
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
		setContentView(R.layout.layout_add_jiaju2);
		// Must follow setContentView so the injected views exist, and precede setLiseners, which
		// uses them.
		com.lidroid.xutils.ViewUtils.inject(this);
		setLiseners();
		try {
			// A thrown exception is printed and onCreate finishes anyway.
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
						// Only positions 0 and 1 start a pick; the cancel entry starts nothing.
						if (position == 0) {
							// 调用相机
							TakePhotoUtil.paizhao(AddJiaJuActivity2.this,
									false, "");

						} else if (position == 1) {
							// 调用相册
							TakePhotoUtil.xiangce(AddJiaJuActivity2.this,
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
			// Runs for every message kind, closing the dialog shown before the upload.
			loading.dismiss();
			switch (msg.what) {
			case 0:
				try {
					// Expects JSON with a string under "res". For example, with one image present,
					// the new URL becomes index 1 and the add cell moves to position 2. A
					// malformed reply or missing key is printed and list is left as it was.
					JSONObject jsobj = new JSONObject(msg.obj.toString());
					imageurl = jsobj.getString("res");
					list.add(imageurl);
					adapter.setData(list);
					adapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Both failure kinds toast the message object's text.
			case 1:
				Toastutils.toast(AddJiaJuActivity2.this, msg.obj.toString());
				break;
			case 2:
				Toastutils.toast(AddJiaJuActivity2.this, msg.obj.toString());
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
			// The extra cell is the add button; with no images the grid shows only that cell.
			return list.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// Returns 0 rather than indexing an empty list.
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
			// The cell at list.size() is the add button, with its delete icon hidden.
			if (position == list.size()) {
				// convertView is ignored, so each call inflates a new item.
				view = View.inflate(AddJiaJuActivity2.this,
						R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.GONE);
				image.setImageResource(R.drawable.add);
				image.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						imgPopwindow.showAtBottom(AddJiaJuActivity2.this);
					}
				});
			} else {
				view = View.inflate(AddJiaJuActivity2.this,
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
						// Uses the position captured when this cell was built. Later images move
						// one place left on the redraw.
						list.remove(position);
						adapter.notifyDataSetChanged();

					}
				});
			}
			return view;
		}

		public void setData(List<String> list2) {
			// The handler passes the list field itself, so the reference stays the same.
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
			// The button's current label overwrites etName, so editing the preset texts in the
			// layout changes what gets filled.
			etName.setText(chuang.getText().toString());
			break;
		case R.id.yigui:
			etName.setText(yigui.getText().toString());
			break;
		case R.id.sofa:
			etName.setText(sofa.getText().toString());
			break;
		case R.id.chaji:
			etName.setText(chaji.getText().toString());
			break;
		case R.id.zhuozi:
			etName.setText(zhuozi.getText().toString());
			break;
		case R.id.yizi:
			etName.setText(yizi.getText().toString());
			break;
		case R.id.chuangtougui:
			etName.setText(chuangtougui.getText().toString());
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
		// Resets hints and texts. Clearing list then notifying leaves only the add cell.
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
		// Keeps grid order when copying the URLs into the bean's array.
		String[] str = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			str[i] = list.get(i);
		}

		// btnNew checked becomes 0, otherwise 1. Only the name and et_peisun are trimmed.
		JiaJuBean b1 = new JiaJuBean(etName.getText().toString().trim(), etCount.getText()
				.toString(), etGuige.getText().toString(), btnNew.isChecked() ? 0 : 1, str, et_peisun.getText().toString().trim());

		Intent data = new Intent();
		// The caller must read the "jiaju" extra along with result code 10.
		data.putExtra("jiaju", b1);
		setResult(10, data);
		finish();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick exits before loading.show, so no dialog is
		// left open.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Shown before the call below and dismissed by the handler once a reply message arrives.
		loading.show();
		// requestCode and data pass through untouched, "idCardImg" is the name argument, and
		// results reach handler.
		TakePhotoUtil.getBitMapForResult(this, requestCode, data, "idCardImg", handler);
	}

}
