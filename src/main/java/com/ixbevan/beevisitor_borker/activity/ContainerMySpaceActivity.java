/*
 * Shows one of the account-area fragments, chosen by the "tag" extra and committed into
 * R.id.container by switchFragment. onCreate first copies several Intent extras into public static
 * fields, so they are set before the transaction is committed. Some cases then read further extras
 * of their own before committing.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.bean.MySpaceBean;
import com.ixbevan.beevisitor_borker.fragment.AboutUsFragment;
import com.ixbevan.beevisitor_borker.fragment.ChangeInfoFragment;
import com.ixbevan.beevisitor_borker.fragment.CunFangLiangFragment;
import com.ixbevan.beevisitor_borker.fragment.FangYuanTuiJianFragment;
import com.ixbevan.beevisitor_borker.fragment.FankuiFragment;
import com.ixbevan.beevisitor_borker.fragment.HeTongDetailsFragment;
import com.ixbevan.beevisitor_borker.fragment.HeTongMotifyFragment;
import com.ixbevan.beevisitor_borker.fragment.HeTongNoFragment;
import com.ixbevan.beevisitor_borker.fragment.ModifyPwdFragment;
import com.ixbevan.beevisitor_borker.fragment.PAYFragment;

/**
 * 跟我的空间有关的Fragment
 *
 */
public class ContainerMySpaceActivity extends BaseActivity{
	private Fragment fragment;
	private int tag;//传值的标签
	/**
	 * Only tags 7 and 8 set this field; because it is static, other tags leave the value from an
	 * earlier launch in place.
	 */
	public static MySpaceBean spaceBean;//我的空间详细bean
    /**
     * onCreate rewrites uid, id, houseId, fee, countAmt and targetId on every launch, using 0 or
     * null when an extra is missing.
     */
    public static int uid;
    public static int id;
    public static String houseId;
    public static int fee;
    public static int countAmt;
    public static int targetId;
    /**
     * contractId and contractType are set only by tags 13, 15 and 16; other launches keep whatever
     * an earlier launch stored.
     */
    public static int contractId;
    public static String contractType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container_space);
		tag = getIntent().getIntExtra("tag", 0);
		uid=getIntent().getIntExtra("uid", 0);
		id=getIntent().getIntExtra("id", 0);
		houseId=getIntent().getStringExtra("houseId");
		fee=getIntent().getIntExtra("fee", 0);
		countAmt=getIntent().getIntExtra("countAmt", 0);
		targetId=getIntent().getIntExtra("targetId", 0);
		switchFragment();
	}
	
	private void switchFragment() {
		// Tags 7 to 16 each map to one fragment; any other value, including the default 0, commits
		// nothing.
		switch (tag) {
		case 7:
			fragment = new CunFangLiangFragment();
			spaceBean = (MySpaceBean) getIntent()
					.getSerializableExtra("spaceBean");
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, fragment).commit();
			break;//存放量
		case 8:
			fragment=new ChangeInfoFragment();
			// Tag 8 fills spaceBean from the "spaceDetailsBean" key, while tag 7 reads
			// "spaceBean"; both are cast to MySpaceBean.
			spaceBean=(MySpaceBean) getIntent().getSerializableExtra("spaceDetailsBean");
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
		case 9:
			fragment=new AboutUsFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
		case 10:
			fragment=new FankuiFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
		case 11:
			fragment=new FangYuanTuiJianFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
		case 12:
			fragment=new ModifyPwdFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;//修改密码
		case 13:
			fragment=new HeTongDetailsFragment();
			// Tags 13, 15 and 16 read the same two contract extras before committing; a missing
			// "contractId" gives 0 and a missing "contractType" gives null.
			contractId=getIntent().getIntExtra("contractId", 0);
			contractType=getIntent().getStringExtra("contractType");
			getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).commit();
			break;
		case 14:
			fragment=new PAYFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
		case 15:
			fragment=new HeTongMotifyFragment();
			contractId=getIntent().getIntExtra("contractId", 0);
			contractType=getIntent().getStringExtra("contractType");
			getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).commit();
			break;
		case 16:
			fragment=new HeTongNoFragment();
			contractId=getIntent().getIntExtra("contractId", 0);
			contractType=getIntent().getStringExtra("contractType");
			getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).commit();
			break;
		default:
			break;
		}
	}
}
