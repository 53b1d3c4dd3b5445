/*
 * Lets the user describe one appliance item as a JiaJuBean: a name (typed or picked from preset
 * labels), a count, a spec text, a new/used choice and any number of photos. Photos are chosen
 * from a bottom popup that starts camera or album capture through TakePhotoUtil. onActivityResult
 * shows the loading dialog and passes the result on with handler. handler's messages come back to
 * handleMessage, which appends the returned image URL to list. MyAdapter draws list as a grid with
 * a trailing add tile, clean empties it, and setOK copies it into the bean that is returned to the
 * caller.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.ixbevan.beevisitor_borker.fragment.bean.JiaJuBean;
import com.ixbevan.beevisitor_borker.utils.TakePhotoUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddJiaDianActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Image URLs in the order they were added; the grid, the delete icons, clean and setOK all
	 * read this one list.
	 */
	private List<String> list = new ArrayList<String>();
	private String imageurl;
	public MyAdapter adapter;
	@ViewInject(R.id.add_house)
	private CustomGridView gridView1;
	@ViewInject(R.id.ok)
	private TextView ok;
	@ViewInject(R.id.textView1)
	private TextView tvClean;
	@ViewInject(R.id.chaji)
	private TextView chaji;
	@ViewInject(R.id.chuang)
	private TextView chuang;
	@ViewInject(R.id.yigui)
	private TextView yigui;
	@ViewInject(R.id.sofa)
	private TextView sofa;
	@ViewInject(R.id.zhuozi)
	private TextView zhuozi;
	@ViewInject(R.id.yizi)
	private TextView yizi;
	@ViewInject(R.id.chuangtougui)
	private TextView chuangtougui;
	@ViewInject(R.id.et_name)
	private EditText etName;
	@ViewInject(R.id.et_count)
	private EditText etCount;
	@ViewInject(R.id.et_guige)
	private EditText etGuige;
	@ViewInject(R.id.radioButton1)
	private RadioButton btnNew;
	@ViewInject(R.id.radioButton2)
	private RadioButton btnOld;
	/**
	 * Built while the activity is constructed on the main thread, so the no-argument Handler binds
	 * to the main looper and handleMessage may touch views and the adapter.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Dismissed before the switch so the dialog shown in onActivityResult closes for every
			// message, whatever its what code.
			loading.dismiss();
			switch (msg.what) {
			case 0:
				try
				{
					// Case 0 expects msg.obj to be JSON with a string field res; bad JSON or a
					// missing field throws JSONException, which is only printed, and the grid
					// stays unchanged.
					imageurl = new JSONObject(msg.obj.toString()).getString("res");
					list.add(imageurl);
					// setData gets back the same list object, so it only re-assigns the field;
					// notifyDataSetChanged then redraws so the new image sits just before the add
					// tile.
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			// Codes 1 and 2 both show the message text as a toast and leave list unchanged.
			case 1:
				Toastutils.toast(AddJiaDianActivity.this, msg.obj.toString());
				break;
			case 2:
				Toastutils.toast(AddJiaDianActivity.this, msg.obj.toString());
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_jiadian);
		// Injection must come before setLiseners, because the annotated view fields stay null
		// until ViewUtils fills them.
		ViewUtils.inject(this);
		// An exception in either call is only printed; if setAdapter does not run, adapter and
		// imgPopwindow stay null.
		try
		{
			setLiseners();
			setAdapter();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@OnClick(R.id.back)
	public void back(View v)
	{
		finish();
	}

	private void setAdapter()
	{
		adapter = new MyAdapter();
		gridView1.setAdapter(adapter);
		// 创建PopupWindow对象
		imgPopwindow = new SelectPopwindow(this, imgItems, res, new SelectPopwindow.OnSelectItemClick()
		{

			@Override
			public void onItemClick(int position)
			{
				if (position == 0)
				{
					TakePhotoUtil.paizhao(AddJiaDianActivity.this, false, "");
				}
				else if (position == 1)
				{
					TakePhotoUtil.xiangce(AddJiaDianActivity.this, false, "");
				}
			}

		});
		imgPopwindow.setAnimationStyle(android.R.style.Animation_Toast);
	}

	private void setLiseners()
	{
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
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId()) {
		case R.id.textView1:
			try
			{
				clean();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		// Each preset view writes a label fixed in this switch into the name field, replacing any
		// typed text; the view's own text is not read.
		case R.id.chuang:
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
			try
			{
				setOK();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;

		}
	}

	/**
	 * Resets the three text fields to empty with the same hint and clears list, so the grid shows
	 * only the add tile; the radio buttons keep their state.
	 */
	private void clean()
	{
		etName.setHint("请输入");
		etCount.setHint("请输入");
		etGuige.setHint("请输入");
		etName.setText("");
		etCount.setText("");
		etGuige.setText("");
		list.clear();
		adapter.notifyDataSetChanged();
	}

	private void setOK()
	{
		// Copies list into an array in order; with no photos the array is empty, not null.
		String[] images = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			images[i] = list.get(i);
		}
		// Fields are passed as typed, even when empty, and only the name is trimmed. btnNew checked
		// gives 0; otherwise, including neither checked, it gives 1.
		JiaJuBean bean = new JiaJuBean(etName.getText().toString().trim(),
		                               etCount.getText().toString(), etGuige.getText()
		                                                                    .toString(), btnNew
		                                                                                    .isChecked() ? 0
		                                                                                                  : 1,
		                               images);
		Intent data = new Intent();
		data.putExtra("jiadian", bean);
		// The caller tells this item apart by the result code RESULT_JIADIAN and reads the bean
		// from the jiadian extra.
		setResult(ShouFangJiaoGeActivity.RESULT_JIADIAN, data);
		finish();
	}

	private SelectPopwindow imgPopwindow;
	/**
	 * Popup labels; their positions are what onItemClick in setAdapter switches on.
	 */
	private final String[] imgItems = { "拍照", "从手机相册选择", "取消" };
	private static final int[] res = { R.color.white, R.color.white, R.color.white, R.color.white };

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful capture or pick is handled; other result codes leave list and the
		// dialog as they were.
		if (resultCode == RESULT_OK)
		{
			loading.show();
			// The outcome arrives later as a message on handler, whose handleMessage dismisses the
			// dialog shown just above.
			TakePhotoUtil.getBitMapForResult(this, requestCode, data, "deliveryImg", handler);
		}

	}

	/**
	 * Grid adapter over list, with one extra cell at the end for adding a photo.
	 */
	public class MyAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			// The extra 1 is the add tile: with 2 images the count is 3, positions 0 and 1 show
			// images and position 2 shows the add tile.
			return list.size() + 1;
		}

		@Override
		public Object getItem(int position)
		{
			return list.size() == 0 ? 0 : list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// convertView is ignored, so each call inflates a fresh cell and every refresh
			// rebuilds the whole grid.
			View v = null;
			if (position == list.size())
			{
				v = View.inflate(AddJiaDianActivity.this, R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) v.findViewById(R.id.image_shangchuan);
				image.setImageResource(R.drawable.add);
				ImageView catimg = (ImageView) v.findViewById(R.id.imageView1);
				catimg.setVisibility(View.GONE);
				// Tapping the add tile opens the photo-source popup built in setAdapter.
				image.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						imgPopwindow.showAtBottom(AddJiaDianActivity.this);
					}
				});
			}
			else
			{
				v = View.inflate(AddJiaDianActivity.this, R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) v.findViewById(R.id.image_shangchuan);
				// Loads the URL at this position with the app-wide in-memory display options.
				ImageLoader.getInstance().displayImage(list.get(position), image,
				                                       App.instance.optionsMemory);

				ImageView catimg = (ImageView) v.findViewById(R.id.imageView1);
				catimg.setVisibility(View.VISIBLE);
				// The delete icon removes the entry at the position captured when this cell was
				// built; because every cell is rebuilt on notifyDataSetChanged, positions line up
				// with list again after each removal.
				catimg.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						list.remove(position);
						adapter.notifyDataSetChanged();
					}
				});

			}
			return v;
		}

		/**
		 * Replaces the list field, so every later reader of list sees the passed-in object.
		 */
		public void setData(List<String> imgurls)
		{
			list = imgurls;
		}
	}
}
