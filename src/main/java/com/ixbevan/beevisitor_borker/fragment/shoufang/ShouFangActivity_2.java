/*
 * Collects the second page of a house-listing contract: the property certificate number and type,
 * certificate photos, mortgage status, and the bank account with its card photos. Page-one data
 * arrives as a ShouFangBean_1 extra. When the submit check passes, that data and this page (packed
 * into a ShouFangBean_2) go to ShouFangActivity_3. Two photo grids each show a list of image URLs
 * plus a trailing add cell. The add cell records which grid asked in App.SHOUFANG_BIAOJI2 and
 * opens a camera/album popup; onActivityResult then sends the picked image to handler or handler2,
 * whose upload reply appends the returned URL. With a MotifyHeTongBean extra the form is
 * prefilled, and a save button sends the whole contract as an update.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.ixbevan.beevisitor_borker.activity.LookBigActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.MotifyHeTongBean;
import com.ixbevan.beevisitor_borker.bean.ShouFangDaiLiFangListBean;
import com.ixbevan.beevisitor_borker.customview.CustomGridView;
import com.ixbevan.beevisitor_borker.customview.popupwindow.SelectPopwindow;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.fragment.bean.ShouFangBean_1;
import com.ixbevan.beevisitor_borker.fragment.bean.ShouFangBean_2;
import com.ixbevan.beevisitor_borker.request.HeTongTwoRequest;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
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

public class ShouFangActivity_2 extends BaseActivity {
	@ViewInject(R.id.grid)
	private CustomGridView gridView1;
	@ViewInject(R.id.grid_2)
	private CustomGridView gridView2;
	@ViewInject(R.id.radioButton1)
	private RadioButton btnNoMortgage;
	@ViewInject(R.id.radioButton2)
	private RadioButton btnMortgage;
	/**
	 * Static so the adapters can be reached from outside this class. Each onCreate replaces them,
	 * and the delete buttons refresh through these fields rather than through the inner instance.
	 */
	public static MyAdapter adapter;
	public static SecondAdapter adapter2;
	private SelectPopwindow imgPopwindow;
	/**
	 * Four white colour resources handed to SelectPopwindow together with the three popup labels
	 * in imgItems.
	 */
	private static final int[] res = { R.color.white, R.color.white,
			R.color.white, R.color.white };
	/**
	 * Set to the most recently created screen in onCreate; it keeps that reference until another
	 * instance replaces it.
	 */
	public static ShouFangActivity_2 instance;
	@ViewInject(R.id.tv_save)
	private TextView tvSave;
	@ViewInject(R.id.et_fangchanzheng)
	private EditText fangchanzheng;
	@ViewInject(R.id.et_kaihu)
	private EditText khyinhang;
	@ViewInject(R.id.et_kahao)
	private EditText kahao;
	@ViewInject(R.id.et_huzhu_name)
	private EditText huzhu_name;
	@ViewInject(R.id.et_zhengjian)
	private TextView tvZhengJian1;
	/**
	 * Page-one data from the "shoufangBean_1" extra. next() forwards it unchanged, and doSave
	 * reads the owner, co-owner and agent fields from it, so both need it non-null.
	 */
	private ShouFangBean_1 bean1;
	private String imageurl;
	private String imageurl2;
	private String[] str_shengfenzheng;
	private String[] str_yinhangka;
	/**
	 * Certificate type key, sent as hsCardType. On a new contract it is null until the type picker
	 * returns; in edit mode it starts as the decimal text of motifyBean.hsCardType, e.g. 3 becomes
	 * "3".
	 */
	private String zhengjianmingcheng;
	/**
	 * URLs for the certificate grid (list) and the bank-card grid (list2), in display order. Each
	 * adapter shows one cell per entry plus the add cell.
	 */
	private List<String> list = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	/**
	 * Non-null only in edit mode. It switches on the prefill and the save button, and it is
	 * forwarded to the next page.
	 */
	private MotifyHeTongBean motifyBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shoufang_hetong);
		// All setup sits in this try, so an exception here is only printed and leaves the screen
		// partly set up.
		try {

			// Binds the @ViewInject fields and @OnClick methods, so it must run before any view
			// field below is used.
			ViewUtils.inject(this);
			instance = this;
			// 获取第一页数据
			bean1 = (ShouFangBean_1) getIntent().getSerializableExtra(
					"shoufangBean_1");
			// The adapters must exist before setDefauleData, which loads saved photo URLs into
			// them. setLiseners must run before any add cell is tapped, since those taps open
			// imgPopwindow.
			adapter = new MyAdapter();// 房产证照片
			adapter2 = new SecondAdapter();// 银行卡照片
			gridView1.setAdapter(adapter);
			gridView2.setAdapter(adapter2);
			setLiseners();

			// 判断是否修改合同的标记
			motifyBean = (MotifyHeTongBean) getIntent().getSerializableExtra(
					"MotifyHeTongBean");
			// Edit mode prefills from the saved contract and shows the save button. A new contract
			// keeps the button invisible, so it can only move on through next().
			if (motifyBean != null) {
				setDefauleData();
				tvSave.setVisibility(View.VISIBLE);
				tvSave.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 提交修改
						try {
							doSave();
						} catch (Exception e) {
							e.printStackTrace();
							Toastutils.toast(ShouFangActivity_2.this, "您还没有填写完整!");
						}
					}
				});
			} else {
				tvSave.setVisibility(View.INVISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives the result of a certificate-photo upload started in onActivityResult. It is created
	 * with the activity on the main thread, so handleMessage runs there, and every message first
	 * hides the loading dialog.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loading.dismiss();
			switch (msg.what) {
			case 0:
				try {
					// Code 0 carries JSON text whose "res" string is the stored image URL.
					// Appending it to list makes the new photo appear just before the add cell; a
					// malformed reply is only printed.
					JSONObject object = new JSONObject(msg.obj.toString());
					imageurl = object.getString("res");
					list.add(imageurl);
					adapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Codes 1 and 2 carry message text, which is shown as a toast.
			case 1:
				Toastutils.toast(ShouFangActivity_2.this, msg.obj.toString());
				break;
			case 2:
				Toastutils.toast(ShouFangActivity_2.this, msg.obj.toString());
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Fills the form from motifyBean. Saved photo URLs arrive as one comma-separated string, e.g.
	 * "a.jpg,b.jpg" becomes the two grid entries a.jpg and b.jpg.
	 */
	private void setDefauleData() {
		//证件名称
		zhengjianmingcheng = "" + motifyBean.hsCardType;
		if (motifyBean.hsCardType != 0) {
			WeiTuoInfoRequest.getdailiinfo(this, 29, "hsCardType");
		}
		
		if(motifyBean.hsCardNum!=null){
			fangchanzheng.setText(motifyBean.hsCardNum);
		}
		
		if (!motifyBean.hsImgUrls.equals("")) {
			// The length check matters for text made only of commas: ",," splits to an empty
			// array, so nothing is added.
			if (motifyBean.hsImgUrls.split(",").length > 0) {
				for (int i = 0; i < motifyBean.hsImgUrls.split(",").length; i++) {
					list.add(motifyBean.hsImgUrls.split(",")[i]);
				}
				// This passes the same list object, so setData changes nothing here;
				// notifyDataSetChanged redraws the grid with the added URLs.
				adapter.setData(list);
				adapter.notifyDataSetChanged();
			}
		}

		if(motifyBean.openBank!=null){
			khyinhang.setText(motifyBean.openBank);
		}
		
		if(motifyBean.bkCradNum!=null){
			kahao.setText(motifyBean.bkCradNum);
		}
		
		if(motifyBean.bkCradName!=null){
			huzhu_name.setText(motifyBean.bkCradName);
		}
	
			// Any value other than 0 or 1 leaves both buttons as the layout sets them. next() maps
			// btnNoMortgage to 0 and everything else to 1.
			if (motifyBean.isMortgage == 0) {
				btnNoMortgage.setChecked(true);
			} else if (motifyBean.isMortgage == 1) {
				btnMortgage.setChecked(true);
			}
	
		
		// Same parsing as the certificate URLs, but into list2 for the bank-card grid.
		if (!motifyBean.bkCradImgUrls.equals("")) {
			if (motifyBean.bkCradImgUrls.split(",").length > 0) {
				for (int i = 0; i < motifyBean.bkCradImgUrls.split(",").length; i++) {
					list2.add(motifyBean.bkCradImgUrls.split(",")[i]);
				}
				adapter2.setData(list2);
				adapter2.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Same as handler but for the bank-card grid: a code-0 reply appends its "res" URL to list2
	 * and refreshes adapter2.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loading.dismiss();
			switch (msg.what) {
			case 0:
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					imageurl2 = object.getString("res");
					list2.add(imageurl2);
					adapter2.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				Toastutils.toast(ShouFangActivity_2.this, msg.obj.toString());
				break;
			case 2:
				Toastutils.toast(ShouFangActivity_2.this, msg.obj.toString());
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Popup labels. onItemClick maps index 0 to the camera and 1 to the album; the third label
	 * triggers no action.
	 */
	private final String[] imgItems = { "拍照", "从手机相册选择", "取消" };

	/**
	 * Grid adapter over list. getCount returns list.size()+1, so position list.size() is the add
	 * cell; e.g. two photos give three cells, the third being the add button. convertView is
	 * ignored and every cell is inflated anew.
	 */
	public class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// Returns the Integer 0 while list is empty, otherwise the URL at that position.
			return list.size() == 0 ? 0 : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view;
			// Add cell: its delete icon is hidden, and a tap marks grid 1 in App.SHOUFANG_BIAOJI2
			// before showing the popup, so onActivityResult knows where the picked image belongs.
			if (position == list.size()) {
				view = View.inflate(ShouFangActivity_2.this,
						R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				image.setImageResource(R.drawable.add);
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.GONE);

				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						App.SHOUFANG_BIAOJI2 = 1;
						imgPopwindow.showAtBottom(ShouFangActivity_2.this);
					}
				});
			} else {
				view = View.inflate(ShouFangActivity_2.this,
						R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				// Photo cell: the image loads from its URL, and tapping it opens LookBigActivity
				// with the whole list and this index.
				ImageLoader.getInstance().displayImage(list.get(position),
						image, App.instance.optionsMemory);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ShouFangActivity_2.this,
								LookBigActivity.class);
						intent.putExtra("image_list", (ArrayList<String>) list);
						intent.putExtra("i", position);
						startActivity(intent);
					}
				});
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.VISIBLE);
				del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// position is the captured cell index. Removing it and refreshing rebuilds
						// every cell, so the remaining cells get their new indexes.
						list.remove(position);
						adapter.notifyDataSetChanged();
					}
				});
			}
			return view;
		}

		/**
		 * Replaces the activity's list reference, so the handler, next() and doSave all use the
		 * new list from then on.
		 */
		public void setData(List<String> list) {
			ShouFangActivity_2.this.list = list;
		}
	}

	/**
	 * Same as MyAdapter but over list2; its add cell marks grid 2 in App.SHOUFANG_BIAOJI2.
	 */
	public class SecondAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list2.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return list2.size() == 0 ? 0 : list2.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view;
			if (position == list2.size()) {
				view = View.inflate(ShouFangActivity_2.this,
						R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.GONE);
				image.setImageResource(R.drawable.add);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						App.SHOUFANG_BIAOJI2 = 2;
						imgPopwindow.showAtBottom(ShouFangActivity_2.this);
					}
				});
			} else {
				view = View.inflate(ShouFangActivity_2.this,
						R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageLoader.getInstance().displayImage(list2.get(position),
						image, App.instance.optionsMemory);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ShouFangActivity_2.this,
								LookBigActivity.class);
						intent.putExtra("image_list", (ArrayList<String>) list2);
						intent.putExtra("i", position);
						startActivity(intent);
					}
				});
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.VISIBLE);

				del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						list2.remove(position);
						adapter2.notifyDataSetChanged();
					}
				});
			}
			return view;
		}

		/**
		 * Replaces list2 for all code that reads it afterwards.
		 */
		public void setData(List<String> list) {
			ShouFangActivity_2.this.list2 = list;
		}
	}

	/**
	 * Closes this screen; it is public, so code holding the static instance can call it.
	 */
	public void fis() {
		finish();
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// Flag 29 answers the lookup from setDefauleData. The entry whose keyValue, parsed as an
		// integer, equals hsCardType supplies the label. keyValue must be numeric. UPDATESHOUFANG
		// answers the update sent by doSave.
		if (flag == 29) {
			ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;

			// Every entry is checked, so if several keys match, the last one's label is the one
			// shown.
			for (int i = 0; i < res.res.size(); i++) {
				if (Integer.valueOf(res.res.get(i).keyValue) == motifyBean.hsCardType) {
					tvZhengJian1.setText(res.res.get(i).valDesc);
				}
			}
		}else if (flag==UPDATESHOUFANG) {
			Toastutils.toast(this, "保存成功");
		}
	}

	/**
	 * Builds the photo-source popup once for both grids. The App.SHOUFANG_BIAOJI2 value set before
	 * showing it tells which grid the result is for.
	 */
	private void setLiseners() {
		imgPopwindow = new SelectPopwindow(this, imgItems, res,
				new SelectPopwindow.OnSelectItemClick() {
					@Override
					public void onItemClick(int position) {
						if (position == 0) {
							TakePhotoUtil.paizhao(ShouFangActivity_2.this,
									false, "");
						} else if (position == 1) {
							TakePhotoUtil.xiangce(ShouFangActivity_2.this,
									false, "");
						}
					}
				});
		imgPopwindow.setAnimationStyle(android.R.style.Animation_Toast);
	}

	/**
	 * Packs this page into a ShouFangBean_2 and moves to ShouFangActivity_3 only when all of these
	 * are filled: certificate number, card number, bank, holder name, type label and both photo
	 * grids. For example, one certificate photo and no card photo gives the "incomplete" toast.
	 */
	@OnClick(R.id.submit)
	public void next(View v) {
		try {
			String fczHao = fangchanzheng.getText().toString().trim();
			// Copies the lists into arrays in display order, the form ShouFangBean_2 takes.
			String[] fangchanImgs = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				fangchanImgs[i] = list.get(i);
			}
			String[] yinhangkaImgs = new String[list2.size()];
			for (int i = 0; i < list2.size(); i++) {
				yinhangkaImgs[i] = list2.get(i);
			}
			// Becomes 1 whenever btnNoMortgage is not checked, including when neither is checked.
			int diya = 0;
			if (btnNoMortgage.isChecked()) {
				diya = 0;
			} else {
				diya = 1;
			}
			String kaihuyinhang = khyinhang.getText().toString().trim();
			String yhk = kahao.getText().toString().trim();
			String name = huzhu_name.getText().toString().trim();
			final ShouFangBean_2 bean2 = new ShouFangBean_2(fczHao,
					zhengjianmingcheng, fangchanImgs, diya, kaihuyinhang, yhk,
					name, yinhangkaImgs);

			// The certificate type is checked through its visible label, not through
			// zhengjianmingcheng.
			if (!fangchanzheng.getText().toString().trim().equals("")
					&& !kahao.getText().toString().trim().equals("")
					&& fangchanImgs.length > 0 && yinhangkaImgs.length > 0
					&& !tvZhengJian1.getText().toString().equals("")
					&& !kaihuyinhang.equals("") && !name.equals("")) {
				Intent intent = new Intent(this, ShouFangActivity_3.class);
				intent.putExtra("shoufangBean_1", bean1);
				intent.putExtra("shoufangBean_2", bean2);

				// Forwarding the edit bean keeps the next page in edit mode.
				if (motifyBean != null) {
					intent.putExtra("MotifyHeTongBean", motifyBean);
				}

				startActivity(intent);
			} else {
				Toastutils.toast(this, "您还没有填写完整!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the type picker with tag 2 and request code 100; its answer is read in
	 * onActivityResult.
	 */
	@OnClick(R.id.et_zhengjian)
	public void zhengjian(View v) {
		Intent intent = new Intent(this, ShouFangPaperActivity.class);
		intent.putExtra("tag", 2);
		startActivityForResult(intent, 100);
	}

	/**
	 * The loading dialog is shown for any OK result and hidden by the upload handlers; a cancelled
	 * result hides it at once.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			loading.show();
			// The grid flag from the add cell picks the handler and the upload field name: 1 uses
			// "hpCardImg" with handler, and 2 uses "bkCradImg" with handler2.
			if (App.SHOUFANG_BIAOJI2 == 1) {
				TakePhotoUtil.getBitMapForResult(this, requestCode, data,
						"hpCardImg", handler);
			} else if (App.SHOUFANG_BIAOJI2 == 2) {
				TakePhotoUtil.getBitMapForResult(this, requestCode, data,
						"bkCradImg", handler2);
			}

			// Type picker reply: the DaiLiBean under "bean_paper" gives the shown label (valDesc)
			// and the key kept in zhengjianmingcheng.
			if (requestCode == 100) {
				DaiLiBean paperBean = (DaiLiBean) data
						.getSerializableExtra("bean_paper");
				if (paperBean != null) {
					tvZhengJian1.setText(paperBean.valDesc);
					zhengjianmingcheng = paperBean.keyValue;
				}
			}
		} else {
			loading.dismiss();
		}
	}

	@OnClick(R.id.btn_back)
	public void back(View v) {
		finish();
	}
	
	
	
	/**
	 * Sends the whole contract as an update (UPDATESHOUFANG): page one from bean1, this page from
	 * the current inputs. Buyer and document fields are sent as null, and type as "1". Unlike next(),
	 * no fields are checked. It needs motifyBean and at least one photo in each grid, because the
	 * join helpers need a non-empty array; else it throws and the save button asks for the rest.
	 */
	protected void doSave() {
		//第二页
		String fczHao = fangchanzheng.getText().toString().trim();
		// Same packing as next(), so the update carries exactly what the next page would receive.
		String[] fangchanImgs = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			fangchanImgs[i] = list.get(i);
		}
		String[] yinhangkaImgs = new String[list2.size()];
		for (int i = 0; i < list2.size(); i++) {
			yinhangkaImgs[i] = list2.get(i);
		}
		int diya = 0;
		if (btnNoMortgage.isChecked()) {
			diya = 0;
		} else {
			diya = 1;
		}
		String kaihuyinhang = khyinhang.getText().toString().trim();
		String yhk = kahao.getText().toString().trim();
		String name = huzhu_name.getText().toString().trim();
		final ShouFangBean_2 bean2 = new ShouFangBean_2(fczHao,zhengjianmingcheng, fangchanImgs, diya, kaihuyinhang, yhk, name, yinhangkaImgs);

		String uid, token, doorId, entrustId, clienteleId, agent, owName, owPhone, owIdcType, owIdcCode, 
		owIdcImgs, coowName, coowSex, coowPhone, coowIdcCode, coowIdcType, coowIdcImgs, 
		coowShare, cliName, cliSex, cliowNexus, cliPhone, cliIdcType, cliIdcCode, weituoUrls, 
		
		hsCardType, hsCardNum, hsImgUrls, isMortgage, openBank, bkCradName, bkCradNum, bkCradImgUrls, 
		buyName ,   buyIdcType ,   buyIdcCode ,   buyIdcImgs ,   buyPhone ,   buyClientele ,   alterDict , 
		spouseWaiverLetter ,   encumbrancePro ,   mortgageWaiverLetter ,   mortgageAgreement ,accHouseId,type;
		String owrSex;
		
		// Credentials come from the current user held in App.mCurrenter; page-one ids below are
		// sent as decimal text.
		uid = String.valueOf(App.mCurrenter.getUid());
		token = App.mCurrenter.getToken();
		
		doorId = String.valueOf(bean1.doorId);  //房屋ID
		entrustId = String.valueOf(bean1.entrustId);
		clienteleId = String.valueOf(bean1.clienteleId);
		agent = bean1.dailifang;
		
		// 业主
		owName = bean1.yezhu_name;  //业主姓名
		owrSex = String.valueOf(bean1.yezhu_sex);
		owPhone = bean1.yezhu_telephone;
		owIdcType = bean1.yezhu_zheng;
		owIdcCode = bean1.yezhu_shenfenzheng_number;
		// Owner photos are joined without an empty check, so bean1 must hold at least one owner
		// image URL.
		owIdcImgs = getowIdcImgs(bean1.yezhu_shenfenzheng_urls);
		// 共有人-------
		coowName = bean1.gong_name.equals("") ? null : bean1.gong_name; // json没值改为null
		coowSex = String.valueOf(bean1.gong_sex).equals("100") ? null : String.valueOf(bean1.gong_sex);
		coowPhone = !bean1.gong_telephone.equals("") ? bean1.gong_telephone : null;
		coowIdcCode = !bean1.gong_zjhaoma.equals("") ? bean1.gong_zjhaoma : null;
		coowIdcType = bean1.gong_zheng == null ? null : bean1.gong_zheng;
		coowIdcImgs = bean1.gong_urls.length > 0 ? getGongyourenUrls(bean1.gong_urls) : null;
		coowShare = bean1.fene.equals("") ? null : bean1.fene;
		//-------------------------------
		// 代理人---------
		cliName = bean1.weituo_name.equals("") ? null : bean1.weituo_name;
		cliSex = String.valueOf(bean1.weituo_sex).equals("100") ? null : String.valueOf(bean1.weituo_sex);
		cliowNexus = bean1.weituo_guanxi.equals("") ? null : bean1.weituo_guanxi;
		cliPhone = bean1.weituo_number.equals("") ? null : bean1.weituo_number;
		cliIdcType = bean1.weituo_zheng == null ? null : bean1.weituo_zheng;
		cliIdcCode = bean1.weituo_shenfenzheng_number.equals("") ? null :bean1.weituo_shenfenzheng_number;
		weituoUrls = bean1.weituo_urls.length > 0 ? getWeituoUrls(bean1.weituo_urls) : null;
		
		// 证件------------
		hsCardType = bean2.zhengjian_mingcheng;
		hsCardNum =  bean2.fangchangzhenghao;
		hsImgUrls = getFangchanzhengurl(bean2.shenfenzheng);
		isMortgage = String.valueOf(bean2.diya);
		openBank = bean2.khyinhang;
		bkCradName = bean2.huzhu_name;
		bkCradNum = bean2.yinhangkahao;
		bkCradImgUrls = getYinhangkaurls(bean2.yhkzhaopian);
		
		// 买房人等为空----
		buyName = null;   
		buyIdcType = null;  
		buyIdcCode = null;  
		buyIdcImgs = null;  
		buyPhone = null;  
		buyClientele = null;  
		alterDict = null; 
		spouseWaiverLetter = null;
		encumbrancePro = null;
		mortgageWaiverLetter = null;
		mortgageAgreement = null; 
		// The record id for the update comes from the saved contract, so this line needs
		// motifyBean; "1" is sent as the type.
		accHouseId =  motifyBean.accHouseId+"";
		type = "1";
		
		// The reply arrives in onSuccess under UPDATESHOUFANG, which shows the success toast.
		loading.show();
		HeTongTwoRequest.updateshoufanghetong(UPDATESHOUFANG, ShouFangActivity_2.this,uid, token, doorId, entrustId, clienteleId, agent, 
				owName, owrSex, owPhone, owIdcType, owIdcCode, owIdcImgs, 
				coowName, coowSex, coowPhone, coowIdcCode, coowIdcType, coowIdcImgs, 
				coowShare, cliName, cliSex, cliowNexus, cliPhone, cliIdcType, 
				cliIdcCode, weituoUrls,	hsCardType, hsCardNum, hsImgUrls, 
				isMortgage, openBank, bkCradName, bkCradNum, bkCradImgUrls, 
				buyName ,buyIdcType ,buyIdcCode ,buyIdcImgs ,buyPhone ,buyClientele ,alterDict , 
				spouseWaiverLetter ,encumbrancePro,
				accHouseId,type);
		
		
	}
	
	/**
	 * 显示提示弹框
	 * @param title  显示框上显示的文字
	 */
	public void showDialog(String title){
		// Shows a FengkeDialog with the given title. Each of its three callbacks dismisses and
		// cancels the shared static FengkeDialog.dialog, so no choice does more than close it.
		new FengkeDialog(this, new FengkeDialog.FengKeOnListener() {
			@Override
			public void quxiao() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
			}
			
			@Override
			public void queren() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
			}
			
			@Override
			public void dismiss() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
			}
			
		},title, 2);
	}
	
	/**
	 * 房权证
	 * @param shenfenzheng
	 * @return
	 */
	private String getFangchanzhengurl(String[] shenfenzheng) {
		// Joins the URLs with commas by appending each one plus "," and then cutting the last
		// character, e.g. {"a","b"} gives "a,b," and then "a,b". An empty array leaves "", and
		// substring(0, -1) throws StringIndexOutOfBoundsException.
		String url = "";
		for (int i = 0; i < shenfenzheng.length; i++) {
			url = url + shenfenzheng[i] + ",";
		}
		url = url.substring(0, url.length() - 1);
		return url;
	}
	
	/**
	 * 银行卡照片
	 * @param yhkzhaopian
	 * @return
	 */
	private String getYinhangkaurls(String[] yhkzhaopian) {
		// Same join as getFangchanzhengurl, for the bank-card photo URLs.
		String url = "";
		for (int i = 0; i < yhkzhaopian.length; i++) {
			url = url + yhkzhaopian[i] + ",";
		}
		url = url.substring(0, url.length() - 1);
		return url;
	}
	
	
	
	/**
	 * 共有人
	 * 
	 * @param gong_urls
	 * @return
	 */
	private String getGongyourenUrls(String[] gong_urls) {
		// Same join, for the co-owner URLs; doSave calls it only when the array is non-empty.
		String url = "";
		for (int i = 0; i < gong_urls.length; i++) {
			url = url + gong_urls[i] + ",";
		}
		url = url.substring(0, url.length() - 1);
		return url;
	}

	/**
	 * 业主照片url
	 * 
	 * @param yezhu_shenfenzheng_urls
	 * @return
	 */
	private String getowIdcImgs(String[] yezhu_shenfenzheng_urls) {
		// Same join, for the owner's ID photo URLs.
		String url = "";
		for (int i = 0; i < yezhu_shenfenzheng_urls.length; i++) {
			url = url + yezhu_shenfenzheng_urls[i] + ",";
		}
		url = url.substring(0, url.length() - 1);
		return url;
	}

	/**
	 * 代理人url
	 * 
	 * @param weituo_urls
	 * @return
	 */
	private String getWeituoUrls(String[] weituo_urls) {
		// Same join, for the agent URLs; doSave calls it only for a non-empty array.
		String url = "";
		for (int i = 0; i < weituo_urls.length; i++) {
			url = url + weituo_urls[i] + ",";
		}
		url = url.substring(0, url.length() - 1);
		return url;
	}
}
